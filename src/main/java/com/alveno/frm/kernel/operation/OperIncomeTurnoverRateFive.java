/*
 * Computes a year report's receivables turnover by dividing main operating income by the abridged
 * balance's receivables amount.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.YearReport;

import java.math.BigDecimal;

/**
 * 应收账款周转率 = 主营业务收入 / 应收账款，同行业标准类型"4"
 */
public class OperIncomeTurnoverRateFive extends OperIndicator {

	protected BigDecimal compute(YearReport yr, String year) {
		// For example, income 1300 and receivables 260 give 5.
		return divide(yr.getProfit().getPrMainOperatingIncome(), yr.getAbridgedBalance().getAbEarnCash());
	}
}
