/*
 * Builds a read-only comment table inside a scroll pane: the constructor copies the rows into a
 * string grid sized to the column names, fixes the column widths, blanks the first header, then
 * fits every row height to its tallest cell and refits it whenever a column width changes. One
 * JTextArea renderer draws every cell, so its per-cell state is reset on each call. The finished
 * JTable, not the panel, is handed to AppContext under the company id.
 */
package com.alveno.frm.gui.tablemodel;

import com.alveno.frm.util.AppContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * 综合评议表格：每行一项评议（杜邦分析、综合评议、特殊指标评议），首列为评议名称，其后每年一列评语。
 * 评语显示在多行单元格中，行高随评语的行数调整。
 */
public class CompositeCommment extends JPanel {

	/** 综合评议的显示table */
	private JTable table;

	/**
	 * 类的构造方法：组装评语表格，并登记到 AppContext 供导出 Excel 时读取
	 * 
	 * @param companyId
	 *            公司的编号
	 * @param columnNames
	 *            列名称（首列为评议名称列，其后为年份）
	 * @param data
	 *            各行的内容（首列为评议名称，其后为各年的评语）
	 * @param firstColumnWidth
	 *            评议名称列的宽度
	 * @param columnWidth
	 *            各年评语列的宽度
	 * @param wrap
	 *            评语是否按列宽自动换行（不换行时只按评语中的换行符分行）
	 */
	public CompositeCommment(String companyId, String[] columnNames, Object[][] data, int firstColumnWidth,
			int columnWidth, boolean wrap) {
		// 评语以字符串保存，没有评语的单元格为空串
		Object[][] texts = new Object[data.length][columnNames.length];
		// Rows shorter than columnNames are padded, longer ones are cut off, and null becomes an
		// empty string; with three columns, {"Dupont", null} becomes {"Dupont", "", ""}.
		for (int row = 0; row < data.length; row++) {
			for (int col = 0; col < columnNames.length; col++) {
				Object value = col < data[row].length ? data[row][col] : null;
				texts[row][col] = value == null ? "" : value.toString();
			}
		}
		DefaultTableModel model = new DefaultTableModel(texts, columnNames) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(model);
		// With auto-resize off, the widths set below are kept as given, and fitRowHeights measures
		// wrapping against exactly those widths.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The renderer treats view column 0 as the name column, so columns must not be dragged out
		// of order.
		table.getTableHeader().setReorderingAllowed(false);
		table.setDefaultRenderer(Object.class, new CommentRenderer(wrap));

		TableColumnModel columns = table.getColumnModel();
		for (int col = 0; col < columns.getColumnCount(); col++) {
			int width = col == 0 ? firstColumnWidth : columnWidth;
			columns.getColumn(col).setPreferredWidth(width);
			// setWidth is needed as well as the preferred width, because fitRowHeights reads
			// getWidth before the table has ever been laid out.
			columns.getColumn(col).setWidth(width);
		}
		// 首列为评议名称，表头不显示列名
		if (columns.getColumnCount() > 0) {
			columns.getColumn(0).setHeaderValue("");
		}
		// This must follow the width loop, because with wrapping on a cell's height depends on its
		// column width.
		fitRowHeights();
		// 拖动列宽后按新的列宽重新调整行高
		columns.addColumnModelListener(new TableColumnModelListener() {
			public void columnMarginChanged(ChangeEvent e) {
				fitRowHeights();
			}

			public void columnAdded(TableColumnModelEvent e) {
			}

			public void columnRemoved(TableColumnModelEvent e) {
			}

			public void columnMoved(TableColumnModelEvent e) {
			}

			public void columnSelectionChanged(ListSelectionEvent e) {
			}
		});

		AppContext.getInstance().addcommentTableObject(companyId, table);

		super.setLayout(new BorderLayout());
		super.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * 按各单元格评语显示所需的高度设置行高（取该行最高的单元格）
	 */
	private void fitRowHeights() {
		TableColumnModel columns = table.getColumnModel();
		for (int row = 0; row < table.getRowCount(); row++) {
			// Starting at 1 keeps the height valid for setRowHeight even when every cell is empty;
			// if the tallest cell prefers 34 px and the row margin is 1, the row becomes 35 px.
			int height = 1;
			for (int col = 0; col < table.getColumnCount(); col++) {
				Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
				// Giving the text area the column width and an unbounded height makes its
				// preferred height the height of the text wrapped at that width.
				c.setSize(columns.getColumn(col).getWidth(), Short.MAX_VALUE);
				height = Math.max(height, c.getPreferredSize().height + table.getRowMargin());
			}
			// Rows already at the right height are skipped, so unchanged rows cause no relayout.
			if (table.getRowHeight(row) != height) {
				table.setRowHeight(row, height);
			}
		}
	}

	/**
	 * 评语单元格的显示：多行文本，评议名称列以表头底色显示
	 */
	private static class CommentRenderer extends JTextArea implements TableCellRenderer {

		CommentRenderer(boolean wrap) {
			setLineWrap(wrap);
			setWrapStyleWord(true);
			setOpaque(true);
			// 文字与单元格边线留出间隔
			setMargin(new Insets(2, 4, 2, 4));
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// Font, colours and text are set on every call because the one component is reused for
			// all cells.
			setFont(table.getFont());
			if (isSelected) {
				setForeground(table.getSelectionForeground());
				setBackground(table.getSelectionBackground());
			} else {
				setForeground(table.getForeground());
				setBackground(column == 0 ? table.getTableHeader().getBackground() : table.getBackground());
			}
			setText(value == null ? "" : value.toString());
			return this;
		}
	}
}
