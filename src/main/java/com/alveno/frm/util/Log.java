/*
 * Configures log4j at most once per process, from config/log4j.properties under ALVENO_Home (the
 * current directory when unset), or with the basic console setup when that file is absent.
 */
package com.alveno.frm.util;

import java.io.File;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.PropertyConfigurator;

/**
 * 日志配置类：由程序主目录下的 config/log4j.properties 配置 log4j，只配置一次
 */
public class Log {

	private static boolean configured = false;

	public static synchronized void config() {
		if (configured) {
			return;
		}
		File file = new File(System.getProperty("ALVENO_Home", "."), "config/log4j.properties");
		if (file.exists()) {
			PropertyConfigurator.configure(file.getPath());
		} else {
			BasicConfigurator.configure();
		}
		configured = true;
	}
}
