/*
 * Builds the Swing panel that shows a company's composite financial score year by year. A fixed
 * two-column row header lists the gain, operating and debt groups, a risk deduction row and a
 * final score row. setSynthesizeScorePanel reads the company's report years and industry code
 * through ObjectOperation. For each year that directly follows another, it asks the profitability,
 * debt-paying and operating-capacity modules for sub-scores, sums and clamps them, and lets
 * AllLastScore compute the composite. Sub-scores, risk deductions and adjusted composites go into
 * per-company tables and into the shared AppContext singleton, which this flow both writes during
 * each year's calculation and publishes to at the end.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.gui.tablemodel.AttributiveCellTableModel;
import com.alveno.frm.gui.tablemodel.CellSpan;
import com.alveno.frm.gui.tablemodel.SynthesizeScore;
import com.alveno.frm.kernel.module.AllLastScore;
import com.alveno.frm.kernel.module.AnalysisProfitability;
import com.alveno.frm.kernel.module.SinkingCapability;
import com.alveno.frm.kernel.module.WorkingCapitalability;
import com.alveno.frm.kernel.operation.SubAndAddTotal;
import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.Properties;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * 
 * 功能:实现财务业绩的分析操作的类.
 * 
 */
public class SynthesizeScoreFlow {
	private static Logger logger;
	
	static {
		// Logging is configured before the logger is fetched, once when the class loads.
		Log.config();
		logger = Logger.getLogger(SynthesizeScoreFlow.class);
	}

	/** 数据库访问与操作对象 */
	private ObjectOperation oo = new ObjectOperation();

	/** 业务收益能力分析 */
	public AnalysisProfitability ap = new AnalysisProfitability();

	/** 偿债能力分析 */
	public SinkingCapability sc = new SinkingCapability();

	/** 营运能力 */

	public WorkingCapitalability wc = new WorkingCapitalability();

	/**
	 * One AllLastScore instance is reused for every scored year of every call.
	 */
	public AllLastScore als = new AllLastScore();

	public SubAndAddTotal saat = new SubAndAddTotal();

	/**
	 * 
	 * 功能:生成固定表格的表头.
	 * 
	 * 
	 */
	private Object[][] setRowHead() {

		// Twelve rows match the twelve values getColumnData emits. Column 0 holds a group name
		// only on the first row of each group (0, 3, 7) and on rows 10 and 11. The blank cells
		// under those names are hidden by the cell merges in setSynthesizeScorePanel.
		Object[][] rowHead = new Object[12][2];
		logger.warn("________________************************"+Properties.getValue("ssw.gain"));
		rowHead[0][0] = Properties.getValue("ssw.gain");
		rowHead[0][1] = Properties.getValue("ssw.gain.incomeRate");
		rowHead[1][1] = Properties.getValue("ssw.gain.operProfitRate");
		rowHead[2][1] = Properties.getValue("ssw.gain.totalAssetsEquityRate");
		rowHead[3][0] = Properties.getValue("ssw.operating");
		rowHead[3][1] = Properties
				.getValue("ssw.operating.totalAssetsTurnoverRate");
		rowHead[4][1] = Properties
				.getValue("ssw.operating.receivablesTurnoverRate");
		rowHead[5][1] = Properties.getValue("ssw.operating.stockTurnover");
		rowHead[6][1] = Properties
				.getValue("ssw.operating.operatingAccountsRisk");
		rowHead[7][0] = Properties.getValue("ssw.debts");
		rowHead[7][1] = Properties.getValue("ssw.debts.debtsRate");
		rowHead[8][1] = Properties.getValue("ssw.debts.cashLiabilitiesRate");
		rowHead[9][1] = Properties.getValue("ssw.debts.riskResistance");
		rowHead[10][0] = Properties.getValue("ssw.financeRisk");
		rowHead[11][0] = Properties.getValue("ssw.synthesizeScore");
		return rowHead;
	}

	/**
	 * Doubles single quotes so a value placed inside a quoted HQL string stays one literal, e.g.
	 * O'Neil becomes O''Neil. A null passes through and is then concatenated as the text null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Parsing as a long lets only a decimal integer reach the query: " 042 " becomes "42", any
	 * other text throws NumberFormatException, and a null id throws NullPointerException from
	 * trim.
	 */
	private static String toIdLiteral(String id) {
		return String.valueOf(Long.parseLong(id.trim()));
	}

	private Vector getColumnData(Hashtable has, BigDecimal caiwufengxian,
			BigDecimal synthesizeScore) {
		// Element order must follow the row order of setRowHead, because the vector becomes one
		// table column read top to bottom: three gain items, four operating items, three debt
		// items, then the risk deduction and the composite. A key missing from the table gives a
		// null cell.
		Vector colData = new Vector(0);

		colData.addElement(has.get("subIncomeUpRate"));// 主营收入增长率得分
		colData.addElement(has.get("subBusinessGainRate"));// 主营利润增长率得分
		colData.addElement(has.get("subAssetGainRate"));// 总资产收益率得分

		colData.addElement(has.get("fintotalAssetsTurnoverRateScore"));// 总资产周转率
		colData.addElement(has.get("finreceivablesTurnoverRateScore"));// 应收账款周转率
		colData.addElement(has.get("finstockTurnoverScore"));// 存货周转率
		colData.addElement(has.get("pscore"));// 经营活动产生的现金流量净额
		colData.addElement(has.get("finModifiedAssOwesRateFraction"));// 修正后的资产负债率分数
		colData.addElement(has.get("finCashflowOwesRateFraction"));// 现金流入负债比率分数
		colData.addElement(has.get("finRiskResistanceFraction"));// 风险抵抗比率分数
		colData.addElement(caiwufengxian);// 财务风险扣分
		colData.addElement(synthesizeScore);// 综合评分
		return colData;
	}

	/**
	 * 
	 * 功能:获取综合评分的数据.
	 * 
	 * 
	 */
	public JPanel setSynthesizeScorePanel(String companyId,
			String yearReportType, String industryCode) {
		// 设置综合评分的列头
		Object[] column = { "", "" };

		// The fixed table holds the row labels; getTable is the scrolling part that receives one
		// column per scored year.
		SynthesizeScore synthesizescore = new SynthesizeScore(setRowHead(),
				column);
		CellSpan cellAtt = ((AttributiveCellTableModel) synthesizescore
				.getFixedTable().getModel()).getCellAttribute();

		// Merges column 0 over each group's rows so the group name spans its items. Rows 10 and 11
		// are merged across both columns because they have no item label.
		cellAtt.combine(new int[] { 0, 1, 2 }, new int[] { 0 });
		cellAtt.combine(new int[] { 3, 4, 5, 6 }, new int[] { 0 });
		cellAtt.combine(new int[] { 7, 8, 9 }, new int[] { 0 });
		cellAtt.combine(new int[] { 10 }, new int[] { 0, 1 });
		cellAtt.combine(new int[] { 11 }, new int[] { 0, 1 });

		// 查询该公司各年度报表的年份
		String companyIdValue = toIdLiteral(companyId);
		// Years come back in ascending report-date order, which the consecutive-year check in the
		// loop relies on.
		String hql = "Select  year(yr.yrAnnual) from com.alveno.frm.dao.model.YearReport yr where yr.yrReportTypes='"
				+ escapeLiteral(yearReportType)
				+ "'"
				+ " and yr.companyBaseInfo.id="
				+ companyIdValue
				+ " order by yr.yrAnnual";
		logger.debug("===yrAnnual====" + hql);
		// 存放年份
		ArrayList yearList = (ArrayList) oo.HQLQuery(hql).list();

		logger.debug("===yearlist====" + yearList);
		// 查询行业编码
		String hqll = "select cbi.compIndustryCode from com.alveno.frm.dao.model.CompanyBaseInfo "
				+ "cbi "
				+ "where cbi.id="
				+ companyIdValue
				+ "";

		// 得到此时的行业编码
		String inPart = oo.HQLQuery(hqll).list().get(0).toString();
		// 将行业编码存入到容器中
		AppContext.getInstance().setInPart(inPart);

		/** 财务指标数据缓存对象 */
		Hashtable mainhasp = new Hashtable();

		/** 综合评分的值的缓存器 */
		Hashtable lastscore = new Hashtable();

		/** 财务扣分的值的缓存器 */
		Hashtable caiwuRisk = new Hashtable();

		// The industry-code lookup above takes the first result row, so a company id with no
		// matching row throws before this point. With no report years, the table is returned with
		// only row labels, and nothing is published to AppContext.
		if (yearList.equals(null) || yearList.size() == 0)
			return synthesizescore;
		else {
			// 综合评分
			for (int i = 1; i < yearList.size(); i++) {
				// 临时变量（缓存所有的财务指标计算结果)
				Hashtable subhasp = new Hashtable();
				// 年份临时变量
				String colName = new String();
				// 判断当前年份与上一年度相差为一年
				if ((Integer.parseInt(yearList.get(i).toString()))
						- (Integer.parseInt(yearList.get(i - 1).toString())) == 1) {

					// 判断该行业在该年份是否存在得分算法
					boolean isExist = AlvenoUtil.isGsExist(industryCode,
							yearList.get(i).toString());
					// A year gets a column only if its predecessor in the list is exactly one year
					// earlier and a scoring algorithm exists for the industry in that year. The
					// first listed year never gets a column, so years Y, Y+1, Y+3 give a column
					// for Y+1 only.
					if (isExist) {
						// 给年份临时变量赋值
						colName = yearList.get(i).toString();
						// 查询当前所在年份
						String year = colName;

						// 调用业绩分析中的总体计算得分情况的方法
						Hashtable operationResult = ap.totalOperationValue(
								companyId, yearReportType, industryCode, year);
						Hashtable sinkingResult = sc.totalOperationValue(
								companyId, yearReportType, industryCode, year);
						Hashtable workingResult = wc.totalOperationValue(
								companyId, yearReportType, industryCode, year);

						// 得到现金量的具体得分
						BigDecimal PScore = wc.getPScore(year, yearReportType,
								companyId);

						// 计算偿债能力总评分
						BigDecimal threescore = ((BigDecimal) sinkingResult
								.get("finModifiedAssOwesRateFraction"))
								.add(
										(BigDecimal) sinkingResult
												.get("finCashflowOwesRateFraction"))
								.add(
										(BigDecimal) sinkingResult
												.get("finRiskResistanceFraction"));
						// The debt-paying total is pushed into the shared context here;
						// sinkingScore below recomputes the same sum for the per-year table.
						AppContext.getInstance().setThreescore(threescore);

						// 计算经营业绩总评分
						BigDecimal operationScore = ((BigDecimal) operationResult
								.get("subIncomeUpRate")).add(
								(BigDecimal) operationResult
										.get("subBusinessGainRate")).add(
								(BigDecimal) operationResult
										.get("subAssetGainRate"));

						subhasp.put("subIncomeUpRate", operationResult
								.get("subIncomeUpRate"));// 主营收入增长率得分
						subhasp.put("subBusinessGainRate", operationResult
								.get("subBusinessGainRate"));// 主营利润增长率得分
						subhasp.put("subAssetGainRate", operationResult
								.get("subAssetGainRate"));// 总资产收益率得分
						subhasp.put("operationFraction", operationScore);// 经营业绩评分

						// 计算营运能力总评分
						BigDecimal workingScore = ((BigDecimal) workingResult
								.get("fintotalAssetsTurnoverRateScore"))
								.add(
										(BigDecimal) workingResult
												.get("finreceivablesTurnoverRateScore"))
								.add(
										(BigDecimal) workingResult
												.get("finstockTurnoverScore"))
								.add(PScore);
						// The operating total, including the cash-flow score, is floored at zero,
						// e.g. 3 + 2 + 1 − 10 = −4 is stored as 0. The individual items keep their
						// signs.
						if (workingScore.compareTo(new BigDecimal(0)) == -1) {
							workingScore = new BigDecimal(0);
						}
						subhasp.put("fintotalAssetsTurnoverRateScore",
								workingResult
										.get("fintotalAssetsTurnoverRateScore"));// 总资产周转率
						subhasp
								.put(
										"finreceivablesTurnoverRateScore",
										workingResult
												.get("finreceivablesTurnoverRateScore"));// 应收账款周转率
						subhasp.put("finstockTurnoverScore", workingResult
								.get("finstockTurnoverScore"));// 存货周转率
						subhasp.put("pscore", PScore);// 经营现金产生能力
						// The operating-capacity total is stored under the key debtFraction, not
						// under an operating-named key.
						subhasp.put("debtFraction", workingScore);// 营运能力总评分
						// 计算偿债能力总评分
						BigDecimal sinkingScore = ((BigDecimal) sinkingResult
								.get("finModifiedAssOwesRateFraction"))
								.add(
										(BigDecimal) sinkingResult
												.get("finCashflowOwesRateFraction"))
								.add(
										(BigDecimal) sinkingResult
												.get("finRiskResistanceFraction"));
						subhasp.put("finModifiedAssOwesRateFraction",
								sinkingResult
										.get("finModifiedAssOwesRateFraction"));// 修正后得到的正式负债率
						subhasp.put("finCashflowOwesRateFraction",
								sinkingResult
										.get("finCashflowOwesRateFraction"));// 现金流入负债比率
						subhasp.put("finRiskResistanceFraction", sinkingResult
								.get("finRiskResistanceFraction"));// 风险抵抗比率
						subhasp.put("seekFraction", sinkingScore);// 偿债能力总评分
						// Results are keyed by the year string, the same key used for lastscore
						// and caiwuRisk and as the column header.
						mainhasp.put(yearList.get(i).toString(), subhasp);// 将本年的计算结果保存到放有所有年份的基本财务指标的容器中去
						// This year's sub-scores and the debt total set above are in the shared
						// context before lastScore is called below.
						AppContext.getInstance().setMainhasp(subhasp);

						// 将公司Id和报告类型存入临时容器中
						als.setCompanyId(companyId);
						// Company and report type are set again before each lastScore call because
						// the same instance serves every year.
						als.setYearReportType(yearReportType);

						// 求解综合评分的操作
						BigDecimal synthesizeScore = als.lastScore(yearList
								.get(i).toString());
						// A negative composite is clamped to zero before the banded bonus below,
						// so it gets no bonus.
						if (synthesizeScore.compareTo(new BigDecimal(0)) == -1)
							synthesizeScore = new BigDecimal(0);

						// 求解财务风险扣分

						BigDecimal caiwufengxian = AppContext
								.getInstance()
								.getAddscore()
								.subtract(AppContext.getInstance().getDebtMultiple()).subtract(AppContext.getInstance().getOther());
								
						// The risk deduction is Addscore minus DebtMultiple minus Other, read from
						// the shared context after lastScore has run, e.g. 10 − 3 − 2 = 5. It is
						// computed from the composite separately and does not change it here.
						AppContext.getInstance().setCaiwufenxian(caiwufengxian);

						caiwuRisk.put(yearList.get(i).toString(), caiwufengxian);

						// 结果作一下判断
						if ((synthesizeScore
								.compareTo(new BigDecimal(30)) == 1)
								&& (synthesizeScore
										.compareTo(new BigDecimal(40)) != 1)) {
							// Each band excludes its lower bound and includes its upper one: above
							// 30 up to 40 adds 6, up to 50 adds 8, up to 60 adds 7, up to 75 adds
							// 5, up to 90 adds 3. Scores of 30 or less or above 90 are unchanged.
							// Only the first matching band applies, so 40 becomes 46, 40.5 becomes
							// 48.5, and 46 is not banded again.
							synthesizeScore = synthesizeScore
									.add(new BigDecimal(6));
						} else if ((synthesizeScore
								.compareTo(new BigDecimal(40)) == 1)
								&& (synthesizeScore
										.compareTo(new BigDecimal(50)) != 1)) {
							synthesizeScore = synthesizeScore
									.add(new BigDecimal(8));
						} else if ((synthesizeScore
								.compareTo(new BigDecimal(50)) == 1)
								&& (synthesizeScore
										.compareTo(new BigDecimal(60)) != 1)) {
							synthesizeScore = synthesizeScore
									.add(new BigDecimal(7));
						} else if ((synthesizeScore
								.compareTo(new BigDecimal(60)) == 1)
								&& (synthesizeScore
										.compareTo(new BigDecimal(75)) != 1)) {
							synthesizeScore = synthesizeScore
									.add(new BigDecimal(5));
						} else if ((synthesizeScore
								.compareTo(new BigDecimal(75)) == 1)
								&& (synthesizeScore
										.compareTo(new BigDecimal(90)) != 1)) {
							synthesizeScore = synthesizeScore
									.add(new BigDecimal(3));
						}

						// 最后得出综合评分得出结论
						lastscore.put(yearList.get(i).toString(),
								synthesizeScore);

						// Appends a column headed by the year; its twelve cells line up with the
						// row labels.
						Vector colData = new Vector();
						colData = this.getColumnData(subhasp,
								caiwufengxian, synthesizeScore);// 设计列数据
						((DefaultTableModel) synthesizescore.getTable()
								.getModel()).addColumn(yearList.get(i)
								.toString(), colData);
					}
				}
			}

			// 这段说明区域主要包含就是将当前指标项的得分信息保存到当前的容器中去
			AppContext.getInstance().addscoreTableObject(companyId,
					synthesizescore.getTable());
			// The per-company results are published only after the whole loop, each keyed by
			// companyId.
			AppContext.getInstance().getAllResult().put(companyId, mainhasp);
			synthesizescore.getTable().setShowHorizontalLines(false);
			synthesizescore.getTable().setShowVerticalLines(false);
			AppContext.getInstance().getSynthesizeScore()
					.put(companyId, lastscore);
			AppContext.getInstance().getCaiwuRisk().put(companyId, caiwuRisk);
			// Styling is applied after all columns are added.
			AlvenoUtil.makeTableMode(synthesizescore.getFixedTable());
			AlvenoUtil.makeTableFace(synthesizescore.getTable());

			return synthesizescore;
		}
	}
}
