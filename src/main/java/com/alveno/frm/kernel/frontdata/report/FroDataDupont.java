/*
 * Holds one shared set of six figures for the Dupont analysis in an eagerly created instance that
 * is reached only through getInstance. All fields start as null and keep the last value set, so a
 * reader sees whatever the most recent writer stored. The setters store the reference without
 * checks, null included.
 */
package com.alveno.frm.kernel.frontdata.report;

import java.math.BigDecimal;

/**
 * 杜邦分析所用的某年报表数据（单例），由 OperDupont 填入，Dupont 读取
 */
public class FroDataDupont {

	private static FroDataDupont instance = new FroDataDupont();

	private BigDecimal bussProfit; // 营业利润

	private BigDecimal bussProfitRate; // 营业利润率

	private BigDecimal currYearIncome; // 本年度主营业务收入

	private BigDecimal othBussProfit; // 其他业务利润

	private BigDecimal totalAssets; // 资产总计

	private BigDecimal turnoverTotalCapital; // 总资产周转率

	private FroDataDupont() {
	}

	/**
	 * Every call returns the same instance, created at class initialization.
	 */
	public static FroDataDupont getInstance() {
		return instance;
	}

	public BigDecimal getBussProfit() {
		return bussProfit;
	}

	public void setBussProfit(BigDecimal bussProfit) {
		this.bussProfit = bussProfit;
	}

	public void setBussProfitRate(BigDecimal bussProfitRate) {
		this.bussProfitRate = bussProfitRate;
	}

	public BigDecimal getCurrYearIncome() {
		return currYearIncome;
	}

	public void setCurrYearIncome(BigDecimal currYearIncome) {
		this.currYearIncome = currYearIncome;
	}

	public BigDecimal getOthBussProfit() {
		return othBussProfit;
	}

	public void setOthBussProfit(BigDecimal othBussProfit) {
		this.othBussProfit = othBussProfit;
	}

	public BigDecimal getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BigDecimal totalAssets) {
		this.totalAssets = totalAssets;
	}

	public void setTurnoverTotalCapital(BigDecimal turnoverTotalCapital) {
		this.turnoverTotalCapital = turnoverTotalCapital;
	}
}
