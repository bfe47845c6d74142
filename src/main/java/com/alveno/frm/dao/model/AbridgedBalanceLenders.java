/*
 * A persistent bean for the liabilities and shareholders' equity side of one abridged balance
 * sheet: a long id and one BigDecimal per line item, each behind a plain getter and setter.
 * Subtotals and totals are ordinary stored fields that the caller fills in, since no method adds,
 * checks or balances anything. toString, equals and hashCode depend only on the id, so two objects
 * with the same id are interchangeable in sets and maps whatever their amounts hold.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 简要资产负债表（负债及股东权益）对象
 *  AbridgedBalanceLenders.java
 */

public class AbridgedBalanceLenders extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = 7559671235719589202L;

	/**
	 * Defaults to 0 as a primitive long. Every object whose id was never set therefore equals
	 * every other such object.
	 */
	private long id; // 简要资产负债表（负债及股东权益）的ID

	/**
	 * Amounts start null, setters accept null or any sign, and each value keeps the scale the
	 * caller gave it.
	 */
	private BigDecimal ablShorttermBorrow; // 短期借款

	private BigDecimal ablWithBills; // 应付票据

	private BigDecimal ablAccountsPayable; // 应付账款

	private BigDecimal ablAccountsReceivedInAdv; // 预收账款

	private BigDecimal ablSelCommodities; // 代销商品款

	private BigDecimal ablWages; // 应付工资

	private BigDecimal ablWithBenefits; // 应付福利费

	private BigDecimal ablWithDividends; // 应付股利

	private BigDecimal ablWithTaxes; // 应交税金

	private BigDecimal ablOtherContributionsShould; // 其他应交款

	private BigDecimal ablOtherPayables; // 其他应付款

	private BigDecimal ablPeopleCosts; // 预提费用

	private BigDecimal ablProjectedLiabilities; // 预计负债

	private BigDecimal ablLongtermDebtDueWithinOneYear; // 一年内到期的长期负债

	private BigDecimal ablOtherCurrentLiabilities; // 其他流动负债

	/**
	 * A stored subtotal, not a sum of the current-liability fields above; a change to any of those
	 * leaves it untouched.
	 */
	private BigDecimal ablTotalCurrentLiabilities; // 流动负债合计

	private BigDecimal ablLongtermBorrowing; // 长期借款

	private BigDecimal ablMeetBond; // 应付债券

	private BigDecimal ablLongtermReceivable; // 长期应付款

	private BigDecimal ablSpecialDues; // 专项应付款

	private BigDecimal ablHouseWorkingFund; // 住房周转金

	private BigDecimal ablOtherLongtermLiabilities; // 其他长期负债

	/**
	 * Likewise a plain field that is not derived from the long-term liability items.
	 */
	private BigDecimal ablTotalLongtermLiabilities; // 长期负债合计

	private BigDecimal ablDeferredTaxCredits; // 递延税款贷项

	/**
	 * The liability total is set by the caller and never compared with the two subtotals.
	 */
	private BigDecimal ablTotalLiabilities; // 负债合计

	private BigDecimal ablMinorityInterests; // 少数股东权益

	/**
	 * The first of the equity items; like the others, it does not feed ablShareholdersTogether
	 * automatically.
	 */
	private BigDecimal ablEquity; // 实收资本（股本）

	private BigDecimal ablCapitalSurplus; // 资本公积

	private BigDecimal ablSurplusReserve; // 盈余公积

	private BigDecimal ablStatutoryChest; // 法定公益金

	private BigDecimal ablNotRecognizedInvestmentLoss; // 未确认的投资损失

	private BigDecimal ablUndistributedProfits; // 未分配利润

	private BigDecimal ablForeignCurrencyConversionDifference; // 外币报表折算差额

	/**
	 * An unrecovered loss stored as given; whether it is positive or negative is left to the
	 * caller.
	 */
	private BigDecimal ablNoCoverAccuLossSub; // 未弥补亏损

	/**
	 * The equity total is kept as data and not recomputed from the equity fields above it.
	 */
	private BigDecimal ablShareholdersTogether; // 股东权益合计

	/**
	 * Nothing here links this object to an AbridgedBalance or compares this total with that
	 * class's abTotalAssets.
	 */
	private BigDecimal ablTotalLiabAndShareRights; // 负债及股东权益总计

	/**
	 * The single value behind equals, hashCode and toString.
	 */
	public long getId() {
		return this.id;
	}

	/**
	 * No validation; any long value, including 0 and negatives, is stored.
	 */
	public void setId(long argId) {
		this.id = argId;
	}

	/**
	 * Returns the stored BigDecimal reference, which callers cannot change because BigDecimal is
	 * immutable.
	 */
	public BigDecimal getAblShorttermBorrow() {
		return this.ablShorttermBorrow;
	}

	/**
	 * Stores the argument unchanged, with no null check or rounding.
	 */
	public void setAblShorttermBorrow(BigDecimal argAblShorttermBorrow) {
		this.ablShorttermBorrow = argAblShorttermBorrow;
	}

	public BigDecimal getAblWithBills() {
		return this.ablWithBills;
	}

	public void setAblWithBills(BigDecimal argAblWithBills) {
		this.ablWithBills = argAblWithBills;
	}

	public BigDecimal getAblAccountsPayable() {
		return this.ablAccountsPayable;
	}

	public void setAblAccountsPayable(BigDecimal argAblAccountsPayable) {
		this.ablAccountsPayable = argAblAccountsPayable;
	}

	public BigDecimal getAblAccountsReceivedInAdv() {
		return this.ablAccountsReceivedInAdv;
	}

	public void setAblAccountsReceivedInAdv(
			BigDecimal argAblAccountsReceivedInAdv) {
		this.ablAccountsReceivedInAdv = argAblAccountsReceivedInAdv;
	}

	public BigDecimal getAblSelCommodities() {
		return this.ablSelCommodities;
	}

	public void setAblSelCommodities(BigDecimal argAblSelCommodities) {
		this.ablSelCommodities = argAblSelCommodities;
	}

	public BigDecimal getAblWages() {
		return this.ablWages;
	}

	public void setAblWages(BigDecimal argAblWages) {
		this.ablWages = argAblWages;
	}

	public BigDecimal getAblWithBenefits() {
		return this.ablWithBenefits;
	}

	public void setAblWithBenefits(BigDecimal argAblWithBenefits) {
		this.ablWithBenefits = argAblWithBenefits;
	}

	public BigDecimal getAblWithDividends() {
		return this.ablWithDividends;
	}

	public void setAblWithDividends(BigDecimal argAblWithDividends) {
		this.ablWithDividends = argAblWithDividends;
	}

	public BigDecimal getAblWithTaxes() {
		return this.ablWithTaxes;
	}

	public void setAblWithTaxes(BigDecimal argAblWithTaxes) {
		this.ablWithTaxes = argAblWithTaxes;
	}

	public BigDecimal getAblOtherContributionsShould() {
		return this.ablOtherContributionsShould;
	}

	public void setAblOtherContributionsShould(
			BigDecimal argAblOtherContributionsShould) {
		this.ablOtherContributionsShould = argAblOtherContributionsShould;
	}

	public BigDecimal getAblOtherPayables() {
		return this.ablOtherPayables;
	}

	public void setAblOtherPayables(BigDecimal argAblOtherPayables) {
		this.ablOtherPayables = argAblOtherPayables;
	}

	public BigDecimal getAblPeopleCosts() {
		return this.ablPeopleCosts;
	}

	public void setAblPeopleCosts(BigDecimal argAblPeopleCosts) {
		this.ablPeopleCosts = argAblPeopleCosts;
	}

	public BigDecimal getAblProjectedLiabilities() {
		return this.ablProjectedLiabilities;
	}

	public void setAblProjectedLiabilities(
			BigDecimal argAblProjectedLiabilities) {
		this.ablProjectedLiabilities = argAblProjectedLiabilities;
	}

	public BigDecimal getAblLongtermDebtDueWithinOneYear() {
		return this.ablLongtermDebtDueWithinOneYear;
	}

	public void setAblLongtermDebtDueWithinOneYear(
			BigDecimal argAblLongtermDebtDueWithinOneYear) {
		this.ablLongtermDebtDueWithinOneYear = argAblLongtermDebtDueWithinOneYear;
	}

	public BigDecimal getAblOtherCurrentLiabilities() {
		return this.ablOtherCurrentLiabilities;
	}

	public void setAblOtherCurrentLiabilities(
			BigDecimal argAblOtherCurrentLiabilities) {
		this.ablOtherCurrentLiabilities = argAblOtherCurrentLiabilities;
	}

	public BigDecimal getAblTotalCurrentLiabilities() {
		return this.ablTotalCurrentLiabilities;
	}

	public void setAblTotalCurrentLiabilities(
			BigDecimal argAblTotalCurrentLiabilities) {
		this.ablTotalCurrentLiabilities = argAblTotalCurrentLiabilities;
	}

	public BigDecimal getAblLongtermBorrowing() {
		return this.ablLongtermBorrowing;
	}

	public void setAblLongtermBorrowing(BigDecimal argAblLongtermBorrowing) {
		this.ablLongtermBorrowing = argAblLongtermBorrowing;
	}

	public BigDecimal getAblMeetBond() {
		return this.ablMeetBond;
	}

	public void setAblMeetBond(BigDecimal argAblMeetBond) {
		this.ablMeetBond = argAblMeetBond;
	}

	public BigDecimal getAblLongtermReceivable() {
		return this.ablLongtermReceivable;
	}

	public void setAblLongtermReceivable(BigDecimal argAblLongtermReceivable) {
		this.ablLongtermReceivable = argAblLongtermReceivable;
	}

	public BigDecimal getAblSpecialDues() {
		return this.ablSpecialDues;
	}

	public void setAblSpecialDues(BigDecimal argAblSpecialDues) {
		this.ablSpecialDues = argAblSpecialDues;
	}

	public BigDecimal getAblHouseWorkingFund() {
		return this.ablHouseWorkingFund;
	}

	public void setAblHouseWorkingFund(BigDecimal argAblHouseWorkingFund) {
		this.ablHouseWorkingFund = argAblHouseWorkingFund;
	}

	public BigDecimal getAblOtherLongtermLiabilities() {
		return this.ablOtherLongtermLiabilities;
	}

	public void setAblOtherLongtermLiabilities(
			BigDecimal argAblOtherLongtermLiabilities) {
		this.ablOtherLongtermLiabilities = argAblOtherLongtermLiabilities;
	}

	public BigDecimal getAblTotalLongtermLiabilities() {
		return this.ablTotalLongtermLiabilities;
	}

	public void setAblTotalLongtermLiabilities(
			BigDecimal argAblTotalLongtermLiabilities) {
		this.ablTotalLongtermLiabilities = argAblTotalLongtermLiabilities;
	}

	public BigDecimal getAblDeferredTaxCredits() {
		return this.ablDeferredTaxCredits;
	}

	public void setAblDeferredTaxCredits(BigDecimal argAblDeferredTaxCredits) {
		this.ablDeferredTaxCredits = argAblDeferredTaxCredits;
	}

	public BigDecimal getAblTotalLiabilities() {
		return this.ablTotalLiabilities;
	}

	/**
	 * Writes only this field; the subtotals above are not re-summed.
	 */
	public void setAblTotalLiabilities(BigDecimal argAblTotalLiabilities) {
		this.ablTotalLiabilities = argAblTotalLiabilities;
	}

	public BigDecimal getAblMinorityInterests() {
		return this.ablMinorityInterests;
	}

	public void setAblMinorityInterests(BigDecimal argAblMinorityInterests) {
		this.ablMinorityInterests = argAblMinorityInterests;
	}

	public BigDecimal getAblEquity() {
		return this.ablEquity;
	}

	public void setAblEquity(BigDecimal argAblEquity) {
		this.ablEquity = argAblEquity;
	}

	public BigDecimal getAblCapitalSurplus() {
		return this.ablCapitalSurplus;
	}

	public void setAblCapitalSurplus(BigDecimal argAblCapitalSurplus) {
		this.ablCapitalSurplus = argAblCapitalSurplus;
	}

	public BigDecimal getAblSurplusReserve() {
		return this.ablSurplusReserve;
	}

	public void setAblSurplusReserve(BigDecimal argAblSurplusReserve) {
		this.ablSurplusReserve = argAblSurplusReserve;
	}

	public BigDecimal getAblStatutoryChest() {
		return this.ablStatutoryChest;
	}

	public void setAblStatutoryChest(BigDecimal argAblStatutoryChest) {
		this.ablStatutoryChest = argAblStatutoryChest;
	}

	public BigDecimal getAblNotRecognizedInvestmentLoss() {
		return this.ablNotRecognizedInvestmentLoss;
	}

	public void setAblNotRecognizedInvestmentLoss(
			BigDecimal argAblNotRecognizedInvestmentLoss) {
		this.ablNotRecognizedInvestmentLoss = argAblNotRecognizedInvestmentLoss;
	}

	public BigDecimal getAblUndistributedProfits() {
		return this.ablUndistributedProfits;
	}

	public void setAblUndistributedProfits(
			BigDecimal argAblUndistributedProfits) {
		this.ablUndistributedProfits = argAblUndistributedProfits;
	}

	public BigDecimal getAblForeignCurrencyConversionDifference() {
		return this.ablForeignCurrencyConversionDifference;
	}

	public void setAblForeignCurrencyConversionDifference(
			BigDecimal argAblForeignCurrencyConversionDifference) {
		this.ablForeignCurrencyConversionDifference = argAblForeignCurrencyConversionDifference;
	}

	public BigDecimal getAblNoCoverAccuLossSub() {
		return this.ablNoCoverAccuLossSub;
	}

	/**
	 * Accepts null or any sign without checking.
	 */
	public void setAblNoCoverAccuLossSub(BigDecimal argAblNoCoverAccuLossSub) {
		this.ablNoCoverAccuLossSub = argAblNoCoverAccuLossSub;
	}

	/**
	 * Returns the stored equity total, not a sum of the equity fields above.
	 */
	public BigDecimal getAblShareholdersTogether() {
		return this.ablShareholdersTogether;
	}

	public void setAblShareholdersTogether(
			BigDecimal argAblShareholdersTogether) {
		this.ablShareholdersTogether = argAblShareholdersTogether;
	}

	/**
	 * Returns the stored grand total unchanged, or null before it is set.
	 */
	public BigDecimal getAblTotalLiabAndShareRights() {
		return this.ablTotalLiabAndShareRights;
	}

	public void setAblTotalLiabAndShareRights(
			BigDecimal argAblTotalLiabAndShareRights) {
		this.ablTotalLiabAndShareRights = argAblTotalLiabAndShareRights;
	}

	/**
	 * Only the id is printed, so the output never shows an amount.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	public boolean equals(Object other) {
		// Null and unrelated types give false, and a subclass instance with an equal id gives
		// true.
		if (!(other instanceof AbridgedBalanceLenders))
			return false;
		AbridgedBalanceLenders castOther = (AbridgedBalanceLenders) other;
		// Amounts are ignored, so only the two ids decide the result.
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	/**
	 * Consistent with equals because it hashes only the id. With HashCodeBuilder's defaults, id 12
	 * gives 17 * 37 + 12 = 641.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
