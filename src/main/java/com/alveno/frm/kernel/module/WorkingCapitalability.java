/*
 * Scores operating capability for one company and year. Three turnover ratios are graded 0–10
 * against industry standards "3", "4" and "5" and returned in a table. A separate -10 penalty
 * applies when operating cash flow is negative. AllLastScore sums the table, adds the penalty and
 * floors the result at 0.
 */
package com.alveno.frm.kernel.module;

import com.alveno.frm.kernel.operation.OperAssTuverRateFour;
import com.alveno.frm.kernel.operation.OperCashflowOwesRateEight;
import com.alveno.frm.kernel.operation.OperIncomeTurnoverRateFive;
import com.alveno.frm.kernel.operation.OperStorageTurnoverRateSix;

import java.math.BigDecimal;
import java.util.Hashtable;

/**
 * 营运能力评分：总资产周转率、应收账款周转率、存货周转率各10分，经营现金产生能力为扣分项
 */
public class WorkingCapitalability {

	/** 经营活动产生的现金流量净额为负时的扣分 */
	private static final BigDecimal NEGATIVE_CASH_SCORE = new BigDecimal(-10);

	/**
	 * 某公司某年营运能力各指标的得分
	 * 
	 * @return Hashtable fintotalAssetsTurnoverRateScore、finreceivablesTurnoverRateScore、finstockTurnoverScore -> 得分
	 */
	public Hashtable totalOperationValue(String companyId, String yearReportType, String industryCode, String year) {
		Hashtable result = new Hashtable();
		result.put("fintotalAssetsTurnoverRateScore",
				new OperAssTuverRateFour().getScore(companyId, yearReportType, industryCode, year, "3"));
		result.put("finreceivablesTurnoverRateScore",
				new OperIncomeTurnoverRateFive().getScore(companyId, yearReportType, industryCode, year, "4"));
		result.put("finstockTurnoverScore",
				new OperStorageTurnoverRateSix().getScore(companyId, yearReportType, industryCode, year, "5"));
		return result;
	}

	/**
	 * 经营现金产生能力得分：经营活动产生的现金流量净额为负时扣10分，否则0分
	 */
	public BigDecimal getPScore(String year, String yearReportType, String companyId) {
		// Parameters arrive as year, report type, company, unlike totalOperationValue. The
		// calculator's fields must be set first because operatingCashFlow reads them rather than
		// taking arguments.
		OperCashflowOwesRateEight eight = new OperCashflowOwesRateEight();
		eight.setCompanyId(companyId);
		eight.setYearReportType(yearReportType);
		// Zero cash flow is not negative, so it incurs no penalty.
		if (eight.operatingCashFlow(year).compareTo(new BigDecimal(0)) == -1) {
			return NEGATIVE_CASH_SCORE;
		}
		return new BigDecimal(0);
	}
}
