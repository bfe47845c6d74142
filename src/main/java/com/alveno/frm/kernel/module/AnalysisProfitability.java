/*
 * Collects the three operating-performance indicator scores for one company and year. Each is
 * graded 0–10 against the industry standard whose type code is the last argument ("0", "1", "2"),
 * and a missing standard yields 0. AllLastScore sums the returned values, so the section totals 0
 * to 30.
 */
package com.alveno.frm.kernel.module;

import com.alveno.frm.kernel.operation.OperAssetGainRateThree;
import com.alveno.frm.kernel.operation.OperBusinessGainRateTwo;
import com.alveno.frm.kernel.operation.OperIncomeUpRateOne;

import java.util.Hashtable;

/**
 * 经营业绩（业务收益能力）评分：营业收入增长率、营业利润率、净资产收益率各10分
 */
public class AnalysisProfitability {

	/**
	 * 某公司某年经营业绩各指标的得分
	 * 
	 * @return Hashtable subIncomeUpRate、subBusinessGainRate、subAssetGainRate -> 得分
	 */
	public Hashtable totalOperationValue(String companyId, String yearReportType, String industryCode, String year) {
		Hashtable result = new Hashtable();
		result.put("subIncomeUpRate",
				new OperIncomeUpRateOne().getScore(companyId, yearReportType, industryCode, year, "0"));
		result.put("subBusinessGainRate",
				new OperBusinessGainRateTwo().getScore(companyId, yearReportType, industryCode, year, "1"));
		result.put("subAssetGainRate",
				new OperAssetGainRateThree().getScore(companyId, yearReportType, industryCode, year, "2"));
		return result;
	}
}
