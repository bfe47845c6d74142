/*
 * Inventory turnover is main operating cost over inventory. dualityModulation compares two years'
 * turnover values.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.YearReport;

import java.math.BigDecimal;

/**
 * 存货周转率 = 主营业务成本 / 存货，同行业标准类型"5"
 */
public class OperStorageTurnoverRateSix extends OperIndicator {

	protected BigDecimal compute(YearReport yr, String year) {
		return divide(yr.getProfit().getPrMainOperationalCosts(), yr.getAbridgedBalance().getAbLeaveGoods());
	}

	/**
	 * 存货周转率变化幅度 = 上年存货周转率 / 本年存货周转率（与应收账款周转率变化幅度同样计算）
	 * 
	 * @return BigDecimal 缺少某年的值或本年为0时返回 null
	 */
	public BigDecimal dualityModulation(BigDecimal thisYear, BigDecimal lastYear) {
		// Null separates unusable input from a real 0. Example: last year 4 and this year 5 give
		// 0.8.
		if (thisYear == null || lastYear == null || thisYear.compareTo(ZERO) == 0) {
			return null;
		}
		return divide(lastYear, thisYear);
	}
}
