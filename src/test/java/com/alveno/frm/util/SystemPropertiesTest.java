package com.alveno.frm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The interval sets of the shipped config/system.properties, as the composite comment looks up its codes.
 */
public class SystemPropertiesTest {

	private static String changeRateCode(double value) {
		return SystemProperties.getSubAreaString(value, "changeRateCom.subtract.sum", "changeRateCom.subtract.unit",
				"changeRateCom.subtract.value");
	}

	@Test
	public void intervalIncludesItsLowerBoundAndAnIntervalWithoutCodeGivesNoComment() {
		// changeRateCom: [,1.3) -> no code, [1.3,2) -> K1, [2,) -> K2
		assertEquals("", changeRateCode(1.0));
		assertEquals("", changeRateCode(1.2999));
		assertEquals("K1", changeRateCode(1.3));
		assertEquals("K1", changeRateCode(1.9999));
		assertEquals("K2", changeRateCode(2.0));
	}
}
