package com.alveno.frm.gui.tablemodel;

import javax.swing.table.DefaultTableModel;

/**
 * 带单元格合并信息的表格数据模型，供 MultiSpanCellTable 使用
 */
public class AttributiveCellTableModel extends DefaultTableModel {

	/** 单元格合并信息 */
	private CellSpan cellAtt;

	/**
	 * @param data 表格数据
	 * @param columnNames 列名称
	 */
	public AttributiveCellTableModel(Object[][] data, Object[] columnNames) {
		super(data, columnNames);
		cellAtt = new CellSpan(data.length, columnNames.length);
	}

	// 取得单元格合并信息
	public CellSpan getCellAttribute() {
		return cellAtt;
	}
}
