/*
 * Saves a company with year reports of 2006 and 2007 through KernelFixture, runs HandCashFlowFlow
 * on it and checks the derived cash-flow table. The table has nine rows: three inflow items and
 * their sum, three outflow items and their sum, and the net. The net is also kept by year in
 * getCash8.
 */
package com.alveno.frm.kernel.operation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

import com.alveno.frm.kernel.KernelFixture;
import com.alveno.frm.workflow.HandCashFlowFlow;

/**
 * The operating cash flow worked out from two consecutive year reports.
 */
public class HandCashFlowTest {

	@Test
	public void cashFlowOfAYearFromItsAndLastYearsReports() throws Exception {
		String id = KernelFixture.company("AX1");
		KernelFixture.report(id, 2006, "AbEarnBill", 10, "AbEarnCash", 100, "AblAccountsReceivedInAdv", 5,
				"AbEarnOthCash", 20, "AbLeaveGoods", 80, "AblWithBills", 15, "AblAccountsPayable", 60,
				"AbEarnPrePayCash", 10, "AblWithTaxes", 8, "AblWages", 4, "AblOtherPayables", 6,
				"AbAccumulatedDepreciation", 50);
		KernelFixture.report(id, 2007, "AbEarnBill", 20, "AbEarnCash", 90, "AblAccountsReceivedInAdv", 10,
				"AbEarnAddCash", 3, "AbEarnOthCash", 25, "AbLeaveGoods", 100, "AblWithBills", 10,
				"AblAccountsPayable", 70, "AbEarnPrePayCash", 12, "AblWithTaxes", 5, "AblWages", 6,
				"AblOtherPayables", 4, "AbAccumulatedDepreciation", 65, "PrMainOperatingIncome", 1000,
				"PrIncomeSubsidies", 7, "PrOtherBusinessProfit", 30, "PrBusinessIncome", 3,
				"PrMainOperationalCosts", 600, "PrAdditionalBusinessTaxesAndPrices", 40, "PrIncomeTax", 25,
				"PrOperatingCosts", 100, "PrManagementCosts", 80, "PrOperatingExpenditure", 5);
		HandCashFlowFlow hcff = new HandCashFlowFlow();
		hcff.HandCashFlow(Long.valueOf(id), 1);

		// Column 0 holds the row label. 2007 is the only year column, because 2006 has no earlier
		// report to measure changes against.
		assertArrayEquals(new String[] { "项目", "2007" }, hcff.getColValues());
		// 1000-10+10+5 | 7-3 | 30+3-5 | in | 600+20+5-10+2 | 40+25+3 | 100+80+5-2+2-15 | out | net
		String[] expected = { "1005", "4", "28", "1037", "617", "68", "170", "855", "182" };
		// First row traced: receivables bills rise 10 to 20 (minus 10), cash receivables fall 100
		// to 90 (plus 10) and advances rise 5 to 10 (plus 5), so 1000 - 10 + 10 + 5 = 1005. The
		// inflows sum to 1005 + 4 + 28 = 1037 and the outflows to 617 + 68 + 170 = 855.
		for (int row = 0; row < expected.length; row++) {
			assertEquals(expected[row], hcff.getTableValue()[row][1].toString());
		}
		// The net is 1037 - 855 = 182, stored as a BigDecimal, so compareTo is used to ignore
		// scale. 2006 has no entry at all.
		assertEquals(0, new BigDecimal(182).compareTo((BigDecimal) hcff.getCash8().get("2007")));
		assertNull(hcff.getCash8().get("2006"));
	}
}
