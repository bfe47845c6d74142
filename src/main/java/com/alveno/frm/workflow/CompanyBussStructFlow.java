/*
 * Shows and edits a company's main-business lines for one report type and year in a table,
 * computes each line's share of income, cost and profit, and saves the table back to the database.
 * initComBussStrc prepares the reused panel and attaches one BussAction to the report-type combo,
 * the year combo and the add, remove and save buttons. That listener remembers the year on display
 * and reloads the years and lines when the type or year changes. BussTableModel recomputes the
 * derived columns whenever income or cost changes, with the same derive routine that save uses for
 * the values it stores. The report type is the type combo's index turned into a string, so index 0
 * gives "0" and index 1 gives "1".
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.HibernateUtil;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.CompanyBusinessstruc;
import com.alveno.frm.gui.CompanyBussStruct;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * 主营业务结构流程：按报表类型（"0" 母公司 / "1" 合并）与年份显示、增删改并保存公司的主营业务
 * 收入占比、成本占比、利润、利润占比由收入与成本算出（同 BaseInfoSheet）
 */
public class CompanyBussStructFlow {

	/** 表格各列：名称、收入、收入占比、成本、成本占比、利润、利润占比 */
	private static final int NAME = 0, INCOME = 1, INCOME_RATIO = 2,
			COST = 3, COST_RATIO = 4, PROFIT = 5, PROFIT_RATIO = 6;

	/**
	 * Shared by every query, insert and update in this class.
	 */
	private ObjectOperation oo = new ObjectOperation();

	/**
	 * 初始化主营业务结构画面并显示在 mainPanel 中
	 */
	public void initComBussStrc(JPanel mainPanel, JPanel panel, String companyId) {
		CompanyBussStruct cbs = (CompanyBussStruct) panel;
		CompanyBaseInfo cbi = findCompany(companyId);
		if (cbi == null) {
			warn(mainPanel, "cbi.notice");
			return;
		}
		// 同一画面会被反复使用：先去掉以前设置的动作
		Component[] sources = sources(cbs);
		for (int i = 0; i < sources.length; i++) {
			removeBussActions(sources[i]);
		}
		cbs.getCompanyLabel().setText(
				cbi.getCompNameCn() + "（" + cbi.getCompSerialNo() + "）");
		// loadLines overwrites the unit only when the year has lines, so clearing it here keeps
		// the previous company's unit from showing.
		cbs.getCurrencyUnitField().setText("");
		// 母公司没有数据而合并有数据时显示合并
		cbs.getReportTypeComboBox().setSelectedIndex(
				years(companyId, "0").isEmpty()
						&& !years(companyId, "1").isEmpty() ? 1 : 0);
		// The report type was chosen above while no BussAction was attached, so that change
		// triggered no load. The one initial load happens through loadYears here. Example: no type
		// "0" years but 2021 stored under type "1" selects index 1 and shows 2021.
		BussAction action = new BussAction(cbs, companyId);
		action.loadYears(null);
		// Listeners are attached only after the first load, so filling the year combo during setup
		// sends no events into them.
		for (int i = 0; i < sources.length; i++) {
			if (sources[i] instanceof JComboBox) {
				((JComboBox) sources[i]).addActionListener(action);
			} else {
				((AbstractButton) sources[i]).addActionListener(action);
			}
		}
		mainPanel.removeAll();
		mainPanel.add(cbs, BorderLayout.CENTER);
		mainPanel.revalidate();
		mainPanel.repaint();
	}

	/**
	 * Every control that gets a BussAction; removeBussActions and the attach loop both use this
	 * array, so a control added here is handled by both.
	 */
	private static Component[] sources(CompanyBussStruct cbs) {
		return new Component[] { cbs.getReportTypeComboBox(),
				cbs.getYearComboBox(), cbs.getAddRowButton(),
				cbs.getRemoveRowButton(), cbs.getSaveButton() };
	}

	private static void removeBussActions(Component source) {
		// JComboBox and AbstractButton share no listener API, hence the casts; every source in the
		// array must be one or the other.
		ActionListener[] listeners = source instanceof JComboBox ? ((JComboBox) source)
				.getActionListeners()
				: ((AbstractButton) source).getActionListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof BussAction) {
				if (source instanceof JComboBox) {
					((JComboBox) source).removeActionListener(listeners[i]);
				} else {
					((AbstractButton) source).removeActionListener(listeners[i]);
				}
			}
		}
	}

	/**
	 * 画面上各控件的动作：切换报表类型、年份，增加行、删除行、保存
	 */
	private class BussAction implements ActionListener {
		/**
		 * The panel and company are fixed per listener; initComBussStrc creates a new BussAction
		 * for each company shown.
		 */
		private CompanyBussStruct panel;
		private String companyId;
		/** 表格当前显示的年份，没有时为 null */
		private String shownYear;
		/** 重新填充年份下拉框时不响应其事件 */
		private boolean loading;

		BussAction(CompanyBussStruct panel, String companyId) {
			this.panel = panel;
			this.companyId = companyId;
		}

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			if (source == panel.getReportTypeComboBox()) {
				loadYears(null);
			} else if (source == panel.getYearComboBox()) {
				// 选择或输入（回车、离开输入框）了另一年份时显示该年
				Object year = panel.getYearComboBox().getSelectedItem();
				String text = year == null ? "" : year.toString().trim();
				// loading suppresses the events fired while loadYears rebuilds the combo. Only the
				// "comboBoxChanged" command triggers a load, and picking the year already shown
				// does nothing.
				if (!loading && "comboBoxChanged".equals(e.getActionCommand())
						&& !text.equals(shownYear)) {
					loadLines(text);
				}
			} else if (source == panel.getAddRowButton()) {
				// Commits a cell still being edited so its value is in the model before rows
				// change.
				stopEditing(panel.getBussTable());
				((DefaultTableModel) panel.getBussTable().getModel())
						.addRow(new Object[7]);
			} else if (source == panel.getRemoveRowButton()) {
				stopEditing(panel.getBussTable());
				// With no selected row getSelectedRow gives -1 and nothing is removed; a removed
				// row is deleted from the database only when save runs.
				int row = panel.getBussTable().getSelectedRow();
				if (row >= 0) {
					((DefaultTableModel) panel.getBussTable().getModel())
							.removeRow(row);
				}
			} else if (source == panel.getSaveButton()) {
				save();
			}
		}

		private String reportType() {
			return String.valueOf(panel.getReportTypeComboBox()
					.getSelectedIndex());
		}

		/**
		 * 重新填充年份下拉框（新的年份在前），选中 select（为 null 时选最新年份）并显示该年的主营业务
		 */
		void loadYears(String select) {
			JComboBox combo = panel.getYearComboBox();
			loading = true;
			// removeAllItems and addItem fire action events, which the loading flag makes
			// actionPerformed ignore.
			combo.removeAllItems();
			for (Iterator it = years(companyId, reportType()).iterator(); it
					.hasNext();) {
				combo.addItem(it.next().toString());
			}
			if (select != null) {
				// After a save the saved year is selected again.
				combo.setSelectedItem(select);
			} else if (combo.getItemCount() > 0) {
				combo.setSelectedIndex(0);
			} else {
				// With no stored years the empty selection makes loadLines show an empty table
				// with shownYear null, so a year must be typed into the combo before save accepts
				// anything.
				combo.setSelectedItem("");
			}
			loading = false;
			Object year = combo.getSelectedItem();
			// Called directly because the combo events during the rebuild were ignored.
			loadLines(year == null ? null : year.toString().trim());
		}

		/**
		 * 在表格中显示某年的主营业务；年份不是四位数字时提示并清空表格
		 */
		private void loadLines(String year) {
			// A fresh model each time; each addRow below fires tableChanged, so the derived
			// columns are filled as rows arrive.
			BussTableModel model = new BussTableModel();
			// Reset before validation, so a rejected or empty year leaves nothing that save could
			// write to.
			shownYear = null;
			if (year != null && year.length() != 0) {
				// Example: "21" or "2021a" shows a warning and an empty table.
				if (!year.matches("\\d{4}")) {
					warn(panel, "cbs.badYear");
				} else {
					shownYear = year;
					List lines = lines(companyId, reportType(), year);
					for (Iterator it = lines.iterator(); it.hasNext();) {
						CompanyBusinessstruc cbs = (CompanyBusinessstruc) it
								.next();
						// Only name, income and cost come from the record; the ratio and profit
						// cells start null and the model computes them from the loaded amounts
						// instead of showing stored values.
						model.addRow(new Object[] {
								cbs.getCbPrimaryBusinessName(),
								plain(cbs.getCbMainOperatingIncome()), null,
								plain(cbs.getCbMainOperationalCosts()), null,
								null, null });
					}
					// The first line's unit stands for the year; with no lines the field keeps its
					// current text.
					if (!lines.isEmpty()) {
						panel.getCurrencyUnitField().setText(
								((CompanyBusinessstruc) lines.get(0))
										.getCbCurrencyUnit());
					}
				}
			}
			panel.getBussTable().setModel(model);
		}

		/**
		 * 保存表格中的主营业务：按名称更新已有的、新增没有的、删除表格中已去掉的
		 * 名称为空、重复或金额不是数字时提示，不保存
		 */
		private void save() {
			JTable table = panel.getBussTable();
			// Commits a cell still being edited, so its text is in the model before validation.
			stopEditing(table);
			if (shownYear == null) {
				warn(panel, "cbs.badYear");
				return;
			}
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			int count = model.getRowCount();
			String[] names = new String[count];
			BigDecimal[] incomes = new BigDecimal[count];
			BigDecimal[] costs = new BigDecimal[count];
			Set seen = new HashSet();
			// Every row is validated before any database write; the first bad row stops the save
			// with nothing stored.
			for (int i = 0; i < count; i++) {
				names[i] = cell(model, i, NAME);
				if (names[i].length() == 0) {
					warn(panel, "cbs.emptyName");
					return;
				}
				// Names are compared after trimming and with case, so "A " and "A" clash but "A"
				// and "a" do not.
				if (!seen.add(names[i])) {
					warn(panel, "cbs.sameName");
					return;
				}
				// An empty cell is not a number, so blank income or cost is rejected rather than
				// read as 0.
				incomes[i] = amount(cell(model, i, INCOME));
				costs[i] = amount(cell(model, i, COST));
				if (incomes[i] == null || costs[i] == null) {
					warn(panel, "cbs.badAmount");
					return;
				}
			}
			CompanyBaseInfo cbi = findCompany(companyId);
			if (cbi == null) {
				warn(panel, "cbi.notice");
				return;
			}
			// The stored ratios come from the same derive call the table uses, so they match the
			// displayed percentages before those are rounded to two decimals.
			BigDecimal[][] derived = derive(incomes, costs);
			String type = reportType();
			// Stored lines keyed by name; each match is removed below, so whatever remains
			// afterwards is a line no longer in the table. Example: stored A and B, table A and C,
			// gives A updated, C inserted, B deleted. If two stored lines share a name, only the
			// later one in id order is kept in the map.
			Map existing = new LinkedHashMap();
			for (Iterator it = lines(companyId, type, shownYear).iterator(); it
					.hasNext();) {
				CompanyBusinessstruc cbs = (CompanyBusinessstruc) it.next();
				existing.put(cbs.getCbPrimaryBusinessName(), cbs);
			}
			// One unit from the field is written to every line of the year, old and new.
			String unit = panel.getCurrencyUnitField().getText().trim();
			for (int i = 0; i < count; i++) {
				CompanyBusinessstruc cbs = (CompanyBusinessstruc) existing
						.remove(names[i]);
				boolean isNew = cbs == null;
				if (isNew) {
					cbs = new CompanyBusinessstruc();
					// GregorianCalendar months start at 0, so 11 is December and each new line is
					// dated 31 December of the shown year, which year() in the queries reads back.
					cbs.setCbAnnual(new GregorianCalendar(Integer
							.parseInt(shownYear), 11, 31).getTime());
					cbs.setCbReportTypes(type);
					// The company code is copied only when a line is created; updates leave it as
					// stored.
					cbs.setCbCompSerialNo(cbi.getCompSerialNo());
					cbs.setCbPrimaryBusinessName(names[i]);
					cbs.setCompanyBaseInfo(cbi);
				}
				cbs.setCbCurrencyUnit(unit);
				cbs.setCbMainOperatingIncome(incomes[i]);
				cbs.setCbMainOperationalCosts(costs[i]);
				cbs.setCbMainOperatingIncomeRatio(derived[i][0]);
				cbs.setCbMainOperationalCostRatio(derived[i][1]);
				cbs.setCbMainBusinessProfit(derived[i][2]);
				cbs.setCbMainBusinessProfitRatio(derived[i][3]);
				if (isNew) {
					oo.insert(cbs);
				} else {
					oo.updates(cbs);
				}
			}
			// 表格中已删除的行
			for (Iterator it = existing.values().iterator(); it.hasNext();) {
				HibernateUtil.remove(CompanyBusinessstruc.class, Long
						.valueOf(((CompanyBusinessstruc) it.next()).getId()));
			}
			AppContext.getInstance().popUpMessage(panel,
					Properties.getValue("companyData.tip"),
					Properties.getValue("cbs.saved"),
					JOptionPane.INFORMATION_MESSAGE);
			// Reloads so a newly saved year appears in the combo and the table shows what was
			// stored.
			loadYears(shownYear);
		}
	}

	/**
	 * 主营业务表格：名称、收入、成本可编辑，其余各列随之重新计算
	 */
	private static class BussTableModel extends DefaultTableModel implements
			TableModelListener {
		/**
		 * Guards against recursion, since the setValueAt calls in tableChanged fire tableChanged
		 * on this same listener.
		 */
		private boolean calculating;

		BussTableModel() {
			super(new Object[] { Properties.getValue("cbs.col.name"),
					Properties.getValue("cbs.col.income"),
					Properties.getValue("cbs.col.incomeRatio"),
					Properties.getValue("cbs.col.cost"),
					Properties.getValue("cbs.col.costRatio"),
					Properties.getValue("cbs.col.profit"),
					Properties.getValue("cbs.col.profitRatio") }, 0);
			addTableModelListener(this);
		}

		public boolean isCellEditable(int row, int column) {
			return column == NAME || column == INCOME || column == COST;
		}

		public void tableChanged(TableModelEvent e) {
			// Name edits do not change any number; row inserts and deletes report all columns
			// rather than NAME, so they still recompute.
			if (calculating || e.getColumn() == NAME) {
				return;
			}
			calculating = true;
			int count = getRowCount();
			BigDecimal[] incomes = new BigDecimal[count];
			BigDecimal[] costs = new BigDecimal[count];
			for (int i = 0; i < count; i++) {
				incomes[i] = amount(cell(this, i, INCOME));
				costs[i] = amount(cell(this, i, COST));
			}
			BigDecimal[][] derived = derive(incomes, costs);
			for (int i = 0; i < count; i++) {
				// A row whose income or cost is not a number gets blank derived cells and is left
				// out of the totals.
				boolean valid = derived[i][0] != null;
				setValueAt(valid ? percent(derived[i][0]) : null, i,
						INCOME_RATIO);
				setValueAt(valid ? percent(derived[i][1]) : null, i, COST_RATIO);
				setValueAt(valid ? plain(derived[i][2]) : null, i, PROFIT);
				setValueAt(valid ? percent(derived[i][3]) : null, i,
						PROFIT_RATIO);
			}
			calculating = false;
		}
	}

	/**
	 * 计算各行的收入占比、成本占比、利润（收入－成本）、利润占比，同 BaseInfoSheet：
	 * 合计为0时占比为1，利润占比不大于0时为0；金额不是数字的行不参与计算，结果为 null
	 */
	private static BigDecimal[][] derive(BigDecimal[] incomes,
			BigDecimal[] costs) {
		// Example: incomes 100 and 300 with costs 60 and 200 give totals 400, 260 and a profit
		// total of 140; the first row gets 0.250000, 0.230769, profit 40 and 0.285714.
		BigDecimal incomeTotal = BigDecimal.ZERO;
		BigDecimal costTotal = BigDecimal.ZERO;
		BigDecimal profitTotal = BigDecimal.ZERO;
		for (int i = 0; i < incomes.length; i++) {
			if (incomes[i] != null && costs[i] != null) {
				incomeTotal = incomeTotal.add(incomes[i]);
				costTotal = costTotal.add(costs[i]);
				profitTotal = profitTotal.add(incomes[i].subtract(costs[i]));
			}
		}
		BigDecimal[][] derived = new BigDecimal[incomes.length][4];
		for (int i = 0; i < incomes.length; i++) {
			if (incomes[i] != null && costs[i] != null) {
				BigDecimal profit = incomes[i].subtract(costs[i]);
				derived[i][0] = ratio(incomes[i], incomeTotal);
				derived[i][1] = ratio(costs[i], costTotal);
				derived[i][2] = profit;
				derived[i][3] = ratio(profit, profitTotal);
				// A non-positive profit share becomes 0, e.g. a line with profit -20 when the
				// profit total is 140 gives -0.142857, stored as 0.
				if (derived[i][3].signum() <= 0) {
					derived[i][3] = BigDecimal.ZERO;
				}
			}
		}
		return derived;
	}

	private static BigDecimal ratio(BigDecimal part, BigDecimal total) {
		// When the total is zero every row's ratio is 1, e.g. all incomes 0 show 100.00% on each
		// line; otherwise the ratio has six decimals, rounded half up.
		return total.signum() == 0 ? BigDecimal.ONE : part.divide(total, 6,
				RoundingMode.HALF_UP);
	}

	private static String percent(BigDecimal ratio) {
		// Example: 0.285714 times 100 is 28.5714, shown as "28.57%".
		return ratio.multiply(new BigDecimal(100)).setScale(2,
				RoundingMode.HALF_UP)
				+ "%";
	}

	private static String plain(BigDecimal value) {
		// stripTrailingZeros drops the scale, so 1.50 shows as 1.5, and toPlainString turns
		// 100.00, which strips to 1E+2, into "100".
		return value == null ? "" : value.stripTrailingZeros().toPlainString();
	}

	// 金额：不是数字时返回 null
	private static BigDecimal amount(String text) {
		try {
			// Accepts BigDecimal syntax such as "1.5", "-3" or "1e3"; empty text and thousands
			// separators throw and give null.
			return new BigDecimal(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String cell(DefaultTableModel model, int row, int column) {
		Object value = model.getValueAt(row, column);
		// A null cell reads as an empty string; other values are trimmed.
		return value == null ? "" : value.toString().trim();
	}

	private static void stopEditing(JTable table) {
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
	}

	// 公司某报表类型已有主营业务的年份
	private TreeSet years(String companyId, String type) {
		// Reverse order puts the newest year first, which loadYears relies on when it selects
		// index 0 as the latest year.
		TreeSet years = new TreeSet(Collections.reverseOrder());
		years.addAll(oo.HQLQuery(
				"select distinct year(cbs.cbAnnual) from com.alveno.frm.dao.model.CompanyBusinessstruc cbs"
						+ " where cbs.companyBaseInfo.id = :id and cbs.cbReportTypes = :type")
				.setLong("id", Long.parseLong(companyId)).setString("type", type)
				.list());
		return years;
	}

	/**
	 * Ordered by id, so table rows appear in the order the lines were inserted.
	 */
	private List lines(String companyId, String type, String year) {
		return oo.HQLQuery(
				"from com.alveno.frm.dao.model.CompanyBusinessstruc cbs where cbs.companyBaseInfo.id = :id"
						+ " and cbs.cbReportTypes = :type and year(cbs.cbAnnual) = :year order by cbs.id")
				.setLong("id", Long.parseLong(companyId)).setString("type", type)
				.setInteger("year", Integer.parseInt(year)).list();
	}

	private CompanyBaseInfo findCompany(String companyId) {
		List list = oo.HQLQuery(
				"from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(companyId)).list();
		return list.isEmpty() ? null : (CompanyBaseInfo) list.get(0);
	}

	private static void warn(Component parent, String key) {
		AppContext.getInstance().popUpMessage(parent,
				Properties.getValue("icon.warning"), Properties.getValue(key),
				JOptionPane.WARNING_MESSAGE);
	}
}
