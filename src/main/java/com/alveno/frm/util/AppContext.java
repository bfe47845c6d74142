/*
 * Application-wide singleton that caches per-company data and holds the state shared between
 * screens and calculators. Yearly reports are loaded from the database once per company, on first
 * lookup, and kept under "year,type" keys. Most other caches are keyed by company ID, and
 * removeAllObject drops them together when a result tab closes. Scalar fields such as the risk
 * bonus and deductions hold only the latest values written, so readers see whatever the last
 * calculation stored.
 */
package com.alveno.frm.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.gui.AlvenoMainFrame;
import com.alveno.frm.gui.CompanyCashFlow;
import com.alveno.frm.gui.Logon;
import com.alveno.frm.workflow.CompanyBasicInfoFlow;

/**
 * 程序全局上下文（单例）：各界面、流程共用的状态与缓存
 */
public class AppContext {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static AppContext instance = new AppContext();

	/**
	 * One ObjectOperation is reused for every query this object issues.
	 */
	private ObjectOperation oo = new ObjectOperation();

	/** 年度报表缓存：公司ID -> (年份,报表类型 -> YearReport) */
	private Hashtable yearReports = new Hashtable();

	/** 最近一次缓存年度报表的公司ID */
	private String yearReportCompanyId;

	/** 财务指标计算结果：公司ID -> (年份 -> (指标 -> 值)) */
	private Hashtable resultForDiagram = new Hashtable();

	/** 各项得分：公司ID -> (年份 -> 得分表) */
	private Hashtable allResult = new Hashtable();

	/** 综合评分：公司ID -> (年份 -> 综合评分) */
	private Hashtable synthesizeScore = new Hashtable();

	/** 财务风险扣分：公司ID -> (年份 -> 扣分) */
	private Hashtable caiwuRisk = new Hashtable();

	/** 财务指标表格：公司ID -> JTable */
	private Hashtable financiaTables = new Hashtable();

	/** 综合评分表格：公司ID -> JTable */
	private Hashtable scoreTables = new Hashtable();

	/** 综合评述表格：公司ID -> JTable */
	private Hashtable commentTables = new Hashtable();

	/** 分析报告各部分：公司ID -> 概述、公司基本情况、杜邦分析、盈利能力、资产运营、偿债能力的报告画面 */
	private Hashtable summaryPanels = new Hashtable();

	private Hashtable companyBasicInfoPanels = new Hashtable();

	private Hashtable dupontPanels = new Hashtable();

	private Hashtable profitPanels = new Hashtable();

	private Hashtable operatingPanels = new Hashtable();

	private Hashtable repayPanels = new Hashtable();

	private String inPart; // 当前分析公司的行业编码

	private BigDecimal threescore; // 偿债能力总评分

	private Hashtable mainhasp; // 最近一年的各项得分

	private BigDecimal caiwufenxian; // 财务风险扣分

	private BigDecimal addscore; // 财务风险基础分

	private BigDecimal debtMultiple; // 负债规模扣分

	private BigDecimal other; // 其他应收款及现金扣分

	private BigDecimal riskResistance; // 风险抵抗系数

	/**
	 * Private, so the static instance is the only one.
	 */
	private AppContext() {
	}

	public static AppContext getInstance() {
		return instance;
	}

	// 弹出提示信息
	public void popUpMessage(Component parent, String title, String message, int messageType) {
		// Takes the title before the message, the reverse of JOptionPane's order. The dialog is
		// modal and blocks until closed.
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

	// 从数据库读入该公司的全部年度报表并缓存
	public void setYearReportObject(String companyId) {
		// Replaces any earlier cache for this company in full. Reports that share a year and type
		// overwrite each other, and the last one read wins. companyId is parsed without trimming.
		Hashtable reports = new Hashtable();
		List list = oo.HQLQuery("from com.alveno.frm.dao.model.YearReport yr where yr.companyBaseInfo.id = :id")
				.setLong("id", Long.parseLong(companyId)).list();
		for (Iterator it = list.iterator(); it.hasNext();) {
			YearReport yr = (YearReport) it.next();
			Calendar annual = Calendar.getInstance();
			annual.setTime(yr.getYrAnnual());
			// Example key: a report dated in 2008 with type 1 is stored as "2008,1".
			reports.put(annual.get(Calendar.YEAR) + "," + yr.getYrReportTypes(), yr);
		}
		yearReports.put(companyId, reports);
		// Remembered for the two-argument getYearReportObject.
		yearReportCompanyId = companyId;
	}

	// 取得某公司某年某报表类型的年度报表，没有时返回 null
	public YearReport getYearReportObject(String companyId, String year, String yearReportType) {
		// Loaded only once per company. Reports saved later are not seen until the company's entry
		// is removed and reloaded.
		if (!yearReports.containsKey(companyId)) {
			setYearReportObject(companyId);
		}
		// The year is trimmed but the report type is not, so the type must match the stored text
		// exactly.
		return (YearReport) ((Hashtable) yearReports.get(companyId)).get(year.trim() + "," + yearReportType);
	}

	// 取得最近一次缓存的公司某年某报表类型的年度报表
	public YearReport getYearReportObject(String year, String yearReportType) {
		// Needs an earlier cached lookup. With no company cached, the null key makes Hashtable
		// throw NullPointerException.
		return getYearReportObject(yearReportCompanyId, year, yearReportType);
	}

	// 取得某行业某年某类型的同行业平均标准，没有时返回 null
	public GradeStandard getGSObject(String year, String industryCode, String standardType) {
		List list = oo.HQLQuery("from com.alveno.frm.dao.model.GradeStandard gs where year(gs.gsYear) = :year"
				+ " and gs.gsIndustryCode = :industryCode and gs.gsStandardType = :standardType")
				.setInteger("year", Integer.parseInt(year.trim()))
				.setString("industryCode", industryCode)
				.setString("standardType", standardType).list();
		// Queries the database on every call. When several rows match, the first one returned is
		// used.
		return list.isEmpty() ? null : (GradeStandard) list.get(0);
	}

	// 取得某公司的行业编码
	public String getCompanyIndustryCode(String companyId) {
		List list = oo.HQLQuery("select cbi.compIndustryCode from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(companyId)).list();
		// Returns null for an unknown company. The ID must be plain digits, because it is not
		// trimmed before parsing.
		return list.isEmpty() ? null : (String) list.get(0);
	}

	/**
	 * Hands out the live table, so changes made by one caller are seen by every reader.
	 */
	public Hashtable getResultForDiagram() {
		return resultForDiagram;
	}

	public void setResultForDiagram(Hashtable resultForDiagram) {
		// After a replacement, removeAllObject clears entries from the new table.
		this.resultForDiagram = resultForDiagram;
	}

	/**
	 * Also live. removeAllObject deletes the company's entry here and in the two tables below.
	 */
	public Hashtable getAllResult() {
		return allResult;
	}

	public Hashtable getSynthesizeScore() {
		return synthesizeScore;
	}

	public Hashtable getCaiwuRisk() {
		return caiwuRisk;
	}

	public void addfinanciaTableObject(String companyId, JTable table) {
		// One table per company; a second call replaces the first.
		financiaTables.put(companyId, table);
	}

	public JTable getfinanciaTableObject(String companyId) {
		return (JTable) financiaTables.get(companyId);
	}

	public void addscoreTableObject(String companyId, JTable table) {
		scoreTables.put(companyId, table);
	}

	public JTable getscoreTableObject(String companyId) {
		return (JTable) scoreTables.get(companyId);
	}

	public void addcommentTableObject(String companyId, JTable table) {
		commentTables.put(companyId, table);
	}

	public JTable getcommentTableObject(String companyId) {
		return (JTable) commentTables.get(companyId);
	}

	/**
	 * The six panel tables are live and keyed by company ID, and removeAllObject clears all of
	 * them.
	 */
	public Hashtable getSummaryPanelHashtable() {
		return summaryPanels;
	}

	public Hashtable getCompanyBasicInfoPanelHashtable() {
		return companyBasicInfoPanels;
	}

	public Hashtable getDupontPanelHashtable() {
		return dupontPanels;
	}

	public Hashtable getProfitPanelHashtable() {
		return profitPanels;
	}

	public Hashtable getOperatingPanelHashtable() {
		return operatingPanels;
	}

	public Hashtable getRepayPanelHashtable() {
		return repayPanels;
	}

	public String getInPart() {
		return inPart;
	}

	public void setInPart(String inPart) {
		this.inPart = inPart;
	}

	public BigDecimal getThreescore() {
		return threescore;
	}

	public void setThreescore(BigDecimal threescore) {
		this.threescore = threescore;
	}

	public void setMainhasp(Hashtable mainhasp) {
		this.mainhasp = mainhasp;
	}

	public void setCaiwufenxian(BigDecimal caiwufenxian) {
		this.caiwufenxian = caiwufenxian;
	}

	public BigDecimal getAddscore() {
		return addscore;
	}

	public void setAddscore(BigDecimal addscore) {
		this.addscore = addscore;
	}

	public BigDecimal getDebtMultiple() {
		return debtMultiple;
	}

	public void setDebtMultiple(BigDecimal debtMultiple) {
		this.debtMultiple = debtMultiple;
	}

	public BigDecimal getOther() {
		return other;
	}

	public void setOther(BigDecimal other) {
		this.other = other;
	}

	public BigDecimal getRiskResistance() {
		return riskResistance;
	}

	public void setRiskResistance(BigDecimal riskResistance) {
		this.riskResistance = riskResistance;
	}

	// 现金流量表画面（Excel 导出读取其表格）
	private CompanyCashFlow ccf;

	public void setCcf(CompanyCashFlow ccf) {
		this.ccf = ccf;
	}

	// 现金流量表画面的表格数据（列为年份，第0行币别，第1～31行各项目），没有画面时返回 null
	public TableModel getCashflow() {
		// Null when no cash flow screen has been registered through setCcf.
		return ccf == null ? null : ccf.getCashFlowTable().getModel();
	}

	// ---- 公司数据画面 ----
	private CompanyBasicInfoFlow cbif; // 公司基本信息流程（公司树使用的）

	private JPanel company; // 公司基本信息画面

	private String companyid; // 公司树中选中的公司ID，未选中时为 null

	public void setCbif(CompanyBasicInfoFlow cbif) {
		this.cbif = cbif;
	}

	public void setCompany(JPanel company) {
		this.company = company;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	// ---- 主界面与启动 ----
	/** 主界面加载的总进度：主界面分9步加载，每步50 */
	public static final int START_TOTAL = 450;

	private AlvenoMainFrame frm; // 主界面

	private JPanel jpanelmain; // 主界面右侧的工作面板

	private Logon showLogon; // 登录界面

	/**
	 * Compared against START_TOTAL by isStartOver.
	 */
	private int startCurrent; // 主界面加载进度

	private String startStatus = ""; // 主界面加载状态

	private boolean operating; // 分析结果正在生成

	private String industrycode; // 当前分析公司的行业编码

	/** 分析结果页签：页签助记符 -> 公司ID */
	private Hashtable companyIdObjects = new Hashtable();

	/**
	 * Empty rather than null until a login sets it.
	 */
	private String userName = ""; // 登录用户名

	private String userGroup = ""; // 登录用户组

	public AlvenoMainFrame getFrm() {
		return frm;
	}

	/**
	 * setFrm, setMainObject and setAmf all write this one field, and getFrm and getMainObject both
	 * read it.
	 */
	public void setFrm(AlvenoMainFrame frm) {
		this.frm = frm;
	}

	public AlvenoMainFrame getMainObject() {
		return frm;
	}

	public void setMainObject(AlvenoMainFrame frm) {
		this.frm = frm;
	}

	public void setAmf(AlvenoMainFrame frm) {
		this.frm = frm;
	}

	public JPanel getJpanelmain() {
		return jpanelmain;
	}

	/**
	 * setJpanelmain and setMain write the same field.
	 */
	public void setJpanelmain(JPanel jpanelmain) {
		this.jpanelmain = jpanelmain;
	}

	public void setMain(JPanel jpanelmain) {
		this.jpanelmain = jpanelmain;
	}

	public JPanel getCompany() {
		return company;
	}

	public Logon getShowLogon() {
		return showLogon;
	}

	public void setShowLogon(Logon showLogon) {
		this.showLogon = showLogon;
	}

	public int getStartCurrent() {
		return startCurrent;
	}

	public void setStartCurrent(int startCurrent) {
		this.startCurrent = startCurrent;
	}

	public String getStartStatus() {
		return startStatus;
	}

	public void setStartStatus(String startStatus) {
		this.startStatus = startStatus;
	}

	// 主界面已加载完毕
	public boolean isStartOver() {
		// Example: nine steps of 50 reach 450 and loading counts as finished; any value above that
		// also counts.
		return startCurrent >= START_TOTAL;
	}

	// 登录界面居中显示的横坐标
	public int getLocationX() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// showLogon must be set first, or this throws NullPointerException. The result is negative
		// when the window is wider than the screen.
		return (screen.width - showLogon.getWidth()) / 2;
	}

	// 登录界面居中显示的纵坐标
	public int getLocationY() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return (screen.height - showLogon.getHeight()) / 2;
	}

	public boolean isOperating() {
		return operating;
	}

	public void setOperating(boolean operating) {
		this.operating = operating;
	}

	public String getIndustrycode() {
		return industrycode;
	}

	public void setIndustrycode(String industrycode) {
		this.industrycode = industrycode;
	}

	// 登记分析结果页签：页签助记符 -> 公司ID
	public void addCompanyIdObject(int mnemonic, String companyId) {
		// Keys are boxed mnemonics. Registering the same mnemonic again reassigns that tab to the
		// new company.
		companyIdObjects.put(new Integer(mnemonic), companyId);
	}

	// 取得分析结果页签对应的公司ID
	public String getCompanyIdObject(int mnemonic) {
		return (String) companyIdObjects.get(new Integer(mnemonic));
	}

	// 该公司的分析结果页签已打开
	public boolean isAnalysisResultExist(String companyId) {
		// Scans the company IDs of every registered tab.
		return companyIdObjects.containsValue(companyId);
	}

	// 关闭分析结果页签时，清除该公司缓存的全部分析结果
	public void removeAllObject(String companyId) {
		// Collection remove drops only one tab entry for the company, even if several mnemonics
		// map to it.
		companyIdObjects.values().remove(companyId);
		Hashtable[] caches = { yearReports, resultForDiagram, allResult, synthesizeScore, caiwuRisk,
				financiaTables, scoreTables, commentTables, summaryPanels, companyBasicInfoPanels,
				dupontPanels, profitPanels, operatingPanels, repayPanels };
		for (int i = 0; i < caches.length; i++) {
			// Each per-company cache is cleared, including yearReports, so the next report lookup
			// reloads from the database. Scalar fields keep their values.
			caches[i].remove(companyId);
		}
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}
}
