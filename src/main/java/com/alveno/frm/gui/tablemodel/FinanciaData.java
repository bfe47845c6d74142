package com.alveno.frm.gui.tablemodel;

/**
 * 财务数据表格：与综合评分表格相同，左侧为可合并单元格的行表头，
 * 右侧为按年份逐列加入数据的表格
 */
public class FinanciaData extends SynthesizeScore {

	/**
	 * @param items 行表头的内容（第一列为分组名称，第二列为项目名称）
	 * @param column 行表头的列名称
	 */
	public FinanciaData(Object[][] items, Object[] column) {
		super(items, column);
	}
}
