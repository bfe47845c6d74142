/*
 * Moves financial data between CSV text files, Swing table models and the database. On import,
 * inputData reads a GBK-encoded file line by line and picks a save method by the first cell of
 * each line. Each save method looks up the matching row through list and the shared field oo, then
 * either builds a new entity for oo.insert or changes the found one for oo.updates.
 * readAbridgedBalanceFile and saveAbridgedBalanceToDB form a separate two-step path through a
 * Hashtable keyed from 1. On export, saveDataToCSV opens one writer and passes it through the
 * score, financial and comment writers, each appending its table and returning that writer; rows
 * are labelled by index from Properties, so each table's row order must match.
 */
package com.alveno.frm.util;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.AbridgedBalance;
import com.alveno.frm.dao.model.AbridgedBalanceLenders;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.Comment;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.CompanyBusinessstruc;
import com.alveno.frm.dao.model.CompanyType;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.IndustryType;
import com.alveno.frm.dao.model.Profit;
import com.alveno.frm.dao.model.YearReport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;
import org.hibernate.Query;

/**
 * 文件操作类
 */
public class FileCtrl {
	/**
	 * Shared by all instances and assigned once in the static block below, after Log.config has
	 * already run.
	 */
	private static Logger logger;
	static {
		// Runs once when the class is loaded, ahead of the Logger.getLogger call for this class.
		Log.config();
		logger = Logger.getLogger(FileCtrl.class);
	}

	/**
	 * One ObjectOperation per FileCtrl instance. Every query made through list and every insert or
	 * update in this class goes through this object, so all save methods called on one instance
	 * share it.
	 */
	private ObjectOperation oo = new ObjectOperation();

	public FileCtrl() {
		super();
	}

	/**
	 * Reads entries by the keys 1 through size(), the numbering readAbridgedBalanceFile produces;
	 * a table with three entries is read as get(1), get(2), get(3). The int i is boxed to Integer,
	 * so the table's keys must be Integer for the lookups to match. Each AbridgedBalance is handed
	 * to oo.insert in key order.
	 */
	public void saveAbridgedBalanceToDB(Hashtable object) {
		for (int i = 1; i <= object.size(); i++) {
			AbridgedBalance bo = (AbridgedBalance) object.get(i);
			oo.insert(bo);
		}
	}

	/**
	 * Writes yearArea columns of every row of tm as comma-separated lines, starting at the column
	 * whose header equals startYear; no header line is written. Example: headers [名称, 2005, 2006,
	 * 2007], startYear 2006 and yearArea 2 give startColumn 2, and each row becomes ,v2,v3. An
	 * IOException ends the write and the method returns without reporting it.
	 */
	public void saveCSVFile(TableModel tm, int yearArea, String pathName,
			String startYear) {
		// try-with-resources closes the writer when the block ends, whether the rows were all
		// written or an IOException stopped them.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(pathName))) {
			String row = "";

			// Stays 0 when no header equals startYear, so the output then starts at the first
			// column of the model.
			int startColumn = 0;

			// 获取选择的起始年的列号
			for (int k = 0; k < tm.getColumnCount(); k++) {
				// The loop does not stop at a match, so if two headers equal startYear the later
				// column is the one used.
				if (startYear.equals(tm.getColumnName(k))) {
					startColumn = k;
				}
			}

			for (int i = 0; i < tm.getRowCount(); i++) {
				row = "";

				for (int j = 0; j < yearArea; j++) {
					// Every value is prefixed with a comma, so each line opens with an empty cell
					// and the first CSV column stays blank.
					row += "," + tm.getValueAt(i, startColumn + j);
				}

				// Lines end with a bare newline; each table row gives exactly one output line.
				out.write(row + "\n");
			}
			out.close();
		} catch (IOException e) {

		}
	}

	/**
	 * Writes the score table for a year window: a header line with the selected year columns, then
	 * one line per row whose two leading cells are a group label and an indicator label read from
	 * Properties by the row's index. The column window is chosen as in saveCSVFile. yearArea must
	 * be at least 1, because the header and each row drop their last character, a trailing comma,
	 * by substring, which throws on an empty string.
	 */
	public void saveCSVFileScore(TableModel tm, int yearArea, String pathName,
			String startYear) {
		try (BufferedWriter out = new BufferedWriter(new FileWriter(pathName))) {

			int startColumn = 0;

			// 获取选择的起始年的列号
			for (int k = 0; k < tm.getColumnCount(); k++) {
				if (startYear.equals(tm.getColumnName(k))) {
					startColumn = k;
				}
			}
			String strh = "";

			// Builds the header from the same window the rows use, columns startColumn to
			// startColumn + yearArea - 1, each name followed by a comma.
			for (int m = startColumn; m < startColumn + yearArea; m++) {
				strh += tm.getColumnName(m) + ",";
				System.out.println("-----" + strh);
			}
			// The two leading commas leave the label cells empty above the group and indicator
			// columns, and substring strips the trailing comma. Example: column names 2006 and
			// 2007 give the header ,,2006,2007.
			out.write(",," + strh.substring(0, strh.length() - 1) + "\n");
			for (int i = 0; i < tm.getRowCount(); i++) {
				String row = "";
				// Values are joined by string concatenation, so a null cell is written as the text
				// null rather than failing.
				for (int j = 0; j < yearArea; j++) {
					row += tm.getValueAt(i, startColumn + j) + ",";
				}

				// Rows are matched to labels only by position: rows 0, 3, 7, 10 and 11 open a
				// group and carry a group label in the first cell, the others leave it empty. Rows
				// 10 and 11 have no indicator label, hence the double comma. Rows past index 11
				// match no branch and are not written, so the score table must keep this row
				// order.
				if (i == 0) {
					out.write(Properties.getValue("ssw.gain") + ","
							+ Properties.getValue("ssw.gain.incomeRate") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 1) {
					out.write(","
							+ Properties.getValue("ssw.gain.operProfitRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 2) {
					out.write(","
							+ Properties
									.getValue("ssw.gain.totalAssetsEquityRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 3) {
					out.write(Properties.getValue("ssw.operating")
							+ ","
							+ Properties
									.getValue("ssw.operating.totalAssetsTurnoverRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 4) {
					out.write(","
							+ Properties
									.getValue("ssw.operating.receivablesTurnoverRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 5) {
					out.write(","
							+ Properties
									.getValue("ssw.operating.stockTurnover")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 6) {
					out.write(","
							+ Properties
									.getValue("ssw.operating.operatingAccountsRisk")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 7) {
					out.write(Properties.getValue("ssw.debts")
							+ ","
							+ Properties.getValue("ssw.debts.debtsRate") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 8) {
					out.write(","
							+ Properties
									.getValue("ssw.debts.cashLiabilitiesRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 9) {
					out.write(","
							+ Properties.getValue("ssw.debts.riskResistance")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 10) {
					out.write(Properties.getValue("ssw.financeRisk") + ",,"
							+ row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 11) {
					out.write(Properties.getValue("ssw.synthesizeScore") + ",,"
							+ row.substring(0, row.length() - 1) + "\n");
				}
			}

			out.flush();
			out.close();
		} catch (IOException e) {

		}
	}

	/**
	 * Variant used by the combined export: writes every column of tm instead of a year window,
	 * appends to the writer given by the caller and returns that same writer without flushing or
	 * closing it, so the caller keeps ownership. Header and the twelve labelled rows follow the
	 * same layout as the year-window overload; an IOException stops the table part-way and the
	 * writer is returned as it stands.
	 */
	public BufferedWriter saveCSVFileScore(TableModel tm, String pathName,
			BufferedWriter out) {
		try {

			String strh = "";

			// Every column name goes into the header, so the table must have at least one column
			// or the substring below throws StringIndexOutOfBoundsException, which the IOException
			// catch does not handle.
			for (int m = 0; m < tm.getColumnCount(); m++) {
				strh += tm.getColumnName(m) + ",";
				System.out.println("-----" + strh);
			}
			out.write(",," + strh.substring(0, strh.length() - 1) + "\n");
			for (int i = 0; i < tm.getRowCount(); i++) {
				String row = "";
				for (int j = 0; j < tm.getColumnCount(); j++) {
					row += tm.getValueAt(i, j) + ",";
				}

				// Row indices 0 to 11 carry the same fixed labels as in the year-window overload,
				// so any change to the score table's row order must be mirrored in both methods.
				if (i == 0) {
					out.write(Properties.getValue("ssw.gain") + ","
							+ Properties.getValue("ssw.gain.incomeRate") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 1) {
					out.write(","
							+ Properties.getValue("ssw.gain.operProfitRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 2) {
					out.write(","
							+ Properties
									.getValue("ssw.gain.totalAssetsEquityRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 3) {
					out.write(Properties.getValue("ssw.operating")
							+ ","
							+ Properties
									.getValue("ssw.operating.totalAssetsTurnoverRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 4) {
					out.write(","
							+ Properties
									.getValue("ssw.operating.receivablesTurnoverRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 5) {
					out.write(","
							+ Properties
									.getValue("ssw.operating.stockTurnover")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 6) {
					out.write(","
							+ Properties
									.getValue("ssw.operating.operatingAccountsRisk")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 7) {
					out.write(Properties.getValue("ssw.debts")
							+ ","
							+ Properties.getValue("ssw.debts.debtsRate") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 8) {
					out.write(","
							+ Properties
									.getValue("ssw.debts.cashLiabilitiesRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 9) {
					out.write(","
							+ Properties.getValue("ssw.debts.riskResistance")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 10) {
					out.write(Properties.getValue("ssw.financeRisk") + ",,"
							+ row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 11) {
					out.write(Properties.getValue("ssw.synthesizeScore") + ",,"
							+ row.substring(0, row.length() - 1) + "\n");
				}
			}

		} catch (IOException e) {
		}
		return out;
	}

	/**
	 * Appends the financial indicator table to the caller's writer and returns the same writer,
	 * unflushed. The layout follows the score writer, a header with two blank cells and then one
	 * line per row holding a group label, an indicator label and the values, but with 42 fixed
	 * rows, indices 0 to 41, taking their labels from the fdw keys. Rows beyond index 41 match no
	 * branch and are not written.
	 */
	public BufferedWriter saveCSVFileFinancia(TableModel tm, String pathName,
			BufferedWriter out) {
		try {

			String strh = "";

			for (int m = 0; m < tm.getColumnCount(); m++) {
				strh += tm.getColumnName(m) + ",";
				System.out.println("-----" + strh);
			}
			out.write(",," + strh.substring(0, strh.length() - 1) + "\n");
			for (int i = 0; i < tm.getRowCount(); i++) {

				String row = "";
				for (int j = 0; j < tm.getColumnCount(); j++) {
					// Unlike the score writer, this calls toString on each cell, so every cell of
					// the financial table must be non-null.
					String value = tm.getValueAt(i, j).toString();
					// Each cell goes through RegularUtil.regularReplace with the pattern ,+ and an
					// empty replacement before joining. The cells are joined with commas, so a
					// comma left inside a formatted value would add a column and shift the rest of
					// the line.
					value = RegularUtil.regularReplace(value, ",+", "");
					row += value + ",";
				}

				// Group labels appear only on the first row of each group: index 0 opens gain, 10
				// operating, 25 debts and 33 financeRisk; every other row leaves the first cell
				// empty and fills only the indicator label.
				if (i == 0) {
					out.write(Properties.getValue("fdw.gain")
							+ ","
							+ Properties.getValue("fdw.gain.mainIncome") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 1) {
					out.write(","
							+ Properties.getValue("fdw.gain.incomeRate") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 2) {
					out.write(","
							+ Properties.getValue("fdw.gain.mainCost") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 3) {
					out.write(","
							+ Properties.getValue("fdw.gain.mainProfit") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 4) {
					out.write(","
							+ Properties.getValue("fdw.gain.profitRate") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 5) {
					out.write(","
							+ Properties.getValue("fdw.gain.operProfit") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 6) {
					out.write(","
							+ Properties.getValue("fdw.gain.operProfitRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 7) {
					out.write(","
							+ Properties.getValue("fdw.gain.sumProfit") + ","
							+ row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 8) {
					out.write(","
							+ Properties.getValue("fdw.gain.returnEquityRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 9) {
					out.write(","
							+ Properties.getValue("fdw.gain.operatingProfitRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				// Row 10 opens the operating group, so it writes the group label before the
				// indicator label; rows 11 to 24 follow with indicator labels only.
				if (i == 10) {
					out.write(Properties.getValue("fdw.operating")
							+ ","
							+ Properties.getValue("fdw.operating.totalAssets")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 11) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.totalAssetsTurnoverRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 12) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.receivables")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 13) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.receivablesTurnoverRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 14) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.badDebts")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 15) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.receivablesRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 16) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.goodsInStock")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 17) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.stockTurnover")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 18) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.stockFundRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 19) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.accountsDue")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 20) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.accountsFundRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 21) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.debtPayable")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 22) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.debtFundRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 23) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.operatingAccounts")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 24) {
					out.write(","
							+ Properties
									.getValue("fdw.operating.operatingAccountsRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				// Row 25 opens the debts group, which runs through row 32.
				if (i == 25) {
					out.write(Properties.getValue("fdw.debts")
							+ ","
							+ Properties
									.getValue("fdw.debts.totalAssetsCorrect")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 26) {
					out.write(","
							+ Properties
									.getValue("fdw.debts.debtsAmount")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 27) {
					out.write(","
							+ Properties
									.getValue("fdw.debts.debtsRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 28) {
					out.write(","
							+ Properties
									.getValue("fdw.debts.assetStructureRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 29) {
					out.write(","
							+ Properties
									.getValue("fdw.debts.operatingCashFlow")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 30) {
					out.write(","
							+ Properties
									.getValue("fdw.debts.cashLiabilities")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 31) {
					out.write(","
							+ Properties
									.getValue("fdw.debts.cashLiabilitiesRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 32) {
					out.write(","
							+ Properties
									.getValue("fdw.debts.riskResistance")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}

				// Row 33 opens the financeRisk group; rows 34 to 41 after it carry only indicator
				// labels.
				if (i == 33) {
					out.write(Properties.getValue("fdw.financeRisk")+","+ Properties.getValue("fdw.financeRisk.shortTermBorrowing")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 34) {
					out.write(","
							+ Properties
									.getValue("fdw.financeRisk.loanRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 35) {
					out.write(","
							+ Properties
									.getValue("fdw.financeRisk.longTermLoanInOneYear")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 36) {
					out.write(","
							+ Properties
									.getValue("fdw.financeRisk.longTermLoan")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 37) {
					out.write(","
							+ Properties
									.getValue("fdw.financeRisk.loanAmount")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 38) {
					out.write(","
							+ Properties
									.getValue("fdw.financeRisk.debtsMultiple")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 39) {
					out.write(","
							+ Properties
									.getValue("fdw.financeRisk.loanAssetsRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 40) {
					out.write(","
							+ Properties
									.getValue("fdw.financeRisk.cash")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 41) {
					out.write(","
							+ Properties
									.getValue("fdw.financeRisk.cashAssetsRate")
							+ "," + row.substring(0, row.length() - 1) + "\n");
				}
			}

		} catch (IOException e) {
		}
		return out;
	}

	/**
	 * CSV文件输出
	 */
	public void saveDataToCSV(String companyId, TableModel score,
			TableModel comment, TableModel financia, String pathName) {
		// Builds one report file for a company: a title line, then the score, financial and
		// comment sections in that order, each preceded by a fixed caption line. The parameter
		// order score, comment, financia differs from the order in which the sections are written.
		// The writer is created here, threaded through the three section writers and flushed and
		// closed at the end; an IOException leaves the method without reporting it.
		try {

			BufferedWriter out = new BufferedWriter(new FileWriter(pathName));

			// 获取公司及行业信息
			String hql = "from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = ?1";
			// companyId must parse as a long and a company with that id must exist: get(0) on an
			// empty result throws IndexOutOfBoundsException, which the IOException catch does not
			// handle, so it reaches the caller.
			CompanyBaseInfo companyBaseInfo = (CompanyBaseInfo) list(hql, Long.valueOf(companyId)).get(0);
			String companyName = companyBaseInfo.getCompNameCn();

			String industryCode = companyBaseInfo.getCompIndustryCode();
			// The industry name is found through the company's industry code. The select returns
			// the name column itself rather than an entity, so the first element is turned into
			// text with toString instead of being cast.
			hql = "select it.itIndustryName from com.alveno.frm.dao.model.IndustryType it where it.itIndustryCode = ?1";

			String industryName = list(hql, industryCode).get(0).toString();

			String title = companyName + "（行业：" + industryName + "）";
			// Four leading commas push the title into the fifth column, and the extra newline
			// leaves a blank line before the first section.
			out.write(",,,," + title + ",,,,," + "\n" + "\n");
			out.write("综合得分,,,,,,,\n");
			// Each section writer returns the writer it received, so reassigning out keeps a
			// single stream in order while the captions are written here between the calls.
			out = saveCSVFileScore(score, pathName, out);
			out.write("财务指标,,,,,,,\n");
			out = saveCSVFileFinancia(financia, pathName, out);
			out.write("评语,,,,,\n");
			out = saveCSVFileComment(comment, pathName, out);
			out.flush();
			out.close();
		} catch (IOException e) {

		}

	}

	/**
	 * 评语输出
	 */
	public BufferedWriter saveCSVFileComment(TableModel tm, String pathName,
			BufferedWriter out) {
		// Appends the comment table to the caller's writer and returns it. Only rows 0, 1 and 2
		// are written, each as all of its cells joined by commas; further rows are dropped.
		try {

			String strh = "";

			// The header starts at column 1 and gets a single leading comma, so the names sit
			// above columns 1 onward while the data rows, which include column 0, keep a blank
			// header cell above column 0. The table needs at least two columns, otherwise strh
			// stays empty and the substring below throws.
			for (int m = 1; m < tm.getColumnCount(); m++) {
				strh += tm.getColumnName(m) + ",";
				System.out.println("-----" + strh);
			}
			out.write(
					"," + strh.substring(0, strh.length() - 1) + "\n");
			for (int i = 0; i < tm.getRowCount(); i++) {
				String row = "";
				for (int j = 0; j < tm.getColumnCount(); j++) {
					// toString is called on each cell, so every cell in the first three rows must
					// be non-null.
					String value = tm.getValueAt(i, j).toString();
					// Each cell passes through RegularUtil.regularReplace with a newline pattern
					// and a space replacement; a newline left inside a comment would split its row
					// across two CSV lines.
					value = RegularUtil.regularReplace(value, "\n", " ");
					row += value + ",";
				}

				// The three branches write the same line; together they limit output to the first
				// three rows of the table.
				if (i == 0) {
					out.write(row.substring(0, row.length() - 1) + "\n");
				}

				if (i == 1) {
					out.write(row.substring(0, row.length() - 1) + "\n");
				}
				if (i == 2) {
					out.write(row.substring(0, row.length() - 1) + "\n");
				}

			}

		} catch (IOException e) {
		}
		return out;
	}

	public Hashtable readAbridgedBalanceFile(String pathName) {
		Hashtable<Integer, AbridgedBalance> balances = new Hashtable<Integer, AbridgedBalance>();
		logger.debug("--------->" + pathName);
		// FileReader decodes with the platform default charset, unlike inputData, which names GBK
		// explicitly.
		try (BufferedReader in = new BufferedReader(new FileReader(pathName))) {
			int i = 0;
			logger.debug("--------->" + in);
			String line;
			while ((line = in.readLine()) != null) {
				logger.debug("--------->" + line + i);
				if (i != 0) {
					AbridgedBalance ab = loadAbridgedBalance(line);
					balances.put(i, ab);
				}
				i++;
			}
			logger.debug("===========>" + balances.size());
		} catch (IOException ex) {
			// Wrapping in UncheckedIOException lets the method keep a signature without throws
			// IOException; callers reach the original exception through getCause.
			throw new UncheckedIOException(ex);
		} catch (NumberFormatException ex) {
			throw ex;
		}

		return balances;
	}

	/**
	 * Maps the first 47 cells of a line, indices 0 to 46, to AbridgedBalance fields in a fixed
	 * order. A line with fewer cells throws ArrayIndexOutOfBoundsException; cells past index 46
	 * are ignored.
	 */
	private AbridgedBalance loadAbridgedBalance(String line)
			throws NumberFormatException {
		Pattern pat = Pattern.compile(",");
		// The limit -1 keeps trailing empty strings, so a line ending in empty cells still yields
		// one array slot per cell. Without it, 1,2,, would split into two elements and tmp[2]
		// would be out of range.
		String[] tmp = pat.split(line, -1);
		AbridgedBalance ab = new AbridgedBalance();
		// Each empty cell becomes 0 so the BigDecimal constructor below does not throw on an empty
		// string. The test is for exact emptiness before trimming, so a cell holding only spaces
		// is not replaced, trims to an empty string and raises NumberFormatException.
		if (tmp[0].equals("")) {
			tmp[0] = "0";
		}
		if (tmp[1].equals("")) {
			tmp[1] = "0";
		}
		if (tmp[2].equals("")) {
			tmp[2] = "0";
		}
		if (tmp[3].equals("")) {
			tmp[3] = "0";
		}
		if (tmp[4].equals("")) {
			tmp[4] = "0";
		}
		if (tmp[5].equals("")) {
			tmp[5] = "0";
		}
		if (tmp[6].equals("")) {
			tmp[6] = "0";
		}
		if (tmp[7].equals("")) {
			tmp[7] = "0";
		}
		if (tmp[8].equals("")) {
			tmp[8] = "0";
		}
		if (tmp[9].equals("")) {
			tmp[9] = "0";
		}
		if (tmp[10].equals("")) {
			tmp[10] = "0";
		}
		if (tmp[11].equals("")) {
			tmp[11] = "0";
		}
		if (tmp[12].equals("")) {
			tmp[12] = "0";
		}
		if (tmp[13].equals("")) {
			tmp[13] = "0";
		}
		if (tmp[14].equals("")) {
			tmp[14] = "0";
		}
		if (tmp[15].equals("")) {
			tmp[15] = "0";
		}
		if (tmp[16].equals("")) {
			tmp[16] = "0";
		}
		if (tmp[17].equals("")) {
			tmp[17] = "0";
		}
		if (tmp[18].equals("")) {
			tmp[18] = "0";
		}
		if (tmp[19].equals("")) {
			tmp[19] = "0";
		}
		if (tmp[20].equals("")) {
			tmp[20] = "0";
		}
		if (tmp[21].equals("")) {
			tmp[21] = "0";
		}
		if (tmp[22].equals("")) {
			tmp[22] = "0";
		}
		if (tmp[23].equals("")) {
			tmp[23] = "0";
		}
		if (tmp[24].equals("")) {
			tmp[24] = "0";
		}
		if (tmp[25].equals("")) {
			tmp[25] = "0";
		}
		if (tmp[26].equals("")) {
			tmp[26] = "0";
		}
		if (tmp[27].equals("")) {
			tmp[27] = "0";
		}
		if (tmp[28].equals("")) {
			tmp[28] = "0";
		}
		if (tmp[29].equals("")) {
			tmp[29] = "0";
		}
		if (tmp[30].equals("")) {
			tmp[30] = "0";
		}
		if (tmp[31].equals("")) {
			tmp[31] = "0";
		}
		if (tmp[32].equals("")) {
			tmp[32] = "0";
		}
		if (tmp[33].equals("")) {
			tmp[33] = "0";
		}
		if (tmp[34].equals("")) {
			tmp[34] = "0";
		}
		if (tmp[35].equals("")) {
			tmp[35] = "0";
		}
		if (tmp[36].equals("")) {
			tmp[36] = "0";
		}
		if (tmp[37].equals("")) {
			tmp[37] = "0";
		}
		if (tmp[38].equals("")) {
			tmp[38] = "0";
		}
		if (tmp[39].equals("")) {
			tmp[39] = "0";
		}
		if (tmp[40].equals("")) {
			tmp[40] = "0";
		}
		if (tmp[41].equals("")) {
			tmp[41] = "0";
		}
		if (tmp[42].equals("")) {
			tmp[42] = "0";
		}
		if (tmp[43].equals("")) {
			tmp[43] = "0";
		}
		if (tmp[44].equals("")) {
			tmp[44] = "0";
		}
		if (tmp[45].equals("")) {
			tmp[45] = "0";
		}
		if (tmp[46].equals("")) {
			tmp[46] = "0";
		}
		// Cell n goes to the nth field in this list, from cell 0 for current funds to cell 46 for
		// total assets. The same order, shifted by six, is used for the balance part of type-4
		// lines in saveYearReportData.
		ab.setAbCurrFund(new BigDecimal(tmp[0].trim()));
		ab.setAbShortInvest(new BigDecimal(tmp[1].trim()));
		ab.setAbShortInvestDepreciatePre(new BigDecimal(tmp[2].trim()));
		ab.setAbShortInvestPurFund(new BigDecimal(tmp[3].trim()));
		ab.setAbEarnBill(new BigDecimal(tmp[4].trim()));
		ab.setAbEarnStockBenefit(new BigDecimal(tmp[5].trim()));
		ab.setAbEarnBehalf(new BigDecimal(tmp[6].trim()));
		ab.setAbEarnCash(new BigDecimal(tmp[7].trim()));
		ab.setAbEarnBadCurrPre(new BigDecimal(tmp[8].trim()));
		ab.setAbEarnCurrPurSum(new BigDecimal(tmp[9].trim()));
		ab.setAbEarnOthCash(new BigDecimal(tmp[10].trim()));
		ab.setAbEarnPrePayCash(new BigDecimal(tmp[11].trim()));
		ab.setAbEarnAddCash(new BigDecimal(tmp[12].trim()));
		ab.setAbLeaveGoods(new BigDecimal(tmp[13].trim()));
		ab.setAbLeaveGoodsDownPre(new BigDecimal(tmp[14].trim()));
		ab.setAbLeaveGoodsPurCash(new BigDecimal(tmp[15].trim()));
		ab.setAbApportionedCosts(new BigDecimal(tmp[16].trim()));
		ab.setAbOneyearInvestmentClaims(new BigDecimal(tmp[17].trim()));
		ab.setAbWaitAssetsNetLoss(new BigDecimal(tmp[18].trim()));
		ab.setAbOtherAssets(new BigDecimal(tmp[19].trim()));
		ab.setAbTotalCurrentAssets(new BigDecimal(tmp[20].trim()));
		ab.setAbLongtermEquityInvestment(new BigDecimal(tmp[21].trim()));
		ab.setAbLongtermDebtInvestments(new BigDecimal(tmp[22].trim()));
		ab.setAbOtherLongtermInvestment(new BigDecimal(tmp[23].trim()));
		ab.setAbTotalLongtermInvestment(new BigDecimal(tmp[24].trim()));
		ab.setAbLongtermInvestmentLossTo(new BigDecimal(tmp[25].trim()));
		ab.setAbNetLongtermInvestment(new BigDecimal(tmp[26].trim()));
		ab.setAbFixedAssetsHavingAnOriginal(new BigDecimal(tmp[27].trim()));
		ab.setAbAccumulatedDepreciation(new BigDecimal(tmp[28].trim()));
		ab.setAbNetFixedAssets(new BigDecimal(tmp[29].trim()));
		ab.setAbFixedAssetsDepreciationReady(new BigDecimal(tmp[30].trim()));
		ab.setAbNetFixedAssetsCash(new BigDecimal(tmp[31].trim()));
		ab.setAbEngineeringMaterials(new BigDecimal(tmp[32].trim()));
		ab.setAbInBuildingWorks(new BigDecimal(tmp[33].trim()));
		ab.setAbProjectsInPayFor(new BigDecimal(tmp[34].trim()));
		ab.setAbProjectsInTheNet(new BigDecimal(tmp[35].trim()));
		ab.setAbFixedAssetLiquidation(new BigDecimal(tmp[36].trim()));
		ab.setAbPendingFixedAssetsNetLoss(new BigDecimal(tmp[37].trim()));
		ab.setAbTotalFixedAssets(new BigDecimal(tmp[38].trim()));
		ab.setAbIntangibles(new BigDecimal(tmp[39].trim()));
		ab.setAbDeferredAssets(new BigDecimal(tmp[40].trim()));
		ab.setAbStartUp(new BigDecimal(tmp[41].trim()));
		ab.setAbLongtermCostOfFunds(new BigDecimal(tmp[42].trim()));
		ab.setAbOtherLongtermAssets(new BigDecimal(tmp[43].trim()));
		ab.setAbIntaAssAndOthAssToge(new BigDecimal(tmp[44].trim()));
		ab.setAbDeferredTaxDebits(new BigDecimal(tmp[45].trim()));
		ab.setAbTotalAssets(new BigDecimal(tmp[46].trim()));
		return ab;
	}

	private AbridgedBalanceLenders loadAbridgedBalanceLenders(String line)
			throws NumberFormatException {
		Pattern pat = Pattern.compile(",");
		pat.split(line);
		AbridgedBalanceLenders abl = new AbridgedBalanceLenders();
		return abl;
	}

	/**
	 * 文件数据导入
	 */
	public void inputData(String pathName) {
		// Imports a mixed CSV file in which the first cell of each line gives the record type: 1
		// company, 2 main business, 3 cash flow, 4 year report, 5 industry standard, 6 comment;
		// lines with any other first cell are read and skipped. The file is decoded as GBK. The
		// progress bar started here is ended on the normal path and in each catch branch. After
		// the whole file is read, a dialog shows how many lines of each type the save methods
		// reported as stored.
		ProgressBar.getInstance().start(Properties.getValue("pb.import.start"));
		logger.debug("--------->" + pathName);
		int count = 1;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(pathName), "GBK"))) {
			//导入件数计数初期化
			int cbiCount = 0;
			int cbsCount = 0;
			int cfCount = 0;
			int ypCount = 0;
			int gsCount = 0;
			int ctCount = 0;
			logger.debug("--------->" + in);
			String line;
			while ((line = in.readLine()) != null) {
				logger.warn("--------->" + line);
				// Split with limit -1 so a line of only separators still yields a first cell; only
				// that cell is used here, and each save method splits the line again on its own.
				Pattern pat = Pattern.compile(",");
				String[] tmp = pat.split(line, -1);
				// A save method returning false, because a row it depends on was not found, does
				// not stop the import; the line is simply not counted. Any caught exception, by
				// contrast, ends the whole import at that line.
				if (tmp[0].equals("1")) {
					//公司基本信息
					if (saveCompanyBaseInfo(line))
						cbiCount++;
				} else if (tmp[0].equals("2")) {
					//主营业务信息
					if (saveCompanyBussStru(line))
						cbsCount++;
				} else if (tmp[0].equals("3")) {
					//现金流量表信息
					if (saveCashFlowdata(line))
						cfCount++;
				} else if (tmp[0].equals("4")) {
					//年度报表信息
					if (saveYearReportData(line))
						ypCount++;
				} else if (tmp[0].equals("5")) {
					//同行业平均标准
					if (saveGradeStandardData(line))
						gsCount++;
				} else if (tmp[0].equals("6")) {
					//评语标准
					if (saveCommentData(line))
						ctCount++;
				}
				count++;
			}
			// Reached only when every line was handled without one of the caught exceptions; the
			// message lists the six counters in type order, each between the same success text and
			// a type name from Properties.
			JOptionPane.showMessageDialog(null,
					Properties.getValue("fileCtrl.successInfo") + cbiCount
							+ Properties.getValue("fileCtrl.baseInfo")+"\n"
							+ Properties.getValue("fileCtrl.successInfo") + cbsCount
							+ Properties.getValue("fileCtrl.mainBusiness")+"\n"
							+ Properties.getValue("fileCtrl.successInfo") + cfCount
							+ Properties.getValue("fileCtrl.cashFlow")+ "\n"
							+ Properties.getValue("fileCtrl.successInfo") + ypCount
							+ Properties.getValue("fileCtrl.yearReport")+"\n"
							+ Properties.getValue("fileCtrl.successInfo") + gsCount
							+ Properties.getValue("fileCtrl.industryAvg")+"\n"
							+ Properties.getValue("fileCtrl.successInfo") + ctCount
							+ Properties.getValue("fileCtrl.comment")+"\n");
		} catch (IOException ex) {
			// Every failure branch shows the same line-numbered message, ends the progress bar and
			// returns, so the summary dialog and the final end call below are skipped.
			JOptionPane.showMessageDialog(null,
					"第" + String.valueOf(count) + "行 "+Properties.getValue("fileCtrl.errorMessage"));
			ProgressBar.getInstance().end(Properties.getValue("pb.import.end"));
			return;
		} catch (NumberFormatException ex) {
			// NumberFormatException is a subclass of IllegalArgumentException, so it has to be
			// caught before the next branch for the code to compile. It comes from BigDecimal,
			// Integer.valueOf or Integer.parseInt meeting a cell that is not a number.
			JOptionPane.showMessageDialog(null,
					"第" + String.valueOf(count) + "行 "+Properties.getValue("fileCtrl.errorMessage"));
			ProgressBar.getInstance().end(Properties.getValue("pb.import.end"));
			return;
		} catch (IllegalArgumentException er) {
			// Reached for other IllegalArgumentException cases, such as a build date that
			// java.sql.Date.valueOf cannot parse in saveCompanyBaseInfo.
			JOptionPane.showMessageDialog(null,
					"第" + String.valueOf(count) + "行 "+Properties.getValue("fileCtrl.errorMessage"));
			ProgressBar.getInstance().end(Properties.getValue("pb.import.end"));
			return;
		}catch (IndexOutOfBoundsException | PersistenceException er) {
			// IndexOutOfBoundsException covers lines with too few cells for a save method's fixed
			// indices, date cells too short for the substring calls, and get(0) on an empty query
			// result; PersistenceException covers failures reported by the persistence layer.
			JOptionPane.showMessageDialog(null,
					"第" + String.valueOf(count) + "行 "+Properties.getValue("fileCtrl.errorMessage"));
			ProgressBar.getInstance().end(Properties.getValue("pb.import.end"));
			return;
		}
		// Normal end of the import, reached after the user has dismissed the summary dialog, since
		// showMessageDialog blocks until then.
		ProgressBar.getInstance().end(Properties.getValue("pb.import.end"));
	}

	/**
	 * 公司基本信息
	 */
	private boolean saveCompanyBaseInfo(String line)
			throws NumberFormatException {
		// Handles a type-1 line. Cells: 1 company type code, 2 company serial number, 3 to 11
		// names and contact fields, 12 build date, 13 to 18 further attributes. A company not yet
		// known by its serial number is inserted, with its CompanyType created first if needed; a
		// known company is overwritten from the line, but only when its type code already exists,
		// otherwise false is returned and nothing changes.
		Pattern pat = Pattern.compile(",");
		String[] tmp = pat.split(line, -1);
		boolean flag = false;
		//公司类型未输入则默认为0
		if (tmp[1].equals("")) {
			tmp[1] = "0";
		}
		//公司代码未输入则默认为000000
		if (tmp[2].equals("")) {
			tmp[2] = "000000";
		}
		// trim runs after the empty test, so a type cell holding only spaces is not defaulted to 0
		// and becomes an empty code instead.
		String cmtypeCode = tmp[1].trim().toString();
		String hql = "from com.alveno.frm.dao.model.CompanyType ct where ct.ctCompanyTypeCode = ?1";

		String cmBasicCode = tmp[2].trim().toString();
		String hqlBasic = "from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.compSerialNo = ?1";
		//公司基本信息未登录则新增
		if (list(hqlBasic, cmBasicCode).size() == 0) {
			CompanyType ct;
			//公司类型未登录则新增
			if (list(hql, cmtypeCode).size() == 0) {
				// A missing type is created with the code used as its name as well, then read back
				// through the same query, so the CompanyType linked to the new company is the one
				// the query returns rather than the locally built object.
				ct = new CompanyType();
				ct.setCtCompanyTypeCode(cmtypeCode);
				ct.setCtCompanyTypeName(cmtypeCode);
				oo.insert(ct);
				ct = (CompanyType) list(hql, cmtypeCode).get(0);
			} else {
				ct = (CompanyType) list(hql, cmtypeCode).get(0);
			}
			CompanyBaseInfo cbi = new CompanyBaseInfo();
			cbi.setCompSerialNo(cmBasicCode);
			cbi.setCompNameCn(tmp[3].trim().toString());
			cbi.setCompNameEn(tmp[4].trim().toString());
			cbi.setCompAddress(tmp[5].trim().toString());
			cbi.setRegisterAddress(tmp[6].trim().toString());
			cbi.setCompZip(tmp[7].trim().toString());
			cbi.setCompTel(tmp[8].trim().toString());
			cbi.setCompFax(tmp[9].trim().toString());
			cbi.setCompWebsite(tmp[10].trim().toString());
			cbi.setCompEmail(tmp[11].trim().toString());
			// Cell 12 is expected as yyyyMMdd and is rebuilt as yyyy-MM-dd for
			// java.sql.Date.valueOf. Example: 20050315 becomes 2005-03-15. A value shorter than
			// six characters throws StringIndexOutOfBoundsException, and one that does not form a
			// valid date throws IllegalArgumentException; inputData reports both against this
			// line.
			cbi.setCompBuildDate(Date.valueOf(tmp[12].trim().toString()
					.substring(0, 4)
					+ "-"
					+ tmp[12].trim().toString().substring(4, 6)
					+ "-"
					+ tmp[12].trim().toString().substring(6)));
			cbi.setEntType(tmp[13].trim().toString());
			cbi.setCompBoss(tmp[14].trim().toString());
			cbi.setCompType(tmp[15].trim().toString());
			cbi.setCompBussArea(tmp[16].trim().toString());
			cbi.setCompIndustryCode(tmp[17].trim().toString());
			cbi.setCompCommon(tmp[18].trim().toString());
			cbi.setCompanyType(ct);
			oo.insert(cbi);
			flag = true;
		} else {//公司基本信息已登录则更新
			// Update path: unlike the insert path, an unknown type code is not created here and
			// the line is rejected with false.
			if (list(hql, cmtypeCode).size() == 0) {
				return false;
			}
			CompanyType ct = (CompanyType) list(hql, cmtypeCode).get(0);
			// The existing row is read again and every field from the line overwrites it,
			// including the serial number it was found by and the company type link.
			CompanyBaseInfo cbi = (CompanyBaseInfo) list(hqlBasic, cmBasicCode).get(0);
			cbi.setCompSerialNo(cmBasicCode);
			cbi.setCompNameCn(tmp[3].trim().toString());
			cbi.setCompNameEn(tmp[4].trim().toString());
			cbi.setCompAddress(tmp[5].trim().toString());
			cbi.setRegisterAddress(tmp[6].trim().toString());
			cbi.setCompZip(tmp[7].trim().toString());
			cbi.setCompTel(tmp[8].trim().toString());
			cbi.setCompFax(tmp[9].trim().toString());
			cbi.setCompWebsite(tmp[10].trim().toString());
			cbi.setCompEmail(tmp[11].trim().toString());
			cbi.setCompBuildDate(Date.valueOf(tmp[12].trim().toString()
					.substring(0, 4)
					+ "-"
					+ tmp[12].trim().toString().substring(4, 6)
					+ "-"
					+ tmp[12].trim().toString().substring(6)));
			cbi.setEntType(tmp[13].trim().toString());
			cbi.setCompBoss(tmp[14].trim().toString());
			cbi.setCompType(tmp[15].trim().toString());
			cbi.setCompBussArea(tmp[16].trim().toString());
			cbi.setCompIndustryCode(tmp[17].trim().toString());
			cbi.setCompCommon(tmp[18].trim().toString());
			cbi.setCompanyType(ct);
			oo.updates(cbi);
			flag = true;
		}
		return flag;
	}

	/**
	 * 主营业务信息
	 */
	private boolean saveCompanyBussStru(String line)
			throws NumberFormatException {
		// Handles a type-2 line. Cells: 1 type code, 2 serial number, 3 year, 4 report type, 5
		// currency unit, 6 business name, 7 main operating income, 8 main operating cost. The
		// company must already exist with both that serial number and that type code, otherwise
		// false is returned. One business row exists per company serial, year, report type and
		// business name; a new one is inserted, an existing one has only its income and cost
		// changed.
		Pattern pat = Pattern.compile(",");
		String[] tmp = pat.split(line, -1);
		boolean flag = false;
		//公司类型未输入则默认为0
		if (tmp[1].equals("")) {
			tmp[1] = "0";
		}
		//公司代码未输入则默认为000000
		if (tmp[2].equals("")) {
			tmp[2] = "000000";
		}
		String cmtypeCode = tmp[1].trim().toString();
		String cmBasicCode = tmp[2].trim().toString();
		// The year is not defaulted: an empty or non-numeric cell throws NumberFormatException at
		// Integer.valueOf in the lookup below, which ends the import at this line.
		String cbsYear = tmp[3].trim().toString();
		String cbsReportType = tmp[4].trim().toString();
		String cbsBussName = tmp[6].trim().toString();

		//公司主营业务关联关系确认
		String hqlBasic = "from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.compSerialNo = ?1"
				+ " and cbi.companyType.ctCompanyTypeCode = ?2";
		// The type is matched through the company's linked CompanyType, so a company stored under
		// another type code is not found and the line is rejected.
		if (list(hqlBasic, cmBasicCode, cmtypeCode).size() != 0) {
			CompanyBaseInfo cbi = (CompanyBaseInfo) list(hqlBasic, cmBasicCode, cmtypeCode).get(0);
			String hqlCbs = "from com.alveno.frm.dao.model.CompanyBusinessstruc cbs where cbs.companyBaseInfo.compSerialNo = ?1"
					+ " and year(cbs.cbAnnual) = ?2"
					+ " and cbs.cbReportTypes = ?3"
					+ " and cbs.cbPrimaryBusinessName = ?4";
			//主营业务信息未登录则新增
			if (list(hqlCbs, cmBasicCode, Integer.valueOf(cbsYear), cbsReportType, cbsBussName).size() == 0) {

				CompanyBusinessstruc cbs = new CompanyBusinessstruc();
				// The year is stored as the last day of that year; GregorianCalendar months are
				// zero-based, hence the DECEMBER constant. Example: year 2005 gives 31 December
				// 2005 at midnight, and year(cbAnnual) on it returns 2005, matching the lookup
				// above on the next import.
				GregorianCalendar newYear = new GregorianCalendar(Integer
						.parseInt(cbsYear), Calendar.DECEMBER, 31);
				cbs.setCbAnnual(newYear.getTime());
				cbs.setCbReportTypes(cbsReportType);
				cbs.setCbCompSerialNo(cmBasicCode);
				cbs.setCbCurrencyUnit(tmp[5].trim().toString());
				cbs.setCbPrimaryBusinessName(cbsBussName);
				// Cells 7 and 8 have no default, so both must hold numbers; an empty cell throws
				// NumberFormatException.
				cbs.setCbMainOperatingIncome(new BigDecimal(tmp[7].trim()
						.toString()));
				cbs.setCbMainOperationalCosts(new BigDecimal(tmp[8].trim()
						.toString()));
				// Ratio and profit fields start at zero here, and the update branch below leaves
				// them untouched.
				cbs.setCbMainOperatingIncomeRatio(new BigDecimal(0));
				cbs.setCbMainOperationalCostRatio(new BigDecimal(0));
				cbs.setCbMainBusinessProfit(new BigDecimal(0));
				cbs.setCbMainBusinessProfitRatio(new BigDecimal(0));
				cbs.setCompanyBaseInfo(cbi);
				oo.insert(cbs);
			} else {//主营业务信息已登录则更新
				// Only the two amounts are refreshed; the currency unit and the other fields keep
				// their stored values.
				CompanyBusinessstruc cbs = (CompanyBusinessstruc) list(hqlCbs, cmBasicCode, Integer.valueOf(cbsYear), cbsReportType, cbsBussName).get(0);

				cbs.setCbMainOperatingIncome(new BigDecimal(tmp[7].trim()
						.toString()));
				cbs.setCbMainOperationalCosts(new BigDecimal(tmp[8].trim()
						.toString()));

				oo.updates(cbs);
			}
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 现金流量表信息
	 */
	private boolean saveCashFlowdata(String line)
			throws NumberFormatException {
		// Handles a type-3 line: cells 1 and 2 identify the company as for type 2, 3 is the year,
		// 4 the report type, 5 the currency unit and 6 to 36 are 31 cash-flow amounts in the fixed
		// order of the setters below. One cash-flow row exists per company serial, year and report
		// type; it is inserted when missing and otherwise overwritten in full. Without a company
		// matching both serial number and type code, the line is rejected with false.
		Pattern pat = Pattern.compile(",");
		String[] tmp = pat.split(line, -1);
		boolean flag = false;
		//公司类型未输入则默认为0
		if (tmp[1].equals("")) {
			tmp[1] = "0";
		}
		//公司代码未输入则默认为000000
		if (tmp[2].equals("")) {
			tmp[2] = "000000";
		}
		//现金流量信息未输入则默认为0
		if (tmp[6].equals("")) {
			tmp[6] = "0";
		}
		if (tmp[7].equals("")) {
			tmp[7] = "0";
		}
		if (tmp[8].equals("")) {
			tmp[8] = "0";
		}
		if (tmp[9].equals("")) {
			tmp[9] = "0";
		}
		if (tmp[10].equals("")) {
			tmp[10] = "0";
		}
		if (tmp[11].equals("")) {
			tmp[11] = "0";
		}
		if (tmp[12].equals("")) {
			tmp[12] = "0";
		}
		if (tmp[13].equals("")) {
			tmp[13] = "0";
		}
		if (tmp[14].equals("")) {
			tmp[14] = "0";
		}
		if (tmp[15].equals("")) {
			tmp[15] = "0";
		}
		if (tmp[16].equals("")) {
			tmp[16] = "0";
		}
		if (tmp[17].equals("")) {
			tmp[17] = "0";
		}
		if (tmp[18].equals("")) {
			tmp[18] = "0";
		}
		if (tmp[19].equals("")) {
			tmp[19] = "0";
		}
		if (tmp[20].equals("")) {
			tmp[20] = "0";
		}
		if (tmp[21].equals("")) {
			tmp[21] = "0";
		}
		if (tmp[22].equals("")) {
			tmp[22] = "0";
		}
		if (tmp[23].equals("")) {
			tmp[23] = "0";
		}
		if (tmp[24].equals("")) {
			tmp[24] = "0";
		}
		if (tmp[25].equals("")) {
			tmp[25] = "0";
		}
		if (tmp[26].equals("")) {
			tmp[26] = "0";
		}
		if (tmp[27].equals("")) {
			tmp[27] = "0";
		}
		if (tmp[28].equals("")) {
			tmp[28] = "0";
		}
		if (tmp[29].equals("")) {
			tmp[29] = "0";
		}
		if (tmp[30].equals("")) {
			tmp[30] = "0";
		}
		if (tmp[31].equals("")) {
			tmp[31] = "0";
		}
		if (tmp[32].equals("")) {
			tmp[32] = "0";
		}
		if (tmp[33].equals("")) {
			tmp[33] = "0";
		}
		if (tmp[34].equals("")) {
			tmp[34] = "0";
		}
		if (tmp[35].equals("")) {
			tmp[35] = "0";
		}
		if (tmp[36].equals("")) {
			tmp[36] = "0";
		}
		String cmtypeCode = tmp[1].trim().toString();
		String cmBasicCode = tmp[2].trim().toString();
		// Year and report type are not defaulted: an empty year fails at Integer.valueOf with
		// NumberFormatException.
		String cfYear = tmp[3].trim().toString();
		String cfReportType = tmp[4].trim().toString();

		String hqlBasic = "from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.compSerialNo = ?1"
				+ " and cbi.companyType.ctCompanyTypeCode = ?2";

		//公司基本信息无登录则无法对现金流量表信息进行更新
		if (list(hqlBasic, cmBasicCode, cmtypeCode).size() != 0) {
			CompanyBaseInfo cbi = (CompanyBaseInfo) list(hqlBasic, cmBasicCode, cmtypeCode).get(0);
			String hqlCf = "from com.alveno.frm.dao.model.CashFlowdata cf where cf.companyBaseInfo.compSerialNo = ?1"
					+ " and year(cf.cfAnnual) = ?2"
					+ " and cf.cfReportTypes = ?3";
			//现金流量表信息未登录则新增
			if (list(hqlCf, cmBasicCode, Integer.valueOf(cfYear), cfReportType).size() == 0) {
				CashFlowdata cf = new CashFlowdata();
				// Stored as 31 December of the given year, so the year() test in the lookup above
				// matches it when the same line is imported again.
				GregorianCalendar newYear = new GregorianCalendar(Integer
						.parseInt(cfYear), Calendar.DECEMBER, 31);
				cf.setCfAnnual(newYear.getTime());
				cf.setCfReportTypes(cfReportType);
				cf.setCfCompSerialNo(cmBasicCode);
				cf.setCfCurrencyUnit(tmp[5].trim().toString());
				// Cell 6 maps to the first setter and each following cell to the next, through
				// cell 36; the update branch repeats the same mapping, so a column change has to
				// be made in both branches.
				cf.setCfCashReceivedForLabor(new BigDecimal(tmp[6].trim()
						.toString()));
				cf.setCfReceivedTaxReturn(new BigDecimal(tmp[7].trim()
						.toString()));
				cf.setCfReceiptOfOtherCashManagement(new BigDecimal(tmp[8]
						.trim().toString()));
				cf.setCfTotalBusinessCashInFlow(new BigDecimal(tmp[9].trim()
						.toString()));
				cf.setCfAcceptCashPaymentServices(new BigDecimal(tmp[10].trim()
						.toString()));
				cf.setCfToPayWorkersCash(new BigDecimal(tmp[11].trim()
						.toString()));
				cf.setCfPayVariousTaxesAndFees(new BigDecimal(tmp[12].trim()
						.toString()));
				cf.setCfOtherBusinessActRelatedCash(new BigDecimal(tmp[13]
						.trim().toString()));
				cf.setCfTotalBusinessCashOutflow(new BigDecimal(tmp[14].trim()
						.toString()));

				cf.setCfOperatingActNetCashFlows(new BigDecimal(tmp[15].trim()
						.toString()));
				cf.setCfPortfolioInvestmentIncome(new BigDecimal(tmp[16].trim()
						.toString()));
				cf.setCfObtainInvestmentIncomeReceivedCash(new BigDecimal(tmp[17]
						.trim().toString()));
				cf
						.setCfDisposalOfFixedIntangibleAssetsRecoverCash(new BigDecimal(tmp[18]
								.trim().toString()));
				cf.setCfReceiptOfOtherInvestmentActivitiesCash(new BigDecimal(tmp[19]
						.trim().toString()));

				cf.setCfInvestmentActivitiesCashInflows(new BigDecimal(tmp[20]
						.trim().toString()));
				cf.setCfPurchaseOfFixIntAssetsToPayCash(new BigDecimal(tmp[21]
						.trim().toString()));
				cf.setCfInvestmentPaidCash(new BigDecimal(tmp[22].trim()
						.toString()));
				cf
						.setCfOtherActRelatedPaymentCashAndInvestments(new BigDecimal(tmp[23]
								.trim().toString()));
				cf.setCfCashOutflowInvestmentActivities(new BigDecimal(tmp[24]
						.trim().toString()));

				cf.setCfNetCashFlowGeneratedFromInvAct(new BigDecimal(tmp[25]
						.trim().toString()));
				cf.setCfCashReceivedFromInvestment(new BigDecimal(tmp[26]
						.trim().toString()));
				cf
						.setCfBorrowingCashReceived(new BigDecimal(tmp[27].trim()
								.toString()));
				cf.setCfOtherFundRaiseActReceivedCash(new BigDecimal(tmp[28]
						.trim().toString()));
				cf.setCfFinancingActivitiesCashInflows(new BigDecimal(tmp[29]
						.trim().toString()));

				cf.setCfPaidCashDebt(new BigDecimal(tmp[30].trim().toString()));
				cf.setCfDistributionDividendsProfitsPaymentCash(new BigDecimal(tmp[31]
						.trim().toString()));
				cf.setCfOtherFundRaiseActRelatedPayCash(new BigDecimal(tmp[32]
						.trim().toString()));
				cf.setCfFinancingActivitiesCashOutflow(new BigDecimal(tmp[33]
						.trim().toString()));
				cf.setCfFinanceActivitiesGeneratNetCashFlow(new BigDecimal(tmp[34]
						.trim().toString()));

				cf.setCfIpacOfExchangeRateMovementsOnCash(new BigDecimal(tmp[35]
						.trim().toString()));
				cf
						.setCfNetCashAndCashEquivalence(new BigDecimal(tmp[36].trim()
								.toString()));
				cf.setCompanyBaseInfo(cbi);
				oo.insert(cf);
			} else {//现金流量表信息已登录则更新
				// Update path: besides the amounts, the currency unit and the company link are
				// reset from the line; year and report type stay, as they form the lookup key.
				CashFlowdata cf = (CashFlowdata) list(hqlCf, cmBasicCode, Integer.valueOf(cfYear), cfReportType)
						.get(0);
				cf.setCfCurrencyUnit(tmp[5].trim().toString());
				cf.setCfCashReceivedForLabor(new BigDecimal(tmp[6].trim()
						.toString()));
				cf.setCfReceivedTaxReturn(new BigDecimal(tmp[7].trim()
						.toString()));
				cf.setCfReceiptOfOtherCashManagement(new BigDecimal(tmp[8]
						.trim().toString()));
				cf.setCfTotalBusinessCashInFlow(new BigDecimal(tmp[9].trim()
						.toString()));
				cf.setCfAcceptCashPaymentServices(new BigDecimal(tmp[10].trim()
						.toString()));
				cf.setCfToPayWorkersCash(new BigDecimal(tmp[11].trim()
						.toString()));
				cf.setCfPayVariousTaxesAndFees(new BigDecimal(tmp[12].trim()
						.toString()));
				cf.setCfOtherBusinessActRelatedCash(new BigDecimal(tmp[13]
						.trim().toString()));
				cf.setCfTotalBusinessCashOutflow(new BigDecimal(tmp[14].trim()
						.toString()));

				cf.setCfOperatingActNetCashFlows(new BigDecimal(tmp[15].trim()
						.toString()));
				cf.setCfPortfolioInvestmentIncome(new BigDecimal(tmp[16].trim()
						.toString()));
				cf.setCfObtainInvestmentIncomeReceivedCash(new BigDecimal(tmp[17]
						.trim().toString()));
				cf
						.setCfDisposalOfFixedIntangibleAssetsRecoverCash(new BigDecimal(tmp[18]
								.trim().toString()));
				cf.setCfReceiptOfOtherInvestmentActivitiesCash(new BigDecimal(tmp[19]
						.trim().toString()));
				cf.setCfInvestmentActivitiesCashInflows(new BigDecimal(tmp[20]
						.trim().toString()));
				cf.setCfPurchaseOfFixIntAssetsToPayCash(new BigDecimal(tmp[21]
						.trim().toString()));
				cf.setCfInvestmentPaidCash(new BigDecimal(tmp[22].trim()
						.toString()));
				cf
						.setCfOtherActRelatedPaymentCashAndInvestments(new BigDecimal(tmp[23]
								.trim().toString()));
				cf.setCfCashOutflowInvestmentActivities(new BigDecimal(tmp[24]
						.trim().toString()));

				cf.setCfNetCashFlowGeneratedFromInvAct(new BigDecimal(tmp[25]
						.trim().toString()));
				cf.setCfCashReceivedFromInvestment(new BigDecimal(tmp[26]
						.trim().toString()));
				cf
						.setCfBorrowingCashReceived(new BigDecimal(tmp[27].trim()
								.toString()));
				cf.setCfOtherFundRaiseActReceivedCash(new BigDecimal(tmp[28]
						.trim().toString()));
				cf.setCfFinancingActivitiesCashInflows(new BigDecimal(tmp[29]
						.trim().toString()));

				cf.setCfPaidCashDebt(new BigDecimal(tmp[30].trim().toString()));
				cf
						.setCfDistributionDividendsProfitsPaymentCash(new BigDecimal(tmp[31]
								.trim().toString()));
				cf.setCfOtherFundRaiseActRelatedPayCash(new BigDecimal(tmp[32]
						.trim().toString()));
				cf.setCfFinancingActivitiesCashOutflow(new BigDecimal(tmp[33]
						.trim().toString()));
				cf.setCfFinanceActivitiesGeneratNetCashFlow(new BigDecimal(tmp[34]
						.trim().toString()));

				cf.setCfIpacOfExchangeRateMovementsOnCash(new BigDecimal(tmp[35]
						.trim().toString()));
				cf
						.setCfNetCashAndCashEquivalence(new BigDecimal(tmp[36].trim()
								.toString()));
				cf.setCompanyBaseInfo(cbi);
				oo.updates(cf);
			}
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 年度报表信息
	 */
	private boolean saveYearReportData(String line)
			throws NumberFormatException {
		// Handles a type-4 line with at least 136 cells. After the identifying cells used by type
		// 3, cells 6 to 135 carry 130 amounts over three objects: 6 to 52 the assets side of the
		// balance (47 values), 53 to 88 the lenders side (36) and 89 to 135 the profit statement
		// (47). A year report is keyed by company serial, report type and year; a missing one is
		// built with all three parts, an existing one has its parts rewritten. Without a matching
		// company the line is rejected with false.
		boolean flag = false;
		Pattern pat = Pattern.compile(",");
		String[] tmp = pat.split(line, -1);
		//公司类型未输入则默认为0
		if (tmp[1].equals("")) {
			tmp[1] = "0";
		}
		//公司代码未输入则默认为000000
		if (tmp[2].equals("")) {
			tmp[2] = "000000";
		}
		//年度报表信息未输入则默认为0
		if (tmp[6].equals("")) {
			tmp[6] = "0";
		}
		if (tmp[7].equals("")) {
			tmp[7] = "0";
		}
		if (tmp[8].equals("")) {
			tmp[8] = "0";
		}
		if (tmp[9].equals("")) {
			tmp[9] = "0";
		}
		if (tmp[10].equals("")) {
			tmp[10] = "0";
		}
		if (tmp[11].equals("")) {
			tmp[11] = "0";
		}
		if (tmp[12].equals("")) {
			tmp[12] = "0";
		}
		if (tmp[13].equals("")) {
			tmp[13] = "0";
		}
		if (tmp[14].equals("")) {
			tmp[14] = "0";
		}
		if (tmp[15].equals("")) {
			tmp[15] = "0";
		}
		if (tmp[16].equals("")) {
			tmp[16] = "0";
		}
		if (tmp[17].equals("")) {
			tmp[17] = "0";
		}
		if (tmp[18].equals("")) {
			tmp[18] = "0";
		}
		if (tmp[19].equals("")) {
			tmp[19] = "0";
		}
		if (tmp[20].equals("")) {
			tmp[20] = "0";
		}
		if (tmp[21].equals("")) {
			tmp[21] = "0";
		}
		if (tmp[22].equals("")) {
			tmp[22] = "0";
		}
		if (tmp[23].equals("")) {
			tmp[23] = "0";
		}
		if (tmp[24].equals("")) {
			tmp[24] = "0";
		}
		if (tmp[25].equals("")) {
			tmp[25] = "0";
		}
		if (tmp[26].equals("")) {
			tmp[26] = "0";
		}
		if (tmp[27].equals("")) {
			tmp[27] = "0";
		}
		if (tmp[28].equals("")) {
			tmp[28] = "0";
		}
		if (tmp[29].equals("")) {
			tmp[29] = "0";
		}
		if (tmp[30].equals("")) {
			tmp[30] = "0";
		}
		if (tmp[31].equals("")) {
			tmp[31] = "0";
		}
		if (tmp[32].equals("")) {
			tmp[32] = "0";
		}
		if (tmp[33].equals("")) {
			tmp[33] = "0";
		}
		if (tmp[34].equals("")) {
			tmp[34] = "0";
		}
		if (tmp[35].equals("")) {
			tmp[35] = "0";
		}
		if (tmp[36].equals("")) {
			tmp[36] = "0";
		}
		if (tmp[37].equals("")) {
			tmp[37] = "0";
		}
		if (tmp[38].equals("")) {
			tmp[38] = "0";
		}
		if (tmp[39].equals("")) {
			tmp[39] = "0";
		}
		if (tmp[40].equals("")) {
			tmp[40] = "0";
		}
		if (tmp[41].equals("")) {
			tmp[41] = "0";
		}
		if (tmp[42].equals("")) {
			tmp[42] = "0";
		}
		if (tmp[43].equals("")) {
			tmp[43] = "0";
		}
		if (tmp[44].equals("")) {
			tmp[44] = "0";
		}
		if (tmp[45].equals("")) {
			tmp[45] = "0";
		}
		if (tmp[46].equals("")) {
			tmp[46] = "0";
		}
		if (tmp[47].equals("")) {
			tmp[47] = "0";
		}
		if (tmp[48].equals("")) {
			tmp[48] = "0";
		}
		if (tmp[49].equals("")) {
			tmp[49] = "0";
		}
		if (tmp[50].equals("")) {
			tmp[50] = "0";
		}
		if (tmp[51].equals("")) {
			tmp[51] = "0";
		}
		if (tmp[52].equals("")) {
			tmp[52] = "0";
		}
		if (tmp[53].equals("")) {
			tmp[53] = "0";
		}
		if (tmp[54].equals("")) {
			tmp[54] = "0";
		}
		if (tmp[55].equals("")) {
			tmp[55] = "0";
		}
		if (tmp[56].equals("")) {
			tmp[56] = "0";
		}
		if (tmp[57].equals("")) {
			tmp[57] = "0";
		}
		if (tmp[58].equals("")) {
			tmp[58] = "0";
		}
		if (tmp[59].equals("")) {
			tmp[59] = "0";
		}
		if (tmp[60].equals("")) {
			tmp[60] = "0";
		}
		if (tmp[61].equals("")) {
			tmp[61] = "0";
		}
		if (tmp[62].equals("")) {
			tmp[62] = "0";
		}
		if (tmp[63].equals("")) {
			tmp[63] = "0";
		}
		if (tmp[63].equals("")) {
			tmp[63] = "0";
		}
		if (tmp[64].equals("")) {
			tmp[64] = "0";
		}
		if (tmp[65].equals("")) {
			tmp[65] = "0";
		}
		if (tmp[66].equals("")) {
			tmp[66] = "0";
		}
		if (tmp[67].equals("")) {
			tmp[67] = "0";
		}
		if (tmp[68].equals("")) {
			tmp[68] = "0";
		}
		if (tmp[69].equals("")) {
			tmp[69] = "0";
		}
		if (tmp[70].equals("")) {
			tmp[70] = "0";
		}
		if (tmp[71].equals("")) {
			tmp[71] = "0";
		}
		if (tmp[72].equals("")) {
			tmp[72] = "0";
		}
		if (tmp[73].equals("")) {
			tmp[73] = "0";
		}
		if (tmp[74].equals("")) {
			tmp[74] = "0";
		}
		if (tmp[75].equals("")) {
			tmp[75] = "0";
		}
		if (tmp[76].equals("")) {
			tmp[76] = "0";
		}
		if (tmp[77].equals("")) {
			tmp[77] = "0";
		}
		if (tmp[78].equals("")) {
			tmp[78] = "0";
		}
		if (tmp[79].equals("")) {
			tmp[79] = "0";
		}
		if (tmp[80].equals("")) {
			tmp[80] = "0";
		}
		if (tmp[81].equals("")) {
			tmp[81] = "0";
		}
		if (tmp[82].equals("")) {
			tmp[82] = "0";
		}
		if (tmp[83].equals("")) {
			tmp[83] = "0";
		}
		if (tmp[84].equals("")) {
			tmp[84] = "0";
		}
		if (tmp[85].equals("")) {
			tmp[85] = "0";
		}
		if (tmp[86].equals("")) {
			tmp[86] = "0";
		}
		if (tmp[87].equals("")) {
			tmp[87] = "0";
		}
		if (tmp[88].equals("")) {
			tmp[88] = "0";
		}
		if (tmp[89].equals("")) {
			tmp[89] = "0";
		}
		if (tmp[90].equals("")) {
			tmp[90] = "0";
		}
		if (tmp[91].equals("")) {
			tmp[91] = "0";
		}
		if (tmp[92].equals("")) {
			tmp[92] = "0";
		}
		if (tmp[93].equals("")) {
			tmp[93] = "0";
		}
		if (tmp[94].equals("")) {
			tmp[94] = "0";
		}
		if (tmp[95].equals("")) {
			tmp[95] = "0";
		}
		if (tmp[96].equals("")) {
			tmp[96] = "0";
		}
		if (tmp[97].equals("")) {
			tmp[97] = "0";
		}
		if (tmp[98].equals("")) {
			tmp[98] = "0";
		}
		if (tmp[99].equals("")) {
			tmp[99] = "0";
		}
		if (tmp[100].equals("")) {
			tmp[100] = "0";
		}
		if (tmp[101].equals("")) {
			tmp[101] = "0";
		}
		if (tmp[102].equals("")) {
			tmp[102] = "0";
		}
		if (tmp[103].equals("")) {
			tmp[103] = "0";
		}
		if (tmp[104].equals("")) {
			tmp[104] = "0";
		}
		if (tmp[105].equals("")) {
			tmp[105] = "0";
		}
		if (tmp[106].equals("")) {
			tmp[106] = "0";
		}
		if (tmp[107].equals("")) {
			tmp[107] = "0";
		}
		if (tmp[108].equals("")) {
			tmp[108] = "0";
		}
		if (tmp[109].equals("")) {
			tmp[109] = "0";
		}
		if (tmp[110].equals("")) {
			tmp[110] = "0";
		}
		if (tmp[111].equals("")) {
			tmp[111] = "0";
		}
		if (tmp[112].equals("")) {
			tmp[112] = "0";
		}
		if (tmp[113].equals("")) {
			tmp[113] = "0";
		}
		if (tmp[114].equals("")) {
			tmp[114] = "0";
		}
		if (tmp[115].equals("")) {
			tmp[115] = "0";
		}
		if (tmp[116].equals("")) {
			tmp[116] = "0";
		}
		if (tmp[117].equals("")) {
			tmp[117] = "0";
		}
		if (tmp[118].equals("")) {
			tmp[118] = "0";
		}
		if (tmp[119].equals("")) {
			tmp[119] = "0";
		}
		if (tmp[120].equals("")) {
			tmp[120] = "0";
		}
		if (tmp[121].equals("")) {
			tmp[121] = "0";
		}
		if (tmp[122].equals("")) {
			tmp[122] = "0";
		}
		if (tmp[123].equals("")) {
			tmp[123] = "0";
		}
		if (tmp[124].equals("")) {
			tmp[124] = "0";
		}
		if (tmp[125].equals("")) {
			tmp[125] = "0";
		}
		if (tmp[126].equals("")) {
			tmp[126] = "0";
		}
		if (tmp[127].equals("")) {
			tmp[127] = "0";
		}
		if (tmp[128].equals("")) {
			tmp[128] = "0";
		}
		if (tmp[129].equals("")) {
			tmp[129] = "0";
		}
		if (tmp[130].equals("")) {
			tmp[130] = "0";
		}
		if (tmp[131].equals("")) {
			tmp[131] = "0";
		}
		if (tmp[132].equals("")) {
			tmp[132] = "0";
		}
		if (tmp[133].equals("")) {
			tmp[133] = "0";
		}
		if (tmp[134].equals("")) {
			tmp[134] = "0";
		}
		if (tmp[135].equals("")) {
			tmp[135] = "0";
		}
		// Cells 3 and 4 hold year and report type; like cell 5, they have no default.
		String cmtypeCode = tmp[1].trim().toString();
		String cmBasicCode = tmp[2].trim().toString();
		String cypYear = tmp[3].trim().toString();
		String cypReportType = tmp[4].trim().toString();

		String hqlBasic = "from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.compSerialNo = ?1"
				+ " and cbi.companyType.ctCompanyTypeCode = ?2";

		//公司基本信息无登录则无法对年度报表信息进行更新
		if (list(hqlBasic, cmBasicCode, cmtypeCode).size() != 0) {
			CompanyBaseInfo cbi = (CompanyBaseInfo) list(hqlBasic, cmBasicCode, cmtypeCode).get(0);
			// Bound parameters follow this query's own order: report type is ?2 and year ?3, the
			// reverse of the cash-flow query.
			String hqlYearReport = "from com.alveno.frm.dao.model.YearReport yp where yp.companyBaseInfo.compSerialNo = ?1"
					+ " and yp.yrReportTypes = ?2"
					+ " and year(yp.yrAnnual) = ?3";

			//年度报表信息未登录则新增
			if (list(hqlYearReport, cmBasicCode, cypReportType, Integer.valueOf(cypYear)).size() == 0) {
				AbridgedBalance ab = new AbridgedBalance();
				AbridgedBalanceLenders abl = new AbridgedBalanceLenders();
				Profit profit = new Profit();
				// Assets side: cell 6 to current funds through cell 52 to total assets, in the
				// same field order loadAbridgedBalance uses for cells 0 to 46.
				ab.setAbCurrFund(new BigDecimal(tmp[6].trim().toString()));
				ab.setAbShortInvest(new BigDecimal(tmp[7].trim().toString()));
				ab.setAbShortInvestDepreciatePre(new BigDecimal(tmp[8].trim()
						.toString()));
				ab.setAbShortInvestPurFund(new BigDecimal(tmp[9].trim()
						.toString()));
				ab.setAbEarnBill(new BigDecimal(tmp[10].trim().toString()));
				ab.setAbEarnStockBenefit(new BigDecimal(tmp[11].trim()
						.toString()));
				ab.setAbEarnBehalf(new BigDecimal(tmp[12].trim().toString()));
				ab.setAbEarnCash(new BigDecimal(tmp[13].trim().toString()));
				ab.setAbEarnBadCurrPre(new BigDecimal(tmp[14].trim().toString()));
				ab.setAbEarnCurrPurSum(new BigDecimal(tmp[15].trim().toString()));
				ab.setAbEarnOthCash(new BigDecimal(tmp[16].trim().toString()));
				ab.setAbEarnPrePayCash(new BigDecimal(tmp[17].trim().toString()));
				ab.setAbEarnAddCash(new BigDecimal(tmp[18].trim().toString()));
				ab.setAbLeaveGoods(new BigDecimal(tmp[19].trim().toString()));

				ab.setAbLeaveGoodsDownPre(new BigDecimal(tmp[20].trim()
						.toString()));
				ab.setAbLeaveGoodsPurCash(new BigDecimal(tmp[21].trim()
						.toString()));
				ab.setAbApportionedCosts(new BigDecimal(tmp[22].trim()
						.toString()));
				ab.setAbOneyearInvestmentClaims(new BigDecimal(tmp[23].trim()
						.toString()));
				ab.setAbWaitAssetsNetLoss(new BigDecimal(tmp[24].trim()
						.toString()));

				ab.setAbOtherAssets(new BigDecimal(tmp[25].trim().toString()));
				ab.setAbTotalCurrentAssets(new BigDecimal(tmp[26].trim()
						.toString()));
				ab.setAbLongtermEquityInvestment(new BigDecimal(tmp[27]
						.trim().toString()));
				ab.setAbLongtermDebtInvestments(new BigDecimal(tmp[28].trim()
						.toString()));
				ab.setAbOtherLongtermInvestment(new BigDecimal(tmp[29].trim()
						.toString()));

				ab.setAbTotalLongtermInvestment(new BigDecimal(tmp[30].trim()
						.toString()));
				ab
						.setAbLongtermInvestmentLossTo(new BigDecimal(tmp[31].trim()
								.toString()));
				ab.setAbNetLongtermInvestment(new BigDecimal(tmp[32].trim()
						.toString()));
				ab.setAbFixedAssetsHavingAnOriginal(new BigDecimal(tmp[33]
						.trim().toString()));
				ab.setAbAccumulatedDepreciation(new BigDecimal(tmp[34].trim()
						.toString()));

				ab.setAbNetFixedAssets(new BigDecimal(tmp[35].trim().toString()));
				ab.setAbFixedAssetsDepreciationReady(new BigDecimal(tmp[36]
						.trim().toString()));
				ab.setAbNetFixedAssetsCash(new BigDecimal(tmp[37].trim()
						.toString()));
				ab.setAbEngineeringMaterials(new BigDecimal(tmp[38].trim()
						.toString()));
				ab.setAbInBuildingWorks(new BigDecimal(tmp[39].trim().toString()));

				ab.setAbProjectsInPayFor(new BigDecimal(tmp[40].trim()
						.toString()));
				ab.setAbProjectsInTheNet(new BigDecimal(tmp[41].trim()
						.toString()));
				ab.setAbFixedAssetLiquidation(new BigDecimal(tmp[42].trim()
						.toString()));
				ab.setAbPendingFixedAssetsNetLoss(new BigDecimal(tmp[43]
						.trim().toString()));
				ab
						.setAbTotalFixedAssets(new BigDecimal(tmp[44].trim().toString()));

				ab.setAbIntangibles(new BigDecimal(tmp[45].trim().toString()));
				ab
						.setAbDeferredAssets(new BigDecimal(tmp[46].trim().toString()));
				ab.setAbStartUp(new BigDecimal(tmp[47].trim().toString()));
				ab.setAbLongtermCostOfFunds(new BigDecimal(tmp[48].trim()
						.toString()));
				ab.setAbOtherLongtermAssets(new BigDecimal(tmp[49].trim()
						.toString()));

				ab.setAbIntaAssAndOthAssToge(new BigDecimal(tmp[50].trim()
						.toString()));
				ab
						.setAbDeferredTaxDebits(new BigDecimal(tmp[51].trim().toString()));
				ab.setAbTotalAssets(new BigDecimal(tmp[52].trim().toString()));

				// Lenders side: cell 53 short-term borrowing through cell 88 total liabilities and
				// equity, 36 values in setter order.
				abl.setAblShorttermBorrow(new BigDecimal(tmp[53].trim()
						.toString()));
				abl.setAblWithBills(new BigDecimal(tmp[54].trim().toString()));
				abl.setAblAccountsPayable(new BigDecimal(tmp[55].trim()
						.toString()));
				abl.setAblAccountsReceivedInAdv(new BigDecimal(tmp[56].trim()
						.toString()));
				abl.setAblSelCommodities(new BigDecimal(tmp[57].trim()
						.toString()));

				abl.setAblWages(new BigDecimal(tmp[58].trim().toString()));
				abl.setAblWithBenefits(new BigDecimal(tmp[59].trim().toString()));
				abl.setAblWithDividends(new BigDecimal(tmp[60].trim().toString()));
				abl.setAblWithTaxes(new BigDecimal(tmp[61].trim().toString()));
				abl.setAblOtherContributionsShould(new BigDecimal(tmp[62]
						.trim().toString()));

				abl.setAblOtherPayables(new BigDecimal(tmp[63].trim().toString()));
				abl.setAblPeopleCosts(new BigDecimal(tmp[64].trim().toString()));
				abl.setAblProjectedLiabilities(new BigDecimal(tmp[65].trim()
						.toString()));
				abl.setAblLongtermDebtDueWithinOneYear(new BigDecimal(tmp[66]
						.trim().toString()));
				abl.setAblOtherCurrentLiabilities(new BigDecimal(tmp[67].trim()
						.toString()));

				abl.setAblTotalCurrentLiabilities(new BigDecimal(tmp[68].trim()
						.toString()));
				abl.setAblLongtermBorrowing(new BigDecimal(tmp[69].trim()
						.toString()));
				abl.setAblMeetBond(new BigDecimal(tmp[70].trim().toString()));
				abl.setAblLongtermReceivable(new BigDecimal(tmp[71].trim()
						.toString()));
				abl.setAblSpecialDues(new BigDecimal(tmp[72].trim().toString()));

				abl.setAblHouseWorkingFund(new BigDecimal(tmp[73].trim()
						.toString()));
				abl.setAblOtherLongtermLiabilities(new BigDecimal(tmp[74].trim()
						.toString()));
				abl.setAblTotalLongtermLiabilities(new BigDecimal(tmp[75].trim()
						.toString()));
				abl.setAblDeferredTaxCredits(new BigDecimal(tmp[76].trim()
						.toString()));
				abl.setAblTotalLiabilities(new BigDecimal(tmp[77].trim()
						.toString()));

				abl.setAblMinorityInterests(new BigDecimal(tmp[78].trim()
						.toString()));
				abl.setAblEquity(new BigDecimal(tmp[79].trim().toString()));
				abl.setAblCapitalSurplus(new BigDecimal(tmp[80].trim().toString()));
				abl.setAblSurplusReserve(new BigDecimal(tmp[81].trim().toString()));
				abl.setAblStatutoryChest(new BigDecimal(tmp[82].trim().toString()));

				abl.setAblNotRecognizedInvestmentLoss(new BigDecimal(tmp[83]
						.trim().toString()));
				abl.setAblUndistributedProfits(new BigDecimal(tmp[84].trim()
						.toString()));
				abl.setAblForeignCurrencyConversionDifference(new BigDecimal(
						tmp[85].trim().toString()));
				abl.setAblNoCoverAccuLossSub(new BigDecimal(tmp[86].trim()
						.toString()));
				abl.setAblShareholdersTogether(new BigDecimal(tmp[87].trim()
						.toString()));

				abl.setAblTotalLiabAndShareRights(new BigDecimal(tmp[88]
						.trim().toString()));
				// Profit side: cell 89 main operating income through cell 135, 47 values in setter
				// order.
				profit.setPrMainOperatingIncome(new BigDecimal(tmp[89].trim()
						.toString()));
				profit.setPrMainOperationalCosts(new BigDecimal(tmp[90].trim()
						.toString()));
				profit
						.setPrAdditionalBusinessTaxesAndPrices(new BigDecimal(tmp[91].trim()
								.toString()));
				profit.setPrMainBusinessProfit(new BigDecimal(tmp[92].trim()
						.toString()));
				profit.setPrOtherBusinessProfit(new BigDecimal(tmp[93].trim()
						.toString()));

				profit.setPrInveLossesDownPrice(new BigDecimal(tmp[94].trim()
						.toString()));
				profit.setPrOperatingCosts(new BigDecimal(tmp[95].trim()
						.toString()));
				profit.setPrManagementCosts(new BigDecimal(tmp[96].trim()
						.toString()));
				profit.setPrFinancialCosts(new BigDecimal(tmp[97].trim()
						.toString()));
				profit.setPrInterestPayments(new BigDecimal(tmp[98].trim()
						.toString()));

				profit.setPrOtherCosts(new BigDecimal(tmp[99].trim().toString()));
				profit.setPrOperatingProfits(new BigDecimal(tmp[100].trim()
						.toString()));
				profit.setPrInvestmentIncome(new BigDecimal(tmp[101].trim()
						.toString()));
				profit.setPrIncomeSubsidies(new BigDecimal(tmp[102].trim()
						.toString()));
				profit.setPrBusinessIncome(new BigDecimal(tmp[103].trim()
						.toString()));

				profit.setPrOperatingExpenditure(new BigDecimal(tmp[104].trim()
						.toString()));
				profit
						.setPrGrossProfit(new BigDecimal(tmp[105].trim().toString()));
				profit.setPrIncomeTax(new BigDecimal(tmp[106].trim().toString()));
				profit
						.setPrMinorityShareholdersOr(new BigDecimal(tmp[107].trim()
								.toString()));
				profit.setPrNotRecognizedInvestmentLoss(new BigDecimal(tmp[108]
						.trim().toString()));

				profit.setPrOtherGrossProfit(new BigDecimal(tmp[109].trim()
						.toString()));
				profit
						.setPrNetProfit(new BigDecimal(tmp[110].trim().toString()));
				profit.setPrEarlyUndistributedProfits(new BigDecimal(tmp[111]
						.trim().toString()));
				profit.setPrSurplusReserveFundIntoFew(new BigDecimal(tmp[112]
						.trim().toString()));
				profit.setPrTransferredToOther(new BigDecimal(tmp[113].trim()
						.toString()));

				profit.setPrReTUndProRegCapRed(new BigDecimal(tmp[114].trim()
						.toString()));
				profit.setPrAssCompSponPro(new BigDecimal(tmp[115].trim()
						.toString()));
				profit.setPrUnProIntoForeiCurrPoor(new BigDecimal(tmp[116]
						.trim().toString()));
				profit.setPrOtherNotProfit(new BigDecimal(tmp[117].trim()
						.toString()));
				profit.setPrTheProAvaiForDis(new BigDecimal(tmp[118].trim()
						.toString()));

				profit.setPrFromTheStaSurRe(new BigDecimal(tmp[119].trim()
						.toString()));
				profit.setPrFromTheStatChest(new BigDecimal(tmp[120].trim()
						.toString()));
				profit.setPrWorkFukFuAwa(new BigDecimal(tmp[121].trim()
						.toString()));
				profit
						.setPrFromCapRerForExc(new BigDecimal(tmp[122].trim().toString()));
				profit.setPrFroTResFund(new BigDecimal(tmp[123].trim().toString()));

				profit.setPrExtEntDevelFund(new BigDecimal(tmp[124].trim()
						.toString()));
				profit.setPrReInPro(new BigDecimal(tmp[125].trim().toString()));
				profit.setPrMerIncUnPro(new BigDecimal(tmp[126].trim().toString()));
				profit.setPrOthProAvailForDis(new BigDecimal(tmp[127].trim()
						.toString()));
				profit.setPrForDisOfProShar(new BigDecimal(tmp[128].trim()
						.toString()));

				profit.setPrDivPreShares(new BigDecimal(tmp[129].trim().toString()));
				profit.setPrSurRreFunFroArb(new BigDecimal(tmp[130].trim()
						.toString()));
				profit.setPrMeetOrdDiv(new BigDecimal(tmp[131].trim().toString()));
				profit.setPrTraOrdEqDiv(new BigDecimal(tmp[132].trim().toString()));
				profit.setPrCovAccLos(new BigDecimal(tmp[133].trim().toString()));

				profit.setPrOtherDisProSha(new BigDecimal(tmp[134].trim()
						.toString()));
				profit.setPrUndPro(new BigDecimal(tmp[135].trim().toString()));

				// The three parts are attached to the new YearReport and only the report is passed
				// to oo.insert; they are not inserted separately here.
				YearReport yp = new YearReport();
				GregorianCalendar newYear = new GregorianCalendar(Integer
						.parseInt(cypYear), Calendar.DECEMBER, 31);
				yp.setYrAnnual(newYear.getTime());
				yp.setYrReportTypes(cypReportType);
				yp.setYrCurrencyUnit(tmp[5].trim().toString());

				yp.setCompanyBaseInfo(cbi);
				yp.setAbridgedBalance(ab);
				yp.setAbridgedBalanceLenders(abl);
				yp.setProfit(profit);
				oo.insert(yp);
			} else {//年度报表信息已登录则更新
				// Update path: the stored report's three linked parts are fetched and rewritten
				// field by field with the same cell mapping as the insert branch, then each part
				// is passed to oo.updates.
				YearReport yp = (YearReport) list(hqlYearReport, cmBasicCode, cypReportType, Integer.valueOf(cypYear))
						.get(0);
				AbridgedBalance ab = yp.getAbridgedBalance();
				AbridgedBalanceLenders abl = yp.getAbridgedBalanceLenders();
				Profit profit = yp.getProfit();
				ab.setAbCurrFund(new BigDecimal(tmp[6].trim().toString()));
				ab.setAbShortInvest(new BigDecimal(tmp[7].trim().toString()));
				ab.setAbShortInvestDepreciatePre(new BigDecimal(tmp[8].trim()
						.toString()));
				ab.setAbShortInvestPurFund(new BigDecimal(tmp[9].trim()
						.toString()));
				ab.setAbEarnBill(new BigDecimal(tmp[10].trim().toString()));
				ab.setAbEarnStockBenefit(new BigDecimal(tmp[11].trim()
						.toString()));
				ab.setAbEarnBehalf(new BigDecimal(tmp[12].trim().toString()));
				ab.setAbEarnCash(new BigDecimal(tmp[13].trim().toString()));
				ab.setAbEarnBadCurrPre(new BigDecimal(tmp[14].trim().toString()));
				ab.setAbEarnCurrPurSum(new BigDecimal(tmp[15].trim().toString()));
				ab.setAbEarnOthCash(new BigDecimal(tmp[16].trim().toString()));
				ab.setAbEarnPrePayCash(new BigDecimal(tmp[17].trim().toString()));
				ab.setAbEarnAddCash(new BigDecimal(tmp[18].trim().toString()));
				ab.setAbLeaveGoods(new BigDecimal(tmp[19].trim().toString()));

				ab.setAbLeaveGoodsDownPre(new BigDecimal(tmp[20].trim()
						.toString()));
				ab.setAbLeaveGoodsPurCash(new BigDecimal(tmp[21].trim()
						.toString()));
				ab.setAbApportionedCosts(new BigDecimal(tmp[22].trim()
						.toString()));
				ab.setAbOneyearInvestmentClaims(new BigDecimal(tmp[23].trim()
						.toString()));
				ab.setAbWaitAssetsNetLoss(new BigDecimal(tmp[24].trim()
						.toString()));

				ab.setAbOtherAssets(new BigDecimal(tmp[25].trim().toString()));
				ab.setAbTotalCurrentAssets(new BigDecimal(tmp[26].trim()
						.toString()));
				ab.setAbLongtermEquityInvestment(new BigDecimal(tmp[27]
						.trim().toString()));
				ab.setAbLongtermDebtInvestments(new BigDecimal(tmp[28].trim()
						.toString()));
				ab.setAbOtherLongtermInvestment(new BigDecimal(tmp[29].trim()
						.toString()));

				ab.setAbTotalLongtermInvestment(new BigDecimal(tmp[30].trim()
						.toString()));
				ab
						.setAbLongtermInvestmentLossTo(new BigDecimal(tmp[31].trim()
								.toString()));
				ab.setAbNetLongtermInvestment(new BigDecimal(tmp[32].trim()
						.toString()));
				ab.setAbFixedAssetsHavingAnOriginal(new BigDecimal(tmp[33]
						.trim().toString()));
				ab.setAbAccumulatedDepreciation(new BigDecimal(tmp[34].trim()
						.toString()));

				ab.setAbNetFixedAssets(new BigDecimal(tmp[35].trim().toString()));
				ab.setAbFixedAssetsDepreciationReady(new BigDecimal(tmp[36]
						.trim().toString()));
				ab.setAbNetFixedAssetsCash(new BigDecimal(tmp[37].trim()
						.toString()));
				ab.setAbEngineeringMaterials(new BigDecimal(tmp[38].trim()
						.toString()));
				ab.setAbInBuildingWorks(new BigDecimal(tmp[39].trim().toString()));

				ab.setAbProjectsInPayFor(new BigDecimal(tmp[40].trim()
						.toString()));
				ab.setAbProjectsInTheNet(new BigDecimal(tmp[41].trim()
						.toString()));
				ab.setAbFixedAssetLiquidation(new BigDecimal(tmp[42].trim()
						.toString()));
				ab.setAbPendingFixedAssetsNetLoss(new BigDecimal(tmp[43]
						.trim().toString()));
				ab
						.setAbTotalFixedAssets(new BigDecimal(tmp[44].trim().toString()));

				ab.setAbIntangibles(new BigDecimal(tmp[45].trim().toString()));
				ab
						.setAbDeferredAssets(new BigDecimal(tmp[46].trim().toString()));
				ab.setAbStartUp(new BigDecimal(tmp[47].trim().toString()));
				ab.setAbLongtermCostOfFunds(new BigDecimal(tmp[48].trim()
						.toString()));
				ab.setAbOtherLongtermAssets(new BigDecimal(tmp[49].trim()
						.toString()));

				ab.setAbIntaAssAndOthAssToge(new BigDecimal(tmp[50].trim()
						.toString()));
				ab
						.setAbDeferredTaxDebits(new BigDecimal(tmp[51].trim().toString()));
				ab.setAbTotalAssets(new BigDecimal(tmp[52].trim().toString()));

				abl.setAblShorttermBorrow(new BigDecimal(tmp[53].trim()
						.toString()));
				abl.setAblWithBills(new BigDecimal(tmp[54].trim().toString()));
				abl.setAblAccountsPayable(new BigDecimal(tmp[55].trim()
						.toString()));
				abl.setAblAccountsReceivedInAdv(new BigDecimal(tmp[56].trim()
						.toString()));
				abl.setAblSelCommodities(new BigDecimal(tmp[57].trim()
						.toString()));

				abl.setAblWages(new BigDecimal(tmp[58].trim().toString()));
				abl.setAblWithBenefits(new BigDecimal(tmp[59].trim().toString()));
				abl.setAblWithDividends(new BigDecimal(tmp[60].trim().toString()));
				abl.setAblWithTaxes(new BigDecimal(tmp[61].trim().toString()));
				abl.setAblOtherContributionsShould(new BigDecimal(tmp[62]
						.trim().toString()));

				abl.setAblOtherPayables(new BigDecimal(tmp[63].trim().toString()));
				abl.setAblPeopleCosts(new BigDecimal(tmp[64].trim().toString()));
				abl.setAblProjectedLiabilities(new BigDecimal(tmp[65].trim()
						.toString()));
				abl.setAblLongtermDebtDueWithinOneYear(new BigDecimal(tmp[66]
						.trim().toString()));
				abl.setAblOtherCurrentLiabilities(new BigDecimal(tmp[67].trim()
						.toString()));

				abl.setAblTotalCurrentLiabilities(new BigDecimal(tmp[68].trim()
						.toString()));
				abl.setAblLongtermBorrowing(new BigDecimal(tmp[69].trim()
						.toString()));
				abl.setAblMeetBond(new BigDecimal(tmp[70].trim().toString()));
				abl.setAblLongtermReceivable(new BigDecimal(tmp[71].trim()
						.toString()));
				abl.setAblSpecialDues(new BigDecimal(tmp[72].trim().toString()));

				abl.setAblHouseWorkingFund(new BigDecimal(tmp[73].trim()
						.toString()));
				abl.setAblOtherLongtermLiabilities(new BigDecimal(tmp[74].trim()
						.toString()));
				abl.setAblTotalLongtermLiabilities(new BigDecimal(tmp[75].trim()
						.toString()));
				abl.setAblDeferredTaxCredits(new BigDecimal(tmp[76].trim()
						.toString()));
				abl.setAblTotalLiabilities(new BigDecimal(tmp[77].trim()
						.toString()));

				abl.setAblMinorityInterests(new BigDecimal(tmp[78].trim()
						.toString()));
				abl.setAblEquity(new BigDecimal(tmp[79].trim().toString()));
				abl.setAblCapitalSurplus(new BigDecimal(tmp[80].trim().toString()));
				abl.setAblSurplusReserve(new BigDecimal(tmp[81].trim().toString()));
				abl.setAblStatutoryChest(new BigDecimal(tmp[82].trim().toString()));

				abl.setAblNotRecognizedInvestmentLoss(new BigDecimal(tmp[83]
						.trim().toString()));
				abl.setAblUndistributedProfits(new BigDecimal(tmp[84].trim()
						.toString()));
				abl.setAblForeignCurrencyConversionDifference(new BigDecimal(
						tmp[85].trim().toString()));
				abl.setAblNoCoverAccuLossSub(new BigDecimal(tmp[86].trim()
						.toString()));
				abl.setAblShareholdersTogether(new BigDecimal(tmp[87].trim()
						.toString()));

				abl.setAblTotalLiabAndShareRights(new BigDecimal(tmp[88]
						.trim().toString()));
				profit.setPrMainOperatingIncome(new BigDecimal(tmp[89].trim()
						.toString()));
				profit.setPrMainOperationalCosts(new BigDecimal(tmp[90].trim()
						.toString()));
				profit
						.setPrAdditionalBusinessTaxesAndPrices(new BigDecimal(tmp[91].trim()
								.toString()));
				profit.setPrMainBusinessProfit(new BigDecimal(tmp[92].trim()
						.toString()));
				profit.setPrOtherBusinessProfit(new BigDecimal(tmp[93].trim()
						.toString()));

				profit.setPrInveLossesDownPrice(new BigDecimal(tmp[94].trim()
						.toString()));
				profit.setPrOperatingCosts(new BigDecimal(tmp[95].trim()
						.toString()));
				profit.setPrManagementCosts(new BigDecimal(tmp[96].trim()
						.toString()));
				profit.setPrFinancialCosts(new BigDecimal(tmp[97].trim()
						.toString()));
				profit.setPrInterestPayments(new BigDecimal(tmp[98].trim()
						.toString()));

				profit.setPrOtherCosts(new BigDecimal(tmp[99].trim().toString()));
				profit.setPrOperatingProfits(new BigDecimal(tmp[100].trim()
						.toString()));
				profit.setPrInvestmentIncome(new BigDecimal(tmp[101].trim()
						.toString()));
				profit.setPrIncomeSubsidies(new BigDecimal(tmp[102].trim()
						.toString()));
				profit.setPrBusinessIncome(new BigDecimal(tmp[103].trim()
						.toString()));

				profit.setPrOperatingExpenditure(new BigDecimal(tmp[104].trim()
						.toString()));
				profit
						.setPrGrossProfit(new BigDecimal(tmp[105].trim().toString()));
				profit.setPrIncomeTax(new BigDecimal(tmp[106].trim().toString()));
				profit
						.setPrMinorityShareholdersOr(new BigDecimal(tmp[107].trim()
								.toString()));
				profit.setPrNotRecognizedInvestmentLoss(new BigDecimal(tmp[108]
						.trim().toString()));

				profit.setPrOtherGrossProfit(new BigDecimal(tmp[109].trim()
						.toString()));
				profit
						.setPrNetProfit(new BigDecimal(tmp[110].trim().toString()));
				profit.setPrEarlyUndistributedProfits(new BigDecimal(tmp[111]
						.trim().toString()));
				profit.setPrSurplusReserveFundIntoFew(new BigDecimal(tmp[112]
						.trim().toString()));
				profit.setPrTransferredToOther(new BigDecimal(tmp[113].trim()
						.toString()));

				profit.setPrReTUndProRegCapRed(new BigDecimal(tmp[114].trim()
						.toString()));
				profit.setPrAssCompSponPro(new BigDecimal(tmp[115].trim()
						.toString()));
				profit.setPrUnProIntoForeiCurrPoor(new BigDecimal(tmp[116]
						.trim().toString()));
				profit.setPrOtherNotProfit(new BigDecimal(tmp[117].trim()
						.toString()));
				profit.setPrTheProAvaiForDis(new BigDecimal(tmp[118].trim()
						.toString()));

				profit.setPrFromTheStaSurRe(new BigDecimal(tmp[119].trim()
						.toString()));
				profit.setPrFromTheStatChest(new BigDecimal(tmp[120].trim()
						.toString()));
				profit.setPrWorkFukFuAwa(new BigDecimal(tmp[121].trim()
						.toString()));
				profit
						.setPrFromCapRerForExc(new BigDecimal(tmp[122].trim().toString()));
				profit.setPrFroTResFund(new BigDecimal(tmp[123].trim().toString()));

				profit.setPrExtEntDevelFund(new BigDecimal(tmp[124].trim()
						.toString()));
				profit.setPrReInPro(new BigDecimal(tmp[125].trim().toString()));
				profit.setPrMerIncUnPro(new BigDecimal(tmp[126].trim().toString()));
				profit.setPrOthProAvailForDis(new BigDecimal(tmp[127].trim()
						.toString()));
				profit.setPrForDisOfProShar(new BigDecimal(tmp[128].trim()
						.toString()));

				profit.setPrDivPreShares(new BigDecimal(tmp[129].trim().toString()));
				profit.setPrSurRreFunFroArb(new BigDecimal(tmp[130].trim()
						.toString()));
				profit.setPrMeetOrdDiv(new BigDecimal(tmp[131].trim().toString()));
				profit.setPrTraOrdEqDiv(new BigDecimal(tmp[132].trim().toString()));
				profit.setPrCovAccLos(new BigDecimal(tmp[133].trim().toString()));

				profit.setPrOtherDisProSha(new BigDecimal(tmp[134].trim()
						.toString()));
				profit.setPrUndPro(new BigDecimal(tmp[135].trim().toString()));
				oo.updates(ab);
				oo.updates(abl);

				oo.updates(profit);
				yp.setYrCurrencyUnit(tmp[5].trim().toString());

			}
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 行业平均标准
	 */
	private boolean saveGradeStandardData(String line)
			throws NumberFormatException {
		// Handles a type-5 line: cell 1 industry code, 2 year, 3 standard type, 4 to 8 five grade
		// thresholds from very good to very poor, 9 an integer mark. The industry code must
		// already exist as an IndustryType, otherwise false is returned. One standard exists per
		// industry, year and type; a new one is inserted, an existing one gets its thresholds and
		// mark replaced. No cell is defaulted, so each numeric cell must hold a number.
		Pattern pat = Pattern.compile(",");
		String[] tmp = pat.split(line, -1);
		boolean flag = false;

		String industryCode = tmp[1].trim().toString();
		String gsYear = tmp[2].trim().toString();
		String standardType = tmp[3].trim().toString();

		String hqlIndust = " from com.alveno.frm.dao.model.IndustryType it where it.itIndustryCode = ?1";

		//行业正确才导入
		if (list(hqlIndust, industryCode).size() != 0) {
			IndustryType it = (IndustryType) list(hqlIndust, industryCode).get(
					0);

			// Year is matched with year() because gsYear is stored as 31 December of that year, as
			// set in the insert branch below.
			String hqlStandard = "from com.alveno.frm.dao.model.GradeStandard gs where gs.industryType.itIndustryCode = ?1"
					+ " and year(gs.gsYear) = ?2"
					+ " and gs.gsStandardType = ?3";

			//行业平均标准未导入则新增
			if (list(hqlStandard, industryCode, Integer.valueOf(gsYear), standardType).size() == 0) {
				GradeStandard gs = new GradeStandard();
				GregorianCalendar newYear = new GregorianCalendar(Integer
						.parseInt(gsYear), Calendar.DECEMBER, 31);
				gs.setGsYear(newYear.getTime());
				gs.setGsStandardType(standardType);
				// The industry code is kept both as a plain field and through the IndustryType
				// link set below.
				gs.setGsIndustryCode(industryCode);

				gs.setGsVerygood(new BigDecimal(tmp[4].trim().toString()));
				gs.setGsGood(new BigDecimal(tmp[5].trim().toString()));
				gs.setGsNormal(new BigDecimal(tmp[6].trim().toString()));
				gs.setGsPoor(new BigDecimal(tmp[7].trim().toString()));
				gs.setGsVeryPoor(new BigDecimal(tmp[8].trim().toString()));

				// Integer.parseInt accepts only a whole number; a decimal mark such as 1.5 throws
				// NumberFormatException and ends the import at this line.
				gs.setGsMark(Integer.parseInt(tmp[9].trim().toString()));

				gs.setIndustryType(it);

				oo.insert(gs);
			} else {//行业平均标准已导入则更新
				GradeStandard gs = (GradeStandard) list(hqlStandard, industryCode, Integer.valueOf(gsYear), standardType).get(0);

				gs.setGsVerygood(new BigDecimal(tmp[4].trim().toString()));
				gs.setGsGood(new BigDecimal(tmp[5].trim().toString()));
				gs.setGsNormal(new BigDecimal(tmp[6].trim().toString()));
				gs.setGsPoor(new BigDecimal(tmp[7].trim().toString()));
				gs.setGsVeryPoor(new BigDecimal(tmp[8].trim().toString()));

				gs.setGsMark(Integer.parseInt(tmp[9].trim().toString()));

				oo.updates(gs);
			}
			flag = true;
		}
		return flag;
	}

	/**
	 * 评语信息
	 */
	private boolean saveCommentData(String line)
			throws NumberFormatException {
		// Handles a type-6 line: cell 1 industry code, 2 comment type, 3 grade, 4 comment text.
		// The industry must already exist, otherwise false is returned. One comment exists per
		// industry, type and grade; a new one is inserted, an existing one has only its text
		// replaced.
		Pattern pat = Pattern.compile(",");
		String[] tmp = pat.split(line, -1);
		boolean flag = false;

		String industryCode = tmp[1].trim().toString();
		String commentType = tmp[2].trim().toString();
		String commentGrade = tmp[3].trim().toString();
		//行业代码不存在时跳过
		String hqlIndust = " from com.alveno.frm.dao.model.IndustryType it where it.itIndustryCode = ?1";

		//行业正确才导入
		if (list(hqlIndust, industryCode).size() != 0) {
			IndustryType it = (IndustryType) list(hqlIndust, industryCode).get(
					0);

			String hqlComment = "from com.alveno.frm.dao.model.Comment ct where ct.industryType.itIndustryCode = ?1"
					+ " and ct.cmtCommentType = ?2"
					+ " and ct.cmtGrade = ?3";
			//评语未登录则新增
			if (list(hqlComment, industryCode, commentType, commentGrade).size() == 0) {
				Comment ct = new Comment();
				ct.setCmtIndustryCode(industryCode);
				ct.setCmtCommentType(commentType);
				ct.setCmtGrade(commentGrade);
				// The line is split on every comma, so only the text up to the first comma of a
				// comment reaches cell 4; the remainder lands in later cells, which are not read.
				ct.setCmtComment(tmp[4].trim().toString());
				ct.setIndustryType(it);
				oo.insert(ct);
			} else {//评语已登录则更新
				Comment ct = (Comment) list(hqlComment, industryCode, commentType, commentGrade).get(0);
				ct.setCmtComment(tmp[4].trim().toString());
				oo.updates(ct);
			}
			flag = true;
		}
		return flag;
	}

	private Profit loadProfit(String line) throws NumberFormatException {
		Pattern pat = Pattern.compile(",");
		pat.split(line);
		Profit pro = new Profit();
		return pro;
	}

	// 执行HQL查询，各值依次绑定到参数 ?1、?2……
	private List list(String hql, Object... values) {
		// Returns the raw List from query.list(), so callers cast its elements. i + 1 turns the
		// zero-based array index into the one-based ordinal of the ?n placeholders. Values are
		// bound with their own types, so years are passed as Integer to compare with year();
		// callers run each query twice, once for size and once for get(0).
		Query query = oo.HQLQuery(hql);
		for (int i = 0; i < values.length; i++) {
			query.setParameter(i + 1, values[i]);
		}
		return query.list();
	}

	/**
	 * Runs an import of one fixed file directly; the dialogs of inputData still appear, with no
	 * parent window.
	 */
	public static void main(String[] args) {
		FileCtrl ct = new FileCtrl();
		ct.inputData("d:\\share\\654321.csv");
	}
}
