/*
 * Checks Base64Utils against java.util.Base64 and for a lossless round trip.
 */
package cn.norvolor.secret.util.base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Base64;

import org.junit.Test;

public class Base64UtilsTest {

	@Test
	public void matchesJavaBase64OnEachPadding() {
		byte[] bytes = { (byte) 0xfb, (byte) 0xff, 0x00, 0x41, (byte) 0x80, 0x7f };
		// Prefixes of length 0 to 6 hit each padding case (two, one and no pads) twice, and 0xfb,
		// 0xff and 0x80 exercise the sign masking.
		for (int length = 0; length <= bytes.length; length++) {
			byte[] data = java.util.Arrays.copyOf(bytes, length);
			String encoded = Base64Utils.encode(data);
			assertEquals(Base64.getEncoder().encodeToString(data), encoded);
			assertArrayEquals(data, Base64Utils.decode(encoded));
		}
	}
}
