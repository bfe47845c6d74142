/*
 * Holds one evaluation-comment standard row: an id, an industry code, a comment type, a grade, the
 * comment text and a link to an IndustryType, each behind a plain getter and setter pair. Identity
 * rests on id alone: equals, hashCode and toString read only getId, so the text fields never
 * affect set or map lookups.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 评语标准对象
 *  Comment.java
 */

public class Comment extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = 5650002303837182850L;

	private long id; // 评语标准的ID

	private String cmtIndustryCode; // 行业代码

	private String cmtCommentType; // 评语类型

	private String cmtGrade; // 评语等级

	private String cmtComment; // 评语内容

	/**
	 * Kept apart from cmtIndustryCode; setting either one leaves the other unchanged, so a caller
	 * that changes the industry must update both.
	 */
	private IndustryType industryType; // 所属行业

	public long getId() {
		return this.id;
	}

	public void setId(long argId) {
		this.id = argId;
	}

	public String getCmtIndustryCode() {
		return this.cmtIndustryCode;
	}

	public void setCmtIndustryCode(String argCmtIndustryCode) {
		this.cmtIndustryCode = argCmtIndustryCode;
	}

	public String getCmtCommentType() {
		return this.cmtCommentType;
	}

	public void setCmtCommentType(String argCmtCommentType) {
		this.cmtCommentType = argCmtCommentType;
	}

	public String getCmtGrade() {
		return this.cmtGrade;
	}

	public void setCmtGrade(String argCmtGrade) {
		this.cmtGrade = argCmtGrade;
	}

	public String getCmtComment() {
		return this.cmtComment;
	}

	public void setCmtComment(String argCmtComment) {
		this.cmtComment = argCmtComment;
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

	/**
	 * Instances with the same id are equal whatever their other fields hold; because id is a
	 * primitive that defaults to 0, two instances whose id was never set compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Comment))
			return false;
		Comment castOther = (Comment) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
