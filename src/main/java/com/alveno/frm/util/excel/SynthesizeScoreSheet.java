/*
 * Fills the composite score sheet with up to five years of scores from the company's score table
 * model, placed in sheet columns 3 to 7 and ending at the selected year. It then writes the
 * company name, industry name and company code into header cells. Scores come from the table model
 * held by the application context, while the company code is read through an HQL query on the
 * company's base info. Sheet columns that fall before the model's first year get "--" in every
 * row. A selected year absent from the model leaves the score area as the template has it.
 */
package com.alveno.frm.util.excel;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

import org.apache.log4j.Logger;

/**
 * @function 导出页签：综合得分表
 */
@SuppressWarnings( { "static-access", "unchecked" })
public class SynthesizeScoreSheet {

	private static Logger logger = null;
	// Query helper shared by every call, created once in the static block.
	private static ObjectOperation oo;

	static {
		Log.config();
		oo = new ObjectOperation();
		logger = Logger.getLogger(SynthesizeScoreSheet.class);
	}

	// 向页签中输出数据
	public static void outputSheet(WritableSheet sheet, String companyId, String yearReportType,
			String industryCode, String lastYear, String currencyUnit, String currencyName,
			BigDecimal currencyRate) {

		// 每个单元格
		WritableCell cell = null;
		Label label = null;

		// 获取要读取的信息
		TableModel model = AppContext.getInstance().getscoreTableObject(companyId).getModel();

		// 获得最早年份
		String hqlYears = "Select  year(yr.yrAnnual) from com.alveno.frm.dao.model.YearReport yr where yr.yrReportTypes = :type"
				+ " and yr.companyBaseInfo.id = :id"
				+ " order by yr.yrAnnual";
		// Lists the years of this company's reports of the given type, oldest first; companyId
		// must be a numeric string or parseLong throws.
		ArrayList yearList = (ArrayList) oo.HQLQuery(hqlYears).setString("type", yearReportType)
				.setLong("id", Long.parseLong(companyId)).list();
		if (!yearList.isEmpty()) {
			yearList.get(0).toString();
		}

		// 输出数据
		int yearcol = getYearIndex(model, lastYear);
		// Sheet column 7 always holds model column yearcol, and sheet column 7 - k holds model
		// column yearcol - k. With yearcol of 4 or more, all five columns exist; for example,
		// yearcol 6 fills sheet columns 3 to 7 from model columns 2 to 6.
		if (yearcol >= 4) {
			// Slot 0 holds the column header (the year) for sheet row 7, and slots 1 to 12 hold
			// model rows 0 to 11 for sheet rows 8 to 19. The array is fully refilled before each
			// column is written, so no value carries over, and each model column must have at
			// least 12 rows.
			String[] score = new String[13];
			score[0] = model.getColumnName(yearcol - 4).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 4).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(3, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 3).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 3).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(4, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 2).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 2).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(5, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 1).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 1).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(6, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 0).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 0).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(7, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
		} else if (yearcol == 3) {
			// Only four model columns exist up to the selected year, so sheet column 3 gets "--"
			// and columns 4 to 7 take model columns 0 to 3.
			String[] score = new String[13];
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(3, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			score[0] = model.getColumnName(yearcol - 3).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 3).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(4, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 2).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 2).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(5, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 1).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 1).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(6, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 0).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 0).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(7, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
		} else if (yearcol == 2) {
			// With yearcol 2, sheet columns 3 and 4 get "--" and columns 5 to 7 take model columns
			// 0 to 2.
			String[] score = new String[13];
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(3, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(4, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			score[0] = model.getColumnName(yearcol - 2).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 2).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(5, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 1).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 1).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(6, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 0).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 0).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(7, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
		} else if (yearcol == 1) {
			// With yearcol 1, only sheet columns 6 and 7 carry data, taken from model columns 0
			// and 1.
			String[] score = new String[13];
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(3, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(4, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(5, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			score[0] = model.getColumnName(yearcol - 1).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 1).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(6, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
			score[0] = model.getColumnName(yearcol - 0).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 0).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(7, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
		} else if (yearcol == 0) {
			// The selected year is the model's first column, so only sheet column 7 carries data.
			String[] score = new String[13];
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(3, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(4, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(5, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(6, m + 7);
				label = (Label) cell;
				label.setString("--");
			}
			score[0] = model.getColumnName(yearcol - 0).toString();
			for (int m = 0; m < 12; m++) {
				score[m + 1] = model.getValueAt(m, yearcol - 0).toString();
			}
			for (int m = 0; m < 13; m++) {
				cell = sheet.getWritableCell(7, m + 7);
				label = (Label) cell;
				label.setString(score[m]);
			}
		}

		// 获得必要信息
		String companyName = BaseInfoSheet.getCompanyName(companyId);
		String industryName = BaseInfoSheet.getIndustryName(companyId);
		String companyCode = getCompanyCode(companyId);

		// 公司名称：
		cell = sheet.getWritableCell(1, 6);
		// The header cells are column 1 row 6 for the name, column 3 row 6 for the industry, and
		// column 1 row 5 for the code; like the score cells, they must be text cells in the
		// template for the Label cast to succeed.
		label = (Label) cell;
		label.setString(companyName);
		// 行业信息
		cell = sheet.getWritableCell(3, 6);
		label = (Label) cell;
		label.setString(industryName);
		// 公司代码
		cell = sheet.getWritableCell(1, 5);
		label = (Label) cell;
		label.setString(companyCode);
	}

	// 通过公司ID得到公司代码
	public static String getCompanyCode(String companyId) {
		// Runs the query once to check for a match and again to fetch the first row, then returns
		// that row's serial number as text; the result stays null when no row matches the id.
		String companyCode = null;
		String hql = "from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id";
		if (oo.HQLQuery(hql).setLong("id", Long.parseLong(companyId)).list().size() != 0) {
			CompanyBaseInfo cbi = (CompanyBaseInfo) oo.HQLQuery(hql).setLong("id", Long.parseLong(companyId)).list().get(0);
			companyCode = cbi.getCompSerialNo().toString();
		}
		return companyCode;
	}

	// 获取Model中的 year列
	private static int getYearIndex(TableModel model, String year) {
		// Linear search over the column headers, returning the first exact match of the year
		// string or -1; -1 matches none of the branches above, so no score cell is written.
		for (int i = 0; i < model.getColumnCount(); i++) {
			if (year.equals(model.getColumnName(i).toString())) {
				return i;
			}
		}
		return -1;
	}

	public static void main(String[] args) {
	}
}
