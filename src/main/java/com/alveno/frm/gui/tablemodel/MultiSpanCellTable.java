/*
 * Makes the merged cells described by the model's CellSpan behave as one cell. getCellRect returns
 * the rectangle of the whole merged block, and a replacement BasicTableUI paints each block once
 * from its anchor. When the model is not an AttributiveCellTableModel, both fall back to plain
 * JTable behaviour.
 */
package com.alveno.frm.gui.tablemodel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * 可合并单元格的表格：按 AttributiveCellTableModel 的 CellSpan 把合并区域画成一个单元格
 * （列的顺序与数据模型一致，不支持拖动列）
 */
public class MultiSpanCellTable extends JTable {

	/**
	 * @param model 带单元格合并信息的数据模型
	 */
	public MultiSpanCellTable(AttributiveCellTableModel model) {
		super(model);
	}

	// 每次更新外观后都换上按合并区域绘制的 UI
	public void updateUI() {
		// The JTable constructor and look-and-feel changes both call updateUI, so the merged-cell
		// UI is put back in place of the default one each time.
		super.updateUI();
		setUI(new MultiSpanCellTableUI());
	}

	// 合并区域内的任一单元格都返回整个区域的矩形
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		if (!(getModel() instanceof AttributiveCellTableModel)) {
			return super.getCellRect(row, column, includeSpacing);
		}
		CellSpan cellAtt = ((AttributiveCellTableModel) getModel()).getCellAttribute();
		int[] anchor = cellAtt.getAnchor(row, column);
		int[] size = cellAtt.getSpan(row, column);
		// If the anchor is {2, 0} and the span is {3, 1}, this unions the rectangles of cells (2,
		// 0) and (4, 0), which covers rows 2 to 4 of column 0.
		Rectangle rect = super.getCellRect(anchor[0], anchor[1], includeSpacing);
		return rect.union(super.getCellRect(anchor[0] + size[0] - 1, anchor[1] + size[1] - 1, includeSpacing));
	}

	/**
	 * 绘制合并单元格的表格 UI：每个合并区域只画一次
	 */
	private static class MultiSpanCellTableUI extends BasicTableUI {

		public void paint(Graphics g, JComponent c) {
			if (!(table.getModel() instanceof AttributiveCellTableModel)) {
				super.paint(g, c);
				return;
			}
			Rectangle clip = g.getClipBounds();
			if (clip == null || table.getRowCount() == 0 || table.getColumnCount() == 0) {
				return;
			}
			int rMin = table.rowAtPoint(clip.getLocation());
			int cMin = table.columnAtPoint(clip.getLocation());
			if (rMin < 0 || cMin < 0) {
				// 需要重画的区域在所有单元格之外
				return;
			}
			Point last = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);
			// A clip that reaches past the last row or column is clamped to that row or column.
			int rMax = table.rowAtPoint(last) < 0 ? table.getRowCount() - 1 : table.rowAtPoint(last);
			int cMax = table.columnAtPoint(last) < 0 ? table.getColumnCount() - 1 : table.columnAtPoint(last);
			CellSpan cellAtt = ((AttributiveCellTableModel) table.getModel()).getCellAttribute();
			for (int row = rMin; row <= rMax; row++) {
				for (int column = cMin; column <= cMax; column++) {
					// 合并区域在可见范围内的第一个单元格负责画整个区域
					int[] anchor = cellAtt.getAnchor(row, column);
					// Comparing against max(anchor, first visible cell) paints a block whose
					// anchor lies above or to the left of the clip exactly once. With anchor row 1
					// and rMin 2, row 2 paints the block and row 3 does not.
					if (row == Math.max(anchor[0], rMin) && column == Math.max(anchor[1], cMin)) {
						paintCell(g, anchor[0], anchor[1]);
					}
				}
			}
			rendererPane.removeAll();
		}

		// 画一个（合并后的）单元格及其下边、右边的网格线
		private void paintCell(Graphics g, int row, int column) {
			Rectangle rect = table.getCellRect(row, column, true);
			g.setColor(table.getGridColor());
			if (table.getShowHorizontalLines()) {
				g.drawLine(rect.x, rect.y + rect.height - 1, rect.x + rect.width - 1, rect.y + rect.height - 1);
			}
			if (table.getShowVerticalLines()) {
				g.drawLine(rect.x + rect.width - 1, rect.y, rect.x + rect.width - 1, rect.y + rect.height - 1);
			}
			// A cell that is being edited gets only its grid lines here; the editor component
			// draws its content.
			if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
				return;
			}
			// The content rectangle leaves out the spacing, so the renderer does not cover the
			// grid lines drawn above.
			Rectangle cellRect = table.getCellRect(row, column, false);
			Component comp = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
			rendererPane.paintComponent(g, comp, table, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
		}
	}
}
