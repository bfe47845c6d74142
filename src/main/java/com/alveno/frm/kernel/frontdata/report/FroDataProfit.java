/*
 * Holds one year's income-statement and balance figures for the profitability analysis in an
 * eagerly created instance that callers share through getInstance. Profit reads eight of these
 * fields. Every field starts as null and keeps the last value set, and its setter accepts null.
 */
package com.alveno.frm.kernel.frontdata.report;

import java.math.BigDecimal;

/**
 * 盈利能力分析所用的某年报表数据（单例），由 OperProfit 填入，Profit 读取
 */
public class FroDataProfit {

	private static FroDataProfit instance = new FroDataProfit();

	private BigDecimal businessIncome; // 营业外收入

	/**
	 * This is the divisor of Profit's operating profit rate, so zero gives a rate of 0 and null
	 * gives null.
	 */
	private BigDecimal mainOperatingIncome; // 主营业务收入

	private BigDecimal financialCosts; // 财务费用

	private BigDecimal grossProfit; // 利润总额

	/**
	 * Added to grossProfit before dividing by totalAssets in getAssetsRate, so both must be set
	 * for a non-null result.
	 */
	private BigDecimal interestPayments; // 利息支出

	private BigDecimal mainBusinessProfit; // 主营业务利润

	private BigDecimal mainOperationalCosts; // 主营业务成本

	private BigDecimal managementCosts; // 管理费用

	/**
	 * getThreeCosts sums operating, management and financial costs, and a null in any of them
	 * makes the total null.
	 */
	private BigDecimal operatingCosts; // 营业费用

	private BigDecimal operatingProfits; // 营业利润

	private BigDecimal otherBusinessProfit; // 其他业务利润

	/**
	 * This is the divisor of getAssetsRate, where zero yields 0; gross profit 80 plus interest 20
	 * over assets 500 gives 0.200000000.
	 */
	private BigDecimal totalAssets; // 资产总计

	private FroDataProfit() {
	}

	/**
	 * Always returns the one instance created when the class loads.
	 */
	public static FroDataProfit getInstance() {
		return instance;
	}

	public BigDecimal getBusinessIncome() {
		return businessIncome;
	}

	public void setBusinessIncome(BigDecimal businessIncome) {
		this.businessIncome = businessIncome;
	}

	public BigDecimal getMainOperatingIncome() {
		return mainOperatingIncome;
	}

	public void setMainOperatingIncome(BigDecimal mainOperatingIncome) {
		this.mainOperatingIncome = mainOperatingIncome;
	}

	public BigDecimal getFinancialCosts() {
		return financialCosts;
	}

	public void setFinancialCosts(BigDecimal financialCosts) {
		this.financialCosts = financialCosts;
	}

	public BigDecimal getGrossProfit() {
		return grossProfit;
	}

	public void setGrossProfit(BigDecimal grossProfit) {
		this.grossProfit = grossProfit;
	}

	public BigDecimal getInterestPayments() {
		return interestPayments;
	}

	public void setInterestPayments(BigDecimal interestPayments) {
		this.interestPayments = interestPayments;
	}

	public BigDecimal getMainBusinessProfit() {
		return mainBusinessProfit;
	}

	public void setMainBusinessProfit(BigDecimal mainBusinessProfit) {
		this.mainBusinessProfit = mainBusinessProfit;
	}

	public BigDecimal getMainOperationalCosts() {
		return mainOperationalCosts;
	}

	public void setMainOperationalCosts(BigDecimal mainOperationalCosts) {
		this.mainOperationalCosts = mainOperationalCosts;
	}

	public BigDecimal getManagementCosts() {
		return managementCosts;
	}

	public void setManagementCosts(BigDecimal managementCosts) {
		this.managementCosts = managementCosts;
	}

	public BigDecimal getOperatingCosts() {
		return operatingCosts;
	}

	public void setOperatingCosts(BigDecimal operatingCosts) {
		this.operatingCosts = operatingCosts;
	}

	public BigDecimal getOperatingProfits() {
		return operatingProfits;
	}

	public void setOperatingProfits(BigDecimal operatingProfits) {
		this.operatingProfits = operatingProfits;
	}

	public BigDecimal getOtherBusinessProfit() {
		return otherBusinessProfit;
	}

	public void setOtherBusinessProfit(BigDecimal otherBusinessProfit) {
		this.otherBusinessProfit = otherBusinessProfit;
	}

	public BigDecimal getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BigDecimal totalAssets) {
		this.totalAssets = totalAssets;
	}
}
