/*
 * Loads UI label text lazily: getValue reads label.properties on first use, and load, which
 * SystemProperties also uses, reads any config file as UTF-8 and closes the reader in finally. A
 * missing or unreadable file only prints its stack trace and yields an empty set, so lookups then
 * return null.
 */
package com.alveno.frm.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 界面文字资源类：读取程序主目录下的外部配置文件 config/label.properties (UTF-8)
 */
public class Properties {

	private static java.util.Properties values;

	// 加载外部配置参数文件
	public static synchronized void getValues() {
		values = load("label.properties");
	}

	// 读取程序主目录下 config 目录中的 UTF-8 属性文件
	static java.util.Properties load(String fileName) {
		java.util.Properties loaded = new java.util.Properties();
		File file = new File(System.getProperty("ALVENO_Home", "."), "config/" + fileName);
		try {
			Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				loaded.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return loaded;
	}

	// 取得键对应的文字
	public static String getValue(String key) {
		if (values == null) {
			getValues();
		}
		return values.getProperty(key);
	}
}
