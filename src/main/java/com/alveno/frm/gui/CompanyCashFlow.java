/*
 * Shows one company's cash flow statement as an editable grid with one column per year, beside a
 * fixed, non-editable row header. The row header lists the currency unit and every cash flow item.
 * Changing the report type reloads the table through CompanyCashFlowFlow, but only once companyId
 * has been set; the add-year and save buttons also delegate to the same flow, which reads this
 * panel through its getters. Row 0 of both tables is the currency unit and row i+1 is
 * ReportItems.CASH_FLOW[i], so the two tables must keep the same row count and order.
 */
package com.alveno.frm.gui;

import com.alveno.frm.util.Properties;
import com.alveno.frm.util.ReportItems;
import com.alveno.frm.workflow.CompanyCashFlowFlow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * 现金流量表画面：每个年份一列（按年份排列，列名为年份），
 * 第0行为币别，第1～31行为现金流量表各项目（导入文件的顺序）；
 * 行标题显示项目名称。Excel 导出经由 AppContext.getCashflow() 读取该表格
 */
public class CompanyCashFlow extends JPanel {

	/**
	 * Items come from ReportItems.reportTypeNames(), and getReportType maps the selected index to
	 * a code.
	 */
	private JComboBox typeComboBox; // 报表类型
	private JTextField yearTextField; // 新增的年份
	private JButton addYearButton;
	private JButton saveButton;
	private JTable cashFlowTable;
	/**
	 * Null until set from outside; while it is null, switching the report type loads nothing.
	 */
	private String companyId; // 当前显示的公司ID

	private CompanyCashFlowFlow flow = new CompanyCashFlowFlow();

	public CompanyCashFlow() {
		initComponents();
	}

	private void initComponents() {
		setLayout(new BorderLayout());
		JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topPanel.add(new JLabel(Properties.getValue("main.populMenu.companyCashFlow")));
		topPanel.add(new JLabel(Properties.getValue("companyDeleteFlow.yearReportLabel")));
		typeComboBox = new JComboBox(ReportItems.reportTypeNames());
		topPanel.add(typeComboBox);
		topPanel.add(new JLabel(Properties.getValue("companyDeleteFlow.yearLabel")));
		yearTextField = new JTextField(5);
		topPanel.add(yearTextField);
		addYearButton = new JButton(Properties.getValue("report.newYear"));
		topPanel.add(addYearButton);
		saveButton = new JButton(Properties.getValue("report.save"));
		topPanel.add(saveButton);
		add(topPanel, BorderLayout.NORTH);

		// 数据表格：列为年份，读入公司数据前没有列
		cashFlowTable = new JTable(new DefaultTableModel(ReportItems.CASH_FLOW.length + 1, 0));
		// AUTO_RESIZE_OFF keeps each year column at its own width and lets the scroll pane scroll
		// horizontally when there are many years.
		cashFlowTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		cashFlowTable.getTableHeader().setReorderingAllowed(false);
		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		// Registered for Object.class, which is the class DefaultTableModel reports for every
		// column, so it covers every year column.
		cashFlowTable.setDefaultRenderer(Object.class, rightRenderer); // 金额靠右

		// 行标题：币别及各项目名称
		Object[][] captions = new Object[ReportItems.CASH_FLOW.length + 1][1];
		// Row 0 is reserved for the currency unit, which is why both tables have CASH_FLOW.length
		// + 1 rows and item i sits at row i + 1.
		captions[0][0] = Properties.getValue("report.currencyUnit");
		for (int i = 0; i < ReportItems.CASH_FLOW.length; i++) {
			captions[i + 1][0] = ReportItems.label(ReportItems.CASH_FLOW[i]);
		}
		JTable rowHeader = new JTable(new DefaultTableModel(captions,
				new Object[] { Properties.getValue("report.item") }) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		// The row header is a separate table, so it copies the data table's row height to keep
		// each caption level with its row.
		rowHeader.setRowHeight(cashFlowTable.getRowHeight());
		rowHeader.setFocusable(false);
		rowHeader.setPreferredScrollableViewportSize(new Dimension(340, 0));
		JScrollPane scrollPane = new JScrollPane(cashFlowTable);
		// As the row header view it scrolls vertically with the data but stays in place during
		// horizontal scrolling.
		scrollPane.setRowHeaderView(rowHeader);
		// The header of the caption table fills the top-left corner, so the caption column gets a
		// title above it.
		scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, rowHeader.getTableHeader());
		add(scrollPane, BorderLayout.CENTER);

		// 切换报表类型时重新读入
		typeComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED is handled because a selection change also fires DESELECTED for
				// the old item; without the check, one change would load the table twice.
				if (e.getStateChange() == ItemEvent.SELECTED && companyId != null) {
					flow.loadTable(CompanyCashFlow.this);
				}
			}
		});
		addYearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flow.addYear(CompanyCashFlow.this);
			}
		});
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flow.save(CompanyCashFlow.this);
			}
		});
	}

	// 选中的报表类型（"1" 合并，"0" 母公司）
	public String getReportType() {
		// The selected index picks the code at the same position in REPORT_TYPES, so
		// reportTypeNames() and REPORT_TYPES must stay in the same order.
		return ReportItems.REPORT_TYPES[typeComboBox.getSelectedIndex()];
	}

	public JComboBox getTypeComboBox() {
		return typeComboBox;
	}

	public JTextField getYearTextField() {
		return yearTextField;
	}

	public JButton getAddYearButton() {
		return addYearButton;
	}

	public JButton getSaveButton() {
		return saveButton;
	}

	public JTable getCashFlowTable() {
		return cashFlowTable;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
}
