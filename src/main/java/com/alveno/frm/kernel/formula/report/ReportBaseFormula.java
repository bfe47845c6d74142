/*
 * Supplies the null-propagating add and divide helpers that the report formula classes import
 * statically.
 */
package com.alveno.frm.kernel.formula.report;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 分析报告所用公式的接口：实现类从对应的前台数据类（kernel.frontdata.report）取得某年的数据并计算各比率
 */
public interface ReportBaseFormula {

	// 两数之和，有一个为 null（没有年度报表）时返回 null
	static BigDecimal add(BigDecimal a, BigDecimal b) {
		return a == null || b == null ? null : a.add(b);
	}

	// 除法：有一个为 null（没有年度报表）时返回 null，除数为0时取0
	static BigDecimal divide(BigDecimal dividend, BigDecimal divisor, int scale) {
		if (dividend == null || divisor == null) {
			return null;
		}
		// compareTo treats 0 and 0.00 alike, while equals would not.
		if (divisor.compareTo(new BigDecimal(0)) == 0) {
			return new BigDecimal(0);
		}
		// For example, 2 / 3 at scale 9 gives 0.666666667.
		return dividend.divide(divisor, scale, RoundingMode.HALF_UP);
	}
}
