/*
 * Opens the year-report screen through `CompanyYearReportFlow.initGui`, which must place a
 * `CompanyYearReport` as the panel's first component. A year is added, a unit is typed, and every
 * row of the three part tables is filled before Save is pressed through `Dialogs`. The stored
 * `YearReport` is read back with HQL and compared part by part, then the screen is reopened to
 * check the shown, formatted values. A second save must update that report rather than add one,
 * and a non-numeric amount must stop the save with a message naming its item.
 */
package com.alveno.frm.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.Test;

import com.alveno.frm.Dialogs;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.gui.CompanyYearReport;
import com.alveno.frm.util.ReportItems;

/**
 * The year-report screen as the menu opens it: a new year's three parts typed, saved and shown again.
 */
public class CompanyYearReportFlowTest {

	private final ObjectOperation oo = new ObjectOperation();

	/**
	 * JUnit creates a new instance per test, so each test gets its own panel.
	 */
	private final JPanel mainPanel = new JPanel(new BorderLayout());

	private String newCompany() {
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		cbi.setCompSerialNo("Y" + System.nanoTime());
		cbi.setCompNameCn("年度报表测试");
		oo.insert(cbi);
		return String.valueOf(cbi.getId());
	}

	private CompanyYearReport open(String companyId) {
		new CompanyYearReportFlow().initGui(mainPanel, companyId);
		// The cast relies on `initGui` having put the report screen first in the panel.
		return (CompanyYearReport) mainPanel.getComponent(0);
	}

	private static void addYear(CompanyYearReport screen, String year) {
		screen.getYearTextField().setText(year);
		screen.getAddYearButton().doClick();
	}


	/** The company's reports, read afresh (the saves run on other threads). */
	private List reports(String companyId) {
		return oo.HQLQuery("from com.alveno.frm.dao.model.YearReport yr where yr.companyBaseInfo.id = :id")
				.setLong("id", Long.parseLong(companyId)).list();
	}

	@Test
	public void newYearIsSavedWithItsThreePartsAndShownWhenReopened() throws Exception {
		String id = newCompany();
		CompanyYearReport screen = open(id);
		// A new company has no years to choose.
		assertEquals(0, screen.getYearComboBox().getItemCount());
		addYear(screen, "2029");
		screen.getUnitTextField().setText("千元");
		// Part tables 0, 1 and 2 are read back as the balance sheet's assets, its lenders' side
		// and the profit statement.
		for (int part = 0; part < 3; part++) {
			JTable table = screen.getPartTable(part);
			for (int row = 0; row < table.getRowCount(); row++) {
				// Column 1 holds the amounts, and each cell gets (part + 1) × 1000 + row. So part
				// 0 row 46 is 1046 (total assets), part 1 row 35 is 2035 (total liabilities and
				// share rights), and part 2 rows 0 and 46 are 3000 and 3046.
				table.setValueAt(String.valueOf((part + 1) * 1000 + row), row, 1);
			}
		}
		Dialogs.press(screen.getSaveButton());

		List saved = reports(id);
		assertEquals(1, saved.size());
		YearReport yr = (YearReport) saved.get(0);
		assertEquals("1", yr.getYrReportTypes());
		assertEquals("千元", yr.getYrCurrencyUnit());
		// `compareTo` is used because `BigDecimal.equals` also compares scale.
		assertEquals(0, new BigDecimal(1000).compareTo(yr.getAbridgedBalance().getAbCurrFund()));
		assertEquals(0, new BigDecimal(1046).compareTo(yr.getAbridgedBalance().getAbTotalAssets()));
		assertEquals(0, new BigDecimal(2000).compareTo(yr.getAbridgedBalanceLenders().getAblShorttermBorrow()));
		assertEquals(0, new BigDecimal(2035).compareTo(yr.getAbridgedBalanceLenders().getAblTotalLiabAndShareRights()));
		assertEquals(0, new BigDecimal(3000).compareTo(yr.getProfit().getPrMainOperatingIncome()));
		assertEquals(0, new BigDecimal(3046).compareTo(yr.getProfit().getPrUndPro()));

		CompanyYearReport again = open(id);
		// Reopening selects the saved year and loads its unit and amounts.
		assertEquals("2029", again.getYearComboBox().getSelectedItem());
		assertEquals("千元", again.getUnitTextField().getText());
		// Amounts are shown with grouping separators, so 1046 reads "1,046".
		assertEquals("1,046", again.getPartTable(0).getValueAt(46, 1));
		assertEquals("2,035", again.getPartTable(1).getValueAt(35, 1));
		assertEquals("3,000", again.getPartTable(2).getValueAt(0, 1));

		// changed and saved again: the report is updated, not duplicated
		again.getPartTable(2).setValueAt("-12.5", 21, 1);
		// Row 21 of the profit part is the net profit, and the negative decimal must parse as
		// typed.
		Dialogs.press(again.getSaveButton());
		saved = reports(id);
		assertEquals(1, saved.size());
		assertEquals(0, new BigDecimal("-12.5").compareTo(((YearReport) saved.get(0)).getProfit().getPrNetProfit()));
	}

	@Test
	public void nonNumericAmountIsRefused() throws Exception {
		String id = newCompany();
		CompanyYearReport screen = open(id);
		addYear(screen, "2028");
		// Unlike the cash-flow table there is no unit row, so row 3 is item `LIABILITIES[3]`.
		screen.getPartTable(1).setValueAt("x1", 3, 1);
		String text = Dialogs.press(screen.getSaveButton());
		assertTrue(text, text.contains(ReportItems.label(ReportItems.LIABILITIES[3])));
		// A refused value leaves no report in the database.
		assertEquals(0, reports(id).size());
	}
}
