/*
 * Holds one profit and profit-distribution statement as a flat set of BigDecimal amounts plus an
 * id, running from main operating income through operating, gross and net profit to the
 * distributable amounts and the closing undistributed profit. Every amount is a separate private
 * field with a plain getter and setter; nothing sums, checks or derives one line from another, so
 * the statement is only as consistent as the code that fills it. Unset amounts remain null.
 * equals, hashCode and toString use only id, so no amount takes part in comparisons or log output.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 利润及利润分配表对象
 *  Profit.java
 */

public class Profit extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = -6724625754411290495L;

	/**
	 * Primitive long, so it is 0 until setId is called; this is the only value read by equals,
	 * hashCode and toString.
	 */
	private long id; // 利润及利润分配表的ID

	/**
	 * The income-statement section starts here; these fields are independent stores, so setting
	 * income and costs leaves prMainBusinessProfit unchanged and callers must set it themselves.
	 */
	private BigDecimal prMainOperatingIncome; // 主营业务收入

	private BigDecimal prMainOperationalCosts; // 主营业务成本

	private BigDecimal prAdditionalBusinessTaxesAndPrices; // 主营业务税金及附加

	/**
	 * Not recomputed from prMainOperatingIncome, prMainOperationalCosts or
	 * prAdditionalBusinessTaxesAndPrices; it is whatever the last setter call stored, possibly
	 * null.
	 */
	private BigDecimal prMainBusinessProfit; // 主营业务利润

	private BigDecimal prOtherBusinessProfit; // 其他业务利润

	/**
	 * Held as its own line; nothing here folds it into prOperatingProfits or any other total.
	 */
	private BigDecimal prInveLossesDownPrice; // 存货跌价损失

	private BigDecimal prOperatingCosts; // 营业费用

	private BigDecimal prManagementCosts; // 管理费用

	private BigDecimal prFinancialCosts; // 财务费用

	/**
	 * Kept beside prFinancialCosts as its own field; the class does not tie the two together, so
	 * one can be set while the other stays null.
	 */
	private BigDecimal prInterestPayments; // 利息支出

	private BigDecimal prOtherCosts; // 其他费用

	/**
	 * Stored as given; nothing adds prMainBusinessProfit and prOtherBusinessProfit or subtracts
	 * the expense lines to reach it.
	 */
	private BigDecimal prOperatingProfits; // 营业利润

	private BigDecimal prInvestmentIncome; // 投资收益

	private BigDecimal prIncomeSubsidies; // 补贴收入

	private BigDecimal prBusinessIncome; // 营业外收入

	private BigDecimal prOperatingExpenditure; // 营业外支出

	/**
	 * Like the other totals, set directly rather than built from prOperatingProfits,
	 * prInvestmentIncome, prIncomeSubsidies and the non-operating lines.
	 */
	private BigDecimal prGrossProfit; // 利润总额

	private BigDecimal prIncomeTax; // 所得税

	/**
	 * Like prNotRecognizedInvestmentLoss and prOtherGrossProfit below, an adjustment between gross
	 * and net profit that the class only stores; no sign is enforced, and the setter takes
	 * negative or positive amounts alike.
	 */
	private BigDecimal prMinorityShareholdersOr; // 少数股东损益

	private BigDecimal prNotRecognizedInvestmentLoss; // 未确认的投资损失

	private BigDecimal prOtherGrossProfit; // 影响净利润的其他项目

	/**
	 * Not derived from prGrossProfit and prIncomeTax; a caller that changes either must set this
	 * value too if the statement is to stay consistent.
	 */
	private BigDecimal prNetProfit; // 净利润

	/**
	 * Start of the distribution section, which the class treats like every other field: amounts
	 * are stored independently and may be null.
	 */
	private BigDecimal prEarlyUndistributedProfits; // 年初未分配利润

	private BigDecimal prSurplusReserveFundIntoFew; // 盈余公积补亏

	private BigDecimal prTransferredToOther; // 其他转入

	private BigDecimal prReTUndProRegCapRed; // 减少注册资本转回的未分配利润

	private BigDecimal prAssCompSponPro; // 关联企业资助转入的利润

	/**
	 * Stored independently like the other transfer-in lines; none of them is added into
	 * prTheProAvaiForDis by this class.
	 */
	private BigDecimal prUnProIntoForeiCurrPoor; // 外币折算差额转入未分配利润

	private BigDecimal prOtherNotProfit; // 其他调整项目

	/**
	 * Kept as its own value rather than computed from prNetProfit, prEarlyUndistributedProfits and
	 * the transfer-in lines above.
	 */
	private BigDecimal prTheProAvaiForDis; // 可供分配的利润

	private BigDecimal prFromTheStaSurRe; // 提取法定盈余公积

	private BigDecimal prFromTheStatChest; // 提取法定公益金

	private BigDecimal prWorkFukFuAwa; // 提取职工奖励及福利基金

	private BigDecimal prFromCapRerForExc; // 提取资本公积转增

	private BigDecimal prFroTResFund; // 提取储备基金

	private BigDecimal prExtEntDevelFund; // 提取企业发展基金

	/**
	 * prReInPro and prMerIncUnPro are plain stored amounts, read by nothing else in this class.
	 */
	private BigDecimal prReInPro; // 利润归还投资

	private BigDecimal prMerIncUnPro; // 单项留用的利润

	private BigDecimal prOthProAvailForDis; // 其他可供分配利润项目

	/**
	 * Stored directly; the reserve and fund withdrawals above are not subtracted from
	 * prTheProAvaiForDis to produce it.
	 */
	private BigDecimal prForDisOfProShar; // 可供股东分配的利润

	private BigDecimal prDivPreShares; // 应付优先股股利

	private BigDecimal prSurRreFunFroArb; // 提取任意盈余公积

	/**
	 * Dividend lines such as this one and prDivPreShares are not subtracted from prForDisOfProShar
	 * here; each holds only what was set.
	 */
	private BigDecimal prMeetOrdDiv; // 应付普通股股利

	private BigDecimal prTraOrdEqDiv; // 转作股本的普通股股利

	private BigDecimal prCovAccLos; // 弥补以前年度亏损

	private BigDecimal prOtherDisProSha; // 其他股东利润分配

	/**
	 * The closing figure of the statement, again stored as given rather than computed from the
	 * dividend and appropriation lines.
	 */
	private BigDecimal prUndPro; // 未分配利润

	public long getId() {
		return this.id;
	}

	public void setId(long argId) {
		this.id = argId;
	}

	/**
	 * Getters return the stored reference, or null when the setter was never called; callers doing
	 * arithmetic such as add or subtract on the result must check for null first or get a
	 * NullPointerException.
	 */
	public BigDecimal getPrMainOperatingIncome() {
		return this.prMainOperatingIncome;
	}

	/**
	 * Setters accept any value, including null and negative amounts, with no scale or rounding
	 * applied; a value such as 1.50 keeps its scale of 2.
	 */
	public void setPrMainOperatingIncome(BigDecimal argPrMainOperatingIncome) {
		this.prMainOperatingIncome = argPrMainOperatingIncome;
	}

	public BigDecimal getPrMainOperationalCosts() {
		return this.prMainOperationalCosts;
	}

	public void setPrMainOperationalCosts(
			BigDecimal argPrMainOperationalCosts) {
		this.prMainOperationalCosts = argPrMainOperationalCosts;
	}

	public BigDecimal getPrAdditionalBusinessTaxesAndPrices() {
		return this.prAdditionalBusinessTaxesAndPrices;
	}

	public void setPrAdditionalBusinessTaxesAndPrices(
			BigDecimal argPrAdditionalBusinessTaxesAndPrices) {
		this.prAdditionalBusinessTaxesAndPrices = argPrAdditionalBusinessTaxesAndPrices;
	}

	public BigDecimal getPrMainBusinessProfit() {
		return this.prMainBusinessProfit;
	}

	public void setPrMainBusinessProfit(BigDecimal argPrMainBusinessProfit) {
		this.prMainBusinessProfit = argPrMainBusinessProfit;
	}

	public BigDecimal getPrOtherBusinessProfit() {
		return this.prOtherBusinessProfit;
	}

	public void setPrOtherBusinessProfit(BigDecimal argPrOtherBusinessProfit) {
		this.prOtherBusinessProfit = argPrOtherBusinessProfit;
	}

	public BigDecimal getPrInveLossesDownPrice() {
		return this.prInveLossesDownPrice;
	}

	public void setPrInveLossesDownPrice(BigDecimal argPrInveLossesDownPrice) {
		this.prInveLossesDownPrice = argPrInveLossesDownPrice;
	}

	public BigDecimal getPrOperatingCosts() {
		return this.prOperatingCosts;
	}

	public void setPrOperatingCosts(BigDecimal argPrOperatingCosts) {
		this.prOperatingCosts = argPrOperatingCosts;
	}

	public BigDecimal getPrManagementCosts() {
		return this.prManagementCosts;
	}

	public void setPrManagementCosts(BigDecimal argPrManagementCosts) {
		this.prManagementCosts = argPrManagementCosts;
	}

	public BigDecimal getPrFinancialCosts() {
		return this.prFinancialCosts;
	}

	public void setPrFinancialCosts(BigDecimal argPrFinancialCosts) {
		this.prFinancialCosts = argPrFinancialCosts;
	}

	public BigDecimal getPrInterestPayments() {
		return this.prInterestPayments;
	}

	public void setPrInterestPayments(BigDecimal argPrInterestPayments) {
		this.prInterestPayments = argPrInterestPayments;
	}

	public BigDecimal getPrOtherCosts() {
		return this.prOtherCosts;
	}

	public void setPrOtherCosts(BigDecimal argPrOtherCosts) {
		this.prOtherCosts = argPrOtherCosts;
	}

	public BigDecimal getPrOperatingProfits() {
		return this.prOperatingProfits;
	}

	public void setPrOperatingProfits(BigDecimal argPrOperatingProfits) {
		this.prOperatingProfits = argPrOperatingProfits;
	}

	public BigDecimal getPrInvestmentIncome() {
		return this.prInvestmentIncome;
	}

	public void setPrInvestmentIncome(BigDecimal argPrInvestmentIncome) {
		this.prInvestmentIncome = argPrInvestmentIncome;
	}

	public BigDecimal getPrIncomeSubsidies() {
		return this.prIncomeSubsidies;
	}

	public void setPrIncomeSubsidies(BigDecimal argPrIncomeSubsidies) {
		this.prIncomeSubsidies = argPrIncomeSubsidies;
	}

	public BigDecimal getPrBusinessIncome() {
		return this.prBusinessIncome;
	}

	public void setPrBusinessIncome(BigDecimal argPrBusinessIncome) {
		this.prBusinessIncome = argPrBusinessIncome;
	}

	public BigDecimal getPrOperatingExpenditure() {
		return this.prOperatingExpenditure;
	}

	public void setPrOperatingExpenditure(
			BigDecimal argPrOperatingExpenditure) {
		this.prOperatingExpenditure = argPrOperatingExpenditure;
	}

	public BigDecimal getPrGrossProfit() {
		return this.prGrossProfit;
	}

	public void setPrGrossProfit(BigDecimal argPrGrossProfit) {
		this.prGrossProfit = argPrGrossProfit;
	}

	public BigDecimal getPrIncomeTax() {
		return this.prIncomeTax;
	}

	public void setPrIncomeTax(BigDecimal argPrIncomeTax) {
		this.prIncomeTax = argPrIncomeTax;
	}

	public BigDecimal getPrMinorityShareholdersOr() {
		return this.prMinorityShareholdersOr;
	}

	public void setPrMinorityShareholdersOr(
			BigDecimal argPrMinorityShareholdersOr) {
		this.prMinorityShareholdersOr = argPrMinorityShareholdersOr;
	}

	public BigDecimal getPrNotRecognizedInvestmentLoss() {
		return this.prNotRecognizedInvestmentLoss;
	}

	public void setPrNotRecognizedInvestmentLoss(
			BigDecimal argPrNotRecognizedInvestmentLoss) {
		this.prNotRecognizedInvestmentLoss = argPrNotRecognizedInvestmentLoss;
	}

	public BigDecimal getPrOtherGrossProfit() {
		return this.prOtherGrossProfit;
	}

	public void setPrOtherGrossProfit(BigDecimal argPrOtherGrossProfit) {
		this.prOtherGrossProfit = argPrOtherGrossProfit;
	}

	public BigDecimal getPrNetProfit() {
		return this.prNetProfit;
	}

	public void setPrNetProfit(BigDecimal argPrNetProfit) {
		this.prNetProfit = argPrNetProfit;
	}

	public BigDecimal getPrEarlyUndistributedProfits() {
		return this.prEarlyUndistributedProfits;
	}

	public void setPrEarlyUndistributedProfits(
			BigDecimal argPrEarlyUndistributedProfits) {
		this.prEarlyUndistributedProfits = argPrEarlyUndistributedProfits;
	}

	public BigDecimal getPrSurplusReserveFundIntoFew() {
		return this.prSurplusReserveFundIntoFew;
	}

	public void setPrSurplusReserveFundIntoFew(
			BigDecimal argPrSurplusReserveFundIntoFew) {
		this.prSurplusReserveFundIntoFew = argPrSurplusReserveFundIntoFew;
	}

	public BigDecimal getPrTransferredToOther() {
		return this.prTransferredToOther;
	}

	public void setPrTransferredToOther(BigDecimal argPrTransferredToOther) {
		this.prTransferredToOther = argPrTransferredToOther;
	}

	public BigDecimal getPrReTUndProRegCapRed() {
		return this.prReTUndProRegCapRed;
	}

	public void setPrReTUndProRegCapRed(BigDecimal argPrReTUndProRegCapRed) {
		this.prReTUndProRegCapRed = argPrReTUndProRegCapRed;
	}

	public BigDecimal getPrAssCompSponPro() {
		return this.prAssCompSponPro;
	}

	public void setPrAssCompSponPro(BigDecimal argPrAssCompSponPro) {
		this.prAssCompSponPro = argPrAssCompSponPro;
	}

	public BigDecimal getPrUnProIntoForeiCurrPoor() {
		return this.prUnProIntoForeiCurrPoor;
	}

	public void setPrUnProIntoForeiCurrPoor(
			BigDecimal argPrUnProIntoForeiCurrPoor) {
		this.prUnProIntoForeiCurrPoor = argPrUnProIntoForeiCurrPoor;
	}

	public BigDecimal getPrOtherNotProfit() {
		return this.prOtherNotProfit;
	}

	public void setPrOtherNotProfit(BigDecimal argPrOtherNotProfit) {
		this.prOtherNotProfit = argPrOtherNotProfit;
	}

	public BigDecimal getPrTheProAvaiForDis() {
		return this.prTheProAvaiForDis;
	}

	public void setPrTheProAvaiForDis(BigDecimal argPrTheProAvaiForDis) {
		this.prTheProAvaiForDis = argPrTheProAvaiForDis;
	}

	public BigDecimal getPrFromTheStaSurRe() {
		return this.prFromTheStaSurRe;
	}

	public void setPrFromTheStaSurRe(BigDecimal argPrFromTheStaSurRe) {
		this.prFromTheStaSurRe = argPrFromTheStaSurRe;
	}

	public BigDecimal getPrFromTheStatChest() {
		return this.prFromTheStatChest;
	}

	public void setPrFromTheStatChest(BigDecimal argPrFromTheStatChest) {
		this.prFromTheStatChest = argPrFromTheStatChest;
	}

	public BigDecimal getPrWorkFukFuAwa() {
		return this.prWorkFukFuAwa;
	}

	public void setPrWorkFukFuAwa(BigDecimal argPrWorkFukFuAwa) {
		this.prWorkFukFuAwa = argPrWorkFukFuAwa;
	}

	public BigDecimal getPrFromCapRerForExc() {
		return this.prFromCapRerForExc;
	}

	public void setPrFromCapRerForExc(BigDecimal argPrFromCapRerForExc) {
		this.prFromCapRerForExc = argPrFromCapRerForExc;
	}

	public BigDecimal getPrFroTResFund() {
		return this.prFroTResFund;
	}

	public void setPrFroTResFund(BigDecimal argPrFroTResFund) {
		this.prFroTResFund = argPrFroTResFund;
	}

	public BigDecimal getPrExtEntDevelFund() {
		return this.prExtEntDevelFund;
	}

	public void setPrExtEntDevelFund(BigDecimal argPrExtEntDevelFund) {
		this.prExtEntDevelFund = argPrExtEntDevelFund;
	}

	public BigDecimal getPrReInPro() {
		return this.prReInPro;
	}

	public void setPrReInPro(BigDecimal argPrReInPro) {
		this.prReInPro = argPrReInPro;
	}

	public BigDecimal getPrMerIncUnPro() {
		return this.prMerIncUnPro;
	}

	public void setPrMerIncUnPro(BigDecimal argPrMerIncUnPro) {
		this.prMerIncUnPro = argPrMerIncUnPro;
	}

	public BigDecimal getPrOthProAvailForDis() {
		return this.prOthProAvailForDis;
	}

	public void setPrOthProAvailForDis(BigDecimal argPrOthProAvailForDis) {
		this.prOthProAvailForDis = argPrOthProAvailForDis;
	}

	public BigDecimal getPrForDisOfProShar() {
		return this.prForDisOfProShar;
	}

	public void setPrForDisOfProShar(BigDecimal argPrForDisOfProShar) {
		this.prForDisOfProShar = argPrForDisOfProShar;
	}

	public BigDecimal getPrDivPreShares() {
		return this.prDivPreShares;
	}

	public void setPrDivPreShares(BigDecimal argPrDivPreShares) {
		this.prDivPreShares = argPrDivPreShares;
	}

	public BigDecimal getPrSurRreFunFroArb() {
		return this.prSurRreFunFroArb;
	}

	public void setPrSurRreFunFroArb(BigDecimal argPrSurRreFunFroArb) {
		this.prSurRreFunFroArb = argPrSurRreFunFroArb;
	}

	public BigDecimal getPrMeetOrdDiv() {
		return this.prMeetOrdDiv;
	}

	public void setPrMeetOrdDiv(BigDecimal argPrMeetOrdDiv) {
		this.prMeetOrdDiv = argPrMeetOrdDiv;
	}

	public BigDecimal getPrTraOrdEqDiv() {
		return this.prTraOrdEqDiv;
	}

	public void setPrTraOrdEqDiv(BigDecimal argPrTraOrdEqDiv) {
		this.prTraOrdEqDiv = argPrTraOrdEqDiv;
	}

	public BigDecimal getPrCovAccLos() {
		return this.prCovAccLos;
	}

	public void setPrCovAccLos(BigDecimal argPrCovAccLos) {
		this.prCovAccLos = argPrCovAccLos;
	}

	public BigDecimal getPrOtherDisProSha() {
		return this.prOtherDisProSha;
	}

	public void setPrOtherDisProSha(BigDecimal argPrOtherDisProSha) {
		this.prOtherDisProSha = argPrOtherDisProSha;
	}

	public BigDecimal getPrUndPro() {
		return this.prUndPro;
	}

	public void setPrUndPro(BigDecimal argPrUndPro) {
		this.prUndPro = argPrUndPro;
	}

	/**
	 * Prints only the id, so logging a Profit never shows its amounts.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	/**
	 * Two statements with the same id are equal even if every amount differs; amounts are never
	 * compared, so BigDecimal scale differences such as 2.0 versus 2.00 cannot matter here.
	 * Unsaved statements all have id 0 and compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Profit))
			return false;
		Profit castOther = (Profit) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	/**
	 * Derived from id only so it agrees with equals; changing id after adding the object to a
	 * HashSet or as a HashMap key leaves it in the bucket for the old id.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
