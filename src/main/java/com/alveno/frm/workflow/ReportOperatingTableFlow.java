/*
 * Builds a thirteen-row operating-capacity table from each year's report figures, with one column
 * per year. getDiagramPanelNine adds a title above setReportOperatingTablePanel. That method asks
 * getColumnData for three consecutive years, and getColumnData reads a YearReport from AppContext.
 * The amounts are rounded to whole units, the turnover rates and fund-occupancy ratios are derived
 * from them, and the cells are formatted as grouped integers, plain decimals or percentages. A
 * year without a report is left out as a column.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.gui.tablemodel.ReportTableUtil;
import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class ReportOperatingTableFlow {

	private static Logger logger;

	static {
		Log.config();
		logger = Logger.getLogger(ReportOperatingTableFlow.class);
	}

	public ReportOperatingTableFlow() {
	}

	/**
	 * Thirteen headings matching, by index, the thirteen values getColumnData adds; both must
	 * change together.
	 */
	private Object[][] setRowHead() {		// 关于营运能力的表格列头设定
		Object[][] rowHead = new Object[13][1];

		rowHead[0][0] = "主营业务收入";
		rowHead[1][0] = "应收帐款";
		rowHead[2][0] = "应收帐款周转率";
		rowHead[3][0] = "存货";
		rowHead[4][0] = "存货周转率";
		rowHead[5][0] = "应收债权";
		rowHead[6][0] = "应收债权资金占有率";
		rowHead[7][0] = "应付债务";
		rowHead[8][0] = "应付债务资金占有率";
		rowHead[9][0] = "营运资产";
		rowHead[10][0] = "营运资产资金占有率";
		rowHead[11][0] = "短期借款";
		rowHead[12][0] = "短期借款资金占有率";



		return rowHead;
	}

	public YearReport getDatafromDB(String year, String yearReportType,
			String companyId) {
		return AppContext.getInstance().getYearReportObject(companyId, year,
				yearReportType);
	}

	/* 将所得的数据按一定格式，赋给表格中的各个单元格 */
	private Vector getColumnData(String companyId, String yearReportType, String year,String industryCode) {

		 logger.info("--->Start get Data<---");
		 Vector colData = new Vector(0);


		 YearReport yr = getDatafromDB(year, yearReportType, companyId);
		 // No report for the year yields null, so the caller leaves that column out.
		 if (yr ==null)	return null;

		  // Each figure is rounded to whole units (HALF_UP) first, so every ratio below is
		  // computed from the rounded amounts, not the raw ones.
		  BigDecimal mainIncome = yr.getProfit().getPrMainOperatingIncome()
				.setScale(0, RoundingMode.HALF_UP);
		  BigDecimal receivables = yr.getAbridgedBalance().getAbEarnCash()
				.setScale(0, RoundingMode.HALF_UP);
		 BigDecimal goodsInStock = yr.getAbridgedBalance().getAbLeaveGoods()
				.setScale(0, RoundingMode.HALF_UP);
		 BigDecimal mainCost = yr.getProfit().getPrMainOperationalCosts()
				.setScale(0, RoundingMode.HALF_UP);
		 BigDecimal billNoteDue = yr.getAbridgedBalance().getAbEarnBill()
				.setScale(0, RoundingMode.HALF_UP);
		 BigDecimal payBillNote = yr.getAbridgedBalanceLenders()
				.getAblWithBills().setScale(0, RoundingMode.HALF_UP);
		 BigDecimal accountPayable = yr.getAbridgedBalanceLenders()
				.getAblAccountsPayable().setScale(0, RoundingMode.HALF_UP);
		 BigDecimal shortTermBorrowing = yr.getAbridgedBalanceLenders()
				.getAblShorttermBorrow().setScale(0, RoundingMode.HALF_UP);


		BigDecimal receivablesTurnoverRate;
		// A zero divisor gives a rate of 0 instead of an ArithmeticException; compareTo ignores
		// scale, so any zero matches. Example: income 1000 and receivables 400 give 2.50.
		if (receivables.compareTo(new BigDecimal(0)) == 0) {
			receivablesTurnoverRate = new BigDecimal(0);
		}
		else {
			receivablesTurnoverRate = mainIncome
					.divide(receivables, 2, RoundingMode.HALF_UP);
		}

		BigDecimal stockTurnover;
 		if (goodsInStock.compareTo(new BigDecimal(0)) == 0)
 			stockTurnover =  new BigDecimal(0);
 		else {
 			// Inventory turnover uses main operating cost, not income, over inventory, kept to 2
 			// decimals.
 			stockTurnover = mainCost.divide(goodsInStock, 2, RoundingMode.HALF_UP);
 		}

		// Receivable claims are notes receivable plus accounts receivable.
		BigDecimal accountsDue = billNoteDue.add(receivables).setScale(0,RoundingMode.HALF_UP);

		BigDecimal accountsFundRate;
 		if (mainIncome.compareTo(new BigDecimal(0))==0)
 			accountsFundRate =  new BigDecimal(0);
 		else {
 			// Kept to 4 decimals so the "#.##%" format can show two percentage decimals: 0.1234
 			// becomes "12.34%".
 			accountsFundRate = accountsDue.divide(mainIncome, 4, RoundingMode.HALF_UP);
 		}

 		BigDecimal debtPayable  = payBillNote.add(accountPayable).setScale(0,
				RoundingMode.HALF_UP);

		BigDecimal debtFundRate;
      	if (mainIncome.compareTo(new BigDecimal(0))==0)
      		debtFundRate =  new BigDecimal(0);
      	else {
      		debtFundRate = debtPayable.divide(mainIncome, 4, RoundingMode.HALF_UP);
      	}

		// Operating assets are receivables claims plus inventory minus payable debts, and can be
		// negative. Example: 300 + 400 + 200 − (100 + 250) = 550.
		BigDecimal operatingAccounts = billNoteDue.add(receivables).add(goodsInStock).subtract(payBillNote.add(accountPayable)).setScale(0,RoundingMode.HALF_UP);

		BigDecimal operatingAccountsRate;
 		if (mainIncome.compareTo(new BigDecimal(0))==0)
 			operatingAccountsRate =  new BigDecimal(0);
 		else {
 			operatingAccountsRate = operatingAccounts.divide(mainIncome, 4, RoundingMode.HALF_UP);
 		}

		BigDecimal loanRate;
 		if (mainIncome.compareTo(new BigDecimal(0))==0)
 			loanRate =  new BigDecimal(0);
 		else {
 			loanRate = shortTermBorrowing.divide(mainIncome, 4, RoundingMode.HALF_UP);
 		}

 		// "###,###" groups thousands with no decimals, so 1234567 shows as "1,234,567".
 		DecimalFormat dfCurrency = new DecimalFormat("###,###");
		DecimalFormat dfPercent = new DecimalFormat("#.##%");

		// The turnover rates are added as BigDecimal values; every other cell is a formatted
		// String.
		colData.addElement(dfCurrency.format(mainIncome));
		colData.addElement(dfCurrency.format(receivables));
		colData.addElement(receivablesTurnoverRate);
		colData.addElement(dfCurrency.format(goodsInStock));
		colData.addElement(stockTurnover);
 		colData.addElement(dfCurrency.format(accountsDue));
 		colData.addElement(dfPercent.format(accountsFundRate));
 		colData.addElement(dfCurrency.format(debtPayable));
 		colData.addElement(dfPercent.format(debtFundRate));
		colData.addElement(dfCurrency.format(operatingAccounts));
 		colData.addElement(dfPercent.format(operatingAccountsRate));
		colData.addElement(dfCurrency.format(shortTermBorrowing));
 		colData.addElement(dfPercent.format(loanRate));

		return colData;
	}

	/* 构造表格 */
	public JPanel setReportOperatingTablePanel(String companyId, String yearReportType, String industryCode,String year) {
		Object[] column = { "" };
		ReportTableUtil reportTableUtil = new ReportTableUtil(setRowHead(), 120, column);
		for (int i=0;i<3;i++){
			// For year "2003", colName runs 2001, 2002, 2003.
			String colName = String.valueOf(Integer.parseInt(year)-3+1+i);
			Vector colData = new Vector();
			colData = getColumnData(companyId, yearReportType, colName,
					industryCode);// 取得每个年度对应的列数据
			if (colData != null)
				((DefaultTableModel) reportTableUtil.getTable().getModel()).addColumn(colName,colData);
		}
        //注意：这段代码不能放在数据列的生成之前，important
		for (int i = 0;i < reportTableUtil.getTable().getColumnModel().getColumnCount(); i++) {
			  reportTableUtil.getTable().getColumnModel().getColumn(i).setMaxWidth(124);
			  reportTableUtil.getTable().getColumnModel().getColumn(i).setMinWidth(124);
			  reportTableUtil.getTable().getColumnModel().getColumn(i).setPreferredWidth(124);
		}

		reportTableUtil.getTable().setShowHorizontalLines(false);
		reportTableUtil.getTable().setShowVerticalLines(false);
		AlvenoUtil.makeTableFace(reportTableUtil.getTable());
		return reportTableUtil;
	}

	/* 生成关于营运能力的表格 */
	public JPanel getDiagramPanelNine( String companyId,
			String yearReportType,
			String industryCode,
			String year) {

		JPanel diagramPanelNine = new JPanel(new BorderLayout());
		JPanel titlePanel = new JPanel(); // 加标题
		JLabel titleLabel = new JLabel("营运能力分析得分");
		titleLabel.setFont(new java.awt.Font("宋体", Font.BOLD, 14));
		titleLabel.setForeground(Color.BLACK);
		titleLabel.setOpaque(true);
		titleLabel.setBackground(Color.WHITE);

		titleLabel.setBorder(new EmptyBorder(10, 0, 10, 10));
		titlePanel.setLayout(new BorderLayout());
		titlePanel.add(titleLabel);
		titlePanel.setBackground(Color.WHITE);

		// The parameter order here is (companyId, type, industryCode, year), unlike the Dupont
		// flow, which takes year before industryCode.
		JPanel tablePanel = setReportOperatingTablePanel(companyId,
				yearReportType, industryCode,year);
		diagramPanelNine.add(titlePanel, BorderLayout.NORTH);
		diagramPanelNine.add(tablePanel, BorderLayout.CENTER);
		diagramPanelNine.setBorder(BorderFactory
				.createMatteBorder(0, 0,0,0,
						new Color(192, 192, 192)));

		return diagramPanelNine;
	}

    public static void main(String[] args) {
      JFrame.setDefaultLookAndFeelDecorated(true);
      JFrame frame = new JFrame("Report Test");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        ReportOperatingTableFlow rotf = new ReportOperatingTableFlow();
        // Prepares the context for company "6" before building its panel for 2001–2003.
        AppContext.getInstance().setYearReportObject("6");
        JPanel p = rotf.getDiagramPanelNine("6", "1","AX1","2003");
      	frame.getContentPane().add(p);
      	frame.setSize(800, 500);
      	frame.setVisible(true);
  }

}
