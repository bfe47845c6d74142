/*
 * Encodes and decodes certificate lines as standard Base64 over UTF-8 bytes; decoding trims its
 * input first and turns malformed text into an empty string instead of throwing.
 */
package com.alveno.frm.util;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * 证书文件的行编码：每行以 Base64 编码存放
 */
public class StringUtil {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	// 编码一行
	public static String encodeString(String str) {
		return Base64.getEncoder().encodeToString(str.getBytes(UTF8));
	}

	// 解码一行，不是合法的编码时返回空串
	public static String decodeString(String str) {
		try {
			return new String(Base64.getDecoder().decode(str.trim()), UTF8);
		} catch (IllegalArgumentException e) {
			return "";
		}
	}
}
