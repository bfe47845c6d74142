/*
 * Imports a company from a GBK-encoded CSV file, builds its analysis tables the way the screens
 * build them, then drives the Excel export's save dialog and reads the written workbook back with
 * jxl to check cells on its six sheets. importCompany returns the database id, found by a company
 * code unique to the run. export builds the tables first and then calls save. save runs the export
 * on a second thread, answers the file chooser on the event thread and returns the closing
 * message. The tests share one database, so each test uses its own industry code taken from
 * System.nanoTime().
 */
package com.alveno.frm.util.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

import com.alveno.frm.Dialogs;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.IndustryType;
import com.alveno.frm.gui.CompanyCashFlow;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.FileCtrl;
import com.alveno.frm.util.Properties;
import com.alveno.frm.workflow.CompanyCashFlowFlow;
import com.alveno.frm.workflow.CompositeCommmentFlow;
import com.alveno.frm.workflow.FinanciaDataFlow;
import com.alveno.frm.workflow.SynthesizeScoreFlow;

/**
 * The printable workbook of a company imported with year reports of 2006-2008 (type "1"), the
 * cash-flow statements of 2007 and 2008, two business lines of 2008 and grade standards of 2007
 * and 2008, with the tables built as the analysis builds them (the comment table by CompositeCommmentFlow);
 * amounts in yuan.
 */
public class OutputExcelTest {

	/** Amount columns 6..135 of a year-report line: all 0 but the given ones. */
	private static String amounts(String head, int to, int... colValues) {
		// colValues is read as (column, value) pairs, so an odd count fails at colValues[i + 1]; a
		// column given twice keeps its last value.
		Map<Integer, Integer> values = new HashMap<Integer, Integer>();
		for (int i = 0; i < colValues.length; i += 2) {
			values.put(colValues[i], colValues[i + 1]);
		}
		StringBuilder line = new StringBuilder(head);
		// Column numbers are field positions, so head must fill fields 0 to 5; for example
		// amounts("h", 8, 6, 100) gives "h,100,0,0\n".
		for (int col = 6; col <= to; col++) {
			line.append(',').append(values.containsKey(col) ? values.get(col) : 0);
		}
		return line.append('\n').toString();
	}

	private static String importCompany(String industry) throws Exception {
		IndustryType it = new IndustryType();
		it.setItIndustryCode(industry);
		it.setItIndustryName("导出测试行业");
		new ObjectOperation().insert(it);
		// The nanoTime suffix keeps the code unique across runs, because the id is later looked up
		// by this code.
		String code = "X" + System.nanoTime();
		String head = "T1," + code + ",";
		// The first field picks the kind of line, as the class comment lists them: 1 the company,
		// 2 business lines, 4 year reports, 3 cash-flow statements, 5 grade standards and 6 a
		// comment text.
		StringBuilder data = new StringBuilder("1," + head + "导出测试公司,Export Co,上海,上海,200000,021-1,021-2,"
				+ "www.x.cn,x@x.cn,19990101,股份公司,李四,制造,全国," + industry + ",无\n");
		// The two lines give the sheet's worked values: incomes 600 and 400 total 1000, so 产品A is
		// 60%; profits 600-400=200 and 400-100=300 total 500, so 产品B has 300, which is 60%.
		data.append("2," + head + "2008,1,元,产品A,600,400\n2," + head + "2008,1,元,产品B,400,100\n");
		// 货币资金, 应收账款, 资产总计, 流动负债合计, 负债合计, 负债及股东权益总计, 主营业务收入, 成本, 主营业务利润, 营业利润, 利润总额, 净利润
		data.append(amounts("4," + head + "2006,1,元", 135, 6, 100, 13, 40, 52, 400, 68, 80, 77, 160, 88, 400, 89, 800,
				90, 500, 92, 300, 100, 100, 105, 100, 110, 80));
		data.append(amounts("4," + head + "2007,1,元", 135, 6, 150, 13, 50, 52, 500, 68, 100, 77, 200, 88, 500, 89, 1000,
				90, 600, 92, 400, 100, 150, 105, 150, 110, 120));
		data.append(amounts("4," + head + "2008,1,元", 135, 6, 123456, 13, 60, 52, 600, 68, 120, 77, 240, 88, 600, 89,
				1250, 90, 700, 92, 550, 100, 200, 105, 200, 110, 160));
		// 销售商品收到的现金, 经营、投资、筹资活动的现金流量净额, 现金净增加额
		data.append(amounts("3," + head + "2007,1,元", 36, 6, 1100, 15, 70, 25, -30, 34, -10, 36, 30));
		data.append(amounts("3," + head + "2008,1,元", 36, 6, 1300, 15, 90, 25, -30, 34, -20, 36, 40));
		// Standards for types 0 to 8 in both years use the same thresholds 0.2, 0.1, 0.05, 0 and
		// -0.1, so a growth of 25% clears the top one.
		for (int year = 2007; year <= 2008; year++) {
			for (int type = 0; type <= 8; type++) {
				data.append("5," + industry + "," + year + "," + type + ",0.2,0.1,0.05,0,-0.1,0\n");
			}
		}
		// the growth comment of the grades operating profit rate 16% (B), income growth 25% (A), return 0% (E)
		data.append("6,AX_TCMS_IntegratedIndustrial0,0,BAE,收入增长快，资产回报低。\n");
		File f = File.createTempFile("frm", ".csv");
		f.deleteOnExit();
		// GBK is named explicitly so the Chinese fields get the same bytes whatever the platform
		// default is.
		Writer out = new OutputStreamWriter(new FileOutputStream(f), "GBK");
		out.write(data.toString());
		out.close();
		final String path = f.getPath();
		// The import ends by showing a dialog, so it runs on another thread; closeNext dismisses
		// that dialog, and join waits for the import to finish before the company is queried.
		Thread t = Dialogs.start(new Runnable() {
			public void run() {
				new FileCtrl().inputData(path);
			}
		});
		Dialogs.closeNext();
		t.join();
		return String.valueOf(new ObjectOperation().HQLQuery(
				"select cbi.id from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.compSerialNo = :code")
				.setString("code", code).list().get(0));
	}

	/**
	 * Depth-first search of the component tree; returns the first JFileChooser found, or null when
	 * there is none.
	 */
	private static JFileChooser chooser(Container c) {
		for (Component child : c.getComponents()) {
			JFileChooser found = child instanceof JFileChooser ? (JFileChooser) child
					: child instanceof Container ? chooser((Container) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Exports the company's workbook for 2008 into the given file, as the save dialog is answered. */
	private static Workbook export(final String id, final String industry, File file) throws Exception {
		// Each analysis table is built before the export, in the order the analysis builds them;
		// the cash-flow screen is registered in AppContext before the comment table is built.
		new FinanciaDataFlow().setFinanciaPanel(id, "1", industry);
		new SynthesizeScoreFlow().setSynthesizeScorePanel(id, "1", industry);
		CompanyCashFlow screen = new CompanyCashFlow();
		new CompanyCashFlowFlow().setCashTitle(id, new JPanel(), screen);
		AppContext.getInstance().setCcf(screen);
		new CompositeCommmentFlow(id, "1").setCommmentPanel(id, "1", industry);
		assertEquals("Excel文档已经生成，您可以打开该文档按需要进行打印。", save(id, industry, file));
		return Workbook.getWorkbook(file);
	}

	/** Answers the save dialog of the export with the given file and returns the closing message. */
	private static String save(final String id, final String industry, File file) throws Exception {
		Thread t = Dialogs.start(new Runnable() {
			public void run() {
				OutputExcel.outputExcel(id, "1", industry, "2008", "0", "人民币", new BigDecimal(1));
			}
		});
		final JFileChooser fc = chooser(Dialogs.waitForWindow(JDialog.class));
		// The chooser gets the name without ".xls"; the workbook is then read from file, which
		// only works because the export adds the extension back.
		final File chosen = new File(file.getPath().replaceAll("\\.xls$", ""));
		// The chooser is a Swing component, so it is set and approved on the event thread;
		// invokeAndWait returns only after approval.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				fc.setSelectedFile(chosen);
				fc.approveSelection();
			}
		});
		// The export's closing message (success or failure) is the next dialog; join then waits
		// for the export thread to end.
		String text = Dialogs.closeNext();
		t.join();
		return text;
	}

	/**
	 * jxl addresses a cell by column first, then row, both counted from 0.
	 */
	private static String at(Sheet sheet, int col, int row) {
		return sheet.getCell(col, row).getContents();
	}

	@Test
	public void theSixSheetsCarryTheCompanyAndItsFigures() throws Exception {
		String industry = "EX" + System.nanoTime();
		String id = importCompany(industry);
		File file = File.createTempFile("frm", ".xls");
		file.deleteOnExit();
		Workbook wb = export(id, industry, file);

		Sheet base = wb.getSheet(0);
		assertEquals("导出测试公司", at(base, 2, 6));
		assertEquals("导出测试行业", at(base, 2, 13));
		assertEquals("产品A", at(base, 2, 21)); // the larger income first
		assertEquals("60%", at(base, 4, 21)); // 600 / 1000
		assertEquals("300", at(base, 7, 22)); // 400 - 100
		assertEquals("60%", at(base, 9, 22)); // 300 / 500

		Sheet score = wb.getSheet(1);
		assertEquals("2008", at(score, 7, 7));
		assertEquals("10", at(score, 7, 8)); // growth 25% reaches the very good 20%
		assertEquals("--", at(score, 5, 8)); // no score before 2007

		Sheet comment = wb.getSheet(2);
		assertEquals("2007", at(comment, 2, 5));
		assertTrue(at(comment, 4, 6).startsWith(Properties.getValue("com.com.dupon"))); // the DuPont comment of 2008
		assertTrue(at(comment, 4, 7).startsWith(Properties.getValue("com.com.gain") + "收入增长快，资产回报低。"));

		Sheet finance = wb.getSheet(3);
		assertEquals("2006", at(finance, 3, 3));
		assertEquals("1,250", at(finance, 7, 4)); // 主营业务收入 2008
		assertEquals("25%", at(finance, 7, 5)); // (1250 - 1000) / 1000

		Sheet balance = wb.getSheet(4);
		assertEquals("150", at(balance, 2, 4)); // 货币资金 2007
		assertEquals("123,456", at(balance, 4, 4));
		assertEquals("600", at(balance, 11, 39)); // 负债及股东权益总计 2008

		Sheet cash = wb.getSheet(5);
		assertEquals("1,000", at(cash, 2, 4)); // 主营业务收入 2007
		assertEquals("160", at(cash, 4, 25)); // 净利润 2008
		assertEquals("70", at(cash, 10, 4)); // 经营活动产生的现金流量净额 2007
		assertEquals("1300", at(cash, 11, 5)); // 销售商品、提供劳务收到的现金 2008
		assertEquals("40", at(cash, 11, 37)); // 现金及现金等价物净增加额 2008
		wb.close();
	}

	@Test
	public void noBuildDateAndAQuotedIndustryCodeExport() throws Exception {
		// The quote in the industry code checks that the export still works when the code contains
		// an apostrophe.
		String industry = "EX'" + System.nanoTime();
		String id = importCompany(industry);
		ObjectOperation oo = new ObjectOperation();
		CompanyBaseInfo cbi = (CompanyBaseInfo) oo.HQLQuery("from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(id)).list().get(0);
		// Clearing the date lets the test check the empty base-info cell at row 12.
		cbi.setCompBuildDate(null); // as the company screen saves an empty date
		oo.updates(cbi);
		File file = File.createTempFile("frm", ".xls");
		file.deleteOnExit();
		Workbook wb = export(id, industry, file);
		assertEquals("", at(wb.getSheet(0), 2, 12));
		assertEquals("导出测试行业", at(wb.getSheet(0), 2, 13));
		wb.close();
	}

	@Test
	public void aTargetThatCannotBeCreatedIsReported() throws Exception {
		// The parent directory is never created, so the export cannot write the file and must
		// report the path instead.
		File file = new File(new File(System.getProperty("java.io.tmpdir"), "frm-missing-" + System.nanoTime()), "out.xls");
		assertEquals("Excel文档生成失败：" + file.getPath(), save("0", "", file));
	}
}
