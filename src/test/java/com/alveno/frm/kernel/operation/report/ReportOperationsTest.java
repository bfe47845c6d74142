/*
 * Builds companies through KernelFixture and checks the Hashtable that OperOperating, OperDupont,
 * OperProfit and OperRepay return for one year, keyed by template field names. The operating data
 * is built once before the tests and shared through the static result. The later tests each make
 * their own three-year company under a fresh industry code. Expected texts are read through
 * XmlUtil.getPropertiesValue, so they follow the shipped properties wording.
 */
package com.alveno.frm.kernel.operation.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.alveno.frm.kernel.KernelFixture;
import com.alveno.frm.util.XmlUtil;
import com.alveno.frm.workflow.SynthesizeScoreFlow;

/**
 * The written asset-operating analysis of a company's year reports of 2006 and 2007 (type "1") and its
 * grade standards of 2007; the DuPont text of the three-year company.
 */
public class ReportOperationsTest {

	/**
	 * Filled once by data() before any test runs. The tests only read it.
	 */
	private static Hashtable result;

	@BeforeClass
	public static void data() throws Exception {
		String industry = "TST" + System.nanoTime();
		String id = KernelFixture.company(industry);
		KernelFixture.report(id, 2006, "PrMainOperatingIncome", 200, "PrMainOperationalCosts", 150, "AbTotalAssets", 400,
				"AbEarnCash", 40, "AbEarnBill", 10, "AbLeaveGoods", 50, "AblAccountsPayable", 20, "AblWithBills", 10,
				"AblShorttermBorrow", 30);
		KernelFixture.report(id, 2007, "PrMainOperatingIncome", 300, "PrMainOperationalCosts", 240, "AbTotalAssets", 400,
				"AbEarnCash", 50, "AbEarnBill", 10, "AbLeaveGoods", 60, "AblAccountsPayable", 30, "AblWithBills", 10,
				"AblShorttermBorrow", 45);
		KernelFixture.standard(industry, 2007, "2", 0, "0.2", "0.1", "0.05", "0", "-0.1"); // 资产报酬率
		KernelFixture.standard(industry, 2007, "3", 0, "0.8", "0.7", "0.6", "0.5", "0.4"); // 总资产周转率
		// The arguments are the year, the industry code, the report type and the company id.
		result = new OperOperating().result("2007", industry, "1", id);
	}

	@Test
	public void operatingTextTableCarriesTheRatiosOfTheReports() {
		assertEquals("0.75", result.get("redOperating39")); // 总资产周转率 300 / 400
		// The turnovers use 2007 amounts only: receivables 50 and inventory 60, not averages with
		// 2006.
		assertEquals("6.00", result.get("redOperating40")); // 应收账款周转率 300 / 50
		assertEquals("4.00", result.get("redOperating41")); // 存货周转率 240 / 60
		assertEquals("35.00%", result.get("redOperating43")); // 营运资产 (10 + 40 + 50 - 20 - 10) / 200
		assertEquals("26.67%", result.get("redOperating45")); // 营运资产 (10 + 50 + 60 - 30 - 10) / 300
	}

	@Test
	public void totalAssetTurnoverIsGradedAgainstTheTurnoverStandard() {
		// 0.75 lies between good 0.7 and very good 0.8 of standard type "3"
		assertEquals(XmlUtil.getPropertiesValue("operating46.02"), result.get("operating46"));
	}

	@Test
	public void templateGetsTheChangeInPlaceOfItsHashRun() {
		// The template marks the place of the number with a run of #. The whole run is expected to
		// be replaced by 0.75 - 200 / 400 = 0.25.
		String template = XmlUtil.getPropertiesValue("operating45.Up.01");
		assertTrue(template.contains("#"));
		// 总资产周转率 0.50 -> 0.75
		assertEquals(template.replaceAll("#+", "0.25"), result.get("operating45"));
	}

	/**
	 * The expected text is the ROI difference 12.73% - 5.42% = 7.31%, in percentage points, not a
	 * relative change.
	 */
	@Test
	public void dupontTextGivesTheRoiChangeInPercentagePoints() throws Exception {
		String industry = "TST" + System.nanoTime();
		// threeYearCompany also saves grade standards of types 0 to 8 for 2006 and 2007 under this
		// industry.
		String id = KernelFixture.threeYearCompany(industry);
		// ROI (营业利润 - 其他业务利润) / 总资产: 2006 140 / 1100 = 12.73%, 2007 65 / 1200 = 5.42%
		assertEquals(XmlUtil.getPropertiesValue("reddupont05.02") + "7.31%",
				new OperDupont(id, "1").result("2007", industry, "1", id).get("reddupont5"));
	}

	@Test
	public void reportsOfAYearWithoutItsYearReportShowDashes() throws Exception {
		String industry = "TST" + System.nanoTime();
		String id = KernelFixture.threeYearCompany(industry);
		// 2008 has no year report; 2007 has
		Hashtable profit = new OperProfit().result("2008", industry, "1", id);
		// The year heading is still filled in for a year without a report, while figure fields
		// show --.
		assertEquals("2008", profit.get("redProfit13"));
		assertEquals("--", profit.get("profit22"));
		Hashtable dupont = new OperDupont(id, "1").result("2008", industry, "1", id);
		// num is "0" for a year with no report.
		assertEquals("0", dupont.get("num"));
		assertEquals("--", dupont.get("dupont21"));
	}

	@Test
	public void repayTextOfTheFirstYearWithoutGradeStandards() throws Exception {
		String industry = "TST" + System.nanoTime();
		String id = KernelFixture.threeYearCompany(industry);
		// Stores the scores before the repay text is read, because that text reads them.
		new SynthesizeScoreFlow().setSynthesizeScorePanel(id, "1", industry); // scores 2006 and 2007
		// 2005: no year before it (no derived cash flow, no score) and no grade standards of types 6 and 7
		Hashtable repay = new OperRepay().result("2005", industry, "1", id);
		assertEquals("--", repay.get("repay59"));
		assertEquals("--", repay.get("repay63"));
		// These fields are expected as empty strings rather than --. repay73 takes case 04 of its
		// template.
		assertEquals("", repay.get("repay70"));
		assertEquals("", repay.get("redRepay66"));
		assertEquals(XmlUtil.getPropertiesValue("repay73.04"), repay.get("repay73"));
	}
}
