/*
 * Holds one annual report's header: an id, report year, type and currency, plus single links to
 * balance, lender balance, company, profit and JapaneseStandard objects. Accessors only store and
 * return values, and equals, hashCode and toString use the id alone.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 年度报表基本信息对象
 *  YearReport.java
 */

public class YearReport extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = 5685171056482186662L;

	/**
	 * This is a primitive long, 0 until set, so unsaved reports that all have id 0 compare equal.
	 */
	private long id; // 年度报表的ID

	/**
	 * The Date is stored and returned as the same object, so outside changes to it alter this
	 * report.
	 */
	private Date yrAnnual; // 报表年份

	private String yrReportTypes; // 报表类型

	private String yrCurrencyUnit; // 币别

	private AbridgedBalance abridgedBalance;

	private AbridgedBalanceLenders abridgedBalanceLenders;

	/**
	 * CompanyBaseInfo keeps its own yearReport Set, and this setter does not add the report to it.
	 */
	private CompanyBaseInfo companyBaseInfo;

	private Profit profit;
	
	/**
	 * JapaneseStandard keeps the reverse link, and each side must be set separately.
	 */
	private JapaneseStandard japaneseStandard;

	public JapaneseStandard getJapaneseStandard() {
		return japaneseStandard;
	}

	public void setJapaneseStandard(JapaneseStandard japaneseStandard) {
		this.japaneseStandard = japaneseStandard;
	}
	
	public long getId() {
		return this.id;
	}

	public void setId(long argId) {
		this.id = argId;
	}

	public Date getYrAnnual() {
		return this.yrAnnual;
	}

	public void setYrAnnual(Date argYrAnnual) {
		this.yrAnnual = argYrAnnual;
	}

	public String getYrReportTypes() {
		return this.yrReportTypes;
	}

	public void setYrReportTypes(String argYrReportTypes) {
		this.yrReportTypes = argYrReportTypes;
	}

	public String getYrCurrencyUnit() {
		return this.yrCurrencyUnit;
	}

	public void setYrCurrencyUnit(String argYrCurrencyUnit) {
		this.yrCurrencyUnit = argYrCurrencyUnit;
	}

	public AbridgedBalance getAbridgedBalance() {
		return this.abridgedBalance;
	}

	public void setAbridgedBalance(AbridgedBalance argAbridgedBalance) {
		this.abridgedBalance = argAbridgedBalance;
	}

	public AbridgedBalanceLenders getAbridgedBalanceLenders() {
		return this.abridgedBalanceLenders;
	}

	public void setAbridgedBalanceLenders(
			AbridgedBalanceLenders argAbridgedBalanceLenders) {
		this.abridgedBalanceLenders = argAbridgedBalanceLenders;
	}

	public CompanyBaseInfo getCompanyBaseInfo() {
		return this.companyBaseInfo;
	}

	public void setCompanyBaseInfo(CompanyBaseInfo argCompanyBaseInfo) {
		this.companyBaseInfo = argCompanyBaseInfo;
	}

	public Profit getProfit() {
		return this.profit;
	}

	public void setProfit(Profit argProfit) {
		this.profit = argProfit;
	}

	
	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	/**
	 * A null or non-YearReport argument gives false; otherwise only the ids are compared.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof YearReport))
			return false;
		YearReport castOther = (YearReport) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}


}
