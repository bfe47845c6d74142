/*
 * Computes one year's composite score for a company by adding the performance, operating and
 * solvency section scores and the financial-risk bonus and deductions, then clamping the total to
 * 0–100. Call setCompanyId and setYearReportType before lastScore, because both fields feed every
 * section calculator and SubAndAddTotal. Along the way lastScore writes the bonus, both deductions
 * and the raw risk resistance ratio into the AppContext singleton. Each call overwrites what the
 * previous call stored there.
 */
package com.alveno.frm.kernel.module;

import com.alveno.frm.kernel.operation.OperRiskResistanceSeven;
import com.alveno.frm.kernel.operation.SubAndAddTotal;
import com.alveno.frm.util.AppContext;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 综合评分 = 经营业绩得分 + 营运能力得分（不低于0）+ 偿债能力得分 + 财务风险加减分，取0～100
 * 
 * 财务风险加减分 = 加分 - 负债规模扣分 - 其他应收款扣分：
 * 加分：偿债能力满分（40分），且（货币资金 + 短期投资）/ 资产总计 >= 25%、借款 / 资产总计 < 15% 时加5分；
 * 负债规模扣分：（短期借款 + 一年内到期的长期负债）/ 主营业务收入 >= 1 时，扣（负债倍率的整数部分 - 1）分；
 * 其他应收款扣分：其他应收款 / 资产总计 >= 20% 时，每满10%扣1分。
 */
public class AllLastScore {

	private static final BigDecimal ZERO = new BigDecimal(0);

	/** 综合评分上限 */
	private static final BigDecimal MAX_SCORE = new BigDecimal(100);

	/** 偿债能力满分 */
	private static final BigDecimal FULL_DEBT_SCORE = new BigDecimal(40);

	/** 加分 */
	private static final BigDecimal ADD_SCORE = new BigDecimal(5);

	/** 加分所需的现金占总资产比率下限 */
	private static final BigDecimal CASH_RATE = new BigDecimal("0.25");

	/** 加分所需的借款占总资产比率上限（不含） */
	private static final BigDecimal LOAN_RATE = new BigDecimal("0.15");

	/** 开始扣分的其他应收款占总资产比率 */
	private static final BigDecimal OTHER_RATE = new BigDecimal("0.2");

	private String companyId;

	private String yearReportType;

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setYearReportType(String yearReportType) {
		this.yearReportType = yearReportType;
	}

	/**
	 * 计算某年的综合评分，并把财务风险的加分、两项扣分和风险抵抗系数存入 AppContext
	 */
	public BigDecimal lastScore(String year) {
		AppContext ac = AppContext.getInstance();
		String industryCode = ac.getCompanyIndustryCode(companyId);
		// Three indicators are each graded 0–10, so this part runs from 0 to 30.
		BigDecimal operation = sum(new AnalysisProfitability().totalOperationValue(companyId, yearReportType,
				industryCode, year));
		WorkingCapitalability wc = new WorkingCapitalability();
		// getPScore can add -10 to the operating part, and the max then clamps it at 0. For
		// example 8 + 6 + 4 - 10 = 8, but 2 + 0 + 0 - 10 becomes 0.
		BigDecimal working = sum(wc.totalOperationValue(companyId, yearReportType, industryCode, year))
				.add(wc.getPScore(year, yearReportType, companyId)).max(ZERO);
		BigDecimal debt = (BigDecimal) new SinkingCapability().totalOperationValue(companyId, yearReportType,
				industryCode, year).get("debtFraction");

		SubAndAddTotal saat = new SubAndAddTotal();
		saat.setCompanyId(companyId);
		saat.setYearReportType(yearReportType);
		saat.setDataToFroData(year);
		BigDecimal addscore = ZERO;
		// The test uses compareTo == 0, so a debt score of 40.00 counts as full. A null ratio is
		// read as 0, which passes the loan test but fails the cash test.
		if (debt.compareTo(FULL_DEBT_SCORE) == 0 && valueOf(saat.getAddScoreThree()).compareTo(CASH_RATE) != -1
				&& valueOf(saat.getAddScoreFour()).compareTo(LOAN_RATE) == -1) {
			addscore = ADD_SCORE;
		}
		BigDecimal debtMultiple = ZERO;
		// Example: a debt multiple of 3.7 has intValue 3, and 3 - 1 deducts 2 points. A multiple
		// below 2 deducts nothing because of the max.
		if (valueOf(saat.getShortTermBorRate()).compareTo(BigDecimal.ONE) != -1) {
			debtMultiple = new BigDecimal(valueOf(saat.getDebtMultiple()).intValue() - 1).max(ZERO);
		}
		BigDecimal other = ZERO;
		BigDecimal otherRate = valueOf(saat.getAccountsDueOwnRateOthe());
		if (otherRate.compareTo(OTHER_RATE) != -1) {
			// Rate times ten is truncated toward zero, so 0.35 deducts 3 points and exactly 0.2
			// deducts 2.
			other = new BigDecimal(otherRate.multiply(BigDecimal.TEN).intValue());
		}
		ac.setAddscore(addscore);
		ac.setDebtMultiple(debtMultiple);
		ac.setOther(other);

		OperRiskResistanceSeven seven = new OperRiskResistanceSeven();
		seven.setCompanyId(companyId);
		seven.setYearReportType(yearReportType);
		ac.setRiskResistance((BigDecimal) seven.operation(new String[] { year }).get(year));

		// Example: 24 + 8 + 40 + 5 - 2 - 3 = 72, which lies inside the 0–100 clamp.
		BigDecimal score = operation.add(working).add(debt).add(addscore).subtract(debtMultiple).subtract(other);
		return score.max(ZERO).min(MAX_SCORE);
	}

	// 各项得分之和
	private static BigDecimal sum(Hashtable scores) {
		// Every value in the table must be a BigDecimal, or the cast throws. An empty table sums
		// to 0.
		BigDecimal total = ZERO;
		for (Enumeration e = scores.elements(); e.hasMoreElements();) {
			total = total.add((BigDecimal) e.nextElement());
		}
		return total;
	}

	// 无法计算（null）的比率按0处理
	private static BigDecimal valueOf(BigDecimal rate) {
		return rate == null ? ZERO : rate;
	}
}
