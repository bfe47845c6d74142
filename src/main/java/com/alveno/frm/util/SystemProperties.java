/*
 * Lazily loads system.properties through Properties.load and answers plain key lookups, or range
 * lookups that XmlUtil.getAreaValue performs over these same values. A missing file gives an empty
 * set, so keys come back null.
 */
package com.alveno.frm.util;

/**
 * 评语规则配置类：读取程序主目录下的外部配置文件 config/system.properties (UTF-8)
 */
public class SystemProperties {

	private static java.util.Properties values;

	// 加载外部配置参数文件
	public static synchronized void loadFile() {
		values = Properties.load("system.properties");
	}

	// 取得键对应的设定值
	public static String getPropertiesValue(String key) {
		if (values == null) {
			loadFile();
		}
		return values.getProperty(key);
	}

	// 取得数值所在区间的设定值（评语代码），没有相符的区间时返回空串
	public static String getSubAreaString(double value, String sumKey, String unitKey, String valueKey) {
		if (values == null) {
			loadFile();
		}
		return XmlUtil.getAreaValue(values, value, sumKey, unitKey, valueKey);
	}
}
