/*
 * Loads one year's balance-sheet and income figures into the FroDataSubAndAddScore holder and
 * exposes the ratios SubAndAddScore derives from them. Run setDataToFroData after the company and
 * report type are set and before any ratio getter. AllLastScore follows this order.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.kernel.formula.SubAndAddScore;
import com.alveno.frm.kernel.frontdata.FroDataSubAndAddScore;
import com.alveno.frm.util.AppContext;

import java.math.BigDecimal;

/**
 * 敞口债务规模等加减分指标：把某年的报表数据装入 FroDataSubAndAddScore，由 SubAndAddScore 计算
 */
public class SubAndAddTotal {

	private SubAndAddScore saas = new SubAndAddScore();

	private String companyId;

	private String yearReportType;

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setYearReportType(String yearReportType) {
		this.yearReportType = yearReportType;
	}

	/**
	 * 装入某年的报表数据，没有该年年度报表时全部置空
	 */
	public void setDataToFroData(String year) {
		// The holder comes from getInstance rather than being created here, so each call replaces
		// values written for any earlier year or company.
		FroDataSubAndAddScore fdsaas = FroDataSubAndAddScore.getInstance();
		YearReport yr = AppContext.getInstance().getYearReportObject(companyId, year, yearReportType);
		if (yr == null) {
			// Every figure is cleared so values from an earlier year or company do not carry into
			// this year's ratios.
			fdsaas.setShortTermBorrowing(null);
			fdsaas.setOneYearLongtermObligations(null);
			fdsaas.setBorrowedLongTerm(null);
			fdsaas.setCurrYearIncome(null);
			fdsaas.setIndebtedAmount(null);
			fdsaas.setAccountsReceivableOthe(null);
			fdsaas.setGeneralAssets(null);
			fdsaas.setCurrencyFunds(null);
			fdsaas.setCurrentInvestment(null);
		} else {
			fdsaas.setShortTermBorrowing(yr.getAbridgedBalanceLenders().getAblShorttermBorrow());
			fdsaas.setOneYearLongtermObligations(yr.getAbridgedBalanceLenders().getAblLongtermDebtDueWithinOneYear());
			fdsaas.setBorrowedLongTerm(yr.getAbridgedBalanceLenders().getAblLongtermBorrowing());
			fdsaas.setCurrYearIncome(yr.getProfit().getPrMainOperatingIncome());
			fdsaas.setIndebtedAmount(yr.getAbridgedBalanceLenders().getAblTotalLiabilities());
			fdsaas.setAccountsReceivableOthe(yr.getAbridgedBalance().getAbEarnOthCash());
			fdsaas.setGeneralAssets(yr.getAbridgedBalance().getAbTotalAssets());
			fdsaas.setCurrencyFunds(yr.getAbridgedBalance().getAbCurrFund());
			fdsaas.setCurrentInvestment(yr.getAbridgedBalance().getAbShortInvest());
		}
	}

	// （短期借款 + 一年内到期的长期负债）/ 主营业务收入
	public BigDecimal getShortTermBorRate() {
		// The ratio getters keep no state of their own; each one asks SubAndAddScore afresh.
		return saas.shortTermLoanRate();
	}

	// 负债倍率 = 负债合计 / 主营业务收入
	public BigDecimal getDebtMultiple() {
		return saas.debtMultiple();
	}

	// 其他应收款 / 资产总计
	public BigDecimal getAccountsDueOwnRateOthe() {
		return saas.accountsDueOwnRateOthe();
	}

	// （货币资金 + 短期投资）/ 资产总计
	public BigDecimal getAddScoreThree() {
		return saas.addScoreThree();
	}

	// （短期借款 + 一年内到期的长期负债 + 长期借款）/ 资产总计
	public BigDecimal getAddScoreFour() {
		return saas.addScoreFour();
	}
}
