package com.alveno.frm.kernel.formula.report;

/**
 * 分析报告所用公式的接口：实现类从对应的前台数据类（kernel.frontdata.report）取得某年的数据并计算各比率
 */
public interface ReportBaseFormula {
}
