/*
 * Risk resistance ratio is corrected total assets over current liabilities plus long-term
 * borrowing. It is graded on fixed thresholds rather than an industry standard.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.YearReport;

import java.math.BigDecimal;

/**
 * 风险抵抗系数 = 修正总资产 /（流动负债合计 + 长期借款），按固定标准评分
 */
public class OperRiskResistanceSeven extends OperIndicator {

	/** 固定标准（倍）：优秀、良好、平均、较低、较差，越高越好 */
	private static final BigDecimal[] STANDARD = { new BigDecimal(3), new BigDecimal(2), new BigDecimal("1.5"),
			new BigDecimal(1), new BigDecimal("0.5") };

	protected BigDecimal compute(YearReport yr, String year) {
		// A fresh instance gets the same company and report type so its prior-year lookup reads
		// the same reports.
		OperModifiedAssOwesRateNine nine = new OperModifiedAssOwesRateNine();
		nine.setCompanyId(companyId);
		nine.setYearReportType(yearReportType);
		// Example: corrected assets of 300 over 80 + 20 give 3, which earns 10 points.
		return divide(nine.totalAssetsCorrect(yr, year), yr.getAbridgedBalanceLenders()
				.getAblTotalCurrentLiabilities().add(yr.getAbridgedBalanceLenders().getAblLongtermBorrowing()));
	}

	/**
	 * 按固定标准给风险抵抗系数评分（与行业无关）
	 * 
	 * @return BigDecimal 10/8/6/4/2/0分
	 */
	public BigDecimal getFraction(BigDecimal value) {
		return getFraction(value, STANDARD, true);
	}
}
