package cn.norvolor.secret.util.base64;

/**
 * Utility data used internally by the base64 classes.
 * 
 */
class Shared {
	static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	static char pad = '=';
}
