/*
 * Builds a company's analysis-result tab and runs its CSV and Excel exports. initAnalysisResult
 * runs on a worker thread: it sets the company's year-report object in AppContext, fills six
 * sub-panels in order, looks up the company's Chinese name, and only then adds and selects the tab
 * on the event thread. That step registers a distinct mnemonic, which AppContext maps back to the
 * company ID. getReport both builds the written report and registers its six sections in
 * AppContext for printing. saveCSV and printExcel later read back what AppContext holds for the
 * tab's company.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.gui.AnalysisResult;
import com.alveno.frm.gui.CompanyCashFlow;
import com.alveno.frm.gui.PrintDialog;
import com.alveno.frm.kernel.operation.report.OperDupont;
import com.alveno.frm.kernel.operation.report.OperOperating;
import com.alveno.frm.kernel.operation.report.OperSummary;
import com.alveno.frm.report.ReportPanel;
import com.alveno.frm.report.panel.AssetOperatingAnalysisPanel;
import com.alveno.frm.report.panel.CompanyBasicInfoPanel;
import com.alveno.frm.report.panel.DupontAnalysisPanel;
import com.alveno.frm.report.panel.HeaderPanel;
import com.alveno.frm.report.panel.SummaryPanel;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.ExampleFileFilter;
import com.alveno.frm.util.FileCtrl;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.Properties;
import com.alveno.frm.workflow.diagram.DiagramAssetGainRateFlow;
import com.alveno.frm.workflow.diagram.DiagramAssetOperatingChangeFlow;
import com.alveno.frm.workflow.diagram.DiagramAssetsTurnoverRateFlow;
import com.alveno.frm.workflow.diagram.DiagramBusinessGainRateFlow;
import com.alveno.frm.workflow.diagram.DiagramCashflowOwesRateFlow;
import com.alveno.frm.workflow.diagram.DiagramIncomeRateFlow;
import com.alveno.frm.workflow.diagram.DiagramIncomeTurnoverRateFlow;
import com.alveno.frm.workflow.diagram.DiagramModifiedAssOwesRateFlow;
import com.alveno.frm.workflow.diagram.DiagramRiskResistanceFlow;
import com.alveno.frm.workflow.diagram.DiagramStorageTurnoverRateFlow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * 分析结果的处理：生成公司的分析结果选项卡（财务数据、综合得分、综合评述、图表、分析报告、一体两翼），
 * 以及从分析结果导出 CSV、生成打印用 Excel
 */
public class AnalysisResultFlow {

	private static Logger logger;
	static {
		// Log.config runs before the logger is fetched, so the first use of this class applies the
		// log4j configuration.
		Log.config();
		logger = Logger.getLogger(AnalysisResultFlow.class);
	}

	/** 图表、分析报告中的图表所含的年数 */
	private static final int DIAGRAM_YEARS = 5;

	/**
	 * 下一个分析结果选项卡的助记符。各选项卡的助记符互不相同，AppContext 以之对应公司ID。
	 * 取自 Unicode 私用区（0xE000 起）：既不是键盘的键码，也不会出现在公司名称中（不会有字被加下划线）
	 */
	private static int nextMnemonic = 0xE000;

	private ObjectOperation oo = new ObjectOperation();

	/**
	 * 生成公司的分析结果，作为主选项卡的新一页（以公司名称为标题）并选中。在工作线程中执行：
	 * 各部分在后台生成，加入主选项卡在事件线程中进行。
	 * 
	 * @param mainTabs
	 *            主窗口下方的选项卡
	 * @param analysisResult
	 *            分析结果画面（已用于别的公司时另建一个）
	 * @param companyId
	 *            公司ID
	 * @param yearReportType
	 *            报表类型
	 * @param industryCode
	 *            行业编码
	 * @param lastAnnual
	 *            可分析的最近年份（与上一年连续且有评分标准），没有时为 null
	 */
	public void initAnalysisResult(final JTabbedPane mainTabs, AnalysisResult analysisResult,
			final String companyId, String yearReportType, String industryCode, String lastAnnual) {
		// Checked before any panel is built, so nothing is cached or opened for a company with no
		// analysable year; the warning is queued on the event thread.
		if (lastAnnual == null) {
			showMessage(mainTabs, Properties.getValue("ar.noYear"));
			return;
		}
		// The passed screen is used only while it has no company; once it is bound, each further
		// company gets a new AnalysisResult, so the content of an open tab is not replaced.
		final AnalysisResult ar = analysisResult.getCompanyId() == null ? analysisResult : new AnalysisResult();
		try {
			// saveCSV and printExcel later find the company through this ID on the screen.
			ar.setCompanyId(companyId);
			// 各部分按所需数据的先后生成：年度报表 -> 财务数据 -> 综合得分 -> 评述、图表、报告
			AppContext.getInstance().setYearReportObject(companyId);
			// Each part is added at CENTER of a sub-panel the screen already provides; the
			// financial, score, comment and YiTengZong flows take the company, report type and
			// industry.
			ar.getFinanciaPanel().add(new FinanciaDataFlow().setFinanciaPanel(companyId, yearReportType, industryCode),
					BorderLayout.CENTER);
			ar.getScorePanel().add(
					new SynthesizeScoreFlow().setSynthesizeScorePanel(companyId, yearReportType, industryCode),
					BorderLayout.CENTER);
			ar.getCommentPanel().add(
					new CompositeCommmentFlow(companyId, yearReportType).setCommmentPanel(companyId, yearReportType,
							industryCode), BorderLayout.CENTER);
			// Diagrams and the written report are for lastAnnual; getReport also registers the
			// report sections in AppContext while it builds them.
			ar.getDiagramPanel().add(getDiagrams(companyId, industryCode, lastAnnual), BorderLayout.CENTER);
			ar.getReportPanel().add(getReport(companyId, yearReportType, industryCode, lastAnnual),
					BorderLayout.CENTER);
			ar.getYiTengZongPanel().add(
					new YiTengZongFlow().setYiTengZongPanel(companyId, yearReportType, industryCode),
					BorderLayout.CENTER);
			// companyId must parse as a long, and get(0) needs the company row to exist; an empty
			// result throws IndexOutOfBoundsException, which the catch below handles like any
			// other failure.
			final String companyName = (String) oo.HQLQuery(
					"select cbi.compNameCn from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
					.setLong("id", Long.parseLong(companyId)).list().get(0);

			// invokeAndWait blocks the worker until the tab exists, so this method returns only
			// after the tab is shown; it must not be called on the event thread itself, where
			// invokeAndWait throws an Error that this catch does not handle.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					mainTabs.addTab(companyName, ar);
					int index = mainTabs.indexOfComponent(ar);
					// nextMnemonic is read and incremented only inside these event-thread
					// runnables, so no two tabs share a value: the first tab gets 0xE000 and the
					// next 0xE001.
					int mnemonic = nextMnemonic++;
					mainTabs.setMnemonicAt(index, mnemonic);
					// The mnemonic is the key by which AppContext finds the company for a selected
					// tab.
					AppContext.getInstance().addCompanyIdObject(mnemonic, companyId);
					mainTabs.setSelectedIndex(index);
				}
			});
		} catch (Exception e) {
			// 任何一部分生成失败时不打开选项卡，清除已缓存的该公司结果并提示用户；
			// 本方法正常返回，调用者得以清除“正在生成”的标志
			logger.error("分析结果生成失败：公司ID " + companyId, e);
			// Runs for any part that fails, including a failure while adding the tab, so nothing
			// half-built stays cached for this company.
			AppContext.getInstance().removeAllObject(companyId);
			showMessage(mainTabs, Properties.getValue("ar.fail"));
		}
	}

	// 在事件线程中显示提示
	private void showMessage(final JTabbedPane mainTabs, final String message) {
		// invokeLater lets the worker finish at once instead of waiting for the user to close the
		// warning.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				AppContext.getInstance().popUpMessage(mainTabs, Properties.getValue("icon.warning"), message,
						JOptionPane.WARNING_MESSAGE);
			}
		});
	}

	/**
	 * 图表页：十个图表（截至 year 的最近几年，与行业平均值对照），每行两个
	 */
	private JScrollPane getDiagrams(String companyId, String industryCode, String year) {
		// Nine ratio charts pass "0" and the operating-change chart passes "1"; each covers
		// DIAGRAM_YEARS years ending at year.
		JPanel[] diagrams = {
				new DiagramIncomeRateFlow().setIncomeRateDiagram(companyId, industryCode, year, "0", DIAGRAM_YEARS),
				new DiagramBusinessGainRateFlow().setBusinessGainRateDiagram(companyId, industryCode, year, "0",
						DIAGRAM_YEARS),
				new DiagramAssetGainRateFlow().setAssetGainRateDiagram(companyId, industryCode, year, "0",
						DIAGRAM_YEARS),
				new DiagramAssetsTurnoverRateFlow().setAssetsTurnoverRateDiagram(companyId, industryCode, year, "0",
						DIAGRAM_YEARS),
				new DiagramIncomeTurnoverRateFlow().setIncomeTurnoverRateDiagram(companyId, industryCode, year, "0",
						DIAGRAM_YEARS),
				new DiagramStorageTurnoverRateFlow().setStorageTurnoverRateDiagram(companyId, industryCode, year, "0",
						DIAGRAM_YEARS),
				new DiagramModifiedAssOwesRateFlow().setModifiedAssOwesRateDiagram(companyId, industryCode, year, "0",
						DIAGRAM_YEARS),
				new DiagramCashflowOwesRateFlow().setCashflowOwesRateDiagram(companyId, industryCode, year, "0",
						DIAGRAM_YEARS),
				new DiagramRiskResistanceFlow().setRiskResistanceDiagram(companyId, industryCode, year, "0",
						DIAGRAM_YEARS),
				// 营运资产变化：五项金额的走势，用折线图
				new DiagramAssetOperatingChangeFlow().setAssetOperatingChangeDiagram(companyId, year, "1",
						DIAGRAM_YEARS) };
		// Zero rows with two columns lets GridLayout add rows as needed, so the ten charts fill
		// five rows with 10 px gaps.
		JPanel panel = new JPanel(new GridLayout(0, 2, 10, 10));
		for (int i = 0; i < diagrams.length; i++) {
			// With every chart at 498x300, the panel's preferred size is 1006 px wide (2 x 498 +
			// 10) and 1540 px high (5 x 300 + 4 x 10), which the scroll pane scrolls through.
			diagrams[i].setPreferredSize(new Dimension(498, 300));
			panel.add(diagrams[i]);
		}
		return new JScrollPane(panel);
	}

	/**
	 * 分析报告页：year 年的书面报告。概要、公司基本信息、杜邦、盈利能力、资产营运、偿债能力六部分
	 * 同时按公司登记到 AppContext（打印报告时由 ReportTableModel 读取）
	 */
	private ReportPanel getReport(String companyId, String yearReportType, String industryCode, String year) {
		AppContext context = AppContext.getInstance();
		// 公司基本信息须先登记：报头从中取公司名称和行业
		CompanyBasicInfoPanel basicInfo = new CompanyBasicInfoPanel(year, yearReportType, companyId);
		// Each section goes into its own AppContext table keyed by company ID, so printing can
		// find it later.
		context.getCompanyBasicInfoPanelHashtable().put(companyId, basicInfo);
		// Summary, Dupont and operating sections are computed for year by Oper classes and wrapped
		// in panels, while the payoff and repay sections come ready-made from their flows.
		SummaryPanel summary = new SummaryPanel(new OperSummary().result(year, industryCode, yearReportType,
				companyId));
		context.getSummaryPanelHashtable().put(companyId, summary);
		DupontAnalysisPanel dupont = new DupontAnalysisPanel(new OperDupont(companyId, yearReportType).result(year,
				industryCode, yearReportType, companyId));
		context.getDupontPanelHashtable().put(companyId, dupont);
		JPanel payoff = new ReportPayoffAbilityAnalysisFlow().setPayoffReportPanel(companyId, yearReportType,
				industryCode, year);
		context.getProfitPanelHashtable().put(companyId, payoff);
		AssetOperatingAnalysisPanel operating = new AssetOperatingAnalysisPanel(new OperOperating().result(year,
				industryCode, yearReportType, companyId));
		context.getOperatingPanelHashtable().put(companyId, operating);
		JPanel repay = new ReportRepayAbilityAnalysisFlow().setRepayReportPanel(companyId, yearReportType,
				industryCode, year);
		context.getRepayPanelHashtable().put(companyId, repay);

		// The same panel objects registered above are placed in the on-screen report, so display
		// and printing share them.
		ReportPanel report = new ReportPanel();
		report.getHeaderPanel().add(new HeaderPanel(year, companyId), BorderLayout.CENTER);
		report.getSummaryPanel().add(summary, BorderLayout.CENTER);
		report.getDiagramPanelOne().add(
				new ReportDupontTableFlow().getDiagramPanelOne(companyId, yearReportType, year, industryCode));
		report.getCompanyBasicInfoPanel().add(basicInfo, BorderLayout.CENTER);
		report.getDubangAnalysisPanel().add(dupont, BorderLayout.CENTER);
		report.getPayoffAbilityAnalysisPanel().add(payoff, BorderLayout.CENTER);
		// The income-rate chart passes "0" as on the diagram tab, while the business and asset
		// gain-rate charts pass "1"; the report creates its own chart instances because a Swing
		// component can sit in only one container.
		report.getDiagramPanelThree().add(
				reportChart(new DiagramIncomeRateFlow().setIncomeRateDiagram(companyId, industryCode, year, "0",
						DIAGRAM_YEARS)));
		report.getDiagramPanelFive().add(
				reportChart(new DiagramBusinessGainRateFlow().setBusinessGainRateDiagram(companyId, industryCode,
						year, "1", DIAGRAM_YEARS)));
		report.getDiagramPanelSix().add(
				reportChart(new DiagramAssetGainRateFlow().setAssetGainRateDiagram(companyId, industryCode, year,
						"1", DIAGRAM_YEARS)));
		report.getDiagramPanelSeven().add(
				new ReportProfitTableFlow().getDiagramPanelSeven(companyId, yearReportType, industryCode, year));
		report.getAssetOperatingAnalysisPanel().add(operating, BorderLayout.CENTER);
		report.getDiagramPanelNine().add(
				new ReportOperatingTableFlow().getDiagramPanelNine(companyId, yearReportType, industryCode, year));
		report.getRepayAbilityAnalysisPanel().add(repay, BorderLayout.CENTER);
		report.getDiagramPanelEleven().add(
				new ReportRepayTableFlow().getDiagramPanelEleven(companyId, yearReportType, industryCode, year));
		return report;
	}

	// 报告中的图表大小与打印的报告相同
	private JPanel reportChart(JPanel chart) {
		// Changes and returns the same chart so it can be nested inside the add call.
		chart.setPreferredSize(new Dimension(498, 300));
		return chart;
	}

	/**
	 * 导出 CSV：综合得分、财务指标、评语三部分写入用户选择的文件（没有扩展名时加上 .csv）
	 */
	public void saveCSV(AnalysisResult ar) {
		JFileChooser chooser = new JFileChooser();
		ExampleFileFilter filter = new ExampleFileFilter();
		filter.addExtension("csv");
		filter.setDescription(Properties.getValue("ar.csv.description"));
		chooser.setFileFilter(filter);
		// Cancelling or a dialog error returns without writing anything.
		if (chooser.showSaveDialog(ar) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		String path = chooser.getSelectedFile().getPath();
		// The check ignores case: "data.CSV" stays as it is, "data" becomes "data.csv", and
		// "data.txt" becomes "data.txt.csv".
		if (!path.toLowerCase().endsWith(".csv")) {
			path = path + ".csv";
		}
		String companyId = ar.getCompanyId();
		AppContext context = AppContext.getInstance();
		// The three table models were registered under this company when its tab was built, and
		// FileCtrl receives them in the order score, comment, financial.
		new FileCtrl().saveDataToCSV(companyId, context.getscoreTableObject(companyId).getModel(), context
				.getcommentTableObject(companyId).getModel(), context.getfinanciaTableObject(companyId).getModel(),
				path);
	}

	/**
	 * 生成打印用 Excel：先使该公司的现金流量表（合并报表）成为当前的现金流量表画面（工作簿的现金流量部分
	 * 由此读取），再由 PrintDialog 按选中的选项卡选择公司和年份
	 */
	public void printExcel(AnalysisResult ar) {
		CompanyCashFlow screen = new CompanyCashFlow();
		new CompanyCashFlowFlow().setCashTitle(ar.getCompanyId(), new JPanel(), screen);
		// setCcf must come before printEvent, since the workbook's cash-flow part is read from the
		// current screen.
		AppContext.getInstance().setCcf(screen);
		PrintDialog.printEvent("1");
	}
}
