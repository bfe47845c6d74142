/*
 * Builds a scroll pane whose main view is an empty data table with one row per item, and whose row
 * header is a second table that lists the items at a fixed width. Both tables are disabled and use
 * 18-pixel rows so their rows stay aligned. Callers fill in the data through getTable.
 */
package com.alveno.frm.gui.tablemodel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * 分析报告中的表格：左侧为固定宽度的单列行表头，右侧为数据表格；
 * 数据表格先有一列空白列，调用者再按年份逐列加入数据
 */
public class ReportTableUtil extends JPanel {

	/** 数据表格 */
	private JTable table;

	/**
	 * @param items 行表头的内容（每行一个项目名称）
	 * @param width 行表头的宽度
	 * @param column 行表头（亦即数据表格首列）的列名称
	 */
	public ReportTableUtil(Object[][] items, int width, Object[] column) {
		// 数据表格
		table = new JTable(new DefaultTableModel(column, items.length));
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		((DefaultTableCellRenderer) table.getDefaultRenderer(Object.class))
				.setHorizontalAlignment(SwingConstants.RIGHT);
		// This must match the row height of fixedTable, or the row titles drift away from their
		// data rows.
		table.setRowHeight(18);
		table.getTableHeader().setReorderingAllowed(false);
		table.setEnabled(false);

		// 行表头
		JTable fixedTable = new JTable(new DefaultTableModel(items, column));
		fixedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		fixedTable.setDefaultRenderer(Object.class, new FinanciaDataRowHeaderRenderer(fixedTable));
		// Equal minimum and maximum widths pin the column to width, and the viewport below takes
		// its preferred size from that.
		fixedTable.getColumnModel().getColumn(0).setMinWidth(width);
		fixedTable.getColumnModel().getColumn(0).setMaxWidth(width);
		fixedTable.setGridColor(table.getTableHeader().getBackground());
		fixedTable.setIntercellSpacing(new Dimension(0, 0));
		fixedTable.setRowHeight(18);
		fixedTable.setEnabled(false);

		JScrollPane scroll = new JScrollPane(table);
		JViewport viewport = new JViewport();
		viewport.setView(fixedTable);
		viewport.setPreferredSize(fixedTable.getPreferredSize());
		scroll.setRowHeaderView(viewport);

		setLayout(new BorderLayout());
		add(scroll, BorderLayout.CENTER);
	}

	public JTable getTable() {
		return table;
	}
}
