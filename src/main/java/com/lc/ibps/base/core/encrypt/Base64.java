/*
 * Converts strings to and from Base64 through a named charset, using java.util.Base64.
 */
package com.lc.ibps.base.core.encrypt;

import java.io.UnsupportedEncodingException;

/**
 * Base64编码和解码，null保持为null
 *
 */
public class Base64 {

	public static String encodeBase64(String str, String charset) throws UnsupportedEncodingException {
		if (str == null) {
			return null;
		}
		return java.util.Base64.getEncoder().encodeToString(str.getBytes(charset));
	}

	public static String decodeBase64(String str, String charset) throws UnsupportedEncodingException {
		if (str == null) {
			return null;
		}
		// The MIME decoder skips line breaks and other characters outside the Base64 alphabet, and
		// trim drops surrounding whitespace; an unknown charset throws
		// UnsupportedEncodingException.
		return new String(java.util.Base64.getMimeDecoder().decode(str.trim()), charset);
	}
}
