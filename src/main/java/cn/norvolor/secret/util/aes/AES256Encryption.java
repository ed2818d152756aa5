/*
 * AES-encrypts bytes with PKCS5 padding under a raw key.
 */
package cn.norvolor.secret.util.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES256Encryption {

	// 报文不带IV,故用ECB模式
	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key array must be 16, 24 or 32 bytes or init throws; the envelope test uses 16 ASCII
		// digits.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(data);
	}
}
