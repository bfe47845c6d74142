/*
 * Contract for report sections. An implementation fetches a year's report, pushes its data into a
 * front-end holder, and builds the section's keyed text. The one-argument setDataToFroData is a
 * default no-op, so an implementation that needs year-only loading must override it.
 */
package com.alveno.frm.kernel.operation.report;

import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.util.AppContext;

import java.util.Hashtable;

/**
 * 分析报告各部分（综合评述、杜邦分析、盈利能力、资产营运、偿债能力）运算的接口
 */
public interface OperBase {

	// 取得某公司某年某报表类型的年度报表，没有时返回 null
	YearReport getDatafromDB(String year, String yearReportType, String companyId);

	// 把某年的年度报表数据放入对应的前台数据类
	void setDataToFroData(String year, String yearReportType, String companyId);

	// 生成报告各段的文字：键 -> 文字或数值
	Hashtable result(String year, String industryType, String yearReportType, String companyId);

	/**
	 * 取得某年某行业某类型的同行业平均标准。
	 * 默认取 AppContext 中的同行业平均标准，没有时返回 null
	 */
	default GradeStandard getGradeFromDB(String year, String industryCode, String standardType) {
		// Delegates to AppContext, which runs a database query on every call.
		return AppContext.getInstance().getGSObject(year, industryCode, standardType);
	}

	/**
	 * 只凭年份放入前台数据。
	 * 只有年份时无从确定公司和报表类型，默认不放入任何数据，前台数据保持原样；
	 * 年度报表数据由 setDataToFroData(year, yearReportType, companyId) 放入
	 */
	default void setDataToFroData(String year) {
	}
}
