/*
 * Demo main: sends a UTF-8 string through Base64Utils and back, then encrypts it with the
 * certificate at certificatePath and decrypts the Base64 result with the key store entry under
 * alias, printing each stage.
 */
package cn.norvolor.secret.util.rsa;

import cn.norvolor.secret.util.base64.Base64Utils;

public class RSATest {
	public static final String keyStorePath = "secret/norvolor.keystore";
	public static final String certificatePath = "secret/norvolor.cer";

	// 别名,即公钥和私钥的别名
	public static final String alias = "norvolor";

	// 密钥库密码
	public static final String password = "<keystore-password>";

	public static void main(String[] args) throws Exception {

		String content = "12345张三";
		String strbase64 = Base64Utils.encode(content.getBytes("UTF-8"));
		System.out.println("12345张三"+"对应的base64："+Base64Utils.encode(content.getBytes("UTF-8")));
		System.out.println("base64转换回来数据："+new String (Base64Utils.decode(strbase64),"UTF-8"));
		byte[] b = CertificateUtils.encryptByPublicKey(content.getBytes("UTF-8"), certificatePath);
		String str = Base64Utils.encode(b);
		System.out.println("加密的数据：" + str);

		// Decryption must use the key store whose entry pairs with the certificate used above;
		// otherwise the bytes cannot be recovered.
		byte[] data = CertificateUtils.decryptByPrivateKey(Base64Utils.decode(str), keyStorePath, alias,
				password);

		System.out.println("解密的数据：" + new String(data,"UTF-8"));

	}

}
