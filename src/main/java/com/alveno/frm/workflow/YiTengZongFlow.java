/*
 * Builds a report panel whose single column of row headings lists 28 numbered items, with each
 * item's text read from properties. No query runs, and the panel carries only these headings under
 * one empty column header.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.gui.tablemodel.ReportTableUtil;
import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.Properties;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * 
 * 功能: 一体两翼的流程类.
 * 
 */
public class YiTengZongFlow {
	private static Logger logger;
	
	static {
		Log.config();
		logger = Logger.getLogger(YiTengZongFlow.class);
	}
 
	
	/** 数据库访问与操作对象 */
	private ObjectOperation oo = new ObjectOperation();

	/**
	 * 
	 * 功能:生成一体两翼的列表.
	 * 
	 * 
	 */
	private Object[][] setRowHead() {
		// Row i holds i+1, a dot and property YiTengZong.item(i+1), so row 0 reads "1." followed
		// by the item1 text. The array size and loop bound are both 28 and must change together.
		Object[][] rowHead = new Object[28][1];
		for (int i = 0; i < 28; i++) {
			rowHead[i][0] = String.valueOf(i + 1) + "."
					+ Properties.getValue("YiTengZong.item" + String.valueOf(i+1));
		}
		return rowHead;
	}

	/**
	 * 
	 * 功能:从内容区域生成一体两翼的列表.
	 * 
	 * 
	 */
	public JPanel setYiTengZongPanel(String companyId,
			String yearReportType, String industryCode) {

		Object[] column = { "" };

		ReportTableUtil yiTengZongData = new ReportTableUtil(setRowHead(), 200,
				column);

		// 设置Table表格的样式
		yiTengZongData.getTable().setShowHorizontalLines(false);
		// Hides both sets of grid lines before the shared table styling is applied.
		yiTengZongData.getTable().setShowVerticalLines(false);
		AlvenoUtil.makeTableFace(yiTengZongData.getTable());

		return yiTengZongData;
	}

}
