package com.alveno.frm.kernel.formula;

import java.math.BigDecimal;

/**
 * 加减分公式的接口
 */
public interface BaseFormula {

	// 计算结果
	BigDecimal result();

	// 短期借款率
	BigDecimal shortTermLoanRate();

	// 行业调整
	BigDecimal industryModulation();

	// 两期调整
	BigDecimal dualityModulation();

	// 加分
	BigDecimal add();

	// 减分
	BigDecimal sub();
}
