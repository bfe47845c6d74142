/*
 * Swing file-chooser filter that always shows directories, so the user can navigate, and shows
 * files whose extension was added through addExtension, compared case-insensitively.
 */
package com.alveno.frm.util;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * 文件选择对话框的扩展名过滤器
 */
public class ExampleFileFilter extends FileFilter {

	private Vector extensions = new Vector(); // 可选的扩展名

	private String description; // 过滤器说明

	// 增加一个扩展名（不含点）
	public void addExtension(String extension) {
		extensions.add(extension.toLowerCase());
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// 目录和扩展名相符的文件可选
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String name = f.getName();
		int i = name.lastIndexOf('.');
		// i > 0 refuses names that begin with a dot, such as ".csv", and names with no dot (i is
		// -1), while "a.CSV" passes.
		return i > 0 && extensions.contains(name.substring(i + 1).toLowerCase());
	}

	public String getDescription() {
		return description;
	}
}
