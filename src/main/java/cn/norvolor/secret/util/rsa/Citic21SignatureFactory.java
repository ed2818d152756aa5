/*
 * Builds a Citic21Signature over the bundled certificate and key store paths, which the tests also
 * reuse.
 */
package cn.norvolor.secret.util.rsa;

public class Citic21SignatureFactory {

	// 公钥证书与私钥密钥库(别名 www.drugadmin.com)
	public static final String publicKey = "secret/drugadmin.cer";
	public static final String privateKey = "secret/drugadmin.keystore";

	public static Citic21Signature getSignature() {
		return new Citic21Signature(publicKey, privateKey);
	}
}
