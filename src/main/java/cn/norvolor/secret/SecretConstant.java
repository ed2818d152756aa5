/*
 * Shared string keys for data, time, encryption key and IV entries, and the UTF-8 charset name
 * passed to getBytes.
 */
package cn.norvolor.secret;

public abstract class SecretConstant {
	public final static String SECRET_DATA="secret_data";
	public final static String SECRET_TIME="secret_time";
	public final static String SECRET_ENCRYPT_KEY="secret_encrypt_key";
	public final static String SECRET_ENCRYPT_IV="secret_encrypt_iv";
	public final static String DEFAULT_ENCODE="UTF-8";
	
}
