/*
 * Tests the envelope from SecretUtil.decodeData: it must be JSON naming AES, RSA and MD5, hold an
 * RSA-wrapped 16-digit AES key and AES-encrypted data, and be signed with the middle MD5 of key
 * plus data.
 */
package cn.norvolor.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.norvolor.secret.util.Md5Util;
import cn.norvolor.secret.util.base64.Base64Utils;
import cn.norvolor.secret.util.rsa.CertificateUtils;
import cn.norvolor.secret.util.rsa.RSATest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class SecretUtilTest {

	@Test
	public void sealedEnvelopeOpensWithTheKeystore() throws Exception {
		JSONObject entity = JSON.parseObject(SecretUtil.decodeData("消息 message"));
		assertEquals("AES", entity.getString("encoderMethod"));
		assertEquals("RSA", entity.getString("asyCryptMethod"));
		assertEquals("MD5", entity.getJSONObject("signedInfo").getString("digestMethod"));

		String keyInfo = entity.getString("keyInfo"), data = entity.getString("data");
		byte[] key = keyOf(keyInfo);
		// Sixteen ASCII digits make a 16-byte, that is AES-128, key.
		assertTrue(new String(key, "UTF-8").matches("\\d{16}"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		String message = new String(cipher.doFinal(Base64Utils.decode(data)), "UTF-8");
		// The plaintext comes back as the input followed by ## and 14 digits.
		assertTrue(message, message.matches("消息 message##\\d{14}"));
		assertEquals(Md5Util.md5Encrypt16(keyInfo + data), entity.getString("signedValue"));
	}

	@Test
	public void sessionKeysUseAllTenDigits() throws Exception {
		StringBuilder digits = new StringBuilder();
		// Thirty keys give 480 digits; the check catches a key generator that never produces the
		// digit 9.
		for (int i = 0; i < 30; i++) {
			digits.append(new String(keyOf(JSON.parseObject(SecretUtil.decodeData("m")).getString("keyInfo")), "UTF-8"));
		}
		assertTrue(digits.toString(), digits.indexOf("9") >= 0);
	}

	private static byte[] keyOf(String keyInfo) throws Exception {
		// Decodes keyInfo from Base64 and RSA-decrypts it with the key store, alias and password
		// that RSATest exposes.
		return CertificateUtils.decryptByPrivateKey(Base64Utils.decode(keyInfo), RSATest.keyStorePath,
				RSATest.alias, RSATest.password);
	}

	@Test
	public void md5Encrypt16IsTheMiddleOfTheHexDigest() throws Exception {
		// MD5("abc") = 900150983cd24fb0d6963f7d28e17f72
		assertEquals("3cd24fb0d6963f7d", Md5Util.md5Encrypt16("abc"));
	}
}
