/*
 * Cash-to-current-liabilities ratio. Its numerator comes from the stored cash flow statement or,
 * failing that, from figures derived by HandCashFlowFlow.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.workflow.HandCashFlowFlow;

import java.math.BigDecimal;
import java.util.List;

/**
 * 现金流动负债比率 = 经营活动产生的现金流量净额 / 流动负债合计，同行业标准类型"7"
 */
public class OperCashflowOwesRateEight extends OperIndicator {

	private ObjectOperation oo = new ObjectOperation();

	protected BigDecimal compute(YearReport yr, String year) {
		return divide(operatingCashFlow(year), yr.getAbridgedBalanceLenders().getAblTotalCurrentLiabilities());
	}

	/**
	 * 某年的经营活动产生的现金流量净额：取现金流量表的值，没有现金流量表时取由年度报表推算的值，都没有时为0
	 */
	public BigDecimal operatingCashFlow(String year) {
		// companyId and yearReportType must already be set on this object, because the lookup uses
		// the fields.
		CashFlowdata cf = getCashFlowdata(year, yearReportType, companyId);
		if (cf != null && cf.getCfOperatingActNetCashFlows() != null) {
			return cf.getCfOperatingActNetCashFlows();
		}
		HandCashFlowFlow hcff = new HandCashFlowFlow();
		// Both fields are trimmed and parsed, so non-numeric text throws NumberFormatException.
		hcff.HandCashFlow(Long.valueOf(companyId.trim()), Integer.parseInt(yearReportType.trim()));
		BigDecimal cash = (BigDecimal) hcff.getCash8().get(year.trim());
		// A year absent from the derived figures counts as 0 cash flow, so a company with no data
		// is not penalised.
		return cash == null ? ZERO : cash;
	}

	/**
	 * 取得某公司某年某报表类型的现金流量表，没有时返回 null
	 */
	public CashFlowdata getCashFlowdata(String year, String yearReportType, String companyId) {
		List list = oo.HQLQuery("from com.alveno.frm.dao.model.CashFlowdata cf where year(cf.cfAnnual) = :year"
				+ " and cf.cfReportTypes = :yearReportType and cf.companyBaseInfo.id = :companyId")
				.setInteger("year", Integer.parseInt(year.trim()))
				.setString("yearReportType", yearReportType)
				.setLong("companyId", Long.parseLong(companyId.trim())).list();
		// When several rows match, only the first one the query returns is used.
		return list.isEmpty() ? null : (CashFlowdata) list.get(0);
	}
}
