/*
 * Loads, shows and saves one company's year reports on the CompanyYearReport screen. The year
 * combo holds the years that already have a report of the screen's report type, in ascending
 * order. showReport fills each part table's second column from the report for the selected year.
 * addYear adds a year without a report yet. save first checks every amount, then either updates
 * the report found for that year or builds a new one with its three parts and inserts it; reports
 * are looked up again through HQL on each find.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.AbridgedBalance;
import com.alveno.frm.dao.model.AbridgedBalanceLenders;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.Profit;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.gui.CompanyYearReport;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.ReportItems;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * 年度报表画面的处理：读入年份与报表、新增年份、保存
 */
public class CompanyYearReportFlow {

	private ObjectOperation oo = new ObjectOperation();

	// 在主面板中显示公司的年度报表画面（报表类型为合并，显示最近一年）
	public void initGui(JPanel mainPanel, String companyId) {
		// Handles the case where the company has been deleted while its id is still held; the main
		// panel is then left unchanged.
		if (oo.HQLQuery("from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(companyId)).list().isEmpty()) {
			warn(mainPanel, Properties.getValue("cbi.notice")); // 公司已删除
			return;
		}
		CompanyYearReport cyr = new CompanyYearReport();
		cyr.setCompanyId(companyId);
		loadYears(cyr);
		mainPanel.removeAll();
		mainPanel.add(cyr, BorderLayout.CENTER);
		mainPanel.updateUI();
	}

	// 读入公司该报表类型已有的年份，选中最近一年并显示
	public void loadYears(CompanyYearReport cyr) {
		Vector years = new Vector();
		// Reports arrive ordered by date, so the vector stays ascending and a second report in the
		// same year adds no entry; lastElement is therefore the latest year.
		for (Iterator it = findReports(cyr).iterator(); it.hasNext();) {
			String year = yearOf((YearReport) it.next());
			if (!years.contains(year)) {
				years.add(year);
			}
		}
		DefaultComboBoxModel model = new DefaultComboBoxModel(years);
		// With no reports the combo stays empty, its selection is null and showReport blanks every
		// amount.
		if (!years.isEmpty()) {
			model.setSelectedItem(years.lastElement());
		}
		cyr.getYearComboBox().setModel(model);
		showReport(cyr);
	}

	// 显示选中年份的报表；该年尚无报表时金额为空白
	public void showReport(CompanyYearReport cyr) {
		YearReport yr = findReport(cyr, cyr.getYearComboBox().getSelectedItem());
		Object[] beans = yr == null ? null : parts(yr);
		for (int p = 0; p < ReportItems.YEAR_REPORT_PARTS.length; p++) {
			String[] items = ReportItems.YEAR_REPORT_PARTS[p];
			JTable table = cyr.getPartTable(p);
			// An open editor is cancelled first; otherwise it would keep its old text and could
			// write it back over the value set below.
			if (table.isEditing()) {
				table.getCellEditor().cancelCellEditing();
			}
			for (int i = 0; i < items.length; i++) {
				// Column 1 holds the amounts, and row i matches item i of the part.
				table.setValueAt(beans == null ? "" : ReportItems.format(ReportItems.getAmount(beans[p], items[i])), i, 1);
			}
		}
		// With no report for the year, the unit field keeps its previous text.
		if (yr != null) {
			cyr.getUnitTextField().setText(yr.getYrCurrencyUnit());
		}
	}

	// 新增一个年份（按年份顺序加入年份一览）并选中
	public void addYear(CompanyYearReport cyr) {
		String year = cyr.getYearTextField().getText().trim();
		// Exactly four digits are required, so "201" and "20a1" are rejected.
		if (!year.matches("\\d{4}")) {
			warn(cyr, Properties.getValue("report.yearError"));
			return;
		}
		JComboBox combo = cyr.getYearComboBox();
		DefaultComboBoxModel model = (DefaultComboBoxModel) combo.getModel();
		// Insertion keeps the combo ascending by string order, which equals numeric order for
		// four-digit years: with 2019 and 2021 listed, 2020 stops at index 1. A year already
		// listed is only selected.
		if (model.getIndexOf(year) < 0) {
			int at = 0;
			while (at < model.getSize() && model.getElementAt(at).toString().compareTo(year) < 0) {
				at++;
			}
			model.insertElementAt(year, at);
		}
		combo.setSelectedItem(year);
		cyr.getYearTextField().setText("");
	}

	// 保存选中年份的报表：该公司该年该报表类型已登录则更新，否则新增
	public void save(CompanyYearReport cyr) {
		Object year = cyr.getYearComboBox().getSelectedItem();
		if (year == null) {
			warn(cyr, Properties.getValue("report.noYear"));
			return;
		}
		// 先检查全部金额，有不是数字的则不保存
		BigDecimal[][] amounts = new BigDecimal[ReportItems.YEAR_REPORT_PARTS.length][];
		// Every cell is parsed before any entity is touched, so a bad value leaves the stored
		// report unchanged.
		for (int p = 0; p < amounts.length; p++) {
			String[] items = ReportItems.YEAR_REPORT_PARTS[p];
			JTable table = cyr.getPartTable(p);
			// Commits a cell still being edited so that getValueAt reads the typed text.
			stopEditing(table);
			amounts[p] = new BigDecimal[items.length];
			for (int i = 0; i < items.length; i++) {
				try {
					// The first cell that fails with NumberFormatException is named in the warning
					// by part and item label, and the save stops there.
					amounts[p][i] = ReportItems.parse(table.getValueAt(i, 1));
				} catch (NumberFormatException e) {
					warn(cyr, Properties.getValue("report.numberError") + Properties.getValue("report.part." + p)
							+ " " + ReportItems.label(items[i]));
					return;
				}
			}
		}
		// The combo item is matched against report years by its string form.
		YearReport yr = findReport(cyr, year);
		boolean isNew = yr == null;
		if (isNew) {
			yr = new YearReport();
			// Calendar months start at 0, so month 11 dates a new report 31 December of the chosen
			// year.
			yr.setYrAnnual(new GregorianCalendar(Integer.parseInt(year.toString()), 11, 31).getTime());
			yr.setYrReportTypes(cyr.getReportType());
			yr.setCompanyBaseInfo((CompanyBaseInfo) oo.HQLQuery(
					"from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
					.setLong("id", Long.parseLong(cyr.getCompanyId())).uniqueResult());
			// The parts are attached before amounts are copied, so parts(yr) returns non-null
			// beans for setAmount.
			yr.setAbridgedBalance(new AbridgedBalance());
			yr.setAbridgedBalanceLenders(new AbridgedBalanceLenders());
			yr.setProfit(new Profit());
		}
		yr.setYrCurrencyUnit(cyr.getUnitTextField().getText().trim());
		// The bean order matches YEAR_REPORT_PARTS, so amounts[p][i] lands on item i of part p.
		Object[] beans = parts(yr);
		for (int p = 0; p < amounts.length; p++) {
			for (int i = 0; i < amounts[p].length; i++) {
				ReportItems.setAmount(beans[p], ReportItems.YEAR_REPORT_PARTS[p][i], amounts[p][i]);
			}
		}
		// 三部分随年度报表一起新增或更新
		if (isNew) {
			oo.insert(yr);
		} else {
			oo.updates(yr);
		}
		AppContext.getInstance().setYearReportObject(cyr.getCompanyId()); // 更新年度报表缓存
		// Reloads from the database so the tables show what was stored.
		showReport(cyr);
		AppContext.getInstance().popUpMessage(cyr, Properties.getValue("report.info"),
				Properties.getValue("report.saved"), JOptionPane.INFORMATION_MESSAGE);
	}

	// 公司该报表类型的年度报表，按年份排列
	private List findReports(CompanyYearReport cyr) {
		// Ascending yrAnnual order is what lets loadYears put the latest year last.
		List list = oo.HQLQuery("from com.alveno.frm.dao.model.YearReport yr where yr.companyBaseInfo.id = :id"
				+ " and yr.yrReportTypes = :type order by yr.yrAnnual")
				.setLong("id", Long.parseLong(cyr.getCompanyId()))
				.setString("type", cyr.getReportType()).list();
		return list;
	}

	// 公司该报表类型该年的年度报表，没有时返回 null
	private YearReport findReport(CompanyYearReport cyr, Object year) {
		if (year != null) {
			// Queries again on every call, so it sees reports saved after the combo was filled;
			// the first report with a matching year is returned.
			for (Iterator it = findReports(cyr).iterator(); it.hasNext();) {
				YearReport yr = (YearReport) it.next();
				if (yearOf(yr).equals(year.toString())) {
					return yr;
				}
			}
		}
		return null;
	}

	// 年度报表的三部分，与 ReportItems.YEAR_REPORT_PARTS 顺序相同
	private Object[] parts(YearReport yr) {
		return new Object[] { yr.getAbridgedBalance(), yr.getAbridgedBalanceLenders(), yr.getProfit() };
	}

	private String yearOf(YearReport yr) {
		// The year is read in the JVM's default time zone.
		Calendar annual = Calendar.getInstance();
		annual.setTime(yr.getYrAnnual());
		return String.valueOf(annual.get(Calendar.YEAR));
	}

	// 结束正在编辑的单元格，使输入进入表格
	private void stopEditing(JTable table) {
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
	}

	private void warn(JPanel cyr, String text) {
		AppContext.getInstance().popUpMessage(cyr, Properties.getValue("icon.warning"), text,
				JOptionPane.WARNING_MESSAGE);
	}
}
