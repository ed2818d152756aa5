/*
 * Drives a Citic21Signature through the sending steps and back through getDataInfo, expecting the
 * original message. The sender makes a symmetric key, encrypts the message with it, wraps the key
 * with the public key and thumbprints the ciphertext; getDataInfo takes the ciphertext, thumbprint
 * and wrapped key in that order.
 */
package cn.norvolor.secret.util.rsa;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Citic21SignatureTest {

	private static final String message = "<request>报文</request>";

	private static String sendAndReceive(Citic21Signature signature) throws Exception {
		String skey = signature.genSymmetricKey("thread-1");
		String data = signature.encodeBySymmetric(message, skey);
		String key = signature.encryptKeyByPublic(skey);
		return signature.getDataInfo(data, signature.encryptThumbprint(data), key);
	}

	@Test
	public void sentMessageIsReceived() throws Exception {
		assertEquals(message, sendAndReceive(Citic21SignatureFactory.getSignature()));
		// A signature built from four paths, the last two being the factory's, must also
		// round-trip.
		assertEquals(message, sendAndReceive(new Citic21Signature("service.cer", "service.keystore",
				Citic21SignatureFactory.publicKey, Citic21SignatureFactory.privateKey)));
	}

	@Test
	public void badSignatureGivesEmptyAndEmptyKeyGivesTheBody() throws Exception {
		Citic21Signature signature = Citic21SignatureFactory.getSignature();
		String data = signature.encodeBySymmetric(message, "<symmetric-key>");
		String key = signature.encryptKeyByPublic("<symmetric-key>");
		assertEquals("", signature.getDataInfo(data, signature.encryptThumbprint("other"), key));
		assertEquals(data, signature.getDataInfo(data, signature.encryptThumbprint(data), ""));
	}

	@Test
	public void setPublicKeyAppendsOnlyToAPathWithoutCer() throws Exception {
		Citic21Signature signature = new Citic21Signature("secret/", Citic21SignatureFactory.privateKey);
		// The first call is expected to append the file name to the directory path, and the second
		// to be ignored once the path ends in .cer.
		signature.setPublicKey("drugadmin.cer");
		signature.setPublicKey("ignored.cer");
		assertEquals(message, sendAndReceive(signature));
	}
}
