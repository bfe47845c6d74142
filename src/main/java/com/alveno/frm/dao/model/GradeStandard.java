/*
 * Holds one industry benchmark row for a given year and indicator type: five threshold values from
 * very good down to very poor, a scoring-direction flag and a link to the IndustryType. The class
 * only stores these values and applies no scoring, ordering or range checks, so code that rates an
 * indicator against the thresholds must read gsMark itself to know which direction counts as
 * better. Identity, hash and string form rest on id alone.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 同行业平均标准对象
 *  GradeStandard.java
 */

public class GradeStandard extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = -7007145164057095462L;

	private long id; // 同行业平均标准的ID

	/**
	 * Held by reference as a mutable java.util.Date, so a caller altering the object it passed in
	 * or got back alters this row's year.
	 */
	private Date gsYear; // 标准年份

	private String gsIndustryCode; // 行业代码

	private String gsStandardType; // 标准类型（指标种类）

	/**
	 * The setters accept any five values, including null, in any order; nothing checks that they
	 * rise or fall consistently with gsMark.
	 */
	private BigDecimal gsVerygood; // 优秀值

	private BigDecimal gsGood; // 良好值

	private BigDecimal gsNormal; // 平均值

	private BigDecimal gsPoor; // 较低值

	private BigDecimal gsVeryPoor; // 较差值

	/**
	 * As an int it defaults to 0, so a row whose mark was never set reads as the 0 direction.
	 */
	private int gsMark; // 评分方向（0为越高越好，其他为越低越好）

	private IndustryType industryType; // 所属行业

	public long getId() {
		return this.id;
	}

	public void setId(long argId) {
		this.id = argId;
	}

	public Date getGsYear() {
		return this.gsYear;
	}

	public void setGsYear(Date argGsYear) {
		this.gsYear = argGsYear;
	}

	public String getGsIndustryCode() {
		return this.gsIndustryCode;
	}

	public void setGsIndustryCode(String argGsIndustryCode) {
		this.gsIndustryCode = argGsIndustryCode;
	}

	public String getGsStandardType() {
		return this.gsStandardType;
	}

	public void setGsStandardType(String argGsStandardType) {
		this.gsStandardType = argGsStandardType;
	}

	public BigDecimal getGsVerygood() {
		return this.gsVerygood;
	}

	public void setGsVerygood(BigDecimal argGsVerygood) {
		this.gsVerygood = argGsVerygood;
	}

	public BigDecimal getGsGood() {
		return this.gsGood;
	}

	public void setGsGood(BigDecimal argGsGood) {
		this.gsGood = argGsGood;
	}

	public BigDecimal getGsNormal() {
		return this.gsNormal;
	}

	public void setGsNormal(BigDecimal argGsNormal) {
		this.gsNormal = argGsNormal;
	}

	public BigDecimal getGsPoor() {
		return this.gsPoor;
	}

	public void setGsPoor(BigDecimal argGsPoor) {
		this.gsPoor = argGsPoor;
	}

	public BigDecimal getGsVeryPoor() {
		return this.gsVeryPoor;
	}

	public void setGsVeryPoor(BigDecimal argGsVeryPoor) {
		this.gsVeryPoor = argGsVeryPoor;
	}

	public int getGsMark() {
		return this.gsMark;
	}

	public void setGsMark(int argGsMark) {
		this.gsMark = argGsMark;
	}

	public IndustryType getIndustryType() {
		return this.industryType;
	}

	public void setIndustryType(IndustryType argIndustryType) {
		this.industryType = argIndustryType;
	}

	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof GradeStandard))
			return false;
		GradeStandard castOther = (GradeStandard) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
