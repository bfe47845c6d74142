/*
 * Copies two consecutive years of comment text from the application context's comment table into a
 * template sheet, then writes the company and industry names fetched through BaseInfoSheet.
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

public class CommentSheet {
	private static Logger logger = null;
	
	static {
		Log.config();
		logger = Logger.getLogger(CommentSheet.class);
	}
	
	public static void outputSheet(WritableSheet sheet,String companyId,String yearReportType,String industryCode,String lastYear,String currencyUnit,String currencyName,BigDecimal currencyRate) {
		WritableCell cell = null;
		
		//取得comment界面的数据
		TableModel model = AppContext.getInstance().getcommentTableObject(companyId).getModel();
		// The two years are lastYear minus one and lastYear; y picks the sheet column.
		int firstYear = Integer.parseInt(lastYear) - 1;
		String[][] comment = new String[4][2];
		for(int y = 0; y < 2 ; y++){
			int col = getYearIndex(model, String.valueOf(firstYear+y));
			if(col != -1){
				comment[0][y] = model.getColumnName(col);
				for(int row = 0; row < model.getRowCount(); row++){
					// Values go into rows 1 to 3 of the array, so the model must have at most
					// three rows. Row 0 holds the column header.
					comment[row+1][y] = model.getValueAt(row, col).toString();
				}
			}else{
				// When a year has no column, its header still shows the year and its three comment
				// cells are blank.
				comment[0][y] = String.valueOf(firstYear+y);
				for(int i = 1; i < comment.length; i++)
					comment[i][y] = "";
			}
		}		
		
		//在表中填写数据
		int row = 5;
		int col = 2;
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 2; j++) {
				// The two years go into columns 2 and 4, and the header plus comments go into rows
				// 5 to 8.
				cell = sheet.getWritableCell(j*2 + col, i + row);
				Label label = (Label)cell;
				label.setString(comment[i][j]);
			}
		}
		String companyName = BaseInfoSheet.getCompanyName(companyId);
		String industryName = BaseInfoSheet.getIndustryName(companyId);
		cell = sheet.getWritableCell(1, 4);
		Label label = (Label)cell;
		label.setString(companyName);
		cell = sheet.getWritableCell(3, 4);
		label = (Label)cell;
		label.setString(industryName);
	}
	
	/**
	 * Returns the index of the first column whose name equals the year text, or -1 when there is
	 * none.
	 */
	private static int getYearIndex(TableModel model,String year){
		for(int col = 0; col < model.getColumnCount(); col ++){
			if(year.equals(model.getColumnName(col).toString())){
				return col;
			}
		}
		return -1;
	}
	
}
