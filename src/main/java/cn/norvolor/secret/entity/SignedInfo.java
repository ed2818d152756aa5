/*
 * Serializable bean that carries the name of a digest method; the envelope test expects it to read
 * MD5.
 */
package cn.norvolor.secret.entity;

import java.io.Serializable;

public class SignedInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String digestMethod;//MD5
	public String getDigestMethod() {
		return digestMethod;
	}
	public void setDigestMethod(String digestMethod) {
		this.digestMethod = digestMethod;
	}
}
