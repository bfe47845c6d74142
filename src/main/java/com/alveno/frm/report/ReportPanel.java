/*
 * Builds a scrollable Swing report page: a one-column GridBagLayout of section and chart panels
 * inside a scroll pane, with an empty bottom panel fixed below it. The constructor creates and
 * places every component once, in rows 0 to 20. Seven of those panels hold only a caption label
 * and start hidden. The other panels start empty and are returned by getters, and anything added
 * to a returned panel appears in its grid row. The setters only rebind a field and leave the
 * layout as it was built.
 */
package com.alveno.frm.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The panel is itself the root: a BorderLayout with mainScrollPane in CENTER and bottomPanel in
 * SOUTH, so the bottom strip stays in place while the report rows scroll.
 */
public class ReportPanel extends javax.swing.JPanel {

    /**
     * Creates new form ReportPanel
     */
    public ReportPanel() {
        // Every child is created and placed here, so each getter returns a non-null panel as soon
        // as construction finishes.
        initComponents();        
    }

    /**
     * Works in three steps: it creates all components, adds them to mainPanel in row order, and
     * only then wraps the filled mainPanel in the scroll pane and adds the scroll pane to this
     * panel.
     */
    private void initComponents() {

        bottomPanel = new javax.swing.JPanel();
        mainScrollPane = new javax.swing.JScrollPane();
        mainPanel = new javax.swing.JPanel();
        // Being opaque with a white background, mainPanel paints white behind every row and in the
        // space left where hidden rows collapse.
        mainPanel.setOpaque(true);
        mainPanel.setBackground(Color.WHITE);
        headerPanel = new javax.swing.JPanel(new BorderLayout());
        summaryPanel = new javax.swing.JPanel(new BorderLayout());
        diagramPanelOne = new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
        // Panels One, Seven, Nine and Eleven share this setup: a left-aligned FlowLayout, a white
        // background and a 10-pixel white matte border on the left only, which indents their
        // content 10 pixels from the column edge.
        diagramPanelOne.setBorder(BorderFactory.createMatteBorder(0, 10, 0, 0, Color.WHITE));
        diagramPanelOne.setBackground(Color.WHITE);
        companyBasicInfoPanel = new javax.swing.JPanel(new BorderLayout());
        diagramPanelTwo = new javax.swing.JPanel();
        // Panels Two, Four, Eight, Ten, Twelve and Thirteen, and companySummaryPanel, start hidden
        // and later receive only a caption label. GridBagLayout skips invisible components, so
        // their rows take no height until setVisible(true) is called. No getter returns any of
        // them.
        diagramPanelTwo.setVisible(false);
        diagramLabelTwo = new JLabel();
        companySummaryPanel = new javax.swing.JPanel();
        companySummaryPanel.setVisible(false);
        companySummaryLabel = new JLabel();
        dubangAnalysisPanel = new javax.swing.JPanel(new BorderLayout());
        diagramPanelThree = new javax.swing.JPanel();
        // Panels Three, Five and Six get a left-aligned FlowLayout and a white background, but no
        // left border, unlike One, Seven, Nine and Eleven.
        diagramPanelThree.setLayout(new FlowLayout(FlowLayout.LEFT));
        diagramPanelThree.setBackground(Color.WHITE);
        payoffAbilityAnalysisPanel = new javax.swing.JPanel(new BorderLayout());
        diagramPanelFour = new javax.swing.JPanel();
        diagramPanelFour.setVisible(false);
        diagramLabelFour = new JLabel();
        diagramPanelFive = new javax.swing.JPanel();
        diagramPanelFive.setLayout(new FlowLayout(FlowLayout.LEFT));
        diagramPanelFive.setBackground(Color.WHITE);
        diagramPanelSix = new javax.swing.JPanel();
        diagramPanelSix.setLayout(new FlowLayout(FlowLayout.LEFT));
        diagramPanelSix.setBackground(Color.WHITE);
        diagramPanelSeven = new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
        diagramPanelSeven.setBorder(BorderFactory.createMatteBorder(0, 10, 0, 0, Color.WHITE));
        diagramPanelSeven.setBackground(Color.WHITE);
        assetOperatingAnalysisPanel = new javax.swing.JPanel(new BorderLayout());
        diagramPanelEight = new javax.swing.JPanel();
        diagramPanelEight.setVisible(false);
        diagramLabelEight = new JLabel();
        diagramPanelNine = new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
        diagramPanelNine.setBorder(BorderFactory.createMatteBorder(0, 10, 0, 0, Color.WHITE));
        diagramPanelNine.setBackground(Color.WHITE);
        repayAbilityAnalysisPanel = new javax.swing.JPanel(new BorderLayout());
        diagramPanelTen = new javax.swing.JPanel();
        diagramPanelTen.setVisible(false);
        diagramLabelTen = new JLabel();
        diagramPanelEleven = new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
        diagramPanelEleven.setBorder(BorderFactory.createMatteBorder(0, 10, 0, 0, Color.WHITE));
        diagramPanelEleven.setBackground(Color.WHITE);
        diagramPanelTwelve = new javax.swing.JPanel();
        diagramPanelTwelve.setVisible(false);
        diagramLabelTwelve = new JLabel();
        diagramPanelThirteen = new javax.swing.JPanel();
        diagramPanelThirteen.setVisible(false);
        diagramLabelThirteen = new JLabel();

        setLayout(new java.awt.BorderLayout());

        // bottomPanel is added empty with its default FlowLayout, whose 5-pixel vertical gap above
        // and below still asks for 10 pixels of height.
        add(bottomPanel, java.awt.BorderLayout.SOUTH);

        // The grid has one column and one component per row. Every cell after the header sets
        // gridx 0 and an explicit gridy, so position comes from gridy rather than from the order
        // of the add calls.
        mainPanel.setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Only the header gets a nonzero weightx. GridBagLayout gives a column the largest weightx
        // among its cells, so this 0.5 gives column 0 all spare width, and with fill HORIZONTAL on
        // every cell each row widens with mainPanel. At 0 the column would shrink to its widest
        // child and sit centered.
        gridBagConstraints.weightx = 0.5;
        // The header keeps the default RELATIVE gridx and gridy. Because it is the first component
        // added, it lands in cell (0,0), so it has to stay the first add call.
        mainPanel.add(headerPanel, gridBagConstraints);
        
        // A fresh GridBagConstraints for each cell resets weightx to 0, so only the header row
        // carries weight.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(summaryPanel, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelOne, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(companyBasicInfoPanel, gridBagConstraints);
        
        // Each hidden chart panel gets its caption label as its only child, and nothing else is
        // added to it here.
        diagramLabelTwo.setText("图表2. 主营业务收入结构比率");
        diagramPanelTwo.add(diagramLabelTwo);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelTwo, gridBagConstraints);
        
        // The summary label sits in row 5, which stays hidden together with its panel.
        companySummaryLabel.setText("公司概要");
        companySummaryPanel.add(companySummaryLabel);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(companySummaryPanel, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(dubangAnalysisPanel, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(payoffAbilityAnalysisPanel, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The chart 3 panel is in row 8, after both the dubang and payoff sections, rather than in
        // numeric order next to chart 2.
        mainPanel.add(diagramPanelThree, gridBagConstraints);
        
        diagramLabelFour.setText("图表4. 销售管理费用占收入比率以及上年比");
        diagramPanelFour.add(diagramLabelFour);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelFour, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelFive, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelSix, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelSeven, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(assetOperatingAnalysisPanel, gridBagConstraints);
        
        diagramLabelEight.setText("图表8. 营运资产周转率变化概率分布图");
        diagramPanelEight.add(diagramLabelEight);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelEight, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelNine, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(repayAbilityAnalysisPanel, gridBagConstraints);
        
        diagramLabelTen.setText("图表10. 其他应收款与应收帐款");
        diagramPanelTen.add(diagramLabelTen);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelTen, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelEleven, gridBagConstraints);
        
        diagramLabelTwelve.setText("图表12.  资产负债表");
        diagramPanelTwelve.add(diagramLabelTwelve);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mainPanel.add(diagramPanelTwelve, gridBagConstraints);
        
        diagramLabelThirteen.setText("图表13. 利润表");
        diagramPanelThirteen.add(diagramLabelThirteen);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Row 20 is the last row. A new row needs gridy 21 or higher, or it shares a cell with an
        // existing panel.
        mainPanel.add(diagramPanelThirteen, gridBagConstraints);

        // The viewport shows mainPanel at its layout size. Once the rows are taller than the
        // visible area, the scroll pane scrolls them vertically.
        mainScrollPane.setViewportView(mainPanel);

        add(mainScrollPane, java.awt.BorderLayout.CENTER);
    }
   
    
    /**
     * The getter returns the same instance placed in row 12, so content added to it shows in the
     * report.
     */
    public javax.swing.JPanel getDiagramPanelSeven() {
		return diagramPanelSeven;
	}

	/**
	 * Only the field changes. The panel added in row 12 stays in mainPanel and on screen, while
	 * later getter calls return the new panel, which is not in the layout.
	 */
	public void setDiagramPanelSeven(javax.swing.JPanel diagramPanelSeven) {
		this.diagramPanelSeven = diagramPanelSeven;
	}

    /**
     * The returned panel is the one in row 1, directly below the header.
     */
    public javax.swing.JPanel getSummaryPanel() {
		return summaryPanel;
	}

	public void setSummaryPanel(javax.swing.JPanel summaryPanel) {
		this.summaryPanel = summaryPanel;
	}

	/**
	 * The returned panel is the one in row 6, which follows the two hidden rows 4 and 5.
	 */
	public javax.swing.JPanel getDubangAnalysisPanel() {
		return dubangAnalysisPanel;
	}

	public void setDubangAnalysisPanel(javax.swing.JPanel dubangAnalysisPanel) {
		this.dubangAnalysisPanel = dubangAnalysisPanel;
	}


	/**
	 * The returned panel is the one in row 7, directly above chart 3.
	 */
	public javax.swing.JPanel getPayoffAbilityAnalysisPanel() {
		return payoffAbilityAnalysisPanel;
	}

	public void setPayoffAbilityAnalysisPanel(
			javax.swing.JPanel payoffAbilityAnalysisPanel) {
		this.payoffAbilityAnalysisPanel = payoffAbilityAnalysisPanel;
	}

	/**
	 * The returned panel is the one in row 13, between chart 7 and the hidden chart 8.
	 */
	public javax.swing.JPanel getAssetOperatingAnalysisPanel() {
		return assetOperatingAnalysisPanel;
	}

	public void setAssetOperatingAnalysisPanel(
			javax.swing.JPanel assetOperatingAnalysisPanel) {
		this.assetOperatingAnalysisPanel = assetOperatingAnalysisPanel;
	}

	public javax.swing.JPanel getCompanyBasicInfoPanel() {
		return companyBasicInfoPanel;
	}

	public void setCompanyBasicInfoPanel(
			javax.swing.JPanel companyBasicInfoPanel) {
		this.companyBasicInfoPanel = companyBasicInfoPanel;
	}

	public javax.swing.JPanel getDiagramPanelNine() {
		return diagramPanelNine;
	}

	public void setDiagramPanelNine(javax.swing.JPanel diagramPanelNine) {
		this.diagramPanelNine = diagramPanelNine;
	}

	/**
	 * The returned panel is the one in row 16, between chart 9 and the hidden chart 10.
	 */
	public javax.swing.JPanel getRepayAbilityAnalysisPanel() {
		return repayAbilityAnalysisPanel;
	}

	public void setRepayAbilityAnalysisPanel(
			javax.swing.JPanel repayAbilityAnalysisPanel) {
		this.repayAbilityAnalysisPanel = repayAbilityAnalysisPanel;
	}

    public javax.swing.JPanel getDiagramPanelOne() {
		return diagramPanelOne;
	}

	public void setDiagramPanelOne(javax.swing.JPanel diagramPanelOne) {
		this.diagramPanelOne = diagramPanelOne;
	}

	public javax.swing.JPanel getDiagramPanelEleven() {
		return diagramPanelEleven;
	}

	public void setDiagramPanelEleven(javax.swing.JPanel diagramPanelEleven) {
		this.diagramPanelEleven = diagramPanelEleven;
	}

	public javax.swing.JPanel getDiagramPanelThree() {
		return diagramPanelThree;
	}

	public void setDiagramPanelThree(javax.swing.JPanel diagramPanelThree) {
		this.diagramPanelThree = diagramPanelThree;
	}

	public javax.swing.JPanel getDiagramPanelFive() {
		return diagramPanelFive;
	}

	public void setDiagramPanelFive(javax.swing.JPanel diagramPanelFive) {
		this.diagramPanelFive = diagramPanelFive;
	}

	public javax.swing.JPanel getDiagramPanelSix() {
		return diagramPanelSix;
	}

	public void setDiagramPanelSix(javax.swing.JPanel diagramPanelSix) {
		this.diagramPanelSix = diagramPanelSix;
	}

	/**
	 * The returned panel is the one docked in BorderLayout.SOUTH, outside the scrolling area.
	 */
	public javax.swing.JPanel getBottomPanel() {
		return bottomPanel;
	}

	/**
	 * Assigning here leaves the panel already in SOUTH in place, as with the other setters.
	 */
	public void setBottomPanel(javax.swing.JPanel bottomPanel) {
		this.bottomPanel = bottomPanel;
	}

	
	public javax.swing.JPanel getHeaderPanel() {
		return headerPanel;
	}

	public void setHeaderPanel(javax.swing.JPanel headerPanel) {
		this.headerPanel = headerPanel;
	}

	/**
	 * All fields are assigned in initComponents before any layout call. None is final, which is
	 * why the setters can rebind them.
	 */
	private javax.swing.JPanel bottomPanel;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JPanel summaryPanel;//概要
    private javax.swing.JPanel diagramPanelOne;//图表一
    private javax.swing.JPanel companyBasicInfoPanel;//公司基本信息
    private javax.swing.JPanel diagramPanelTwo;//图表二
    private javax.swing.JLabel diagramLabelTwo;//图表二
    private javax.swing.JPanel companySummaryPanel;//公司概要
    private javax.swing.JLabel companySummaryLabel;//公司概要
    private javax.swing.JPanel dubangAnalysisPanel;//杜邦分析
    private javax.swing.JPanel diagramPanelThree;//图表三
    private javax.swing.JPanel payoffAbilityAnalysisPanel;//盈利能力分析
    private javax.swing.JPanel diagramPanelFour;//图表四
    private javax.swing.JLabel diagramLabelFour;//图表四
    private javax.swing.JPanel diagramPanelFive;//图表五
    private javax.swing.JPanel diagramPanelSix;//图表六
    private javax.swing.JPanel diagramPanelSeven;//图表七
    private javax.swing.JPanel assetOperatingAnalysisPanel;//资产营运分析
    private javax.swing.JPanel diagramPanelEight;//图表八
    private javax.swing.JLabel diagramLabelEight;//图表八
    private javax.swing.JPanel diagramPanelNine;//图表九
    private javax.swing.JPanel repayAbilityAnalysisPanel;//偿债能力分析
    private javax.swing.JPanel diagramPanelTen;//图表十
    private javax.swing.JLabel diagramLabelTen;//图表十
    private javax.swing.JPanel diagramPanelEleven;//图表十一
    private javax.swing.JPanel diagramPanelTwelve;//图表十二
    private javax.swing.JLabel diagramLabelTwelve;//图表十二
    private javax.swing.JPanel diagramPanelThirteen;//图表十三
    private javax.swing.JLabel diagramLabelThirteen;//图表十三
    /**
     * mainPanel holds every row and is the scroll pane's view. No accessor is offered for it or
     * for the scroll pane.
     */
    private javax.swing.JPanel mainPanel;
    private javax.swing.JScrollPane mainScrollPane;

}
