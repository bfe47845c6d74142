/*
 * Holds one year's balance and income figures for the solvency analysis in a single eagerly
 * created instance that all callers share through getInstance. Repay reads each of the thirteen
 * fields. Each field starts as null, keeps the last value set and accepts null from its setter,
 * and a null turns any ratio that uses it into null.
 */
package com.alveno.frm.kernel.frontdata.report;

import java.math.BigDecimal;

/**
 * 偿债能力分析所用的某年报表数据（单例），由 OperRepay 填入，Repay 读取
 */
public class FroDataRepay {

	private static FroDataRepay instance = new FroDataRepay();

	private BigDecimal abCurrFund; // 货币资金

	/**
	 * This is the divisor of the other-receivables to receivables multiple, so 0 here makes that
	 * multiple 0.
	 */
	private BigDecimal abEarnCash; // 应收账款

	private BigDecimal abEarnOthCash; // 其他应收款

	private BigDecimal abShortInvest; // 短期投资

	/**
	 * This is the divisor of five Repay ratios, and if it is zero all five come out as 0 instead
	 * of throwing.
	 */
	private BigDecimal abTotalAssets; // 资产总计

	private BigDecimal ablAccountsPayable; // 应付账款

	/**
	 * Part of the three-term borrowing sum in getRepayOne, so null here makes both the sum and the
	 * ratio null.
	 */
	private BigDecimal ablLongtermBorrowing; // 长期借款

	private BigDecimal ablLongtermDebtDueWithinOneYear; // 一年内到期的长期负债

	private BigDecimal ablOtherPayables; // 其他应付款

	/**
	 * Repay uses this twice: summed with the long-term items over total assets, and on its own
	 * over income.
	 */
	private BigDecimal ablShorttermBorrow; // 短期借款

	private BigDecimal ablTotalLiabilities; // 负债合计

	private BigDecimal ablWithBills; // 应付票据

	/**
	 * Divisor of the liabilities-to-income multiple, rounded to two places, and of the
	 * short-term-borrowing ratio, rounded to nine. Liabilities of 250 over income of 100 give
	 * 2.50.
	 */
	private BigDecimal prMainOperatingIncome; // 主营业务收入

	private FroDataRepay() {
	}

	/**
	 * Returns the same instance on every call.
	 */
	public static FroDataRepay getInstance() {
		return instance;
	}

	public BigDecimal getAbCurrFund() {
		return abCurrFund;
	}

	public void setAbCurrFund(BigDecimal abCurrFund) {
		this.abCurrFund = abCurrFund;
	}

	public BigDecimal getAbEarnCash() {
		return abEarnCash;
	}

	public void setAbEarnCash(BigDecimal abEarnCash) {
		this.abEarnCash = abEarnCash;
	}

	public BigDecimal getAbEarnOthCash() {
		return abEarnOthCash;
	}

	public void setAbEarnOthCash(BigDecimal abEarnOthCash) {
		this.abEarnOthCash = abEarnOthCash;
	}

	public BigDecimal getAbShortInvest() {
		return abShortInvest;
	}

	public void setAbShortInvest(BigDecimal abShortInvest) {
		this.abShortInvest = abShortInvest;
	}

	public BigDecimal getAbTotalAssets() {
		return abTotalAssets;
	}

	public void setAbTotalAssets(BigDecimal abTotalAssets) {
		this.abTotalAssets = abTotalAssets;
	}

	public BigDecimal getAblAccountsPayable() {
		return ablAccountsPayable;
	}

	public void setAblAccountsPayable(BigDecimal ablAccountsPayable) {
		this.ablAccountsPayable = ablAccountsPayable;
	}

	public BigDecimal getAblLongtermBorrowing() {
		return ablLongtermBorrowing;
	}

	public void setAblLongtermBorrowing(BigDecimal ablLongtermBorrowing) {
		this.ablLongtermBorrowing = ablLongtermBorrowing;
	}

	public BigDecimal getAblLongtermDebtDueWithinOneYear() {
		return ablLongtermDebtDueWithinOneYear;
	}

	public void setAblLongtermDebtDueWithinOneYear(BigDecimal ablLongtermDebtDueWithinOneYear) {
		this.ablLongtermDebtDueWithinOneYear = ablLongtermDebtDueWithinOneYear;
	}

	public BigDecimal getAblOtherPayables() {
		return ablOtherPayables;
	}

	public void setAblOtherPayables(BigDecimal ablOtherPayables) {
		this.ablOtherPayables = ablOtherPayables;
	}

	public BigDecimal getAblShorttermBorrow() {
		return ablShorttermBorrow;
	}

	public void setAblShorttermBorrow(BigDecimal ablShorttermBorrow) {
		this.ablShorttermBorrow = ablShorttermBorrow;
	}

	public BigDecimal getAblTotalLiabilities() {
		return ablTotalLiabilities;
	}

	public void setAblTotalLiabilities(BigDecimal ablTotalLiabilities) {
		this.ablTotalLiabilities = ablTotalLiabilities;
	}

	public BigDecimal getAblWithBills() {
		return ablWithBills;
	}

	public void setAblWithBills(BigDecimal ablWithBills) {
		this.ablWithBills = ablWithBills;
	}

	public BigDecimal getPrMainOperatingIncome() {
		return prMainOperatingIncome;
	}

	public void setPrMainOperatingIncome(BigDecimal prMainOperatingIncome) {
		this.prMainOperatingIncome = prMainOperatingIncome;
	}
}
