/*
 * Caches report.xml, a properties file in XML form, loaded on first use by either getter, and maps
 * a number to the text for the range it falls in. getAreaValue also serves SystemProperties with
 * its own property set.
 */
package com.alveno.frm.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 分析报告文字资源类：读取程序主目录下的 config/report.xml（XML 格式的属性文件）
 */
public class XmlUtil {

	private static java.util.Properties values;

	// 加载报告文字文件，已加载时不再读取
	public static synchronized void loadFile() {
		if (values != null) {
			return;
		}
		java.util.Properties loaded = new java.util.Properties();
		File file = new File(System.getProperty("ALVENO_Home", "."), "config/report.xml");
		try {
			InputStream in = new FileInputStream(file);
			try {
				loaded.loadFromXML(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Assigned even after a failed read, so a missing file is not retried and later lookups
		// return null.
		values = loaded;
	}

	// 取得键对应的报告文字
	public static String getPropertiesValue(String key) {
		loadFile();
		return values.getProperty(key);
	}

	// 取得数值所在区间的报告文字，没有相符的区间时返回空串
	public static String getRightAreaValue(double value, String sumKey, String areaKey, String valueKey) {
		loadFile();
		return getAreaValue(values, value, sumKey, areaKey, valueKey);
	}

	/**
	 * 区间查找：sumKey 为区间个数 n；areaKey.1 … areaKey.n 为各区间的“下限,上限”（含下限不含上限，空为无界）；
	 * valueKey.1 … valueKey.n 为各区间对应的值
	 */
	static String getAreaValue(java.util.Properties props, double value, String sumKey, String areaKey,
			String valueKey) {
		// A missing sumKey throws NullPointerException and a non-integer count throws
		// NumberFormatException; ranges are tried from 1 to n and the first match wins.
		int sum = Integer.parseInt(props.getProperty(sumKey).trim());
		for (int i = 1; i <= sum; i++) {
			// The appended space keeps an empty upper bound: "10,".split gives only ["10"], but
			// "10, " gives ["10", " "], so bounds[1] exists and, blank after trim, means no limit.
			// Value 15 with range "10,20" matches, because 15 >= 10 and 15 < 20.
			String[] bounds = (props.getProperty(areaKey + "." + i) + " ").split(",");
			boolean aboveLow = bounds[0].trim().length() == 0 || value >= Double.parseDouble(bounds[0].trim());
			boolean belowHigh = bounds[1].trim().length() == 0 || value < Double.parseDouble(bounds[1].trim());
			if (aboveLow && belowHigh) {
				return props.getProperty(valueKey + "." + i);
			}
		}
		return "";
	}
}
