/*
 * Lets the user pick a file and hands its absolute path to FileCtrl.inputData on a new thread, so
 * the event thread stays free; cancelling does nothing.
 */
package com.alveno.frm.util;

import javax.swing.JFileChooser;

/**
 * 数据导入：选择数据文件并交给 FileCtrl 导入
 */
public class FileChooserDemo {

	public static void fileChooser() {
		final JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			// 导入在后台线程进行，以便进度条显示
			new Thread(new Runnable() {
				public void run() {
					new FileCtrl().inputData(chooser.getSelectedFile().getAbsolutePath());
				}
			}).start();
		}
	}
}
