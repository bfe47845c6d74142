/*
 * Carries one row of a company's main-business breakdown for a reporting year and report type: the
 * business name, currency, income, cost and profit amounts with their ratios, and a link to the
 * owning CompanyBaseInfo. All state lives in private fields behind getter and setter pairs with no
 * checks or conversions, so every value is exactly what the last setter stored, and unset
 * references stay null. Equality, hash and string form depend on id only.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 公司主营业务结构对象
 *  CompanyBusinessstruc.java
 */

public class CompanyBusinessstruc extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = -6353438417090454437L;

	private long id; // 公司主营业务结构的ID

	/**
	 * A mutable java.util.Date held by reference: the setter stores the caller's object and the
	 * getter returns that same object, so a caller that later calls setTime on it changes this
	 * row's year too.
	 */
	private Date cbAnnual; // 报表年份

	private String cbReportTypes; // 报表类型

	/**
	 * Stored independently of companyBaseInfo; setting the linked company does not update this
	 * code, nor the reverse.
	 */
	private String cbCompSerialNo; // 公司代码

	private String cbCurrencyUnit; // 币别

	private String cbPrimaryBusinessName; // 主营业务名称

	private BigDecimal cbMainOperatingIncome; // 主营业务收入

	private BigDecimal cbMainOperationalCosts; // 主营业务成本

	/**
	 * The ratio and profit fields are stored values, not derived ones: changing income or costs
	 * through their setters leaves the ratios and cbMainBusinessProfit as they were, so callers
	 * must set each of them.
	 */
	private BigDecimal cbMainOperatingIncomeRatio; // 主营业务收入比率

	private BigDecimal cbMainOperationalCostRatio; // 主营业务成本比率

	private BigDecimal cbMainBusinessProfit; // 主营业务利润

	private BigDecimal cbMainBusinessProfitRatio; // 主营业务利润比率

	private CompanyBaseInfo companyBaseInfo; // 所属公司

	public long getId() {
		return this.id;
	}

	public void setId(long argId) {
		this.id = argId;
	}

	public Date getCbAnnual() {
		return this.cbAnnual;
	}

	public void setCbAnnual(Date argCbAnnual) {
		this.cbAnnual = argCbAnnual;
	}

	public String getCbReportTypes() {
		return this.cbReportTypes;
	}

	public void setCbReportTypes(String argCbReportTypes) {
		this.cbReportTypes = argCbReportTypes;
	}

	public String getCbCompSerialNo() {
		return this.cbCompSerialNo;
	}

	public void setCbCompSerialNo(String argCbCompSerialNo) {
		this.cbCompSerialNo = argCbCompSerialNo;
	}

	public String getCbCurrencyUnit() {
		return this.cbCurrencyUnit;
	}

	public void setCbCurrencyUnit(String argCbCurrencyUnit) {
		this.cbCurrencyUnit = argCbCurrencyUnit;
	}

	public String getCbPrimaryBusinessName() {
		return this.cbPrimaryBusinessName;
	}

	public void setCbPrimaryBusinessName(String argCbPrimaryBusinessName) {
		this.cbPrimaryBusinessName = argCbPrimaryBusinessName;
	}

	public BigDecimal getCbMainOperatingIncome() {
		return this.cbMainOperatingIncome;
	}

	public void setCbMainOperatingIncome(BigDecimal argCbMainOperatingIncome) {
		this.cbMainOperatingIncome = argCbMainOperatingIncome;
	}

	public BigDecimal getCbMainOperationalCosts() {
		return this.cbMainOperationalCosts;
	}

	public void setCbMainOperationalCosts(
			BigDecimal argCbMainOperationalCosts) {
		this.cbMainOperationalCosts = argCbMainOperationalCosts;
	}

	public BigDecimal getCbMainOperatingIncomeRatio() {
		return this.cbMainOperatingIncomeRatio;
	}

	public void setCbMainOperatingIncomeRatio(
			BigDecimal argCbMainOperatingIncomeRatio) {
		this.cbMainOperatingIncomeRatio = argCbMainOperatingIncomeRatio;
	}

	public BigDecimal getCbMainOperationalCostRatio() {
		return this.cbMainOperationalCostRatio;
	}

	public void setCbMainOperationalCostRatio(
			BigDecimal argCbMainOperationalCostRatio) {
		this.cbMainOperationalCostRatio = argCbMainOperationalCostRatio;
	}

	public BigDecimal getCbMainBusinessProfit() {
		return this.cbMainBusinessProfit;
	}

	public void setCbMainBusinessProfit(BigDecimal argCbMainBusinessProfit) {
		this.cbMainBusinessProfit = argCbMainBusinessProfit;
	}

	public BigDecimal getCbMainBusinessProfitRatio() {
		return this.cbMainBusinessProfitRatio;
	}

	public void setCbMainBusinessProfitRatio(
			BigDecimal argCbMainBusinessProfitRatio) {
		this.cbMainBusinessProfitRatio = argCbMainBusinessProfitRatio;
	}

	public CompanyBaseInfo getCompanyBaseInfo() {
		return this.companyBaseInfo;
	}

	public void setCompanyBaseInfo(CompanyBaseInfo argCompanyBaseInfo) {
		this.companyBaseInfo = argCompanyBaseInfo;
	}

	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	/**
	 * Two rows with equal id are equal even when their years, amounts or companies differ; an
	 * unset id is 0, so new unsaved rows all compare equal and collapse into one entry in a
	 * HashSet.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CompanyBusinessstruc))
			return false;
		CompanyBusinessstruc castOther = (CompanyBusinessstruc) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	/**
	 * Built from id only, matching equals; changing id while the object sits in a hash-based
	 * collection leaves it in the bucket for the old id, where lookups miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
