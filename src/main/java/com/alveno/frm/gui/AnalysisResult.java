package com.alveno.frm.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 分析结果页签的内容：各分析部分的页签
 */
public class AnalysisResult extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTabbedPane partTabs = new JTabbedPane(); // 各分析部分

	public AnalysisResult() {
		super(new BorderLayout());
		add(partTabs, BorderLayout.CENTER);
	}

	public JTabbedPane getPartTabs() {
		return partTabs;
	}
}
