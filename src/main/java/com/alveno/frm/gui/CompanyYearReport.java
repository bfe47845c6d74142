/*
 * Shows one year of a company's report for the chosen report type, split into three tabbed tables
 * built from ReportItems.YEAR_REPORT_PARTS. Each table has a read-only item column and an editable
 * amount column. Changing the report type asks CompanyYearReportFlow to reload the year list, and
 * changing the year asks it to show that year's report. Add-year and save also go through the
 * flow, which reads and fills this panel through its getters, and row i of part table p
 * corresponds to YEAR_REPORT_PARTS[p][i].
 */
package com.alveno.frm.gui;

import com.alveno.frm.util.Properties;
import com.alveno.frm.util.ReportItems;
import com.alveno.frm.workflow.CompanyYearReportFlow;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * 年度报表画面：按年份、报表类型显示一年的报表，
 * 资产、负债及股东权益、利润三部分各为一页（项目、金额两列的表格）
 */
public class CompanyYearReport extends JPanel {

	private JComboBox typeComboBox; // 报表类型
	/**
	 * Its action listener fires on programmatic selection changes too, so each time the flow sets
	 * or refills the years, showReport runs again.
	 */
	private JComboBox yearComboBox; // 该公司已有的年份及新增的年份
	private JTextField yearTextField; // 新增的年份
	private JButton addYearButton;
	private JTextField unitTextField; // 币别
	private JButton saveButton;
	private JTable[] partTables; // 三部分的表格，与 ReportItems.YEAR_REPORT_PARTS 顺序相同
	private String companyId; // 当前显示的公司ID

	private CompanyYearReportFlow flow = new CompanyYearReportFlow();

	public CompanyYearReport() {
		initComponents();
	}

	private void initComponents() {
		setLayout(new BorderLayout());
		JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topPanel.add(new JLabel(Properties.getValue("main.populMenu.companyYearReport")));
		topPanel.add(new JLabel(Properties.getValue("companyDeleteFlow.yearReportLabel")));
		typeComboBox = new JComboBox(ReportItems.reportTypeNames());
		topPanel.add(typeComboBox);
		topPanel.add(new JLabel(Properties.getValue("companyDeleteFlow.yearLabel")));
		yearComboBox = new JComboBox();
		topPanel.add(yearComboBox);
		yearTextField = new JTextField(5);
		topPanel.add(yearTextField);
		addYearButton = new JButton(Properties.getValue("report.newYear"));
		topPanel.add(addYearButton);
		topPanel.add(new JLabel(Properties.getValue("report.currencyUnit")));
		unitTextField = new JTextField(6);
		topPanel.add(unitTextField);
		saveButton = new JButton(Properties.getValue("report.save"));
		topPanel.add(saveButton);
		add(topPanel, BorderLayout.NORTH);

		// 三部分各一页：第0列项目名称，第1列金额（可输入）
		JTabbedPane tabbedPane = new JTabbedPane();
		// The array length follows YEAR_REPORT_PARTS, so each extra part there adds a table and a
		// tab here, titled by the key report.part. followed by its index.
		partTables = new JTable[ReportItems.YEAR_REPORT_PARTS.length];
		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		for (int p = 0; p < partTables.length; p++) {
			String[] items = ReportItems.YEAR_REPORT_PARTS[p];
			Object[][] rows = new Object[items.length][];
			for (int i = 0; i < items.length; i++) {
				// Amounts start as empty strings, so a year that has not been loaded shows blank
				// cells rather than zero.
				rows[i] = new Object[] { ReportItems.label(items[i]), "" };
			}
			partTables[p] = new JTable(new DefaultTableModel(rows, new Object[] {
					Properties.getValue("report.item"), Properties.getValue("report.amount") }) {
				public boolean isCellEditable(int row, int column) {
					// Only the amount column accepts edits; the item names in column 0 stay fixed.
					return column == 1;
				}
			});
			partTables[p].getTableHeader().setReorderingAllowed(false);
			// The renderer is set on column 1 only, so item names keep the default left alignment.
			partTables[p].getColumnModel().getColumn(1).setCellRenderer(rightRenderer); // 金额靠右
			tabbedPane.addTab(Properties.getValue("report.part." + p), new JScrollPane(partTables[p]));
		}
		add(tabbedPane, BorderLayout.CENTER);

		// 切换报表类型时重新读入年份，切换年份时显示该年的报表
		typeComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Unlike the cash flow screen, this listener does not check companyId, so the flow
				// is called on every type change, including before a company is set.
				flow.loadYears(CompanyYearReport.this);
			}
		});
		yearComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flow.showReport(CompanyYearReport.this);
			}
		});
		addYearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flow.addYear(CompanyYearReport.this);
			}
		});
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flow.save(CompanyYearReport.this);
			}
		});
	}

	// 选中的报表类型（"1" 合并，"0" 母公司）
	public String getReportType() {
		// The selected index picks the code at the same position in REPORT_TYPES, so the names and
		// codes in ReportItems must stay in the same order.
		return ReportItems.REPORT_TYPES[typeComboBox.getSelectedIndex()];
	}

	public JComboBox getTypeComboBox() {
		return typeComboBox;
	}

	public JComboBox getYearComboBox() {
		return yearComboBox;
	}

	public JTextField getYearTextField() {
		return yearTextField;
	}

	public JButton getAddYearButton() {
		return addYearButton;
	}

	public JTextField getUnitTextField() {
		return unitTextField;
	}

	public JButton getSaveButton() {
		return saveButton;
	}

	// 第 part 部分的表格（0 资产，1 负债及股东权益，2 利润）
	public JTable getPartTable(int part) {
		// A part outside 0 to YEAR_REPORT_PARTS.length - 1 throws ArrayIndexOutOfBoundsException.
		return partTables[part];
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
}
