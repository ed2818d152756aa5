/*
 * Encodes bytes to padded Base64 text and back, three bytes to four characters, using the alphabet
 * and pad character kept in Shared.
 */
package cn.norvolor.secret.util.base64;

/**
 * 标准Base64编码(以'='补位),字母表与补位符见Shared。
 */
public class Base64Utils {

	public static String encode(byte[] data) {
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < data.length; i += 3) {
			// Packs up to three bytes into one 24-bit int, with missing bytes left as zero; a lone
			// trailing byte 0xfb gives n=0xfb0000, so the indices are 62 and 48 and two pads
			// follow.
			int n = (data[i] & 0xff) << 16;
			if (i + 1 < data.length) n |= (data[i + 1] & 0xff) << 8;
			if (i + 2 < data.length) n |= data[i + 2] & 0xff;
			str.append(Shared.chars.charAt(n >> 18 & 63)).append(Shared.chars.charAt(n >> 12 & 63));
			str.append(i + 1 < data.length ? Shared.chars.charAt(n >> 6 & 63) : Shared.pad);
			str.append(i + 2 < data.length ? Shared.chars.charAt(n & 63) : Shared.pad);
		}
		return str.toString();
	}

	public static byte[] decode(String str) {
		int pads = str.endsWith("" + Shared.pad + Shared.pad) ? 2 : str.endsWith("" + Shared.pad) ? 1 : 0;
		// Input length must be a multiple of four; "xx==" gives 4/4*3-2 = 1 output byte.
		byte[] data = new byte[str.length() / 4 * 3 - pads];
		for (int i = 0, j = 0; i < str.length(); i += 4) {
			int n = 0;
			for (int k = 0; k < 4; k++) {
				char c = str.charAt(i + k);
				n = n << 6 | (c == Shared.pad ? 0 : Shared.chars.indexOf(c));
			}
			// The j bound drops the zero bytes that pad positions added to n.
			for (int k = 2; k >= 0 && j < data.length; k--) {
				data[j++] = (byte) (n >> (k * 8));
			}
		}
		return data;
	}
}
