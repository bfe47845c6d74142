package com.alveno.frm.util;

import java.util.regex.Pattern;

/**
 * 文字格式检查工具类
 */
public class FTFUtil {

	// value 整体是否与正则表达式 regex 相符；value 为 null 时不相符
	public static boolean isMatched(String value, String regex) {
		return value != null && Pattern.matches(regex, value);
	}
}
