/*
 * Shows a company's cash-flow statements as a table with one column per year and, after a
 * currency-unit row, one row per item of ReportItems.CASH_FLOW, and saves edits back. setCashTitle
 * binds the reused panel to a company and loads it, loadTable rebuilds the table from the
 * database, and addYear inserts a year column in year order. save validates every amount and then
 * inserts or updates one CashFlowdata per column. Row 0 is the currency unit in every method, so
 * item r lives in table row r + 1.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.gui.CompanyCashFlow;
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

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * 现金流量表画面的处理：读入、新增年份、保存
 */
public class CompanyCashFlowFlow {

	private ObjectOperation oo = new ObjectOperation();

	// 在主面板中显示公司的现金流量表（报表类型为合并）
	public void setCashTitle(String companyId, JPanel mainPanel, JPanel panel) {
		// A null id or an id with no company row stops here, before the panel is changed.
		if (companyId == null || oo.HQLQuery("from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(companyId)).list().isEmpty()) {
			warn(mainPanel, Properties.getValue("cbi.notice")); // 未选择公司或公司已删除
			return;
		}
		CompanyCashFlow ccf = (CompanyCashFlow) panel;
		ccf.setCompanyId(companyId);
		// loadTable is called here only when the index is already 0, so each display loads the
		// table once.
		if (ccf.getTypeComboBox().getSelectedIndex() != 0) {
			ccf.getTypeComboBox().setSelectedIndex(0); // 画面切换报表类型时重新读入
		} else {
			loadTable(ccf);
		}
		mainPanel.removeAll();
		mainPanel.add(ccf, BorderLayout.CENTER);
		mainPanel.updateUI();
	}

	// 从数据库读入公司该报表类型的各年现金流量表，按年份排列
	public void loadTable(CompanyCashFlow ccf) {
		List list = oo.HQLQuery("from com.alveno.frm.dao.model.CashFlowdata cf where cf.companyBaseInfo.id = :id"
				+ " and cf.cfReportTypes = :type order by cf.cfAnnual")
				.setLong("id", Long.parseLong(ccf.getCompanyId()))
				.setString("type", ccf.getReportType()).list();
		Vector columns = new Vector();
		Vector rows = new Vector();
		// One more row than items, for the currency unit.
		for (int r = 0; r <= ReportItems.CASH_FLOW.length; r++) {
			rows.add(new Vector());
		}
		for (Iterator it = list.iterator(); it.hasNext();) {
			CashFlowdata cf = (CashFlowdata) it.next();
			Calendar annual = Calendar.getInstance();
			annual.setTime(cf.getCfAnnual());
			// Each column is named by its four-digit year, which save parses back with
			// Integer.parseInt.
			columns.add(String.valueOf(annual.get(Calendar.YEAR)));
			((Vector) rows.get(0)).add(cf.getCfCurrencyUnit());
			for (int r = 0; r < ReportItems.CASH_FLOW.length; r++) {
				((Vector) rows.get(r + 1)).add(ReportItems.format(ReportItems.getAmount(cf, ReportItems.CASH_FLOW[r])));
			}
		}
		setData(ccf.getCashFlowTable(), rows, columns);
	}

	// 新增一个年份的列（按年份顺序插入），金额为 0，币别与其前一列相同
	public void addYear(CompanyCashFlow ccf) {
		JTable table = ccf.getCashFlowTable();
		stopEditing(table);
		String year = ccf.getYearTextField().getText().trim();
		if (!year.matches("\\d{4}")) {
			warn(ccf, Properties.getValue("report.yearError"));
			return;
		}
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		Vector columns = new Vector();
		// Example: columns 2019 and 2021 with year 2020: 2019 sorts before it, so at becomes 1,
		// 2021 does not, and 2020 is placed between them; string order equals numeric order for
		// four-digit years.
		int at = 0;
		for (int c = 0; c < model.getColumnCount(); c++) {
			String name = model.getColumnName(c);
			if (name.equals(year)) {
				warn(ccf, Properties.getValue("report.yearExists"));
				return;
			}
			if (name.compareTo(year) < 0) {
				at = c + 1;
			}
			columns.add(name);
		}
		columns.add(at, year);
		Vector rows = model.getDataVector();
		for (int r = 0; r < rows.size(); r++) {
			Vector row = (Vector) rows.get(r);
			// Row 0 copies the unit of the column before the new one, or is empty when the year
			// goes first; every item row starts at "0".
			row.add(at, r > 0 ? "0" : at > 0 ? row.get(at - 1) : "");
		}
		setData(table, rows, columns);
		ccf.getYearTextField().setText("");
	}

	// 保存表格中各年的现金流量表：该公司该年该报表类型已登录则更新，否则新增
	public void save(CompanyCashFlow ccf) {
		JTable table = ccf.getCashFlowTable();
		stopEditing(table);
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		if (model.getColumnCount() == 0) {
			warn(ccf, Properties.getValue("report.noYear"));
			return;
		}
		// 先检查全部金额，有不是数字的则不保存
		BigDecimal[][] amounts = new BigDecimal[model.getColumnCount()][ReportItems.CASH_FLOW.length];
		// Every cell is parsed before any write, so one bad number leaves the database unchanged,
		// and the warning names its year and item.
		for (int c = 0; c < amounts.length; c++) {
			for (int r = 0; r < ReportItems.CASH_FLOW.length; r++) {
				try {
					amounts[c][r] = ReportItems.parse(model.getValueAt(r + 1, c));
				} catch (NumberFormatException e) {
					warn(ccf, Properties.getValue("report.numberError") + model.getColumnName(c) + " "
							+ ReportItems.label(ReportItems.CASH_FLOW[r]));
					return;
				}
			}
		}
		long companyId = Long.parseLong(ccf.getCompanyId());
		String type = ccf.getReportType();
		CompanyBaseInfo cbi = (CompanyBaseInfo) oo.HQLQuery(
				"from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", companyId).uniqueResult();
		for (int c = 0; c < amounts.length; c++) {
			int year = Integer.parseInt(model.getColumnName(c));
			// Matched by company, year and type, so an existing record is updated in place; if
			// several match, only the first is used.
			List list = oo.HQLQuery("from com.alveno.frm.dao.model.CashFlowdata cf where cf.companyBaseInfo.id = :id"
					+ " and year(cf.cfAnnual) = :year and cf.cfReportTypes = :type")
					.setLong("id", companyId).setInteger("year", year).setString("type", type).list();
			CashFlowdata cf;
			if (list.isEmpty()) {
				cf = new CashFlowdata();
				// GregorianCalendar months start at 0, so a new record is dated 31 December of the
				// column's year.
				cf.setCfAnnual(new GregorianCalendar(year, 11, 31).getTime());
				cf.setCfReportTypes(type);
				cf.setCfCompSerialNo(cbi.getCompSerialNo());
				cf.setCompanyBaseInfo(cbi);
			} else {
				cf = (CashFlowdata) list.get(0);
			}
			Object unit = model.getValueAt(0, c);
			cf.setCfCurrencyUnit(unit == null ? "" : unit.toString().trim());
			for (int r = 0; r < ReportItems.CASH_FLOW.length; r++) {
				ReportItems.setAmount(cf, ReportItems.CASH_FLOW[r], amounts[c][r]);
			}
			if (list.isEmpty()) {
				oo.insert(cf);
			} else {
				oo.updates(cf);
			}
		}
		// Reloads so the table shows the stored values in ReportItems.format form and in year
		// order.
		loadTable(ccf);
		AppContext.getInstance().popUpMessage(ccf, Properties.getValue("report.info"),
				Properties.getValue("report.saved"), JOptionPane.INFORMATION_MESSAGE);
	}

	// 换上新的表格数据，各年份列宽一致
	private void setData(JTable table, Vector rows, Vector columns) {
		((DefaultTableModel) table.getModel()).setDataVector(rows, columns);
		// Replacing the data can rebuild the table's columns and lose their widths, so every
		// column is set back to 120.
		for (int c = 0; c < table.getColumnCount(); c++) {
			table.getColumnModel().getColumn(c).setPreferredWidth(120);
		}
	}

	// 结束正在编辑的单元格，使输入进入表格
	private void stopEditing(JTable table) {
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
	}

	private void warn(JPanel panel, String text) {
		AppContext.getInstance().popUpMessage(panel, Properties.getValue("icon.warning"), text,
				JOptionPane.WARNING_MESSAGE);
	}
}
