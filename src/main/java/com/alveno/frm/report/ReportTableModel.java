/*
 * Supplies a six-column, read-only table model for one company's report for one year, with
 * nineteen rows built once in the constructor. Section text comes from per-company panels cached
 * in AppContext, and chart panels come from workflow classes. Columns 0 to 3 repeat the same logo,
 * report title, company name and industry-and-score line on every row. Column 4 holds a section
 * title or an empty string. Column 5 holds section text, a chart panel or an empty spacer string.
 */
package com.alveno.frm.report;

import com.alveno.frm.gui.ImagePanel;
import com.alveno.frm.report.panel.AssetOperatingAnalysisPanel;
import com.alveno.frm.report.panel.CompanyBasicInfoPanel;
import com.alveno.frm.report.panel.DupontAnalysisPanel;
import com.alveno.frm.report.panel.PayoffAbilityAnalysisPanel;
import com.alveno.frm.report.panel.RepayAbilityAnalysisPanel;
import com.alveno.frm.report.panel.SummaryPanel;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.workflow.ReportDupontTableFlow;
import com.alveno.frm.workflow.ReportOperatingTableFlow;
import com.alveno.frm.workflow.ReportProfitTableFlow;
import com.alveno.frm.workflow.ReportRepayTableFlow;
import com.alveno.frm.workflow.diagram.DiagramAssetGainRateFlow;
import com.alveno.frm.workflow.diagram.DiagramBusinessGainRateFlow;
import com.alveno.frm.workflow.diagram.DiagramIncomeRateFlow;

import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

public class ReportTableModel extends AbstractTableModel {

    private String companyId;
    private String yearReportType;
    private String industryCode;
    private String year;
    private String companyName;
    private String companyInfo;
    /**
     * Each row holds exactly six values, matching getColumnCount. The array is filled once in the
     * constructor and never replaced.
     */
    private Object[][] data;
    /**
     * One ImagePanel instance is shared by every row's column 0.
     */
    private JPanel logo;
    private SummaryPanel summaryPanel;//概要
    private CompanyBasicInfoPanel companyBasicInfoPanel;//公司基本信息
    private DupontAnalysisPanel dupontPanel;//杜邦分析
    private PayoffAbilityAnalysisPanel payoffAbilityPanel;//盈利能力分析
    private AssetOperatingAnalysisPanel assetOperatingPanel;//资产营运分析
    private RepayAbilityAnalysisPanel repayAbilityPanel;//偿债能力分析
    private JPanel diagramPanelOne;//图表一
    private JPanel diagramPanelSeven;//图表七
    private JPanel diagramPanelNine;//图表九
    private JPanel diagramPanelEleven;//图表十一
    private JPanel diagramPanelThree;//图表三
    private JPanel diagramPanelFive;//图表五
    private JPanel diagramPanelSix;//图表六

    public ReportTableModel(String companyId, String yearReportType, String industryCode, String year) {
        this.companyId = companyId;
        this.yearReportType = yearReportType;
        this.industryCode = industryCode;
        this.year = year;
        // Each panel is looked up by companyId in an AppContext table and cast to its concrete
        // type. All six must already be stored, because a missing key yields null and the getter
        // calls further down then throw NullPointerException.
        summaryPanel = (SummaryPanel) AppContext.getInstance().getSummaryPanelHashtable().get(companyId);
        companyBasicInfoPanel = (CompanyBasicInfoPanel) AppContext.getInstance().getCompanyBasicInfoPanelHashtable().get(companyId);
        dupontPanel = (DupontAnalysisPanel) AppContext.getInstance().getDupontPanelHashtable().get(companyId);
        payoffAbilityPanel = (PayoffAbilityAnalysisPanel) AppContext.getInstance().getProfitPanelHashtable().get(companyId);
        assetOperatingPanel = (AssetOperatingAnalysisPanel) AppContext.getInstance().getOperatingPanelHashtable().get(companyId);
        repayAbilityPanel = (RepayAbilityAnalysisPanel) AppContext.getInstance().getRepayPanelHashtable().get(companyId);
        // ReportDupontTableFlow takes year before industryCode, while the Profit, Operating and
        // Repay flows take industryCode before year.
        diagramPanelOne = new ReportDupontTableFlow().getDiagramPanelOne(companyId, yearReportType, year, industryCode);
        diagramPanelSeven = new ReportProfitTableFlow().getDiagramPanelSeven(companyId, yearReportType, industryCode, year);
        diagramPanelNine = new ReportOperatingTableFlow().getDiagramPanelNine(companyId, yearReportType, industryCode, year);
        diagramPanelEleven = new ReportRepayTableFlow().getDiagramPanelEleven(companyId, yearReportType, industryCode, year);
        diagramPanelThree = new DiagramIncomeRateFlow().setIncomeRateDiagram(companyId, industryCode, year, "0", 5);
        // The three rate charts each get a fixed 498x300 preferred size right after they are
        // built.
        diagramPanelThree.setPreferredSize(new Dimension(498,300));
        diagramPanelFive = new DiagramBusinessGainRateFlow().setBusinessGainRateDiagram(companyId, industryCode, year, "1", 5);
        diagramPanelFive.setPreferredSize(new Dimension(498,300));
        diagramPanelSix = new DiagramAssetGainRateFlow().setAssetGainRateDiagram(companyId, industryCode, year, "1", 5);
        diagramPanelSix.setPreferredSize(new Dimension(498,300));
        companyName = companyBasicInfoPanel.getCOMP_NAME_CN();
        // companyInfo joins the industry text, a run of spaces and the composite score. The score
        // table maps companyId to a Hashtable keyed by year, and both lookups must find an entry,
        // or toString is called on null.
        companyInfo = new StringBuilder("行业：").append(companyBasicInfoPanel.getCOMP_INDUSTRY()).
                          append("                    ").append("得分：").
                          append(((Hashtable) AppContext.getInstance().getSynthesizeScore().get(companyId)).get(year).toString()).toString();
        // String.valueOf turns a null year into the text null instead of throwing.
        String reportName = new StringBuilder(String.valueOf(year)).append("年财务信用分析报告").toString();
        logo = new ImagePanel();
        logo.setPreferredSize(new Dimension(15,15));
        
        // Row order sets report order. The chart rows for charts 1, 3, 5, 6, 7 and 9 are each
        // followed by a spacer row whose column 5 is an empty string. Each text cell is
        // String.valueOf plus a newline, so a null section text shows as null followed by a
        // newline.
        data = new Object[][]{
            {logo, reportName, companyName, companyInfo, "概要", new StringBuilder(String.valueOf(summaryPanel.getSummary())).append("\n").toString()},
            {logo, reportName, companyName, companyInfo, "", diagramPanelOne},
            {logo, reportName, companyName, companyInfo, "", ""},
            {logo, reportName, companyName, companyInfo, "公司基本信息", new StringBuilder(String.valueOf(companyBasicInfoPanel.getCompanyBasicInfo())).append("\n").toString()},
            {logo, reportName, companyName, companyInfo, "杜邦分析", new StringBuilder(String.valueOf(dupontPanel.getDupont())).append("\n").toString()},
            {logo, reportName, companyName, companyInfo, "盈利能力分析", new StringBuilder(String.valueOf(payoffAbilityPanel.getPayoffAbility())).append("\n").toString()},
            {logo, reportName, companyName, companyInfo, "", diagramPanelThree},
            {logo, reportName, companyName, companyInfo, "", ""},
            {logo, reportName, companyName, companyInfo, "", diagramPanelFive},
            {logo, reportName, companyName, companyInfo, "", ""},
            {logo, reportName, companyName, companyInfo, "", diagramPanelSix},
            {logo, reportName, companyName, companyInfo, "", ""},
            {logo, reportName, companyName, companyInfo, "", diagramPanelSeven},
            {logo, reportName, companyName, companyInfo, "", ""},
            {logo, reportName, companyName, companyInfo, "资产营运分析", new StringBuilder(String.valueOf(assetOperatingPanel.getAssetOperating())).append("\n").toString()},
            {logo, reportName, companyName, companyInfo, "", diagramPanelNine},
            {logo, reportName, companyName, companyInfo, "", ""},
            {logo, reportName, companyName, companyInfo, "偿债能力分析", new StringBuilder(String.valueOf(repayAbilityPanel.getRepayAbility())).append("\n").toString()},
            {logo, reportName, companyName, companyInfo, "", diagramPanelEleven}

        };
    }

    @Override
    public int getColumnCount() {
        // The count is fixed at 6 and must match the length of every row in data.
        return 6;
    }

    @Override
    public int getRowCount() {
        return data.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // There is no bounds check: a row outside 0 to 18 or a column outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        return data[rowIndex][columnIndex];
    }

    @Override
    public String getColumnName(int column) {
        // The names are plain keys for columns 0 to 5. Any other index gets null.
        if (column == 0) return "logo";
        if (column == 1) return "reportName";
        if( column == 2) return "companyName";
        if (column == 3) return "companyInfo";
        if (column == 4) return "title";
        if (column == 5) return "text";
        return null;
    }

    @Override
    public Class getColumnClass(int column) {
        // Every column reports Object, which covers column 5 holding both String and JPanel
        // values.
        return Object.class;
    }
}
