/*
 * Builds a Swing panel for choosing which kinds of a company's records to delete. It has a header
 * label at the top, delete and cancel buttons at the bottom, and a scrollable centre with a
 * select-all checkbox above three identical rows, each holding a checkbox, a labelled combo box
 * and a list. Ticking select-all disables every control in the three rows. Unticking it re-enables
 * only the controls that were enabled when their state was first recorded, and that record lives
 * in static fields shared by every instance. The panel attaches no listeners to its buttons, row
 * checkboxes or lists, so callers reach them through the getters.
 */
package com.alveno.frm.gui;

import com.alveno.frm.util.Properties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <strong>Title : </strong>删除公司：删除公司其他信息<br>
 * 删除公司<code>DeletingCompany</code><br>
 * <strong>Description : </strong>Allow delete other Info in Single Company<br>
 */
public class DeletingCompany extends JPanel {

	private JPanel topPanel;
	private JLabel companyBasicLabel;
	private JPanel bottomPanel;
	private JButton deleteButton;
	private JButton cancelButton;
	private JScrollPane mainScrollPane;
	private JPanel mainPanel;
	private JPanel deleteAllPanel;
	private JCheckBox deleteAllCheckBox;
	/**
	 * Rows 01, 02 and 03 are built identically. Each owns a FlowLayout panel holding a checkbox, a
	 * caption label, a combo box, a second label and a list wrapped in its own scroll pane.
	 */
	private JPanel delete01Panel;
	private JCheckBox delete01CheckBox;
	private JLabel delete01LabelA;
	private JComboBox delete01ComboBox;
	private JLabel delete01LabelB;
	private JScrollPane delete01ScrollPane;
	private JList delete01List;
	private JPanel delete02Panel;
	private JCheckBox delete02CheckBox;
	private JLabel delete02LabelA;
	private JComboBox delete02ComboBox;
	private JLabel delete02LabelB;
	private JScrollPane delete02ScrollPane;
	private JList delete02List;
	private JPanel delete03Panel;
	private JCheckBox delete03CheckBox;
	private JLabel delete03LabelA;
	private JComboBox delete03ComboBox;
	private JLabel delete03LabelB;
	private JScrollPane delete03ScrollPane;
	private JList delete03List;

	/**
	 * 定义各个控件在全选时的状态
	 */
	private static Boolean delete01PanelStatus;
	/**
	 * These status fields are static and start as null, where null means not yet recorded. Once
	 * initChangeFieldStatus sets one, nothing resets it. So the snapshot taken at the first
	 * select-all click in any DeletingCompany instance is reused by every later instance and every
	 * later click.
	 */
	private static Boolean delete01CheckBoxStatus;
	private static Boolean delete01LabelAStatus;
	private static Boolean delete01ComboBoxStatus;
	private static Boolean delete01LabelBStatus;
	private static Boolean delete01ScrollPaneStatus;
	private static Boolean delete01ListStatus;
	private static Boolean delete02PanelStatus;
	private static Boolean delete02CheckBoxStatus;
	private static Boolean delete02LabelAStatus;
	private static Boolean delete02ComboBoxStatus;
	private static Boolean delete02LabelBStatus;
	private static Boolean delete02ScrollPaneStatus;
	private static Boolean delete02ListStatus;
	private static Boolean delete03PanelStatus;
	private static Boolean delete03CheckBoxStatus;
	private static Boolean delete03LabelAStatus;
	private static Boolean delete03ComboBoxStatus;
	private static Boolean delete03LabelBStatus;
	private static Boolean delete03ScrollPaneStatus;
	private static Boolean delete03ListStatus;

	/**
	 * 构造函数，初始化界面组件
	 */
	public DeletingCompany() {
		initComponents();
	}

	/**
	 * 初始化界面组件
	 */
	private void initComponents() {
		topPanel = new JPanel();
		companyBasicLabel = new JLabel();
		bottomPanel = new JPanel();
		deleteButton = new JButton();
		cancelButton = new JButton();
		mainScrollPane = new JScrollPane();
		mainPanel = new JPanel();
		deleteAllPanel = new JPanel();
		deleteAllCheckBox = new JCheckBox();
		delete01Panel = new JPanel();
		delete01CheckBox = new JCheckBox();
		delete01LabelA = new JLabel();
		delete01ComboBox = new JComboBox();
		delete01LabelB = new JLabel();
		delete01ScrollPane = new JScrollPane();
		delete01List = new JList();
		delete02Panel = new JPanel();
		delete02CheckBox = new JCheckBox();
		delete02LabelA = new JLabel();
		delete02ComboBox = new JComboBox();
		delete02LabelB = new JLabel();
		delete02ScrollPane = new JScrollPane();
		delete02List = new JList();
		delete03Panel = new JPanel();
		delete03CheckBox = new JCheckBox();
		delete03LabelA = new JLabel();
		delete03ComboBox = new JComboBox();
		delete03LabelB = new JLabel();
		delete03ScrollPane = new JScrollPane();
		delete03List = new JList();

		// BorderLayout gives the header NORTH and the buttons SOUTH at their preferred heights,
		// and hands all remaining height to the scrollable rows in CENTER.
		setLayout(new BorderLayout());

		topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The header text is a fixed literal, while every other caption in the panel is looked up
		// through Properties.
		companyBasicLabel.setText("此处放置公司基本属性");
		topPanel.add(companyBasicLabel);
		add(topPanel, BorderLayout.NORTH);

		bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// Captions come from Properties under companyDeleteFlow keys. The three rows share the
		// yearReportLabel, yearLabel and tipsInfo keys, so changing one of those texts changes all
		// three rows together.
		deleteButton.setText(Properties.getValue("companyDeleteFlow.okButton"));
		bottomPanel.add(deleteButton);
		cancelButton.setText(Properties
				.getValue("companyDeleteFlow.cancelButton"));
		bottomPanel.add(cancelButton);
		add(bottomPanel, BorderLayout.SOUTH);

		// With four rows fixed and one column, the four panels get equal height. A fifth added
		// component would make GridLayout compute ceil(5/4) = 2 columns, so adding a row means
		// changing the row count here too.
		mainPanel.setLayout(new GridLayout(4, 1));

		deleteAllPanel.setLayout(new BorderLayout());
		// FlowLayout.LEFT in the row panels starts the first component after its default 5-pixel
		// gap. This 5-pixel left border lines the select-all box up with the row checkboxes below
		// it.
		deleteAllPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		deleteAllCheckBox.setText(Properties
				.getValue("companyDeleteFlow.deleteAllCheckBox"));
		// A zero border and zero margin strip the checkbox's default padding, so its height and
		// position depend only on its icon and text; each row checkbox gets the same treatment.
		deleteAllCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		deleteAllCheckBox.setMargin(new Insets(0, 0, 0, 0));
		// The listener fires on every click in either direction, after the selection has already
		// toggled. So changeMainPanel sees the new state through isSelected.
		deleteAllCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// 变更mainPanel的状态
				changeMainPanel();
			}
		});
		deleteAllPanel.add(deleteAllCheckBox);
		// The order of the add calls fixes the row order from top to bottom: select-all first,
		// then rows 01, 02 and 03.
		mainPanel.add(deleteAllPanel);

		delete01Panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		delete01CheckBox.setText(Properties
				.getValue("companyDeleteFlow.delete01CheckBox"));
		delete01CheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		delete01CheckBox.setMargin(new Insets(0, 0, 0, 0));
		delete01Panel.add(delete01CheckBox);
		delete01LabelA.setText(Properties
				.getValue("companyDeleteFlow.yearReportLabel"));
		// The 50-pixel left inset pushes each label away from the control before it, on top of
		// FlowLayout's own 5-pixel gap.
		delete01LabelA
				.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		delete01Panel.add(delete01LabelA);
		// FlowLayout sizes children by preferred size, so the combo box stays at 120 by 20 pixels
		// whatever its items are.
		delete01ComboBox.setPreferredSize(new Dimension(120, 20));
		delete01Panel.add(delete01ComboBox);
		delete01LabelB.setText(Properties.getValue("companyDeleteFlow.yearLabel"));
		delete01LabelB
				.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		delete01Panel.add(delete01LabelB);
		delete01List.setVisibleRowCount(5);
		delete01List.setToolTipText(Properties
				.getValue("companyDeleteFlow.tipsInfo"));
		// Under FlowLayout this explicit 90 by 90 preferred size, not the five visible rows
		// requested above, decides how large the list's scroll pane appears.
		delete01ScrollPane.setPreferredSize(new Dimension(90, 90));
		delete01ScrollPane.setViewportView(delete01List);
		delete01Panel.add(delete01ScrollPane);
		mainPanel.add(delete01Panel);

		delete02Panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		delete02CheckBox.setText(Properties
				.getValue("companyDeleteFlow.delete02CheckBox"));
		delete02CheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		delete02CheckBox.setMargin(new Insets(0, 0, 0, 0));
		delete02Panel.add(delete02CheckBox);
		delete02LabelA.setText(Properties
				.getValue("companyDeleteFlow.yearReportLabel"));
		delete02LabelA
				.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		delete02Panel.add(delete02LabelA);
		delete02ComboBox.setPreferredSize(new Dimension(120, 20));
		delete02Panel.add(delete02ComboBox);
		delete02LabelB.setText(Properties.getValue("companyDeleteFlow.yearLabel"));
		delete02LabelB
				.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		delete02Panel.add(delete02LabelB);
		delete02List.setVisibleRowCount(5);
		delete02List.setToolTipText(Properties
				.getValue("companyDeleteFlow.tipsInfo"));
		delete02ScrollPane.setPreferredSize(new Dimension(90, 90));
		delete02ScrollPane.setViewportView(delete02List);
		delete02Panel.add(delete02ScrollPane);
		mainPanel.add(delete02Panel);

		delete03Panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		delete03CheckBox.setText(Properties
				.getValue("companyDeleteFlow.delete03CheckBox"));
		delete03CheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		delete03CheckBox.setMargin(new Insets(0, 0, 0, 0));

		delete03Panel.add(delete03CheckBox);
		delete03LabelA.setText(Properties
				.getValue("companyDeleteFlow.yearReportLabel"));
		delete03LabelA
				.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		delete03Panel.add(delete03LabelA);
		delete03ComboBox.setPreferredSize(new Dimension(120, 20));
		delete03Panel.add(delete03ComboBox);
		delete03LabelB.setText(Properties.getValue("companyDeleteFlow.yearLabel"));
		delete03LabelB
				.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		delete03Panel.add(delete03LabelB);
		delete03List.setVisibleRowCount(5);
		delete03List.setToolTipText(Properties
				.getValue("companyDeleteFlow.tipsInfo"));
		delete03ScrollPane.setPreferredSize(new Dimension(90, 90));
		delete03ScrollPane.setViewportView(delete03List);
		delete03Panel.add(delete03ScrollPane);
		mainPanel.add(delete03Panel);

		// mainPanel becomes the scroll pane's view. When the centre region is shorter than the
		// four rows' preferred height, scrollbars appear instead of the rows being squeezed.
		mainScrollPane.setViewportView(mainPanel);
		add(mainScrollPane, BorderLayout.CENTER);
	}

	private void delete03CheckBoxActionPerformed(java.awt.event.ActionEvent evt) {

	}

	/**
	 * Toggles the enabled state of all row controls to follow the select-all checkbox. It must
	 * call initChangeFieldStatus first: the else branch unboxes the static Boolean fields, and any
	 * still null would throw a NullPointerException.
	 */
	private void changeMainPanel() {
		// 初始化状态
		initChangeFieldStatus();
		// Every control in the three rows is disabled regardless of its recorded status. Disabling
		// does not clear a checkbox's selection, so choices made before ticking select-all stay
		// visible but cannot be changed.
		if (deleteAllCheckBox.isSelected()) {
			// 设置界面项为非激活状态
			delete01Panel.setEnabled(false);
			delete01CheckBox.setEnabled(false);
			delete01LabelA.setEnabled(false);
			delete01ComboBox.setEnabled(false);
			delete01LabelB.setEnabled(false);
			delete01ScrollPane.setEnabled(false);
			delete01List.setEnabled(false);

			delete02Panel.setEnabled(false);
			delete02CheckBox.setEnabled(false);
			delete02LabelA.setEnabled(false);
			delete02ComboBox.setEnabled(false);
			delete02LabelB.setEnabled(false);
			delete02ScrollPane.setEnabled(false);
			delete02List.setEnabled(false);

			delete03Panel.setEnabled(false);
			delete03CheckBox.setEnabled(false);
			delete03LabelA.setEnabled(false);
			delete03ComboBox.setEnabled(false);
			delete03LabelB.setEnabled(false);
			delete03ScrollPane.setEnabled(false);
			delete03List.setEnabled(false);
		} else {
			// Only controls recorded as enabled are switched back on, and none is switched off
			// here. For example, if a caller disabled delete02ComboBox before the first select-all
			// click, its status is false and it stays disabled. If the caller disabled it only
			// after that first click, its status is still true and it is re-enabled.
			if (delete01PanelStatus)
				delete01Panel.setEnabled(true);
			if (delete01CheckBoxStatus)
				delete01CheckBox.setEnabled(true);
			if (delete01LabelAStatus)
				delete01LabelA.setEnabled(true);
			if (delete01ComboBoxStatus)
				delete01ComboBox.setEnabled(true);
			if (delete01LabelBStatus)
				delete01LabelB.setEnabled(true);
			if (delete01ScrollPaneStatus)
				delete01ScrollPane.setEnabled(true);
			if (delete01ListStatus)
				delete01List.setEnabled(true);

			if (delete02PanelStatus)
				delete02Panel.setEnabled(true);
			if (delete02CheckBoxStatus)
				delete02CheckBox.setEnabled(true);
			if (delete02LabelAStatus)
				delete02LabelA.setEnabled(true);
			if (delete02ComboBoxStatus)
				delete02ComboBox.setEnabled(true);
			if (delete02LabelBStatus)
				delete02LabelB.setEnabled(true);
			if (delete02ScrollPaneStatus)
				delete02ScrollPane.setEnabled(true);
			if (delete02ListStatus)
				delete02List.setEnabled(true);

			if (delete03PanelStatus)
				delete03Panel.setEnabled(true);
			if (delete03CheckBoxStatus)
				delete03CheckBox.setEnabled(true);
			if (delete03LabelAStatus)
				delete03LabelA.setEnabled(true);
			if (delete03ComboBoxStatus)
				delete03ComboBox.setEnabled(true);
			if (delete03LabelBStatus)
				delete03LabelB.setEnabled(true);
			if (delete03ScrollPaneStatus)
				delete03ScrollPane.setEnabled(true);
			if (delete03ListStatus)
				delete03List.setEnabled(true);
		}
	}

	/**
	 * Records each row control's current enabled state, but only for fields still null. The null
	 * check matters because on an untick every control has just been disabled; re-reading them
	 * then would record false and nothing would ever be re-enabled.
	 */
	private void initChangeFieldStatus() {
		// control 01
		if (delete01PanelStatus == null)
			delete01PanelStatus = new Boolean(delete01Panel.isEnabled());
		if (delete01CheckBoxStatus == null)
			delete01CheckBoxStatus = new Boolean(delete01CheckBox.isEnabled());
		if (delete01LabelAStatus == null)
			delete01LabelAStatus = new Boolean(delete01LabelA.isEnabled());
		if (delete01ComboBoxStatus == null)
			delete01ComboBoxStatus = new Boolean(delete01ComboBox.isEnabled());
		if (delete01LabelBStatus == null)
			delete01LabelBStatus = new Boolean(delete01LabelB.isEnabled());
		if (delete01ScrollPaneStatus == null)
			delete01ScrollPaneStatus = new Boolean(delete01ScrollPane
					.isEnabled());
		if (delete01ListStatus == null)
			delete01ListStatus = new Boolean(delete01List.isEnabled());

		// control 02
		if (delete02PanelStatus == null)
			delete02PanelStatus = new Boolean(delete02Panel.isEnabled());
		if (delete02CheckBoxStatus == null)
			delete02CheckBoxStatus = new Boolean(delete02CheckBox.isEnabled());
		if (delete02LabelAStatus == null)
			delete02LabelAStatus = new Boolean(delete02LabelA.isEnabled());
		if (delete02ComboBoxStatus == null)
			delete02ComboBoxStatus = new Boolean(delete02ComboBox.isEnabled());
		if (delete02LabelBStatus == null)
			delete02LabelBStatus = new Boolean(delete02LabelB.isEnabled());
		if (delete02ScrollPaneStatus == null)
			delete02ScrollPaneStatus = new Boolean(delete02ScrollPane
					.isEnabled());
		if (delete02ListStatus == null)
			delete02ListStatus = new Boolean(delete02List.isEnabled());

		// control 03
		if (delete03PanelStatus == null)
			delete03PanelStatus = new Boolean(delete03Panel.isEnabled());
		if (delete03CheckBoxStatus == null)
			delete03CheckBoxStatus = new Boolean(delete03CheckBox.isEnabled());
		if (delete03LabelAStatus == null)
			delete03LabelAStatus = new Boolean(delete03LabelA.isEnabled());
		if (delete03ComboBoxStatus == null)
			delete03ComboBoxStatus = new Boolean(delete03ComboBox.isEnabled());
		if (delete03LabelBStatus == null)
			delete03LabelBStatus = new Boolean(delete03LabelB.isEnabled());
		if (delete03ScrollPaneStatus == null)
			delete03ScrollPaneStatus = new Boolean(delete03ScrollPane
					.isEnabled());
		if (delete03ListStatus == null)
			delete03ListStatus = new Boolean(delete03List.isEnabled());
	}

	/**
	 * @return the cancelButton
	 */
	public JButton getCancelButton() {
		// These getters hand out the live components rather than copies. Callers use them to fill
		// the combo boxes and lists, read the row checkboxes and attach listeners to the delete
		// and cancel buttons.
		return cancelButton;
	}

	/**
	 * @return the deleteButton
	 */
	public JButton getDeleteButton() {
		return deleteButton;
	}

	/**
	 * @return the delete01ComboBox
	 */
	public JComboBox getDelete01ComboBox() {
		return delete01ComboBox;
	}

	/**
	 * @return the delete01List
	 */
	public JList getDelete01List() {
		return delete01List;
	}

	/**
	 * @return the delete02ComboBox
	 */
	public JComboBox getDelete02ComboBox() {
		return delete02ComboBox;
	}

	/**
	 * @return the delete02List
	 */
	public JList getDelete02List() {
		return delete02List;
	}

	/**
	 * @return the delete03ComboBox
	 */
	public JComboBox getDelete03ComboBox() {
		return delete03ComboBox;
	}

	/**
	 * @return the delete03List
	 */
	public JList getDelete03List() {
		return delete03List;
	}

	/**
	 * @return the delete01CheckBox
	 */
	public JCheckBox getDelete01CheckBox() {
		return delete01CheckBox;
	}

	/**
	 * @return the delete02CheckBox
	 */
	public JCheckBox getDelete02CheckBox() {
		return delete02CheckBox;
	}

	/**
	 * @return the delete03CheckBox
	 */
	public JCheckBox getDelete03CheckBox() {
		return delete03CheckBox;
	}

	/**
	 * @return the deleteAllCheckBox
	 */
	public JCheckBox getDeleteAllCheckBox() {
		return deleteAllCheckBox;
	}

	/**
	 * @return the delete01LabelA
	 */
	public JLabel getDelete01LabelA() {
		return delete01LabelA;
	}

	/**
	 * @return the delete01LabelB
	 */
	public JLabel getDelete01LabelB() {
		return delete01LabelB;
	}

	/**
	 * @return the delete01ScrollPane
	 */
	public JScrollPane getDelete01ScrollPane() {
		return delete01ScrollPane;
	}

	/**
	 * @return the delete02LabelA
	 */
	public JLabel getDelete02LabelA() {
		return delete02LabelA;
	}

	/**
	 * @return the delete02LabelB
	 */
	public JLabel getDelete02LabelB() {
		return delete02LabelB;
	}

	/**
	 * @return the delete02ScrollPane
	 */
	public JScrollPane getDelete02ScrollPane() {
		return delete02ScrollPane;
	}

	/**
	 * @return the delete03LabelA
	 */
	public JLabel getDelete03LabelA() {
		return delete03LabelA;
	}

	/**
	 * @return the delete03LabelB
	 */
	public JLabel getDelete03LabelB() {
		return delete03LabelB;
	}

	/**
	 * @return the delete03ScrollPane
	 */
	public JScrollPane getDelete03ScrollPane() {
		return delete03ScrollPane;
	}

	/**
	 * @return the delete01Panel
	 */
	public JPanel getDelete01Panel() {
		return delete01Panel;
	}

	/**
	 * @return the delete02Panel
	 */
	public JPanel getDelete02Panel() {
		return delete02Panel;
	}

	/**
	 * @return the delete03Panel
	 */
	public JPanel getDelete03Panel() {
		return delete03Panel;
	}

	/**
	 * @return the topPanel
	 */
	public JPanel getTopPanel() {
		return topPanel;
	}

}
