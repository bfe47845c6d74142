/*
 * A persistent bean for the asset side of one abridged balance sheet: a long id plus one
 * BigDecimal per line item, each reached only through its own getter and setter. No method
 * computes, checks or cross-foots the amounts, so subtotals and totals are stored exactly as set,
 * like any other field. Identity rests on the id alone, because toString, equals and hashCode read
 * only getId. The amounts never affect equality or hashing, so an object changed after being put
 * in a HashSet stays findable as long as its id is unchanged.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 简要资产负债表（资产）对象
 *  AbridgedBalance.java
 */

public class AbridgedBalance extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = -7653507098585928485L;

	/**
	 * A primitive long, so a new object starts at 0 rather than null. Until setId is called, any
	 * two fresh AbridgedBalance objects are equal and share a hash code.
	 */
	private long id; // 简要资产负债表（资产）的ID

	/**
	 * Every amount field starts null and every setter accepts null, so readers must handle a
	 * missing value. BigDecimal keeps the exact scale it was given, so 10 and 10.00 stay distinct
	 * representations.
	 */
	private BigDecimal abCurrFund; // 货币资金

	private BigDecimal abShortInvest; // 短期投资

	/**
	 * This reserve is kept as its own figure, and its sign is whatever the caller set, since no
	 * setter checks for negatives.
	 */
	private BigDecimal abShortInvestDepreciatePre; // 短期投资跌价准备

	/**
	 * A net figure held as its own field; setting the gross amount or the reserve above does not
	 * change it.
	 */
	private BigDecimal abShortInvestPurFund; // 短期投资净额

	private BigDecimal abEarnBill; // 应收票据

	private BigDecimal abEarnStockBenefit; // 应收股利

	private BigDecimal abEarnBehalf; // 应收利息

	private BigDecimal abEarnCash; // 应收账款

	private BigDecimal abEarnBadCurrPre; // 坏账准备

	/**
	 * Also stored independently: changing abEarnCash or abEarnBadCurrPre leaves this value as it
	 * was last set.
	 */
	private BigDecimal abEarnCurrPurSum; // 应收账款净额

	private BigDecimal abEarnOthCash; // 其他应收款

	private BigDecimal abEarnPrePayCash; // 预付账款

	private BigDecimal abEarnAddCash; // 应收补贴款

	private BigDecimal abLeaveGoods; // 存货

	private BigDecimal abLeaveGoodsDownPre; // 存货跌价准备

	/**
	 * As with the other net fields, nothing here ties this value to abLeaveGoods and
	 * abLeaveGoodsDownPre, so a caller that changes either must set this one itself.
	 */
	private BigDecimal abLeaveGoodsPurCash; // 存货净额

	private BigDecimal abApportionedCosts; // 待摊费用

	private BigDecimal abOneyearInvestmentClaims; // 一年内到期的长期债权投资

	private BigDecimal abWaitAssetsNetLoss; // 待处理流动资产净损失

	private BigDecimal abOtherAssets; // 其他流动资产

	/**
	 * A subtotal kept as plain data. The bean never sums the current-asset fields above, so
	 * keeping it consistent is left to whoever fills the object.
	 */
	private BigDecimal abTotalCurrentAssets; // 流动资产合计

	private BigDecimal abLongtermEquityInvestment; // 长期股权投资

	private BigDecimal abLongtermDebtInvestments; // 长期债权投资

	private BigDecimal abOtherLongtermInvestment; // 其他长期投资

	private BigDecimal abTotalLongtermInvestment; // 长期投资合计

	/**
	 * This reserve is kept apart from the total above, and nothing subtracts it automatically.
	 */
	private BigDecimal abLongtermInvestmentLossTo; // 长期投资减值准备

	/**
	 * Not derived from abTotalLongtermInvestment and abLongtermInvestmentLossTo; the caller sets
	 * it directly.
	 */
	private BigDecimal abNetLongtermInvestment; // 长期投资净额

	private BigDecimal abFixedAssetsHavingAnOriginal; // 固定资产原价

	private BigDecimal abAccumulatedDepreciation; // 累计折旧

	/**
	 * This field and abNetFixedAssetsCash below are two separate net values, both stored as given,
	 * and neither setter touches the other.
	 */
	private BigDecimal abNetFixedAssets; // 固定资产净值

	private BigDecimal abFixedAssetsDepreciationReady; // 固定资产减值准备

	private BigDecimal abNetFixedAssetsCash; // 固定资产净额

	private BigDecimal abEngineeringMaterials; // 工程物资

	private BigDecimal abInBuildingWorks; // 在建工程

	private BigDecimal abProjectsInPayFor; // 在建工程减值准备

	private BigDecimal abProjectsInTheNet; // 在建工程净额

	private BigDecimal abFixedAssetLiquidation; // 固定资产清理

	private BigDecimal abPendingFixedAssetsNetLoss; // 待处理固定资产净损失

	/**
	 * A fixed-asset total, stored as supplied and not recomputed from the fixed-asset fields
	 * above.
	 */
	private BigDecimal abTotalFixedAssets; // 固定资产合计

	private BigDecimal abIntangibles; // 无形资产

	private BigDecimal abDeferredAssets; // 递延资产

	private BigDecimal abStartUp; // 开办费

	private BigDecimal abLongtermCostOfFunds; // 长期待摊费用

	private BigDecimal abOtherLongtermAssets; // 其他长期资产

	/**
	 * This subtotal is filled in by the caller, like every other total in this class.
	 */
	private BigDecimal abIntaAssAndOthAssToge; // 无形资产及其他资产合计

	private BigDecimal abDeferredTaxDebits; // 递延税款借项

	/**
	 * The grand total of the asset side. Nothing in the class checks it against the subtotals or
	 * against any figure on another object.
	 */
	private BigDecimal abTotalAssets; // 资产总计

	/**
	 * This is the value that equals, hashCode and toString use. Changing it on an object already
	 * in a hash-based collection leaves that object under its old hash bucket.
	 */
	public long getId() {
		return this.id;
	}

	/**
	 * There is no range check, so negative ids and 0 are accepted as they are.
	 */
	public void setId(long argId) {
		this.id = argId;
	}

	/**
	 * Returns the stored reference itself; BigDecimal is immutable, so callers cannot alter the
	 * field through it.
	 */
	public BigDecimal getAbCurrFund() {
		return this.abCurrFund;
	}

	/**
	 * Stores the argument as given, null included, with no rounding or scale change.
	 */
	public void setAbCurrFund(BigDecimal argAbCurrFund) {
		this.abCurrFund = argAbCurrFund;
	}

	public BigDecimal getAbShortInvest() {
		return this.abShortInvest;
	}

	public void setAbShortInvest(BigDecimal argAbShortInvest) {
		this.abShortInvest = argAbShortInvest;
	}

	public BigDecimal getAbShortInvestDepreciatePre() {
		return this.abShortInvestDepreciatePre;
	}

	public void setAbShortInvestDepreciatePre(
			BigDecimal argAbShortInvestDepreciatePre) {
		this.abShortInvestDepreciatePre = argAbShortInvestDepreciatePre;
	}

	public BigDecimal getAbShortInvestPurFund() {
		return this.abShortInvestPurFund;
	}

	public void setAbShortInvestPurFund(BigDecimal argAbShortInvestPurFund) {
		this.abShortInvestPurFund = argAbShortInvestPurFund;
	}

	public BigDecimal getAbEarnBill() {
		return this.abEarnBill;
	}

	public void setAbEarnBill(BigDecimal argAbEarnBill) {
		this.abEarnBill = argAbEarnBill;
	}

	public BigDecimal getAbEarnStockBenefit() {
		return this.abEarnStockBenefit;
	}

	public void setAbEarnStockBenefit(BigDecimal argAbEarnStockBenefit) {
		this.abEarnStockBenefit = argAbEarnStockBenefit;
	}

	public BigDecimal getAbEarnBehalf() {
		return this.abEarnBehalf;
	}

	public void setAbEarnBehalf(BigDecimal argAbEarnBehalf) {
		this.abEarnBehalf = argAbEarnBehalf;
	}

	public BigDecimal getAbEarnCash() {
		return this.abEarnCash;
	}

	public void setAbEarnCash(BigDecimal argAbEarnCash) {
		this.abEarnCash = argAbEarnCash;
	}

	public BigDecimal getAbEarnBadCurrPre() {
		return this.abEarnBadCurrPre;
	}

	public void setAbEarnBadCurrPre(BigDecimal argAbEarnBadCurrPre) {
		this.abEarnBadCurrPre = argAbEarnBadCurrPre;
	}

	public BigDecimal getAbEarnCurrPurSum() {
		return this.abEarnCurrPurSum;
	}

	public void setAbEarnCurrPurSum(BigDecimal argAbEarnCurrPurSum) {
		this.abEarnCurrPurSum = argAbEarnCurrPurSum;
	}

	public BigDecimal getAbEarnOthCash() {
		return this.abEarnOthCash;
	}

	public void setAbEarnOthCash(BigDecimal argAbEarnOthCash) {
		this.abEarnOthCash = argAbEarnOthCash;
	}

	public BigDecimal getAbEarnPrePayCash() {
		return this.abEarnPrePayCash;
	}

	public void setAbEarnPrePayCash(BigDecimal argAbEarnPrePayCash) {
		this.abEarnPrePayCash = argAbEarnPrePayCash;
	}

	public BigDecimal getAbEarnAddCash() {
		return this.abEarnAddCash;
	}

	public void setAbEarnAddCash(BigDecimal argAbEarnAddCash) {
		this.abEarnAddCash = argAbEarnAddCash;
	}

	public BigDecimal getAbLeaveGoods() {
		return this.abLeaveGoods;
	}

	public void setAbLeaveGoods(BigDecimal argAbLeaveGoods) {
		this.abLeaveGoods = argAbLeaveGoods;
	}

	public BigDecimal getAbLeaveGoodsDownPre() {
		return this.abLeaveGoodsDownPre;
	}

	public void setAbLeaveGoodsDownPre(BigDecimal argAbLeaveGoodsDownPre) {
		this.abLeaveGoodsDownPre = argAbLeaveGoodsDownPre;
	}

	public BigDecimal getAbLeaveGoodsPurCash() {
		return this.abLeaveGoodsPurCash;
	}

	public void setAbLeaveGoodsPurCash(BigDecimal argAbLeaveGoodsPurCash) {
		this.abLeaveGoodsPurCash = argAbLeaveGoodsPurCash;
	}

	public BigDecimal getAbApportionedCosts() {
		return this.abApportionedCosts;
	}

	public void setAbApportionedCosts(BigDecimal argAbApportionedCosts) {
		this.abApportionedCosts = argAbApportionedCosts;
	}

	public BigDecimal getAbOneyearInvestmentClaims() {
		return this.abOneyearInvestmentClaims;
	}

	public void setAbOneyearInvestmentClaims(
			BigDecimal argAbOneyearInvestmentClaims) {
		this.abOneyearInvestmentClaims = argAbOneyearInvestmentClaims;
	}

	public BigDecimal getAbWaitAssetsNetLoss() {
		return this.abWaitAssetsNetLoss;
	}

	public void setAbWaitAssetsNetLoss(BigDecimal argAbWaitAssetsNetLoss) {
		this.abWaitAssetsNetLoss = argAbWaitAssetsNetLoss;
	}

	public BigDecimal getAbOtherAssets() {
		return this.abOtherAssets;
	}

	public void setAbOtherAssets(BigDecimal argAbOtherAssets) {
		this.abOtherAssets = argAbOtherAssets;
	}

	/**
	 * Returns the last value set, or null if none was ever set; the total is not summed on demand.
	 */
	public BigDecimal getAbTotalCurrentAssets() {
		return this.abTotalCurrentAssets;
	}

	/**
	 * Overwrites the stored subtotal only; no other field is updated to match.
	 */
	public void setAbTotalCurrentAssets(BigDecimal argAbTotalCurrentAssets) {
		this.abTotalCurrentAssets = argAbTotalCurrentAssets;
	}

	public BigDecimal getAbLongtermEquityInvestment() {
		return this.abLongtermEquityInvestment;
	}

	public void setAbLongtermEquityInvestment(
			BigDecimal argAbLongtermEquityInvestment) {
		this.abLongtermEquityInvestment = argAbLongtermEquityInvestment;
	}

	public BigDecimal getAbLongtermDebtInvestments() {
		return this.abLongtermDebtInvestments;
	}

	public void setAbLongtermDebtInvestments(
			BigDecimal argAbLongtermDebtInvestments) {
		this.abLongtermDebtInvestments = argAbLongtermDebtInvestments;
	}

	public BigDecimal getAbOtherLongtermInvestment() {
		return this.abOtherLongtermInvestment;
	}

	public void setAbOtherLongtermInvestment(
			BigDecimal argAbOtherLongtermInvestment) {
		this.abOtherLongtermInvestment = argAbOtherLongtermInvestment;
	}

	public BigDecimal getAbTotalLongtermInvestment() {
		return this.abTotalLongtermInvestment;
	}

	public void setAbTotalLongtermInvestment(
			BigDecimal argAbTotalLongtermInvestment) {
		this.abTotalLongtermInvestment = argAbTotalLongtermInvestment;
	}

	public BigDecimal getAbLongtermInvestmentLossTo() {
		return this.abLongtermInvestmentLossTo;
	}

	public void setAbLongtermInvestmentLossTo(
			BigDecimal argAbLongtermInvestmentLossTo) {
		this.abLongtermInvestmentLossTo = argAbLongtermInvestmentLossTo;
	}

	public BigDecimal getAbNetLongtermInvestment() {
		return this.abNetLongtermInvestment;
	}

	public void setAbNetLongtermInvestment(
			BigDecimal argAbNetLongtermInvestment) {
		this.abNetLongtermInvestment = argAbNetLongtermInvestment;
	}

	public BigDecimal getAbFixedAssetsHavingAnOriginal() {
		return this.abFixedAssetsHavingAnOriginal;
	}

	public void setAbFixedAssetsHavingAnOriginal(
			BigDecimal argAbFixedAssetsHavingAnOriginal) {
		this.abFixedAssetsHavingAnOriginal = argAbFixedAssetsHavingAnOriginal;
	}

	public BigDecimal getAbAccumulatedDepreciation() {
		return this.abAccumulatedDepreciation;
	}

	public void setAbAccumulatedDepreciation(
			BigDecimal argAbAccumulatedDepreciation) {
		this.abAccumulatedDepreciation = argAbAccumulatedDepreciation;
	}

	public BigDecimal getAbNetFixedAssets() {
		return this.abNetFixedAssets;
	}

	public void setAbNetFixedAssets(BigDecimal argAbNetFixedAssets) {
		this.abNetFixedAssets = argAbNetFixedAssets;
	}

	public BigDecimal getAbFixedAssetsDepreciationReady() {
		return this.abFixedAssetsDepreciationReady;
	}

	public void setAbFixedAssetsDepreciationReady(
			BigDecimal argAbFixedAssetsDepreciationReady) {
		this.abFixedAssetsDepreciationReady = argAbFixedAssetsDepreciationReady;
	}

	public BigDecimal getAbNetFixedAssetsCash() {
		return this.abNetFixedAssetsCash;
	}

	public void setAbNetFixedAssetsCash(BigDecimal argAbNetFixedAssetsCash) {
		this.abNetFixedAssetsCash = argAbNetFixedAssetsCash;
	}

	public BigDecimal getAbEngineeringMaterials() {
		return this.abEngineeringMaterials;
	}

	public void setAbEngineeringMaterials(
			BigDecimal argAbEngineeringMaterials) {
		this.abEngineeringMaterials = argAbEngineeringMaterials;
	}

	public BigDecimal getAbInBuildingWorks() {
		return this.abInBuildingWorks;
	}

	public void setAbInBuildingWorks(BigDecimal argAbInBuildingWorks) {
		this.abInBuildingWorks = argAbInBuildingWorks;
	}

	public BigDecimal getAbProjectsInPayFor() {
		return this.abProjectsInPayFor;
	}

	public void setAbProjectsInPayFor(BigDecimal argAbProjectsInPayFor) {
		this.abProjectsInPayFor = argAbProjectsInPayFor;
	}

	public BigDecimal getAbProjectsInTheNet() {
		return this.abProjectsInTheNet;
	}

	public void setAbProjectsInTheNet(BigDecimal argAbProjectsInTheNet) {
		this.abProjectsInTheNet = argAbProjectsInTheNet;
	}

	public BigDecimal getAbFixedAssetLiquidation() {
		return this.abFixedAssetLiquidation;
	}

	public void setAbFixedAssetLiquidation(
			BigDecimal argAbFixedAssetLiquidation) {
		this.abFixedAssetLiquidation = argAbFixedAssetLiquidation;
	}

	public BigDecimal getAbPendingFixedAssetsNetLoss() {
		return this.abPendingFixedAssetsNetLoss;
	}

	public void setAbPendingFixedAssetsNetLoss(
			BigDecimal argAbPendingFixedAssetsNetLoss) {
		this.abPendingFixedAssetsNetLoss = argAbPendingFixedAssetsNetLoss;
	}

	public BigDecimal getAbTotalFixedAssets() {
		return this.abTotalFixedAssets;
	}

	public void setAbTotalFixedAssets(BigDecimal argAbTotalFixedAssets) {
		this.abTotalFixedAssets = argAbTotalFixedAssets;
	}

	public BigDecimal getAbIntangibles() {
		return this.abIntangibles;
	}

	public void setAbIntangibles(BigDecimal argAbIntangibles) {
		this.abIntangibles = argAbIntangibles;
	}

	public BigDecimal getAbDeferredAssets() {
		return this.abDeferredAssets;
	}

	public void setAbDeferredAssets(BigDecimal argAbDeferredAssets) {
		this.abDeferredAssets = argAbDeferredAssets;
	}

	public BigDecimal getAbStartUp() {
		return this.abStartUp;
	}

	public void setAbStartUp(BigDecimal argAbStartUp) {
		this.abStartUp = argAbStartUp;
	}

	public BigDecimal getAbLongtermCostOfFunds() {
		return this.abLongtermCostOfFunds;
	}

	public void setAbLongtermCostOfFunds(BigDecimal argAbLongtermCostOfFunds) {
		this.abLongtermCostOfFunds = argAbLongtermCostOfFunds;
	}

	public BigDecimal getAbOtherLongtermAssets() {
		return this.abOtherLongtermAssets;
	}

	public void setAbOtherLongtermAssets(BigDecimal argAbOtherLongtermAssets) {
		this.abOtherLongtermAssets = argAbOtherLongtermAssets;
	}

	public BigDecimal getAbIntaAssAndOthAssToge() {
		return this.abIntaAssAndOthAssToge;
	}

	public void setAbIntaAssAndOthAssToge(
			BigDecimal argAbIntaAssAndOthAssToge) {
		this.abIntaAssAndOthAssToge = argAbIntaAssAndOthAssToge;
	}

	public BigDecimal getAbDeferredTaxDebits() {
		return this.abDeferredTaxDebits;
	}

	public void setAbDeferredTaxDebits(BigDecimal argAbDeferredTaxDebits) {
		this.abDeferredTaxDebits = argAbDeferredTaxDebits;
	}

	/**
	 * Returns the stored total unchanged, or null when it was never set.
	 */
	public BigDecimal getAbTotalAssets() {
		return this.abTotalAssets;
	}

	/**
	 * Sets the asset-side grand total directly; no other field reads or updates it.
	 */
	public void setAbTotalAssets(BigDecimal argAbTotalAssets) {
		this.abTotalAssets = argAbTotalAssets;
	}

	/**
	 * Prints only the id, for example the class name, an identity hash and [Id=5] under the
	 * default ToStringBuilder style. Amounts never appear.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	public boolean equals(Object other) {
		// An instanceof test, so null and objects of other types give false, while a subclass
		// instance with the same id counts as equal.
		if (!(other instanceof AbridgedBalance))
			return false;
		AbridgedBalance castOther = (AbridgedBalance) other;
		// Only ids are compared, so two objects with id 5 but different abCurrFund values are
		// equal.
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	/**
	 * Built from the id alone to stay consistent with equals. With HashCodeBuilder's default seed
	 * 17 and multiplier 37, id 5 gives 17 * 37 + 5 = 634.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
