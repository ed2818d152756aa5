/*
 * Runs the two demo main methods with System.out captured and checks for lines they print.
 */
package cn.norvolor.secret.util.rsa;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.Test;

public class DemoTest {

	private static String run(Callable<Void> main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// UTF-8 with autoflush lets the Chinese output decode correctly from the buffer; the
		// finally restores the real stream even if main throws.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			main.call();
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}

	@Test
	public void rsaDemoGetsTheTextBack() throws Exception {
		String out = run(() -> {
			RSATest.main(new String[0]);
			return null;
		});
		assertTrue(out, out.contains("base64转换回来数据：12345张三"));
		assertTrue(out, out.contains("解密的数据：12345张三"));
	}

	@Test
	public void protocolDemoRunsToTheEnd() throws Exception {
		String out = run(() -> {
			Citic21Signature.main(new String[0]);
			return null;
		});
		assertTrue(out, out.contains("校验未加密后的指纹签名是否一致: true"));
		assertTrue(out, out.contains("校验加密后的指纹签名是否一致: false"));
		// The label must be followed directly by a line break.
		assertTrue(out, out.contains("一步到位解密出来的数据内容:\n"));
	}
}
