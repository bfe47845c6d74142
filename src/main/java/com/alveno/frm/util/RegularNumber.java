package com.alveno.frm.util;

/**
 * 数字文本的正则替换，交由 RegularUtil 完成
 */
public class RegularNumber {

	// 将 input 中与正则表达式 regex 相符的部分全部替换为 replacement
	public static String regularReplace(String input, String regex, String replacement) {
		return RegularUtil.regularReplace(input, regex, replacement);
	}
}
