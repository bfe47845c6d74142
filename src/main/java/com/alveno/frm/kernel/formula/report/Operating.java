package com.alveno.frm.kernel.formula.report;

import com.alveno.frm.kernel.frontdata.report.FroDataOperating;
import com.alveno.frm.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

/**
 * 资产营运分析的公式：由 FroDataOperating 中某年的数据计算各周转率及占收入比率。
 * 数据缺少时返回 null，除数为0时取0
 */
public class Operating implements ReportBaseFormula {
	private FroDataOperating fdo = FroDataOperating.getInstance();
	private static Logger logger;
	static {
		Log.config();
		logger = Logger.getLogger(Operating.class);
	}

	// 总资产周转率 = 主营业务收入 / 资产总计
	public BigDecimal getTotalAssetsTurnoverRate() {
		return divide(fdo.getCurrYearIncome(), fdo.getTotalAsse());
	}

	// 应收账款周转率 = 主营业务收入 / 应收账款
	public BigDecimal getReceivablesTurnoverRate() {
		return divide(fdo.getCurrYearIncome(), fdo.getCurrYearDebtReceivable());
	}

	// 存货周转率 = 主营业务成本 / 存货
	public BigDecimal getStockTurnover() {
		return divide(fdo.getCurrMainBussCost(), fdo.getStocks());
	}

	// 营运资产周转率 = 主营业务收入 / 营运资产
	public BigDecimal getOperatingAccountsTurnover() {
		return divide(fdo.getCurrYearIncome(), getOperatingAccounts());
	}

	// 营运资产占收入比率 = 营运资产 / 主营业务收入
	public BigDecimal getOperatingAccountsRate() {
		return divide(getOperatingAccounts(), fdo.getCurrYearIncome());
	}

	// 短期借款占收入比率 = 短期借款 / 主营业务收入
	public BigDecimal getLoanIncomeRate() {
		return divide(fdo.getShortTermBorrowing(), fdo.getCurrYearIncome());
	}

	// 应收债权占收入比率 =（应收票据 + 应收账款）/ 主营业务收入
	public BigDecimal getAccountsFundRate() {
		return divide(add(fdo.getBillNoteDue(), fdo.getCurrYearDebtReceivable()), fdo.getCurrYearIncome());
	}

	// 应付债务占收入比率 =（应付票据 + 应付账款）/ 主营业务收入
	public BigDecimal getDebtFundRate() {
		return divide(add(fdo.getPayBillNote(), fdo.getAccountPayable()), fdo.getCurrYearIncome());
	}

	// 存货占收入比率 = 存货 / 主营业务收入
	public BigDecimal getStockToIncomeRate() {
		return divide(fdo.getStocks(), fdo.getCurrYearIncome());
	}

	// 数据所属的年度
	public String getYear() {
		return fdo.getYear();
	}

	// 营运资产 = 应收债权（应收票据 + 应收账款）+ 存货 - 应付债务（应付票据 + 应付账款）
	private BigDecimal getOperatingAccounts() {
		BigDecimal assets = add(fdo.getBillNoteDue(), fdo.getCurrYearDebtReceivable());
		BigDecimal debts = add(fdo.getPayBillNote(), fdo.getAccountPayable());
		if (assets == null || fdo.getStocks() == null || debts == null) {
			return null;
		}
		return assets.add(fdo.getStocks()).subtract(debts);
	}

	// 两数之和，有一个为 null 时返回 null
	private BigDecimal add(BigDecimal a, BigDecimal b) {
		return a == null || b == null ? null : a.add(b);
	}

	// 除法：数据缺少时返回 null，除数为0时取0
	private BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
		if (dividend == null || divisor == null) {
			logger.warn("--->Operating data of " + fdo.getYear() + " is null please check the program<---");
			return null;
		}
		if (divisor.compareTo(new BigDecimal(0)) == 0) {
			return new BigDecimal(0);
		}
		return dividend.divide(divisor, 9, RoundingMode.HALF_UP);
	}
}
