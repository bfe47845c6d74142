/*
 * Drives the cash-flow screen the way the menu opens it, through
 * `CompanyCashFlowFlow.setCashTitle`, which must place the given screen in `mainPanel`. A fresh
 * company is inserted, a year column is added and its rows are typed, and Save is pressed through
 * `Dialogs`. The checks then read `CashFlowdata` from the database with HQL. They expect a second
 * save to update the single row, and the reopened screen's table model to be the one `AppContext`
 * gives the export. Other tests check that a bad amount or a missing or deleted company stops the
 * flow with a message.
 */
package com.alveno.frm.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

import com.alveno.frm.Dialogs;
import com.alveno.frm.dao.hibernate.HibernateUtil;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.gui.CompanyCashFlow;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.ReportItems;

/**
 * The cash-flow screen as the menu opens it: a year's statement typed, saved, changed and saved again,
 * and the table the Excel export reads.
 */
public class CompanyCashFlowFlowTest {

	private final ObjectOperation oo = new ObjectOperation();

	/**
	 * JUnit builds a new instance for each test, so every test starts with an empty panel, which
	 * the zero component count in the last test relies on.
	 */
	private final JPanel mainPanel = new JPanel(new BorderLayout());

	private String newCompany() {
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		cbi.setCompSerialNo("C" + System.nanoTime());
		cbi.setCompNameCn("现金流量测试");
		oo.insert(cbi);
		// The id is read after `insert`, which is expected to set the generated key on `cbi`, and
		// it is passed as a String because `setCashTitle` takes one.
		return String.valueOf(cbi.getId());
	}

	private CompanyCashFlow open(String companyId) {
		CompanyCashFlow screen = new CompanyCashFlow();
		new CompanyCashFlowFlow().setCashTitle(companyId, mainPanel, screen);
		// `assertSame` proves the flow shows the very screen it was given as the panel's first
		// component.
		assertSame(screen, mainPanel.getComponent(0));
		return screen;
	}

	private static void addYear(CompanyCashFlow screen, String year) {
		screen.getYearTextField().setText(year);
		screen.getAddYearButton().doClick();
	}


	/** The company's rows, read afresh (the saves run on other threads). */
	private List flows(String companyId) {
		// Filtering by the company id keeps rows of other test companies out of every count.
		return oo.HQLQuery("from com.alveno.frm.dao.model.CashFlowdata cf where cf.companyBaseInfo.id = :id")
				.setLong("id", Long.parseLong(companyId)).list();
	}

	@Test
	public void typedYearIsSavedThenUpdatedAndShownForTheExport() throws Exception {
		String id = newCompany();
		CompanyCashFlow screen = open(id);
		assertEquals(0, screen.getCashFlowTable().getColumnCount());
		addYear(screen, "2030");
		JTable table = screen.getCashFlowTable();
		// Row 0 of the year column holds the currency unit, and rows 1 to 31 hold amounts.
		table.setValueAt("万元", 0, 0);
		// Each amount row gets row × 10, so row 1 is 10 (cash received for labor), row 10 is 100
		// (operating net cash flow) and row 31 is 310 (net cash and equivalents).
		for (int row = 1; row <= 31; row++) {
			table.setValueAt(String.valueOf(row * 10), row, 0);
		}
		Dialogs.press(screen.getSaveButton());
		List saved = flows(id);
		assertEquals(1, saved.size());
		CashFlowdata cf = (CashFlowdata) saved.get(0);
		assertEquals("1", cf.getCfReportTypes());
		assertEquals("万元", cf.getCfCurrencyUnit());
		// `compareTo` ignores scale, while `BigDecimal.equals` would treat 10 and 10.00 as
		// different.
		assertEquals(0, new BigDecimal(10).compareTo(cf.getCfCashReceivedForLabor()));
		assertEquals(0, new BigDecimal(100).compareTo(cf.getCfOperatingActNetCashFlows()));
		assertEquals(0, new BigDecimal(310).compareTo(cf.getCfNetCashAndCashEquivalence()));

		// The grouping comma must be stripped on save, giving 1234.5 for row 10.
		table.setValueAt("1,234.5", 10, 0);
		Dialogs.press(screen.getSaveButton());
		saved = flows(id);
		// Still one row: the second save updates the stored year instead of adding another.
		assertEquals(1, saved.size());
		assertEquals(0, new BigDecimal("1234.5").compareTo(((CashFlowdata) saved.get(0)).getCfOperatingActNetCashFlows()));

		// the other report type has no year yet
		screen.getTypeComboBox().setSelectedIndex(1);
		// Only report type "1" has a year, so the other type shows no columns.
		assertEquals(0, table.getColumnCount());

		// opened again, the table is filled without any user action and serves the export
		CompanyCashFlow again = open(id);
		// Once the reopened screen is registered, `getCashflow` must return that screen's own
		// model, so the export reads exactly what is shown.
		AppContext.getInstance().setCcf(again);
		TableModel tm = AppContext.getInstance().getCashflow();
		assertSame(again.getCashFlowTable().getModel(), tm);
		assertEquals(1, tm.getColumnCount());
		assertEquals("2030", tm.getColumnName(0));
		// Amounts come back formatted with grouping, so the saved 1234.5 reads "1,234.5" and 310
		// reads "310".
		assertEquals("1,234.5", tm.getValueAt(10, 0));
		assertEquals("310", tm.getValueAt(31, 0));
	}

	@Test
	public void nonNumericAmountIsRefused() throws Exception {
		String id = newCompany();
		CompanyCashFlow screen = open(id);
		addYear(screen, "2031");
		// Row 5 is the fifth amount, because row 0 is the unit, which is why the message must name
		// `CASH_FLOW[4]`.
		screen.getCashFlowTable().setValueAt("12a", 5, 0);
		String text = Dialogs.press(screen.getSaveButton());
		assertTrue(text, text.contains(ReportItems.label(ReportItems.CASH_FLOW[4])));
		// A refused value stops the whole save.
		assertEquals(0, flows(id).size());
	}

	@Test
	public void screenDoesNotOpenWithoutACompany() throws Exception {
		final String deleted = newCompany();
		// The deleted company's id is well formed but points to no row.
		HibernateUtil.remove(CompanyBaseInfo.class, Long.valueOf(deleted));
		for (final String id : new String[] { null, deleted }) {
			// `setCashTitle` blocks on the notice, so it runs on its own thread while `closeNext`
			// dismisses that dialog and returns its text, and `join` waits for the flow to finish.
			Thread t = Dialogs.start(new Runnable() {
				public void run() {
					new CompanyCashFlowFlow().setCashTitle(id, mainPanel, new CompanyCashFlow());
				}
			});
			assertEquals(Properties.getValue("cbi.notice"), Dialogs.closeNext());
			t.join();
			// In both cases, null and deleted, nothing may be added to the panel.
			assertEquals(0, mainPanel.getComponentCount());
		}
	}
}
