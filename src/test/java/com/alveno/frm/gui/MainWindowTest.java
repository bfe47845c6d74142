/*
 * Drives the real main frame through JUnit. The frame is built once and registered in AppContext
 * before the tests, and every window is disposed after them. Actions that open a modal dialog run
 * on a separate thread through Dialogs, so the test thread can read and close the dialog and then
 * join. Actions without a dialog are clicked on the test thread. The tree checks rely on a root
 * whose first child holds the companies.
 */
package com.alveno.frm.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alveno.frm.AlvenoMain;
import com.alveno.frm.Dialogs;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.kernel.KernelFixture;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.authentication.LoadLicence;
import com.alveno.frm.workflow.MainFrameInquireMode;
import com.alveno.frm.workflow.MainFrameTreeMode;

/**
 * The start, the logon and the company search of the main window. Behind the licence and key checks
 * (which never pass here), the test builds the frame as the start does after them.
 */
public class MainWindowTest {

	/**
	 * Shared by every test in the class.
	 */
	private static AlvenoMainFrame frm;

	@BeforeClass
	public static void frame() {
		frm = new AlvenoMainFrame();
		AppContext.getInstance().setFrm(frm);
	}

	@AfterClass
	public static void closeWindows() {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// When text is given, the match is cast to AbstractButton, so text may only be used
			// when looking for buttons; null returns the first component of the type in
			// depth-first order.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void startWithoutALicenceShowsTheLicenceWindow() throws Exception {
		// main runs on its own thread because the licence message is modal and would block the
		// test thread until closed.
		Thread t = Dialogs.start(new Runnable() {
			public void run() {
				AlvenoMain.main(new String[0]);
			}
		});
		assertEquals("System can not find licence file, please import licence first!", Dialogs.closeNext());
		t.join();
		// After that message, start shows the licence window and leaves the main frame hidden.
		Dialogs.waitForWindow(LoadLicence.class);
		assertFalse(frm.isVisible());
	}

	@Test
	public void logonChecksThePasswordAndOpensTheMainWindow() throws Exception {
		final Logon logon = new Logon();
		logon.setVisible(true);
		find(logon, JTextField.class, null).setText("admin");
		find(logon, JPasswordField.class, null).setText("wrong");
		final AbstractButton ok = find(logon, AbstractButton.class, Properties.getValue("logon.ok"));
		// A wrong password brings a modal failure message, so the click runs on another thread.
		Thread t = Dialogs.start(new Runnable() {
			public void run() {
				ok.doClick();
			}
		});
		assertEquals(Properties.getValue("logon.failed"), Dialogs.closeNext());
		t.join();
		// After a failed logon the window is still displayable and the frame still hidden.
		assertTrue(logon.isDisplayable());
		assertFalse(frm.isVisible());

		find(logon, JPasswordField.class, null).setText("admin");
		// The correct password shows no message, so the click runs directly; the logon window is
		// then disposed and the frame shown with the user's name and group.
		ok.doClick();
		assertFalse(logon.isDisplayable());
		assertTrue(frm.isVisible());
		assertEquals("admin", frm.getShowUserNameLabel().getText());
		assertTrue(frm.getShowUserNameLabel().isShowing());
		assertEquals("系统管理员", AppContext.getInstance().getUserGroup());
		assertEquals("系统管理员", frm.getShowUserLevelLabel().getText());
	}

	@Test
	public void searchFindsCompaniesByIndustryNameAndCode() {
		// KernelFixture.company supplies the company searched for; its code is read back so the
		// code field matches exactly that company.
		String id = KernelFixture.company("AX2");
		String code = (String) new ObjectOperation().HQLQuery(
				"select cbi.compSerialNo from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(id)).list().get(0);
		// With the company's industry, a part of its name and its code the tree lists one company;
		// switching to another industry lists none.
		frm.getShowGroupNameComboBox().setSelectedItem("批发和零售业");
		frm.getInputCompanyNameTextField().setText("测试");
		frm.getInputCompanyCodeTextField().setText(code);
		assertEquals(1, foundCompanies());
		frm.getShowGroupNameComboBox().setSelectedItem("建筑业");
		assertEquals(0, foundCompanies());

		// The code field sits two levels below the search panel, so its grandparent is the panel
		// that gets cleared.
		new MainFrameInquireMode().clear((JPanel) frm.getInputCompanyCodeTextField().getParent().getParent());
		assertEquals("", frm.getInputCompanyCodeTextField().getText());
		assertEquals(-1, frm.getShowGroupNameComboBox().getSelectedIndex());
	}

	/** Runs the search and counts the companies in the tree it shows. */
	private static int foundCompanies() {
		new MainFrameInquireMode().inquire();
		// The companies hang under the root's first child, so its child count is the number found.
		TreeModel model = ((JTree) frm.getJScrollPane1().getViewport().getView()).getModel();
		return model.getChildCount(model.getChild(model.getRoot(), 0));
	}

	/**
	 * Builds an unsaved company with only an id and a name, which is all the tree needs to show
	 * and select it.
	 */
	private static CompanyBaseInfo found(long id, String name) {
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		cbi.setId(id);
		cbi.setCompNameCn(name);
		return cbi;
	}

	@Test
	public void rightClickOnACompanySelectsItForThePopup() throws Exception {
		ArrayList result = new ArrayList();
		result.add(found(1001, "甲公司"));
		result.add(found(1002, "乙公司"));
		AppContext.getInstance().setMainObject(frm);
		final JTree tree = new MainFrameTreeMode().getResultTree(new JPanel(), new CompanyBasicInfoPanel(), frm, result);
		JFrame window = new JFrame();
		window.add(tree);
		window.setSize(300, 300);
		window.setVisible(true);
		// Row 0 is the root and row 1 the node holding the companies; expanding it puts 甲公司 on row
		// 2 and 乙公司 on row 3.
		tree.expandRow(1);
		tree.setSelectionRow(2); // 甲公司
		final Rectangle row = tree.getRowBounds(3); // 乙公司
		// The event is dispatched on the event dispatch thread, and invokeAndWait returns only
		// after the tree's mouse handling has run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
						InputEvent.BUTTON3_DOWN_MASK, row.x + 2, row.y + 2, 1, true, MouseEvent.BUTTON3));
			}
		});
		// A right click on another row moves the selection there and makes its id the current
		// company in AppContext.
		assertEquals("乙公司", tree.getLastSelectedPathComponent().toString());
		assertEquals("1002", AppContext.getInstance().getCompanyid());
		window.dispose();
	}
}
