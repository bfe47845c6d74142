/*
 * Fills the financial-items-and-indicators sheet of the export workbook. It first writes the
 * company and industry names, the currency name and the unit label into fixed header cells. It
 * then copies three consecutive years of values, ending at lastYear, from the company's financial
 * table model into two side-by-side blocks. Model rows 0 to 24 feed the first block and the
 * remaining rows feed the second, and a year missing from the model becomes a column of "-".
 */
package com.alveno.frm.util.excel;

import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;

import java.math.BigDecimal;

import javax.swing.table.TableModel;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

import org.apache.log4j.Logger;

/**
 * @function 导出页签：财务科目与指标
 */
public class FinanceSheet {

	private static Logger logger = null;

	static {
		Log.config();
		logger = Logger.getLogger(FinanceSheet.class);
	}

	// 输出页签
	public static void outputSheet(WritableSheet sheet, String companyId, String yearReportType,
			String industryCode, String lastYear, String currencyUnit, String currencyName,
			BigDecimal currencyRate) {

		// 每个单元格
		WritableCell cell = null;
		Label label = null;

		// 获得必要信息
		String companyName = BaseInfoSheet.getCompanyName(companyId);
		String industryName = BaseInfoSheet.getIndustryName(companyId);

		// 公司名称
		cell = sheet.getWritableCell(1, 2);
		// Each target cell is cast to Label, so the template must already hold a text cell there;
		// getWritableCell takes the column first, so this is column 1, row 2.
		label = (Label) cell;
		label.setString(companyName);
		cell = sheet.getWritableCell(5, 2);
		label = (Label) cell;
		label.setString(industryName);

		// 币种
		cell = sheet.getWritableCell(17, 1);
		label = (Label) cell;
		label.setString(currencyName);

		// 单位
		cell = sheet.getWritableCell(17, 2);
		label = (Label) cell;
		// Unit codes "1", "2" and "3" map to thousand, ten-thousand and million yuan, and any
		// other string falls back to plain yuan.
		if (currencyUnit.equals("1")) {
			label.setString("千元");
		} else if (currencyUnit.equals("2")) {
			label.setString("万元");
		} else if (currencyUnit.equals("3")) {
			label.setString("百万元");
		} else {
			label.setString("元");
		}

		// 获取要读取的信息
		TableModel model = AppContext.getInstance().getfinanciaTableObject(companyId).getModel();

		// 前三年信息
		int firstYear = Integer.parseInt(lastYear) - 2;
		// The window ends at lastYear: for "2010", firstYear is 2008, and y = 0..2 looks up the
		// columns "2008", "2009" and "2010".
		int yearIndex;
		String[][] finA = new String[26][3];
		String[][] finB = new String[18][3];
		for (int y = 0; y < 3; y++) {
			yearIndex = getYearIndex(model, String.valueOf((firstYear + y)));
			if (yearIndex != -1) {
				finA[0][y] = model.getColumnName(yearIndex);
				for (int i = 0; i < 25; i++) {
					finA[i + 1][y] = model.getValueAt(i, yearIndex).toString();
				}
				finB[0][y] = model.getColumnName(yearIndex);
				// The second block takes model rows from 25 to the end, so the model may hold at
				// most 42 rows to fit finB's 17 data rows.
				for (int i = 25; i < model.getRowCount(); i++) {
					finB[i - 25 + 1][y] = model.getValueAt(i, yearIndex).toString();
				}
			} else {
				finA[0][y] = String.valueOf((firstYear + y));
				for (int i = 1; i < finA.length; i++) {
					finA[i][y] = "-";
				}
				finB[0][y] = String.valueOf((firstYear + y));
				for (int i = 1; i < finB.length; i++) {
					finB[i][y] = "-";
				}
			}
		}

		// 财务科目
		int row1 = 3;
		int col1 = 3;
		for (int i = 0; i < finA.length; i++) {
			for (int j = 0; j < finA[0].length; j++) {
				// Years go to every second column, so j = 0, 1, 2 lands on columns 3, 5 and 7;
				// array row i lands on sheet row i + 3, which puts the year header on row 3.
				cell = sheet.getWritableCell(j * 2 + col1, i + row1);
				label = (Label) cell;
				label.setString(finA[i][j]);
			}
		}

		// 财务指标
		int row2 = 3;
		int col2 = 12;
		for (int i = 0; i < finB.length; i++) {
			for (int j = 0; j < finB[0].length; j++) {
				// Same layout shifted right, to columns 12, 14 and 16 and rows 3 to 20.
				cell = sheet.getWritableCell(j * 2 + col2, i + row2);
				label = (Label) cell;
				label.setString(finB[i][j]);
			}
		}
	}

	// 获取year列
	private static int getYearIndex(TableModel model, String year) {
		// Returns the first column whose header equals the year string, or -1 when none does.
		for (int i = 0; i < model.getColumnCount(); i++) {
			if (year.equals(model.getColumnName(i).toString())) {
				return i;
			}
		}
		return -1;
	}

}
