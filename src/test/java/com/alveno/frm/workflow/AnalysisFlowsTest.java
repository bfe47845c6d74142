/*
 * Loads one company with a fresh industry once, in @BeforeClass, and shares it across three tests.
 * The tests build the financial-data table, the score table, an income-rate chart and report
 * tables through their flows. They check computed values and what AppContext keeps under the
 * company id. Each test builds the tables it needs itself, so the tests do not depend on their
 * order.
 */
package com.alveno.frm.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alveno.frm.gui.tablemodel.FinanciaData;
import com.alveno.frm.gui.tablemodel.ReportTableUtil;
import com.alveno.frm.gui.tablemodel.SynthesizeScore;
import com.alveno.frm.kernel.KernelFixture;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;
import com.alveno.frm.workflow.diagram.DiagramIncomeRateFlow;

/**
 * The analysis tables and charts computed from a company's year reports (2005-2008, type "1"), its
 * cash-flow statement of 2007 and grade standards of 2006 and 2007.
 */
public class AnalysisFlowsTest {

	/**
	 * Shared by all tests; set once in data().
	 */
	private static String id;

	private static String industry;

	@BeforeClass
	public static void data() throws Exception {
		industry = "TST" + System.nanoTime();
		id = KernelFixture.company(industry);
		// Gives four report years: 2005 only has income, which makes it the base for 2006's
		// growth. Only 2007 has the profit, asset and liability figures used by the ratio rows.
		KernelFixture.report(id, 2005, "PrMainOperatingIncome", 100);
		KernelFixture.report(id, 2006, "PrMainOperatingIncome", 200, "AbEarnCash", 40);
		KernelFixture.report(id, 2007, "PrMainOperatingIncome", 250, "PrMainBusinessProfit", 50, "AbEarnCash", 50,
				"AbTotalAssets", 500, "AblTotalLiabilities", 200, "AblTotalCurrentLiabilities", 100);
		KernelFixture.report(id, 2008, "PrMainOperatingIncome", 250);
		// Standards exist for 2006 and 2007 only, so 2008 gets no score and no industry value in
		// the chart.
		for (int year = 2006; year <= 2007; year++) {
			for (int type = 0; type <= 8; type++) {
				KernelFixture.standard(industry, year, String.valueOf(type), 0, "0.2", "0.1", "0.05", "0", "-0.1");
			}
		}
		KernelFixture.cashFlow(id, 2007, 60);
	}

	/**
	 * The column is found by its year header in the view's column model but used as a model index;
	 * this holds only while columns are not reordered. An unknown year makes getColumnIndex throw
	 * IllegalArgumentException.
	 */
	private static String cell(JTable table, String year, int row) {
		TableModel model = table.getModel();
		return String.valueOf(model.getValueAt(row, table.getColumnModel().getColumnIndex(year)));
	}

	private static String label(String key) {
		return Properties.getValue(key);
	}

	@Test
	public void financialDataTableComputesEachYearFromTheReports() {
		FinanciaData panel = (FinanciaData) new FinanciaDataFlow().setFinanciaPanel(id, "1", industry);
		JTable table = panel.getTable();
		// The fixed rows of the financial table, whatever the data.
		assertEquals(42, table.getRowCount());
		assertEquals("250", cell(table, "2007", 0)); // 主营业务收入
		assertEquals("25%", cell(table, "2007", 1)); // (250 - 200) / 200
		assertEquals("20%", cell(table, "2007", 4)); // 50 / 250
		assertEquals("5.00", cell(table, "2007", 13)); // 250 / 50
		assertEquals("9", cell(table, "2007", 14)); // 50 / (40 + 250) * 50
		assertEquals("8", cell(table, "2006", 14)); // 40 / (0 + 200) * 40: 2005 had no receivables
		assertEquals("-8", cell(table, "2006", 25)); // the corrected total assets lose the same bad debts
		assertEquals("60", cell(table, "2007", 29)); // from the cash-flow statement
		assertEquals("60%", cell(table, "2007", 31)); // 60 / 100
		assertEquals("160", cell(table, "2006", 29)); // worked by hand: 200 sold less 40 more receivables
		assertEquals(label("fdw.gain.mainIncome"), panel.getFixedTable().getValueAt(0, 1));
		// Results kept for the charts are keyed by company id, then by year; the value is 4
		// because all four report years appear.
		Hashtable years = (Hashtable) AppContext.getInstance().getResultForDiagram().get(id);
		assertEquals(4, years.size());
		// The table built here must be the same object that AppContext hands out for the company.
		assertSame(table, AppContext.getInstance().getfinanciaTableObject(id));
	}

	/**
	 * Compares references, not equals.
	 */
	private static void assertSame(Object expected, Object actual) {
		assertTrue(expected == actual);
	}

	@Test
	public void scoreTableHasAColumnForEachScoredYear() {
		SynthesizeScore panel = (SynthesizeScore) new SynthesizeScoreFlow().setSynthesizeScorePanel(id, "1", industry);
		JTable table = panel.getTable();
		assertEquals(12, table.getRowCount());
		assertEquals(2, table.getColumnCount()); // 2005 has no year before it, 2008 no standards
		assertEquals("10", cell(table, "2007", 0)); // growth 25% reaches the very good 20%
		Hashtable scores = (Hashtable) AppContext.getInstance().getSynthesizeScore().get(id);
		// Row 11 of the score table is the total score, which must equal the stored score for
		// 2007.
		assertEquals(cell(table, "2007", 11), String.valueOf(scores.get("2007")));
		assertFalse(scores.containsKey("2008"));
	}

	@Test
	public void chartAndReportTablesShowTheCompanyAgainstItsIndustry() {
		new FinanciaDataFlow().setFinanciaPanel(id, "1", industry);
		ChartPanel chart = (ChartPanel) new DiagramIncomeRateFlow().setIncomeRateDiagram(id, industry, "2007", "1", 3);
		CategoryDataset data = chart.getChart().getCategoryPlot().getDataset();
		// compareTo is used so that a different scale, such as 0.250, still matches.
		assertEquals(0, new BigDecimal("0.25").compareTo((BigDecimal) data.getValue(label("diagram.IncomeRate"), "2007")));
		assertEquals(0, new BigDecimal("0.05").compareTo((BigDecimal) data.getValue(label("diagram.GS"), "2007")));
		assertEquals(2, data.getColumnCount()); // 2006 and 2007 have standards

		JTable profit = ((ReportTableUtil) new ReportProfitTableFlow().setReportProfitTablePanel(id, "1", industry, "2007")).getTable();
		// The first year column comes straight after one leading column, so 2005 is at index 1.
		assertEquals(0, profit.getColumnModel().getColumnIndex("2005") - 1);
		assertNotNull(profit.getModel().getValueAt(0, profit.getColumnModel().getColumnIndex("2007")));
		JPanel yiTengZong = new YiTengZongFlow().setYiTengZongPanel(id, "1", industry);
		// The row count of that report table, fixed by its layout.
		assertEquals(28, ((ReportTableUtil) yiTengZong).getTable().getRowCount());
	}
}
