/*
 * Opens the company form through CompanyBasicInfoFlow the way the main window does, then presses
 * its buttons through Dialogs.press and checks the message and the database rows. The checks cover
 * adding a company, refusing its code a second time, saving a changed phone number, and refusing
 * an empty code or an invalid date. Each flow call is made twice where it matters, to show that a
 * button keeps exactly one action listener.
 */
package com.alveno.frm.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import org.junit.Test;

import com.alveno.frm.Dialogs;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.gui.CompanyBasicInfoPanel;
import com.alveno.frm.util.Properties;

/**
 * The company form as the main window opens it: a new company, and an existing one to change.
 */
public class CompanyBasicInfoFlowTest {

	/**
	 * JUnit creates a new instance for each test, so every test gets a fresh panel and form.
	 */
	private final JPanel mainPanel = new JPanel(new BorderLayout());

	private final CompanyBasicInfoPanel form = new CompanyBasicInfoPanel();


	/**
	 * Returns every company row stored with the given code, so a duplicate would raise the count.
	 */
	private static List companies(String code) {
		return new ObjectOperation().HQLQuery(
				"from com.alveno.frm.dao.model.CompanyBaseInfo c where c.compSerialNo = :code")
				.setString("code", code).list();
	}

	@Test
	public void addsANewCompanyOnceAndRefusesItsCodeAgain() throws Exception {
		String code = "N" + System.nanoTime();
		// Left-over text checks that newInfo clears the form.
		form.getCompSerialNoField().setText("left from before");
		// the main window reuses the form, with a new flow each time
		new CompanyBasicInfoFlow().newInfo(mainPanel, form);
		// A second newInfo on the same form must not add a second listener to the add button.
		new CompanyBasicInfoFlow().newInfo(mainPanel, form);
		assertSame(form, mainPanel.getComponent(0));
		assertEquals("", form.getCompSerialNoField().getText());
		assertEquals(1, form.getAddcompButton().getActionListeners().length);

		form.getCompSerialNoField().setText(code);
		form.getCompNameCnField().setText("新建公司");
		form.getCompTelField().setText("010-1");
		form.getCompBuildDateField().setText("19980315");
		form.getCompanyTypeField().setText("T" + code);
		// Index 1 of the industry list stores as AX1, as checked below.
		form.getIndustryComboBox().setSelectedIndex(1);
		assertEquals(Properties.getValue("cbip.added"), Dialogs.press(form.getAddcompButton()));

		List rows = companies(code);
		assertEquals(1, rows.size());
		CompanyBaseInfo cbi = (CompanyBaseInfo) rows.get(0);
		assertEquals("新建公司", cbi.getCompNameCn());
		assertEquals("010-1", cbi.getCompTel());
		assertEquals("T" + code, cbi.getCompanyType().getCtCompanyTypeCode());
		assertEquals("AX1", cbi.getCompIndustryCode());
		// java.sql.Date prints yyyy-mm-dd, so the time part is ignored.
		assertEquals("1998-03-15", new java.sql.Date(cbi.getCompBuildDate().getTime()).toString());
		// Once added, the form switches from add to save.
		assertFalse(form.getAddcompButton().isEnabled());
		assertTrue(form.getSaveButton().isEnabled());

		// Starting a new entry with the same code must be refused, and no second row is written.
		new CompanyBasicInfoFlow().newInfo(mainPanel, form);
		form.getCompSerialNoField().setText(code);
		form.getCompNameCnField().setText("同代码公司");
		assertEquals(Properties.getValue("cbip.codeExists"), Dialogs.press(form.getAddcompButton()));
		assertEquals(1, companies(code).size());
	}

	@Test
	public void savesTheChangedPhoneOfAnExistingCompany() throws Exception {
		String code = "E" + System.nanoTime();
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		cbi.setCompSerialNo(code);
		cbi.setCompNameCn("修改公司");
		cbi.setCompTel("010-1");
		new ObjectOperation().insert(cbi);
		String id = String.valueOf(cbi.getId());

		CompanyBasicInfoFlow flow = new CompanyBasicInfoFlow();
		flow.getCompInfoFromDB(id, mainPanel, form);
		// Loading twice must leave one listener on the save button.
		flow.getCompInfoFromDB(id, mainPanel, form);
		assertEquals(1, form.getSaveButton().getActionListeners().length);
		assertEquals(code, form.getCompSerialNoField().getText());
		assertEquals("010-1", form.getCompTelField().getText());

		form.getCompTelField().setText("010-9");
		assertEquals(Properties.getValue("cbip.saved"), Dialogs.press(form.getSaveButton()));
		List rows = companies(code);
		assertEquals(1, rows.size());
		assertEquals("010-9", ((CompanyBaseInfo) rows.get(0)).getCompTel());
		// Fields not touched keep their stored values.
		assertEquals("修改公司", ((CompanyBaseInfo) rows.get(0)).getCompNameCn());
	}

	@Test
	public void refusesAnEmptyCodeAndABadDate() throws Exception {
		String code = "R" + System.nanoTime();
		new CompanyBasicInfoFlow().newInfo(mainPanel, form);
		form.getCompNameCnField().setText("无代码公司");
		assertEquals(Properties.getValue("cbip.required"), Dialogs.press(form.getAddcompButton()));
		// No row is written under an empty code.
		assertEquals(0, companies("").size());

		form.getCompSerialNoField().setText(code);
		// Month 13 is not a valid date, so the date is refused even though the code is now
		// present.
		form.getCompBuildDateField().setText("19981345");
		assertEquals(Properties.getValue("cbip.badDate"), Dialogs.press(form.getAddcompButton()));
		assertEquals(0, companies(code).size());
	}
}
