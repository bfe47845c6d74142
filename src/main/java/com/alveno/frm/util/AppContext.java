package com.alveno.frm.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * 程序全局上下文（单例）：各界面、流程共用的状态与缓存
 */
public class AppContext {

	private static AppContext instance = new AppContext();

	private AppContext() {
	}

	public static AppContext getInstance() {
		return instance;
	}

	// 弹出提示信息
	public void popUpMessage(Component parent, String title, String message, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}
}
