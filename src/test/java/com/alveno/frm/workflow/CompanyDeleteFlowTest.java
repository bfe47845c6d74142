/*
 * Tests `CompanyDeleteFlow` on a company loaded through `FileCtrl.inputData` from a temporary GBK
 * CSV file, instead of being inserted directly. The company id is looked up by serial number, and
 * `initDeletePanel` fills the shared `DeletingCompany` screen `dc`. Each delete runs on its own
 * thread while `Dialogs` answers the confirmation and closes the result message. HQL counts then
 * check what remains in the database. The test deletes one year's report first, then the whole
 * company with its cash flow, business lines and reports.
 */
package com.alveno.frm.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListModel;

import org.hibernate.Query;
import org.junit.Test;

import com.alveno.frm.Dialogs;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.gui.DeletingCompany;
import com.alveno.frm.util.FileCtrl;
import com.alveno.frm.util.Properties;

/**
 * The delete screen: the year reports of one year, then the whole company.
 */
public class CompanyDeleteFlowTest {

	private final JPanel mainPanel = new JPanel(new BorderLayout());

	private final DeletingCompany dc = new DeletingCompany();

	/**
	 * Appends the columns 6 to `to` after `head`, so `amounts("h", 8)` gives "h,6,7,8\n". The
	 * six-field head fills positions 0 to 5, so each amount equals its own zero-based field
	 * position.
	 */
	private static String amounts(String head, int to) {
		StringBuilder line = new StringBuilder(head);
		for (int col = 6; col <= to; col++) {
			line.append(',').append(col);
		}
		return line.append('\n').toString();
	}

	/** Imports a company with year reports for 2006 and 2007, a cash flow and a business line for 2007. */
	private static void importCompany(String code) throws Exception {
		File f = File.createTempFile("frm", ".csv");
		f.deleteOnExit();
		Writer out = new OutputStreamWriter(new FileOutputStream(f), "GBK");
		// The first field picks the record: 1 for the company, 2 for a business line, 3 for the
		// cash flow and 4 for a year report, matching the helper's description.
		out.write("1,T1," + code + ",删除公司,Del Co,北京,北京,100000,010-1,010-2,www.x.cn,a@x.cn,19980315,股份公司,张三,制造,全国,AX1,无\n"
				+ "2,T1," + code + ",2007,1,万元,产品A,1000,600\n"
				+ amounts("3,T1," + code + ",2007,1,万元", 36)
				+ amounts("4,T1," + code + ",2006,1,万元", 135)
				+ amounts("4,T1," + code + ",2007,1,万元", 135));
		// The writer must be closed, which flushes it, before the import reads the file.
		out.close();
		final String path = f.getPath();
		// The import ends with a message dialog that blocks, so it runs on a worker thread while
		// `closeNext` dismisses it and `join` waits for the import to finish.
		Thread t = Dialogs.start(new Runnable() {
			public void run() {
				new FileCtrl().inputData(path);
			}
		});
		Dialogs.closeNext();
		t.join();
	}

	private static Query query(String hql) {
		return new ObjectOperation().HQLQuery(hql);
	}

	private static long count(Query query) {
		// `count(*)` comes back as some `Number` subtype, so it is widened through `longValue`
		// rather than cast to `Long`.
		return ((Number) query.uniqueResult()).longValue();
	}

	private static long count(String entity, String codeProperty, String code) {
		// Entity and property names are pasted into the HQL, and only the code is bound as a
		// parameter.
		return count(query("select count(*) from com.alveno.frm.dao.model." + entity + " x where x." + codeProperty
				+ " = :code").setString("code", code));
	}

	private static long yearReports(String id, int year) {
		// The HQL `year()` function picks reports by the year part of the `yrAnnual` date.
		return count(query("select count(*) from com.alveno.frm.dao.model.YearReport x"
				+ " where x.companyBaseInfo.id = :id and year(x.yrAnnual) = :year").setLong("id", Long.parseLong(id))
				.setInteger("year", year));
	}

	private static Object[] items(JList list) {
		ListModel model = list.getModel();
		Object[] items = new Object[model.getSize()];
		for (int i = 0; i < items.length; i++) {
			items[i] = model.getElementAt(i);
		}
		return items;
	}

	/** Presses delete on its own thread, answers the confirmation with yes and returns the closing message. */
	private String deleteConfirmed() throws Exception {
		Thread t = Dialogs.start(new Runnable() {
			public void run() {
				dc.getDeleteButton().doClick();
			}
		});
		// The confirmation comes first and is answered yes, then the closing message is dismissed
		// and its text kept.
		Dialogs.answerNext(JOptionPane.YES_OPTION);
		String text = Dialogs.closeNext();
		t.join();
		return text;
	}

	@Test
	public void deletesTheChosenYearThenTheWholeCompany() throws Exception {
		String code = "D" + System.nanoTime();
		importCompany(code);
		// The import creates the id, so it is found through the unique serial number.
		String id = query("select c.id from com.alveno.frm.dao.model.CompanyBaseInfo c where c.compSerialNo = :code")
				.setString("code", code).uniqueResult().toString();

		CompanyDeleteFlow flow = new CompanyDeleteFlow();
		flow.initDeletePanel(mainPanel, dc, id);
		// Opening the panel twice must not stack a second listener on the delete button.
		flow.initDeletePanel(mainPanel, dc, id);
		assertEquals(1, dc.getDeleteButton().getActionListeners().length);
		assertEquals(Properties.getValue("reportType.1"), dc.getDelete01ComboBox().getSelectedItem());
		// Years are listed newest first, as Integers.
		assertEquals(Arrays.asList(2007, 2006), Arrays.asList(items(dc.getDelete01List())));

		// With no checkbox ticked, pressing delete only shows the "nothing" message.
		assertEquals(Properties.getValue("companyDeleteFlow.nothing"), Dialogs.press(dc.getDeleteButton()));
		dc.getDelete01CheckBox().setSelected(true);
		dc.getDelete01List().setSelectedValue(2006, false);
		// The `AbridgedBalance` rows of all companies are counted before and after, so deleting
		// the 2006 report must remove exactly one balance part with it.
		long parts = count(query("select count(*) from com.alveno.frm.dao.model.AbridgedBalance"));
		assertEquals(Properties.getValue("companyDeleteFlow.done"), deleteConfirmed());
		assertEquals(0, yearReports(id, 2006));
		assertEquals(1, yearReports(id, 2007));
		assertEquals(parts - 1, count(query("select count(*) from com.alveno.frm.dao.model.AbridgedBalance")));
		assertEquals(Arrays.asList(2007), Arrays.asList(items(dc.getDelete01List())));
		// After the delete, the year list is reloaded and the year checkbox is cleared.
		assertFalse(dc.getDelete01CheckBox().isSelected());

		// `doClick` fires the checkbox's listeners, which `setSelected` would not.
		dc.getDeleteAllCheckBox().doClick();
		assertEquals(Properties.getValue("companyDeleteFlow.done"), deleteConfirmed());
		assertEquals(0, count("CompanyBaseInfo", "compSerialNo", code));
		assertEquals(0, yearReports(id, 2007));
		// Cash flow and business lines are checked by serial number, because the company row they
		// refer to is gone.
		assertEquals(0, count("CashFlowdata", "cfCompSerialNo", code));
		assertEquals(0, count("CompanyBusinessstruc", "cbCompSerialNo", code));
		// Deleting the whole company also removes the screen from the panel.
		assertEquals(0, mainPanel.getComponentCount());
	}
}
