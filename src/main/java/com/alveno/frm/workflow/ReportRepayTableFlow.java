/*
 * Builds the Swing table for the solvency report, with one column for each of the three years
 * ending at the given year. getColumnData puts together one year's figures from several sources:
 * the year report held by AppContext, the corrected-asset calculator, the hand cash-flow figures,
 * the cash-flow table read by a Hibernate query, and the operating-cash debt ratio.
 * setReportRepayTablePanel joins the year columns onto a ReportTableUtil labelled by setRowHead.
 * getDiagramPanelEleven adds a title above it. The row labels and the order of values in
 * getColumnData must stay matched.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.gui.tablemodel.ReportTableUtil;
import com.alveno.frm.kernel.operation.OperCashflowOwesRateEight;
import com.alveno.frm.kernel.operation.OperModifiedAssOwesRateNine;
import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class ReportRepayTableFlow {
	private static Logger logger = null;
	static {
		Log.config();
		logger = Logger.getLogger(ReportRepayTableFlow.class);
	}
	private DecimalFormat dfCurrency = new DecimalFormat();
	/**
	 * Replaced with a new ObjectOperation on every getCashFlowdata call.
	 */
	private ObjectOperation oo;
	/**
	 * A single shared instance. getColumnData sets its company and report type before each
	 * operation call, so those setters must come first.
	 */
	private OperCashflowOwesRateEight operEight = new OperCashflowOwesRateEight();
	/**
	 * Gives the eight row labels. Their order must match the addElement order in getColumnData.
	 */
	private Object[][] setRowHead() {
		Object[][] rowHead = new Object[8][1];
		rowHead[0][0] = "资产总计";
		rowHead[1][0] = "修正后资产";
		rowHead[2][0] = "负债合计";
		rowHead[3][0] = "资产负债率";
		rowHead[4][0] = "主要资产结构比";
		rowHead[5][0] = "经营活动现金流净额";
		rowHead[6][0] = "经营活动负债比率";
		rowHead[7][0] = "风险抵抗力";
		return rowHead;
	}

	public YearReport getDatafromDB(String year, String yearReportType,
			String companyId) {
		return AppContext.getInstance().getYearReportObject(companyId, year,
				yearReportType);
	}

	/**
	 * Returns the eight display cells for one year, or null when AppContext has no report for it,
	 * which makes the caller skip that year's column.
	 */
	private Vector getColumnData(String companyId, String yearReportType,
			String year, String industryCode) {
		logger.info("--->Start get Data<---");
		Vector colData = new Vector(0);
		YearReport yr = getDatafromDB(year, yearReportType, companyId);

		if (yr == null) {
			return null;
		}
		
		// 修正后资产/修正后资产总额（从修正后资产类实体中得出）
		OperModifiedAssOwesRateNine omaorn = new OperModifiedAssOwesRateNine();
		// Company and report type must be set before the calculator is asked for a year. The year
		// goes in as a one-element array, and the result table is keyed by that same year string.
		omaorn.setCompanyId(companyId);
		omaorn.setYearReportType(yearReportType);
		String[] yearString = new String[1];
		yearString[0] = year;
		//修正后资产总额
		Hashtable nineHtable = omaorn.operTotalAssetsCorrect(yearString);
		BigDecimal totalAssetsCorrect = (BigDecimal) nineHtable.get(year);
		// The corrected total is rounded to whole units before use. This rounding also feeds the
		// risk-resistance ratio further down.
		totalAssetsCorrect = totalAssetsCorrect.setScale(0, RoundingMode.HALF_UP);
		//修正后（资产）负债率
		BigDecimal debtsRate = (BigDecimal) omaorn.operation(yearString)
				.get(year);

		// 经营活动现金流净额
		HandCashFlowFlow hcff = new HandCashFlowFlow();
		// HandCashFlow loads the figures for the company and report type. getCash8 then gives them
		// keyed by year, and a missing year counts as 0.
		hcff.HandCashFlow(new Long(companyId),
				Integer.parseInt(yearReportType));
		Hashtable hcfHtable = hcff.getCash8();
		BigDecimal handCash;
		if (hcfHtable.get(year) != null) {
			handCash = (BigDecimal) hcfHtable.get(year);
			handCash = handCash.setScale(0, RoundingMode.HALF_UP);
		} else {
			handCash = new BigDecimal(0);
		}
		hcfHtable = null;
		
		// 资产总计
		BigDecimal abTotalAssets = yr.getAbridgedBalance().getAbTotalAssets()
				.setScale(0, RoundingMode.HALF_UP);

        BigDecimal ablTotalLiabilities = yr.getAbridgedBalanceLenders()
                .getAblTotalLiabilities().setScale(0, RoundingMode.HALF_UP);

        BigDecimal abEarnCash = yr.getAbridgedBalance().getAbEarnCash()
				.setScale(0, RoundingMode.HALF_UP);
        BigDecimal abLeaveGoods = yr.getAbridgedBalance().getAbLeaveGoods()
				.setScale(0, RoundingMode.HALF_UP);
        BigDecimal abEarnOthCash = yr.getAbridgedBalance().getAbEarnOthCash()
				.setScale(0, RoundingMode.HALF_UP);

        BigDecimal ablTotalCurrentLiabilities = yr.getAbridgedBalanceLenders()
                .getAblTotalCurrentLiabilities().setScale(0, RoundingMode.HALF_UP);
        BigDecimal ablLongtermBorrowing = yr.getAbridgedBalanceLenders()
                .getAblLongtermBorrowing().setScale(0, RoundingMode.HALF_UP);
        
		BigDecimal ablCFd;

			// The operating net cash flow from the cash-flow table is preferred. The hand-computed
			// figure is used only when that table has no row for the year.
			if (getCFd(year, companyId, yearReportType) == null) {
				ablCFd = handCash;
			} else {
				ablCFd = getCFd(year, companyId, yearReportType);
			}
		

		/** 主要资产结构比=(货币资金+应收账款+存货)/总资产 */
		BigDecimal mainBussStrRate = (abEarnCash.add(abLeaveGoods
				.add(abEarnOthCash)));
		if (abTotalAssets == null
				|| abTotalAssets.compareTo(new BigDecimal(0)) == 0) {
			mainBussStrRate = new BigDecimal(0);
		} else {
			mainBussStrRate = mainBussStrRate.divide(abTotalAssets,
					9, RoundingMode.HALF_UP);
		}

		// 经营活动负债比率
		operEight.setYearReportType(yearReportType);
		operEight.setCompanyId(companyId);
		BigDecimal cashLiabilitiesRate = (BigDecimal) operEight
				.operation(new String[] { year }).get(year);

		// 风险抵抗率,风险抵抗力
		// 风险抵抗力=修正后资产/(长期负债+流动负债)
		BigDecimal riskResistance = ablTotalCurrentLiabilities
				.add(ablLongtermBorrowing);
		// A zero denominator gives 0. Otherwise the result is corrected assets / (current
		// liabilities + long-term borrowing) at 2 decimals, so 900 / (300 + 150) gives 2.00.
		if (riskResistance.compareTo(new BigDecimal(0)) == 0) {
			riskResistance = new BigDecimal(0);

		} else {
			riskResistance = totalAssetsCorrect.divide(riskResistance, 2,
					RoundingMode.HALF_UP);
		}

		//数字格式化
		DecimalFormat currencyFormat = new DecimalFormat("###,###");
		// Percent cells get no setScale here, so DecimalFormat's own rounding to two decimals of a
		// percent applies.
		DecimalFormat percentFormat = new DecimalFormat("#.##%");

		colData.addElement(currencyFormat.format(abTotalAssets));
		colData.addElement(currencyFormat.format(totalAssetsCorrect));
		colData.addElement(currencyFormat.format(ablTotalLiabilities));
		colData.addElement(percentFormat.format(debtsRate));
		colData.addElement(percentFormat.format(mainBussStrRate));
		colData.addElement(currencyFormat.format(ablCFd));
		colData.addElement(percentFormat.format(cashLiabilitiesRate));
		// The risk-resistance value is added as a BigDecimal with 2 decimals, not as a formatted
		// string.
		colData.addElement(riskResistance);
		return colData;
	}

	/**
	 * Adds up to three year columns, year-2 through year. A year with no report is left out, and
	 * then every column is fixed at 124 pixels.
	 */
	public JPanel setReportRepayTablePanel(String companyId, String yearReportType, String industryCode, String year) {
		Object[] column = { "" };
		ReportTableUtil reportTableUtil = new ReportTableUtil(setRowHead(), 120,
				column);
		for (int i = 0; i < 3; i++) {
			String colName = String.valueOf((Integer.parseInt(year) - 3) + 1+i);
			Vector colData = new Vector();
			colData = getColumnData(companyId, yearReportType, colName,
					industryCode);
			if (colData != null){
			((DefaultTableModel) reportTableUtil.getTable().getModel())
					.addColumn(colName, colData);
			}
		}
		for (int i = 0; i < reportTableUtil.getTable().getColumnModel().getColumnCount(); i++) {
			reportTableUtil.getTable().getColumnModel().getColumn(i)
					.setMaxWidth(124);
			reportTableUtil.getTable().getColumnModel().getColumn(i)
					.setMinWidth(124);
			reportTableUtil.getTable().getColumnModel().getColumn(i)
					.setPreferredWidth(124);
		}
		reportTableUtil.getTable().setShowHorizontalLines(false);
		reportTableUtil.getTable().setShowVerticalLines(false);
        AlvenoUtil.makeTableFace(reportTableUtil.getTable());
		return reportTableUtil;
	}

	/**
	 * @param year
	 * @param companyId
	 * @param yearReportType
	 * @return 经营活动净现金流量
	 */
	public BigDecimal getCFd(String year, String companyId, String yearReportType) {
		CashFlowdata cf = getCashFlowdata(year, yearReportType, companyId);

		if (cf != null) {
			return cf.getCfOperatingActNetCashFlows();
		}
		return null;
	}

	/**
	 * @param year
	 * @param companyId
	 * @param yearReportType
	 * @return 现金流量表
	 */
	public CashFlowdata getCashFlowdata(String year, String yearReportType,
			String companyId) {
		CashFlowdata cf = new CashFlowdata();
		oo = new ObjectOperation();
		String hql = "from com.alveno.frm.dao.model.CashFlowdata cf where year(cf.cfAnnual)='"
				+ year
				+ "'"
				+ " and cf.cfReportTypes="
				+ "'"
				+ yearReportType
				+ "'"
				+ " and cf.companyBaseInfo.id=" + companyId;
		if (oo.HQLQuery(hql).list().size() == 0) {
			return null;
		}
		return (CashFlowdata) oo.HQLQuery(hql).list().get(0);
	}
	
	/**
	 * Puts the solvency title at NORTH and the table at CENTER on a BorderLayout panel.
	 */
	public JPanel getDiagramPanelEleven(String companyId,
			String yearReportType, String industryCode, String year) {
        JPanel diagramPanelEleven = new JPanel(new BorderLayout());
    	JPanel titlePanel = new JPanel();
    	JLabel titleLabel = new JLabel("偿债能力表");
    	//   标题
    	titleLabel.setFont(new Font("宋体", Font.BOLD, 14));
    	titleLabel.setForeground(Color.BLACK);
		titleLabel.setOpaque(true);
		titleLabel.setBackground(Color.WHITE);
		titleLabel.setBorder(new EmptyBorder(10,0,10,10));
		titlePanel.setLayout(new BorderLayout());
		titlePanel.add(titleLabel);
		titlePanel.setBackground(Color.WHITE);

    	JPanel tablePanel = setReportRepayTablePanel(companyId, yearReportType, industryCode, year);

		//    增加标题和内容
		diagramPanelEleven.add(titlePanel,BorderLayout.NORTH);
		diagramPanelEleven.add(tablePanel,BorderLayout.CENTER);
		//    边框
		diagramPanelEleven.setBorder(BorderFactory.createMatteBorder(0,0,0,0,new Color(192,192,192)));
    	return diagramPanelEleven;
    }
    
    /**
     * Shows the solvency panel for company "6", report type "1" and year 2005, which gives columns
     * 2003 to 2005, in an 800x500 frame.
     */
    public static void main(String[] arg) {
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame frame = new JFrame("Report Test");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		ReportRepayTableFlow rrtf = new ReportRepayTableFlow();
		AppContext.getInstance().setYearReportObject("6");
		JPanel p = rrtf.getDiagramPanelEleven("6", "1","AX1", "2005");
		frame.getContentPane().add(p);
		frame.setSize(800,500);
		frame.setVisible(true);
	}
}
