/*
 * Total asset turnover is main operating income over total assets. A zero asset total yields 0
 * instead of an exception.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.YearReport;

import java.math.BigDecimal;

/**
 * 总资产周转率 = 主营业务收入 / 资产总计，同行业标准类型"3"
 */
public class OperAssTuverRateFour extends OperIndicator {

	protected BigDecimal compute(YearReport yr, String year) {
		return divide(yr.getProfit().getPrMainOperatingIncome(), yr.getAbridgedBalance().getAbTotalAssets());
	}
}
