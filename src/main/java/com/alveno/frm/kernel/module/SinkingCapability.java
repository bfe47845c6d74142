/*
 * Scores solvency for one company and year. The corrected debt ratio and the
 * cash-to-current-liabilities ratio are graded against industry standards "6" and "7". The risk
 * resistance ratio is graded on fixed thresholds and doubled. The three parts and their total come
 * back in one table, whose debtFraction tops out at 40, the value AllLastScore checks for the
 * bonus.
 */
package com.alveno.frm.kernel.module;

import com.alveno.frm.kernel.operation.OperCashflowOwesRateEight;
import com.alveno.frm.kernel.operation.OperModifiedAssOwesRateNine;
import com.alveno.frm.kernel.operation.OperRiskResistanceSeven;

import java.math.BigDecimal;
import java.util.Hashtable;

/**
 * 偿债能力评分：修正后资产负债率10分、现金流动负债比率10分、风险抵抗系数20分，满分40分
 */
public class SinkingCapability {

	/** 风险抵抗系数得分的权重 */
	private static final BigDecimal RISK_RESISTANCE_WEIGHT = new BigDecimal(2);

	/**
	 * 某公司某年偿债能力各指标的得分
	 * 
	 * @return Hashtable finModifiedAssOwesRateFraction、finCashflowOwesRateFraction、finRiskResistanceFraction
	 *         -> 得分，debtFraction -> 偿债能力得分（三项之和）
	 */
	public Hashtable totalOperationValue(String companyId, String yearReportType, String industryCode, String year) {
		BigDecimal modified = new OperModifiedAssOwesRateNine().getScore(companyId, yearReportType, industryCode,
				year, "6");
		BigDecimal cashflow = new OperCashflowOwesRateEight().getScore(companyId, yearReportType, industryCode,
				year, "7");
		OperRiskResistanceSeven seven = new OperRiskResistanceSeven();
		seven.setCompanyId(companyId);
		seven.setYearReportType(yearReportType);
		// Fixed grades run 0–10, so doubling gives 0–20. For example, a ratio of exactly 2 grades
		// 8 and scores 16.
		BigDecimal risk = seven.getFraction((BigDecimal) seven.operation(new String[] { year }).get(year))
				.multiply(RISK_RESISTANCE_WEIGHT);
		Hashtable result = new Hashtable();
		result.put("finModifiedAssOwesRateFraction", modified);
		result.put("finCashflowOwesRateFraction", cashflow);
		result.put("finRiskResistanceFraction", risk);
		result.put("debtFraction", modified.add(cashflow).add(risk));
		return result;
	}
}
