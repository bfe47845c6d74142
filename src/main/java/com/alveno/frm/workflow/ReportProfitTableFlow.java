/*
 * Builds the Swing table for the profitability report, with one column for each of the three years
 * ending at the given year. getColumnData reads a year's report and the year before it through
 * AppContext, works out the ratios, and turns each figure into a display string.
 * setReportProfitTablePanel joins those columns onto a ReportTableUtil whose fixed row labels come
 * from setRowHead. getDiagramPanelSeven puts a title above that table. The row labels and the
 * order in which getColumnData adds its values must stay matched one to one.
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

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class ReportProfitTableFlow {
	private static Logger logger = null;
	static {
		Log.config();
		logger = Logger.getLogger(ReportProfitTableFlow.class);
	}

	/**
	 * Gives the eleven row labels, one per row. Their order must match the order of addElement
	 * calls in getColumnData, because the table pairs label i with value i.
	 */
	private Object[][] setRowHead() {
		Object[][] rowHead = new Object[11][1];
		rowHead[0][0] = "主营业务收入";
		rowHead[1][0] = "上年比";
		rowHead[2][0] = "毛利";
		rowHead[3][0] = "毛利率";
		rowHead[4][0] = "营业利润";
		rowHead[5][0] = "营业利润率";
		rowHead[6][0] = "其他业务利润";
		rowHead[7][0] = "利润总额";
		rowHead[8][0] = "总资产";
		rowHead[9][0] = "资产报酬率";
		rowHead[10][0] = "营业利润结构比";
		return rowHead;
	}

	/**
	 * Hands the lookup to the AppContext singleton. It returns whatever that holds for the
	 * company, year and report type; a null means that year has no report.
	 */
	public YearReport getDatafromDB(String year, String yearReportType,
			String companyId) {
		return AppContext.getInstance().getYearReportObject(companyId, year,
				yearReportType);
	}

	/**
	 * Returns the eleven display strings for one year, or null when that year has no report, so
	 * the caller can skip the column. The previous year is looked up only for the year-on-year
	 * ratio. A year that is not an integer makes Integer.parseInt throw. industryCode is not read
	 * here.
	 */
	private Vector getColumnData(String companyId, String yearReportType,
			String year, String industryCode) {
		logger.info("--->Start get Data<---");
		Vector colData = new Vector(0);
		YearReport yr = getDatafromDB(year, yearReportType, companyId);
		// The previous year is found by integer arithmetic on the year string, so "2008" looks up
		// "2007".
		YearReport lastYr = getDatafromDB(String.valueOf(Integer.parseInt(year) - 1), yearReportType, companyId);
		// Only the current year is required. A missing previous year just turns the year-on-year
		// cell into "-".
		if (yr == null) {
			return null;
		}
		
		BigDecimal last_PR_MAIN_OPERATING_INCOME = null;
        if (lastYr != null){
            last_PR_MAIN_OPERATING_INCOME = lastYr.getProfit()
            .getPrMainOperatingIncome();
        }
			
		// Each figure below is dereferenced with no null check, so the report must carry all of
		// them.
		BigDecimal PR_MAIN_OPERATING_INCOME = yr.getProfit()
				.getPrMainOperatingIncome();
		BigDecimal PR_MAIN_OPERATIONAL_COSTS = yr.getProfit()
				.getPrMainOperationalCosts();
		BigDecimal PR_OPERATING_PROFITS = yr.getProfit()
				.getPrOperatingProfits();
		BigDecimal PR_OTHER_BUSINESS_PROFIT = yr.getProfit()
				.getPrOtherBusinessProfit();
		BigDecimal PR_GROSS_PROFIT = yr.getProfit().getPrGrossProfit();
        BigDecimal AB_TOTAL_ASSETS = yr.getAbridgedBalance()
                .getAbTotalAssets();	
        BigDecimal PR_INTEREST_PAYMENTS = yr.getProfit().getPrInterestPayments();

		//主营业务收入
		BigDecimal mainOperatingIncome = PR_MAIN_OPERATING_INCOME;
		//上年比
		BigDecimal lastYearRate;
        // The ratio is left null, and later shows as "-", when either year's income is zero or
        // negative. Zero would divide by zero, and a negative base would give a growth figure with
        // no meaning.
        if (last_PR_MAIN_OPERATING_INCOME == null) {
            lastYearRate = null;
        } else if (PR_MAIN_OPERATING_INCOME.compareTo(new BigDecimal(0)) == 0
                || last_PR_MAIN_OPERATING_INCOME.compareTo(new BigDecimal(0)) == 0
                || PR_MAIN_OPERATING_INCOME.compareTo(new BigDecimal(0)) == -1
                || last_PR_MAIN_OPERATING_INCOME.compareTo(new BigDecimal(0)) == -1) {
            lastYearRate = null;
        } else {
            // Growth is current / previous - 1 at 9 decimals. For example, 120 / 100 = 1.2, minus
            // 1 gives 0.2, which shows as "20%".
            lastYearRate = PR_MAIN_OPERATING_INCOME.divide(
                    last_PR_MAIN_OPERATING_INCOME,
                    9, RoundingMode.HALF_UP)
                    .subtract(new BigDecimal(1));
        }		
		//毛利
		BigDecimal grossProfit = PR_MAIN_OPERATING_INCOME
				.subtract(PR_MAIN_OPERATIONAL_COSTS);
		//毛利率(毛利/主营业务收入)
		BigDecimal grossProfitRate;
		// A zero income gives a margin of 0 instead of an ArithmeticException. A negative income
		// is still divided, so the margin can come out negative.
		if (mainOperatingIncome.compareTo(new BigDecimal(0)) == 0) {
			grossProfitRate = new BigDecimal(0);
		} else {
			grossProfitRate = grossProfit.divide(mainOperatingIncome,
					9, RoundingMode.HALF_UP);
		}
		//营业利润
		BigDecimal operatingProfits = PR_OPERATING_PROFITS;
		//营业利润率（营业利润/主营业务收入）
		BigDecimal operatingProfitsRate;
		if (mainOperatingIncome.compareTo(new BigDecimal(0)) == 0) {
			operatingProfitsRate = new BigDecimal(0);
		} else {
			operatingProfitsRate = operatingProfits.divide(mainOperatingIncome,
					9, RoundingMode.HALF_UP);
		}
		//其他业务利润
		BigDecimal otherBusinessProfit = PR_OTHER_BUSINESS_PROFIT;
		//利润总额
        BigDecimal totalProfit = PR_GROSS_PROFIT;
        //总资产
        BigDecimal totalAssets = AB_TOTAL_ASSETS;
        //资产报酬率(利润总额+利息支出)/总资产
        BigDecimal assetsGainRate;
        // The return on assets is (total profit + interest payments) / total assets, and 0 when
        // assets are zero. For example, (80 + 20) / 1000 gives 0.1, which shows as "10%".
        if (totalAssets.compareTo(new BigDecimal(0)) == 0) {
            assetsGainRate = new BigDecimal(0);
        } else {
            assetsGainRate = (totalProfit.add(PR_INTEREST_PAYMENTS))
                    .divide(totalAssets, 9,
                            RoundingMode.HALF_UP);
        }
        //营业利润结构比
        BigDecimal operatingProfitsStructRate;
        // The operating-profit structure ratio is (operating profit - other business profit) /
        // total profit, and 0 when total profit is zero. For example, (90 - 10) / 100 gives "80%".
        if (totalProfit.compareTo(new BigDecimal(0)) == 0) {
            operatingProfitsStructRate = new BigDecimal(0);
        } else {
            operatingProfitsStructRate = (operatingProfits.subtract(otherBusinessProfit))
                    .divide(totalProfit, 9,
                            RoundingMode.HALF_UP);
        }

		//数字格式化
		DecimalFormat currencyFormat = new DecimalFormat("###,###");
		// "#.##%" multiplies by 100 and keeps at most two decimals. Each ratio is first set to 4
		// places with HALF_UP, so 0.123456 becomes 0.1235 and shows as "12.35%".
		DecimalFormat percentFormat = new DecimalFormat("#.##%");
		//四舍五入
		String mainOperatingIncomeString = currencyFormat
				.format(mainOperatingIncome.setScale(0, RoundingMode.HALF_UP));

        //上年比
        String lastYearRateString;
        if (lastYearRate == null){
            lastYearRateString = "-";
        }else{
            lastYearRateString = percentFormat.format(lastYearRate.setScale(
                    4, RoundingMode.HALF_UP));
        }

		String grossProfitString = currencyFormat.format(grossProfit.setScale(0,
				RoundingMode.HALF_UP));
		String grossProfitRateString = percentFormat.format(grossProfitRate
				.setScale(4, RoundingMode.HALF_UP));

		String operatingProfitsString = currencyFormat.format(operatingProfits
				.setScale(0, RoundingMode.HALF_UP));
		String operatingProfitsRateString = percentFormat
				.format(operatingProfitsRate.setScale(4, RoundingMode.HALF_UP));
		String otherBusinessProfitString = currencyFormat.format(
				otherBusinessProfit.setScale(0, RoundingMode.HALF_UP));
		String totalProfitString = currencyFormat.format(totalProfit.setScale(0, RoundingMode.HALF_UP));
		String totalAssetsString = currencyFormat.format(totalAssets.setScale(0, RoundingMode.HALF_UP));
		String assetsGainRateString = percentFormat.format(assetsGainRate
				.setScale(4, RoundingMode.HALF_UP));
		String operatingProfitsStructRateString = percentFormat
				.format(operatingProfitsStructRate.setScale(4,
						RoundingMode.HALF_UP));
		
		// The order of elements must match setRowHead exactly.
		colData.addElement(mainOperatingIncomeString);
		colData.addElement(lastYearRateString);
		colData.addElement(grossProfitString);
		colData.addElement(grossProfitRateString);
		colData.addElement(operatingProfitsString);
		colData.addElement(operatingProfitsRateString);
		colData.addElement(otherBusinessProfitString);
		colData.addElement(totalProfitString);
		colData.addElement(totalAssetsString);
		colData.addElement(assetsGainRateString);
		colData.addElement(operatingProfitsStructRateString);
		return colData;
	}

    /**
     * Returns the ReportTableUtil itself as the panel. It adds up to three year columns, oldest
     * first, for example 2006, 2007 and 2008 when year is "2008".
     */
    public JPanel setReportProfitTablePanel(String companyId,
			String yearReportType, String industryCode, String year) {
    	Object[] column = { "" };
        ReportTableUtil reportTableUtil = new ReportTableUtil(setRowHead(), 120,
				column);
    	for (int i = 0; i < 3; i++) {
			// The column name is also the year passed to getColumnData: (year - 3) + 1 + i gives
			// year-2, year-1 and year.
			String colName = String.valueOf((Integer.parseInt(year) - 3) + 1+i);
        	Vector colData = new Vector();
			colData = getColumnData(companyId, yearReportType, colName,
					industryCode);
			// A year with no report adds no column at all, so the table can have fewer than three
			// data columns.
			if (colData != null){
			((DefaultTableModel) reportTableUtil.getTable().getModel())
					.addColumn(colName, colData);
			}
		}
    	// This runs after the columns are added, so every column, including the initial
    	// empty-named one, is fixed at 124 pixels wide.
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
     * Wraps the profitability table with a bold title label on a white background, the title at
     * NORTH and the table at CENTER.
     */
    public JPanel getDiagramPanelSeven(String companyId,
			String yearReportType, String industryCode, String year) {
        JPanel diagramPanelSeven = new JPanel(new BorderLayout());
    	JPanel titlePanel = new JPanel();
    	JLabel titleLabel = new JLabel("盈利能力分析得分");
    	//   标题
    	titleLabel.setFont(new Font("宋体", Font.BOLD, 14));
    	titleLabel.setForeground(Color.BLACK);
		titleLabel.setOpaque(true);
		titleLabel.setBackground(Color.WHITE);
		titleLabel.setBorder(new EmptyBorder(10,0,10,10));
		titlePanel.setLayout(new BorderLayout());
		titlePanel.add(titleLabel);
		titlePanel.setBackground(Color.WHITE);

    	JPanel tablePanel = setReportProfitTablePanel(companyId, yearReportType, industryCode, year);

    	//  增加标题和内容
    	diagramPanelSeven.add(titlePanel,BorderLayout.NORTH);
    	diagramPanelSeven.add(tablePanel,BorderLayout.CENTER);
    	return diagramPanelSeven;
    }
    
	/**
	 * Shows the panel for company "6", report type "1" and year 2008 in a frame of its own. The
	 * context's year-report call is made for the same company before the panel is built.
	 */
	public static void main(String[] arg) {
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame frame = new JFrame("Report Test");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		ReportProfitTableFlow rptf = new ReportProfitTableFlow();
		AppContext.getInstance().setYearReportObject("6");
		JPanel p = rptf.getDiagramPanelSeven("6", "1", "AX1", "2008");
		frame.getContentPane().add(p);
		frame.pack();
		frame.setVisible(true);
	}
}
