package com.alveno.frm.util;

/**
 * 正则替换工具类
 */
public class RegularUtil {

	// 将 input 中与正则表达式 regex 相符的部分全部替换为 replacement
	public static String regularReplace(String input, String regex, String replacement) {
		return input.replaceAll(regex, replacement);
	}
}
