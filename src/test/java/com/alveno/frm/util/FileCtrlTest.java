/*
 * Writes comma-separated import files in GBK to temporary paths and runs FileCtrl.inputData on a
 * thread started by Dialogs. It then takes the text of the next dialog and queries the saved rows
 * back through ObjectOperation. In dataFile the lines of kinds 1 to 6 carry a company, a business
 * structure, a cash flow, a year report, a grade standard and a comment. The tests check inserts,
 * updates on reimport, stopping at a bad line, and zero for empty amounts. Codes carry
 * System.nanoTime so that runs do not see each other's rows.
 */
package com.alveno.frm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import com.alveno.frm.Dialogs;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.AbridgedBalance;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.Comment;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.CompanyBusinessstruc;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;

/**
 * Importing a data file, as the import menu hands the chosen file to FileCtrl.inputData.
 */
public class FileCtrlTest {

	private final ObjectOperation oo = new ObjectOperation();

	/** A line of the given kind and head, followed by the amounts from..to (each the column number times factor). */
	private static String amounts(String head, int from, int to, int factor) {
		StringBuilder line = new StringBuilder(head);
		for (int col = from; col <= to; col++) {
			// Each amount is its column number times factor, so a value traces back to its column.
			// For example, 104 with factor 2 is column 52.
			line.append(',').append(col * factor);
		}
		return line.toString();
	}

	/**
	 * Only tel and factor differ between imports, so an updated row can be told from a new one.
	 * The very-good value of the standard is 0.3 times factor, written as a double.
	 */
	private static String dataFile(String code, String tel, int factor) {
		return "1,T1," + code + ",测试公司,Test Co,北京,北京,100000," + tel
				+ ",010-2,www.x.cn,a@x.cn,19980315,股份公司,张三,制造,全国,AX1,无\n"
				+ "2,T1," + code + ",2007,1,万元,产品A," + 1000 * factor + ",600\n"
				+ amounts("3,T1," + code + ",2007,1,万元", 6, 36, factor) + "\n"
				+ amounts("4,T1," + code + ",2007,1,万元", 6, 135, factor) + "\n"
				+ "5,AX4,2007,0," + (0.3 * factor) + ",0.2,0.1,0.0,-0.1,0\n"
				+ "6,AX_TCMS_IntegratedIndustrial0,0,AAA,盈利增长良好" + factor + "\n";
	}

	private static String write(String content) throws Exception {
		File f = File.createTempFile("frm", ".csv");
		f.deleteOnExit();
		Writer out = new OutputStreamWriter(new FileOutputStream(f), "GBK");
		out.write(content);
		out.close();
		return f.getPath();
	}

	private static String importFile(final String path) throws Exception {
		// The import runs on the thread from Dialogs.start while this thread takes the next
		// dialog's text through closeNext. join makes sure the import has ended before its rows
		// are queried.
		Thread t = Dialogs.start(new Runnable() {
			public void run() {
				new FileCtrl().inputData(path);
			}
		});
		String text = Dialogs.closeNext();
		t.join();
		return text;
	}

	/**
	 * The HQL is used as given, so the codes spliced into queries here contain no quote. The quote
	 * test binds its code as a parameter instead.
	 */
	private List list(String hql) {
		return oo.HQLQuery(hql).list();
	}

	@Test
	public void importsEachKindAndUpdatesOnReimport() throws Exception {
		String code = "T" + System.nanoTime();
		String report = importFile(write(dataFile(code, "010-1", 1)));
		// Counts the success text followed by 1 as the number of pieces minus one: one for each of
		// the six lines.
		assertEquals(6, report.split(Properties.getValue("fileCtrl.successInfo") + "1").length - 1);
		// Reimports the same code with tel 010-9 and factor 2. Each check below expects one row
		// holding the second values, so a reimport updates rows in place.
		importFile(write(dataFile(code, "010-9", 2)));

		List companies = list("from com.alveno.frm.dao.model.CompanyBaseInfo c where c.compSerialNo='" + code + "'");
		assertEquals(1, companies.size());
		CompanyBaseInfo cbi = (CompanyBaseInfo) companies.get(0);
		assertEquals("010-9", cbi.getCompTel());
		assertEquals("T1", cbi.getCompanyType().getCtCompanyTypeCode());
		String ofCompany = " where x.companyBaseInfo.compSerialNo='" + code + "'";

		List structures = list("from com.alveno.frm.dao.model.CompanyBusinessstruc x" + ofCompany);
		assertEquals(1, structures.size());
		// 1000 times factor 2.
		assertEquals(0, new BigDecimal(2000).compareTo(((CompanyBusinessstruc) structures.get(0)).getCbMainOperatingIncome()));

		List flows = list("from com.alveno.frm.dao.model.CashFlowdata x" + ofCompany);
		assertEquals(1, flows.size());
		// 30 is column 15 of the cash-flow line times 2.
		assertEquals(0, new BigDecimal(30).compareTo(((CashFlowdata) flows.get(0)).getCfOperatingActNetCashFlows()));

		List reports = list("from com.alveno.frm.dao.model.YearReport x" + ofCompany + " and year(x.yrAnnual)='2007'");
		assertEquals(1, reports.size());
		YearReport yr = (YearReport) reports.get(0);
		// 104, 106 and 270 are columns 52, 53 and 135 of the year-report line times 2. Column 135
		// is the last one.
		assertEquals(0, new BigDecimal(104).compareTo(yr.getAbridgedBalance().getAbTotalAssets()));
		assertEquals(0, new BigDecimal(106).compareTo(yr.getAbridgedBalanceLenders().getAblShorttermBorrow()));
		assertEquals(0, new BigDecimal(270).compareTo(yr.getProfit().getPrUndPro()));

		List standards = list("from com.alveno.frm.dao.model.GradeStandard gs where gs.gsIndustryCode='AX4'"
				+ " and year(gs.gsYear)='2007' and gs.gsStandardType='0'");
		assertEquals(1, standards.size());
		// 0.3 times 2 from the second import.
		assertEquals(0, new BigDecimal("0.6").compareTo(((GradeStandard) standards.get(0)).getGsVerygood()));

		List comments = list("from com.alveno.frm.dao.model.Comment co where co.cmtIndustryCode='AX_TCMS_IntegratedIndustrial0'"
				+ " and co.cmtCommentType='0' and co.cmtGrade='AAA'");
		assertEquals(1, comments.size());
		// The comment text ends with the factor, so the 2 shows the update.
		assertEquals("盈利增长良好2", ((Comment) comments.get(0)).getCmtComment());
	}

	@Test
	public void badDateStopsTheImportAndKeepsTheLinesBefore() throws Exception {
		String good = "G" + System.nanoTime();
		String bad = "B" + System.nanoTime();
		// Two company lines. The second has its date 19980315 changed to 1998AB15.
		String file = dataFile(good, "010-1", 1).split("\n")[0] + "\n"
				+ dataFile(bad, "010-1", 1).split("\n")[0].replace("19980315", "1998AB15") + "\n";
		String text = importFile(write(file));
		assertTrue(text, text.startsWith("第2行 "));
		assertEquals(1, list("from com.alveno.frm.dao.model.CompanyBaseInfo c where c.compSerialNo='" + good + "'").size());
		assertEquals(0, list("from com.alveno.frm.dao.model.CompanyBaseInfo c where c.compSerialNo='" + bad + "'").size());
	}

	@Test
	public void codesAndNamesWithAQuoteImport() throws Exception {
		// A quote in the company code and in the product name.
		String code = "O'T" + System.nanoTime();
		String report = importFile(write(dataFile(code, "010-1", 1).replace("产品A", "产品'A")));
		assertEquals(6, report.split(Properties.getValue("fileCtrl.successInfo") + "1").length - 1);
		List structures = oo.HQLQuery("from com.alveno.frm.dao.model.CompanyBusinessstruc x"
				+ " where x.companyBaseInfo.compSerialNo = :code").setString("code", code).list();
		assertEquals("产品'A", ((CompanyBusinessstruc) structures.get(0)).getCbPrimaryBusinessName());
	}

	@Test
	public void emptyTrailingAmountsImportAsZero() throws Exception {
		String code = "E" + System.nanoTime();
		// A year-report line with columns 6 to 130 and then five empty fields in place of columns
		// 131 to 135. The last of these, read into PrUndPro, is expected as zero.
		String file = dataFile(code, "010-1", 1).split("\n")[0] + "\n"
				+ amounts("4,T1," + code + ",2007,1,万元", 6, 130, 1) + ",,,,,\n";
		String report = importFile(write(file));
		assertTrue(report, report.contains(Properties.getValue("fileCtrl.successInfo") + "1"
				+ Properties.getValue("fileCtrl.yearReport")));
		List reports = list("from com.alveno.frm.dao.model.YearReport x where x.companyBaseInfo.compSerialNo='" + code + "'");
		assertEquals(0, BigDecimal.ZERO.compareTo(((YearReport) reports.get(0)).getProfit().getPrUndPro()));
	}

	@Test
	public void abridgedBalanceFileTakesEmptyTrailingFieldsAsZeroAndReportsABadNumber() throws Exception {
		// The row starts with 1 and holds amounts for columns 2 to 46. The test reads it back
		// under key 1, with the head line before it.
		String row = amounts("1", 2, 46, 1);
		// The trailing comma leaves a 47th field empty. Every other field is nonzero, yet total
		// assets is expected to read as zero.
		Hashtable table = new FileCtrl().readAbridgedBalanceFile(write("head\n" + row + ",\n"));
		assertEquals(0, BigDecimal.ZERO.compareTo(((AbridgedBalance) table.get(1)).getAbTotalAssets()));
		try {
			// Two rows, with 7x in column 7 of the second. The whole read is expected to throw
			// NumberFormatException rather than return the first row.
			new FileCtrl().readAbridgedBalanceFile(write("head\n" + row + ",0\n" + row.replace(",7,", ",7x,") + ",0\n"));
			fail("a partial table was returned");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void aRecordTheDatabaseRefusesStopsTheImport() throws Exception {
		String code = "R" + System.nanoTime();
		// 21 digits do not fit the amount columns
		String file = dataFile(code, "010-1", 1).split("\n")[0] + "\n"
				+ amounts("4,T1," + code + ",2007,1,万元", 6, 135, 1).replace(",6,", ",100000000000000000000,") + "\n";
		String text = importFile(write(file));
		assertTrue(text, text.startsWith("第2行 "));
		assertEquals(0, list("from com.alveno.frm.dao.model.YearReport x where x.companyBaseInfo.compSerialNo='" + code + "'").size());
	}
}
