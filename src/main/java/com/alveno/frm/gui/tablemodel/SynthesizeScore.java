/*
 * Builds a scrollable panel in which a fixed, non-editable row-header table holds the supplied
 * items and column names. A second table with the same number of rows but no columns fills the
 * scroll pane's main area. The row-header table sits in its own viewport, set as the scroll pane's
 * row header, so both tables scroll vertically together. Both use 18-pixel rows so their rows stay
 * aligned.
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
import javax.swing.table.TableCellRenderer;

public class SynthesizeScore extends JPanel{
	
	/** 财务报表数据组装显示的table */
	private JTable table;
	
	/** 财务报表数据组装的固定table */
	private MultiSpanCellTable fixedTable;
	
	/**
	 * 类的构造方法，完成对对象的初始化赋值
	 * @param items 合成table的内容数据内容
	 * @param column 合成table的列名称
	 */
	public SynthesizeScore(Object[][] items, Object[] column) {
		// 行表头数据组装
		AttributiveCellTableModel cellFixedTableModel = new AttributiveCellTableModel(items, column){
		};
		// The main table's model gets one empty row per items row and zero columns, so its rows
		// line up with the row header.
		int length = items.length;
		DefaultTableModel dftm = new DefaultTableModel(length,0);

		// 财务原始数据的显示table
		fixedTable = new MultiSpanCellTable(cellFixedTableModel);
		fixedTable.setEnabled(false);
		table = new JTable(dftm);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableCellRenderer tcr = table.getDefaultRenderer(String.class);
		DefaultTableCellRenderer dtcr = (DefaultTableCellRenderer)tcr;
		dtcr.setHorizontalAlignment(SwingConstants.RIGHT);
		table.setRowHeight(18);
		table.getTableHeader().setReorderingAllowed(false);
		
		table.setEnabled(false);
		// 行表头的显示table
		fixedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		fixedTable.setDefaultRenderer(Object.class, new FinanciaDataRowHeaderRenderer(fixedTable));
		fixedTable.setGridColor(table.getTableHeader().getBackground());
		// Column index 1 is pinned to 150 pixels, so column must hold at least two names or
		// getColumn throws.
		fixedTable.getColumnModel().getColumn(1).setMaxWidth(150);
		fixedTable.getColumnModel().getColumn(1).setMinWidth(150);
		fixedTable.setIntercellSpacing(new Dimension(0,0));
		fixedTable.setRowHeight(18);
		
		//滚动面板定义
		JScrollPane scroll = new JScrollPane(table);
		JViewport viewport = new JViewport();
		viewport.setView(fixedTable);
		// Sizing the viewport to the fixed table's preferred size makes the row header as wide as
		// all of its columns.
		viewport.setPreferredSize(fixedTable.getPreferredSize());
		scroll.setRowHeaderView(viewport);
		
		super.setLayout(new BorderLayout());
		super.add(scroll, BorderLayout.CENTER);
	}
	
	public static void main(String[] args) {
		Object[] column = {"", ""};
	}

	public JTable getTable() {
		return table;
	}

	/**
	 * Only the field changes here; the scroll pane keeps showing the table built in the
	 * constructor.
	 */
	public void setTable(JTable table) {
		this.table = table;
	}

	public MultiSpanCellTable getFixedTable() {
		return fixedTable;
	}

	public void setFixedTable(MultiSpanCellTable fixedTable) {
		this.fixedTable = fixedTable;
	}
	
}
