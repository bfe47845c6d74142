/*
 * Reads precomputed scores for one company from the shared AppContext singleton and lays them out
 * as a five-row score table with one column per year. getDiagramPanelOne puts a title above the
 * panel built by setReportDupontTablePanel. That method asks getColumnData for three consecutive
 * years, and getColumnData reads nested per-company, per-year tables from AppContext. Those tables
 * must already be filled for the company before a panel is built. A year whose data is missing is
 * dropped as a column, not shown empty.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.gui.tablemodel.ReportTableUtil;
import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class ReportDupontTableFlow {

	private static Logger logger;
	private ObjectOperation oo = new ObjectOperation();

	static {
		// Log.config() runs once, when the class loads, before the logger is fetched.
		Log.config();
		logger = Logger.getLogger(ReportDupontTableFlow.class);
	}

	public ReportDupontTableFlow() {
	}

	/**
	 * Row headings, one per value that getColumnData adds; both must keep the same five-entry
	 * order, since addColumn fills rows by index.
	 */
	private Object[][] setRowHead() {
		Object[][] rowHead = new Object[5][1];
		rowHead[0][0] = "盈利能力";
		rowHead[1][0] = "营运资产";
		rowHead[2][0] = "偿债能力";
		rowHead[3][0] = "资产的风险与溢价";
		rowHead[4][0] = "综合得分";
		return rowHead;
	}

	public YearReport getDatafromDB(String year, String yearReportType,
			String companyId) {
		// Delegates to AppContext with the arguments reordered to (companyId, year, type); a null
		// result means there is no report for that year.
		return AppContext.getInstance().getYearReportObject(companyId, year,
				yearReportType);
	}

	/* 将所得的数据按一定格式，赋给表格中的各个单元格 */
	private Vector getColumnData(String companyId,
			String yearReportType,
			String year, String industryCode) {

		YearReport yr = getDatafromDB(year, yearReportType, companyId);
		getDatafromDB(String.valueOf(Integer
				.parseInt(year) - 1), yearReportType, companyId);
		// Returning null makes the caller leave this year's column out of the table.
		if (yr ==null) return null;

		Vector colData = new Vector(0);

		// Company id maps to year, which maps to named scores; the company entry must exist, while
		// a missing year entry just yields null like a missing report.
		Hashtable tmp = (Hashtable) AppContext.getInstance().getAllResult()
				.get(companyId);
		Hashtable thisyear = (Hashtable) tmp.get(year);
        if (thisyear==null) return null;
		BigDecimal operationFraction = (BigDecimal) thisyear
				.get("operationFraction");

		BigDecimal debtFraction = (BigDecimal) thisyear.get("debtFraction");

		BigDecimal seekFraction = (BigDecimal) thisyear.get("seekFraction");

		logger.debug("CaiwuRisk is :" + AppContext.getInstance().getCaiwuRisk());
		// Read from a separate company-to-year table kept by AppContext, as is the composite score
		// below.
		BigDecimal caiwufenxian = (BigDecimal)((Hashtable)AppContext.getInstance().getCaiwuRisk().get(companyId)).get(year);

		Hashtable tmp2 = (Hashtable) AppContext.getInstance()
				.getSynthesizeScore().get(companyId);
		BigDecimal synthesizeScore = (BigDecimal) tmp2.get(year);

		// The order of these additions decides which row each value lands in.
		colData.addElement(operationFraction);
		colData.addElement(debtFraction);
		colData.addElement(seekFraction);
		colData.addElement(caiwufenxian);
		colData.addElement(synthesizeScore);

		return colData;
	}

	public JPanel setReportDupontTablePanel(String companyId, String yearReportType, String year, String industryCode) {
		Object[] column = { "" };
		ReportTableUtil dupontTabledata = new ReportTableUtil(setRowHead(), 120, column);
		// For year "2003", colName runs 2001, 2002, 2003; skipped years leave the table with fewer
		// than three year columns.
		for (int i=0;i<3;i++){
			// 生成年份
			String colName = String.valueOf(Integer.parseInt(year)-3+1+i);
			Vector colData = new Vector();
			colData = getColumnData(companyId, yearReportType, colName,
					industryCode);// 取得每个年度对应的列数据
			if (colData != null)
				((DefaultTableModel) dupontTabledata.getTable().getModel()).addColumn(colName, colData);
		}
	    //注意：这段代码不能放在数据列的生成之前，important
		for (int i = 0; i < dupontTabledata.getTable().getColumnModel().getColumnCount(); i++) {
			  dupontTabledata.getTable().getColumnModel().getColumn(i).setMaxWidth(124);
			  dupontTabledata.getTable().getColumnModel().getColumn(i).setMinWidth(124);
			  dupontTabledata.getTable().getColumnModel().getColumn(i).setPreferredWidth(124);
		}
		dupontTabledata.getTable().setShowHorizontalLines(false);
		dupontTabledata.getTable().setShowVerticalLines(false);
		AlvenoUtil.makeTableFace(dupontTabledata.getTable());
		return dupontTabledata;
	}

	/* 生成综合评价得分表格 */
	public JPanel getDiagramPanelOne(String companyId,
			String yearReportType,
			String year,
			String industryCode) {

		JPanel diagramPanelOne = new JPanel(new BorderLayout());
		JPanel titlePanel = new JPanel(); // 加标题
		JLabel titleLabel = new JLabel("综合评价得分");
		titleLabel.setFont(new java.awt.Font("宋体", Font.BOLD, 14));
		titleLabel.setForeground(Color.BLACK);
		titleLabel.setOpaque(true);
		titleLabel.setBackground(Color.WHITE);

		titleLabel.setBorder(new EmptyBorder(10, 0, 10, 10));
		titlePanel.setLayout(new BorderLayout());
		titlePanel.add(titleLabel);
		titlePanel.setBackground(Color.WHITE);
		JPanel tablePanel = setReportDupontTablePanel(companyId, yearReportType, year, industryCode);
		diagramPanelOne.add(titlePanel, BorderLayout.NORTH);
		diagramPanelOne.add(tablePanel, BorderLayout.CENTER);
		diagramPanelOne.setBorder(BorderFactory.createMatteBorder(0, 0,0,0, new Color(192, 192, 192)));

		return diagramPanelOne;
    }
}
