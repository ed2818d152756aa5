/*
 * Wraps JCA RSA operations: public-key encryption and signature checks read an X.509 certificate,
 * while decryption and SHA256withRSA signing read a PKCS12 key store. Each call reopens and parses
 * its certificate or store from the path, so nothing is cached between calls. Signatures travel as
 * text built by Base64Utils, so signToBase64 and verifySign pair up.
 */
package cn.norvolor.secret.util.rsa;

import cn.norvolor.secret.util.base64.Base64Utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;

/**
 * 证书工具:用X.509证书的公钥加密、验签,用密钥库的私钥解密、签名。
 * 路径先在classpath中查找,找不到时按文件路径读取。
 */
public class CertificateUtils {

	public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

	private static InputStream open(String path) throws Exception {
		InputStream in = CertificateUtils.class.getClassLoader().getResourceAsStream(path);
		// getResourceAsStream returns null when the classpath has no such entry, which leads to
		// the file fallback; a missing file then throws FileNotFoundException.
		return in != null ? in : new FileInputStream(path);
	}

	private static Certificate getCertificate(String certificatePath) throws Exception {
		try (InputStream in = open(certificatePath)) {
			return CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}

	private static PrivateKey getPrivateKey(String keyStorePath, String alias, String password) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = open(keyStorePath)) {
			// The same password unlocks both the store and, below, the entry's key; an unknown
			// alias makes getKey return null.
			keyStore.load(in, password.toCharArray());
		}
		return (PrivateKey) keyStore.getKey(alias, password.toCharArray());
	}

	public static byte[] encryptByPublicKey(byte[] data, String certificatePath) throws Exception {
		// PKCS1 padding limits the input to the modulus length minus 11 bytes, e.g. 245 bytes for
		// a 2048-bit key; longer data makes doFinal throw.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, getCertificate(certificatePath).getPublicKey());
		return cipher.doFinal(data);
	}

	public static byte[] decryptByPrivateKey(byte[] data, String keyStorePath, String alias, String password)
			throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(keyStorePath, alias, password));
		return cipher.doFinal(data);
	}

	public static String signToBase64(byte[] data, String keyStorePath, String alias, String password)
			throws Exception {
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initSign(getPrivateKey(keyStorePath, alias, password));
		signature.update(data);
		return Base64Utils.encode(signature.sign());
	}

	public static boolean verifySign(byte[] data, String signBase64, String certificatePath) throws Exception {
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initVerify(getCertificate(certificatePath));
		signature.update(data);
		return signature.verify(Base64Utils.decode(signBase64));
	}
}
