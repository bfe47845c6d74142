/*
 * Holds one industry-type row: an id, an industry code and an industry name behind plain getters
 * and setters; it is the industry link stored on Comment and GradeStandard rows. equals, hashCode
 * and toString use id only.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 行业类型对象
 *  IndustryType.java
 */

public class IndustryType extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = -560589307238722493L;

	private long id; // 行业类型的ID

	private String itIndustryCode; // 行业代码

	private String itIndustryName; // 行业名称

	public long getId() {
		return this.id;
	}

	public void setId(long argId) {
		this.id = argId;
	}

	public String getItIndustryCode() {
		return this.itIndustryCode;
	}

	public void setItIndustryCode(String argItIndustryCode) {
		this.itIndustryCode = argItIndustryCode;
	}

	public String getItIndustryName() {
		return this.itIndustryName;
	}

	public void setItIndustryName(String argItIndustryName) {
		this.itIndustryName = argItIndustryName;
	}

	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	/**
	 * Two IndustryType objects with equal id are equal even when their codes or names differ, so a
	 * row whose code was edited still matches an older copy.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof IndustryType))
			return false;
		IndustryType castOther = (IndustryType) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
