/*
 * Builds the analysis-result tab: a left-aligned button row in the north and a six-page tabbed
 * pane in the center, each page an empty BorderLayout panel. Clicking either button hands this
 * whole panel to the shared AnalysisResultFlow instance. The flow then reads companyId and the
 * page panels through the getters. The flow and the panel are therefore coupled through these
 * accessors rather than through events.
 */
package com.alveno.frm.gui;

import com.alveno.frm.util.Properties;
import com.alveno.frm.workflow.AnalysisResultFlow;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 分析结果画面（主窗口下方的一个选项卡）：上方为导出 CSV、生成打印用 Excel 的按钮，
 * 其下分为财务数据、综合得分、综合评述、图表、分析报告、一体两翼六页，
 * 各页的内容由 AnalysisResultFlow 放入
 */
public class AnalysisResult extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Set from outside via setCompanyId; the panel itself never reads it and only exposes it for
	 * the flow.
	 */
	private String companyId; // 所分析的公司ID，画面未使用时为 null

	private JButton csvButton; // 导出 CSV
	private JButton excelButton; // 生成打印用 Excel
	private JTabbedPane partTabs; // 各部分的页
	private JPanel financiaPanel; // 财务数据
	private JPanel scorePanel; // 综合得分
	private JPanel commentPanel; // 综合评述
	private JPanel diagramPanel; // 图表
	private JPanel reportPanel; // 分析报告
	private JPanel yiTengZongPanel; // 一体两翼

	/**
	 * One flow per panel, created at field initialisation so it already exists when initComponents
	 * wires the listeners that call it.
	 */
	private AnalysisResultFlow flow = new AnalysisResultFlow();

	public AnalysisResult() {
		initComponents();
	}

	private void initComponents() {
		setLayout(new BorderLayout());
		JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		csvButton = new JButton(Properties.getValue("ar.button.csv"));
		topPanel.add(csvButton);
		excelButton = new JButton(Properties.getValue("ar.button.excel"));
		topPanel.add(excelButton);
		add(topPanel, BorderLayout.NORTH);

		// Each page uses BorderLayout, so a single component added at CENTER fills the whole page.
		financiaPanel = new JPanel(new BorderLayout());
		scorePanel = new JPanel(new BorderLayout());
		commentPanel = new JPanel(new BorderLayout());
		diagramPanel = new JPanel(new BorderLayout());
		reportPanel = new JPanel(new BorderLayout());
		yiTengZongPanel = new JPanel(new BorderLayout());
		partTabs = new JTabbedPane();
		// The order of these addTab calls fixes the tab indices of partTabs, from 0 for financial
		// data to 5 for yiTengZong; any index-based selection on partTabs relies on this sequence.
		partTabs.addTab(Properties.getValue("ar.tab.financia"), financiaPanel);
		partTabs.addTab(Properties.getValue("ar.tab.score"), scorePanel);
		partTabs.addTab(Properties.getValue("ar.tab.comment"), commentPanel);
		partTabs.addTab(Properties.getValue("ar.tab.diagram"), diagramPanel);
		partTabs.addTab(Properties.getValue("ar.tab.report"), reportPanel);
		partTabs.addTab(Properties.getValue("ar.tab.yiTengZong"), yiTengZongPanel);
		add(partTabs, BorderLayout.CENTER);

		csvButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// AnalysisResult.this is needed because a plain this inside the anonymous listener
				// would refer to the listener, not the panel.
				flow.saveCSV(AnalysisResult.this);
			}
		});
		excelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flow.printExcel(AnalysisResult.this);
			}
		});
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public JButton getCsvButton() {
		return csvButton;
	}

	public JButton getExcelButton() {
		return excelButton;
	}

	public JTabbedPane getPartTabs() {
		return partTabs;
	}

	public JPanel getFinanciaPanel() {
		return financiaPanel;
	}

	public JPanel getScorePanel() {
		return scorePanel;
	}

	public JPanel getCommentPanel() {
		return commentPanel;
	}

	public JPanel getDiagramPanel() {
		return diagramPanel;
	}

	public JPanel getReportPanel() {
		return reportPanel;
	}

	public JPanel getYiTengZongPanel() {
		return yiTengZongPanel;
	}
}
