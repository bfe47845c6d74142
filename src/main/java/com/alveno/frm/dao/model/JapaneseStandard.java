/*
 * Holds one set of adjustment amounts for a YearReport and an accounting month, as BigDecimal
 * fields with plain accessors. Equality, hash code and printed form use only the id, as in the
 * other model objects shown.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The serialVersionUID of 1 must stay unchanged for previously serialized instances to keep
 * reading back.
 */
public class JapaneseStandard extends BaseObject implements Serializable {
	
	/**
	* Serial Version UID
	*/

	private static final long serialVersionUID = 1L;
	
    /**
    * id
    */
    private long id;
    
    /**
     * This is the back link to the owning report. YearReport holds a matching japaneseStandard
     * field, and neither setter updates the other side, so both must be set to keep the pair
     * consistent.
     */
    private YearReport yearReport;
    
    /**
     * A plain int with no range check, 0 until set.
     */
    private int accountMonth;
    
    /**
    * 手形割引譲渡高
    */
    private BigDecimal billDiscount; 
     
    /**
    * 他勘定へ振替高
    */
    private BigDecimal transferBill; 
     
    /**
    * 配当金収入
    */
    private BigDecimal dividendIncome; 
     
    /**
    * 長期または長期滞留売掛金
    */
    private BigDecimal longtermTradeReceivable; 
     
    /**
    * 関係会社長期貸付などの金額
    */
    private BigDecimal longtermInternalCurrentAccount; 
     
    /**
    * 担保されていない定期預金
    */
    private BigDecimal unwarrantedSaving; 
     
    /**
    * 引当金
    */
    private BigDecimal secureReserves; 
     
    /**
    * 長期滞留売掛金
    */
    private BigDecimal longtermOverdueAccountReceivable; 
     
    /**
    * 長期繰延税金資産
    */
    private BigDecimal longtermDeferTax; 
     
    /**
    * その他投資流動負債繰入
    */
    private BigDecimal otherInvestment; 
     
    /**
    * 貸倒引当金 
    */
    private BigDecimal badDebtsProvision; 

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * This may return null when no report has been linked.
     */
    public YearReport getYearReport() {
        return yearReport;
    }

    public void setYearReport(YearReport yearReport) {
        this.yearReport = yearReport;
    }

    public int getAccountMonth() {
        return this.accountMonth;
    }

    public void setAccountMonth(int accountMonth) {
        this.accountMonth = accountMonth;
    }

    /**
     * Like every BigDecimal getter below, this returns null until its setter runs, so arithmetic
     * on these amounts needs a null check first. BigDecimal is immutable, so returning the
     * reference cannot change the stored amount.
     */
    public BigDecimal getBillDiscount() {
        return this.billDiscount;
    }

    /**
     * The value is stored as given, with its own scale; no rounding or validation happens here.
     */
    public void setBillDiscount(BigDecimal billDiscount) {
        this.billDiscount = billDiscount;
    }

    public BigDecimal getTransferBill() {
        return this.transferBill;
    }

    public void setTransferBill(BigDecimal transferBill) {
        this.transferBill = transferBill;
    }

    public BigDecimal getDividendIncome() {
        return this.dividendIncome;
    }

    public void setDividendIncome(BigDecimal dividendIncome) {
        this.dividendIncome = dividendIncome;
    }

    public BigDecimal getLongtermTradeReceivable() {
        return this.longtermTradeReceivable;
    }

    public void setLongtermTradeReceivable(BigDecimal longtermTradeReceivable) {
        this.longtermTradeReceivable = longtermTradeReceivable;
    }

    public BigDecimal getLongtermInternalCurrentAccount() {
        return this.longtermInternalCurrentAccount;
    }

    public void setLongtermInternalCurrentAccount(BigDecimal longtermInternalCurrentAccount) {
        this.longtermInternalCurrentAccount = longtermInternalCurrentAccount;
    }

    public BigDecimal getUnwarrantedSaving() {
        return this.unwarrantedSaving;
    }

    public void setUnwarrantedSaving(BigDecimal unwarrantedSaving) {
        this.unwarrantedSaving = unwarrantedSaving;
    }

    public BigDecimal getSecureReserves() {
        return this.secureReserves;
    }

    public void setSecureReserves(BigDecimal secureReserves) {
        this.secureReserves = secureReserves;
    }

    public BigDecimal getLongtermOverdueAccountReceivable() {
        return this.longtermOverdueAccountReceivable;
    }

    public void setLongtermOverdueAccountReceivable(BigDecimal longtermOverdueAccountReceivable) {
        this.longtermOverdueAccountReceivable = longtermOverdueAccountReceivable;
    }

    public BigDecimal getLongtermDeferTax() {
        return this.longtermDeferTax;
    }

    public void setLongtermDeferTax(BigDecimal longtermDeferTax) {
        this.longtermDeferTax = longtermDeferTax;
    }

    public BigDecimal getOtherInvestment() {
        return this.otherInvestment;
    }

    public void setOtherInvestment(BigDecimal otherInvestment) {
        this.otherInvestment = otherInvestment;
    }

    public BigDecimal getBadDebtsProvision() {
        return this.badDebtsProvision;
    }

    public void setBadDebtsProvision(BigDecimal badDebtsProvision) {
        this.badDebtsProvision = badDebtsProvision;
    }

    /**
     * Two records with the same id are equal even if every amount differs; null is never equal.
     */
    public boolean equals(final Object other) {
        if (!(other instanceof JapaneseStandard))
            return false;
        JapaneseStandard castOther = (JapaneseStandard) other;
        return new EqualsBuilder().append(this.getId(), castOther.getId())
                .isEquals();
    }

    /**
     * The hash matches equals because both use only the id; for example, two records with id 5 and
     * different amounts share a hash code.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(this.getId()).toHashCode();
    }

    /**
     * The output shows the id only and never the amounts.
     */
    public String toString() {
        return new ToStringBuilder(this).append("Id", this.getId()).toString();
    }

}
