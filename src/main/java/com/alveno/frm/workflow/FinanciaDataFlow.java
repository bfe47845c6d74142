/*
 * Builds a Swing panel that shows one company's financial indicators for each report year of a
 * given report type, and records the same figures for charts. setFinanciaPanel queries the report
 * years, creates the table with fixed row labels from setRowHead, and prepares the cashActive
 * fallback and a fresh resultForDiagram. It then calls getColumnData once per year, in ascending
 * order. getColumnData reads that year's and the prior year's YearReport, an optional CashFlowdata
 * row and the Oper* calculators, returns 42 display cells for one column, and stores the raw
 * BigDecimal values under the year. Afterwards the per-year map is filed under the company id in
 * AppContext, the tables are sized and styled, and the data table is registered there too.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.gui.tablemodel.AttributiveCellTableModel;
import com.alveno.frm.gui.tablemodel.CellSpan;
import com.alveno.frm.gui.tablemodel.FinanciaData;
import com.alveno.frm.kernel.operation.OperAssTuverRateFour;
import com.alveno.frm.kernel.operation.OperAssetGainRateThree;
import com.alveno.frm.kernel.operation.OperBusinessGainRateTwo;
import com.alveno.frm.kernel.operation.OperIncomeTurnoverRateFive;
import com.alveno.frm.kernel.operation.OperIncomeUpRateOne;
import com.alveno.frm.kernel.operation.OperModifiedAssOwesRateNine;
import com.alveno.frm.kernel.operation.OperRiskResistanceSeven;
import com.alveno.frm.kernel.operation.OperStorageTurnoverRateSix;
import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.Properties;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class FinanciaDataFlow {
	/**
	 * Assigned in the static initializer right after Log.config(), so the logger is only obtained
	 * once log4j has been configured.
	 */
	private static Logger logger = null;

	static {
		Log.config();// 配置log4j
		logger = Logger.getLogger(FinanciaDataFlow.class);
	}

	/**
	 * Shared DAO helper that runs every HQL query in both methods.
	 */
	private ObjectOperation oo = new ObjectOperation();
	/**
	 * Created anew on each setFinanciaPanel call; its getCash8 result becomes cashActive.
	 */
	private HandCashFlowFlow hcff;
	/**
	 * Year to BigDecimal operating cash flow, read by getColumnData when a year has no
	 * CashFlowdata row; it is null until setFinanciaPanel sets it, so getColumnData relies on that
	 * call order.
	 */
	private Hashtable cashActive;
	/**
	 * Replaced with a new table on each setFinanciaPanel call, then stored in AppContext under the
	 * company id.
	 */
	private Hashtable resultForDiagram;// 按年份存储计算结果，供图表使用

	/**
	 * Returns 42 rows by 2 columns; column 0 has a group label only on each group's first row (0,
	 * 10, 25, 33) and column 1 has the indicator label, so row order must match the order of
	 * colData.addElement calls in getColumnData and the merge ranges in setFinanciaPanel.
	 */
	private Object[][] setRowHead() {
		Object[][] rowHead = new Object[42][2];
		rowHead[0][0] = Properties.getValue("fdw.gain");
		rowHead[0][1] = Properties.getValue("fdw.gain.mainIncome");
		rowHead[1][1] = Properties.getValue("fdw.gain.incomeRate");
		rowHead[2][1] = Properties.getValue("fdw.gain.mainCost");
		rowHead[3][1] = Properties.getValue("fdw.gain.mainProfit");
		rowHead[4][1] = Properties.getValue("fdw.gain.profitRate");
		rowHead[5][1] = Properties.getValue("fdw.gain.operProfit");
		rowHead[6][1] = Properties.getValue("fdw.gain.operProfitRate");
		rowHead[7][1] = Properties.getValue("fdw.gain.sumProfit");
		rowHead[8][1] = Properties.getValue("fdw.gain.returnEquityRate");
		rowHead[9][1] = Properties.getValue("fdw.gain.operatingProfitRate");
		rowHead[10][0] = Properties.getValue("fdw.operating");
		rowHead[10][1] = Properties.getValue("fdw.operating.totalAssets");
		rowHead[11][1] = Properties
				.getValue("fdw.operating.totalAssetsTurnoverRate");
		rowHead[12][1] = Properties.getValue("fdw.operating.receivables");
		rowHead[13][1] = Properties
				.getValue("fdw.operating.receivablesTurnoverRate");
		rowHead[14][1] = Properties.getValue("fdw.operating.badDebts");
		rowHead[15][1] = Properties.getValue("fdw.operating.receivablesRate");
		rowHead[16][1] = Properties.getValue("fdw.operating.goodsInStock");
		rowHead[17][1] = Properties.getValue("fdw.operating.stockTurnover");
		rowHead[18][1] = Properties.getValue("fdw.operating.stockFundRate");
		rowHead[19][1] = Properties.getValue("fdw.operating.accountsDue");
		rowHead[20][1] = Properties.getValue("fdw.operating.accountsFundRate");
		rowHead[21][1] = Properties.getValue("fdw.operating.debtPayable");
		rowHead[22][1] = Properties.getValue("fdw.operating.debtFundRate");
		rowHead[23][1] = Properties.getValue("fdw.operating.operatingAccounts");
		rowHead[24][1] = Properties
				.getValue("fdw.operating.operatingAccountsRate");
		rowHead[25][0] = Properties.getValue("fdw.debts");
		rowHead[25][1] = Properties.getValue("fdw.debts.totalAssetsCorrect");
		rowHead[26][1] = Properties.getValue("fdw.debts.debtsAmount");
		rowHead[27][1] = Properties.getValue("fdw.debts.debtsRate");
		rowHead[28][1] = Properties.getValue("fdw.debts.assetStructureRate");
		rowHead[29][1] = Properties.getValue("fdw.debts.operatingCashFlow");
		rowHead[30][1] = Properties.getValue("fdw.debts.cashLiabilities");
		rowHead[31][1] = Properties.getValue("fdw.debts.cashLiabilitiesRate");
		rowHead[32][1] = Properties.getValue("fdw.debts.riskResistance");
		rowHead[33][0] = Properties.getValue("fdw.financeRisk");
		rowHead[33][1] = Properties
				.getValue("fdw.financeRisk.shortTermBorrowing");
		rowHead[34][1] = Properties.getValue("fdw.financeRisk.loanRate");
		rowHead[35][1] = Properties
				.getValue("fdw.financeRisk.longTermLoanInOneYear");
		rowHead[36][1] = Properties.getValue("fdw.financeRisk.longTermLoan");
		rowHead[37][1] = Properties.getValue("fdw.financeRisk.loanAmount");
		rowHead[38][1] = Properties.getValue("fdw.financeRisk.debtsMultiple");
		rowHead[39][1] = Properties.getValue("fdw.financeRisk.loanAssetsRate");
		rowHead[40][1] = Properties.getValue("fdw.financeRisk.cash");
		rowHead[41][1] = Properties.getValue("fdw.financeRisk.cashAssetsRate");

		return rowHead;
	}

	/**
	 * 计算指定公司某一年份的各项财务指标，返回该年份的列数据，
	 * 并把结果存入resultForDiagram
	 * 
	 * @param companyId
	 *            所选公司记录的Id
	 * @param yearReportType
	 *            所要采用的是那种报表
	 * @param year
	 *            年份
	 * @param industryType
	 *            行业类型(条件)
	 */
	private Vector getColumnData(String companyId, String yearReportType,
			String year, String industryType) {
		logger.info("--->Start get Data<---");
		// Holds unformatted values for this one year, keyed by indicator name, and is filed into
		// resultForDiagram just before returning.
		Hashtable hashForDiagram = new Hashtable();
		Vector colData = new Vector(0);
		// dfCurrency groups thousands and drops decimals, e.g. 1234567 becomes "1,234,567";
		// dfPercent multiplies by 100 and keeps up to two decimals, e.g. 0.1234 becomes "12.34%".
		DecimalFormat dfCurrency = new DecimalFormat("###,###");
		DecimalFormat dfPercent = new DecimalFormat("#.##%");
		// The year comes from the YearReport query in setFinanciaPanel, so a report is expected;
		// yr is dereferenced below without a null check.
		YearReport yr = AppContext.getInstance().getYearReportObject(companyId,
				year, yearReportType);
		logger.debug("++++++yr+++++++" + yr);
		// Prior-year report, which is null for the earliest year; it only supplies last year's
		// receivables for the bad-debt estimate.
		YearReport yrlast = AppContext.getInstance().getYearReportObject(
				companyId, String.valueOf((Integer.parseInt(year) - 1)),
				yearReportType);
		// Selects the cash flow statement row for the same year, report type and company.
		String hqlCF = "from com.alveno.frm.dao.model.CashFlowdata cf where year(cf.cfAnnual)='"
				+ year
				+ "'"
				+ " and cf.cfReportTypes="
				+ "'"
				+ yearReportType
				+ "'"
				+ " and cf.companyBaseInfo.id=" + companyId;
		CashFlowdata cf;
		// With no matching row cf stays null and operating cash flow later falls back to
		// cashActive; otherwise the first row is used.
		if (oo.HQLQuery(hqlCF).list().size() == 0) {
			cf = null;
		} else {
			cf = (CashFlowdata) oo.HQLQuery(hqlCF).list().get(0);
		}
		// Amounts read here are rounded to whole units with HALF_UP, e.g. 1234.5 becomes 1235,
		// before any ratio uses them.
		BigDecimal mainIncome = yr.getProfit().getPrMainOperatingIncome()
				.setScale(0, RoundingMode.HALF_UP);// 主营业务收入Y
		BigDecimal mainCost = yr.getProfit().getPrMainOperationalCosts()
				.setScale(0, RoundingMode.HALF_UP);// 主营业务成本Y
		BigDecimal mainProfit = yr.getProfit().getPrMainBusinessProfit()
				.setScale(0, RoundingMode.HALF_UP);// 主营业务利润Y
		BigDecimal operProfit = yr.getProfit().getPrOperatingProfits()
				.setScale(0, RoundingMode.HALF_UP);// 营业利润Y
		BigDecimal sumProfit = yr.getProfit().getPrGrossProfit().setScale(0,
				RoundingMode.HALF_UP);// 利润总额Y
		BigDecimal totalAssets = yr.getAbridgedBalance().getAbTotalAssets()
				.setScale(0, RoundingMode.HALF_UP);// 资产总计Y
		BigDecimal receivables = yr.getAbridgedBalance().getAbEarnCash()
				.setScale(0, RoundingMode.HALF_UP);// 应收账款Y
		BigDecimal goodsInStock = yr.getAbridgedBalance().getAbLeaveGoods()
				.setScale(0, RoundingMode.HALF_UP);// 存货Y
		BigDecimal debtsAmount = yr.getAbridgedBalanceLenders()
				.getAblTotalLiabilities().setScale(0, RoundingMode.HALF_UP);// 负债总额Y
		BigDecimal cashLiabilities = yr.getAbridgedBalanceLenders()
				.getAblTotalCurrentLiabilities().setScale(0,
						RoundingMode.HALF_UP);// 流动负债合计Y
		BigDecimal shortTermBorrowing = yr.getAbridgedBalanceLenders()
				.getAblShorttermBorrow().setScale(0, RoundingMode.HALF_UP);// 短期借款Y
		BigDecimal longTermLoanInOneYear = yr
				.getAbridgedBalanceLenders()
				.getAblLongtermDebtDueWithinOneYear().setScale(0,
						RoundingMode.HALF_UP);// 长期借款中含有一年内偿还的借款Y
		BigDecimal longTermLoan = yr.getAbridgedBalanceLenders()
				.getAblLongtermBorrowing().setScale(0, RoundingMode.HALF_UP);// 长期借款Y

		// 增长能力
		// （一）收益增长
		// 营业收入增长率
		OperIncomeUpRateOne oiur = new OperIncomeUpRateOne();
		// Each calculator is given company and report type, then operation(yearList) returns a
		// table keyed by year; with a one-element list, get(year) picks this year's value.
		oiur.setCompanyId(companyId);
		oiur.setYearReportType(yearReportType);
		// This single-year array is reused by every calculator below.
		String[] yearList = new String[1];
		yearList[0] = year;
		BigDecimal incomeRate = ((BigDecimal) oiur.operation(yearList).get(
				year)).setScale(4, RoundingMode.HALF_UP);
		// 毛利率
		BigDecimal profitRate;
		// Ratios with a zero divisor are set to 0 instead of letting divide throw
		// ArithmeticException; e.g. mainProfit 300 over mainIncome 1000 gives 0.3000, shown as
		// "30%".
		if (mainIncome.compareTo(new BigDecimal(0)) == 0) {
			profitRate = new BigDecimal(0);
		} else {
			logger.warn("!!!!!!!!!=" + mainIncome);
			profitRate = mainProfit.divide(mainIncome, 4,RoundingMode.HALF_UP);
		}

		// 营业利润率
		OperBusinessGainRateTwo obgr = new OperBusinessGainRateTwo();
		obgr.setCompanyId(companyId);
		obgr.setYearReportType(yearReportType);
		BigDecimal operProfitRate = ((BigDecimal) obgr.operation(yearList).get(
				year)).setScale(4, RoundingMode.HALF_UP);

		// 净资产收益率
		OperAssetGainRateThree oagr = new OperAssetGainRateThree();
		oagr.setCompanyId(companyId);
		oagr.setYearReportType(yearReportType);
		BigDecimal returnEquityRate = ((BigDecimal) oagr.operation(yearList)
				.get(year)).setScale(4, RoundingMode.HALF_UP);

		// 经营利润率
		BigDecimal otherOperProfit = yr.getProfit()
				.getPrOtherBusinessProfit();// 其他业务利润
		BigDecimal operatingProfitRate;
		// (operProfit minus otherOperProfit) over sumProfit, e.g. (500 - 100) / 800 = 0.5000.
		if (sumProfit.compareTo(new BigDecimal(0)) == 0) {
			operatingProfitRate = new BigDecimal(0);
		} else {
			operatingProfitRate = operProfit.subtract(otherOperProfit).divide(
					sumProfit, 4, RoundingMode.HALF_UP);
		}

		// （二）运营状况
		// 1.盈利能力状况（总资产周转率）
		OperAssTuverRateFour oatr = new OperAssTuverRateFour();
		oatr.setCompanyId(companyId);
		oatr.setYearReportType(yearReportType);
		// Turnover rates are rounded to 2 places and later added to colData as BigDecimal, so they
		// display as plain numbers rather than percentages.
		BigDecimal totalAssetsTurnoverRate = ((BigDecimal) oatr.operation(
				yearList).get(year)).setScale(2, RoundingMode.HALF_UP);

		// 2.运营能力/应收账款回收能力（应收账款周转率）
		OperIncomeTurnoverRateFive oitr = new OperIncomeTurnoverRateFive();
		oitr.setCompanyId(companyId);
		oitr.setYearReportType(yearReportType);
		BigDecimal receivablesTurnoverRate = ((BigDecimal) oitr.operation(
				yearList).get(year)).setScale(2, RoundingMode.HALF_UP);

		// 3.应收不良账款=应收账款÷(上年应收账款+主营业务收入)×应收账款
		BigDecimal receivablesLastYear;
		// Without a prior-year report, last year's receivables count as 0.
		if (yrlast == null) {
			receivablesLastYear = new BigDecimal(0);
		} else {
			receivablesLastYear = yrlast.getAbridgedBalance().getAbEarnCash();
		}
		BigDecimal badDebts;
		// badDebts = receivables / (last receivables + main income) x receivables; the quotient
		// keeps 9 decimals so rounding happens only at the end, e.g. 200 / (300 + 700) = 0.2,
		// times 200 gives 40.
		if (receivablesLastYear.add(mainIncome).compareTo(new BigDecimal(0)) == 0) {
			badDebts = new BigDecimal(0);
		} else {
			badDebts = (receivables)
					.divide((receivablesLastYear.add(mainIncome)), 9,
							RoundingMode.HALF_UP).multiply(receivables)
					.setScale(0, RoundingMode.HALF_UP);
		}

		// 4.应收账款/主营业务收入
		BigDecimal receivablesRate;
		// Receivables as a share of main income, zero-guarded like the other income ratios.
		if (mainIncome.compareTo(new BigDecimal(0)) == 0) {
			receivablesRate = new BigDecimal(0);
		} else {

			receivablesRate = receivables.divide(mainIncome, 4,
					RoundingMode.HALF_UP);
		}

		// 5.存货周转率
		OperStorageTurnoverRateSix ostr = new OperStorageTurnoverRateSix();
		ostr.setCompanyId(companyId);
		ostr.setYearReportType(yearReportType);
		BigDecimal stockTurnover = ((BigDecimal) ostr.operation(yearList).get(
				year)).setScale(2, RoundingMode.HALF_UP);

		// 6.存货/主营业务收入
		BigDecimal stockFundRate;
		if (mainIncome.compareTo(new BigDecimal(0)) == 0) {
			stockFundRate = new BigDecimal(0);
		} else {
			stockFundRate = goodsInStock
					.divide(mainIncome, 4, RoundingMode.HALF_UP);
		}

		// 7."应收账款"
		BigDecimal billNoteDue = yr.getAbridgedBalance().getAbEarnBill();// 应收票据Y
		// Notes receivable plus accounts receivable, rounded to whole units.
		BigDecimal accountsDue = (billNoteDue.add(receivables)).setScale(0,
				RoundingMode.HALF_UP);

		// 8."应收账款"/主营业务收入
		BigDecimal accountsFundRate;
		if (mainIncome.compareTo(new BigDecimal(0)) == 0) {
			accountsFundRate = new BigDecimal(0);
		} else {
			accountsFundRate = accountsDue.divide(mainIncome, 4,
					RoundingMode.HALF_UP);
		}

		// 9.应付账款
		BigDecimal payBillNote = yr.getAbridgedBalanceLenders().getAblWithBills();// 应付票据
		BigDecimal accountPayable = yr.getAbridgedBalanceLenders()
				.getAblAccountsPayable();// 应付账款Y
		// Notes payable plus accounts payable, rounded to whole units.
		BigDecimal debtPayable = payBillNote.add(accountPayable).setScale(0,
				RoundingMode.HALF_UP);

		// 10.应付账款/主营业务收入
		BigDecimal debtFundRate;
		if (mainIncome.compareTo(new BigDecimal(0)) == 0) {
			debtFundRate = new BigDecimal(0);
		} else {
			debtFundRate = debtPayable
					.divide(mainIncome, 4, RoundingMode.HALF_UP);
		}

		// 11.营运资产
		// （应收票据+应收账款+存货）-（应付票据+应付账款）
		BigDecimal operatingAccounts = billNoteDue
				.add(receivables)
				.add(goodsInStock)
				.subtract((payBillNote.add(accountPayable)))
				.setScale(0, RoundingMode.HALF_UP);
		logger.debug(">>>>>>>>>>>>>营运资产<<<<<<<<<<<<<<" + operatingAccounts);
		BigDecimal operatingAccountsRate;
		if (mainIncome.compareTo(new BigDecimal(0)) == 0) {
			operatingAccountsRate = new BigDecimal(0);
		} else {
			operatingAccountsRate = operatingAccounts.divide(mainIncome, 4,
					RoundingMode.HALF_UP);
		}

		// 财务风险状况
		// （一）资产负债结构
		// 1.总资产结构修正
		OperModifiedAssOwesRateNine omaor = new OperModifiedAssOwesRateNine();
		omaor.setCompanyId(companyId);
		omaor.setYearReportType(yearReportType);
		// The same calculator serves twice: operTotalAssetsCorrect for corrected total assets (2
		// places, though later shown through dfCurrency as a whole number) and operation for the
		// debt ratio.
		BigDecimal totalAssetsCorrect = ((BigDecimal) omaor
				.operTotalAssetsCorrect(yearList).get(year)).setScale(2,
				RoundingMode.HALF_UP);

		// 2.资产负债率
		BigDecimal debtsRate = ((BigDecimal) omaor.operation(yearList).get(
				year)).setScale(4, RoundingMode.HALF_UP);

		// 3.资产结构率
		BigDecimal otherEarnCash = yr.getAbridgedBalance().getAbEarnOthCash();// 其他应收款
		BigDecimal assetStructureRate;

		// (receivables + inventory + other receivables) divided by total assets, or 0 when total
		// assets are 0.
		if (totalAssets.compareTo(new BigDecimal(0)) == 0) {
			assetStructureRate = new BigDecimal(0);
		} else {
			assetStructureRate = (receivables.add(goodsInStock)
					.add(otherEarnCash)).divide(totalAssets, 4,
					RoundingMode.HALF_UP);
		}

		// （二）偿还能力状况
		// 1.经营现金流量净额（没有现金流量表数据时取cashActive中的值）
		BigDecimal operatingCashFlow;
		// Priority order: the cash flow statement value, then cashActive for this year, then 0.
		if (cf == null) {
			if (cashActive.get(year) == null) {
				operatingCashFlow = new BigDecimal(0);
			} else {
				operatingCashFlow = ((BigDecimal) cashActive.get(year))
						.setScale(0, RoundingMode.HALF_UP);
			}
		} else {
			operatingCashFlow = cf.getCfOperatingActNetCashFlows().setScale(0,
					RoundingMode.HALF_UP);
		}

		// 2.流动负债
		// 3.流动负债比
		BigDecimal cashLiabilitiesRate;
		if (cashLiabilities.compareTo(new BigDecimal(0)) == 0) {
			cashLiabilitiesRate = new BigDecimal(0);
		} else {
			// Operating cash flow over current liabilities; a negative cash flow gives a negative
			// ratio.
			cashLiabilitiesRate = operatingCashFlow.divide(cashLiabilities, 4,
					RoundingMode.HALF_UP);
		}

		// 4.风险抵抗系数
		OperRiskResistanceSeven orrs = new OperRiskResistanceSeven();
		orrs.setCompanyId(companyId);
		orrs.setYearReportType(yearReportType);
		// Kept at 2 places and added to colData unformatted.
		BigDecimal riskResistance = ((BigDecimal) orrs.operation(yearList)
				.get(year)).setScale(2, RoundingMode.HALF_UP);
		// 财务风险状况
		// 1.贷款成本率
		BigDecimal loanRate;
		if (mainIncome.compareTo(new BigDecimal(0)) == 0) {
			loanRate = new BigDecimal(0);
		} else {
			// Short-term borrowing over main income, to 4 places.
			loanRate = shortTermBorrowing.divide(mainIncome, 4,
					RoundingMode.HALF_UP);
		}

		// 2.贷款金额
		BigDecimal loanAmount = (shortTermBorrowing.add(longTermLoanInOneYear)
				.add(longTermLoan)).setScale(0, RoundingMode.HALF_UP);

		// 3.负债倍率
		BigDecimal debtsMultiple;
		if (mainIncome.compareTo(new BigDecimal(0)) == 0) {
			debtsMultiple = new BigDecimal(0);
		} else {
			// Scale 2 and added to colData as a raw BigDecimal, so it shows as a multiple, e.g.
			// 1500 / 1000 = 1.50.
			debtsMultiple = debtsAmount.divide(mainIncome, 2,
					RoundingMode.HALF_UP);
		}

		// 4.贷款/资产
		BigDecimal loanAssetsRate;
		if (totalAssets.compareTo(new BigDecimal(0)) == 0) {
			loanAssetsRate = new BigDecimal(0);
		} else {
			// The same three borrowings as loanAmount, divided by total assets.
			loanAssetsRate = (shortTermBorrowing.add(longTermLoanInOneYear))
					.add(longTermLoan).divide(totalAssets, 4,
							RoundingMode.HALF_UP);
		}

		// 5.现金
		BigDecimal moneyFund = yr.getAbridgedBalance().getAbCurrFund();
		BigDecimal shortTermInvest = yr.getAbridgedBalance()
				.getAbShortInvest();
		// Monetary funds plus short-term investments, rounded to whole units.
		BigDecimal cash = moneyFund.add(shortTermInvest).setScale(0,
				RoundingMode.HALF_UP);

		// 6.现金/资产
		BigDecimal cashAssetsRate;
		if (totalAssets.compareTo(new BigDecimal(0)) == 0) {
			cashAssetsRate = new BigDecimal(0);
		} else {
			// Uses the unrounded sum, so it can differ slightly from cash divided by total assets.
			cashAssetsRate = (moneyFund.add(shortTermInvest)).divide(
					totalAssets, 4, RoundingMode.HALF_UP);
		}

		// Exactly 42 elements, in the row order of setRowHead; adding or removing one needs a
		// matching row label. Amounts are added as grouped strings, rates as percent strings, and
		// five values (the three turnover rates, riskResistance and debtsMultiple) as raw
		// BigDecimal.
		colData.addElement(dfCurrency.format(mainIncome));
		colData.addElement(dfPercent.format(incomeRate));
		colData.addElement(dfCurrency.format(mainCost));
		colData.addElement(dfCurrency.format(mainProfit));
		colData.addElement(dfPercent.format(profitRate));
		colData.addElement(dfCurrency.format(operProfit));
		colData.addElement(dfPercent.format(operProfitRate));
		colData.addElement(dfCurrency.format(sumProfit));
		colData.addElement(dfPercent.format(returnEquityRate));
		colData.addElement(dfPercent.format(operatingProfitRate));
		colData.addElement(dfCurrency.format(totalAssets));
		colData.addElement(totalAssetsTurnoverRate);
		colData.addElement(dfCurrency.format(receivables));
		colData.addElement(receivablesTurnoverRate);
		colData.addElement(dfCurrency.format(badDebts));
		colData.addElement(dfPercent.format(receivablesRate));
		colData.addElement(dfCurrency.format(goodsInStock));
		colData.addElement(stockTurnover);
		colData.addElement(dfPercent.format(stockFundRate));
		colData.addElement(dfCurrency.format(accountsDue));
		colData.addElement(dfPercent.format(accountsFundRate));
		colData.addElement(dfCurrency.format(debtPayable));
		colData.addElement(dfPercent.format(debtFundRate));
		colData.addElement(dfCurrency.format(operatingAccounts));
		colData.addElement(dfPercent.format(operatingAccountsRate));
		colData.addElement(dfCurrency.format(totalAssetsCorrect));
		colData.addElement(dfCurrency.format(debtsAmount));
		colData.addElement(dfPercent.format(debtsRate));
		colData.addElement(dfPercent.format(assetStructureRate));
		colData.addElement(dfCurrency.format(operatingCashFlow));
		colData.addElement(dfCurrency.format(cashLiabilities));
		colData.addElement(dfPercent.format(cashLiabilitiesRate));
		colData.addElement(riskResistance);
		colData.addElement(dfCurrency.format(shortTermBorrowing));
		colData.addElement(dfPercent.format(loanRate));
		colData.addElement(dfCurrency.format(longTermLoanInOneYear));
		colData.addElement(dfCurrency.format(longTermLoan));
		colData.addElement(dfCurrency.format(loanAmount));
		colData.addElement(debtsMultiple);
		colData.addElement(dfPercent.format(loanAssetsRate));
		colData.addElement(dfCurrency.format(cash));
		colData.addElement(dfPercent.format(cashAssetsRate));

		// Keys match the local variable names; main business profit appears in the table but is
		// given no key here.
		hashForDiagram.put("mainIncome", mainIncome);
		hashForDiagram.put("incomeRate", incomeRate);
		hashForDiagram.put("mainCost", mainCost);
		hashForDiagram.put("profitRate", profitRate);
		hashForDiagram.put("operProfit", operProfit);
		hashForDiagram.put("operProfitRate", operProfitRate);
		hashForDiagram.put("sumProfit", sumProfit);
		hashForDiagram.put("returnEquityRate", returnEquityRate);
		hashForDiagram.put("operatingProfitRate", operatingProfitRate);
		hashForDiagram.put("totalAssets", totalAssets);
		hashForDiagram.put("totalAssetsTurnoverRate", totalAssetsTurnoverRate);
		hashForDiagram.put("receivables", receivables);
		hashForDiagram.put("receivablesTurnoverRate", receivablesTurnoverRate);
		hashForDiagram.put("badDebts", badDebts);
		hashForDiagram.put("receivablesRate", receivablesRate);
		hashForDiagram.put("goodsInStock", goodsInStock);
		hashForDiagram.put("stockTurnover", stockTurnover);
		hashForDiagram.put("stockFundRate", stockFundRate);
		hashForDiagram.put("accountsDue", accountsDue);
		hashForDiagram.put("accountsFundRate", accountsFundRate);
		hashForDiagram.put("debtPayable", debtPayable);
		hashForDiagram.put("debtFundRate", debtFundRate);
		hashForDiagram.put("operatingAccounts", operatingAccounts);
		hashForDiagram.put("operatingAccountsRate", operatingAccountsRate);
		hashForDiagram.put("totalAssetsCorrect", totalAssetsCorrect);
		hashForDiagram.put("debtsAmount", debtsAmount);
		hashForDiagram.put("debtsRate", debtsRate);
		hashForDiagram.put("assetStructureRate", assetStructureRate);
		hashForDiagram.put("operatingCashFlow", operatingCashFlow);
		hashForDiagram.put("cashLiabilities", cashLiabilities);
		hashForDiagram.put("cashLiabilitiesRate", cashLiabilitiesRate);
		hashForDiagram.put("riskResistance", riskResistance);
		hashForDiagram.put("shortTermBorrowing", shortTermBorrowing);
		hashForDiagram.put("loanRate", loanRate);
		hashForDiagram.put("longTermLoanInOneYear", longTermLoanInOneYear);
		hashForDiagram.put("longTermLoan", longTermLoan);
		hashForDiagram.put("loanAmount", loanAmount);
		hashForDiagram.put("debtsMultiple", debtsMultiple);
		hashForDiagram.put("loanAssetsRate", loanAssetsRate);
		hashForDiagram.put("cash", cash);
		hashForDiagram.put("cashAssetsRate", cashAssetsRate);
		// Any earlier entry for the same year is overwritten.
		resultForDiagram.put(year, hashForDiagram);
		return colData;
	}

	/**
	 * Returns the FinanciaData table as the panel; when the company has no reports of this type,
	 * it holds only the row labels and AppContext is left unchanged.
	 */
	public JPanel setFinanciaPanel(String companyId, String yearReportType,
			String industryCode) {
		// Header for the two fixed label columns, left blank.
		Object[] column = { "", "" };

		FinanciaData financiaData = new FinanciaData(setRowHead(), column);
		AttributiveCellTableModel attModel = ((AttributiveCellTableModel) financiaData
				.getFixedTable().getModel());
		CellSpan cellAtt = attModel.getCellAttribute();
		// Merges column 0 across each group's rows so the group label set on the first row spans
		// the whole group; the four ranges must match the groups in setRowHead.
		cellAtt.combine(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 },
				new int[] { 0 });
		cellAtt.combine(new int[] { 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
				21, 22, 23, 24 }, new int[] { 0 });
		cellAtt.combine(new int[] { 25, 26, 27, 28, 29, 30, 31, 32 },
				new int[] { 0 });
		cellAtt.combine(new int[] { 33, 34, 35, 36, 37, 38, 39, 40, 41 },
				new int[] { 0 });

		// 得到报表的年份集合
		String hql = "Select  year(yr.yrAnnual) from com.alveno.frm.dao.model.YearReport yr where yr.yrReportTypes='"
				+ yearReportType
				+ "'"
				+ " and yr.companyBaseInfo.id="
				+ companyId
				+ " order by yr.yrAnnual";
		logger.debug("===yrAnnual====" + hql);
		ArrayList yearList = (ArrayList) oo.HQLQuery(hql).list();
		logger.debug("===yearlist====" + yearList);
		// No report years means an empty panel, so the cash flow setup below is skipped.
		if (yearList == null | yearList.size() == 0) {
			return financiaData;
		}

		logger.debug("===companyId:====" + companyId + "====yearReportType====="
				+ yearReportType);
		// Must run before the year loop, because getColumnData reads cashActive.
		hcff = new HandCashFlowFlow();
		// companyId is parsed as a Long and yearReportType as an int, so both must be numeric
		// strings or a NumberFormatException results.
		hcff.HandCashFlow(new Long(companyId), Integer
				.parseInt(yearReportType));
		cashActive = new Hashtable();
		// Year-keyed operating cash flow fallback produced by the handler, read when a year has no
		// cash flow statement row.
		cashActive = hcff.getCash8();
		// Fresh per call, so it holds only this call's years for this company.
		resultForDiagram = new Hashtable();
		Hashtable resultForDiagramTotal;
		// AppContext keeps one table of company id to year to indicator values; it is created here
		// if it does not exist yet.
		if (AppContext.getInstance().getResultForDiagram() != null) {
			resultForDiagramTotal = AppContext.getInstance()
					.getResultForDiagram();
		} else {
			resultForDiagramTotal = new Hashtable();
		}
		// Each iteration adds one data column and, through getColumnData, one year entry in
		// resultForDiagram.
		for (int i = 0; i < yearList.size(); i++) {
			String colName = new String();
			colName = yearList.get(i).toString();
			logger.debug("===colName i=" + i + "====" + colName);
			Vector colData = new Vector();
			colData = getColumnData(companyId, yearReportType, colName,
					industryCode);
			((DefaultTableModel) financiaData.getTable()
					.getModel()).addColumn(colName, colData);
		}
		// Replaces any earlier entry for this company with this call's results.
		resultForDiagramTotal.put(companyId, resultForDiagram);
		AppContext.getInstance().setResultForDiagram(resultForDiagramTotal);
		// 设置列宽
		for (int i = 0; i < financiaData.getTable().getColumnModel()
				.getColumnCount(); i++) {
			// Setting max and min width to 120 fixes each data column at 120 pixels.
			financiaData.getTable().getColumnModel().getColumn(i).setMaxWidth(
					120);
			financiaData.getTable().getColumnModel().getColumn(i).setMinWidth(
					120);
		}

		// 去掉数据表格的网格线
		financiaData.getTable().setShowHorizontalLines(false);
		financiaData.getTable().setShowVerticalLines(false);

		// 单元格合并控制
		AlvenoUtil.makeTableMode(financiaData.getFixedTable());
		// 设置数据表格样式
		AlvenoUtil.makeTableFace(financiaData.getTable());
		// Registers the data table under the company id so other code can reach it through
		// AppContext.
		AppContext.getInstance()
				.addfinanciaTableObject(companyId, financiaData.getTable());
		// FinanciaData is returned as the JPanel, with both the fixed label table and the data
		// table.
		return financiaData;
	}
}
