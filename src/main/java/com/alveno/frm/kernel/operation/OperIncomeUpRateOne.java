/*
 * Revenue growth for a year, measured against the previous year's report. Example: income of 120
 * against 100 gives 0.2. Zero prior income yields 0.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.YearReport;

import java.math.BigDecimal;

/**
 * 营业收入增长率 =（本年主营业务收入 - 上年主营业务收入）/ 上年主营业务收入，同行业标准类型"0"
 */
public class OperIncomeUpRateOne extends OperIndicator {

	protected BigDecimal compute(YearReport yr, String year) {
		YearReport last = getLastYearReport(year);
		// 没有上年报表时不能计算增长，取0
		if (last == null) {
			return ZERO;
		}
		BigDecimal lastIncome = last.getProfit().getPrMainOperatingIncome();
		return divide(yr.getProfit().getPrMainOperatingIncome().subtract(lastIncome), lastIncome);
	}
}
