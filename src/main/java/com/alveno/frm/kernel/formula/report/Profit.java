/*
 * Computes three profitability figures from the shared FroDataProfit instance through the
 * ReportBaseFormula helpers, so any null input gives null and a zero divisor gives 0.
 */
package com.alveno.frm.kernel.formula.report;

import static com.alveno.frm.kernel.formula.report.ReportBaseFormula.add;
import static com.alveno.frm.kernel.formula.report.ReportBaseFormula.divide;

import com.alveno.frm.kernel.frontdata.report.FroDataProfit;

import java.math.BigDecimal;

/**
 * 盈利能力分析的公式：由 FroDataProfit 中某年的数据计算三项费用、营业利润率和资产报酬率。
 * 没有年度报表时返回 null，除数为0时取0
 */
public class Profit implements ReportBaseFormula {
	private FroDataProfit fdp = FroDataProfit.getInstance();

	// 三项费用 = 营业费用 + 管理费用 + 财务费用
	public BigDecimal getThreeCosts() {
		// The result is null if any of the three costs is null.
		return add(add(fdp.getOperatingCosts(), fdp.getManagementCosts()), fdp.getFinancialCosts());
	}

	// 营业利润率（营业收益率）= 营业利润 / 主营业务收入
	public BigDecimal getBusinessGainRate() {
		return divide(fdp.getOperatingProfits(), fdp.getMainOperatingIncome(), 9);
	}

	// 资产报酬率 =（利润总额 + 利息支出）/ 资产总计
	public BigDecimal getAssetsRate() {
		// For example, profit 120 plus interest 30 over assets 1000 gives 0.150000000.
		return divide(add(fdp.getGrossProfit(), fdp.getInterestPayments()), fdp.getTotalAssets(), 9);
	}
}
