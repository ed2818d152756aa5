/*
 * Packs a plaintext string into a JSON envelope. A random 16-digit session key is encrypted with
 * the certificate at certificatePath and stored as keyInfo. The text plus a timestamp is encrypted
 * under that session key into data. An MD5 value over keyInfo followed by data becomes
 * signedValue, and the fastjson form of the filled SecretEntity is returned.
 */
package cn.norvolor.secret;

import cn.norvolor.secret.entity.SecretEntity;
import cn.norvolor.secret.entity.SignedInfo;
import cn.norvolor.secret.util.Md5Util;
import cn.norvolor.secret.util.aes.AES256Encryption;
import cn.norvolor.secret.util.base64.Base64Utils;
import cn.norvolor.secret.util.rsa.CertificateUtils;

import com.alibaba.fastjson.JSON;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SecretUtil {

	// 非对称加密的证书
	private static String certificatePath = "secret/norvolor.cer";

	// 生成由数字组成的随机密钥
	private static String randomKey(int length) {
		// Each character is one digit from 0 to 9, so a length of 16 gives 16 ASCII bytes in
		// UTF-8; a length of 0 gives an empty string.
		SecureRandom random = new SecureRandom();
		StringBuffer str = new StringBuffer();
		for (int j = 0; j < length; j++) {
			str.append(random.nextInt(10));
		}

		return str.toString();
	}

	public static String decodeData(String sendData) throws Exception {
		SecretEntity entity = new SecretEntity();

		entity.setEncoderMethod("AES");
		entity.setAsyCryptMethod("RSA");
		SignedInfo signedInfo = new SignedInfo();
		signedInfo.setDigestMethod("MD5");
		entity.setSignedInfo(signedInfo);

		// 产生sessionkey公钥加密后的KeyInfo
		String aesKey = randomKey(16);

		byte[] b = CertificateUtils.encryptByPublicKey(aesKey.getBytes(SecretConstant.DEFAULT_ENCODE), certificatePath);

		String RSA_AESkey = Base64Utils.encode(b);// KeyInfo
		entity.setKeyInfo(RSA_AESkey);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = sdf.format(Calendar.getInstance().getTime());
		// For example, sendData "abc" becomes "abc##" followed by the 14 digits of the current
		// yyyyMMddHHmmss time.
		String yuanshiData = sendData + "##" + time;
		
		// Encrypt的data
		byte[] body = AES256Encryption.encrypt(yuanshiData.getBytes(SecretConstant.DEFAULT_ENCODE), aesKey.getBytes(SecretConstant.DEFAULT_ENCODE));
		String data = Base64Utils.encode(body);// 加密后的报文
		entity.setData(data);
		// sign
		String md5 = Md5Util.md5Encrypt16(RSA_AESkey + data);

		entity.setSignedValue(md5);

		String resultData = JSON.toJSONString(entity);

		return resultData;

	}

}
