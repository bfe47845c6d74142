/*
 * Stores per cell either the span size, when the cell anchors a merged area, or its offset back to
 * that anchor, so a lookup from any cell reaches the anchor in one step. getSpan goes through
 * getAnchor, and combine checks bounds and overlaps before writing anything.
 */
package com.alveno.frm.gui.tablemodel;

import java.util.Arrays;

/**
 * 单元格合并信息：记录每个单元格属于哪个合并区域
 *
 * 合并区域左上角的单元格（锚点）保存区域的跨行数与跨列数；
 * 区域内其余的单元格保存到锚点的行、列偏移（均不大于零）。
 */
public class CellSpan {

	/** [行][列] = {跨行数, 跨列数}，被合并的单元格为 {锚点行 - 行, 锚点列 - 列} */
	private int[][][] span;

	/**
	 * 建立未合并任何单元格的合并信息
	 * @param rows 行数
	 * @param columns 列数
	 */
	public CellSpan(int rows, int columns) {
		span = new int[rows][columns][];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				// Each cell gets its own {1, 1} array, so every cell starts as a 1x1 anchor.
				span[i][j] = new int[] { 1, 1 };
			}
		}
	}

	// 取得单元格所在合并区域的锚点 {行, 列}；范围外的单元格即为自身
	public int[] getAnchor(int row, int column) {
		// Only anchors have a positive first entry, since offsets are zero or negative; for
		// example, after merging from top 2 and left 1, cell (3,2) holds {-1,-1} and resolves to
		// (2,1).
		if (!inRange(row, column) || span[row][column][0] > 0) {
			return new int[] { row, column };
		}
		return new int[] { row + span[row][column][0], column + span[row][column][1] };
	}

	// 取得单元格所在合并区域的 {跨行数, 跨列数}
	public int[] getSpan(int row, int column) {
		int[] anchor = getAnchor(row, column);
		if (!inRange(anchor[0], anchor[1])) {
			return new int[] { 1, 1 };
		}
		return span[anchor[0]][anchor[1]].clone();
	}

	/**
	 * 把给定的行与列所覆盖的矩形区域合并为一个单元格；
	 * 区域超出表格、或与已有的合并区域部分重叠时不做合并
	 * @param rows 要合并的行
	 * @param columns 要合并的列
	 */
	public void combine(int[] rows, int[] columns) {
		if (rows.length == 0 || columns.length == 0) {
			return;
		}
		// Only the extremes are used, so non-contiguous rows such as {1, 4} merge the whole range
		// 1 to 4.
		int top = Arrays.stream(rows).min().getAsInt();
		int bottom = Arrays.stream(rows).max().getAsInt();
		int left = Arrays.stream(columns).min().getAsInt();
		int right = Arrays.stream(columns).max().getAsInt();
		if (!inRange(top, left) || !inRange(bottom, right)) {
			return;
		}
		// 已有的合并区域须完全落在新区域之内
		for (int i = top; i <= bottom; i++) {
			for (int j = left; j <= right; j++) {
				int[] anchor = getAnchor(i, j);
				int[] size = getSpan(i, j);
				if (anchor[0] < top || anchor[1] < left
						|| anchor[0] + size[0] - 1 > bottom
						|| anchor[1] + size[1] - 1 > right) {
					return;
				}
			}
		}
		// Offsets are written to every cell first, including the anchor, and the anchor is then
		// overwritten with the size.
		for (int i = top; i <= bottom; i++) {
			for (int j = left; j <= right; j++) {
				span[i][j] = new int[] { top - i, left - j };
			}
		}
		span[top][left] = new int[] { bottom - top + 1, right - left + 1 };
	}

	private boolean inRange(int row, int column) {
		return row >= 0 && row < span.length && column >= 0 && column < span[row].length;
	}
}
