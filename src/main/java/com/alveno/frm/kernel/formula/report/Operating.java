package com.alveno.frm.kernel.formula.report;

import static com.alveno.frm.kernel.formula.report.ReportBaseFormula.add;
import static com.alveno.frm.kernel.formula.report.ReportBaseFormula.divide;

import com.alveno.frm.kernel.frontdata.report.FroDataOperating;

import java.math.BigDecimal;

/**
 * 资产营运分析的公式：由 FroDataOperating 中某年的数据计算各周转率及占收入比率。
 * 没有年度报表时返回 null，除数为0时取0
 */
public class Operating implements ReportBaseFormula {
	private FroDataOperating fdo = FroDataOperating.getInstance();

	// 总资产周转率 = 主营业务收入 / 资产总计
	public BigDecimal getTotalAssetsTurnoverRate() {
		return divide(fdo.getCurrYearIncome(), fdo.getTotalAssets(), 9);
	}

	// 应收账款周转率 = 主营业务收入 / 应收账款
	public BigDecimal getReceivablesTurnoverRate() {
		return divide(fdo.getCurrYearIncome(), fdo.getCurrYearDebtReceivable(), 9);
	}

	// 存货周转率 = 主营业务成本 / 存货
	public BigDecimal getStockTurnover() {
		return divide(fdo.getCurrMainBussCost(), fdo.getStocks(), 9);
	}

	// 营运资产周转率 = 主营业务收入 / 营运资产
	public BigDecimal getOperatingAccountsTurnover() {
		return divide(fdo.getCurrYearIncome(), getOperatingAccounts(), 9);
	}

	// 营运资产占收入比率 = 营运资产 / 主营业务收入
	public BigDecimal getOperatingAccountsRate() {
		return divide(getOperatingAccounts(), fdo.getCurrYearIncome(), 9);
	}

	// 短期借款占收入比率 = 短期借款 / 主营业务收入
	public BigDecimal getLoanIncomeRate() {
		return divide(fdo.getShortTermBorrowing(), fdo.getCurrYearIncome(), 9);
	}

	// 应收债权占收入比率 =（应收票据 + 应收账款）/ 主营业务收入
	public BigDecimal getAccountsFundRate() {
		return divide(getAccountsDue(), fdo.getCurrYearIncome(), 9);
	}

	// 应付债务占收入比率 =（应付票据 + 应付账款）/ 主营业务收入
	public BigDecimal getDebtFundRate() {
		return divide(getDebtPayable(), fdo.getCurrYearIncome(), 9);
	}

	// 存货占收入比率 = 存货 / 主营业务收入
	public BigDecimal getStockToIncomeRate() {
		return divide(fdo.getStocks(), fdo.getCurrYearIncome(), 9);
	}

	// 数据所属的年度
	public String getYear() {
		return fdo.getYear();
	}

	// 应收债权 = 应收票据 + 应收账款
	private BigDecimal getAccountsDue() {
		return add(fdo.getBillNoteDue(), fdo.getCurrYearDebtReceivable());
	}

	// 应付债务 = 应付票据 + 应付账款
	private BigDecimal getDebtPayable() {
		return add(fdo.getPayBillNote(), fdo.getAccountPayable());
	}

	// 营运资产 = 应收债权 + 存货 - 应付债务
	private BigDecimal getOperatingAccounts() {
		BigDecimal assets = add(getAccountsDue(), fdo.getStocks());
		BigDecimal debts = getDebtPayable();
		return assets == null || debts == null ? null : assets.subtract(debts);
	}
}
