/*
 * Serializable holder for one encrypted message: the names of the symmetric and asymmetric
 * methods, the encrypted key and IV, the encrypted payload, a SignedInfo naming the digest method,
 * and the signature values. SecretUtil fills it field by field, and fastjson turns it into JSON
 * through these getters.
 */
package cn.norvolor.secret.entity;

import java.io.Serializable;

public class SecretEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after recompiling, as long
	 * as the fields stay compatible.
	 */
	private static final long serialVersionUID = 5407299060897612229L;
	private String encoderMethod;//AES
	private String data;
	private String asyCryptMethod;//RSA
	private String keyInfo;
	private String ivInfo;
    /**
     * SecretUtil sets only its digest method, to "MD5".
     */
    private SignedInfo signedInfo;
    private String signedValue;
    private String fileSignedValue;
	public String getEncoderMethod() {
		return encoderMethod;
	}
	public void setEncoderMethod(String encoderMethod) {
		this.encoderMethod = encoderMethod;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getAsyCryptMethod() {
		return asyCryptMethod;
	}
	public void setAsyCryptMethod(String asyCryptMethod) {
		this.asyCryptMethod = asyCryptMethod;
	}
	public String getKeyInfo() {
		return keyInfo;
	}
	public void setKeyInfo(String keyInfo) {
		this.keyInfo = keyInfo;
	}
	public String getIvInfo() {
		return ivInfo;
	}
	public void setIvInfo(String ivInfo) {
		this.ivInfo = ivInfo;
	}
	public SignedInfo getSignedInfo() {
		return signedInfo;
	}
	public void setSignedInfo(SignedInfo signedInfo) {
		this.signedInfo = signedInfo;
	}
	public String getSignedValue() {
		return signedValue;
	}
	public void setSignedValue(String signedValue) {
		this.signedValue = signedValue;
	}
	public String getFileSignedValue() {
		return fileSignedValue;
	}
	public void setFileSignedValue(String fileSignedValue) {
		this.fileSignedValue = fileSignedValue;
	}
    
    
}
