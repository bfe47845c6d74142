package com.alveno.frm.kernel.module;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import com.alveno.frm.kernel.KernelFixture;
import com.alveno.frm.util.AppContext;

/**
 * The composite score: the three blocks plus the finance-risk bonus and deductions.
 */
public class AllLastScoreTest {

	private static void assertValue(int expected, BigDecimal actual) {
		assertEquals(0, new BigDecimal(expected).compareTo(actual));
	}

	@Test
	public void fullDebtScoreWithBonusAndDeductions() throws Exception {
		String code = "TST" + System.nanoTime();
		// only the debt ratio and the cash-flow ratio have standards: both always give 10 points
		KernelFixture.standard(code, 2007, "6", 1, "5", "6", "7", "8", "9");
		KernelFixture.standard(code, 2007, "7", 0, "-100", "-200", "-300", "-400", "-500");
		String id = KernelFixture.company(code);
		KernelFixture.report(id, 2007, "AbTotalAssets", 1000, "AbCurrFund", 300, "AbEarnOthCash", 250,
				"AblTotalCurrentLiabilities", 200, "AblLongtermDebtDueWithinOneYear", 100,
				"AblTotalLiabilities", 350, "PrMainOperatingIncome", 100);
		AllLastScore als = new AllLastScore();
		als.setCompanyId(id);
		als.setYearReportType("1");

		// debts 10 + 10 + 2 x 10 (risk resistance 1000 / 200 = 5), other blocks 0
		assertValue(40 + 5 - 2 - 2, als.lastScore("2007"));
		// cash 30% of assets, loans 10%
		assertValue(5, AppContext.getInstance().getAddscore());
		// short-term debt = income, liabilities 3.5 x income
		assertValue(2, AppContext.getInstance().getDebtMultiple());
		// other receivables 25% of assets
		assertValue(2, AppContext.getInstance().getOther());
		assertValue(5, AppContext.getInstance().getRiskResistance());
	}
}
