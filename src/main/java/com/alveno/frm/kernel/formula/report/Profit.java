package com.alveno.frm.kernel.formula.report;

import com.alveno.frm.kernel.frontdata.report.FroDataProfit;
import com.alveno.frm.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

/**
 * 盈利能力分析的公式：由 FroDataProfit 中某年的数据计算三项费用、营业利润率和资产报酬率。
 * 数据缺少时返回 null，除数为0时取0
 */
public class Profit implements ReportBaseFormula {
	private FroDataProfit fdp = FroDataProfit.getInstance();
	private static Logger logger;
	static {
		Log.config();
		logger = Logger.getLogger(Profit.class);
	}

	// 三项费用 = 营业费用 + 管理费用 + 财务费用
	public BigDecimal getThreeCosts() {
		if (fdp.getOperatingCosts() == null || fdp.getManagementCosts() == null || fdp.getFinancialCosts() == null) {
			logger.warn("--->ThreeCosts data is null please check the program<---");
			return null;
		}
		return fdp.getOperatingCosts().add(fdp.getManagementCosts()).add(fdp.getFinancialCosts());
	}

	// 营业利润率（营业收益率）= 营业利润 / 主营业务收入
	public BigDecimal getBusinessGainRate() {
		return divide(fdp.getOperatingProfits(), fdp.getBussProfit());
	}

	// 资产报酬率 =（利润总额 + 利息支出）/ 资产总计
	public BigDecimal getAssetsRate() {
		if (fdp.getGrossProfit() == null || fdp.getIntersstPayments() == null) {
			logger.warn("--->AssetsRate data is null please check the program<---");
			return null;
		}
		return divide(fdp.getGrossProfit().add(fdp.getIntersstPayments()), fdp.getTotalAssets());
	}

	// 除法：数据缺少时返回 null，除数为0时取0
	private BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
		if (dividend == null || divisor == null) {
			logger.warn("--->Profit data is null please check the program<---");
			return null;
		}
		if (divisor.compareTo(new BigDecimal(0)) == 0) {
			return new BigDecimal(0);
		}
		return dividend.divide(divisor, 9, RoundingMode.HALF_UP);
	}
}
