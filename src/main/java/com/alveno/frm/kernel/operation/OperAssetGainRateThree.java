/*
 * Return on equity is net profit over total shareholders' equity. Zero equity yields 0 through
 * divide.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.YearReport;

import java.math.BigDecimal;

/**
 * 净资产收益率 = 净利润 / 股东权益合计，同行业标准类型"2"
 */
public class OperAssetGainRateThree extends OperIndicator {

	protected BigDecimal compute(YearReport yr, String year) {
		return divide(yr.getProfit().getPrNetProfit(), yr.getAbridgedBalanceLenders().getAblShareholdersTogether());
	}
}
