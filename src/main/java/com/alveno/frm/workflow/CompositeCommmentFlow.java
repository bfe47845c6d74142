/*
 * Builds the comprehensive-comment panel for one company and one report type. It picks the report
 * years to show, grades financial indicators for each year, turns the grades into text from the
 * comment table and returns three rows of text in a CompositeCommment. setCommmentPanel drives the
 * flow and calls setColumnHead first, because the columnNames field it fills is read directly by
 * the gain, run and pay grading methods. Each grading method scores an indicator value against a
 * grade standard, maps the score to a letter level and joins the letters into a grade key;
 * getCommentFromDB then looks that key up together with a numeric comment-type code. The
 * special-comment methods add more keys per year, either from property-driven ranges through
 * SystemProperties.getSubAreaString or as fixed codes such as H1 or P2, and these are looked up
 * the same way.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.Comment;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.gui.tablemodel.CompositeCommment;
import com.alveno.frm.kernel.formula.report.Dupont;
import com.alveno.frm.kernel.module.AllLastScore;
import com.alveno.frm.kernel.operation.OperAssTuverRateFour;
import com.alveno.frm.kernel.operation.OperAssetGainRateThree;
import com.alveno.frm.kernel.operation.OperBusinessGainRateTwo;
import com.alveno.frm.kernel.operation.OperCashflowOwesRateEight;
import com.alveno.frm.kernel.operation.OperIncomeTurnoverRateFive;
import com.alveno.frm.kernel.operation.OperIncomeUpRateOne;
import com.alveno.frm.kernel.operation.OperModifiedAssOwesRateNine;
import com.alveno.frm.kernel.operation.OperRiskResistanceSeven;
import com.alveno.frm.kernel.operation.OperStorageTurnoverRateSix;
import com.alveno.frm.kernel.operation.SubAndAddTotal;
import com.alveno.frm.kernel.operation.report.OperSummary;
import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.RegularNumber;
import com.alveno.frm.util.SystemProperties;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * 综合评议前端显示类
 */
public class CompositeCommmentFlow {

	/**
	 * Shared by all instances. The static block runs Log.config() once when the class loads,
	 * before the logger is obtained.
	 */
	private static Logger logger;
	static {
		Log.config();
		logger = Logger.getLogger(CompositeCommmentFlow.class);
	}

	/**
	 * Runs every HQL query in this class: the year list in getYears and the comment lookups in
	 * getCommentFromDB.
	 */
	private ObjectOperation oo = new ObjectOperation();
	// 企业盈利增长
	private String[] columnNames;
	/**
	 * Calculators for the gain block. obgrt is also reused by the Dupont comments and by
	 * getPaySpeciCommment; oagrt and oiuro are also read by getPaySpeciCommment, and oiuro again
	 * by getDupontSpecialCommment.
	 */
	private OperIncomeUpRateOne oiuro;
	private OperBusinessGainRateTwo obgrt;
	private OperAssetGainRateThree oagrt;
	// 企业营运周转
	private OperAssTuverRateFour oatrf;
	/**
	 * Calculators for the run block. oatrf also supplies the asset-turnover part of the Dupont
	 * grade key.
	 */
	private OperIncomeTurnoverRateFive oitrf;
	/**
	 * Besides grading, ostrs is called several times per year in getRunSpeciCommment for the
	 * year-on-year and manufacturing-only inventory checks.
	 */
	private OperStorageTurnoverRateSix ostrs;
	// 偿债支付能力
	private OperRiskResistanceSeven orrs;
	/**
	 * Besides grading, ocore supplies the per-year cash-flow record that decides where
	 * getDupontSpecialCommment takes operating cash flow from.
	 */
	private OperCashflowOwesRateEight ocore;
	/**
	 * Graded in getPayCommment; its per-year value is also the adjusted ratio that every Dupont
	 * special rule requires to lie strictly between 0 and 1.
	 */
	private OperModifiedAssOwesRateNine omaorn;
	/**
	 * A second instance of the same calculator, read only in getPaySpeciCommment. That method
	 * resets its report type to its own argument before every use.
	 */
	private OperModifiedAssOwesRateNine operNine;
	/**
	 * Fallback source of operating cash flow in getDupontSpecialCommment, read per year through
	 * getCash8 after HandCashFlow has run.
	 */
	private HandCashFlowFlow hcff;
	private OperSummary os;
	// 敞口债务规模指标
	private SubAndAddTotal saat;
	/**
	 * Loaded once in the constructor and passed to every AlvenoUtil.isIndustry manufacturing
	 * check, in both the run special comments and the Dupont special comments.
	 */
	private ArrayList industryTypes;// 用来判断是否为制造业的标志性参数
	private String yearReportType;
	/**
	 * Fixed at construction. getGainCommment and getPaySpeciCommment read this field, while the
	 * other methods use the company argument passed to setCommmentPanel, so both should name the
	 * same company.
	 */
	private String companyId;

	/**
	 * 企业的综合评议前端显示
	 * 
	 * @param companyId
	 * @param yearReportType
	 */
	public CompositeCommmentFlow(String companyId, String yearReportType) {
		// Every calculator is bound here to the constructor's company and report type. Only
		// operNine later has its report type reset from a method argument; the other calculators
		// keep the values given here.
		this.companyId = companyId;
		this.yearReportType = yearReportType;
		// 企业盈利增长
		oiuro = new OperIncomeUpRateOne();
		oiuro.setCompanyId(companyId);
		oiuro.setYearReportType(yearReportType);
		obgrt = new OperBusinessGainRateTwo();
		obgrt.setCompanyId(companyId);
		obgrt.setYearReportType(yearReportType);
		oagrt = new OperAssetGainRateThree();
		oagrt.setCompanyId(companyId);
		oagrt.setYearReportType(yearReportType);
		// 企业营运周转start
		oatrf = new OperAssTuverRateFour();
		oatrf.setCompanyId(companyId);
		oatrf.setYearReportType(yearReportType);
		oitrf = new OperIncomeTurnoverRateFive();
		oitrf.setCompanyId(companyId);
		oitrf.setYearReportType(yearReportType);
		ostrs = new OperStorageTurnoverRateSix();
		ostrs.setCompanyId(companyId);
		ostrs.setYearReportType(yearReportType);
		// 企业营运周转end
		// 偿债支付能力start
		orrs = new OperRiskResistanceSeven();
		orrs.setCompanyId(companyId);
		orrs.setYearReportType(yearReportType);
		ocore = new OperCashflowOwesRateEight();
		ocore.setCompanyId(companyId);
		ocore.setYearReportType(yearReportType);
		omaorn = new OperModifiedAssOwesRateNine();
		omaorn.setCompanyId(companyId);
		omaorn.setYearReportType(yearReportType);
		operNine = new OperModifiedAssOwesRateNine();
		operNine.setCompanyId(companyId);
		operNine.setYearReportType(yearReportType);
		// Gets no setters here; its HandCashFlow call receives the company id and report type
		// directly when it is needed.
		hcff = new HandCashFlowFlow();
		// 偿债支付能力 end
		//敞口债务规模指标参数设置
		saat = new SubAndAddTotal();
		saat.setCompanyId(companyId);
		saat.setYearReportType(yearReportType);
		//用来判断是否为制造业的标志性参数
		industryTypes = AlvenoUtil.getIndustryType();
	}

	/**
	 * 前端显示数据模型
	 * 
	 * @param tmpcompanyId
	 *            公司的编号
	 * @param tmpyearReportType
	 *            报表类型
	 * @param industryCode
	 *            行业代码
	 * @return JPanel综合评议面板
	 */
	public JPanel setCommmentPanel(String tmpcompanyId, String tmpyearReportType, String industryCode) {
		// 取表头信息
		this.setColumnHead(tmpyearReportType, tmpcompanyId, industryCode);
		// 杜邦分析的评语
		Hashtable duponTmp = this.getDupontCommment(columnNames, industryCode, tmpcompanyId, tmpyearReportType);
		// 杜邦分析的特殊评语
		Hashtable duponSpecTmp = this.getDupontSpecialCommment(columnNames, industryCode, tmpcompanyId,
				tmpyearReportType);

		// Dupont row. Cell 0 holds the row label and cell k the text for the year in
		// columnNames[k]. A year with no Dupont grade keeps a null cell because the loop skips it.
		Object[] dupon = new Object[columnNames.length];
		dupon[0] = Properties.getValue("com.com.dupon");
		// The index is offset by one so that i+1 walks the year columns and column 0 stays
		// reserved for the label.
		for (int i = 0; i < columnNames.length - 1; i++) {
			if (duponTmp.get(columnNames[i + 1]) == null) {
				continue;
			}
			logger.warn("setCommmentPanel ---------------------1" + duponTmp.size());
			logger.warn("setCommmentPanel ---------------------2" + Properties.getValue("com.com.dupon"));
			logger.warn("setCommmentPanel ---------------------3" + duponTmp.entrySet());
			logger.warn("setCommmentPanel ---------------------3-1" + columnNames[i]);
			logger.warn("setCommmentPanel ---------------------4" + industryCode);
			logger.warn("setCommmentPanel ---------------------4-1" + duponTmp.get(columnNames[i]));
			// Building this log message runs the comment query once more, on top of the lookup
			// used for the cell itself.
			logger.warn("setCommmentPanel ---------------------5"
					+ getCommentFromDB(duponTmp.get(columnNames[i + 1]).toString(), industryCode, "8"));
			logger.warn("setCommmentPanel ---------------------6" + duponSpecTmp.size());
			logger.warn("setCommmentPanel ---------------------7" + duponSpecTmp.entrySet());

			// Stays empty unless a Dupont special rule or P override set text for this year. When
			// set, the text is the tip label, a line break and the comment fetched under type "9".
			String duponSpec = "";
			if (duponSpecTmp.size() != 0) {
				if (duponSpecTmp.get(columnNames[i + 1]) != null) {
					duponSpec = Properties.getValue("com.com.tip") + "\n"
							+ getCommentFromDB(duponSpecTmp.get(columnNames[i + 1]).toString(), industryCode, "9");
				}
			}

			// Cell layout: label, full-width colon, the comment for the year's grade key under
			// type "8", a newline, then the special text and a trailing newline.
			dupon[i + 1] = Properties.getValue("com.com.dupon")
					+ "： "
					+ getCommentFromDB(duponTmp.get(columnNames[i + 1]).toString(), industryCode, "8") + "\n"
					+ duponSpec + "\n";
		}

		// 综合评议：企业盈利增长、企业营运周转、企业偿债能力的评议及其特殊评议
		Object[] allComment = new Object[columnNames.length];
		// Second row: for each year, one text that combines the gain, run and pay comments, each
		// followed by its special notes.
		allComment[0] = Properties.getValue("com.com.allcomm");
		// 企业盈利增长start
		// 获取企业盈利增长指标数据
		Hashtable gainCommentTmp = this.getGainCommment(industryCode, tmpyearReportType);
		// 企业盈利增长指标的特殊评议start
		Hashtable gainSpeciCommentTmp = this.getGainSpeciCommment(columnNames, tmpyearReportType);
		// 企业营运周转start
		Hashtable runCommmentTmp = this.getRunCommment(industryCode);
		// 企业营运周转的特殊评议start
		Hashtable runSpeciCommmentTmp = this.getRunSpeciCommment(columnNames, tmpyearReportType, tmpcompanyId);
		// 企业偿债GaPayCommment
		Hashtable payCommmentTmp = this.getPayCommment(industryCode);
		// 企业偿债的特殊评议PaySpeciCommment
		Hashtable paySpeciCommmentTmp = this.getPaySpeciCommment(columnNames, tmpyearReportType);

		// All six tables are filled before this loop. The grade tables may lack a year whose
		// scoring was cut short. The run and pay special tables hold a list, possibly empty, for
		// every year, and the gain special table only has years where a range matched.
		for (int i = 1; i < columnNames.length; i++) {

			logger.warn("------------------------" + columnNames[i]);

			String gainSpec = "";
			String runSpec = "";
			String paySpec = "";
			String tmpGainSpec = "";

			// al and pl are the same lists fetched again inside the blocks below. They only serve
			// as loop bounds.
			ArrayList al = (ArrayList) runSpeciCommmentTmp.get(columnNames[i]);
			ArrayList pl = (ArrayList) paySpeciCommmentTmp.get(columnNames[i]);
			if (gainSpeciCommentTmp.size() != 0) {
				if (gainSpeciCommentTmp.get(columnNames[i]) != null) {
					logger.warn("------------------------33333333333" + gainSpeciCommentTmp.get(columnNames[i]) + ":"
							+ industryCode + ":" + 3);
					logger.warn("------------------------33333333333"
							+ getCommentFromDB(gainSpeciCommentTmp.get(columnNames[i]).toString(), industryCode, "3"));
					// The gain special key is fetched under type "3" and, together with the tip
					// label, forms gainSpec.
					tmpGainSpec = getCommentFromDB(gainSpeciCommentTmp.get(columnNames[i]).toString(), industryCode, "3");
					gainSpec = Properties.getValue("com.com.tip") + "\n" + tmpGainSpec;
				}
			}

			// getRunSpeciCommment stores a list for every year, so this cast finds an entry. Each
			// code in the list is looked up under type "4" and appended on its own line after the
			// tip label.
			if (((ArrayList) runSpeciCommmentTmp.get(columnNames[i])).size() != 0) {
				runSpec = Properties.getValue("com.com.tip");
				for (int j = 0; j < al.size(); j++) {
					runSpec = runSpec + "\n"
							+ getCommentFromDB(
									(String) ((ArrayList) runSpeciCommmentTmp.get(columnNames[i])).get(j),
									industryCode, "4");
				}
			}

			// Pay special codes, which are property values, are looked up under type "5" and
			// appended the same way. A year whose list is empty gets no tip label.
			if (paySpeciCommmentTmp.get(columnNames[i]) != null) {
				if (((ArrayList) paySpeciCommmentTmp.get(columnNames[i])).size() != 0) {
					paySpec = Properties.getValue("com.com.tip");
					for (int j = 0; j < pl.size(); j++) {
						paySpec = paySpec + "\n"
								+ getCommentFromDB(
										(String) ((ArrayList) paySpeciCommmentTmp.get(columnNames[i])).get(j),
										industryCode, "5");
					}
				}
			}

			// A year missing from a grade table passes null to getCommentFromDB, which returns an
			// empty string. The block label is still shown, followed by blank lines. The gain, run
			// and pay blocks use types "0", "1" and "2".
			allComment[i] = Properties.getValue("com.com.gain");
			allComment[i] = (String) allComment[i]
					+ getCommentFromDB((String) gainCommentTmp.get(columnNames[i]), industryCode, "0")
					+ "\n" + gainSpec + "\n" + "\n";
			allComment[i] = (String) allComment[i] + Properties.getValue("com.com.run");
			allComment[i] = (String) allComment[i]
					+ getCommentFromDB((String) runCommmentTmp.get(columnNames[i]), industryCode, "1")
					+ "\n" + runSpec + "\n" + "\n";
			allComment[i] = (String) allComment[i] + Properties.getValue("com.com.pay");
			allComment[i] = (String) allComment[i]
					+ getCommentFromDB((String) payCommmentTmp.get(columnNames[i]), industryCode, "2")
					+ "\n" + paySpec;
		}

		// 添加敞口债务规模和其他应收款的指标评议
		Object[] specialComment = new Object[columnNames.length];
		// Third row: the debt-multiple, other-receivable and cash-total notes from
		// getSpeciCommment.
		specialComment[0] = Properties.getValue("com.com.speci");

		// Keys in this table are the year with a suffix appended: "debtMultipleCom", "otherCom" or
		// "cashTotal" for the lookup key, and "debtMultipleCom￥", "debtMultipleCom#" or
		// "otherCom￥" for placeholder values.
		Hashtable specialCommentTmp = this.getSpeciCommment(columnNames, tmpyearReportType, tmpcompanyId);
		String specTmp = "";
		String specOth = "";
		String specCas = "";
		for (int i = 1; i < columnNames.length; i++) {
			logger.warn("------------SpeciCommment------------" + columnNames[i]);

			for (int j = 0; j < specialCommentTmp.size(); j++) {
				logger.warn("-----------SpeciCommment-------------" + specialCommentTmp.entrySet());
				if (specialCommentTmp.containsKey(columnNames[i] + "debtMultipleCom")) {
					// The stored debt-multiple text serves as the grade key under type "6". The
					// fetched comment then has its ￥ and # placeholders replaced with the numbers
					// saved by getSpeciCommment.
					specTmp = getCommentFromDB(specialCommentTmp.get(columnNames[i] + "debtMultipleCom").toString(), industryCode, "6");
									
					specTmp = RegularNumber.regularReplace(specTmp, "￥", specialCommentTmp.get(columnNames[i]+"debtMultipleCom￥").toString());
					specTmp = RegularNumber.regularReplace(specTmp, "#", specialCommentTmp.get(columnNames[i]+"debtMultipleCom#").toString());
				}

				if (specialCommentTmp.containsKey(columnNames[i] + "otherCom")) {
					// The other-receivable comment has only the ￥ placeholder, which is filled
					// with the saved percentage string.
					specOth = getCommentFromDB(specialCommentTmp.get(columnNames[i] + "otherCom").toString(), industryCode, "6");					
					specOth = RegularNumber.regularReplace(specOth, "￥", specialCommentTmp.get(columnNames[i]+"otherCom￥").toString());					
				}
				
				logger.warn("-----------SpeciCommment---specialCommentTmp.containsKey----------" + specialCommentTmp.containsKey(columnNames[i] + "cashTotal"));
				// The cash-total entry holds a fixed code, P1 or P2, that is looked up directly
				// under type "6" with no placeholders.
				if (specialCommentTmp.containsKey(columnNames[i] + "cashTotal")) {
					logger.warn("---^&^&^&^&^&^&^&^&^&^&^&^&^&----" + specCas);
					specCas = getCommentFromDB(specialCommentTmp.get(columnNames[i] + "cashTotal").toString(), industryCode, "6");				
				}

			}

			// These three assignments only matter when all texts are empty, in which case the cell
			// ends as an empty string. Otherwise the joined form below replaces them.
			if (specOth.equals("")) {
				logger.warn("====================>>>>>>>>>>>>1");
				specialComment[i] = specTmp;
			}
			if (specTmp.equals("")) {
				logger.warn("====================>>>>>>>>>>>>2");
				specialComment[i] = specOth;
			}

			if (specCas.equals("")) {
				logger.warn("====================>>>>>>>>>>>>3");
				specialComment[i] = specCas;
			}
			logger.warn("====================>>>>>>>>>>>>4" + (!specOth.equals("") && !specTmp.equals("") && !specCas.equals("")));
			logger.warn("====================>>>>>>>>>>>>4" + (!specOth.equals("")));
			logger.warn("====================>>>>>>>>>>>>4" + (!specOth.equals("") && !specTmp.equals("")));
			logger.warn("====================>>>>>>>>>>>>4" + (!specOth.equals("") && !specTmp.equals("") && !specCas.equals("")));

			// When any text is present, the three are joined with newlines, leaving blank lines
			// where a part is absent.
			if (!specOth.equals("") || !specTmp.equals("") || !specCas.equals("")) {
				logger.warn("====================>>>>>>>>>>>>5");
				specialComment[i] = specTmp + "\n" + specOth + "\n" + specCas;

			}

			// The three variables live outside the year loop, so they must be cleared here or the
			// next year would inherit this year's text.
			specTmp = "";
			specOth = "";
			specCas = "";
		}

		// Rows in display order; each row has columnNames.length cells.
		Object[][] data = { dupon, allComment, specialComment };

		logger.warn("------------------------q0ssss" + columnNames.length);
		logger.warn("------------------------q0" + duponTmp.entrySet());
		logger.warn("------------------------q0-1" + duponSpecTmp.entrySet());
		logger.warn("------------------------q1" + gainCommentTmp.entrySet());
		logger.warn("------------------------q2" + gainSpeciCommentTmp.entrySet());
		logger.warn("------------------------q3" + runCommmentTmp.entrySet());
		logger.warn("------------------------q4" + runSpeciCommmentTmp.entrySet());
		logger.warn("------------------------q5" + payCommmentTmp.entrySet());
		logger.warn("------------------------q6" + specialCommentTmp.entrySet());
		logger.warn("------------------------q7" + industryCode);

		// The CompositeCommment is returned as the JPanel. It receives columnNames, including the
		// placeholder "1000" in cell 0, together with the three rows.
		return new CompositeCommment(tmpcompanyId, columnNames, data, 130, 450, true);

	}

	/**
	 * 生成表头：取与上一年连续且存在评级标准的年份
	 * 
	 * @param tmpyearReportType
	 *            报表类型
	 * @param tmpcompanyId
	 *            公司的编号
	 * @param industryCode
	 *            行业代码
	 * @return 表头（首列为"1000"，其后为年份）
	 */
	private String[] setColumnHead(String tmpyearReportType, String tmpcompanyId, String industryCode) {

		// getYears returns the years sorted ascending, so each entry can be compared with the one
		// before it.
		ArrayList al = getYears(tmpyearReportType, tmpcompanyId);
		logger.warn("++++++++++setColumnHead+++++++" + al);
		logger.warn("++++++++++setColumnHead+++++++" + al.size());

		ArrayList alNew = new ArrayList();
		// The loop starts at index 1 because a year is kept only when the previous entry is
		// exactly one year earlier and AlvenoUtil.isGsExist reports a grade standard for it. With
		// years Y, Y+1, Y+3 and Y+4, only Y+1 and Y+4 can survive, and the first year never does.
		// A repeated year differs by 0 and is dropped.
		for (int i = 1; i < al.size(); i++) {

			logger.warn("++++++++++setColumnHead+++++++111s"
					+ AlvenoUtil.isGsExist(industryCode, al.get(i).toString()));

			logger.warn("++++++++++setColumnHead+++++++111s####" + al.get(i));

			if (Integer.parseInt(al.get(i).toString()) - Integer.parseInt(al.get(i - 1).toString()) == 1
					&& AlvenoUtil.isGsExist(industryCode, al.get(i).toString())) {

				logger.warn("++++++++++setColumnHead+++++++**********" + al.get(i));

				alNew.add(al.get(i));
			}
		}
		logger.warn("++++++++++setColumnHead+++++++xxxxx" + alNew.size());
		Object[] tmp = alNew.toArray();

		// Fills the shared columnNames field that the grading methods read directly. Cell 0 holds
		// "1000" and is skipped by each loop that starts at 1, so an empty year list still yields
		// a one-element array and all rows contain only labels.
		columnNames = new String[tmp.length + 1];

		columnNames[0] = "1000";

		for (int i = 0; i < tmp.length; i++) {
			logger.warn("++++++++++setColumnHead+++++++xxxxssssx" + tmp[i].toString());
			columnNames[i + 1] = tmp[i].toString();
		}

		logger.warn("++++++++++setColumnHead+++++++" + columnNames.length);

		return columnNames;
	}

	/**
	 * 获取是否有当前报表类型的数据 时间用年表示
	 * 
	 * @param tmpyearReportType
	 *            报表类型
	 * @param tmpcompanyId
	 *            公司ID
	 * @return List(年份List)
	 */
	private ArrayList getYears(String tmpyearReportType, String tmpcompanyId) {
		// The report type is escaped before being quoted. The company id is trimmed and parsed
		// with Long.valueOf, so a non-numeric id throws NumberFormatException before any query
		// runs.
		String hql = "Select  year(yr.yrAnnual) from com.alveno.frm.dao.model.YearReport yr where yr.yrReportTypes='"
				+ escapeHqlLiteral(tmpyearReportType) + "'" + " and yr.companyBaseInfo.id="
				+ Long.valueOf(tmpcompanyId.trim()) + " order by yr.yrAnnual";
		logger.debug("===yrAnnual====" + hql);
		// Each element is a year value taken from yrAnnual; setColumnHead parses its string form
		// with Integer.parseInt.
		ArrayList yearList = (ArrayList) oo.HQLQuery(hql).list();
		return yearList;
	}
	
	/**
	 * 企业盈利增长的评语
	 * 
	 * @param industryType
	 *            投资项目评级类型
	 * @param tmpyearReportType
	 *            报表类型
	 * @return Hashtable 企业盈利增长的评语Map
	 */
	private Hashtable getGainCommment(String industryType, String tmpyearReportType) {
		// The three indicator tables are computed once for all years in columnNames and then read
		// per year inside the loop.
		Hashtable resultOne = oiuro.operation(columnNames);// 主营业务收入增长率
		Hashtable resultTwo = obgrt.operation(columnNames);// 营业利润率
		Hashtable resultThree = oagrt.operation(columnNames);// 总资产利润率
		Hashtable gainCommment = new Hashtable();
		logger.debug("&&&&&&&&&&&&&&&&&&"+resultOne.size() + ":"+resultOne.entrySet());
		logger.debug("&&&&&&&&&&&&&&&&&&"+resultTwo.size() + ":"+resultTwo.entrySet());
		logger.debug("&&&&&&&&&&&&&&&&&&"+resultThree.size() + ":"+resultThree.entrySet());
	

		for (int i = 1; i < columnNames.length; i++) {
			if (Integer.parseInt(columnNames[i]) - (Integer.parseInt(columnNames[i]) - 1) == 1) {
				// The fraction is the score the calculator derives from the grade standard with
				// type "0". A null means no score, and the year is then left out of the table
				// entirely, as it is for the later null checks.
				BigDecimal fraOne = oiuro.getFraction((BigDecimal) resultOne.get(columnNames[i]), columnNames[i],
						industryType, "0");
				logger.debug("&&&&&&&&&&&&&&&&&&"+fraOne);
				if (fraOne == null) {
					continue;
				}
				String levelOne = "";
				// 添加判断当前企业的营业利润是否过小或为负数
				YearReport yp = AppContext.getInstance().getYearReportObject(companyId, columnNames[i],
						tmpyearReportType);
				levelOne = oiuro.getLevel(fraOne);

				BigDecimal fraTwo = obgrt.getFraction((BigDecimal) resultTwo.get(columnNames[i]), columnNames[i],
						industryType, "1");
				logger.debug("&&&&&&&&&&&&&&&&&&"+fraTwo);
				if (fraTwo == null) {
					continue;
				}
				String levelTwo = "";
				// Operating profit minus other business profit below zero marks a deficit. That
				// flag is passed to getLevel for the second and third indicators, but the first
				// indicator is leveled without it.
				if (yp.getProfit().getPrOperatingProfits().subtract(yp.getProfit().getPrOtherBusinessProfit())
						.compareTo(new BigDecimal(0)) == -1) {

					levelTwo = obgrt.getLevel(fraTwo, true);

				} else {

					levelTwo = obgrt.getLevel(fraTwo, false);
				}

				String levelThree = "";
				BigDecimal fraThree = oagrt.getFraction((BigDecimal) resultThree.get(columnNames[i]), columnNames[i],
						industryType, "2");
				if (fraThree == null) {
					continue;
				}
				logger.debug("&&&&&&&&&&&&&&&&&&"+fraThree);

				if (yp.getProfit().getPrOperatingProfits().subtract(yp.getProfit().getPrOtherBusinessProfit())
						.compareTo(new BigDecimal(0)) == -1) {
					// 营业利润为负数

					levelThree = oagrt.getLevel(fraThree, true);

				} else {
					// 非负数
					levelThree = oagrt.getLevel(fraThree, false);
				}
				logger.debug("--------------GainCommment test" + columnNames[i]);
				logger.debug("--------------GainCommment test" + levelTwo + levelOne + levelThree);
				// The grade key joins the levels in the order two, one, three. With levels X, Y
				// and Z for indicators one, two and three, the key is YXZ.
				gainCommment.put(columnNames[i], levelTwo + levelOne + levelThree);
			} else {
				continue;
			}
		}
		return gainCommment;
	}

	/**
	 * 企业营运周转的评语
	 * 
	 * @param industryType
	 *            投资项目评级类型
	 * 
	 * @return Hashtable 企业营运周转的评语
	 */
	private Hashtable getRunCommment(String industryType) {
		// Same pattern as the gain block, with types "3", "4" and "5" and no deficit flag. The key
		// joins levels four, five and six in that order.
		Hashtable resultFour = oatrf.operation(columnNames);// 总资产周转率
		Hashtable resultFive = oitrf.operation(columnNames);// 应收账款周转率
		Hashtable resultSix = ostrs.operation(columnNames);// 存货周转率
		Hashtable gainRunCommment = new Hashtable();
		logger.debug("getRunCommment============================> "+resultFour.entrySet());
		logger.debug("getRunCommment============================> "+resultFive.entrySet());
		logger.debug("getRunCommment============================> "+resultSix.entrySet());

		for (int i = 1; i < columnNames.length; i++) {
			if (Integer.parseInt(columnNames[i]) - (Integer.parseInt(columnNames[i]) - 1) == 1) {

				logger.debug("getRunCommment============================> "+(BigDecimal) resultFour.get(columnNames[i])); 
				logger.debug("getRunCommment============================> "+columnNames);
				
				BigDecimal fraFour = oatrf.getFraction((BigDecimal) resultFour.get(columnNames[i]), columnNames[i],
						industryType, "3");
				logger.debug("getRunCommment============================> "+fraFour);
				
				// A null fraction for any of the three indicators drops the year, and the
				// indicators after it are not scored.
				if (fraFour == null) {
					continue;
				}
				String levelFour = oatrf.getLevel(fraFour);
				BigDecimal fraFive = oitrf.getFraction((BigDecimal) resultFive.get(columnNames[i]), columnNames[i],
						industryType, "4");
				if (fraFive == null) {
					continue;
				}
				String levelFive = oitrf.getLevel(fraFive);
				BigDecimal fraSix = ostrs.getFraction((BigDecimal) resultSix.get(columnNames[i]), columnNames[i],
						industryType, "5");
				if (fraSix == null) {
					continue;
				}
				String levelSix = ostrs.getLevel(fraSix);
				logger.debug("--------------gainRunCommment test" + columnNames[i]);
				logger.debug("--------------gainRunCommment test" + levelFour + levelFive + levelSix);
				gainRunCommment.put(columnNames[i], levelFour + levelFive + levelSix);
			} else {
				continue;
			}
		}
		return gainRunCommment;
	}

	/**
	 * 企业偿债的评语
	 * 
	 * @param industryType
	 *            实体类型
	 * @return
	 */
	private Hashtable getPayCommment(String industryType) {
		Hashtable resultSeven = orrs.operation(columnNames);// 当期风险抵减能力
		Hashtable resultEight = ocore.operation(columnNames);// 现金流量利息保泵倍数
		Hashtable resultNine = omaorn.operation(columnNames);// 经调整的资产负债率
		Hashtable gainPayCommment = new Hashtable();

		for (int i = 1; i < columnNames.length; i++) {
			if (Integer.parseInt(columnNames[i]) - (Integer.parseInt(columnNames[i]) - 1) == 1) {

				// The seventh indicator is scored from its value alone, with no year, industry or
				// type. Indicators eight and nine use types "7" and "6". The key joins seven,
				// eight and nine in that order.
				BigDecimal fraSeven = orrs.getFraction((BigDecimal) resultSeven.get(columnNames[i]));
				logger.debug("getPayCommment ###############################3>"+fraSeven);
				if (fraSeven == null) {
					continue;
				}
				String levelSeven = orrs.getLevel(fraSeven);
				BigDecimal fraEight = ocore.getFraction((BigDecimal) resultEight.get(columnNames[i]), columnNames[i],
						industryType, "7");
				if (fraEight == null) {
					continue;
				}
				String levelEight = ocore.getLevel(fraEight);
				BigDecimal fraNine = omaorn.getFraction((BigDecimal) resultNine.get(columnNames[i]), columnNames[i],
						industryType, "6");
				if (fraNine == null) {
					continue;
				}
				String levelNine = omaorn.getLevel(fraNine);
				logger.debug("--------------gainPayCommment test" + columnNames[i]);
				logger.debug("--------------gainPayCommment test" + levelSeven + levelEight + levelNine);
				gainPayCommment.put(columnNames[i], levelSeven + levelEight + levelNine);
			} else {
				continue;
			}
		}
		return gainPayCommment;
	}

	/**
	 * 获取企业盈利增长的特殊评语
	 * 
	 * @param columnNames
	 *            列头信息（时间段）
	 * @param tmpyearReportType
	 *            报表类型
	 * @return Hashtable 特殊评语map
	 */
	private Hashtable getGainSpeciCommment(String[] columnNames, String tmpyearReportType) {
		Hashtable result = new Hashtable();
		for (int i = 1; i < columnNames.length; i++) {
			YearReport yp = AppContext.getInstance().getYearReportObject(companyId, columnNames[i],
					tmpyearReportType);
			// Years with zero gross profit are skipped, which keeps the division below from
			// dividing by zero.
			if (yp.getProfit().getPrGrossProfit().abs().compareTo(new BigDecimal("0")) == 1) {
				if (yp.getProfit().getPrGrossProfit() != null) {
					// Operating profit over gross profit, rounded HALF_UP to 4 decimals. For
					// example, 30 over 120 gives 0.2500, which is then matched against the
					// incomeGainRateCom ranges.
					BigDecimal gainRate = yp
							.getProfit()
							.getPrOperatingProfits()
							.divide(yp.getProfit().getPrGrossProfit(), 4,
									RoundingMode.HALF_UP);
					String tmp2 = SystemProperties.getSubAreaString(Double.parseDouble(gainRate.toString()),
							"incomeGainRateCom.subtract.sum", "incomeGainRateCom.subtract.unit",
							"incomeGainRateCom.subtract.value");
					logger.debug("getGainSpeciCommment ------------------->" + gainRate);
					logger.debug("getGainSpeciCommment ------------------->" + tmp2);
					// An empty string from getSubAreaString means no range matched, and the year
					// gets no entry, so setCommmentPanel shows no gain tip for it.
					if (!tmp2.equals("")) {
						result.put(columnNames[i], tmp2);
					}
				}
			}
		}

		return result;
	}

	/**
	 * 获取企业营运周转的特殊评语
	 * 
	 * @param columnNames
	 *            列头信息（时间段）
	 * @param tmpyearReportType
	 *            报表类型
	 * @param tmpcompanyId
	 *            公司ID
	 * @return Hashtable 特殊评语map
	 */
	private Hashtable getRunSpeciCommment(String[] columnNames, String tmpyearReportType, String tmpcompanyId) {
		// Read once for all years and used only for the manufacturing test below.
		String inpart = AppContext.getInstance().getInPart();
		Hashtable result = new Hashtable();

		for (int i = 1; i < columnNames.length; i++) {
			// A fresh list is created for each year and stored even when empty, which
			// setCommmentPanel relies on when it casts and sizes it.
			ArrayList al = new ArrayList();

			logger.debug("getRunSpeciCommment ------------------->" + columnNames[i]);

			if (columnNames[i] != null) {

				YearReport yp = AppContext.getInstance().getYearReportObject(tmpcompanyId,
						columnNames[i], tmpyearReportType);
				// ypx is the previous calendar year's report, found by parsing the year and
				// subtracting one. That year need not appear in columnNames.
				YearReport ypx = AppContext.getInstance().getYearReportObject(tmpcompanyId,
						("" + (Integer.parseInt(columnNames[i]) - 1)), tmpyearReportType);
				// The receivable figure (AbEarnCash) of the current year must be nonzero for any
				// run special code to be produced.
				if (yp.getAbridgedBalance().getAbEarnCash().abs().compareTo(new BigDecimal("0")) == 1) {
					if (yp.getAbridgedBalance().getAbEarnCash() != null) {

						// 除数为零时取0
						BigDecimal thisYear;
						if (yp.getAbridgedBalance().getAbEarnCash().compareTo(new BigDecimal(0)) == 0) {
							thisYear = new BigDecimal(0);
						} else {
							// Main operating income over AbEarnCash, rounded to 4 decimals. For
							// example, 800 over 100 gives 8.0000.
							thisYear = yp.getProfit().getPrMainOperatingIncome()
									.divide(yp.getAbridgedBalance().getAbEarnCash(),
											4, RoundingMode.HALF_UP);
						}
						BigDecimal lastYear;
						// The previous year's divisor is checked on its own, because only the
						// current year was screened above. A zero divisor makes that ratio 0.
						if (ypx.getAbridgedBalance().getAbEarnCash().compareTo(new BigDecimal(0)) == 0) {
							lastYear = new BigDecimal(0);
						} else {
							lastYear = ypx.getProfit().getPrMainOperatingIncome()
									.divide(ypx.getAbridgedBalance().getAbEarnCash(),
											4, RoundingMode.HALF_UP);
						}

						if (thisYear.abs().compareTo(new BigDecimal("0")) == 1) {
							if (thisYear != null) {
								// The previous year's ratio over this year's, rounded to 4
								// decimals. With 6 and 8 it is 0.7500, which is matched against
								// the changeRateCom ranges.
								BigDecimal changeRate = lastYear.divide(thisYear, 4,
										RoundingMode.HALF_UP);
								logger.debug("getRunSpeciCommment ------------------->" + changeRate.toString());
								String tmp2 = SystemProperties.getSubAreaString(Double.parseDouble(changeRate
										.toString()), "changeRateCom.subtract.sum",
										"changeRateCom.subtract.unit", "changeRateCom.subtract.value");
								logger.debug("getRunSpeciCommment ----应收帐款周转率变化幅度--------------->" + tmp2);
								if (!tmp2.equals("")) {
									al.add(tmp2);
								}
							}
						}
						// ostrs.operation is recomputed for each lookup. The previous year is
						// keyed by the parsed year minus one, and the two values are passed to
						// dualityModulation, whose non-null result is matched against the
						// goodTurnRateCom ranges.
						BigDecimal goodsTurnRate = ostrs.dualityModulation((BigDecimal) ostrs.operation(columnNames)
								.get(columnNames[i]), (BigDecimal) ostrs.operation(columnNames).get(
								(Integer.parseInt(columnNames[i]) - 1) + ""));
						if (goodsTurnRate != null) {
							logger.debug("getRunSpeciCommment ---------存货周转率变化幅度---------->"
									+ goodsTurnRate.toString());
							String tmp3 = SystemProperties.getSubAreaString(Double.parseDouble(goodsTurnRate
									.toString()), "goodTurnRateCom.subtract.sum",
									"goodTurnRateCom.subtract.unit", "goodTurnRateCom.subtract.value");
							logger.debug("getRunSpeciCommment ----存货周转率变化幅度--------------->" + tmp3);
							if (!tmp3.equals("")) {
								al.add(tmp3);
							}
						}

						// 仅针对制造业
						if (AlvenoUtil.isIndustry(inpart, SystemProperties.getPropertiesValue("industry.manufacturing"),
								industryTypes)) {
							BigDecimal turnRate = (BigDecimal) ostrs.operation(columnNames).get(columnNames[i]);
							logger.debug("getRunSpeciCommment ------------------->" + turnRate.toString());
							String tmp4 = SystemProperties.getSubAreaString(Double.parseDouble(turnRate.toString()),
									"goodTurnRateComSub.subtract.sum", "goodTurnRateComSub.subtract.unit",
									"goodTurnRateComSub.subtract.value");
							logger.debug("getRunSpeciCommment ----仅针对制造业--------------->" + tmp4);

							if (!tmp4.equals("")) {
								al.add(tmp4);
							}

						}
						
						//------------针对H1-------------------//
						OperSummary os = new OperSummary();
						
						
						// H1 needs the claim-debt income rate strictly between -0.1 and 0. new
						// BigDecimal(-0.1) holds the exact binary value of that double, slightly
						// below -0.1, and every bound written this way in these rules compares
						// against such an exact value.
						if (os.getClaimDebtIncomeRate(columnNames[i], tmpyearReportType, tmpcompanyId) != null) {
							logger.debug("getRunSpeciCommment ----testtttttttt--------------->H1kkkkkkkkkkkkkkkkkk");
							if (os.getClaimDebtIncomeRate(columnNames[i], tmpyearReportType, tmpcompanyId).compareTo(
									new BigDecimal(0)) == -1
									&& os.getClaimDebtIncomeRate(columnNames[i], tmpyearReportType, tmpcompanyId)
											.compareTo(new BigDecimal(-0.1)) == 1 ) {
								al.add("H1");
								logger.debug("getRunSpeciCommment ----testtttttttt--------------->H1");
							}

						}
						
						//------------针对H2---------------//
						
						if (os.getClaimDebtIncomeRate(columnNames[i], tmpyearReportType, tmpcompanyId) != null &&
								os.getThisWorkingAssetsRate(columnNames[i], tmpyearReportType, tmpcompanyId) != null ) {
							logger.debug("getRunSpeciCommment ----testtttttttt--------------->H2kkkkkkkkkkkkkkkkkk");
							// H2 needs both the claim-debt income rate and the working-assets rate
							// at or below the -0.1 bound. H1 needs the former above that bound, so
							// a year never gets both.
							if (os.getClaimDebtIncomeRate(columnNames[i], tmpyearReportType, tmpcompanyId).compareTo(
									new BigDecimal(-0.1)) !=1
									&& os.getThisWorkingAssetsRate(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(-0.1)) != 1) {
								al.add("H2");
								logger.debug("getRunSpeciCommment ----testtttttttt--------------->H2");
							}

						}
						
						//------------针对I1start-------------------//
						
						if (os.getIncomeIncreaseRate(columnNames[i], tmpyearReportType, tmpcompanyId) != null &&
								os.getWorkingAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)!= null &&
								os.getShorttermBorrowChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)!= null	) {
							logger.debug("getRunSpeciCommment ----testtttttttt--------------->I1kkkkkkkkkkkkkkkkkk");
							// I1, I2 and I3 all need income growth below 0 and differ only in the
							// two change ranges. I1 has working assets at or below -0.1 and
							// short-term borrowing at or above 0.1. I2 has assets at or above 0.1
							// and borrowing at or below -0.1. I3 has both at or above 0.1.
							if (os.getIncomeIncreaseRate(columnNames[i], tmpyearReportType, tmpcompanyId).compareTo(
									new BigDecimal(0)) ==-1
								&&  os.getWorkingAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(-0.1)) != 1	
								&&  os.getShorttermBorrowChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(0.1))!= -1){
								al.add("I1");
								logger.debug("getRunSpeciCommment ----testtttttttt--------------->I1");
							}

						}
						
						//------------针对I1end-------------------//
						
						//------------针对I2start-------------------//
						
						if (os.getIncomeIncreaseRate(columnNames[i], tmpyearReportType, tmpcompanyId) != null &&
								os.getWorkingAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)!= null &&
								os.getShorttermBorrowChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)!= null	) {
							logger.debug("getRunSpeciCommment ----testtttttttt--------------->I2kkkkkkkkkkkkkkkkkk");
							if (os.getIncomeIncreaseRate(columnNames[i], tmpyearReportType, tmpcompanyId).compareTo(
									new BigDecimal(0)) ==-1
								&&  os.getWorkingAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(0.1)) != -1	
								&&  os.getShorttermBorrowChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(-0.1))!= 1){
								al.add("I2");
								logger.debug("getRunSpeciCommment ----testtttttttt--------------->I2");
							}

						}
						
						//------------针对I2end-------------------//
						
						//------------针对I3start-------------------//
						
						if (os.getIncomeIncreaseRate(columnNames[i], tmpyearReportType, tmpcompanyId) != null &&
								os.getWorkingAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)!= null &&
								os.getShorttermBorrowChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)!= null	) {
							logger.debug("getRunSpeciCommment ----testtttttttt--------------->I3kkkkkkkkkkkkkkkkkk");
							if (os.getIncomeIncreaseRate(columnNames[i], tmpyearReportType, tmpcompanyId).compareTo(
									new BigDecimal(0)) ==-1
								&&  os.getWorkingAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(0.1)) != -1	
								&&  os.getShorttermBorrowChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(0.1))!= -1){
								al.add("I3");
								logger.debug("getRunSpeciCommment ----testtttttttt--------------->I3");
							}

						}
						
						//------------针对I3end-------------------//
						
						//------------针对J1start-------------------//
						
						if (os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId) != null &&
								os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)!= null	) {
							logger.debug("getRunSpeciCommment ----testtttttttt--------------->J1kkkkkkkkkkkkkkkkkk");
							// Because && binds tighter than ||, J1 holds when the asset change is
							// within [0.5, 1] or within [-1, -0.5].
							if (os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId).compareTo(
									new BigDecimal(0.5)) !=-1
								&&  os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(1)) !=1
									||
								os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId).compareTo(
									new BigDecimal(-1)) !=-1
								&&  os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(-0.5))!= 1){
								al.add("J1");
								logger.debug("getRunSpeciCommment ----testtttttttt--------------->J1");
							}

						}
						
						//------------针对J1end-------------------//
						
						//------------针对J2start-------------------//
						
						if (os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId) != null &&
								os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)!= null	) {
							logger.debug("getRunSpeciCommment ----testtttttttt--------------->J2kkkkkkkkkkkkkkkkkk");
							// J2 covers changes beyond 1 or below -1, so J1 and J2 never apply to
							// the same year.
							if (os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId).compareTo(
									new BigDecimal(1)) ==1
								||  os.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId)
									.compareTo(new BigDecimal(-1)) ==-1
									){
								al.add("J2");
								logger.debug("getRunSpeciCommment ----testtttttttt--------------->J2");
							}

						}
						
						//------------针对J2end-------------------//
						
					}
				}
			}
			// The codes are grade keys; setCommmentPanel looks each one up under type "4".
			result.put(columnNames[i], al);

		}
		return result;

	}

	/**
	 * 获取企业偿债的特殊评语
	 * 
	 * @param columnNames
	 *            列头信息（时间段）
	 * @param tmpyearReportType
	 *            报表类型
	 * @return Hashtable 特殊评语map
	 */
	private Hashtable getPaySpeciCommment(String[] columnNames, String tmpyearReportType) {
		Hashtable result = new Hashtable();

		for (int i = 1; i < columnNames.length; i++) {
			ArrayList al = new ArrayList();
			YearReport yp = AppContext.getInstance().getYearReportObject(companyId, columnNames[i],
					tmpyearReportType);
			logger.warn("^^^^^^^^^^^^^^^^^^^" + yp);
			logger.warn("^^^^^^^^^^^^^^^^^^^" + tmpyearReportType);
			// operNine is reset to the method's report type on every pass, so its two tables below
			// follow the argument rather than the constructor value.
			operNine.setYearReportType(tmpyearReportType);

			BigDecimal paySpec = (BigDecimal) operNine.operation(columnNames).get(columnNames[i]);
			logger.warn("^^^^^^^^^^^^^^^^^^^" + paySpec);
			BigDecimal assTotal = (BigDecimal) operNine.operTotalAssetsCorrect(columnNames).get(columnNames[i]);
			logger.warn("^^^^^^^^^^^^^^^^^^^" + assTotal);

			// The first note fires when the adjusted rate is above 1 or the corrected total assets
			// are below 0.
			if (paySpec.compareTo(new BigDecimal(1)) == 1 || assTotal.compareTo(new BigDecimal(0)) == -1) {
				al.add(SystemProperties.getPropertiesValue("com.com.PaySpeciCom"));
			}
			// The three-asset ratio is checked only when the adjusted rate lies in [0, 1], the
			// complement of rate above 1 or rate below 0.
			if (!(paySpec.compareTo(new BigDecimal(1)) == 1 || paySpec.compareTo(new BigDecimal(0)) == -1)) {
				// 三项资产比率=（AbEarnCash+AbLeaveGoods+AbEarnOthCash）/总资产

				BigDecimal threeAssetRate = null;

				// Zero total assets yield a ratio of 0 and avoid the division. Otherwise the ratio
				// uses 9 decimals; for example, (100 + 50 + 30) over 600 gives 0.300000000, which
				// is matched against the specCom ranges.
				if (yp.getAbridgedBalance().getAbTotalAssets().compareTo(new BigDecimal(0)) == 0) {
					threeAssetRate = new BigDecimal(0);
				} else

					threeAssetRate = yp.getAbridgedBalance().getAbEarnCash().add(yp.getAbridgedBalance()
							.getAbLeaveGoods()).add(yp.getAbridgedBalance().getAbEarnOthCash()).divide(
							yp.getAbridgedBalance().getAbTotalAssets(), 9,
							RoundingMode.HALF_UP);

				String tmp2 = SystemProperties.getSubAreaString(Double.parseDouble(threeAssetRate.toString()),
						"specCom.subtract.sum", "specCom.subtract.unit", "specCom.subtract.value");
				if (!tmp2.equals("")) {
					al.add(tmp2);
				}
			}
			// 营业利润率与总资产利润率均为负时，按主营业务收入增长率给出评议
			BigDecimal gain = (BigDecimal) obgrt.operation(columnNames).get(columnNames[i]);
			BigDecimal ass = (BigDecimal) oagrt.operation(columnNames).get(columnNames[i]);
			BigDecimal totalAss = (BigDecimal) oiuro.operation(columnNames).get(columnNames[i]);
			// When both profit rates are below zero, PaySpeciCom1 is added if the oiuro rate is
			// not negative and PaySpeciCom2 if it is, so at most one of the two is added. All
			// entries are property values looked up under type "5".
			if (gain.compareTo(new BigDecimal(0)) == -1 && ass.compareTo(new BigDecimal(0)) == -1
					&& totalAss.compareTo(new BigDecimal(0)) != -1) {
				al.add(SystemProperties.getPropertiesValue("com.com.PaySpeciCom1"));
			}
			if (gain.compareTo(new BigDecimal(0)) == -1 && ass.compareTo(new BigDecimal(0)) == -1
					&& totalAss.compareTo(new BigDecimal(0)) == -1) {
				al.add(SystemProperties.getPropertiesValue("com.com.PaySpeciCom2"));
			}

			// Each year gets a list, possibly empty, which setCommmentPanel reads with a cast.
			result.put(columnNames[i], al);
		}
		return result;
	}

	/**
	 * 获取特殊评语（主要针对敞口债务规模和其他应收款）
	 * 
	 * @param columnNames
	 *            列头信息（时间段）
	 * @param tmpyearReportType
	 *            报表类型
	 * @param tmpcompanyId
	 *            公司ID
	 * @return Hashtable 特殊评语map
	 */
	private Hashtable getSpeciCommment(String[] columnNames, String tmpyearReportType, String tmpcompanyId) {
		Hashtable result = new Hashtable();
		DecimalFormat df = new DecimalFormat("###,###");
		// "#%" multiplies by 100 and keeps no decimals, so 0.237 prints as 24%.
		DecimalFormat dfPercent = new DecimalFormat("#%");
		DecimalFormat dfper = new DecimalFormat("#.##");
		for (int i = 1; i < columnNames.length; i++) {

			logger.debug("------------SpeciCommment------------" + columnNames[i]);

			YearReport yp = AppContext.getInstance().getYearReportObject(tmpcompanyId, columnNames[i],
					tmpyearReportType);
			logger.debug("------------SpeciCommment------------"
					+ (yp.getProfit().getPrMainOperatingIncome().abs().compareTo(new BigDecimal("0")) == 1 && yp
							.getProfit().getPrMainOperatingIncome() != null));

			// Loads this year's data into saat. Its getShortTermBorRate, getAccountsDueOwnRateOthe
			// and getAddScore values below are read after this call, so it must stay first in the
			// loop.
			saat.setDataToFroData(columnNames[i]);
			// Needs nonzero main operating income, which also keeps the division below from
			// dividing by zero, and a short-term borrowing rate whose integer part is at least 1.
			if (yp.getProfit().getPrMainOperatingIncome().abs().compareTo(new BigDecimal("0")) == 1
					&& yp.getProfit().getPrMainOperatingIncome() != null && saat.getShortTermBorRate().intValue()>=1) {
				
				// Total liabilities over main operating income, rounded to 9 decimals. For
				// example, 375 over 100 gives 3.750000000.
				BigDecimal debtMultiple = yp.getAbridgedBalanceLenders().getAblTotalLiabilities().divide(
						yp.getProfit().getPrMainOperatingIncome(), 9,
						RoundingMode.HALF_UP);
			
				
				String tmp2 = SystemProperties.getSubAreaString(Double.parseDouble(debtMultiple.toString()),
						"debtMultipleCom.subtract.sum", "debtMultipleCom.subtract.unit",
						"debtMultipleCom.subtract.value");
				if (!tmp2.equals("")) {
					
					// The ￥ value is the integer part of the multiple minus one, so 3.75 gives
					// "2". The # value is the integer part of the borrowing rate. Both are saved
					// under suffixed keys so that setCommmentPanel can fill the same placeholders
					// in the fetched comment.
					String muti = debtMultiple.intValue()-1+"";
					result.put(columnNames[i]+"debtMultipleCom￥",muti);
					String mutiTmp = RegularNumber.regularReplace(tmp2, "￥", muti);
					
					String re = saat.getShortTermBorRate().intValue()+"";
					result.put(columnNames[i]+"debtMultipleCom#",re);
					String mutiR = RegularNumber.regularReplace(mutiTmp, "#", re);
					
					// The matched range text, with its placeholders already filled, becomes the
					// grade key that setCommmentPanel looks up under type "6".
					result.put(columnNames[i]+"debtMultipleCom",mutiR);
				}
			}

			// Years with zero total assets are skipped. Otherwise the other-receivable share of
			// total assets, rounded to 9 decimals, selects a range from the otherCom properties.
			if (yp.getAbridgedBalance().getAbTotalAssets().abs().compareTo(new BigDecimal("0")) == 1
					&& yp.getAbridgedBalance().getAbTotalAssets() != null) {
				BigDecimal other = yp.getAbridgedBalance().getAbEarnOthCash().divide(
						yp.getAbridgedBalance().getAbTotalAssets(), 9,
						RoundingMode.HALF_UP);
				
				String tmp2 = SystemProperties.getSubAreaString(Double.parseDouble(other.toString()),
						"otherCom.subtract.sum", "otherCom.subtract.unit", "otherCom.subtract.value");				
				
				if (!tmp2.equals("")) {
					// The percentage shown in the comment comes from saat's own rate. The ratio
					// computed above only selects the range.
					String res = dfPercent.format(saat.getAccountsDueOwnRateOthe());
					logger.warn("====otherCom￥==========" + columnNames[i] + "=====" + res);
					result.put(columnNames[i]+"otherCom￥",res);				
					String mutiXX = RegularNumber.regularReplace(tmp2, "￥", res);					
					result.put(columnNames[i]+"otherCom",mutiXX);
					
				}

			}

			// These tests read AppContext values that take no year argument. P1 needs threescore
			// equal to 40 (compareTo ignores scale, so 40.00 matches) and risk resistance of at
			// least 3.
			if (AppContext.getInstance().getThreescore().compareTo(new BigDecimal(40)) == 0) {
				if (AppContext.getInstance().getRiskResistance().compareTo(new BigDecimal(3)) != -1) {
					result.put(columnNames[i]+"cashTotal", "P1");
				}
			}

			if (AppContext.getInstance().getThreescore().compareTo(new BigDecimal(40)) == 0)
				if (AppContext.getInstance().getRiskResistance().compareTo(new BigDecimal(3)) != -1) {
					// P2 adds two saat scores for this year: score three at or above the 0.25
					// bound and score four below the 0.15 bound. It is stored under the same key,
					// so it replaces P1 when it holds.
					if (saat.getAddScoreThree().compareTo(new BigDecimal(0.25)) != -1
							&& saat.getAddScoreFour().compareTo(new BigDecimal(0.15)) == -1) {
							result.put(columnNames[i]+"cashTotal", "P2");

					}
				}
		}

		return result;
	}

	/**
	 * 获取杜邦分析的评语
	 * 
	 * @param columnNames
	 *            列头信息（时间段）
	 * @param industryType
	 *            项目实体类型
	 * @param tmpcompanyId
	 *            公司的编号
	 * @param tmpyearReportType
	 *            报表类型
	 * @return Hashtable 杜邦分析的评语
	 */
	private Hashtable getDupontCommment(String[] columnNames, String industryType, String tmpcompanyId,
			String tmpyearReportType) {
		// Dupont supplies the per-year ROI values that are scored below.
		Dupont dupont = new Dupont(tmpcompanyId, tmpyearReportType);
		logger.debug("__________________++++++++++++" + tmpcompanyId);
		logger.debug("__________________++++++++++++" + tmpyearReportType);

		Hashtable result = new Hashtable();

		Hashtable resultmp = dupont.getROI(columnNames);
		logger.warn("__________________++++++++++++" + resultmp.entrySet());
		for (int i = 1; i < resultmp.size(); i++) {
			BigDecimal tmp = (BigDecimal) resultmp.get(columnNames[i]);
			// Non-negative and negative ROI take separate branches that score the same three
			// parts: ROI under type "8", the business gain rate under "1" and asset turnover under
			// "3". Any null score skips the year.
			if (tmp.compareTo(new BigDecimal(0)) != -1) {
				BigDecimal tmp6 = obgrt.getFraction(tmp, columnNames[i], industryType, "8");
				if (tmp6 == null) {
					continue;
				}
				String lOne;

				// 添加判断当前企业的营业利润是否过小或为负数
				YearReport yp = AppContext.getInstance().getYearReportObject(tmpcompanyId,
						columnNames[i], tmpyearReportType);

				// The deficit test, operating profit minus other business profit below zero,
				// affects the first two levels. The turnover level is taken without it.
				if (yp.getProfit().getPrOperatingProfits().subtract(yp.getProfit().getPrOtherBusinessProfit())
						.compareTo(new BigDecimal(0)) == -1) {
					// 营业利润为负数有负号
					lOne = obgrt.getLevel(tmp6, true);
				} else {
					// 非负数
					lOne = obgrt.getLevel(tmp6, false);
				}
				logger.debug("__________________+++++lOne+++++++" + lOne);
				BigDecimal tmp2 = (BigDecimal) obgrt.operation(columnNames).get(columnNames[i]);
				logger.debug("__________________++++++++++++" + tmp2);
				BigDecimal tmp3 = obgrt.getFraction(tmp2, columnNames[i], industryType, "1");
				logger.debug("__________________++++++++++++" + tmp3);
				if (tmp3 == null) {
					continue;
				}

				String lTwo;

				if (yp.getProfit().getPrOperatingProfits().subtract(yp.getProfit().getPrOtherBusinessProfit())
						.compareTo(new BigDecimal(0)) == -1) {
					// 营业利润为负数有负号
					lTwo = obgrt.getLevel(tmp3, true);
				} else {
					// 非负数
					lTwo = obgrt.getLevel(tmp3, false);
				}
				logger.debug("__________________+++++lTwo+++++++" + lTwo);
				BigDecimal tmp4 = (BigDecimal) oatrf.operation(columnNames).get(columnNames[i]);
				logger.debug("__________________++++++++++++" + tmp4);
				// The turnover value comes from oatrf, but it is scored through obgrt.getFraction
				// with type "3" and leveled by oatrf.getLevel.
				BigDecimal tmp5 = obgrt.getFraction(tmp4, columnNames[i], industryType, "3");
				logger.debug("__________________++++++++++++" + tmp5);
				if (tmp5 == null) {
					continue;
				}
				String lThree = oatrf.getLevel(tmp5);
				logger.debug("__________________+++++lThree+++++++" + lThree);
				logger.debug("__________________+++++lThree+++++++" + lOne + lTwo + lThree);
				// The key starts with the ROI level, then the gain level, then the turnover level;
				// setCommmentPanel looks it up under type "8".
				result.put(columnNames[i], lOne + lTwo + lThree);
			}

			if (tmp.compareTo(new BigDecimal(0)) == -1) {
				BigDecimal tmp6 = obgrt.getFraction(tmp, columnNames[i], industryType, "8");
				logger.debug("__________________++++++++++<0++" + tmp6);
				if (tmp6 == null) {
					continue;
				} else {
					String lOne;

					// 添加判断当前企业的营业利润是否过小或为负数
					YearReport yp = AppContext.getInstance().getYearReportObject(tmpcompanyId,
							columnNames[i], tmpyearReportType);

					if (yp.getProfit().getPrOperatingProfits().subtract(yp.getProfit().getPrOtherBusinessProfit())
							.compareTo(new BigDecimal(0)) == -1) {
						// 营业利润为负数有负号
						lOne = obgrt.getLevel(tmp6, true);
					} else {
						// 非负数
						lOne = obgrt.getLevel(tmp6, false);
					}
					logger.debug("__________________++++++++++<0+lOne+" + lOne);
					BigDecimal tmp2 = (BigDecimal) obgrt.operation(columnNames).get(columnNames[i]);
					BigDecimal tmp3 = obgrt.getFraction(tmp2, columnNames[i], industryType, "1");
					if (tmp3 == null) {
						continue;
					}
					String lTwo;
					if (yp.getProfit().getPrOperatingProfits().subtract(yp.getProfit().getPrOtherBusinessProfit())
							.compareTo(new BigDecimal(0)) == -1) {
						// 营业利润为负数有负号
						lTwo = obgrt.getLevel(tmp3, true);
					} else {
						// 非负数
						lTwo = obgrt.getLevel(tmp3, false);
					}
					logger.debug("__________________++++++++++<0+lTwo+" + lTwo);
					BigDecimal tmp4 = (BigDecimal) oatrf.operation(columnNames).get(columnNames[i]);
					BigDecimal tmp5 = obgrt.getFraction(tmp4, columnNames[i], industryType, "3");
					if (tmp5 == null) {
						continue;
					}
					String lThree = oatrf.getLevel(tmp5);
					logger.debug("__________________++++++++++<0+lThree+" + lThree);
					result.put(columnNames[i], lOne + lTwo + lThree);
				}
			}

		}

		return result;
	}

	/**
	 * 获取杜邦分析的特殊评语
	 * 
	 * @param columnNames
	 *            列头信息（时间段）
	 * @param industryType
	 *            项目实体类型
	 * @param tmpcompanyId
	 *            公司的编号
	 * @param tmpyearReportType
	 *            报表类型
	 * @return Hashtable 杜邦分析的特殊评语
	 */
	private Hashtable getDupontSpecialCommment(String[] columnNames, String industryType, String tmpcompanyId, String tmpyearReportType) {
		Dupont dupont = new Dupont(tmpcompanyId, tmpyearReportType);
		Hashtable result = new Hashtable();
		Hashtable resultmp = dupont.getROI(columnNames);
		OperSummary oss = new OperSummary();
		for (int i = 1; i < resultmp.size(); i++) {
			YearReport yp = AppContext.getInstance().getYearReportObject(tmpcompanyId,
					columnNames[i], tmpyearReportType);
			AllLastScore all = new AllLastScore();
			all.setCompanyId(tmpcompanyId);
			all.setYearReportType(tmpyearReportType);
			// The year's composite score from AllLastScore. Every special rule below requires it
			// to be above 40.
			BigDecimal lastScore = all.lastScore(columnNames[i]);			
			BigDecimal roi = (BigDecimal) resultmp.get(columnNames[i]);
			// Scored with this class's getFraction under type "8". A null score skips all six
			// rules but not the P overrides at the end of the loop.
			BigDecimal roiFraction = getFraction(roi, columnNames[i],industryType, "8");
			logger.debug("uuuuuuu3"+roiFraction + ":industryType:" +industryType);	
			// 营业利润、其他业务利润
			BigDecimal runGain = yp.getProfit().getPrOperatingProfits();
			BigDecimal otherBuss = yp.getProfit().getPrOtherBusinessProfit();
			logger.debug("uuuuuuu5-1"+columnNames[i]);
			logger.debug("uuuuuuu5-2"+tmpyearReportType);
			logger.debug("uuuuuuu5-3"+tmpcompanyId);
			logger.debug("uuuuuuu5-5"+ocore.getCashFlowdata(columnNames[i], tmpyearReportType, tmpcompanyId));
				
			// 经营净现金流：无现金流量表时取图表结果，否则取经营活动产生的现金流量净额
			BigDecimal runCash = null;
			// Operating cash flow has three sources, tried in order: the diagram results when no
			// cash-flow record exists, otherwise the record's net operating cash flow, and when
			// that is null, HandCashFlowFlow.
			if (ocore.getCashFlowdata(columnNames[i], tmpyearReportType, tmpcompanyId) == null) {
		
				   // The diagram results are nested by company id, then year, then the key
				   // "operatingCashFlow".
				   runCash = (BigDecimal) ((Hashtable)
				   ((Hashtable) AppContext.getInstance().getResultForDiagram().get(tmpcompanyId)).
				   get(columnNames[i])).get("operatingCashFlow");
				   
				logger.debug("uuuuuuu5-6"+runCash);		
			} else {
				runCash = ocore.getCashFlowdata(columnNames[i], tmpyearReportType,
						tmpcompanyId).getCfOperatingActNetCashFlows();
				if (runCash == null) {

					// The report type is parsed with Integer.parseInt here, so a non-numeric type
					// throws at this point. cash8 then supplies the year's value.
					hcff.HandCashFlow(Long
							.valueOf(tmpcompanyId), Integer
							.parseInt(tmpyearReportType));

					runCash = (BigDecimal) hcff.getCash8().get(
							columnNames[i]);
				}
			}

			// 12短期借款
			BigDecimal shortEarn = yp.getAbridgedBalanceLenders()
					.getAblShorttermBorrow();

			// 13一年内到期长期借款
			BigDecimal longEarnOneYear = yp.getAbridgedBalanceLenders()
					.getAblLongtermDebtDueWithinOneYear();

			// 14长期借款
			BigDecimal longEarn = yp.getAbridgedBalanceLenders()
					.getAblLongtermBorrowing();

			// 17货币资金
			BigDecimal cash = yp.getAbridgedBalance().getAbCurrFund();

			// 18短期投资
			BigDecimal shortTermCash = yp.getAbridgedBalance()
					.getAbShortInvest();

			// 19应付票据
			BigDecimal bill = yp.getAbridgedBalanceLenders().getAblWithBills();

			// 20应付帐款
			BigDecimal payCash = yp.getAbridgedBalanceLenders()
					.getAblAccountsPayable();
			// modifyAss and gainUpRate are recomputed for all years on each pass and read for the
			// current year only.
			BigDecimal modifyAss = (BigDecimal) omaorn.operation(columnNames)
					.get(columnNames[i]);

			BigDecimal gainUpRate = (BigDecimal) oiuro.operation(columnNames)
					.get(columnNames[i]);
			
			BigDecimal runAssChange = oss.getWorkingAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId);
			BigDecimal shortEarnRate = oss.getShorttermBorrowChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId);
			BigDecimal assChangeRate = oss.getAssetsChangeRange(columnNames[i], tmpyearReportType, tmpcompanyId);
			// 装入该年的报表数据，敞口债务规模和其他应收款比重按该年计算
			saat.setDataToFroData(columnNames[i]);
			// These must be read after the year has been loaded into saat on the line above. Both
			// feed the last two tests of every rule group.
			BigDecimal earnMuti = saat.getDebtMultiple();
			BigDecimal otherCashRate = saat.getAccountsDueOwnRateOthe();

			BigDecimal mainIncome = yp.getProfit()
					.getPrMainOperatingIncome();
			String inpart = AppContext.getInstance().getInPart();
			// Each continue here skips the rest of the loop body for the year, including the P
			// overrides at the end.
			if (cash == null) {
				logger.debug("--->cash is null please check the program<---");
				continue;
			}
			if (shortTermCash == null) {
				logger
						.debug("--->shortTermCash is null please check the program<---");
				continue;
			}
			if (bill == null) {
				logger.debug("--->bill is null please check the program<---");
				continue;
			}
			if (payCash == null) {
				logger.debug("--->payCash is null please check the program<---");
				continue;
			}
			// A negative sum of bills and payables skips the year. A zero sum passes here, but
			// every rule group below requires it to be nonzero.
			if (bill.add(payCash).compareTo(new BigDecimal(0)) == -1) {
				logger
						.debug("--->bill.add(payCash) is null please check the program<---");
				continue;
			}
			
			
			// Every rule group shares these conditions: bills plus payables nonzero, composite
			// score above 40, operating minus other business profit above 0, operating cash above
			// 0, adjusted rate strictly between 0 and 1, the growth test, asset change strictly
			// within ±0.5, debt multiple below 2 and other-receivable share below 0.2. Checked
			// pair by pair, the six groups exclude one another through the borrowing total, the
			// cash ratio or the industry, so at most one can match a year.
			if (roiFraction != null) {

				// 应付票据+应付帐款不为0，综合得分>40，ROI得分>=4
				if (!(bill.add(payCash).compareTo(new BigDecimal(0)) == 0)
						&& (lastScore.compareTo(new BigDecimal(40)) == 1) 
						&& (roiFraction.compareTo(new BigDecimal(4)) != -1)) {
					// 营业利润-其他业务利润>0
					if ((runGain
							.subtract(otherBuss).compareTo(new BigDecimal(0)) == 1)) {
						// 经营净现金流>0
						if ((runCash.compareTo(new BigDecimal(0)) == 1)) {
							// (短期借款+一年内到期长期借款+长期借款)=0
							if ((shortEarn.add(longEarnOneYear)
									.add(longEarn)
									.compareTo(new BigDecimal(0)) == 0)) {
								// （货币资金+短期投资）/（应付票据+应付帐款）>=3
								if (cash
										.add(shortTermCash)
										.divide(
												bill.add(payCash),
												4,
												RoundingMode.HALF_UP)
										.compareTo(new BigDecimal(3)) != -1) {
								
									// 经调整的资产负债率在0与1之间
									if ((modifyAss
											.compareTo(new BigDecimal(
													0)) == 1)
											&& (modifyAss
													.compareTo(new BigDecimal(
															1)) == -1)) {

										// 主营业务收入增长率>=0 或
										// （主营业务收入增长率<0 且 营运资产变化幅度>-10%） 或
										// （主营业务收入增长率<0 且 短期借款变化幅度>-10%）
										if (((gainUpRate.compareTo(new BigDecimal(0)) != -1)) || (((gainUpRate
												.compareTo(new BigDecimal(0)) == -1) && (runAssChange.compareTo(new BigDecimal(-0.1)) == 1 ))) || (((gainUpRate
														.compareTo(new BigDecimal(0)) == -1) && (shortEarnRate.compareTo(new BigDecimal(-0.1)) == 1 ))))	{

											// 资产总计变化幅度>-50%且<50%
											if(assChangeRate.compareTo(new BigDecimal(-0.5)) == 1 && assChangeRate.compareTo(new BigDecimal(0.5)) == -1)											
											{
												// 敞口债务规模<2
												if(earnMuti.compareTo(new BigDecimal(2)) == -1)
												// 其他应收款占总资产比重<20%
												if (otherCashRate.compareTo(new BigDecimal(0.2)) == -1)
												// 为制造型企业
												if(AlvenoUtil.isIndustry(inpart,
													SystemProperties
															.getPropertiesValue("industry.manufacturing"), industryTypes))
													result.put(columnNames[i], SystemProperties
														.getPropertiesValue("com.com.dupon.spec1"));
											}
											
										}
									}
								}
							}
						}
					}
				}
				// 1.主营业务收入不为0，应付票据+应付帐款不为0，综合得分>40，ROI得分>=4
				if((mainIncome.compareTo(new BigDecimal(0)) != 0 )&&(!(bill.add(payCash).compareTo(new BigDecimal(0)) == 0))
						&& (lastScore.compareTo(new BigDecimal(40)) == 1)
						&& (roiFraction.compareTo(new BigDecimal(4)) != -1))	{

					// 3.营业利润-其他业务利润>0
					if ((runGain
							.subtract(otherBuss).compareTo(new BigDecimal(0)) == 1)) {
						// 4.经营净现金流>0
						if ((runCash.compareTo(new BigDecimal(0)) == 1)) {
							// 5.短期债务占主营业务收入的比例>0
							if ((shortEarn.add(longEarnOneYear)
									.add(longEarn).divide(mainIncome,
											4,
											RoundingMode.HALF_UP))
									.compareTo(new BigDecimal(0)) == 1) {
								// 6.短期债务占主营业务收入的比例<100%
								if ((shortEarn.add(longEarnOneYear)
										.add(longEarn).divide(mainIncome,
												4,
												RoundingMode.HALF_UP))
										.compareTo(new BigDecimal(1)) == -1) {
									//7.（货币资金+短期投资）/（应付票据+应付帐款+短期借款+一年内到期长期借款+长期借款）>=3
									if ((cash.add(shortTermCash)
											.divide(bill
													.add(payCash)
													.add(
															shortEarn
																	.add(
																			longEarnOneYear)
																	.add(
																			longEarn)),
													4,
													RoundingMode.HALF_UP))
											.compareTo(new BigDecimal(3)) != -1 ) {
									
										//8.经调整的资产负债率在0与1之间
										if ((modifyAss
												.compareTo(new BigDecimal(
														0)) == 1)
												&& (modifyAss
														.compareTo(new BigDecimal(
																1)) == -1)) {
											//9. 主营业务收入增长率>=0 或
											//（主营业务收入增长率<0 且 营运资产变化幅度>-10%） 或
											//（主营业务收入增长率<0 且 短期借款变化幅度>-10%）
											if (((gainUpRate
													.compareTo(new BigDecimal(
															0)) != -1))
													|| (((gainUpRate
															.compareTo(new BigDecimal(
																	0)) == -1) && (runAssChange.compareTo(new BigDecimal(-0.1)) ==1)))
													|| (((gainUpRate
															.compareTo(new BigDecimal(
																	0)) == -1) && (shortEarnRate.compareTo(new BigDecimal(-0.1)) ==1))))
												//10.资产总计变化幅度>-50%，<50%
												if(assChangeRate.compareTo(new BigDecimal(-0.5)) == 1 && assChangeRate.compareTo(new BigDecimal(0.5)) == -1)
												{
													
													// spec2 is the manufacturing case with ROI score at
													// least 4, borrowings over main income strictly
													// between 0 and 1, and cash plus short investment at
													// least three times bills, payables and borrowings
													// together. The three unbraced ifs nest, so the put
													// runs only when all three hold.
													if(earnMuti.compareTo(new BigDecimal(2)) == -1)
													if (otherCashRate.compareTo(new BigDecimal(0.2)) == -1)
													// 为制造型企业
													if(AlvenoUtil.isIndustry(inpart, SystemProperties
																.getPropertiesValue("industry.manufacturing"), industryTypes))
														result.put(columnNames[i], SystemProperties
															.getPropertiesValue("com.com.dupon.spec2"));													
												}
										}
									}
								}
							}
						}
					}
				}
				
				// 应付票据+应付帐款不为0，综合得分>40，ROI得分>=2
				if ((!(bill.add(payCash).compareTo(new BigDecimal(0)) == 0))
						&& (lastScore.compareTo(new BigDecimal(40)) == 1)
						&& (roiFraction.compareTo(new BigDecimal(2)) != -1)) {
					// 营业利润-其他业务利润>0
					if ((runGain
							.subtract(otherBuss).compareTo(new BigDecimal(0)) == 1)) {
						// 经营净现金流>0
						if ((runCash.compareTo(new BigDecimal(0)) == 1)) {
							// (短期借款+一年内到期长期借款+长期借款)=0
							if ((shortEarn.add(longEarnOneYear)
									.add(longEarn)
									.compareTo(new BigDecimal(0)) == 0)) {
								// （货币资金+短期投资）/（应付票据+应付帐款）<3
								if ((cash.add(shortTermCash)
										.divide(bill.add(payCash), 4,
												RoundingMode.HALF_UP)
										.compareTo(new BigDecimal(3)) == -1)) {
									// （货币资金+短期投资）/（应付票据+应付帐款）>1
									if ((cash.add(shortTermCash)
											.divide(bill.add(payCash), 4,
													RoundingMode.HALF_UP)
											.compareTo(new BigDecimal(1)) == 1 )){

										// 经调整的资产负债率在0与1之间
										if ((modifyAss
												.compareTo(new BigDecimal(
														0)) == 1)
												&& (modifyAss
														.compareTo(new BigDecimal(
																1)) == -1)) {

											// 主营业务收入增长率>=0
											// 或
											// （主营业务收入增长率<0 且 营运资产变化幅度>-10%）
											// 或
											// （主营业务收入增长率<0 且 短期借款变化幅度>-10%）
											if (((gainUpRate
													.compareTo(new BigDecimal(
															0)) != -1))
													|| (((gainUpRate
															.compareTo(new BigDecimal(
																	0)) == -1) && (runAssChange.compareTo(new BigDecimal(-0.1)) == 1 )))
													|| (((gainUpRate
															.compareTo(new BigDecimal(
																	0)) == -1) && (shortEarnRate.compareTo(new BigDecimal(-0.1)) == 1 ))))
											
												if(assChangeRate.compareTo(new BigDecimal(-0.5)) == 1 && assChangeRate.compareTo(new BigDecimal(0.5)) == -1)
												{
													
													// spec3 needs an ROI score of at least 2, no
													// borrowings and a cash-to-payables ratio strictly
													// between 1 and 3. spec1 needs a score of at least 4
													// and a ratio of at least 3. So a manufacturer with
													// score 6, no debt and a ratio of 3.5 gets spec1,
													// and with a ratio of 2 it gets spec3.
													if(earnMuti.compareTo(new BigDecimal(2)) == -1)
													if (otherCashRate.compareTo(new BigDecimal(0.2)) == -1)
													// 为制造型企业
													if(AlvenoUtil.isIndustry(inpart, SystemProperties
																.getPropertiesValue("industry.manufacturing"), industryTypes))
														result.put(columnNames[i], SystemProperties
															.getPropertiesValue("com.com.dupon.spec3"));													
												}
										}
									}
								}
							}
						}
					}
				}
				// 1.主营业务收入不为0，应付票据+应付帐款不为0，综合得分>40，ROI得分>=2
				if((mainIncome.compareTo(new BigDecimal(0)) != 0 )&& (!(bill.add(payCash).compareTo(new BigDecimal(0)) == 0))
						&& (lastScore.compareTo(new BigDecimal(40)) == 1)
						&& (roiFraction.compareTo(new BigDecimal(2)) != -1)) {
					// 3.营业利润-其他业务利润>0
					if ((runGain
							.subtract(otherBuss).compareTo(new BigDecimal(0)) == 1)) {
						// 4.经营净现金流>0
						if ((runCash.compareTo(new BigDecimal(0)) == 1)) {
							// 5.短期债务占主营业务收入的比例>0
							if ((shortEarn.add(longEarnOneYear)
									.add(longEarn).divide(mainIncome,
											4,
											RoundingMode.HALF_UP))
									.compareTo(new BigDecimal(0)) == 1) {
								// 6.短期债务占主营业务收入的比例<100%
								if ((shortEarn.add(longEarnOneYear)
										.add(longEarn).divide(mainIncome,
												4,
												RoundingMode.HALF_UP))
										.compareTo(new BigDecimal(1)) == -1) {
									// 7.（货币资金+短期投资）/（应付票据+应付帐款+短期借款+一年内到期长期借款+长期借款）<3且>1
									if ((cash.add(shortTermCash).divide(bill
											.add(payCash).add(
													shortEarn.add(
															longEarnOneYear)
															.add(longEarn)),
											4,
											RoundingMode.HALF_UP)
											.compareTo(new BigDecimal(3)) == -1))
										if ((cash.add(shortTermCash).divide(bill
												.add(payCash).add(
														shortEarn.add(
																longEarnOneYear)
																.add(longEarn)),
												4,
												RoundingMode.HALF_UP)
												.compareTo(new BigDecimal(
														1)) == 1)) {
											//8.经调整的资产负债率在0与1之间
											if ((modifyAss
													.compareTo(new BigDecimal(
															0)) == 1)
													&& (modifyAss
															.compareTo(new BigDecimal(
																	1)) == -1)) {
												//9. 主营业务收入增长率>=0 或
												//（主营业务收入增长率<0 且 营运资产变化幅度>-10%） 或
												//（主营业务收入增长率<0 且 短期借款变化幅度>-10%）
												if (((gainUpRate
														.compareTo(new BigDecimal(
																0)) != -1))
														|| (((gainUpRate
																.compareTo(new BigDecimal(
																		0)) == -1) && (runAssChange.compareTo(new BigDecimal(-0.1)) ==1)))
														|| (((gainUpRate
																.compareTo(new BigDecimal(
																		0)) == -1) && (shortEarnRate.compareTo(new BigDecimal(-0.1)) ==1))))
													//10.资产总计变化幅度>-50%，<50%
													if(assChangeRate.compareTo(new BigDecimal(-0.5)) == 1 && assChangeRate.compareTo(new BigDecimal(0.5)) == -1)
													{
														
														// spec4 mirrors spec2 with an ROI score of at least
														// 2 and the cash ratio against payables plus
														// borrowings strictly between 1 and 3. The two ifs
														// before the brace nest, so both bounds must hold.
														if(earnMuti.compareTo(new BigDecimal(2)) == -1)
														if (otherCashRate.compareTo(new BigDecimal(0.2)) == -1)
														// 为制造型企业
														if(AlvenoUtil.isIndustry(inpart, SystemProperties
																	.getPropertiesValue("industry.manufacturing"), industryTypes))
															result.put(columnNames[i], SystemProperties
																.getPropertiesValue("com.com.dupon.spec4"));													
													}
											}
										}
								}
							}
						}
					}
				}

				// 应付票据+应付帐款不为0，综合得分>40，ROI得分>=4
				if ((!(bill.add(payCash).compareTo(new BigDecimal(0)) == 0))
						&& (lastScore.compareTo(new BigDecimal(40)) == 1)
						&& (roiFraction.compareTo(new BigDecimal(4)) != -1)) {
					// 营业利润-其他业务利润>0
					if ((runGain
							.subtract(otherBuss).compareTo(new BigDecimal(0)) == 1)) {
						// 经营净现金流>0
						if ((runCash.compareTo(new BigDecimal(0)) == 1)) {
							// (短期借款+一年内到期长期借款+长期借款)=0
							if ((shortEarn.add(longEarnOneYear)
									.add(longEarn)
									.compareTo(new BigDecimal(0)) == 0)) {
								// （货币资金+短期投资）/（应付票据+应付帐款）>=1
								if (cash
										.add(shortTermCash)
										.divide(
												bill.add(payCash),
												4,
												RoundingMode.HALF_UP)
										.compareTo(new BigDecimal(1)) != -1) {
							
									// 经调整的资产负债率在0与1之间
									if ((modifyAss
											.compareTo(new BigDecimal(
													0)) == 1)
											&& (modifyAss
													.compareTo(new BigDecimal(
															1)) == -1)) {

										// 主营业务收入增长率>=0 或
										// （主营业务收入增长率<0 且 营运资产变化幅度>-10%） 或
										// （主营业务收入增长率<0 且 短期借款变化幅度>-10%）
										if (((gainUpRate.compareTo(new BigDecimal(0)) != -1)) || (((gainUpRate
												.compareTo(new BigDecimal(0)) == -1) && (runAssChange.compareTo(new BigDecimal(-0.1)) == 1 ))) || (((gainUpRate
														.compareTo(new BigDecimal(0)) == -1) && (shortEarnRate.compareTo(new BigDecimal(-0.1)) == 1 ))))	{

											// 资产总计变化幅度>-50%且<50%
											if(assChangeRate.compareTo(new BigDecimal(-0.5)) == 1 && assChangeRate.compareTo(new BigDecimal(0.5)) == -1)											
											{
												// 敞口债务规模<2
												if(earnMuti.compareTo(new BigDecimal(2)) == -1)
												// 其他应收款占总资产比重<20%
												if (otherCashRate.compareTo(new BigDecimal(0.2)) == -1)
												// 为非制造型企业
												if(!(AlvenoUtil.isIndustry(inpart,
													SystemProperties
															.getPropertiesValue("industry.manufacturing"), industryTypes)))
													result.put(columnNames[i], SystemProperties
														.getPropertiesValue("com.com.dupon.spec5"));
											}
											
										}
									}
								}
							}
						}
					}
				}
				// 1.主营业务收入不为0，应付票据+应付帐款不为0，综合得分>40，ROI得分>=4
				if((mainIncome.compareTo(new BigDecimal(0)) != 0 )&&(!(bill.add(payCash).compareTo(new BigDecimal(0)) == 0))
						&& (lastScore.compareTo(new BigDecimal(40)) == 1)
						&& (roiFraction.compareTo(new BigDecimal(4)) != -1))	{

					// 3.营业利润-其他业务利润>0
					if ((runGain
							.subtract(otherBuss).compareTo(new BigDecimal(0)) == 1)) {
						// 4.经营净现金流>0
						if ((runCash.compareTo(new BigDecimal(0)) == 1)) {
							// 5.短期债务占主营业务收入的比例>0
							if ((shortEarn.add(longEarnOneYear)
									.add(longEarn).divide(mainIncome,
											4,
											RoundingMode.HALF_UP))
									.compareTo(new BigDecimal(0)) == 1) {
								// 6.短期债务占主营业务收入的比例<100%
								if ((shortEarn.add(longEarnOneYear)
										.add(longEarn).divide(mainIncome,
												4,
												RoundingMode.HALF_UP))
										.compareTo(new BigDecimal(1)) == -1) {
									//7.（货币资金+短期投资）/（应付票据+应付帐款+短期借款+一年内到期长期借款+长期借款）>=1
									if ((cash.add(shortTermCash)
											.divide(bill
													.add(payCash)
													.add(
															shortEarn
																	.add(
																			longEarnOneYear)
																	.add(
																			longEarn)),
													4,
													RoundingMode.HALF_UP))
											.compareTo(new BigDecimal(1)) != -1 ) {
									
										//8.经调整的资产负债率在0与1之间
										if ((modifyAss
												.compareTo(new BigDecimal(
														0)) == 1)
												&& (modifyAss
														.compareTo(new BigDecimal(
																1)) == -1)) {
											//9. 主营业务收入增长率>=3 或
											//（主营业务收入增长率<0 且 营运资产变化幅度>-10%） 或
											//（主营业务收入增长率<0 且 短期借款变化幅度>-10%）
											if (((gainUpRate
													.compareTo(new BigDecimal(
															3)) != -1))
													|| (((gainUpRate
															.compareTo(new BigDecimal(
																	0)) == -1) && (runAssChange.compareTo(new BigDecimal(-0.1)) ==1)))
													|| (((gainUpRate
															.compareTo(new BigDecimal(
																	0)) == -1) && (shortEarnRate.compareTo(new BigDecimal(-0.1)) ==1))))
												//10.资产总计变化幅度>-50%，<50%
												if(assChangeRate.compareTo(new BigDecimal(-0.5)) == 1 && assChangeRate.compareTo(new BigDecimal(0.5)) == -1)
												{
													
													// spec6 is the non-manufacturing counterpart of
													// spec2, with the cash ratio lowered to at least 1
													// and the growth test accepting a rate of at least 3
													// instead of at least 0. spec5 likewise mirrors
													// spec1 for non-manufacturers, with a ratio of at
													// least 1.
													if(earnMuti.compareTo(new BigDecimal(2)) == -1)
													if (otherCashRate.compareTo(new BigDecimal(0.2)) == -1)
													// 为非制造业
													if(!(AlvenoUtil.isIndustry(inpart, SystemProperties
																.getPropertiesValue("industry.manufacturing"), industryTypes)))
														result.put(columnNames[i], SystemProperties
															.getPropertiesValue("com.com.dupon.spec6"));													
												}
										}
									}
								}
							}
						}
					}
				}
			}	
		
			// 满足P条件时以对应评语覆盖前面的特殊评语
			boolean[] PCondiction = oss.getPx(columnNames[i], tmpyearReportType, tmpcompanyId);
			for (int j = 0; j < PCondiction.length; j++) {
				logger.debug("uuuuuuu5-6xxxxxxxxxxxxxxxxxxxxxx"+ PCondiction[j]);
			}
			// Index 1 sets spec7 and index 2 sets spec8, and both replace any rule text. When both
			// hold, spec8 remains because it is put last.
			if (PCondiction[1])
				result.put(columnNames[i], SystemProperties.getPropertiesValue("com.com.dupon.spec7"));
			if (PCondiction[2]) 
				{
				logger.debug("uuuuuuu5-6xxxxxxxxxxresultxxxxxxxxxxxx"+ result);
				logger.debug("uuuuuuu5-6xxxxxxxxxfffffffxxxxxxxxxxxxx"+SystemProperties.getPropertiesValue("com.com.dupon.spec8"));
				result.put(columnNames[i], SystemProperties.getPropertiesValue("com.com.dupon.spec8"));
				}
		}
		logger.debug("uuuuuuu5-6"+ result.entrySet());

		return result;
	}

	/**
	 * 根据杜邦分析指标的分数，给出不同的评级
	 * 
	 * @param fraction
	 *            杜邦指标的分数
	 * @param isDeficit
	 *            是否亏损
	 * @return String
	 *         杜邦指标的分数得到的评级
	 */
	private String getLevel(BigDecimal fraction, boolean isDeficit) {
		// Scores map to letters as follows: 10 gives A, 8 gives B, 6 gives C (above 4), 4 gives D
		// (above 2 but not above 4), and 2 or 0 give E.
		String level = null;
		if (fraction.compareTo(new BigDecimal(10)) != -1) {
			level = "A";
		} else if (fraction.compareTo(new BigDecimal(8)) != -1) {
			level = "B";
		} else if (fraction.compareTo(new BigDecimal(4)) == 1) {
			level = "C";
		} else if (fraction.compareTo(new BigDecimal(2)) == 1) {
			level = "D";
		} else {
			level = "E";
		}
		// The deficit flag overrides the score, so any score becomes F.
		if (isDeficit) {
			level = "F";
		}
		return level;
	}

	/**
	 * 根据年份、行业和公式类型获取分数
	 * 
	 * @param result
	 *            项目报告期的指标值
	 * @param year
	 *            该指标的年份
	 * @param industryType
	 *            项目的实体类型
	 * @param type
	 *            该值算分的公式类型
	 * @return BigDecimal 对某指标评级后的分数
	 */
	private BigDecimal getFraction(BigDecimal result, String year, String industryType, String type) {
		// Returns null when AppContext has no grade standard for this year, industry and type, and
		// callers then skip the year. The standard is fetched again on the next line.
		if (AppContext.getInstance().getGSObject(year, industryType, type) == null) {
			return null;
		}
		GradeStandard gs = AppContext.getInstance().getGSObject(year, industryType, type);
		// Mark 0 means higher values are better. With very good 0.20, good 0.10, normal 0.05, poor
		// 0 and very poor -0.10, a result of 0.07 scores 6, and a result of exactly 0 is not above
		// poor but is above very poor, so it scores 2.
		if (gs.getGsMark() == 0) {
			if (result.compareTo(gs.getGsVerygood()) != -1) {
				return new BigDecimal(10);
			} else if (result.compareTo(gs.getGsGood()) != -1) {
				return new BigDecimal(8);
			} else if (result.compareTo(gs.getGsNormal()) != -1) {
				return new BigDecimal(6);
			} else if (result.compareTo(gs.getGsPoor()) == 1) {
				return new BigDecimal(4);
			} else if (result.compareTo(gs.getGsVeryPoor()) == 1) {
				return new BigDecimal(2);
			} else {
				return new BigDecimal(0);
			}
		} else {
			// Any other mark means lower values are better. The top three tiers include their
			// bound and the poor tiers exclude it, mirroring the branch above.
			if (result.compareTo(gs.getGsVerygood()) != 1) {
				return new BigDecimal(10);
			} else if (result.compareTo(gs.getGsGood()) != 1) {
				return new BigDecimal(8);
			} else if (result.compareTo(gs.getGsNormal()) != 1) {
				return new BigDecimal(6);
			} else if (result.compareTo(gs.getGsPoor()) == -1) {
				return new BigDecimal(4);
			} else if (result.compareTo(gs.getGsVeryPoor()) == -1) {
				return new BigDecimal(2);
			} else {
				return new BigDecimal(0);
			}
		}
	}

	
	/**
	 * 从评议表中检索对应等级对应模块的评语
	 * 
	 * @param grade
	 *            指标等级
	 * @param industryCode
	 *            项目实体类型（固定使用综合行业的评语）
	 * @param commentType
	 *            模块位置
	 * @return String 具体的评语
	 */
	private String getCommentFromDB(String grade, String industryCode, String commentType) {
			
		// The argument is replaced by a fixed integrated-industry code, so every lookup ignores
		// the caller's industry, as the method's note states.
		industryCode = "AX_TCMS_IntegratedIndustrial0";
		
		// Each value is escaped and quoted. The grade, the fixed industry code and the
		// comment-type code must all match one row.
		String hql = "from com.alveno.frm.dao.model.Comment co where co.cmtGrade='" + escapeHqlLiteral(grade) + "'"
				+ " and co.cmtIndustryCode=" + "'" + escapeHqlLiteral(industryCode) + "'" + " and co.cmtCommentType=" + "'"
				+ escapeHqlLiteral(commentType) + "'";
		
		logger.debug("comment------------------"+hql);
		logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>###>>>>" + grade);
		
		// A null grade, which is what callers pass for years missing from a table, yields an empty
		// string.
		if (grade == null || industryCode == null || commentType == null) {
			return "";
		} else {
			// The query runs once to test for rows and again to take the first match. No match
			// returns an empty string.
			if (oo.HQLQuery(hql).list().size() == 0) {
				return "";
			} else {
				Comment co = (Comment) oo.HQLQuery(hql).list().get(0);
				if (co.getCmtComment() != null) {
					return co.getCmtComment();
				}
			}
		}
		// Reached only when the matching row has no comment text.
		return null;
	}

	/**
	 * 将字符串转换为HQL字符串常量内容（单引号加倍）
	 * 
	 * @param value
	 *            原始值
	 * @return String 可置于单引号内的值
	 */
	private static String escapeHqlLiteral(String value) {
		// A null value stays null.
		if (value == null) {
			return null;
		}
		// Doubling each single quote keeps it inside the quoted literal: a'b becomes a''b.
		return value.replace("'", "''");
	}

}
