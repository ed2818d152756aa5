/*
 * Hashes a string's bytes in the shared default encoding with MD5 and returns a 16-character slice
 * of the lowercase hex form.
 */
package cn.norvolor.secret.util;

import cn.norvolor.secret.SecretConstant;

import java.security.MessageDigest;

public class Md5Util {

	// 16位MD5:32位小写十六进制摘要的第8到24位
	public static String md5Encrypt16(String str) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(SecretConstant.DEFAULT_ENCODE));
		StringBuffer hex = new StringBuffer();
		for (byte b : digest) {
			// The mask stops negative bytes from sign-extending, so each byte gives exactly two
			// hex digits and the string is always 32 long.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.substring(8, 24);
	}
}
