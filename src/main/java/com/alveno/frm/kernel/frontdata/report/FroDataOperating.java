/*
 * Holds one year's figures for the asset-operation analysis in a single shared instance, which
 * Operating reads through getInstance. Fields start as null and keep the last value set, and the
 * setters accept and store null.
 */
package com.alveno.frm.kernel.frontdata.report;

import java.math.BigDecimal;

/**
 * 资产营运分析所用的某年报表数据（单例），由 OperOperating 填入，Operating 读取
 */
public class FroDataOperating {

	private static FroDataOperating instance = new FroDataOperating();

	private BigDecimal accountPayable; // 应付账款

	private BigDecimal billNoteDue; // 应收票据

	private BigDecimal currMainBussCost; // 本年度主营业务成本

	private BigDecimal currYearDebtReceivable; // 本年度应收账款

	/**
	 * Operating divides by this in five ratios and uses it as the dividend in three turnover
	 * rates. Null makes all of those results null, and zero makes the five ratios 0.
	 */
	private BigDecimal currYearIncome; // 本年度主营业务收入

	private BigDecimal payBillNote; // 应付票据

	private BigDecimal shortTermBorrowing; // 短期借款

	/**
	 * Stocks feed the stock turnover divisor, the stock-to-income ratio and the operating assets
	 * sum, and that sum is used by two more ratios, so a null here makes all of them null.
	 */
	private BigDecimal stocks; // 存货

	private BigDecimal totalAssets; // 资产总计

	private String year; // 数据所属的年度，没有年度报表时为 null

	private FroDataOperating() {
	}

	public static FroDataOperating getInstance() {
		return instance;
	}

	public BigDecimal getAccountPayable() {
		return accountPayable;
	}

	public void setAccountPayable(BigDecimal accountPayable) {
		this.accountPayable = accountPayable;
	}

	public BigDecimal getBillNoteDue() {
		return billNoteDue;
	}

	public void setBillNoteDue(BigDecimal billNoteDue) {
		this.billNoteDue = billNoteDue;
	}

	public BigDecimal getCurrMainBussCost() {
		return currMainBussCost;
	}

	public void setCurrMainBussCost(BigDecimal currMainBussCost) {
		this.currMainBussCost = currMainBussCost;
	}

	public BigDecimal getCurrYearDebtReceivable() {
		return currYearDebtReceivable;
	}

	public void setCurrYearDebtReceivable(BigDecimal currYearDebtReceivable) {
		this.currYearDebtReceivable = currYearDebtReceivable;
	}

	public BigDecimal getCurrYearIncome() {
		return currYearIncome;
	}

	public void setCurrYearIncome(BigDecimal currYearIncome) {
		this.currYearIncome = currYearIncome;
	}

	public BigDecimal getPayBillNote() {
		return payBillNote;
	}

	public void setPayBillNote(BigDecimal payBillNote) {
		this.payBillNote = payBillNote;
	}

	public BigDecimal getShortTermBorrowing() {
		return shortTermBorrowing;
	}

	public void setShortTermBorrowing(BigDecimal shortTermBorrowing) {
		this.shortTermBorrowing = shortTermBorrowing;
	}

	public BigDecimal getStocks() {
		return stocks;
	}

	public void setStocks(BigDecimal stocks) {
		this.stocks = stocks;
	}

	public BigDecimal getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BigDecimal totalAssets) {
		this.totalAssets = totalAssets;
	}

	/**
	 * Operating passes this through unchanged as the year of its results.
	 */
	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
