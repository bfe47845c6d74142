/*
 * Operating margin is operating profit less other business profit, divided by main operating
 * income. Zero income yields 0.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.YearReport;

import java.math.BigDecimal;

/**
 * 营业利润率 =（营业利润 - 其他业务利润）/ 主营业务收入，同行业标准类型"1"
 */
public class OperBusinessGainRateTwo extends OperIndicator {

	protected BigDecimal compute(YearReport yr, String year) {
		return divide(yr.getProfit().getPrOperatingProfits().subtract(yr.getProfit().getPrOtherBusinessProfit()),
				yr.getProfit().getPrMainOperatingIncome());
	}
}
