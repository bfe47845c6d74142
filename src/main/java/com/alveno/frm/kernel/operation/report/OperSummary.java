/*
 * Builds the written summary for one company and year by comparing that year's report with the
 * previous year's and by grading ratios against industry grade standards. result is the entry
 * point: it reads both YearReports from AppContext, loads XmlUtil's text file, then fills keys
 * summary01 to summary18 plus redSummary01 and redSummary02 with property texts, "--" where a
 * divisor or standard is missing, or an empty string. Ratios come from the Oper calculators, each
 * given the company id and report type before operation is called, and from SinkingCapability.
 * pxData derives working-capital and borrowing ratios that getPx turns into the flags P1 to P3,
 * which choose the summary12 text.
 */
package com.alveno.frm.kernel.operation.report;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.kernel.module.SinkingCapability;
import com.alveno.frm.kernel.operation.OperAssTuverRateFour;
import com.alveno.frm.kernel.operation.OperBusinessGainRateTwo;
import com.alveno.frm.kernel.operation.OperCashflowOwesRateEight;
import com.alveno.frm.kernel.operation.OperIncomeTurnoverRateFive;
import com.alveno.frm.kernel.operation.OperModifiedAssOwesRateNine;
import com.alveno.frm.kernel.operation.OperRiskResistanceSeven;
import com.alveno.frm.kernel.operation.OperStorageTurnoverRateSix;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.XmlUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * 综合评述
 */
public class OperSummary implements OperBase {

	/**
	 * @description LOG4J 日志记录器
	 */
	private static Logger logger;

	static {
		// Runs once when the class loads, so logging is configured before the logger is fetched
		// and before any instance method can log.
		Log.config();
		logger = Logger.getLogger(OperSummary.class);
	}

	/**
	 * @description DAO对象，首个层次增删改查对象
	 */
	private ObjectOperation oo = new ObjectOperation();

	/**
	 * @description year reports
	 */
	private String[] years;

	/**
	 * @description 行业类型
	 */
	private String industryType;

	/**
	 * 查询数据
	 * @param year
	 * @param yearReportType
	 * @param companyId
	 * @return YearReport
	 */
	public YearReport getDatafromDB(String year, String yearReportType, String companyId) {

		// Every report lookup in this class goes through here, and it reads from the AppContext
		// singleton rather than through the oo DAO. The rest of the class dereferences the result
		// without a null check, so a missing report ends in a NullPointerException at the first
		// getter call.
		return AppContext.getInstance().getYearReportObject(companyId, year, yearReportType);
	}
	
	/**
	 * Builds an HQL query that matches on the year part of gsYear, the industry code and the
	 * standard type, with the three values spliced into the string as quoted literals.
	 */
	private GradeStandard getGs(String year, String industryType, String type) {
		String hql = "from com.alveno.frm.dao.model.GradeStandard gs "
				+ "where year(gs.gsYear)='" 
				+ year + "'"
				+ " and gs.gsIndustryCode="
				+ "'" + industryType + "'"
				+ " and gs.gsStandardType=" 
				+ "'" + type + "'";
		// Takes the first matching row; an empty result makes get(0) throw
		// IndexOutOfBoundsException rather than return null.
		GradeStandard gs= 	(GradeStandard)(oo.HQLQuery(hql)).list().get(0);
		return gs;
	}

	@Override
	public void setDataToFroData(String year, String yearReportType,
			String companyId) {

	}

	/**
	 * 计算方法
	 * 
	 * @param year
	 * @param industryType
	 * @param yearReportType
	 * @param companyId
	 * @return Hashtable
	 */
	public Hashtable result(String year, String industryType,
			String yearReportType, String companyId) {
		// Hashtable rejects null values, so every value put below must be non-null; a key whose
		// branch is not taken is simply absent from the map.
		Hashtable result = new Hashtable();
		
		YearReport yr = getDatafromDB(year, yearReportType, companyId);
		// The previous year is derived numerically, so year must parse as an integer ("2010" gives
		// "2009"); otherwise NumberFormatException is thrown before any work is done.
		YearReport lastYr = getDatafromDB(String.valueOf(Integer.parseInt(year) - 1), yearReportType, companyId);
		
		// 初始化，加载文件到内存中
		XmlUtil.loadFile();
		
		logger.warn("==============operSum ============="+year);
		
		// 最终合成得分
		BigDecimal lastScore = (BigDecimal) ((Hashtable)AppContext.getInstance().getSynthesizeScore().get(companyId)).get(year);
		// The final score comes from a nested map keyed first by company id and then by year; a
		// missing entry at either level throws NullPointerException here.
		// XmlUtil.getRightAreaValue turns the score and three property keys into the summary01
		// text, which is why loadFile must run first.
		String summary01 = XmlUtil.getRightAreaValue(lastScore.doubleValue(),"summary01.score.area.sum",
				"summary01.score.area","summary01.score.value");
		result.put("summary01",summary01);
		
		
		// 获取ROI=主营业务利润*总资产周转率
		OperBusinessGainRateTwo oper2 = new OperBusinessGainRateTwo();
		// Each calculator needs company id and report type set before operation is called;
		// operation receives the year strings and returns a map keyed by those same strings.
		oper2.setCompanyId(companyId);
		oper2.setYearReportType(yearReportType);
		// operation is called once for each lookup, with the array {year, year-1}; the current and
		// previous values come from the same call shape.
		BigDecimal thisBussProfitRate = (BigDecimal)oper2.operation(new String[]{year , String.valueOf(Integer.parseInt(year) - 1)}).get(year);
		BigDecimal lastBussProfitRate = (BigDecimal)oper2.operation(new String[]{year , String.valueOf(Integer.parseInt(year) - 1)}).get(String.valueOf(Integer.parseInt(year) - 1));
		
		
		OperAssTuverRateFour oper4 = new OperAssTuverRateFour();
		oper4.setCompanyId(companyId);
		oper4.setYearReportType(yearReportType);
		BigDecimal thisTurnoverTotalCapital = (BigDecimal)oper4.operation(new String[]{year , String.valueOf(Integer.parseInt(year) - 1)}).get(year);
		BigDecimal lastTurnoverTotalCapital = (BigDecimal)oper4.operation(new String[]{year , String.valueOf(Integer.parseInt(year) - 1)}).get(String.valueOf(Integer.parseInt(year) - 1));
		
		
		
		// ROI is the profit rate times total asset turnover, e.g. 0.12 × 1.5 = 0.18 this year
		// against 0.10 × 1.5 = 0.15 last year.
		BigDecimal thisROI = thisBussProfitRate.multiply(thisTurnoverTotalCapital);
		BigDecimal lastROI = lastBussProfitRate.multiply(lastTurnoverTotalCapital);
		// new BigDecimal(0.01) holds the exact binary value of the double, slightly above one
		// hundredth, so a rise of exactly 0.01 is not "Up" and falls through to Hold. With the
		// 0.18 against 0.15 example the change of 0.03 gives summary02.Up.
		if (thisROI.subtract(lastROI).compareTo(new BigDecimal(0.01)) == 1) {
			result.put("summary02",XmlUtil.getPropertiesValue("summary02.Up"));
			// The three summary03 cases are independent ifs keyed on the signs of the two
			// component changes. In the example the profit rate rose while turnover was unchanged
			// (difference 0), so none matches and summary03 stays unset.
			if (thisBussProfitRate.subtract(lastBussProfitRate).compareTo(new BigDecimal(0)) == -1 
					&& thisTurnoverTotalCapital.subtract(lastTurnoverTotalCapital).compareTo(new BigDecimal(0)) == 1) {
				result.put("summary03",XmlUtil.getPropertiesValue("summary03.Up.01"));
			}
			if (thisBussProfitRate.subtract(lastBussProfitRate).compareTo(new BigDecimal(0)) == 1
					&& thisTurnoverTotalCapital.subtract(lastTurnoverTotalCapital).compareTo(new BigDecimal(0)) == -1) {
				result.put("summary03",XmlUtil.getPropertiesValue("summary03.Up.02"));
			}
			if (thisBussProfitRate.subtract(lastBussProfitRate).compareTo(new BigDecimal(0)) == 1
					&& thisTurnoverTotalCapital.subtract(lastTurnoverTotalCapital).compareTo(new BigDecimal(0)) == 1) {
				result.put("summary03",XmlUtil.getPropertiesValue("summary03.Up.03"));
			}
		} 
		// Mirrors the Up branch: the ROI change must be below -0.01, and summary03 is chosen from
		// the signs of the profit-rate and turnover changes.
		if (thisROI.subtract(lastROI).compareTo(new BigDecimal(-0.01)) == -1)  {
			result.put("summary02",XmlUtil.getPropertiesValue("summary02.Down"));
			if (thisBussProfitRate.subtract(lastBussProfitRate).compareTo(new BigDecimal(0)) == -1 
					&& thisTurnoverTotalCapital.subtract(lastTurnoverTotalCapital).compareTo(new BigDecimal(0)) == 1) {
				result.put("summary03",XmlUtil.getPropertiesValue("summary03.Down.01"));
			}
			if (thisBussProfitRate.subtract(lastBussProfitRate).compareTo(new BigDecimal(0)) == 1
					&& thisTurnoverTotalCapital.subtract(lastTurnoverTotalCapital).compareTo(new BigDecimal(0)) == -1) {
				result.put("summary03",XmlUtil.getPropertiesValue("summary03.Down.02"));
			}
			if (thisBussProfitRate.subtract(lastBussProfitRate).compareTo(new BigDecimal(0)) == -1 
					&& thisTurnoverTotalCapital.subtract(lastTurnoverTotalCapital).compareTo(new BigDecimal(0)) == -1) {
				result.put("summary03",XmlUtil.getPropertiesValue("summary03.Down.03"));
			}
		} 
		// Runs after both branches and overwrites summary02 and summary03 when the absolute ROI
		// change is at most 0.01, so the three cases end up mutually exclusive.
		if (thisROI.subtract(lastROI).abs().compareTo(new BigDecimal(0.01)) != 1)  {
			result.put("summary02",XmlUtil.getPropertiesValue("summary02.Hold"));
			result.put("summary03",XmlUtil.getPropertiesValue("summary03.Hold"));
		}
		
		BigDecimal thisMainOperatingIncome = yr.getProfit()
				.getPrMainOperatingIncome();
		BigDecimal lastMainOperatingIncome = lastYr.getProfit()
				.getPrMainOperatingIncome();
		
		// A zero divisor gives "--" instead of letting divide throw ArithmeticException; the same
		// guard pattern repeats for summary05 to summary08.
		if (lastMainOperatingIncome.compareTo(new BigDecimal(0)) == 0) {
			result.put("summary04", "--");
		} else {
			BigDecimal incomeChangeRate = null;
			// Relative change is |this/last − 1| at 9 decimal places, HALF_UP; e.g. 105 against
			// 100 gives 0.05. That exceeds 0.01, and the positive raw difference picks
			// summary04.01.
			incomeChangeRate = (thisMainOperatingIncome.divide(lastMainOperatingIncome, 9, RoundingMode.HALF_UP)).subtract(new BigDecimal(1)).abs();
			// Size and direction are tested separately: the ratio decides whether the change
			// counts, and the sign of this − last decides up or down. A negative last value
			// therefore does not flip the direction.
			if (incomeChangeRate.compareTo(new BigDecimal(0.01)) == 1) {
				if (thisMainOperatingIncome.subtract(lastMainOperatingIncome)
						.compareTo(new BigDecimal(0)) == 1)
					result.put("summary04", XmlUtil.getPropertiesValue("summary04.01"));
				if (thisMainOperatingIncome.subtract(lastMainOperatingIncome)
						.compareTo(new BigDecimal(0)) == -1)
					result.put("summary04", XmlUtil.getPropertiesValue("summary04.02"));
			} else if (incomeChangeRate.compareTo(new BigDecimal(0.01)) != 1)
				result.put("summary04", XmlUtil.getPropertiesValue("summary04.03"));
			
		}
		
		
		BigDecimal thisMainOperationalCosts = yr.getProfit()
				.getPrMainOperationalCosts();// 主营业务成本
		BigDecimal thisOperatingCosts = yr.getProfit().getPrOperatingCosts();// 营业费用
		BigDecimal thisManagementCosts = yr.getProfit().getPrManagementCosts();// 管理费用
		BigDecimal thisFinancialCosts = yr.getProfit().getPrFinancialCosts();// 财务费用
		
		BigDecimal lastMainOperationalCosts = lastYr.getProfit()
				.getPrMainOperationalCosts();
		BigDecimal lastOperatingCosts = lastYr.getProfit().getPrOperatingCosts();
		BigDecimal lastManagementCosts = lastYr.getProfit().getPrManagementCosts();
		BigDecimal lastFinancialCosts = lastYr.getProfit().getPrFinancialCosts();
		
		// Sums operating, management and financial costs; these are added to the main operational
		// costs before the year-on-year comparison.
		BigDecimal thisThreeCosts = thisOperatingCosts.add(thisManagementCosts)
				.add(thisFinancialCosts);// 三项费用
		BigDecimal lastThreeCosts = lastOperatingCosts.add(lastManagementCosts)
				.add(lastFinancialCosts);

		// The guard tests the divisor below: last year's main operational costs plus its three costs.
		if (lastMainOperationalCosts.add(lastThreeCosts).compareTo(new BigDecimal(0)) == 0) {
			result.put("summary05", "--");
		} else {
			// Total cost this year divided by total cost last year, minus 1, as an absolute value;
			// above 0.01 the sign of the difference picks 01 (up) or 02 (down), otherwise 03.
			if ((thisMainOperationalCosts.add(thisThreeCosts))
					.divide(lastMainOperationalCosts.add(lastThreeCosts), 9, RoundingMode.HALF_UP)
					.subtract(new BigDecimal(1)).abs().compareTo(new BigDecimal(0.01)) == 1) {
				if (thisMainOperationalCosts.add(thisThreeCosts)
						.subtract(lastMainOperationalCosts.add(lastThreeCosts))
						.compareTo(new BigDecimal(0)) == 1)
					result.put("summary05", XmlUtil.getPropertiesValue("summary05.01"));
				if (thisMainOperationalCosts.add(thisThreeCosts)
						.subtract(lastMainOperationalCosts.add(lastThreeCosts))
						.compareTo(new BigDecimal(0)) == -1)
					result.put("summary05", XmlUtil.getPropertiesValue("summary05.02"));
			} else if (thisMainOperationalCosts.add(thisThreeCosts).
					divide(lastMainOperationalCosts.add(lastThreeCosts), 9, RoundingMode.HALF_UP).
					subtract(new BigDecimal(1)).abs().compareTo(new BigDecimal(0.01)) != 1)
				result.put("summary05", XmlUtil.getPropertiesValue("summary05.03"));
		}
		
		
		BigDecimal thisOperatingProfits = yr.getProfit().getPrOperatingProfits();
		BigDecimal lastOperatingProfits = lastYr.getProfit().getPrOperatingProfits();
		
		// Same relative-change test as summary04, applied to operating profits.
		if (lastOperatingProfits.compareTo(new BigDecimal(0)) == 0) {
			result.put("summary06", "--");
		} else {
			// The else-if repeats the division with the opposite comparison, so exactly one of the
			// two branches runs whenever the divisor is non-zero.
			if ((thisOperatingProfits.divide(lastOperatingProfits, 9, RoundingMode.HALF_UP))
					.subtract(new BigDecimal(1)).abs().compareTo(new BigDecimal(0.01)) == 1) {
				if (thisOperatingProfits.subtract(lastOperatingProfits).compareTo(new BigDecimal(0)) == 1)
					result.put("summary06", XmlUtil.getPropertiesValue("summary06.01"));
				if (thisOperatingProfits.subtract(lastOperatingProfits).compareTo(new BigDecimal(0)) == -1)
					result.put("summary06", XmlUtil.getPropertiesValue("summary06.02"));
			} else if ((thisOperatingProfits.divide(lastOperatingProfits, 9, RoundingMode.HALF_UP))
					.subtract(new BigDecimal(1)).abs().compareTo(new BigDecimal(0.01)) != 1)
				result.put("summary06", XmlUtil.getPropertiesValue("summary06.03"));
		}
		
		
		BigDecimal thisBusinessIncome = yr.getProfit().getPrBusinessIncome();
		BigDecimal thisOperatingExpenditure = yr.getProfit()
				.getPrOperatingExpenditure();
		BigDecimal lastBusinessIncome = lastYr.getProfit().getPrBusinessIncome();
		BigDecimal lastOperatingExpenditure = lastYr.getProfit()
				.getPrOperatingExpenditure();
		
		// The net figure is business income minus operating expenditure, compared year on year in
		// the same way as the other profit lines.
		BigDecimal thisBusinessIncomeNet = thisBusinessIncome.subtract(thisOperatingExpenditure);
		BigDecimal lastBusinessIncomeNet = lastBusinessIncome.subtract(lastOperatingExpenditure);

		if (lastBusinessIncomeNet.compareTo(new BigDecimal(0)) == 0) {
			result.put("summary07", "--");
		} else {
			if ((thisBusinessIncomeNet.divide(lastBusinessIncomeNet, 9, RoundingMode.HALF_UP))
					.subtract(new BigDecimal(1)).abs().compareTo(new BigDecimal(0.01)) == 1) {
				if (thisBusinessIncomeNet.subtract(lastBusinessIncomeNet).compareTo(new BigDecimal(0)) == 1)
					result.put("summary07", XmlUtil.getPropertiesValue("summary07.01"));
				if (thisBusinessIncomeNet.subtract(lastBusinessIncomeNet).compareTo(new BigDecimal(0)) == -1)
					result.put("summary07", XmlUtil.getPropertiesValue("summary07.02"));
			} else if ((thisBusinessIncomeNet.divide(lastBusinessIncomeNet, 9, RoundingMode.HALF_UP))
					.subtract(new BigDecimal(1)).abs().compareTo(new BigDecimal(0.01)) != 1)
				result.put("summary07", XmlUtil.getPropertiesValue("summary07.03"));
		}
		
		
		BigDecimal thisGrossProfit = yr.getProfit().getPrGrossProfit();
		BigDecimal lastGrossProfit = lastYr.getProfit().getPrGrossProfit();
		
		// Gross profit gets the same three-way test: above 1% up, above 1% down, otherwise
		// unchanged.
		if (lastGrossProfit.compareTo(new BigDecimal(0)) == 0) {
			result.put("summary08", "--");
		} else {
			if ((thisGrossProfit.divide(lastGrossProfit, 9, RoundingMode.HALF_UP))
					.subtract(new BigDecimal(1)).abs().compareTo(new BigDecimal(0.01)) == 1) {
				if (thisGrossProfit.subtract(lastGrossProfit).compareTo(new BigDecimal(0)) == 1)
					result.put("summary08", XmlUtil.getPropertiesValue("summary08.01"));
				if (thisGrossProfit.subtract(lastGrossProfit).compareTo(new BigDecimal(0)) == -1)
					result.put("summary08", XmlUtil.getPropertiesValue("summary08.02"));
			} else if ((thisGrossProfit.divide(lastGrossProfit, 9, RoundingMode.HALF_UP))
					.subtract(new BigDecimal(1)).abs().compareTo(new BigDecimal(0.01)) != 1)
				result.put("summary08", XmlUtil.getPropertiesValue("summary08.03"));
		}
		
		
		
		
		GradeStandard gs;
		// 获取资产运营能力综合评价标准分
		gs = AppContext.getInstance().getGSObject(year, industryType, "3");
		// Grades against descending thresholds: at least verygood gives A, at least good gives B,
		// above poor gives C, above veryPoor gives D, otherwise E. A null standard from AppContext
		// gives "--". The comparisons use compareTo, so a value equal to a bound resolves by its
		// position in the chain rather than by scale.
		if (gs == null) {
			result.put("summary09", "--");
		} else if (thisTurnoverTotalCapital.compareTo(gs.getGsVerygood()) != -1)
			result.put("summary09", XmlUtil.getPropertiesValue("summary09.A"));
		else if (thisTurnoverTotalCapital.compareTo(gs.getGsGood()) != -1)
			result.put("summary09", XmlUtil.getPropertiesValue("summary09.B"));
		else if (thisTurnoverTotalCapital.compareTo(gs.getGsPoor()) == 1)
			result.put("summary09", XmlUtil.getPropertiesValue("summary09.C"));
		else if (thisTurnoverTotalCapital.compareTo(gs.getGsVeryPoor()) == 1)
			result.put("summary09", XmlUtil.getPropertiesValue("summary09.D"));
		else 
			result.put("summary09", XmlUtil.getPropertiesValue("summary09.E"));
		
	
		
		
		// The standard type string selects which GradeStandard row is used; gs is reassigned
		// before each graded ratio, so each grade must follow its own lookup.
		gs = AppContext.getInstance().getGSObject(year, industryType, "4");
		
		// 获取销售收入回收率综合评价标准分
		
		OperIncomeTurnoverRateFive oper5 = new OperIncomeTurnoverRateFive();
		oper5.setCompanyId(companyId);
		oper5.setYearReportType(yearReportType);
		// The calculator runs even when no standard exists; only the single requested year is
		// passed and read back.
		BigDecimal thisIncomeTurnoverRate = (BigDecimal)oper5.operation(new String[]{year}).get(year);
		
		if (gs == null) {
			result.put("summary10", "--");
		} else if (thisIncomeTurnoverRate.compareTo(gs.getGsVerygood()) != -1)
			result.put("summary10", XmlUtil.getPropertiesValue("summary10.A"));
		else if (thisIncomeTurnoverRate.compareTo(gs.getGsGood()) != -1)
			result.put("summary10", XmlUtil.getPropertiesValue("summary10.B"));
		else if (thisIncomeTurnoverRate.compareTo(gs.getGsPoor()) == 1)
			result.put("summary10", XmlUtil.getPropertiesValue("summary10.C"));
		else if (thisIncomeTurnoverRate.compareTo(gs.getGsVeryPoor()) == 1)
			result.put("summary10", XmlUtil.getPropertiesValue("summary10.D"));
		else 
			result.put("summary10", XmlUtil.getPropertiesValue("summary10.E"));
		
		
		// Inventory turnover is graded with the same descending A–E chain as asset turnover.
		gs = AppContext.getInstance().getGSObject(year, industryType, "5");

		// 获取存货周转率综合评价标准分
		OperStorageTurnoverRateSix oper6 = new OperStorageTurnoverRateSix();
		oper6.setCompanyId(companyId);
		oper6.setYearReportType(yearReportType);
		BigDecimal thisStorageTurnoverRate = (BigDecimal)oper6.operation(new String[] {year}).get(year);
		if (gs == null) {
			result.put("summary11", "--");
		} else if (thisStorageTurnoverRate.compareTo(gs.getGsVerygood()) != -1)
			result.put("summary11", XmlUtil.getPropertiesValue("summary11.A"));
		else if (thisStorageTurnoverRate.compareTo(gs.getGsGood()) != -1)
			result.put("summary11", XmlUtil.getPropertiesValue("summary11.B"));
		else if (thisStorageTurnoverRate.compareTo(gs.getGsPoor()) == 1)
			result.put("summary11", XmlUtil.getPropertiesValue("summary11.C"));
		else if (thisStorageTurnoverRate.compareTo(gs.getGsVeryPoor()) == 1)
			result.put("summary11", XmlUtil.getPropertiesValue("summary11.D"));
		else 
			result.put("summary11", XmlUtil.getPropertiesValue("summary11.E"));
		
		// getPx recomputes its inputs from the same two reports; its three flags decide summary12
		// in the fixed priority order below.
		boolean[] px = getPx(year, yearReportType, companyId);
		boolean P1 = px[0];
		boolean P2 = px[1];
		boolean P3 = px[2];
		// getPx never sets P2 and P3 together, so in practice the choice is made by P1 combined
		// with at most one of the other two.
		if (P1 == true && P2 == true && P3 == true)
			result.put("summary12", XmlUtil.getPropertiesValue("summary12.P123"));
		else if (P1 == true && P2 == true)
			result.put("summary12", XmlUtil.getPropertiesValue("summary12.P12"));
		else if (P1 == true && P3 == true)
			result.put("summary12", XmlUtil.getPropertiesValue("summary12.P13"));
		else if (P1 == true)
			result.put("summary12", XmlUtil.getPropertiesValue("summary12.P1"));
		else if (P2 == true)
			result.put("summary12", XmlUtil.getPropertiesValue("summary12.P2"));
		else if (P3 == true)
			result.put("summary12", XmlUtil.getPropertiesValue("summary12.P3"));
		else
			result.put("summary12", XmlUtil.getPropertiesValue("summary12.Null"));
		
		// The cash flow to liabilities ratio is graded with the higher-is-better chain.
		gs = AppContext.getInstance().getGSObject(year, industryType, "7");
		
		// 获取现金流动负债比综合评价标准分
		
		OperCashflowOwesRateEight oper8 = new OperCashflowOwesRateEight();
		oper8.setCompanyId(companyId);
		oper8.setYearReportType(yearReportType);
		BigDecimal thisCashflowOwesRate = (BigDecimal)oper8.operation(new String[]{year}).get(year);
		
		if (gs == null) {
			result.put("summary13", "--");
		} else if (thisCashflowOwesRate.compareTo(gs.getGsVerygood()) != -1)
			result.put("summary13", XmlUtil.getPropertiesValue("summary13.A"));
		else if (thisCashflowOwesRate.compareTo(gs.getGsGood()) != -1)
			result.put("summary13", XmlUtil.getPropertiesValue("summary13.B"));
		else if (thisCashflowOwesRate.compareTo(gs.getGsPoor()) == 1)
			result.put("summary13", XmlUtil.getPropertiesValue("summary13.C"));
		else if (thisCashflowOwesRate.compareTo(gs.getGsVeryPoor()) == 1)
			result.put("summary13", XmlUtil.getPropertiesValue("summary13.D"));
		else 
			result.put("summary13", XmlUtil.getPropertiesValue("summary13.E"));
		
		// This standard is read with the bands reversed, because the ratio graded against it is
		// better when lower.
		gs = AppContext.getInstance().getGSObject(year, industryType, "6");

		// 获取修正有形资产负债率综合评价标准分
		OperModifiedAssOwesRateNine oper9 = new OperModifiedAssOwesRateNine();
		oper9.setCompanyId(companyId);
		oper9.setYearReportType(yearReportType);
		BigDecimal thisModifiedAssOwesRate = (BigDecimal)oper9.operation(new String[]{year}).get(year);
		
		// Lower-is-better grading: at most verygood gives A, at most good gives B, below poor
		// gives C, below veryPoor gives D, otherwise E. The standard is therefore expected to hold
		// ascending thresholds.
		if (gs == null) {
			result.put("summary14", "--");
		} else if (thisModifiedAssOwesRate.compareTo(gs.getGsVerygood()) != 1)
			result.put("summary14", XmlUtil.getPropertiesValue("summary14.A"));
		else if (thisModifiedAssOwesRate.compareTo(gs.getGsGood()) != 1)
			result.put("summary14", XmlUtil.getPropertiesValue("summary14.B"));
		else if (thisModifiedAssOwesRate.compareTo(gs.getGsPoor()) == -1)
			result.put("summary14", XmlUtil.getPropertiesValue("summary14.C"));
		else if (thisModifiedAssOwesRate.compareTo(gs.getGsVeryPoor()) == -1)
			result.put("summary14", XmlUtil.getPropertiesValue("summary14.D"));
		else 
			result.put("summary14", XmlUtil.getPropertiesValue("summary14.E"));
		
		
		// 企业抗风险能力
		OperRiskResistanceSeven oper7 = new OperRiskResistanceSeven();
		oper7.setCompanyId(companyId);
		oper7.setYearReportType(yearReportType);
		// Unlike the graded ratios, risk resistance is compared with fixed thresholds read from
		// properties rather than with a GradeStandard.
		BigDecimal thisRiskResistance = (BigDecimal)oper7.operation(new String[]{year}).get(year);

		// Each threshold text is parsed with new BigDecimal(String), so a missing or non-numeric
		// property throws here; the chain uses the same at-least / at-least / above / above / else
		// pattern as the graded ratios.
		if (thisRiskResistance.compareTo(new BigDecimal(XmlUtil.getPropertiesValue("summary15.if.01"))) != -1)
			result.put("summary15", XmlUtil.getPropertiesValue("summary15.A"));
		else if (thisRiskResistance.compareTo(new BigDecimal(XmlUtil.getPropertiesValue("summary15.if.02"))) != -1)
			result.put("summary15", XmlUtil.getPropertiesValue("summary15.B"));
		else if (thisRiskResistance.compareTo(new BigDecimal(XmlUtil.getPropertiesValue("summary15.if.03"))) == 1)
			result.put("summary15", XmlUtil.getPropertiesValue("summary15.C"));
		else if (thisRiskResistance.compareTo(new BigDecimal(XmlUtil.getPropertiesValue("summary15.if.04"))) == 1)
			result.put("summary15", XmlUtil.getPropertiesValue("summary15.D"));
		else 
			result.put("summary15", XmlUtil.getPropertiesValue("summary15.E"));

		
		BigDecimal thisEarnOthCash = yr.getAbridgedBalance().getAbEarnOthCash();
		BigDecimal thisTotalAssets = yr.getAbridgedBalance().getAbTotalAssets();
		// The same zero check on total assets guards summary18 later, which reuses
		// thisTotalAssets.
		if (thisTotalAssets.compareTo(new BigDecimal(0)) == 0) {
			result.put("summary16", "--");
		} else {
			BigDecimal thisOtherReceivablesRate = (thisEarnOthCash.divide(thisTotalAssets, 9, RoundingMode.HALF_UP));// 本期 AbEarnOthCash 占总资产比例
			
			// The 9-place ratio is converted to double and mapped to text by
			// XmlUtil.getRightAreaValue, the same way the final score is mapped for summary01.
			String summary16 = XmlUtil.getRightAreaValue(thisOtherReceivablesRate.doubleValue(),"summary16.area.sum",
					"summary16.area","summary16.value");
			
			result.put("summary16", summary16);
		}

		
		

		BigDecimal thisShorttermBorrow = yr.getAbridgedBalanceLenders().getAblShorttermBorrow();
		BigDecimal thisLongtermDebtDueWithinOneYear = yr.getAbridgedBalanceLenders().getAblLongtermDebtDueWithinOneYear();
		// The divisor reuses this year's main operating income read for summary04, so a zero
		// income skips the ratio.
		if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == 0)
			result.put("summary17", "--");
		else {
			// thisShorttermMultiple 为短期债务比例
			BigDecimal thisShorttermMultiple = (thisShorttermBorrow.add(thisLongtermDebtDueWithinOneYear).divide(thisMainOperatingIncome, 9, RoundingMode.HALF_UP));
			
			String summary17 = XmlUtil.getRightAreaValue(thisShorttermMultiple.doubleValue(),"summary17.area.sum",
					"summary17.area","summary17.value");
			result.put("summary17", summary17);
		}
		
		// Only the debtFraction entry of the map returned by totalOperationValue is used; the
		// argument order is company id, report type, industry type, year.
		SinkingCapability sc = new SinkingCapability();
		// 偿债能力得分
		BigDecimal sinkingScore = (BigDecimal)sc.totalOperationValue(companyId, 
				yearReportType, 
				industryType, 
				year).get("debtFraction");
		
		BigDecimal thisCurrFund = yr.getAbridgedBalance().getAbCurrFund();
		BigDecimal thisShortInvest = yr.getAbridgedBalance().getAbShortInvest();
		BigDecimal thisLongtermBorrowing = yr.getAbridgedBalanceLenders().getAblLongtermBorrowing();
		
		// Both ratios below divide by total assets, so a zero total gives "--" whatever the debt
		// score.
		if (thisTotalAssets.compareTo(new BigDecimal(0)) == 0)
			result.put("summary18", "--");
		else {
			// 短期资产为  货币资金 + 短期投资
			BigDecimal addScore3 = (thisCurrFund.add(thisShortInvest).divide(thisTotalAssets, 9, RoundingMode.HALF_UP));
			// 借款合计：短期借款 + 一年内到期的长期借款 + 长期借款
			BigDecimal addScore4 = (thisShorttermBorrow.add(thisLongtermDebtDueWithinOneYear).add(thisLongtermBorrowing).divide(thisTotalAssets, 9, RoundingMode.HALF_UP));
			
			BigDecimal borrowOperating = thisShorttermBorrow.add(thisLongtermDebtDueWithinOneYear).add(thisLongtermBorrowing);

			// compareTo ignores scale, so 40 and 40.00 both match; any other score puts an empty
			// string, not "--".
			if (sinkingScore.compareTo(new BigDecimal(40)) == 0) {
				// && binds tighter than ||, so the B text needs either (liquid share ≥ 0.25 and
				// borrowing share < 0.15) or no borrowing at all. E.g. cash 30 and investments 0
				// over assets 100 give 0.3, and borrowing 10 over 100 gives 0.1, so B is chosen.
				if (addScore3.compareTo(new BigDecimal(0.25)) != -1 && addScore4.compareTo(new BigDecimal(0.15)) == -1
						|| borrowOperating.compareTo(new BigDecimal(0)) == 0) {
					result.put("summary18", XmlUtil.getPropertiesValue("summary18.B"));
				} else {
					result.put("summary18", XmlUtil.getPropertiesValue("summary18.A"));
				}
			} else {
				// An empty value still creates the key, unlike the unset summary03 case.
				result.put("summary18", "");
			}
		}
		
		String companyName = yr.getCompanyBaseInfo().getCompNameCn();
		// The company name is concatenated directly with the year string, with no separator.
		result.put("redSummary01",companyName + year);
		// String.valueOf on the BigDecimal keeps its scale, so the text shows the stored precision
		// of the synthesized score.
		result.put("redSummary02", String.valueOf(lastScore));
		
		return result;
	}

	/**
	 * Derives six ratios from this year's and last year's balance and profit figures, all relative
	 * to main operating income; every call reads both reports again through getDatafromDB.
	 */
	private Hashtable pxData(String year, String yearReportType, String companyId) {
		logger.warn("========what is the year========="+year);
		YearReport yr = getDatafromDB(year, yearReportType, companyId);
		YearReport lastYr = getDatafromDB(String.valueOf(Integer.parseInt(year)-1), yearReportType, companyId);
		// These balance, liability and income figures must all be non-null, since they go straight
		// into BigDecimal arithmetic.
		BigDecimal this_AB_EARN_BILL = yr.getAbridgedBalance().getAbEarnBill();/***************** 应收票据 ************************/
		BigDecimal this_AB_EARN_CASH = yr.getAbridgedBalance().getAbEarnCash();/****************** 应收帐款 ************************/
		BigDecimal this_AB_LEAVE_GOODS = yr.getAbridgedBalance().getAbLeaveGoods();/**************** 存货 *****************************/
		BigDecimal this_ABL_WITH_BILLS = yr.getAbridgedBalanceLenders().getAblWithBills();/************** 票据贴现 ****************/
		BigDecimal this_ABL_ACCOUNTS_PAYABLE = yr.getAbridgedBalanceLenders().getAblAccountsPayable();/********** 应付帐款 **********************/
		BigDecimal this_PR_MAIN_OPERATING_INCOME = yr.getProfit().getPrMainOperatingIncome();/************* 主营业务收入 *************/
		BigDecimal this_ABL_SHORTTERM_BORROW = yr.getAbridgedBalanceLenders().getAblShorttermBorrow();/*短期借款*/
		
		BigDecimal last_AB_EARN_BILL = lastYr.getAbridgedBalance().getAbEarnBill();/***************** 应收票据 ************************/
		BigDecimal last_AB_EARN_CASH = lastYr.getAbridgedBalance().getAbEarnCash();/****************** 应收帐款 ************************/
		BigDecimal last_AB_LEAVE_GOODS = lastYr.getAbridgedBalance().getAbLeaveGoods();/**************** 存货 *****************************/
		BigDecimal last_ABL_WITH_BILLS = lastYr.getAbridgedBalanceLenders().getAblWithBills();/************** 票据贴现 ****************/
		BigDecimal last_ABL_ACCOUNTS_PAYABLE = lastYr.getAbridgedBalanceLenders().getAblAccountsPayable();/********** 应付帐款 **********************/
		BigDecimal last_PR_MAIN_OPERATING_INCOME = lastYr.getProfit().getPrMainOperatingIncome();/*************** 主营业务收入 *************/
		BigDecimal last_ABL_SHORTTERM_BORROW = lastYr.getAbridgedBalanceLenders().getAblShorttermBorrow();/*短期借款*/
		
		Hashtable pxData = new Hashtable();
		BigDecimal thisWorkingAssetsRate = null;//本年营运资产比率
		BigDecimal thisShorttermBorrowIncomeRate = null;//本年短期借款占收入比率
		BigDecimal thisClaimIncomeRate = null;//本年债权收入比
		BigDecimal thisDebtIncomeRate=null;//本年债务收入比
		
		
		// A zero income sets all four current-year ratios to 0 instead of dividing, so the later
		// differences and the P tests still get numbers.
		if (this_PR_MAIN_OPERATING_INCOME.compareTo(new BigDecimal(0)) != 0) {
			// Working assets rate = (bills + receivables + inventory − discounted bills −
			// payables) / income; e.g. (10 + 20 + 30 − 5 − 15) / 200 = 0.2.
			thisWorkingAssetsRate = (this_AB_EARN_BILL.add(this_AB_EARN_CASH).add(this_AB_LEAVE_GOODS).subtract(this_ABL_WITH_BILLS.add(this_ABL_ACCOUNTS_PAYABLE))).divide(this_PR_MAIN_OPERATING_INCOME, 9, RoundingMode.HALF_UP);
			thisShorttermBorrowIncomeRate = (this_ABL_SHORTTERM_BORROW).divide(this_PR_MAIN_OPERATING_INCOME, 9, RoundingMode.HALF_UP);
			thisClaimIncomeRate = (this_AB_EARN_BILL.add(this_AB_EARN_CASH)).divide(this_PR_MAIN_OPERATING_INCOME, 9, RoundingMode.HALF_UP);
			thisDebtIncomeRate =(this_ABL_WITH_BILLS.add(this_ABL_ACCOUNTS_PAYABLE)).divide(this_PR_MAIN_OPERATING_INCOME, 9, RoundingMode.HALF_UP);
		}else{
			thisWorkingAssetsRate =new BigDecimal(0);
			thisShorttermBorrowIncomeRate=new BigDecimal(0);
			thisClaimIncomeRate =new BigDecimal(0);
			thisDebtIncomeRate=new BigDecimal(0);
		}
		
		BigDecimal lastWorkingAssetsRate = null;//上一年营运资产比率
		BigDecimal lastShorttermBorrowIncomeRate = null;//上一年短期借款占收入比率
		BigDecimal incomeIncreaseRate=null;//收入增长率
		// Last year's zero income also zeroes incomeIncreaseRate, so such a year can never satisfy
		// P2's condition that income fell.
		if (last_PR_MAIN_OPERATING_INCOME.compareTo(new BigDecimal(0)) != 0) {
			lastWorkingAssetsRate = (last_AB_EARN_BILL.add(last_AB_EARN_CASH).add(last_AB_LEAVE_GOODS).subtract(last_ABL_WITH_BILLS.add(last_ABL_ACCOUNTS_PAYABLE))).divide(last_PR_MAIN_OPERATING_INCOME, 9, RoundingMode.HALF_UP);
			lastShorttermBorrowIncomeRate = (last_ABL_SHORTTERM_BORROW).divide(last_PR_MAIN_OPERATING_INCOME, 9, RoundingMode.HALF_UP);
			// Growth = this/last − 1; e.g. 180 against 200 gives −0.1.
			incomeIncreaseRate=(this_PR_MAIN_OPERATING_INCOME.divide(last_PR_MAIN_OPERATING_INCOME, 9, RoundingMode.HALF_UP)).subtract(new BigDecimal(1));
		}else{
			lastWorkingAssetsRate =new BigDecimal(0);
			lastShorttermBorrowIncomeRate =new BigDecimal(0);
			incomeIncreaseRate =new BigDecimal(0);
		}
		     
		BigDecimal workingAssetsChangeRange= null;
		BigDecimal shorttermBorrowChangeRange= null;
		BigDecimal claimDebtIncomeRate = null;
		BigDecimal assetsChangeRange = null;
		      
		// Both changes are differences of income-relative rates, not of raw amounts; e.g. 0.2 this
		// year against 0.05 last year gives 0.15.
		workingAssetsChangeRange = thisWorkingAssetsRate.subtract(lastWorkingAssetsRate);//营运资产变化幅度
		shorttermBorrowChangeRange = thisShorttermBorrowIncomeRate.subtract(lastShorttermBorrowIncomeRate);//短期借款变化幅度=本年短期借款占收入比率-上一年短期借款占收入比率
		claimDebtIncomeRate =thisClaimIncomeRate.subtract(thisDebtIncomeRate);//债权债务收入比
		// The asset change is the working-asset change minus the short-term borrowing change; e.g.
		// 0.15 − (−0.12) = 0.27.
		assetsChangeRange=workingAssetsChangeRange.subtract(shorttermBorrowChangeRange);//资产变化幅度
		
		
		// The map keys are the strings the public getters below look up; renaming one side without
		// the other makes its getter return null.
		pxData.put("claimDebtIncomeRate", claimDebtIncomeRate);
		pxData.put("thisWorkingAssetsRate", thisWorkingAssetsRate);
		pxData.put("assetsChangeRange", assetsChangeRange);
		pxData.put("incomeIncreaseRate", incomeIncreaseRate);
		pxData.put("workingAssetsChangeRange", workingAssetsChangeRange);
		pxData.put("shorttermBorrowChangeRange", shorttermBorrowChangeRange);
		return pxData;
	}
	/**
	 * @description 债权债务收入比
	 */
	public BigDecimal getClaimDebtIncomeRate(String year, String yearReportType, String companyId) {
	
		// Each getter runs the whole of pxData and keeps a single entry, so one getPx call reads
		// the reports and recomputes all ratios six times.
		return  (BigDecimal) pxData(year, yearReportType, companyId).get("claimDebtIncomeRate");
	}
	
	/**
	 * @description 本年营运资产比率=（应收票据+应收账款+存货-票据贴现-应付账款）/销售收入
	 */
	public BigDecimal getThisWorkingAssetsRate(String year, String yearReportType, String companyId) {
	
		return (BigDecimal) pxData(year, yearReportType, companyId).get("thisWorkingAssetsRate");
	}
	
	/**
	 * 资产变化幅度公式
	 * @param year
	 * @param yearReportType
	 * @param companyId
	 * @return
	 */
	public BigDecimal getAssetsChangeRange(String year, String yearReportType, String companyId) {
	
		return (BigDecimal) pxData(year, yearReportType, companyId).get("assetsChangeRange");
	}

	/**
	 * @description 收入增长率公式
	 */
	public BigDecimal getIncomeIncreaseRate(String year, String yearReportType, String companyId) {
		
		return (BigDecimal) pxData(year, yearReportType, companyId).get("incomeIncreaseRate");
	}
	
	/**
	 * 营运资产变化幅度公式
	 * @param year
	 * @param yearReportType
	 * @param companyId
	 * @return
	 */
	public BigDecimal getWorkingAssetsChangeRange(String year, String yearReportType, String companyId) {
	
		return (BigDecimal) pxData(year, yearReportType, companyId).get("workingAssetsChangeRange");
	}
	
	/**
	 * 短期借款变化幅度公式
	 * @param year
	 * @param yearReportType
	 * @param companyId
	 * @return
	 */
	public BigDecimal getShorttermBorrowChangeRange(String year, String yearReportType, String companyId) {
		
		return (BigDecimal) pxData(year, yearReportType, companyId).get("shorttermBorrowChangeRange");
	}
	/**
	 * 公式P1、P2、P3
	 * @param year
	 * @param yearReportType
	 * @param companyId
	 * @return
	 */
	public boolean[] getPx(String year, String yearReportType, String companyId) {
		
		// All six inputs come from independent pxData runs over the same year, report type and
		// company, so they agree only while the underlying reports stay the same between calls.
		BigDecimal claimDebtIncomeRate = getClaimDebtIncomeRate( year,  yearReportType,  companyId);
		BigDecimal thisWorkingAssetsRate = getThisWorkingAssetsRate( year,  yearReportType,  companyId);
		BigDecimal assetsChangeRange = getAssetsChangeRange( year,  yearReportType,  companyId);
		BigDecimal incomeIncreaseRate = getIncomeIncreaseRate( year,  yearReportType,  companyId);
		BigDecimal workingAssetsChangeRange = getWorkingAssetsChangeRange( year,  yearReportType,  companyId);
		BigDecimal shorttermBorrowChangeRange = getShorttermBorrowChangeRange( year,  yearReportType,  companyId);
		
		logger.warn("QQQQQQQQ"+"债权债务收入比="+claimDebtIncomeRate);
		logger.warn("QQQQQQQQ"+"本年营运资产比率="+thisWorkingAssetsRate);
		logger.warn("QQQQQQQQ"+"资产变化幅度="+assetsChangeRange);
		logger.warn("QQQQQQQQ"+"收入增长率="+incomeIncreaseRate);
		logger.warn("QQQQQQQQ"+"营运资产变化幅度="+workingAssetsChangeRange);
		logger.warn("QQQQQQQQ"+"短期借款变化幅度="+shorttermBorrowChangeRange);
		
		// Each test is written as !(x > t), which means x ≤ t; P1 therefore needs both the
		// claim-debt rate and this year's working-assets rate at or below −0.1.
		boolean P1 = false,P2 = false,P3=false;
		// P1=（债权债务收入比<=-0.1 and 本年营运资产比率<=-0.1）
		if (!(claimDebtIncomeRate.compareTo(new BigDecimal(-0.1)) ==1)
				&& !(thisWorkingAssetsRate.compareTo(new BigDecimal(-0.1)) ==1) )
			P1 = true;
		
		// P2=（资产变化幅度>-0.5 and 资产变化幅度<0.5 and 收入增长率<0）and ((营运资产变化幅度<=-0.1 and 短期借款变化幅度>=0.1) or (营运资产变化幅度>=0.1 and 短期借款变化幅度<=-0.1) or (营运资产变化幅度>=0.1 and 短期借款变化幅度>=0.1) )
		if (assetsChangeRange.compareTo(new BigDecimal(-0.5)) ==1
				&& assetsChangeRange.compareTo(new BigDecimal(0.5)) ==-1
				&& incomeIncreaseRate.compareTo(new BigDecimal(0)) ==-1) {
			// P2 can only be set inside the band −0.5 < asset change < 0.5 with falling income.
			// E.g. a working-asset change of 0.15, a borrowing change of −0.12, an asset change of
			// 0.27 and growth of −0.05 satisfy the second case.
			if (!(workingAssetsChangeRange.compareTo(new BigDecimal(-0.1)) ==1) 
					&& (shorttermBorrowChangeRange.compareTo(new BigDecimal(0.1)) !=-1))
				P2 = true;
			if ((workingAssetsChangeRange.compareTo(new BigDecimal(0.1)) !=-1) 
					&& (shorttermBorrowChangeRange.compareTo(new BigDecimal(-0.1)) !=1))
				P2 = true;
			if ((workingAssetsChangeRange.compareTo(new BigDecimal(0.1)) !=-1) 
					&& (shorttermBorrowChangeRange.compareTo(new BigDecimal(0.1)) !=-1))
				P2 = true;
		}
		
		// P3=（资产变化幅度>=0.5 and 资产变化幅度<=1 ）or（资产变化幅度>=-1 and 资产变化幅度<=-0.5 ) or 资产变化幅度>1 or 资产变化幅度<-1
		if ((assetsChangeRange.compareTo(new BigDecimal(0.5)) !=-1 && assetsChangeRange.compareTo(new BigDecimal(1)) !=1)
				|| (assetsChangeRange.compareTo(new BigDecimal(-1)) !=-1 && assetsChangeRange.compareTo(new BigDecimal(-0.5)) !=1))
				P3 = true;
		// Together with the interval test above, this sets P3 whenever the asset change is at most
		// −0.5 or at least 0.5. That is exactly the complement of P2's open band, so P2 and P3 are
		// never both true.
		if ((assetsChangeRange.compareTo(new BigDecimal(1)) ==1) 
				|| (assetsChangeRange.compareTo(new BigDecimal(-1)) ==-1))
				P3 = true;
		
		logger.warn("P1="+P1);
		logger.warn("P2="+P2);
		logger.warn("P3="+P3);

		// The order of the array (P1, P2, P3) is the order result reads through px[0] to px[2].
		return new boolean[]{P1,P2,P3};
	}
	
	

}
