/*
 * Checks OperIndicator subclasses against grade standards saved under a fresh industry code. It
 * covers points from 10 down to 0 in steps of 2 for higher-is-better and lower-is-better
 * standards, the fixed points of risk resistance, the letter bands for points, and a growth rate
 * taken from two saved reports.
 */
package com.alveno.frm.kernel.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.junit.Test;

import com.alveno.frm.kernel.KernelFixture;

/**
 * The indicator calculators: points against a grade standard, grade letters and one indicator worked by hand.
 */
public class OperIndicatorTest {

	/**
	 * Returns null when getFraction finds no standard for 2007, the code and the type.
	 * toPlainString keeps the expected strings free of exponent notation.
	 */
	private static String points(OperIndicator oper, String value, String industryCode, String type) {
		BigDecimal fraction = oper.getFraction(new BigDecimal(value), "2007", industryCode, type);
		return fraction == null ? null : fraction.toPlainString();
	}

	@Test
	public void pointsWhereHigherIsBetter() {
		// A new code for each run keeps standards saved by earlier runs from matching.
		String code = "TST" + System.nanoTime();
		KernelFixture.standard(code, 2007, "0", 0, "0.3", "0.2", "0.1", "0", "-0.1");
		OperIndicator oper = new OperIncomeUpRateOne();
		assertEquals("10", points(oper, "0.3", code, "0"));
		assertEquals("8", points(oper, "0.2", code, "0"));
		assertEquals("6", points(oper, "0.1", code, "0"));
		// 0.05 lies between normal 0.1 and poor 0 and is expected to give 4, the step between 6
		// and 2.
		assertEquals("4", points(oper, "0.05", code, "0"));
		assertEquals("2", points(oper, "0", code, "0"));
		assertEquals("0", points(oper, "-0.1", code, "0"));
		// No standard of type "1" exists under this code.
		assertNull(points(oper, "0.3", code, "1"));
	}

	@Test
	public void pointsWhereLowerIsBetter() {
		String code = "TST" + System.nanoTime();
		// Mark 1 is the flag the fixture uses for type 6, where lower values score higher.
		KernelFixture.standard(code, 2007, "6", 1, "0.4", "0.5", "0.6", "0.7", "0.8");
		OperIndicator oper = new OperModifiedAssOwesRateNine();
		assertEquals("10", points(oper, "0.4", code, "6"));
		assertEquals("8", points(oper, "0.5", code, "6"));
		assertEquals("6", points(oper, "0.6", code, "6"));
		// 0.65 lies between 0.6 and 0.7 and gives 4.
		assertEquals("4", points(oper, "0.65", code, "6"));
		assertEquals("2", points(oper, "0.7", code, "6"));
		assertEquals("0", points(oper, "0.8", code, "6"));
	}

	@Test
	public void riskResistanceHasFixedPoints() {
		OperRiskResistanceSeven seven = new OperRiskResistanceSeven();
		// No standard is read here. A value of 3 gives 10, 1 gives 2 and 0.5 gives 0.
		assertEquals(0, new BigDecimal(10).compareTo(seven.getFraction(new BigDecimal(3))));
		assertEquals(0, new BigDecimal(2).compareTo(seven.getFraction(new BigDecimal(1))));
		assertEquals(0, BigDecimal.ZERO.compareTo(seven.getFraction(new BigDecimal("0.5"))));
	}

	@Test
	public void levelBands() {
		OperIndicator oper = new OperIncomeUpRateOne();
		String levels = "";
		// Points 10, 8, 6, 4, 2 and 0 give A, B, C, D, E and E, so 2 and 0 share E.
		for (int points = 10; points >= 0; points -= 2) {
			levels += oper.getLevel(new BigDecimal(points));
		}
		assertEquals("ABCDEE", levels);
		// With true as the second argument, F is expected even for full points.
		assertEquals("F", oper.getLevel(new BigDecimal(10), true));
	}

	@Test
	public void incomeGrowthAgainstLastYear() throws Exception {
		String id = KernelFixture.company("AX1");
		KernelFixture.report(id, 2006, "PrMainOperatingIncome", 200);
		KernelFixture.report(id, 2007, "PrMainOperatingIncome", 250);
		OperIncomeUpRateOne one = new OperIncomeUpRateOne();
		one.setCompanyId(id);
		one.setYearReportType("1");
		// 2007: (250 - 200) / 200 = 0.25. 2006 has no earlier report and 2008 has no report at
		// all. Both are expected as zero, not missing.
		Hashtable growth = one.operation(new String[] { "2006", "2007", "2008" });
		assertEquals(0, new BigDecimal("0.25").compareTo((BigDecimal) growth.get("2007")));
		assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) growth.get("2006")));
		assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) growth.get("2008")));
	}
}
