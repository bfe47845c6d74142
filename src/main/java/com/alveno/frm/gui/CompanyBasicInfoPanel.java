/*
 * Lays out the company basic-information form as a four-column GridBagLayout grid of label and
 * field pairs inside a titled border. A full-width business-description area sits at row 9, and
 * the add and save buttons sit at the bottom right. The class attaches no listeners itself; the
 * buttons and every input are exposed through getters so outside code can fill them, read them and
 * attach actions. The industry combo box shows IndustryType items by their industry name while
 * keeping the object itself as the item.
 */
package com.alveno.frm.gui;

import com.alveno.frm.dao.model.IndustryType;
import com.alveno.frm.util.Properties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <strong>Title : </strong>公司基本信息<br>
 * 公司基本信息的录入、修改画面<code>CompanyBasicInfoPanel</code><br>
 * 新增按钮与保存按钮的动作由 CompanyBasicInfoFlow 设置
 */
public class CompanyBasicInfoPanel extends JPanel {

	/**
	 * Holds every label and input; addField and the description row both add into it, so it must
	 * be created and given its GridBagLayout before the first addField call.
	 */
	private JPanel fieldPanel;
	private JPanel bottomPanel;
	private JTextField compSerialNoField;
	private JTextField compNameCnField;
	private JTextField compNameEnField;
	private JTextField compAddressField;
	private JTextField registerAddressField;
	private JTextField compZipField;
	private JTextField compTelField;
	private JTextField compFaxField;
	private JTextField compWebsiteField;
	private JTextField compEmailField;
	private JTextField compBuildDateField;
	private JTextField entTypeField;
	private JTextField compBossField;
	private JTextField compTypeField;
	private JTextField compBussAreaField;
	/**
	 * Raw JComboBox whose items are added elsewhere; the renderer set below copes with
	 * IndustryType items and any other value.
	 */
	private JComboBox industryComboBox;
	private JTextField companyTypeField;
	private JTextArea compCommonArea;
	private JButton addcompButton;
	private JButton saveButton;

	/**
	 * 构造函数，初始化界面组件
	 */
	public CompanyBasicInfoPanel() {
		initComponents();
	}

	/**
	 * 初始化界面组件：左右两列的标签与输入项，下方为新增、保存按钮
	 */
	private void initComponents() {
		fieldPanel = new JPanel();
		bottomPanel = new JPanel();
		// The 20-column width only sets the preferred width; the HORIZONTAL fill in addField still
		// stretches each field with the panel.
		compSerialNoField = new JTextField(20);
		compNameCnField = new JTextField(20);
		compNameEnField = new JTextField(20);
		compAddressField = new JTextField(20);
		registerAddressField = new JTextField(20);
		compZipField = new JTextField(20);
		compTelField = new JTextField(20);
		compFaxField = new JTextField(20);
		compWebsiteField = new JTextField(20);
		compEmailField = new JTextField(20);
		compBuildDateField = new JTextField(20);
		entTypeField = new JTextField(20);
		compBossField = new JTextField(20);
		compTypeField = new JTextField(20);
		compBussAreaField = new JTextField(20);
		industryComboBox = new JComboBox();
		companyTypeField = new JTextField(20);
		// Four rows by 50 columns gives the description area its initial preferred size inside its
		// scroll pane.
		compCommonArea = new JTextArea(4, 50);
		addcompButton = new JButton();
		saveButton = new JButton();

		setLayout(new BorderLayout());
		fieldPanel.setLayout(new GridBagLayout());
		fieldPanel.setBorder(BorderFactory.createTitledBorder(Properties
				.getValue("cbip.title")));

		// Each grid row holds two pairs, with logical column 0 mapped to grid columns 0–1 and
		// column 1 to grid columns 2–3. For example, row 0 puts the serial number at x=0/1 and the
		// Chinese name at x=2/3.
		addField(0, 0, "cbip.compSerialNo", compSerialNoField);
		addField(0, 1, "cbip.compNameCn", compNameCnField);
		addField(1, 0, "cbip.compNameEn", compNameEnField);
		addField(1, 1, "cbip.companyType", companyTypeField);
		addField(2, 0, "cbip.compAddress", compAddressField);
		addField(2, 1, "cbip.registerAddress", registerAddressField);
		addField(3, 0, "cbip.compZip", compZipField);
		addField(3, 1, "cbip.compTel", compTelField);
		addField(4, 0, "cbip.compFax", compFaxField);
		addField(4, 1, "cbip.compWebsite", compWebsiteField);
		addField(5, 0, "cbip.compEmail", compEmailField);
		addField(5, 1, "cbip.compBuildDate", compBuildDateField);
		addField(6, 0, "cbip.entType", entTypeField);
		addField(6, 1, "cbip.compBoss", compBossField);
		addField(7, 0, "cbip.compType", compTypeField);
		addField(7, 1, "cbip.compBussArea", compBussAreaField);
		// Row 8 has only a left-hand pair, so grid columns 2–3 stay empty on that row.
		addField(8, 0, "cbip.compIndustryCode", industryComboBox);
		// 行业下拉框显示行业名称
		industryComboBox.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				// Any value that is not an IndustryType, null included, is passed through
				// unchanged to the default renderer.
				Object text = value instanceof IndustryType ? ((IndustryType) value)
						.getItIndustryName()
						: value;
				return super.getListCellRendererComponent(list, text, index,
						isSelected, cellHasFocus);
			}
		});

		// 营业简述占满一行
		compCommonArea.setLineWrap(true);
		// Row 9 is placed by hand instead of through addField. The text area must span grid
		// columns 1–3 and fill both directions, which addField's single-cell HORIZONTAL
		// constraints cannot give.
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 9;
		// NORTHEAST keeps the label level with the top line of the multi-line area instead of
		// centring it vertically.
		gc.anchor = GridBagConstraints.NORTHEAST;
		gc.insets = new Insets(4, 8, 4, 4);
		fieldPanel.add(new JLabel(Properties.getValue("cbip.compCommon")), gc);
		gc = new GridBagConstraints();
		gc.gridx = 1;
		gc.gridy = 9;
		gc.gridwidth = 3;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.insets = new Insets(4, 4, 4, 8);
		// Wrapping the area in a JScrollPane lets text beyond four lines scroll instead of growing
		// the form.
		fieldPanel.add(new JScrollPane(compCommonArea), gc);

		// Putting fieldPanel at NORTH of an extra panel stops the outer scroll pane from
		// stretching the grid rows vertically. The form keeps its preferred height, and any spare
		// space stays below it.
		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(fieldPanel, BorderLayout.NORTH);
		add(new JScrollPane(northPanel), BorderLayout.CENTER);

		bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		addcompButton.setText(Properties.getValue("cbip.addButton"));
		bottomPanel.add(addcompButton);
		saveButton.setText(Properties.getValue("cbip.saveButton"));
		bottomPanel.add(saveButton);
		add(bottomPanel, BorderLayout.SOUTH);
	}

	/**
	 * 在第 row 行第 column 列（0 左，1 右）放置标签与输入项
	 */
	private void addField(int row, int column, String labelKey,
			JComponent field) {
		// A fresh constraints object is built for the label and again for the field, so no setting
		// carries over from one to the other.
		GridBagConstraints gc = new GridBagConstraints();
		// Doubling the logical column gives the label's grid x, and the field sits one column to
		// its right; for example, column 1 puts the label at x=2 and the field at x=3.
		gc.gridx = column * 2;
		gc.gridy = row;
		gc.anchor = GridBagConstraints.EAST;
		gc.insets = new Insets(4, 8, 4, 4);
		fieldPanel.add(new JLabel(Properties.getValue(labelKey)), gc);
		gc = new GridBagConstraints();
		gc.gridx = column * 2 + 1;
		gc.gridy = row;
		gc.fill = GridBagConstraints.HORIZONTAL;
		// Both field columns get weight 0.5, so extra width is shared evenly between left and
		// right fields, while labels keep weight 0 and their natural width.
		gc.weightx = 0.5;
		gc.insets = new Insets(4, 4, 4, 8);
		fieldPanel.add(field, gc);
	}

	/**
	 * @return the addcompButton
	 */
	public JButton getAddcompButton() {
		return addcompButton;
	}

	/**
	 * @return the saveButton
	 */
	public JButton getSaveButton() {
		return saveButton;
	}

	/**
	 * @return the compSerialNoField
	 */
	public JTextField getCompSerialNoField() {
		return compSerialNoField;
	}

	/**
	 * @return the compNameCnField
	 */
	public JTextField getCompNameCnField() {
		return compNameCnField;
	}

	/**
	 * @return the compNameEnField
	 */
	public JTextField getCompNameEnField() {
		return compNameEnField;
	}

	/**
	 * @return the compAddressField
	 */
	public JTextField getCompAddressField() {
		return compAddressField;
	}

	/**
	 * @return the registerAddressField
	 */
	public JTextField getRegisterAddressField() {
		return registerAddressField;
	}

	/**
	 * @return the compZipField
	 */
	public JTextField getCompZipField() {
		return compZipField;
	}

	/**
	 * @return the compTelField
	 */
	public JTextField getCompTelField() {
		return compTelField;
	}

	/**
	 * @return the compFaxField
	 */
	public JTextField getCompFaxField() {
		return compFaxField;
	}

	/**
	 * @return the compWebsiteField
	 */
	public JTextField getCompWebsiteField() {
		return compWebsiteField;
	}

	/**
	 * @return the compEmailField
	 */
	public JTextField getCompEmailField() {
		return compEmailField;
	}

	/**
	 * @return the compBuildDateField（yyyyMMdd）
	 */
	public JTextField getCompBuildDateField() {
		return compBuildDateField;
	}

	/**
	 * @return the entTypeField
	 */
	public JTextField getEntTypeField() {
		return entTypeField;
	}

	/**
	 * @return the compBossField
	 */
	public JTextField getCompBossField() {
		return compBossField;
	}

	/**
	 * @return the compTypeField
	 */
	public JTextField getCompTypeField() {
		return compTypeField;
	}

	/**
	 * @return the compBussAreaField
	 */
	public JTextField getCompBussAreaField() {
		return compBussAreaField;
	}

	/**
	 * @return the industryComboBox（行业，元素为 IndustryType）
	 */
	public JComboBox getIndustryComboBox() {
		return industryComboBox;
	}

	/**
	 * @return the companyTypeField（公司类型代码）
	 */
	public JTextField getCompanyTypeField() {
		return companyTypeField;
	}

	/**
	 * @return the compCommonArea
	 */
	public JTextArea getCompCommonArea() {
		return compCommonArea;
	}

}
