/*
 * Holds one company-type row: an id plus a type code and a type name, exposed through plain
 * getters and setters that store values as given. Equality, hashing and the toString text use only
 * id, so code and name play no part in comparisons.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 公司类型对象
 *  CompanyType.java
 */

public class CompanyType extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = 5581407794407684823L;

	private long id; // 公司类型的ID

	private String ctCompanyTypeCode; // 公司类型代码

	private String ctCompanyTypeName; // 公司类型名称

	public long getId() {
		return this.id;
	}

	public void setId(long argId) {
		this.id = argId;
	}

	public String getCtCompanyTypeCode() {
		return this.ctCompanyTypeCode;
	}

	public void setCtCompanyTypeCode(String argCtCompanyTypeCode) {
		this.ctCompanyTypeCode = argCtCompanyTypeCode;
	}

	public String getCtCompanyTypeName() {
		return this.ctCompanyTypeName;
	}

	public void setCtCompanyTypeName(String argCtCompanyTypeName) {
		this.ctCompanyTypeName = argCtCompanyTypeName;
	}

	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	/**
	 * Returns false for null because instanceof fails on null; any two instances with the same id,
	 * including the default 0, are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CompanyType))
			return false;
		CompanyType castOther = (CompanyType) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
