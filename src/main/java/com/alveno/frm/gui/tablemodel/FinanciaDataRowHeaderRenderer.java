/*
 * A single label renders every row-header cell with the table header's colours and font and the
 * look-and-feel header cell border, all captured once in the constructor. Each call then only
 * swaps the text, and null is shown as empty.
 */
package com.alveno.frm.gui.tablemodel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * 行表头的单元格绘制器：以表头的字体、颜色和边框显示行标题
 */
public class FinanciaDataRowHeaderRenderer extends JLabel implements TableCellRenderer {

	/**
	 * @param table 行表头所在的表格，取其表头的外观
	 */
	public FinanciaDataRowHeaderRenderer(JTable table) {
		JTableHeader header = table.getTableHeader();
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setForeground(header.getForeground());
		setBackground(header.getBackground());
		setFont(header.getFont());
	}

	/**
	 * Selection and focus are ignored, so row-header cells never highlight.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setText(value == null ? "" : value.toString());
		return this;
	}
}
