/*
 * Drives the business-structure screen through CompanyBussStructFlow for a new company: typing two
 * lines of 2007, saving them, changing one, removing one and trying a non-numeric amount. After
 * each save it reads the rows back from the database. The checks confirm that saving updates
 * existing rows instead of adding copies, and that a refused save leaves the stored rows as they
 * were.
 */
package com.alveno.frm.workflow;

import static com.alveno.frm.Dialogs.press;
import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.Test;

import com.alveno.frm.Dialogs;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.CompanyBusinessstruc;
import com.alveno.frm.gui.CompanyBussStruct;
import com.alveno.frm.util.Properties;

/**
 * The business-structure screen: lines of a year typed, saved, changed and removed.
 */
public class CompanyBussStructFlowTest {

	/**
	 * Only lines of 2007 and report type '1' are read, ordered by name, so 产品A comes before 产品B.
	 */
	private static List lines(String code) {
		return new ObjectOperation().HQLQuery(
				"from com.alveno.frm.dao.model.CompanyBusinessstruc x where x.companyBaseInfo.compSerialNo = :code"
						+ " and year(x.cbAnnual) = 2007 and x.cbReportTypes = '1' order by x.cbPrimaryBusinessName")
				.setString("code", code).list();
	}

	/**
	 * compareTo ignores scale, so 0.20 matches "0.2"; the expected text is also the failure
	 * message.
	 */
	private static void assertAmount(String expected, BigDecimal actual) {
		assertEquals(expected, 0, new BigDecimal(expected).compareTo(actual));
	}

	@Test
	public void savesTypedLinesAndUpdatesThemWithoutDuplicates() throws Exception {
		String code = "S" + System.nanoTime();
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		cbi.setCompSerialNo(code);
		cbi.setCompNameCn("结构公司");
		new ObjectOperation().insert(cbi);
		String id = String.valueOf(cbi.getId());

		JPanel mainPanel = new JPanel(new BorderLayout());
		CompanyBussStruct panel = new CompanyBussStruct();
		CompanyBussStructFlow flow = new CompanyBussStructFlow();
		flow.initComBussStrc(mainPanel, panel, id);
		// Initialising twice must still leave one listener on the save button.
		flow.initComBussStrc(mainPanel, panel, id);
		assertEquals(1, panel.getSaveButton().getActionListeners().length);

		panel.getReportTypeComboBox().setSelectedIndex(1);
		panel.getYearComboBox().setSelectedItem("2007");
		panel.getAddRowButton().doClick();
		panel.getAddRowButton().doClick();
		JTable table = panel.getBussTable();
		table.setValueAt("产品A", 0, 0);
		table.setValueAt("1000", 0, 1);
		table.setValueAt("600", 0, 3);
		table.setValueAt("产品B", 1, 0);
		table.setValueAt("3000", 1, 1);
		table.setValueAt("1400", 1, 3);
		// Derived cells: 1000 of a total income of 4000 is 25.00%; profit is 1000-600=400; total
		// profit 400+1600=2000 gives 20.00%.
		assertEquals("25.00%", table.getValueAt(0, 2));
		assertEquals("400", table.getValueAt(0, 5));
		assertEquals("20.00%", table.getValueAt(0, 6));
		assertEquals(Properties.getValue("cbs.saved"), press(panel.getSaveButton()));

		List rows = lines(code);
		assertEquals(2, rows.size());
		CompanyBusinessstruc a = (CompanyBusinessstruc) rows.get(0);
		assertEquals("产品A", a.getCbPrimaryBusinessName());
		assertAmount("1000", a.getCbMainOperatingIncome());
		assertAmount("0.25", a.getCbMainOperatingIncomeRatio());
		assertAmount("400", a.getCbMainBusinessProfit());
		assertAmount("0.2", a.getCbMainBusinessProfitRatio());
		// After the save, 2007 is the first entry in the year list.
		assertEquals("2007", panel.getYearComboBox().getItemAt(0));

		// the saved lines are shown again in the order they were entered
		assertEquals("产品A", table.getValueAt(0, 0));
		// Changing a saved line and saving again updates the same row; its id stays the same.
		table.setValueAt("2000", 0, 1);
		assertEquals(Properties.getValue("cbs.saved"), press(panel.getSaveButton()));
		rows = lines(code);
		assertEquals(2, rows.size());
		assertEquals(a.getId(), ((CompanyBusinessstruc) rows.get(0)).getId());
		assertAmount("2000", ((CompanyBusinessstruc) rows.get(0)).getCbMainOperatingIncome());

		// Removing the second row and saving deletes that row from the database.
		table.setRowSelectionInterval(1, 1);
		panel.getRemoveRowButton().doClick();
		assertEquals(Properties.getValue("cbs.saved"), press(panel.getSaveButton()));
		assertEquals(1, lines(code).size());

		// A non-numeric amount is refused, and the stored income stays at 2000.
		table.setValueAt("abc", 0, 1);
		assertEquals(Properties.getValue("cbs.badAmount"), press(panel.getSaveButton()));
		rows = lines(code);
		assertEquals(1, rows.size());
		assertAmount("2000", ((CompanyBusinessstruc) rows.get(0)).getCbMainOperatingIncome());
	}
}
