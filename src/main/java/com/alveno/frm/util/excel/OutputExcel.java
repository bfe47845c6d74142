/*
 * Lets the user pick a save location, then on a background thread copies the bundled Templet.xls
 * template into a new workbook at that path. Six sheet writers then fill sheets 0 to 5 in turn,
 * each receiving the same company, report type, industry, year and currency arguments, before the
 * file is written. A progress bar runs for the whole job, and a message dialog reports success or
 * failure.
 */
package com.alveno.frm.util.excel;

import com.alveno.frm.util.ExampleFileFilter;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.ProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

/**
 * @function 输出Excel文档
 */
public class OutputExcel {

	private static Logger logger = null;

	static {
		Log.config();
		logger = Logger.getLogger(OutputExcel.class);
	}

	/**
	 * @function 输出Excel文档
	 * @param companyId：公司ID
	 * @param yearReportType：年报类型
	 * @param industryCode：行业代码
	 * @param lastYear：选定的年报年度
	 */

	public static void outputExcel(String companyId, String yearReportType, String industryCode,
			String lastYear, String currencyUnit, String currencyName, BigDecimal currencyRate) {

		// 选择导出文件的位置
		final JFileChooser chooser = new JFileChooser();
		ExampleFileFilter filter = new ExampleFileFilter();
		filter.addExtension("xls");
		filter.setDescription("Microsoft Excel");
		chooser.setFileFilter(filter);
		int returnVal = chooser.showSaveDialog(null);
		// Nothing happens unless the user confirms the dialog; cancelling returns without starting
		// the thread.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// Generation runs on its own thread so the caller is not held while the workbook is
			// built; chooser is final so this anonymous Runnable can read the selected file.
			Thread t = new Thread(new Runnable() {
				public void run() {
					ProgressBar.getInstance().start("正在生成Excel文档，请稍候……");

					// 新生成的文件路径
					String path = chooser.getSelectedFile().getAbsoluteFile().toString();
					// A chosen name such as "report" becomes "report.xls", while a name already
					// ending in ".xls" is kept as is.
					if (!path.endsWith(".xls")) {
						path += ".xls";
					}

					// 声明模板文件和要创建的文件
					Workbook workbook = null;
					WritableWorkbook writableWorkbook = null;

					try {
						// 读取模板
						InputStream is = OutputExcel.class.getResourceAsStream("Templet.xls");
						// The template is read from the classpath beside this class, and
						// createWorkbook then builds a writable copy of it bound to the target
						// file.
						workbook = Workbook.getWorkbook(is);
						is.close();
						// 创建文档
						writableWorkbook = Workbook.createWorkbook(new File(path), workbook);
					} catch (BiffException e) {
						e.printStackTrace();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// 模板或要创建的文件打不开时中止
					if (writableWorkbook == null) {
						// Reached when the template could not be read or the target file could not
						// be created; the exceptions above are only printed, so this null check is
						// what stops the job.
						if (workbook != null) {
							workbook.close();
						}
						ProgressBar.getInstance().end("Excel文档生成失败");
						JOptionPane.showMessageDialog(null, "Excel文档生成失败：" + path);
						return;
					}

					// 基本信息
					BaseInfoSheet.outputSheet(writableWorkbook.getSheet(0), companyId,
							yearReportType, industryCode, lastYear, currencyUnit, currencyName,
							currencyRate);
					// 综合得分
					SynthesizeScoreSheet.outputSheet(writableWorkbook.getSheet(1), companyId,
							yearReportType, industryCode, lastYear, currencyUnit, currencyName,
							currencyRate);
					// 综合评述
					CommentSheet.outputSheet(writableWorkbook.getSheet(2), companyId,
							yearReportType, industryCode, lastYear, currencyUnit, currencyName,
							currencyRate);
					// 财务科目与指标
					FinanceSheet.outputSheet(writableWorkbook.getSheet(3), companyId,
							yearReportType, industryCode, lastYear, currencyUnit, currencyName,
							currencyRate);
					// 资产负债表
					BalanceSheet.outputSheet(writableWorkbook.getSheet(4), companyId,
							yearReportType, industryCode, lastYear, currencyUnit, currencyName,
							currencyRate);
					// 现金流量表
					CashFlowSheet.outputSheet(writableWorkbook.getSheet(5), companyId,
							yearReportType, industryCode, lastYear, currencyUnit, currencyName,
							currencyRate);

					// 保存并关闭文档
					try {
						// write() saves every sheet change to the file before close(); the
						// template workbook stays open until after this and is closed last.
						writableWorkbook.write();
						writableWorkbook.close();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (WriteException e) {
						e.printStackTrace();
					}

					// 关闭模板文件
					workbook.close();

					// 结束提示
					ProgressBar.getInstance().end("Excel文档生成完毕");
					JOptionPane.showMessageDialog(null, "Excel文档已经生成，您可以打开该文档按需要进行打印。");
				}
			});
			t.start();
		}
	}

	public static void main(String[] args) {
		// Starts the export with empty arguments and a zero rate, which opens the save dialog.
		outputExcel("", "", "", "", "", "", new BigDecimal(0));
	}
}
