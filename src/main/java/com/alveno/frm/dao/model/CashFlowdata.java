/*
 * A persistent bean for one cash flow statement. It holds descriptive fields (a Date for the
 * report year, and String codes for report type, company and currency), one BigDecimal per
 * cash-flow line item, and a reference to a CompanyBaseInfo object. The accessors only store and
 * return fields: no inflow, outflow or net figure is computed, and no field is validated.
 * toString, equals and hashCode use only the id, so the statement's figures and its company link
 * never take part in equality.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 现金流量表对象
 *  CashFlowdata.java
 */

public class CashFlowdata extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = 258092847045414605L;

	/**
	 * A primitive long starting at 0. Equality rests on it alone, so statements whose id was never
	 * set are all equal to each other.
	 */
	private long id; // 现金流量表的ID

	/**
	 * java.util.Date is mutable and both accessors pass the same object through. Changing a Date
	 * after setCfAnnual, or changing one returned by getCfAnnual, therefore changes this
	 * statement's year.
	 */
	private Date cfAnnual; // 报表年份

	/**
	 * Free-form text; no set of allowed report types is enforced here.
	 */
	private String cfReportTypes; // 报表类型

	/**
	 * The company code is held as text next to companyBaseInfo, and the setters never check that
	 * the two agree.
	 */
	private String cfCompSerialNo; // 公司代码

	/**
	 * Currency is kept as text. The amounts below carry no currency of their own and are never
	 * converted.
	 */
	private String cfCurrencyUnit; // 币别

	/**
	 * Amounts default to null and keep whatever scale the caller gives them.
	 */
	private BigDecimal cfCashReceivedForLabor; // 销售商品、提供劳务收到的现金

	private BigDecimal cfReceivedTaxReturn; // 收到的税费返还

	private BigDecimal cfReceiptOfOtherCashManagement; // 收到的其他与经营活动有关的现金

	/**
	 * Stored as supplied rather than summed from the three inflow fields above.
	 */
	private BigDecimal cfTotalBusinessCashInFlow; // 经营活动现金流入小计

	private BigDecimal cfAcceptCashPaymentServices; // 购买商品、接受劳务支付的现金

	private BigDecimal cfToPayWorkersCash; // 支付给职工以及为职工支付的现金

	private BigDecimal cfPayVariousTaxesAndFees; // 支付的各项税费

	private BigDecimal cfOtherBusinessActRelatedCash; // 支付的其他与经营活动有关的现金

	/**
	 * Likewise independent of the four outflow fields above it.
	 */
	private BigDecimal cfTotalBusinessCashOutflow; // 经营活动现金流出小计

	/**
	 * Not recomputed from the inflow and outflow subtotals; a caller that changes either must set
	 * this value too.
	 */
	private BigDecimal cfOperatingActNetCashFlows; // 经营活动产生的现金流量净额

	private BigDecimal cfPortfolioInvestmentIncome; // 收回投资所收到的现金

	private BigDecimal cfObtainInvestmentIncomeReceivedCash; // 取得投资收益所收到的现金

	private BigDecimal cfDisposalOfFixedIntangibleAssetsRecoverCash; // 处置固定资产、无形资产和其他长期资产收回的现金净额

	private BigDecimal cfReceiptOfOtherInvestmentActivitiesCash; // 收到的其他与投资活动有关的现金

	/**
	 * Stored as given, like the operating subtotal.
	 */
	private BigDecimal cfInvestmentActivitiesCashInflows; // 投资活动现金流入小计

	private BigDecimal cfPurchaseOfFixIntAssetsToPayCash; // 购建固定资产、无形资产和其他长期资产支付的现金

	private BigDecimal cfInvestmentPaidCash; // 投资所支付的现金

	private BigDecimal cfOtherActRelatedPaymentCashAndInvestments; // 支付的其他与投资活动有关的现金

	private BigDecimal cfCashOutflowInvestmentActivities; // 投资活动现金流出小计

	/**
	 * Kept as its own field.
	 */
	private BigDecimal cfNetCashFlowGeneratedFromInvAct; // 投资活动产生的现金流量净额

	private BigDecimal cfCashReceivedFromInvestment; // 吸收投资所收到的现金

	private BigDecimal cfBorrowingCashReceived; // 借款所收到的现金

	private BigDecimal cfOtherFundRaiseActReceivedCash; // 收到的其他与筹资活动有关的现金

	/**
	 * The financing subtotals and net flow follow the same pattern: each is filled in by the
	 * caller and none is derived here.
	 */
	private BigDecimal cfFinancingActivitiesCashInflows; // 筹资活动现金流入小计

	private BigDecimal cfPaidCashDebt; // 偿还债务所支付的现金

	private BigDecimal cfDistributionDividendsProfitsPaymentCash; // 分配股利、利润或偿付利息所支付的现金

	private BigDecimal cfOtherFundRaiseActRelatedPayCash; // 支付的其他与筹资活动有关的现金

	private BigDecimal cfFinancingActivitiesCashOutflow; // 筹资活动现金流出小计

	private BigDecimal cfFinanceActivitiesGeneratNetCashFlow; // 筹资活动产生的现金流量净额

	/**
	 * May be negative; no sign check is made.
	 */
	private BigDecimal cfIpacOfExchangeRateMovementsOnCash; // 汇率变动对现金的影响

	/**
	 * Not checked against the three net flows or the exchange-rate effect.
	 */
	private BigDecimal cfNetCashAndCashEquivalence; // 现金及现金等价物净增加额

	/**
	 * A reference to the owning company. It takes no part in equals, hashCode or toString, so
	 * those methods never follow this link.
	 */
	private CompanyBaseInfo companyBaseInfo; // 所属公司

	/**
	 * Returns the key used by equals and hashCode. Changing it while the object is a HashSet
	 * member or a HashMap key leaves the object under its old hash.
	 */
	public long getId() {
		return this.id;
	}

	public void setId(long argId) {
		this.id = argId;
	}

	/**
	 * Returns the stored Date itself, not a copy.
	 */
	public Date getCfAnnual() {
		return this.cfAnnual;
	}

	/**
	 * Keeps the caller's Date object and accepts null.
	 */
	public void setCfAnnual(Date argCfAnnual) {
		this.cfAnnual = argCfAnnual;
	}

	public String getCfReportTypes() {
		return this.cfReportTypes;
	}

	/**
	 * The type string is neither trimmed nor validated.
	 */
	public void setCfReportTypes(String argCfReportTypes) {
		this.cfReportTypes = argCfReportTypes;
	}

	public String getCfCompSerialNo() {
		return this.cfCompSerialNo;
	}

	/**
	 * Stores the code as given without matching it against companyBaseInfo.
	 */
	public void setCfCompSerialNo(String argCfCompSerialNo) {
		this.cfCompSerialNo = argCfCompSerialNo;
	}

	public String getCfCurrencyUnit() {
		return this.cfCurrencyUnit;
	}

	public void setCfCurrencyUnit(String argCfCurrencyUnit) {
		this.cfCurrencyUnit = argCfCurrencyUnit;
	}

	public BigDecimal getCfCashReceivedForLabor() {
		return this.cfCashReceivedForLabor;
	}

	public void setCfCashReceivedForLabor(
			BigDecimal argCfCashReceivedForLabor) {
		this.cfCashReceivedForLabor = argCfCashReceivedForLabor;
	}

	public BigDecimal getCfReceivedTaxReturn() {
		return this.cfReceivedTaxReturn;
	}

	public void setCfReceivedTaxReturn(BigDecimal argCfReceivedTaxReturn) {
		this.cfReceivedTaxReturn = argCfReceivedTaxReturn;
	}

	public BigDecimal getCfReceiptOfOtherCashManagement() {
		return this.cfReceiptOfOtherCashManagement;
	}

	public void setCfReceiptOfOtherCashManagement(
			BigDecimal argCfReceiptOfOtherCashManagement) {
		this.cfReceiptOfOtherCashManagement = argCfReceiptOfOtherCashManagement;
	}

	public BigDecimal getCfTotalBusinessCashInFlow() {
		return this.cfTotalBusinessCashInFlow;
	}

	/**
	 * Overwrites only the subtotal; the inflow items stay as they were.
	 */
	public void setCfTotalBusinessCashInFlow(
			BigDecimal argCfTotalBusinessCashInFlow) {
		this.cfTotalBusinessCashInFlow = argCfTotalBusinessCashInFlow;
	}

	public BigDecimal getCfAcceptCashPaymentServices() {
		return this.cfAcceptCashPaymentServices;
	}

	public void setCfAcceptCashPaymentServices(
			BigDecimal argCfAcceptCashPaymentServices) {
		this.cfAcceptCashPaymentServices = argCfAcceptCashPaymentServices;
	}

	public BigDecimal getCfToPayWorkersCash() {
		return this.cfToPayWorkersCash;
	}

	public void setCfToPayWorkersCash(BigDecimal argCfToPayWorkersCash) {
		this.cfToPayWorkersCash = argCfToPayWorkersCash;
	}

	public BigDecimal getCfPayVariousTaxesAndFees() {
		return this.cfPayVariousTaxesAndFees;
	}

	public void setCfPayVariousTaxesAndFees(
			BigDecimal argCfPayVariousTaxesAndFees) {
		this.cfPayVariousTaxesAndFees = argCfPayVariousTaxesAndFees;
	}

	public BigDecimal getCfOtherBusinessActRelatedCash() {
		return this.cfOtherBusinessActRelatedCash;
	}

	public void setCfOtherBusinessActRelatedCash(
			BigDecimal argCfOtherBusinessActRelatedCash) {
		this.cfOtherBusinessActRelatedCash = argCfOtherBusinessActRelatedCash;
	}

	public BigDecimal getCfTotalBusinessCashOutflow() {
		return this.cfTotalBusinessCashOutflow;
	}

	public void setCfTotalBusinessCashOutflow(
			BigDecimal argCfTotalBusinessCashOutflow) {
		this.cfTotalBusinessCashOutflow = argCfTotalBusinessCashOutflow;
	}

	public BigDecimal getCfOperatingActNetCashFlows() {
		return this.cfOperatingActNetCashFlows;
	}

	/**
	 * Sets the operating net flow directly, and no other field is adjusted.
	 */
	public void setCfOperatingActNetCashFlows(
			BigDecimal argCfOperatingActNetCashFlows) {
		this.cfOperatingActNetCashFlows = argCfOperatingActNetCashFlows;
	}

	public BigDecimal getCfPortfolioInvestmentIncome() {
		return this.cfPortfolioInvestmentIncome;
	}

	public void setCfPortfolioInvestmentIncome(
			BigDecimal argCfPortfolioInvestmentIncome) {
		this.cfPortfolioInvestmentIncome = argCfPortfolioInvestmentIncome;
	}

	public BigDecimal getCfObtainInvestmentIncomeReceivedCash() {
		return this.cfObtainInvestmentIncomeReceivedCash;
	}

	public void setCfObtainInvestmentIncomeReceivedCash(
			BigDecimal argCfObtainInvestmentIncomeReceivedCash) {
		this.cfObtainInvestmentIncomeReceivedCash = argCfObtainInvestmentIncomeReceivedCash;
	}

	public BigDecimal getCfDisposalOfFixedIntangibleAssetsRecoverCash() {
		return this.cfDisposalOfFixedIntangibleAssetsRecoverCash;
	}

	public void setCfDisposalOfFixedIntangibleAssetsRecoverCash(
			BigDecimal argCfDisposalOfFixedIntangibleAssetsRecoverCash) {
		this.cfDisposalOfFixedIntangibleAssetsRecoverCash = argCfDisposalOfFixedIntangibleAssetsRecoverCash;
	}

	public BigDecimal getCfReceiptOfOtherInvestmentActivitiesCash() {
		return this.cfReceiptOfOtherInvestmentActivitiesCash;
	}

	public void setCfReceiptOfOtherInvestmentActivitiesCash(
			BigDecimal argCfReceiptOfOtherInvestmentActivitiesCash) {
		this.cfReceiptOfOtherInvestmentActivitiesCash = argCfReceiptOfOtherInvestmentActivitiesCash;
	}

	public BigDecimal getCfInvestmentActivitiesCashInflows() {
		return this.cfInvestmentActivitiesCashInflows;
	}

	public void setCfInvestmentActivitiesCashInflows(
			BigDecimal argCfInvestmentActivitiesCashInflows) {
		this.cfInvestmentActivitiesCashInflows = argCfInvestmentActivitiesCashInflows;
	}

	public BigDecimal getCfPurchaseOfFixIntAssetsToPayCash() {
		return this.cfPurchaseOfFixIntAssetsToPayCash;
	}

	public void setCfPurchaseOfFixIntAssetsToPayCash(
			BigDecimal argCfPurchaseOfFixIntAssetsToPayCash) {
		this.cfPurchaseOfFixIntAssetsToPayCash = argCfPurchaseOfFixIntAssetsToPayCash;
	}

	public BigDecimal getCfInvestmentPaidCash() {
		return this.cfInvestmentPaidCash;
	}

	public void setCfInvestmentPaidCash(BigDecimal argCfInvestmentPaidCash) {
		this.cfInvestmentPaidCash = argCfInvestmentPaidCash;
	}

	public BigDecimal getCfOtherActRelatedPaymentCashAndInvestments() {
		return this.cfOtherActRelatedPaymentCashAndInvestments;
	}

	public void setCfOtherActRelatedPaymentCashAndInvestments(
			BigDecimal argCfOtherActRelatedPaymentCashAndInvestments) {
		this.cfOtherActRelatedPaymentCashAndInvestments = argCfOtherActRelatedPaymentCashAndInvestments;
	}

	public BigDecimal getCfCashOutflowInvestmentActivities() {
		return this.cfCashOutflowInvestmentActivities;
	}

	public void setCfCashOutflowInvestmentActivities(
			BigDecimal argCfCashOutflowInvestmentActivities) {
		this.cfCashOutflowInvestmentActivities = argCfCashOutflowInvestmentActivities;
	}

	public BigDecimal getCfNetCashFlowGeneratedFromInvAct() {
		return this.cfNetCashFlowGeneratedFromInvAct;
	}

	public void setCfNetCashFlowGeneratedFromInvAct(
			BigDecimal argCfNetCashFlowGeneratedFromInvAct) {
		this.cfNetCashFlowGeneratedFromInvAct = argCfNetCashFlowGeneratedFromInvAct;
	}

	public BigDecimal getCfCashReceivedFromInvestment() {
		return this.cfCashReceivedFromInvestment;
	}

	public void setCfCashReceivedFromInvestment(
			BigDecimal argCfCashReceivedFromInvestment) {
		this.cfCashReceivedFromInvestment = argCfCashReceivedFromInvestment;
	}

	public BigDecimal getCfBorrowingCashReceived() {
		return this.cfBorrowingCashReceived;
	}

	public void setCfBorrowingCashReceived(
			BigDecimal argCfBorrowingCashReceived) {
		this.cfBorrowingCashReceived = argCfBorrowingCashReceived;
	}

	public BigDecimal getCfOtherFundRaiseActReceivedCash() {
		return this.cfOtherFundRaiseActReceivedCash;
	}

	public void setCfOtherFundRaiseActReceivedCash(
			BigDecimal argCfOtherFundRaiseActReceivedCash) {
		this.cfOtherFundRaiseActReceivedCash = argCfOtherFundRaiseActReceivedCash;
	}

	public BigDecimal getCfFinancingActivitiesCashInflows() {
		return this.cfFinancingActivitiesCashInflows;
	}

	public void setCfFinancingActivitiesCashInflows(
			BigDecimal argCfFinancingActivitiesCashInflows) {
		this.cfFinancingActivitiesCashInflows = argCfFinancingActivitiesCashInflows;
	}

	public BigDecimal getCfPaidCashDebt() {
		return this.cfPaidCashDebt;
	}

	public void setCfPaidCashDebt(BigDecimal argCfPaidCashDebt) {
		this.cfPaidCashDebt = argCfPaidCashDebt;
	}

	public BigDecimal getCfDistributionDividendsProfitsPaymentCash() {
		return this.cfDistributionDividendsProfitsPaymentCash;
	}

	public void setCfDistributionDividendsProfitsPaymentCash(
			BigDecimal argCfDistributionDividendsProfitsPaymentCash) {
		this.cfDistributionDividendsProfitsPaymentCash = argCfDistributionDividendsProfitsPaymentCash;
	}

	public BigDecimal getCfOtherFundRaiseActRelatedPayCash() {
		return this.cfOtherFundRaiseActRelatedPayCash;
	}

	public void setCfOtherFundRaiseActRelatedPayCash(
			BigDecimal argCfOtherFundRaiseActRelatedPayCash) {
		this.cfOtherFundRaiseActRelatedPayCash = argCfOtherFundRaiseActRelatedPayCash;
	}

	public BigDecimal getCfFinancingActivitiesCashOutflow() {
		return this.cfFinancingActivitiesCashOutflow;
	}

	public void setCfFinancingActivitiesCashOutflow(
			BigDecimal argCfFinancingActivitiesCashOutflow) {
		this.cfFinancingActivitiesCashOutflow = argCfFinancingActivitiesCashOutflow;
	}

	public BigDecimal getCfFinanceActivitiesGeneratNetCashFlow() {
		return this.cfFinanceActivitiesGeneratNetCashFlow;
	}

	public void setCfFinanceActivitiesGeneratNetCashFlow(
			BigDecimal argCfFinanceActivitiesGeneratNetCashFlow) {
		this.cfFinanceActivitiesGeneratNetCashFlow = argCfFinanceActivitiesGeneratNetCashFlow;
	}

	public BigDecimal getCfIpacOfExchangeRateMovementsOnCash() {
		return this.cfIpacOfExchangeRateMovementsOnCash;
	}

	public void setCfIpacOfExchangeRateMovementsOnCash(
			BigDecimal argCfIpacOfExchangeRateMovementsOnCash) {
		this.cfIpacOfExchangeRateMovementsOnCash = argCfIpacOfExchangeRateMovementsOnCash;
	}

	/**
	 * Returns the stored figure, not a sum of the net flows.
	 */
	public BigDecimal getCfNetCashAndCashEquivalence() {
		return this.cfNetCashAndCashEquivalence;
	}

	public void setCfNetCashAndCashEquivalence(
			BigDecimal argCfNetCashAndCashEquivalence) {
		this.cfNetCashAndCashEquivalence = argCfNetCashAndCashEquivalence;
	}

	/**
	 * Returns the stored company object, or null if none was set.
	 */
	public CompanyBaseInfo getCompanyBaseInfo() {
		return this.companyBaseInfo;
	}

	/**
	 * Links this statement to a company by reference; nothing here updates the company side of the
	 * link.
	 */
	public void setCompanyBaseInfo(CompanyBaseInfo argCompanyBaseInfo) {
		this.companyBaseInfo = argCompanyBaseInfo;
	}

	/**
	 * Only the id is printed, so the output never includes the company or any amount.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	public boolean equals(Object other) {
		// Null and other types give false, while subclasses with the same id are equal.
		if (!(other instanceof CashFlowdata))
			return false;
		CashFlowdata castOther = (CashFlowdata) other;
		// Two statements with id 7 but different years or companies still compare equal.
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	/**
	 * Consistent with equals. Under HashCodeBuilder's defaults, id 7 hashes to 17 * 37 + 7 = 636
	 * whatever the other fields hold.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
