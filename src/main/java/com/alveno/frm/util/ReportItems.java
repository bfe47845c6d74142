/*
 * Fixes the order of report items and converts their amounts between data objects and screen text.
 * An item's index plus its block's first column gives its import column: CASH_FLOW index 0 is
 * column 6 and index 30 is column 36, while ASSETS index 46 is column 52. Each name is both a bean
 * property and, with a prefix, a label key. getAmount and setAmount reach that property through
 * JavaBeans introspection, and format and parse carry amounts to and from the screen.
 */
package com.alveno.frm.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 报表项目一览：现金流量表与年度报表三部分（资产、负债及股东权益、利润）的项目，
 * 按导入文件的列顺序排列。项目名称为 label.properties 中 "item." + 属性名 的文字，
 * 金额按属性名读写数据对象（CashFlowdata、AbridgedBalance、AbridgedBalanceLenders、Profit）
 */
public class ReportItems {

	/** 报表类型：1 合并，0 母公司（画面上合并在前） */
	public static final String[] REPORT_TYPES = { "1", "0" };

	/** 现金流量表 31 项（导入文件第 6～36 列） */
	public static final String[] CASH_FLOW = { "cfCashReceivedForLabor", "cfReceivedTaxReturn",
			"cfReceiptOfOtherCashManagement", "cfTotalBusinessCashInFlow", "cfAcceptCashPaymentServices",
			"cfToPayWorkersCash", "cfPayVariousTaxesAndFees", "cfOtherBusinessActRelatedCash",
			"cfTotalBusinessCashOutflow", "cfOperatingActNetCashFlows", "cfPortfolioInvestmentIncome",
			"cfObtainInvestmentIncomeReceivedCash", "cfDisposalOfFixedIntangibleAssetsRecoverCash",
			"cfReceiptOfOtherInvestmentActivitiesCash", "cfInvestmentActivitiesCashInflows",
			"cfPurchaseOfFixIntAssetsToPayCash", "cfInvestmentPaidCash", "cfOtherActRelatedPaymentCashAndInvestments",
			"cfCashOutflowInvestmentActivities", "cfNetCashFlowGeneratedFromInvAct", "cfCashReceivedFromInvestment",
			"cfBorrowingCashReceived", "cfOtherFundRaiseActReceivedCash", "cfFinancingActivitiesCashInflows",
			"cfPaidCashDebt", "cfDistributionDividendsProfitsPaymentCash", "cfOtherFundRaiseActRelatedPayCash",
			"cfFinancingActivitiesCashOutflow", "cfFinanceActivitiesGeneratNetCashFlow",
			"cfIpacOfExchangeRateMovementsOnCash", "cfNetCashAndCashEquivalence" };

	/** 资产 47 项（导入文件第 6～52 列） */
	public static final String[] ASSETS = { "abCurrFund", "abShortInvest", "abShortInvestDepreciatePre",
			"abShortInvestPurFund", "abEarnBill", "abEarnStockBenefit", "abEarnBehalf", "abEarnCash",
			"abEarnBadCurrPre", "abEarnCurrPurSum", "abEarnOthCash", "abEarnPrePayCash", "abEarnAddCash",
			"abLeaveGoods", "abLeaveGoodsDownPre", "abLeaveGoodsPurCash", "abApportionedCosts",
			"abOneyearInvestmentClaims", "abWaitAssetsNetLoss", "abOtherAssets", "abTotalCurrentAssets",
			"abLongtermEquityInvestment", "abLongtermDebtInvestments", "abOtherLongtermInvestment",
			"abTotalLongtermInvestment", "abLongtermInvestmentLossTo", "abNetLongtermInvestment",
			"abFixedAssetsHavingAnOriginal", "abAccumulatedDepreciation", "abNetFixedAssets",
			"abFixedAssetsDepreciationReady", "abNetFixedAssetsCash", "abEngineeringMaterials", "abInBuildingWorks",
			"abProjectsInPayFor", "abProjectsInTheNet", "abFixedAssetLiquidation", "abPendingFixedAssetsNetLoss",
			"abTotalFixedAssets", "abIntangibles", "abDeferredAssets", "abStartUp", "abLongtermCostOfFunds",
			"abOtherLongtermAssets", "abIntaAssAndOthAssToge", "abDeferredTaxDebits", "abTotalAssets" };

	/** 负债及股东权益 36 项（导入文件第 53～88 列） */
	public static final String[] LIABILITIES = { "ablShorttermBorrow", "ablWithBills", "ablAccountsPayable",
			"ablAccountsReceivedInAdv", "ablSelCommodities", "ablWages", "ablWithBenefits", "ablWithDividends",
			"ablWithTaxes", "ablOtherContributionsShould", "ablOtherPayables", "ablPeopleCosts",
			"ablProjectedLiabilities", "ablLongtermDebtDueWithinOneYear", "ablOtherCurrentLiabilities",
			"ablTotalCurrentLiabilities", "ablLongtermBorrowing", "ablMeetBond", "ablLongtermReceivable",
			"ablSpecialDues", "ablHouseWorkingFund", "ablOtherLongtermLiabilities", "ablTotalLongtermLiabilities",
			"ablDeferredTaxCredits", "ablTotalLiabilities", "ablMinorityInterests", "ablEquity", "ablCapitalSurplus",
			"ablSurplusReserve", "ablStatutoryChest", "ablNotRecognizedInvestmentLoss", "ablUndistributedProfits",
			"ablForeignCurrencyConversionDifference", "ablNoCoverAccuLossSub", "ablShareholdersTogether",
			"ablTotalLiabAndShareRights" };

	/** 利润及利润分配 47 项（导入文件第 89～135 列） */
	public static final String[] PROFIT = { "prMainOperatingIncome", "prMainOperationalCosts",
			"prAdditionalBusinessTaxesAndPrices", "prMainBusinessProfit", "prOtherBusinessProfit",
			"prInveLossesDownPrice", "prOperatingCosts", "prManagementCosts", "prFinancialCosts",
			"prInterestPayments", "prOtherCosts", "prOperatingProfits", "prInvestmentIncome", "prIncomeSubsidies",
			"prBusinessIncome", "prOperatingExpenditure", "prGrossProfit", "prIncomeTax", "prMinorityShareholdersOr",
			"prNotRecognizedInvestmentLoss", "prOtherGrossProfit", "prNetProfit", "prEarlyUndistributedProfits",
			"prSurplusReserveFundIntoFew", "prTransferredToOther", "prReTUndProRegCapRed", "prAssCompSponPro",
			"prUnProIntoForeiCurrPoor", "prOtherNotProfit", "prTheProAvaiForDis", "prFromTheStaSurRe",
			"prFromTheStatChest", "prWorkFukFuAwa", "prFromCapRerForExc", "prFroTResFund", "prExtEntDevelFund",
			"prReInPro", "prMerIncUnPro", "prOthProAvailForDis", "prForDisOfProShar", "prDivPreShares",
			"prSurRreFunFroArb", "prMeetOrdDiv", "prTraOrdEqDiv", "prCovAccLos", "prOtherDisProSha", "prUndPro" };

	/** 年度报表的三部分，名称为 label.properties 中 "report.part." + 序号 的文字 */
	public static final String[][] YEAR_REPORT_PARTS = { ASSETS, LIABILITIES, PROFIT };

	// 各报表类型的显示名称，与 REPORT_TYPES 顺序相同
	public static String[] reportTypeNames() {
		// Positions match REPORT_TYPES, so names[0] comes from key report.type.1 (consolidated)
		// and names[1] from report.type.0 (parent); a missing key leaves null.
		String[] names = new String[REPORT_TYPES.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = Properties.getValue("report.type." + REPORT_TYPES[i]);
		}
		return names;
	}

	// 项目的显示名称
	public static String label(String property) {
		// For example, abCurrFund looks up key item.abCurrFund, and the result is null when that
		// key is absent.
		return Properties.getValue("item." + property);
	}

	// 读取数据对象的金额
	public static BigDecimal getAmount(Object bean, String property) {
		try {
			// A new PropertyDescriptor is built on each call and needs both a getter and a setter
			// named after the property (abCurrFund needs getAbCurrFund and setAbCurrFund), or it
			// throws IntrospectionException; a getter that returns something other than a
			// BigDecimal fails the cast with ClassCastException.
			return (BigDecimal) new PropertyDescriptor(property, bean.getClass()).getReadMethod().invoke(bean);
		} catch (IntrospectionException | ReflectiveOperationException e) {
			// Introspection and invocation failures, including exceptions thrown by the getter
			// itself, are rethrown unchecked with the property name as the message.
			throw new IllegalArgumentException(property, e);
		}
	}

	// 设置数据对象的金额
	public static void setAmount(Object bean, String property, BigDecimal amount) {
		try {
			// Same lookup rules as getAmount; the amount, null included, is handed to the setter
			// as given.
			new PropertyDescriptor(property, bean.getClass()).getWriteMethod().invoke(bean, amount);
		} catch (IntrospectionException | ReflectiveOperationException e) {
			throw new IllegalArgumentException(property, e);
		}
	}

	// 金额的显示形式（千位分隔），没有值时为 0
	public static String format(BigDecimal amount) {
		// Groups thousands with the default locale's symbols and keeps up to six decimals with
		// trailing zeros dropped: 1234567.5 gives "1,234,567.5", and 0.1234567 rounds half-even to
		// "0.123457".
		return new DecimalFormat("#,##0.######").format(amount == null ? BigDecimal.ZERO : amount);
	}

	// 画面输入的金额：去掉千位分隔符，空白为 0，不是数字时抛出 NumberFormatException
	public static BigDecimal parse(Object text) throws NumberFormatException {
		// Only commas are stripped, then whitespace is trimmed: " 1,234.50 " becomes 1234.50 with
		// its scale of 2 kept, null or blank gives ZERO, and "12a" throws from the BigDecimal
		// constructor.
		String value = text == null ? "" : RegularUtil.regularReplace(text.toString(), ",", "").trim();
		return value.length() == 0 ? BigDecimal.ZERO : new BigDecimal(value);
	}
}
