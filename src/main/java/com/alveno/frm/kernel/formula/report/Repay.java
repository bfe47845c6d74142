package com.alveno.frm.kernel.formula.report;

import static com.alveno.frm.kernel.formula.report.ReportBaseFormula.add;
import static com.alveno.frm.kernel.formula.report.ReportBaseFormula.divide;

import com.alveno.frm.kernel.frontdata.report.FroDataRepay;

import java.math.BigDecimal;

/**
 * 偿债能力分析的公式：由 FroDataRepay 中某年的数据计算负债结构及占资产、占收入的比率。
 * 没有年度报表时返回 null，除数为0时取0
 */
public class Repay implements ReportBaseFormula {
	private FroDataRepay fdr = FroDataRepay.getInstance();

	// 借款占总资产比率 =（短期借款 + 一年内到期的长期负债 + 长期借款）/ 资产总计
	public BigDecimal getRepayOne() {
		return divide(add(add(fdr.getAblShorttermBorrow(), fdr.getAblLongtermDebtDueWithinOneYear()),
				fdr.getAblLongtermBorrowing()), fdr.getAbTotalAssets(), 9);
	}

	// 应付债务占总资产比率 =（应付票据 + 应付账款）/ 资产总计
	public BigDecimal getRepayTwo() {
		return divide(add(fdr.getAblWithBills(), fdr.getAblAccountsPayable()), fdr.getAbTotalAssets(), 9);
	}

	// 其他应付款占总资产比率 = 其他应付款 / 资产总计
	public BigDecimal getRepayThree() {
		return divide(fdr.getAblOtherPayables(), fdr.getAbTotalAssets(), 9);
	}

	// 其他应收款占总资产比率（短期流动性风险）= 其他应收款 / 资产总计
	public BigDecimal getRepayFour() {
		return divide(fdr.getAbEarnOthCash(), fdr.getAbTotalAssets(), 9);
	}

	// 其他应收款与应收账款之比（倍）= 其他应收款 / 应收账款
	public BigDecimal getRepayFive() {
		return divide(fdr.getAbEarnOthCash(), fdr.getAbEarnCash(), 9);
	}

	// 现金资产占总资产比率 =（货币资金 + 短期投资）/ 资产总计
	public BigDecimal getRepaySix() {
		return divide(add(fdr.getAbCurrFund(), fdr.getAbShortInvest()), fdr.getAbTotalAssets(), 9);
	}

	// 负债总额为收入的倍数 = 负债合计 / 主营业务收入；报告中原样写作“收入的 X 倍”，故保留两位小数
	public BigDecimal getRepaySeven() {
		return divide(fdr.getAblTotalLiabilities(), fdr.getPrMainOperatingIncome(), 2);
	}

	// 短期借款占收入比率 = 短期借款 / 主营业务收入
	public BigDecimal getRepayEight() {
		return divide(fdr.getAblShorttermBorrow(), fdr.getPrMainOperatingIncome(), 9);
	}
}
