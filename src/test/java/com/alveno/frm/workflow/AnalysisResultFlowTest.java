/*
 * Opens a company's analysis tab through AnalysisResultFlow and checks each of its parts and what
 * AppContext keeps per company. It also covers the message for a company with no analysable year,
 * the CSV export through its file chooser and the Excel export's year dialog. The company data is
 * loaded once in @BeforeClass under a fresh industry and shared by all tests. Tests that register
 * the company's results remove them at the end with removeAllObject. The dialog-driven tests press
 * the button on another thread or find the dialog from the test thread, then answer it.
 */
package com.alveno.frm.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.jfree.chart.ChartPanel;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alveno.frm.Dialogs;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.IndustryType;
import com.alveno.frm.gui.AlvenoMainFrame;
import com.alveno.frm.gui.AnalysisResult;
import com.alveno.frm.gui.tablemodel.CompositeCommment;
import com.alveno.frm.gui.tablemodel.FinanciaData;
import com.alveno.frm.gui.tablemodel.ReportTableUtil;
import com.alveno.frm.gui.tablemodel.SynthesizeScore;
import com.alveno.frm.kernel.KernelFixture;
import com.alveno.frm.report.ReportPanel;
import com.alveno.frm.report.ReportTableModel;
import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;

/**
 * The analysis tab of a company with year reports 2005-2007 (type "1"), cash-flow statements of 2006 and 2007
 * and grade standards of 2006 and 2007 (the data of CompositeCommmentFlowTest, under an industry of its own).
 */
public class AnalysisResultFlowTest {

	private static String id;

	private static String industry;

	@BeforeClass
	public static void data() throws Exception {
		ObjectOperation oo = new ObjectOperation();
		industry = "TST" + System.nanoTime();
		IndustryType it = new IndustryType();
		it.setItIndustryCode(industry);
		it.setItIndustryName("测试行业");
		oo.insert(it);
		// The fixture's three years (2005-2007) with income 1000, 1200 and 1300 are the figures
		// the CSV test checks.
		id = KernelFixture.threeYearCompany(industry);
		// the same texts as CompositeCommmentFlowTest gives these grades (the comments are shared)
		KernelFixture.comment("8", "DDC", "杜邦测试：投资回报偏低，资产周转尚可。");
		// Texts keyed by grade string, used for the DuPont and operation comments; the DuPont one
		// is expected at the end of a CSV comment line.
		KernelFixture.comment("1", "CCC", "营运测试：周转处于平均水平。");
	}

	/** Opens the company's analysis as MainFrameShortcutMode does, in tabs that have the home tab. */
	private static AnalysisResult open(JTabbedPane tabs) {
		// A home tab comes first, so the analysis becomes tab 1.
		tabs.addTab(Properties.getValue("mt.mainTab.name"), new JPanel());
		AnalysisResult ar = new AnalysisResult();
		new AnalysisResultFlow().initAnalysisResult(tabs, ar, id, "1", industry,
				AlvenoUtil.getLastAnnual("1", id, industry));
		return ar;
	}

	/**
	 * Fails unless the part holds exactly one component, then returns that component.
	 */
	private static Component only(JPanel part) {
		assertEquals(1, part.getComponentCount());
		return part.getComponent(0);
	}

	@Test
	public void analysisOpensAsATabOfTheCompanyWithAllItsParts() throws Exception {
		JTabbedPane tabs = new JTabbedPane();
		AnalysisResult ar = open(tabs);
		assertEquals(2, tabs.getTabCount());
		assertEquals("测试公司", tabs.getTitleAt(1));
		assertTrue(tabs.getComponentAt(1) == ar);
		assertEquals(1, tabs.getSelectedIndex());
		// The tab's mnemonic is the key AppContext uses to map a tab back to its company id.
		int mnemonic = tabs.getMnemonicAt(1);
		assertEquals(id, AppContext.getInstance().getCompanyIdObject(mnemonic));
		assertTrue(AppContext.getInstance().isAnalysisResultExist(id));

		assertEquals(6, ar.getPartTabs().getTabCount());
		assertEquals(3, ((FinanciaData) only(ar.getFinanciaPanel())).getTable().getColumnCount()); // 2005-2007
		assertEquals(2, ((SynthesizeScore) only(ar.getScorePanel())).getTable().getColumnCount()); // 2006, 2007
		assertTrue(only(ar.getCommentPanel()) instanceof CompositeCommment);
		assertEquals("2007", AppContext.getInstance().getcommentTableObject(id).getColumnName(2));
		Container charts = (Container) ((JScrollPane) only(ar.getDiagramPanel())).getViewport().getView();
		// The chart part is a scroll pane whose view holds 10 ChartPanels.
		assertEquals(10, charts.getComponentCount());
		for (int i = 0; i < charts.getComponentCount(); i++) {
			assertTrue(charts.getComponent(i) instanceof ChartPanel);
		}
		ReportPanel report = (ReportPanel) only(ar.getReportPanel());
		// Each of these 14 report slots must be filled with exactly one component.
		JPanel[] slots = { report.getHeaderPanel(), report.getSummaryPanel(), report.getDiagramPanelOne(),
				report.getCompanyBasicInfoPanel(), report.getDubangAnalysisPanel(),
				report.getPayoffAbilityAnalysisPanel(), report.getDiagramPanelThree(), report.getDiagramPanelFive(),
				report.getDiagramPanelSix(), report.getDiagramPanelSeven(), report.getAssetOperatingAnalysisPanel(),
				report.getDiagramPanelNine(), report.getRepayAbilityAnalysisPanel(), report.getDiagramPanelEleven() };
		for (int i = 0; i < slots.length; i++) {
			assertEquals("slot " + i, 1, slots[i].getComponentCount());
		}
		// the printed report finds the written parts of the same year
		assertEquals(19, new ReportTableModel(id, "1", industry, "2007").getRowCount());
		assertEquals(28, ((ReportTableUtil) only(ar.getYiTengZongPanel())).getTable().getRowCount());

		// closing the tab drops the company's results
		AppContext.getInstance().removeAllObject(id);
		assertFalse(AppContext.getInstance().isAnalysisResultExist(id));
		assertNull(AppContext.getInstance().getCompanyIdObject(mnemonic));
		assertNull(AppContext.getInstance().getscoreTableObject(id));
		assertNull(AppContext.getInstance().getResultForDiagram().get(id));
		assertNull(AppContext.getInstance().getSummaryPanelHashtable().get(id));
	}

	@Test
	public void companyWithoutAnAnalysableYearGetsAMessageInsteadOfATab() throws Exception {
		// A company with a single report year has no earlier year to compare with, so none of its
		// years can be analysed.
		String single = KernelFixture.company(industry);
		KernelFixture.report(single, 2007, "PrMainOperatingIncome", 100);
		JTabbedPane tabs = new JTabbedPane();
		new AnalysisResultFlow().initAnalysisResult(tabs, new AnalysisResult(), single, "1", industry,
				AlvenoUtil.getLastAnnual("1", single, industry));
		assertEquals(Properties.getValue("ar.noYear"), Dialogs.closeNext());
		// No tab is added and no result is registered when the message is shown.
		assertEquals(0, tabs.getTabCount());
		assertFalse(AppContext.getInstance().isAnalysisResultExist(single));
	}

	/**
	 * Depth-first search that returns the first JFileChooser, or null.
	 */
	private static JFileChooser findChooser(Container c) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			if (child instanceof JFileChooser) {
				return (JFileChooser) child;
			}
			if (child instanceof Container) {
				JFileChooser found = findChooser((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Polls every showing window every 50 ms for up to 60 seconds and fails with an AssertionError
	 * if no chooser appears.
	 */
	private static JFileChooser waitForChooser() throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				JFileChooser chooser = windows[i].isShowing() ? findChooser(windows[i]) : null;
				if (chooser != null) {
					Thread.sleep(300); // let the dialog enter its modal loop
					return chooser;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no file chooser was shown");
	}

	@Test
	public void csvExportWritesTheScoresIndicatorsAndComments() throws Exception {
		final AnalysisResult ar = open(new JTabbedPane());
		final File chosen = new File(System.getProperty("java.io.tmpdir"), "analysis" + System.nanoTime());
		// The click opens a modal chooser that blocks, so it runs on its own thread while the test
		// answers the chooser.
		Thread pressing = Dialogs.start(new Runnable() {
			public void run() {
				ar.getCsvButton().doClick();
			}
		});
		final JFileChooser chooser = waitForChooser();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chooser.setSelectedFile(chosen);
				chooser.approveSelection();
			}
		});
		// The join is bounded at 60 seconds, so a hung export does not stop the test run.
		pressing.join(60000);

		File csv = new File(chosen.getPath() + ".csv"); // the extension is added
		// FileCtrl writes with the platform's default encoding
		List lines = Files.readAllLines(csv.toPath(), Charset.defaultCharset());
		csv.delete();
		assertEquals(",,,,测试公司（行业：测试行业）,,,,,", lines.get(0));
		// Section headers are matched as whole lines, so their trailing comma count matters; they
		// must appear in the order score, indicators, comments.
		int score = lines.indexOf("综合得分,,,,,,,");
		int indicators = lines.indexOf("财务指标,,,,,,,");
		int comments = lines.indexOf("评语,,,,,");
		assertTrue(0 < score && score < indicators && indicators < comments);
		assertEquals(",,2006,2007", lines.get(score + 1));
		Hashtable scores = (Hashtable) AppContext.getInstance().getSynthesizeScore().get(id);
		// The score block is a year header plus 12 rows, so score + 13 is its last row, the total
		// score.
		assertEquals(Properties.getValue("ssw.synthesizeScore") + ",," + scores.get("2006") + "," + scores.get("2007"),
				lines.get(score + 13));
		assertEquals(",,2005,2006,2007", lines.get(indicators + 1));
		// The first indicator row is main income, labelled with its group and name, followed by
		// the fixture's income for 2005 to 2007.
		assertEquals(Properties.getValue("fdw.gain") + "," + Properties.getValue("fdw.gain.mainIncome")
				+ ",1000,1200,1300", lines.get(indicators + 2));
		assertEquals(",2006,2007", lines.get(comments + 1));
		String dupont = (String) lines.get(comments + 2);
		assertTrue(dupont, dupont.startsWith(Properties.getValue("com.com.dupon") + ","));
		// The comment cell ends with two spaces after the text.
		assertTrue(dupont, dupont.endsWith("杜邦测试：投资回报偏低，资产周转尚可。  "));
		AppContext.getInstance().removeAllObject(id);
	}

	/**
	 * Depth-first search that returns the first JComboBox, or null.
	 */
	private static JComboBox findComboBox(Container c) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			if (child instanceof JComboBox) {
				return (JComboBox) child;
			}
			if (child instanceof Container) {
				JComboBox found = findComboBox((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void excelExportOffersTheScoredYearsWithTheCompanysCashFlow() throws Exception {
		// A one-element array lets the Runnable hand back the frame it builds on the event thread.
		final AlvenoMainFrame[] frame = new AlvenoMainFrame[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame[0] = new AlvenoMainFrame();
			}
		});
		// The frame is registered in AppContext for the export and cleared at the end so later
		// tests do not see it.
		AppContext.getInstance().setFrm(frame[0]);
		final AnalysisResult ar = new AnalysisResult();
		new AnalysisResultFlow().initAnalysisResult(frame[0].getJTabbedPaneMain(), ar, id, "1", industry,
				AlvenoUtil.getLastAnnual("1", id, industry));
		// the year dialog is not modal: the press returns once it is shown
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ar.getExcelButton().doClick();
			}
		});
		JDialog dialog = null;
		Window[] windows = Window.getWindows();
		// If no dialog titled 生成提示 is showing, dialog stays null and the search below fails.
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof JDialog && windows[i].isShowing()
					&& "生成提示".equals(((JDialog) windows[i]).getTitle())) {
				dialog = (JDialog) windows[i];
			}
		}
		JComboBox years = findComboBox(dialog);
		// Only the scored years, 2006 and 2007, are offered, and the latest one is preselected.
		assertEquals(2, years.getItemCount());
		assertEquals("2006", years.getItemAt(0));
		assertEquals("2007", years.getSelectedItem());
		// the workbook's cash-flow block reads this company's statements
		TableModel cashFlow = AppContext.getInstance().getCashflow();
		assertEquals("2007", cashFlow.getColumnName(1));
		// Row 10, column 1 of the cash-flow model is the 2007 value from this company's own
		// statement.
		assertEquals("-20", cashFlow.getValueAt(10, 1)); // 经营活动产生的现金流量净额
		dialog.dispose();
		frame[0].dispose();
		AppContext.getInstance().setFrm(null);
		AppContext.getInstance().removeAllObject(id);
	}

	@Test
	public void excelExportWarnsWhenTheCompanysIndustryHasNoStandardsAnyMore() throws Exception {
		// A second company keeps the shared company's database row unchanged.
		String other = KernelFixture.threeYearCompany(industry);
		final AlvenoMainFrame[] frame = new AlvenoMainFrame[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame[0] = new AlvenoMainFrame();
			}
		});
		AppContext.getInstance().setFrm(frame[0]);
		AnalysisResult ar = new AnalysisResult();
		new AnalysisResultFlow().initAnalysisResult(frame[0].getJTabbedPaneMain(), ar, other, "1", industry,
				AlvenoUtil.getLastAnnual("1", other, industry));
		// the company is moved to an industry without grade standards while its analysis is open
		ObjectOperation oo = new ObjectOperation();
		CompanyBaseInfo cbi = (CompanyBaseInfo) oo.HQLQuery("from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(other)).list().get(0);
		// The industry code is changed in the database after the tab is open; the press must then
		// show the no-year message.
		cbi.setCompIndustryCode("AX2");
		oo.updates(cbi);
		assertEquals(Properties.getValue("ar.noYear"), Dialogs.press(ar.getExcelButton()));
		frame[0].dispose();
		AppContext.getInstance().setFrm(null);
		AppContext.getInstance().removeAllObject(other);
	}
}
