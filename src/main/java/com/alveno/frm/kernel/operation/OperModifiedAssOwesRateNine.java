/*
 * Corrected debt ratio is total liabilities over total assets, after estimated bad receivables and
 * several loss and intangible items are deducted from the assets. totalAssetsCorrect is
 * package-visible so OperRiskResistanceSeven can reuse it.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.AbridgedBalance;
import com.alveno.frm.dao.model.YearReport;

import java.math.BigDecimal;
import java.util.Hashtable;

/**
 * 修正后资产负债率 = 负债合计 / 修正总资产，同行业标准类型"6"
 * 
 * 修正总资产为剔除潜在风险资产后的（有形）总资产：
 * 资产总计 - 应收不良账款 - 待摊费用 - 待处理流动资产净损失 - 待处理固定资产净损失 - 无形资产及其他资产合计，
 * 应收不良账款 = 应收账款 ÷（上年应收账款 + 主营业务收入）× 应收账款（除数为0时为0，没有上年报表时上年应收账款记为0）
 */
public class OperModifiedAssOwesRateNine extends OperIndicator {

	protected BigDecimal compute(YearReport yr, String year) {
		return divide(yr.getAbridgedBalanceLenders().getAblTotalLiabilities(), totalAssetsCorrect(yr, year));
	}

	/**
	 * 逐年计算修正总资产
	 * 
	 * @return Hashtable 年份 -> 修正总资产（没有该年年度报表时为0）
	 */
	public Hashtable operTotalAssetsCorrect(String[] years) {
		Hashtable result = new Hashtable();
		for (int i = 0; i < years.length; i++) {
			YearReport yr = getYearReport(years[i]);
			result.put(years[i], yr == null ? ZERO : totalAssetsCorrect(yr, years[i]));
		}
		return result;
	}

	// 由该年的年度报表计算修正总资产
	BigDecimal totalAssetsCorrect(YearReport yr, String year) {
		AbridgedBalance ab = yr.getAbridgedBalance();
		BigDecimal receivables = ab.getAbEarnCash();
		BigDecimal badDebts = ZERO;
		YearReport last = getLastYearReport(year);
		// A missing prior-year report counts its receivables as 0, so the divisor is then current
		// income alone.
		BigDecimal divisor = (last == null ? ZERO : last.getAbridgedBalance().getAbEarnCash())
				.add(yr.getProfit().getPrMainOperatingIncome());
		if (divisor.compareTo(ZERO) != 0) {
			// Example: receivables 50, prior receivables 30 and income 170 give a divisor of 200.
			// 50 / 200 = 0.25, and 0.25 times 50 deducts 12.5 from total assets.
			badDebts = divide(receivables, divisor).multiply(receivables);
		}
		return ab.getAbTotalAssets().subtract(badDebts).subtract(ab.getAbApportionedCosts())
				.subtract(ab.getAbWaitAssetsNetLoss()).subtract(ab.getAbPendingFixedAssetsNetLoss())
				.subtract(ab.getAbIntaAssAndOthAssToge());
	}
}
