/*
 * Keeps one shared set of nine report figures. The instance is created eagerly when the class
 * loads, and the private constructor leaves getInstance as the only way to reach it. Every caller
 * reads and writes the same fields, so each value stays until the next setter call replaces it,
 * and each field is null until it is first set. Nothing is validated, and null is stored as given.
 */
package com.alveno.frm.kernel.frontdata;

import java.math.BigDecimal;

/**
 * 加减分公式所用的某年报表数据（单例），由 SubAndAddTotal 填入，SubAndAddScore 读取
 */
public class FroDataSubAndAddScore {

	/**
	 * The instance is created at class initialization, so getInstance never returns null.
	 */
	private static FroDataSubAndAddScore instance = new FroDataSubAndAddScore();

	private BigDecimal shortTermBorrowing; // 短期借款

	private BigDecimal oneYearLongtermObligations; // 一年内到期的长期负债

	private BigDecimal borrowedLongTerm; // 长期借款

	private BigDecimal currYearIncome; // 本年度主营业务收入

	private BigDecimal indebtedAmount; // 负债合计

	private BigDecimal accountsReceivableOthe; // 其他应收款

	private BigDecimal generalAssets; // 资产总计

	private BigDecimal currencyFunds; // 货币资金

	private BigDecimal currentInvestment; // 短期投资

	private FroDataSubAndAddScore() {
	}

	/**
	 * Returns the same object on every call, so a value set by one caller is what all other
	 * callers read.
	 */
	public static FroDataSubAndAddScore getInstance() {
		return instance;
	}

	public BigDecimal getShortTermBorrowing() {
		return shortTermBorrowing;
	}

	/**
	 * BigDecimal is immutable, so keeping the caller's reference cannot let the stored value
	 * change later.
	 */
	public void setShortTermBorrowing(BigDecimal shortTermBorrowing) {
		this.shortTermBorrowing = shortTermBorrowing;
	}

	public BigDecimal getOneYearLongtermObligations() {
		return oneYearLongtermObligations;
	}

	public void setOneYearLongtermObligations(BigDecimal oneYearLongtermObligations) {
		this.oneYearLongtermObligations = oneYearLongtermObligations;
	}

	public BigDecimal getBorrowedLongTerm() {
		return borrowedLongTerm;
	}

	public void setBorrowedLongTerm(BigDecimal borrowedLongTerm) {
		this.borrowedLongTerm = borrowedLongTerm;
	}

	public BigDecimal getCurrYearIncome() {
		return currYearIncome;
	}

	public void setCurrYearIncome(BigDecimal currYearIncome) {
		this.currYearIncome = currYearIncome;
	}

	public BigDecimal getIndebtedAmount() {
		return indebtedAmount;
	}

	public void setIndebtedAmount(BigDecimal indebtedAmount) {
		this.indebtedAmount = indebtedAmount;
	}

	public BigDecimal getAccountsReceivableOthe() {
		return accountsReceivableOthe;
	}

	public void setAccountsReceivableOthe(BigDecimal accountsReceivableOthe) {
		this.accountsReceivableOthe = accountsReceivableOthe;
	}

	public BigDecimal getGeneralAssets() {
		return generalAssets;
	}

	public void setGeneralAssets(BigDecimal generalAssets) {
		this.generalAssets = generalAssets;
	}

	public BigDecimal getCurrencyFunds() {
		return currencyFunds;
	}

	public void setCurrencyFunds(BigDecimal currencyFunds) {
		this.currencyFunds = currencyFunds;
	}

	public BigDecimal getCurrentInvestment() {
		return currentInvestment;
	}

	public void setCurrentInvestment(BigDecimal currentInvestment) {
		this.currentInvestment = currentInvestment;
	}
}
