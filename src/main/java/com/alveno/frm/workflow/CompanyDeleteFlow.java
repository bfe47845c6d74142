/*
 * Drives the company deletion screen. For one company it lists, for each of three report sections,
 * the years that hold data of the chosen report type, and on delete it removes either the checked
 * years or the whole company. initDeletePanel must run first: it detaches any DeleteAction left
 * from an earlier run, then binds one new DeleteAction to the company id on the three type combos
 * and the delete and cancel buttons. The section index 0 to 2 is shared by SECTIONS,
 * SECTION_CLASSES and the combo, yearList and checkBox lookups, so all of them must keep the same
 * order.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.HibernateUtil;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.CompanyBusinessstruc;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.gui.DeletingCompany;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 删除公司数据流程：按报表类型与年份删除年度报表(01)、现金流量表(02)、主营业务结构(03)，
 * 或删除公司及其全部数据
 */
public class CompanyDeleteFlow {

	/** 01 年度报表、02 现金流量表、03 主营业务结构：实体名、年份属性、报表类型属性 */
	private static final String[][] SECTIONS = {
			{ "YearReport", "yrAnnual", "yrReportTypes" },
			{ "CashFlowdata", "cfAnnual", "cfReportTypes" },
			{ "CompanyBusinessstruc", "cbAnnual", "cbReportTypes" } };

	/**
	 * Entity classes in the same order as SECTIONS; deleteYear indexes both with one section
	 * number, so a row added to one array needs its match in the other.
	 */
	private static final Class[] SECTION_CLASSES = { YearReport.class,
			CashFlowdata.class, CompanyBusinessstruc.class };

	/**
	 * Query helper shared by initDeletePanel, years and deleteYear.
	 */
	private ObjectOperation oo = new ObjectOperation();

	/**
	 * 初始化删除画面：公司名称、各部分的报表类型与年份，并设置删除、取消按钮
	 */
	public void initDeletePanel(JPanel mainPanel,
			DeletingCompany deletingCompany, String companyId) {
		// Long.parseLong throws NumberFormatException for a non-numeric id before any query runs.
		List list = oo.HQLQuery(
				"from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(companyId)).list();
		// A company that no longer exists leaves the screen as it was and only shows the warning.
		if (list.isEmpty()) {
			warn(mainPanel, "cbi.notice");
			return;
		}
		CompanyBaseInfo cbi = (CompanyBaseInfo) list.get(0);
		JPanel top = deletingCompany.getTopPanel();
		top.removeAll();
		top.add(new JLabel(Properties.getValue("companyDeleteFlow.company")
				+ cbi.getCompNameCn() + "（" + cbi.getCompSerialNo() + "）"));
		top.revalidate();

		// 同一画面会被反复使用：先去掉以前设置的动作
		Component[] sources = sources(deletingCompany);
		// Only DeleteAction listeners are detached. Without this, a second call would leave two
		// actions, each running delete or refresh with its own company id. Any other listeners
		// stay attached.
		for (int i = 0; i < sources.length; i++) {
			removeDeleteActions(sources[i]);
		}
		DeleteAction action = new DeleteAction(mainPanel, deletingCompany,
				companyId);
		// setSelectedIndex fires the combo's action event, but DeleteAction is attached only in
		// the last loop, so these selections trigger no refresh. The selected index doubles as the
		// report type string: with no type "0" years but 2020 under type "1", index 1 is chosen.
		for (int i = 0; i < SECTIONS.length; i++) {
			JComboBox combo = combo(deletingCompany, i);
			combo.setModel(new DefaultComboBoxModel(new String[] {
					Properties.getValue("reportType.0"),
					Properties.getValue("reportType.1") }));
			// 母公司没有数据而合并有数据时显示合并
			combo.setSelectedIndex(years(i, companyId, "0").isEmpty()
					&& !years(i, companyId, "1").isEmpty() ? 1 : 0);
		}
		// Each year list is filled here by hand because the listener is not attached yet.
		for (int i = 0; i < SECTIONS.length; i++) {
			action.refresh(i);
		}
		// Drops checkbox ticks and year selections left from a previous company.
		action.clearChoices();
		for (int i = 0; i < sources.length; i++) {
			if (sources[i] instanceof JComboBox) {
				((JComboBox) sources[i]).addActionListener(action);
			} else {
				((AbstractButton) sources[i]).addActionListener(action);
			}
		}
	}

	/**
	 * Order is the three section combos, then the delete and cancel buttons; initDeletePanel casts
	 * every entry that is not a combo to AbstractButton.
	 */
	private static Component[] sources(DeletingCompany dc) {
		return new Component[] { dc.getDelete01ComboBox(),
				dc.getDelete02ComboBox(), dc.getDelete03ComboBox(),
				dc.getDeleteButton(), dc.getCancelButton() };
	}

	/**
	 * Works on the array returned by getActionListeners, so removing listeners inside the loop
	 * does not skip any entry.
	 */
	private static void removeDeleteActions(Component source) {
		ActionListener[] listeners = source instanceof JComboBox ? ((JComboBox) source)
				.getActionListeners()
				: ((AbstractButton) source).getActionListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof DeleteAction) {
				if (source instanceof JComboBox) {
					((JComboBox) source).removeActionListener(listeners[i]);
				} else {
					((AbstractButton) source).removeActionListener(listeners[i]);
				}
			}
		}
	}

	/**
	 * Any section other than 0 or 1 maps to the third section's widgets; yearList and checkBox
	 * follow the same rule.
	 */
	private static JComboBox combo(DeletingCompany dc, int section) {
		return section == 0 ? dc.getDelete01ComboBox()
				: section == 1 ? dc.getDelete02ComboBox() : dc
						.getDelete03ComboBox();
	}

	private static JList yearList(DeletingCompany dc, int section) {
		return section == 0 ? dc.getDelete01List()
				: section == 1 ? dc.getDelete02List() : dc.getDelete03List();
	}

	private static JCheckBox checkBox(DeletingCompany dc, int section) {
		return section == 0 ? dc.getDelete01CheckBox()
				: section == 1 ? dc.getDelete02CheckBox() : dc
						.getDelete03CheckBox();
	}

	/**
	 * 删除画面的动作：切换报表类型时刷新年份，删除、取消
	 */
	private class DeleteAction implements ActionListener {
		/**
		 * The panel emptied after a full delete, the screen whose widgets are read, and the
		 * company whose data is deleted, all fixed at construction.
		 */
		private JPanel mainPanel;
		private DeletingCompany dc;
		private String companyId;

		DeleteAction(JPanel mainPanel, DeletingCompany dc, String companyId) {
			this.mainPanel = mainPanel;
			this.dc = dc;
			this.companyId = companyId;
		}

		/**
		 * Dispatches by event source; a combo change reloads only that section's year list.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == dc.getDeleteButton()) {
				delete();
			} else if (e.getSource() == dc.getCancelButton()) {
				clearChoices();
			} else {
				for (int i = 0; i < SECTIONS.length; i++) {
					if (e.getSource() == combo(dc, i)) {
						refresh(i);
					}
				}
			}
		}

		// 按该部分选中的报表类型刷新年份一览
		void refresh(int section) {
			// setListData installs a new list model, which also drops any year selection in that
			// section.
			yearList(dc, section).setListData(
					years(section, companyId, reportType(section)).toArray());
		}

		// 清除勾选与选中的年份
		void clearChoices() {
			// doClick both unticks the delete-all box and fires its listeners, which
			// setSelected(false) would not do.
			if (dc.getDeleteAllCheckBox().isSelected()) {
				// 经由点击使各部分恢复可用
				dc.getDeleteAllCheckBox().doClick();
			}
			for (int i = 0; i < SECTIONS.length; i++) {
				checkBox(dc, i).setSelected(false);
				yearList(dc, i).clearSelection();
			}
		}

		/**
		 * The combo index is the stored report type value, so index 1 becomes "1".
		 */
		private String reportType(int section) {
			return String.valueOf(combo(dc, section).getSelectedIndex());
		}

		/**
		 * 确认后删除勾选的数据；什么都没有选时提示
		 */
		private void delete() {
			// With delete-all ticked, the per-section checks below are skipped entirely.
			boolean all = dc.getDeleteAllCheckBox().isSelected();
			if (!all) {
				boolean any = false;
				for (int i = 0; i < SECTIONS.length; i++) {
					if (checkBox(dc, i).isSelected()) {
						// A ticked section with no year selected aborts before anything is
						// deleted, even if other sections are complete.
						if (yearList(dc, i).getSelectedIndices().length == 0) {
							warn(dc, "companyDeleteFlow.nothing");
							return;
						}
						any = true;
					}
				}
				if (!any) {
					warn(dc, "companyDeleteFlow.nothing");
					return;
				}
			}
			// Only an explicit YES continues; NO or closing the dialog returns without deleting.
			int answer = JOptionPane.showConfirmDialog(dc, Properties
					.getValue(all ? "companyDeleteFlow.confirmAll"
							: "companyDeleteFlow.confirm"), Properties
					.getValue("companyDeleteFlow.confirmTitle"),
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (answer != JOptionPane.YES_OPTION) {
				return;
			}
			if (all) {
				// 公司的年度报表、现金流量表、主营业务结构随公司一起删除（映射中的级联删除）
				HibernateUtil.remove(CompanyBaseInfo.class, Long
						.valueOf(companyId));
				// Clears the current-company id in AppContext when it names the company just
				// removed.
				if (companyId.equals(AppContext.getInstance().getCompanyid())) {
					AppContext.getInstance().setCompanyid(null);
				}
				clearChoices();
				// The main panel is emptied rather than rebuilt, since the company it was built
				// for no longer exists.
				mainPanel.removeAll();
				mainPanel.revalidate();
				mainPanel.repaint();
			} else {
				for (int i = 0; i < SECTIONS.length; i++) {
					if (checkBox(dc, i).isSelected()) {
						// The selected years are copied before any deletion, and refresh(i) runs
						// only after the loop because it replaces the list and its selection.
						Object[] years = yearList(dc, i).getSelectedValuesList()
								.toArray();
						for (int j = 0; j < years.length; j++) {
							// reportType(i) matches the type the list was loaded with, because
							// every combo change reloads that list.
							deleteYear(i, companyId, reportType(i),
									years[j].toString());
						}
						refresh(i);
					}
				}
				clearChoices();
			}
			// The done message follows both kinds of deletion, once per confirmed delete.
			AppContext.getInstance().popUpMessage(mainPanel,
					Properties.getValue("companyData.tip"),
					Properties.getValue("companyDeleteFlow.done"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	// 公司某部分某报表类型已有数据的年份（新的年份在前）
	private TreeSet years(int section, String companyId, String type) {
		// The reverse-ordered set drops duplicate years and puts the newest first: query results
		// 2019, 2021, 2020 come out as 2021, 2020, 2019.
		TreeSet years = new TreeSet(Collections.reverseOrder());
		years.addAll(oo.HQLQuery(
				"select distinct year(x." + SECTIONS[section][1]
						+ ") from com.alveno.frm.dao.model."
						+ SECTIONS[section][0] + " x"
						+ " where x.companyBaseInfo.id = :id and x."
						+ SECTIONS[section][2] + " = :type").setLong("id",
				Long.parseLong(companyId)).setString("type", type).list());
		return years;
	}

	// 删除公司某部分某报表类型某年的数据；年度报表的资产、负债及股东权益、利润随之删除
	private void deleteYear(int section, String companyId, String type,
			String year) {
		// Ids are collected first, and each row is then removed separately through
		// HibernateUtil.remove rather than by a bulk HQL delete.
		List ids = oo.HQLQuery(
				"select x.id from com.alveno.frm.dao.model." + SECTIONS[section][0]
						+ " x where x.companyBaseInfo.id = :id and x."
						+ SECTIONS[section][2] + " = :type and year(x."
						+ SECTIONS[section][1] + ") = :year").setLong("id",
				Long.parseLong(companyId)).setString("type", type).setInteger(
				"year", Integer.parseInt(year)).list();
		for (Iterator it = ids.iterator(); it.hasNext();) {
			HibernateUtil.remove(SECTION_CLASSES[section], (Long) it.next());
		}
	}

	/**
	 * Callers pass a property key, which is looked up here; CompanyYearReportFlow's warn takes
	 * resolved text instead.
	 */
	private static void warn(Component parent, String key) {
		AppContext.getInstance().popUpMessage(parent,
				Properties.getValue("icon.warning"), Properties.getValue(key),
				JOptionPane.WARNING_MESSAGE);
	}
}
