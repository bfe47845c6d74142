/*
 * Builds the main-business-structure screen in three bands. The top band is a filter row with a
 * company label, report-type and year combo boxes and a currency unit field. The center holds a
 * single-selection table, and the bottom holds the add-row, remove-row and save buttons. No
 * listener or table model is set here; everything is exposed through getters so other code can
 * fill the table, read the selections and attach the button actions.
 */
package com.alveno.frm.gui;

import com.alveno.frm.util.Properties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * <strong>Title : </strong>主营业务结构<br>
 * 公司主营业务结构画面<code>CompanyBussStruct</code><br>
 * 按报表类型、年份显示主营业务，可增加、修改、删除行并保存；动作由 CompanyBussStructFlow 设置
 */
public class CompanyBussStruct extends JPanel {

	private JPanel topPanel;
	private JLabel companyLabel;
	private JComboBox reportTypeComboBox;
	private JComboBox yearComboBox;
	private JTextField currencyUnitField;
	private JScrollPane tableScrollPane;
	private JTable bussTable;
	private JPanel bottomPanel;
	private JButton addRowButton;
	private JButton removeRowButton;
	private JButton saveButton;

	/**
	 * 构造函数，初始化界面组件
	 */
	public CompanyBussStruct() {
		initComponents();
	}

	/**
	 * 初始化界面组件：上方为公司、报表类型、年份、币别，中间为主营业务表，下方为按钮
	 */
	private void initComponents() {
		topPanel = new JPanel();
		companyLabel = new JLabel();
		// The box holds exactly two display strings, so its selected index, 0 or 1, is how callers
		// tell the report type apart.
		reportTypeComboBox = new JComboBox(new String[] {
				Properties.getValue("reportType.0"),
				Properties.getValue("reportType.1") });
		yearComboBox = new JComboBox();
		currencyUnitField = new JTextField(8);
		tableScrollPane = new JScrollPane();
		bussTable = new JTable();
		bottomPanel = new JPanel();
		addRowButton = new JButton();
		removeRowButton = new JButton();
		saveButton = new JButton();

		setLayout(new BorderLayout());

		topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		topPanel.add(companyLabel);
		JLabel reportTypeLabel = new JLabel(Properties.getValue("cbs.reportType"));
		// The 30-pixel empty left border separates the report-type group from the company label in
		// the flow layout.
		reportTypeLabel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 0));
		topPanel.add(reportTypeLabel);
		// Fixed preferred sizes keep both combo boxes from resizing as their item lists change.
		reportTypeComboBox.setPreferredSize(new Dimension(100, 20));
		topPanel.add(reportTypeComboBox);
		topPanel.add(new JLabel(Properties.getValue("cbs.year")));
		// 年份可选择已有年份，也可直接输入新年份
		yearComboBox.setEditable(true);
		yearComboBox.setToolTipText(Properties.getValue("cbs.yearTip"));
		yearComboBox.setPreferredSize(new Dimension(80, 20));
		topPanel.add(yearComboBox);
		topPanel.add(new JLabel(Properties.getValue("cbs.currencyUnit")));
		topPanel.add(currencyUnitField);
		add(topPanel, BorderLayout.NORTH);

		// At most one row can be selected, so a remove action has a single selected row to work
		// on.
		bussTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Column reordering is disabled so view column indices always equal model column indices.
		bussTable.getTableHeader().setReorderingAllowed(false);
		tableScrollPane.setViewportView(bussTable);
		add(tableScrollPane, BorderLayout.CENTER);

		bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		addRowButton.setText(Properties.getValue("cbs.addRow"));
		bottomPanel.add(addRowButton);
		removeRowButton.setText(Properties.getValue("cbs.removeRow"));
		bottomPanel.add(removeRowButton);
		saveButton.setText(Properties.getValue("cbs.save"));
		bottomPanel.add(saveButton);
		add(bottomPanel, BorderLayout.SOUTH);
	}

	/**
	 * @return the companyLabel
	 */
	public JLabel getCompanyLabel() {
		return companyLabel;
	}

	/**
	 * @return the reportTypeComboBox（下标 0 母公司，1 合并）
	 */
	public JComboBox getReportTypeComboBox() {
		return reportTypeComboBox;
	}

	/**
	 * @return the yearComboBox
	 */
	public JComboBox getYearComboBox() {
		return yearComboBox;
	}

	/**
	 * @return the currencyUnitField
	 */
	public JTextField getCurrencyUnitField() {
		return currencyUnitField;
	}

	/**
	 * @return the bussTable
	 */
	public JTable getBussTable() {
		return bussTable;
	}

	/**
	 * @return the addRowButton
	 */
	public JButton getAddRowButton() {
		return addRowButton;
	}

	/**
	 * @return the removeRowButton
	 */
	public JButton getRemoveRowButton() {
		return removeRowButton;
	}

	/**
	 * @return the saveButton
	 */
	public JButton getSaveButton() {
		return saveButton;
	}

}
