/*
 * Holds one company's base record: scalar details, raw Sets of related rows and a CompanyType
 * link, each exposed through a plain getter and setter. Identity rests only on id, because equals,
 * hashCode and toString read no other field. Two instances with the same id are therefore equal
 * whatever their other fields hold.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 公司基本信息表对象
 * 
 *  CompanyBaseInfo.java
 */

public class CompanyBaseInfo extends BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = -5883834508210362145L;

	/**
	 * This is a primitive long, so an instance that never received an id holds 0, and all such
	 * instances are equal to each other.
	 */
	private long id; // 公司基本信息表的ID

	private String compSerialNo; // 序列号

	private String compNameCn; // 公司中文名称

	private String compNameEn; // 公司英文名称

	private String compAddress; // 公司地址

	private String registerAddress; // 公司注册地址

	private String compZip; // 公司邮政编码

	private String compTel; // 公司联系电话

	private String compFax; // 公司传真

	private String compWebsite; // 公司网址

	private String compEmail; // 公司邮箱

	/**
	 * The setter keeps the caller's Date and the getter returns that same object, so changing it
	 * from outside alters this record.
	 */
	private Date compBuildDate; // 公司成立日期

	private String entType; // 公司组织形式

	private String compBoss; // 公司管理者代表

	private String compType; // 营业种类

	private String compBussArea; // 营业地区

	private String compCommon; // 营业简述

	private String compIndustryCode; // 行业代码表序号

	private String currencyUnit; // 币别

	/**
	 * The Set fields are raw, so their element types are not checked here. They start null, since
	 * nothing here creates an empty set. Getters return the held Set itself, so adding to the
	 * returned set changes this object's collection.
	 */
	private Set contactInfo;

	private Set yearReport;

	private Set cashFlowdata;

	private Set companyBusinessstruc;

	/**
	 * This is a single-valued link, null until setCompanyType is called.
	 */
	private CompanyType companyType;

	private Set currencyRate;

	public long getId() {
		return this.id;
	}

	public void setId(long argId) {
		this.id = argId;
	}

	public String getCompSerialNo() {
		return this.compSerialNo;
	}

	public void setCompSerialNo(String argCompSerialNo) {
		this.compSerialNo = argCompSerialNo;
	}

	public String getCompNameCn() {
		return this.compNameCn;
	}

	public void setCompNameCn(String argCompNameCn) {
		this.compNameCn = argCompNameCn;
	}

	public String getCompNameEn() {
		return this.compNameEn;
	}

	public void setCompNameEn(String argCompNameEn) {
		this.compNameEn = argCompNameEn;
	}

	public String getCompAddress() {
		return this.compAddress;
	}

	public void setCompAddress(String argCompAddress) {
		this.compAddress = argCompAddress;
	}

	public String getRegisterAddress() {
		return this.registerAddress;
	}

	public void setRegisterAddress(String argRegisterAddress) {
		this.registerAddress = argRegisterAddress;
	}

	public String getCompZip() {
		return this.compZip;
	}

	public void setCompZip(String argCompZip) {
		this.compZip = argCompZip;
	}

	public String getCompTel() {
		return this.compTel;
	}

	public void setCompTel(String argCompTel) {
		this.compTel = argCompTel;
	}

	public String getCompFax() {
		return this.compFax;
	}

	public void setCompFax(String argCompFax) {
		this.compFax = argCompFax;
	}

	public String getCompWebsite() {
		return this.compWebsite;
	}

	public void setCompWebsite(String argCompWebsite) {
		this.compWebsite = argCompWebsite;
	}

	public String getCompEmail() {
		return this.compEmail;
	}

	public void setCompEmail(String argCompEmail) {
		this.compEmail = argCompEmail;
	}

	public Date getCompBuildDate() {
		return this.compBuildDate;
	}

	public void setCompBuildDate(Date argCompBuildDate) {
		this.compBuildDate = argCompBuildDate;
	}

	public String getEntType() {
		return this.entType;
	}

	public void setEntType(String argEntType) {
		this.entType = argEntType;
	}

	public String getCompBoss() {
		return this.compBoss;
	}

	public void setCompBoss(String argCompBoss) {
		this.compBoss = argCompBoss;
	}

	public String getCompType() {
		return this.compType;
	}

	public void setCompType(String argCompType) {
		this.compType = argCompType;
	}

	public String getCompBussArea() {
		return this.compBussArea;
	}

	public void setCompBussArea(String argCompBussArea) {
		this.compBussArea = argCompBussArea;
	}

	public String getCompCommon() {
		return this.compCommon;
	}

	public void setCompCommon(String argCompCommon) {
		this.compCommon = argCompCommon;
	}

	public String getCompIndustryCode() {
		return this.compIndustryCode;
	}

	public void setCompIndustryCode(String argCompIndustryCode) {
		this.compIndustryCode = argCompIndustryCode;
	}

	public String getCurrencyUnit() {
		return this.currencyUnit;
	}

	public void setCurrencyUnit(String argCurrencyUnit) {
		this.currencyUnit = argCurrencyUnit;
	}

	public Set getContactInfo() {
		return this.contactInfo;
	}

	public void setContactInfo(Set argContactInfo) {
		this.contactInfo = argContactInfo;
	}

	public Set getYearReport() {
		return this.yearReport;
	}

	public void setYearReport(Set argYearReport) {
		this.yearReport = argYearReport;
	}

	public Set getCashFlowdata() {
		return this.cashFlowdata;
	}

	public void setCashFlowdata(Set argCashFlowdata) {
		this.cashFlowdata = argCashFlowdata;
	}

	public Set getCompanyBusinessstruc() {
		return this.companyBusinessstruc;
	}

	public void setCompanyBusinessstruc(Set argCompanyBusinessstruc) {
		this.companyBusinessstruc = argCompanyBusinessstruc;
	}

	public CompanyType getCompanyType() {
		return this.companyType;
	}

	public void setCompanyType(CompanyType argCompanyType) {
		this.companyType = argCompanyType;
	}

	/**
	 * Only the id is printed; in ToStringBuilder's default style a record with id 7 prints as
	 * class name, identity hash and [Id=7].
	 */
	public String toString() {
		return new ToStringBuilder(this).append("Id", getId()).toString();
	}

	/**
	 * A null argument fails instanceof and gives false; a subclass instance with the same id
	 * counts as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CompanyBaseInfo))
			return false;
		CompanyBaseInfo castOther = (CompanyBaseInfo) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	/**
	 * The hash is built from the id alone to match equals. If the id changes while the instance is
	 * in a HashSet or used as a HashMap key, it stays under its old hash and lookups miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

	/**
	 * Like the other Sets, this returns the stored reference, which may be null.
	 */
	public Set getCurrencyRate() {
		return currencyRate;
	}

	public void setCurrencyRate(Set currencyRate) {
		this.currencyRate = currencyRate;
	}

}
