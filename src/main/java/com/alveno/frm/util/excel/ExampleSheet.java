/*
 * Writes six fixed numeric strings into column 2, rows 2 to 7, of a template sheet. Each target
 * cell must already be a Label.
 */
package com.alveno.frm.util.excel;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

public class ExampleSheet {

	public static void outputSheet(WritableSheet sheet) {
		WritableCell cell = null;
		Label label = null;

		cell = sheet.getWritableCell(2,2);
		label = (Label)cell;
		label.setString("65.5");
		
		cell = sheet.getWritableCell(2,3);
		label = (Label)cell;
		label.setString("78.5");
		
		cell = sheet.getWritableCell(2,4);
		label = (Label)cell;
		label.setString("24");
		
		cell = sheet.getWritableCell(2,5);
		label = (Label)cell;
		label.setString("38");
		
		cell = sheet.getWritableCell(2,6);
		label = (Label)cell;
		label.setString("99.99");
		
		cell = sheet.getWritableCell(2,7);
		label = (Label)cell;
		label.setString("100");
		
	}

	
}
