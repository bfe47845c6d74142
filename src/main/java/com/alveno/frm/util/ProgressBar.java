/*
 * Wraps one shared JProgressBar that starts hidden. start shows it busy with a message, and end
 * stops the animation, fills it to its maximum and shows the closing text, leaving it visible.
 */
package com.alveno.frm.util;

import javax.swing.JProgressBar;

/**
 * 主界面状态栏的进度条（单例）
 */
public class ProgressBar {

	private static ProgressBar instance = new ProgressBar();

	private JProgressBar jpb = new JProgressBar();

	private ProgressBar() {
		jpb.setStringPainted(true);
		jpb.setVisible(false);
	}

	public static ProgressBar getInstance() {
		return instance;
	}

	public JProgressBar getJpb() {
		return jpb;
	}

	// 开始处理：显示忙碌状态和提示文字
	public void start(String text) {
		jpb.setString(text);
		jpb.setIndeterminate(true);
		jpb.setVisible(true);
	}

	// 处理结束：停止并显示结束文字
	public void end(String text) {
		jpb.setIndeterminate(false);
		jpb.setValue(jpb.getMaximum());
		jpb.setString(text);
	}
}
