/*
 * Encrypts and decrypts bytes with DES in ECB mode under a key taken from a string, and can make a
 * Base64 key string from a seed.
 */
package cn.norvolor.secret.util.rsa;

import cn.norvolor.secret.util.base64.Base64Utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES对称加解密,密钥为字符串,取其前8个字节作DES密钥。
 */
public class DESUtils {

	private static byte[] doFinal(int mode, byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// key.getBytes() uses the platform charset, and DESKeySpec throws when fewer than 8 bytes
		// result, so a key of under 8 ASCII characters is rejected.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())));
		return cipher.doFinal(data);
	}

	public static byte[] encrypt(byte[] data, String key) throws Exception {
		return doFinal(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] decrypt(byte[] data, String key) throws Exception {
		return doFinal(Cipher.DECRYPT_MODE, data, key);
	}

	// 以seed为种子随机生成DES密钥,返回其Base64字符串
	public static String getSecretKey(String seed) throws Exception {
		KeyGenerator generator = KeyGenerator.getInstance("DES");
		generator.init(new SecureRandom(seed.getBytes()));
		return Base64Utils.encode(generator.generateKey().getEncoded());
	}
}
