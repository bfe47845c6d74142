/*
 * Builds a Hashtable of debt-paying descriptions and formatted figures for one company and year.
 * result() loads that year's figures into the shared FroDataRepay instance, reads the ratios from
 * Repay, then loads the previous year the same way to compare against it. It also gets per-year
 * values from the debt-rate, cash-flow/liability and risk-resistance operations and from the
 * cash-flow workflow. It grades those values against industry GradeStandard thresholds and picks
 * text templates through XmlUtil. Texts go under keys repay59–repay73 and formatted figures under
 * redRepay60–redRepay71. Three flag fields are reset at the start of each call and are combined at
 * the end to choose repay73.
 */
package com.alveno.frm.kernel.operation.report;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.kernel.formula.report.Repay;
import com.alveno.frm.kernel.frontdata.report.FroDataRepay;
import com.alveno.frm.kernel.module.SinkingCapability;
import com.alveno.frm.kernel.operation.OperCashflowOwesRateEight;
import com.alveno.frm.kernel.operation.OperModifiedAssOwesRateNine;
import com.alveno.frm.kernel.operation.OperRiskResistanceSeven;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.RegularUtil;
import com.alveno.frm.util.XmlUtil;
import com.alveno.frm.workflow.HandCashFlowFlow;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class OperRepay implements OperBase {
	private static Logger logger;

	static {
		Log.config();
		logger = Logger.getLogger(OperRepay.class);
	}

	/**
	 * Used only by getGs to run HQL queries.
	 */
	private ObjectOperation oo = new ObjectOperation();

	private Repay repay = new Repay();

	/**
	 * One shared instance from getInstance; every setDataToFroData call overwrites all its fields,
	 * so the data it holds is always that of the most recent load.
	 */
	private FroDataRepay fdr = FroDataRepay.getInstance();

	private String yearReportType;

	private String companyId;

	private String industryType;

	/**
	 * Set only when repay59.01 is chosen; together with cashRateVeryGood and riskResistanceFull it
	 * gates repay73.
	 */
	private boolean debtsRateVeryGood;

	private boolean cashRateVeryGood;

	private boolean riskResistanceFull;

	private OperCashflowOwesRateEight operEight;

	public SinkingCapability sc;

	/**
	 * Loads the properties file so that later XmlUtil lookups can find their keys.
	 */
	public OperRepay() {
		// 加载属性文件
		XmlUtil.loadFile();
	}

	/**
	 * Delegates to AppContext and can return null when no report exists; setDataToFroData handles
	 * that case.
	 */
	public YearReport getDatafromDB(String year, String yearReportType,
			String companyId) {
		return AppContext.getInstance().getYearReportObject(companyId, year,
				yearReportType);
	}

	@SuppressWarnings("unchecked")
	public Hashtable result(String year, String industryType,
			String yearReportType, String companyId) {
		synchronized (fdr) { // FroDataRepay 为各次运算共用的单例：本年、上一年的填入与读取须一次做完
		// 设置返回结果
		Hashtable result = new Hashtable();

		operEight = new OperCashflowOwesRateEight();

		// 加载属性文件
		XmlUtil.loadFile();

		// 从数据库读取originalData bo实体
		getDatafromDB(year, yearReportType, companyId);

		// 将bo信息填充进formula中需要使用的对象参数中
		setDataToFroData(year, yearReportType, companyId);

		// The current-year ratios are captured into locals here, before the previous year's data
		// is loaded into fdr below.
		BigDecimal repayOne = repay.getRepayOne();

		BigDecimal repayTwo = repay.getRepayTwo();

		BigDecimal repayThree = repay.getRepayThree();

		// 短期流动性风险
		BigDecimal repayFour = repay.getRepayFour();

		// 长期负债风险
		BigDecimal repayFive = repay.getRepayFive();

		BigDecimal repaySix = repay.getRepaySix();

		// 修正的短期偿债能力比率
		BigDecimal repaySeven = repay.getRepaySeven();

		BigDecimal repayEight = repay.getRepayEight();

		// 负债率非常好?
		this.debtsRateVeryGood = false;

		// 现金流量负债比率非常好?
		this.cashRateVeryGood = false;

		// 财务风险抵抗力满分?
		this.riskResistanceFull = false;

		DecimalFormat dfCurrency = new DecimalFormat("###,###");
		DecimalFormat dfPercent = new DecimalFormat("#.##%");
		DecimalFormat df = new DecimalFormat("#.##");

		// 偿债能力指标的比较要使用年度对比的形式，先取前一年的修正后的短期偿债能力指标
		getDatafromDB(String.valueOf(Integer.parseInt(year) - 1), yearReportType, companyId);
		setDataToFroData(String.valueOf(Integer.parseInt(year) - 1), yearReportType, companyId);
		// Read after the previous year's load, so this holds last year's value and is compared
		// with repaySeven further down.
		BigDecimal lastRepaySeven = repay.getRepaySeven();
		
		// 负债总额/资产总额	
		String[] yearList = new String[1];
		yearList[0] = year;  //传入参数
		OperModifiedAssOwesRateNine omaor = new OperModifiedAssOwesRateNine();
		omaor.setCompanyId(companyId);
		omaor.setYearReportType(yearReportType);
		
		//负债率结果
		BigDecimal debtsRate = (BigDecimal)omaor.operation(yearList).get(year);
		
		// 指标分数
		omaor.getFraction(debtsRate, year, industryType, "6");

		// 经营活动现金净流量
		HandCashFlowFlow hcff = new HandCashFlowFlow();
		// companyId must parse as a long and yearReportType as an int, or this throws
		// NumberFormatException.
		hcff.HandCashFlow(new Long(companyId), Integer.parseInt(yearReportType));

		// 本年度经营活动现金净流量
		BigDecimal thisHandCashFlow = (BigDecimal)hcff.getCash8().get(year);
		
		// 前一年度经营活动现金净流量
		BigDecimal lastHandCashFlow = (BigDecimal)hcff.getCash8().get(String.valueOf(Integer.parseInt(year)-1));
	
		// 现金流量负债比率
		operEight.setYearReportType(yearReportType);
		operEight.setCompanyId(companyId);
		BigDecimal thisCashLiabilitiesRate = (BigDecimal)operEight.operation(new String[]{year}).get(year);
		
		// 前一年度现金流量负债比率
		BigDecimal lastCashLiabilitiesRate = (BigDecimal)operEight.operation(new String[]{String.valueOf(Integer.parseInt(year)-1)}).get(String.valueOf(Integer.parseInt(year)-1));
		
		// 财务风险抵抗力
		OperRiskResistanceSeven orrs = new OperRiskResistanceSeven();
		orrs.setCompanyId(companyId);
		orrs.setYearReportType(yearReportType);
		BigDecimal riskResistance = (BigDecimal)orrs.operation(yearList).get(year);
		
		//财务风险抵抗力分数
		Hashtable h = (Hashtable)AppContext.getInstance().getAllResult().get(companyId);
		Hashtable r = (Hashtable)h.get(year);
		BigDecimal riskResistanceScore = r == null ? null : (BigDecimal)r.get("finRiskResistanceFraction");// 没有上一年年报的年份不评分
		// compareTo ignores scale, so a score of 20 or 20.00 both count as full.
		if (riskResistanceScore != null && riskResistanceScore.compareTo(new BigDecimal(20))==0){
			// 如果是满分，偿债能力优秀
			riskResistanceFull = true;
		}
		
		// 负债率等级
		GradeStandard gs = AppContext.getInstance().getGSObject(year, industryType, "6");
		if(gs == null){logger.warn("--->gsdebtsRate of" + year + "industryType:" + industryType + " is null please check the program<---"); result.put("repay59", "--");}
		// A rate of 1 or more always gives repay59.06, whatever the thresholds are.
		if (debtsRate.compareTo(new BigDecimal(1))!=-1){
			String strXML = XmlUtil.getPropertiesValue("repay59.06");
			result.put("repay59", strXML);
		}else if (gs != null){
			// Lower is better here. With example thresholds of 0.4/0.5/0.7/0.85 and a debtsRate of
			// 0.6, only the third check matches and repay59.03 is chosen. The checks are not
			// else-if, so if several match, the last put wins.
			if (debtsRate.compareTo(gs.getGsVerygood())!=1){
				this.debtsRateVeryGood = true;
				String strXML = XmlUtil.getPropertiesValue("repay59.01");
				result.put("repay59", strXML);
			}
			if (debtsRate.compareTo(gs.getGsVerygood())==1&&debtsRate.compareTo(gs.getGsGood())!=1){
				String strXML = XmlUtil.getPropertiesValue("repay59.02");
				result.put("repay59", strXML);
			}
			if (debtsRate.compareTo(gs.getGsGood())==1&&debtsRate.compareTo(gs.getGsPoor())==-1){
				String strXML = XmlUtil.getPropertiesValue("repay59.03");
				result.put("repay59", strXML);
			}
			if (debtsRate.compareTo(gs.getGsPoor())!=-1&&debtsRate.compareTo(gs.getGsVeryPoor())==-1){
				String strXML = XmlUtil.getPropertiesValue("repay59.04");
				result.put("repay59", strXML);
			}
			if (debtsRate.compareTo(gs.getGsVeryPoor())!=-1){
				String strXML = XmlUtil.getPropertiesValue("repay59.05");
				result.put("repay59", strXML);
			}	
		}
		
		// 取repayOne、repayTwo、repayThree中最大者对应的描述
		if (repayOne.compareTo(repayTwo)!=-1){
			if (repayOne.compareTo(repayThree)!=-1){
				String strXML = XmlUtil.getPropertiesValue("repay60.01");
				result.put("repay60", strXML);
			}else{
				String strXML = XmlUtil.getPropertiesValue("repay60.03");
				result.put("repay60", strXML);
			}
		}else{
			if (repayTwo.compareTo(repayThree)!=-1){
				String strXML = XmlUtil.getPropertiesValue("repay60.02");
				result.put("repay60", strXML);
			}else{
				String strXML = XmlUtil.getPropertiesValue("repay60.03");
				result.put("repay60", strXML);
			}
		}
		
		// 经营活动现金净流量与上年比较
		if (thisHandCashFlow!=null&&lastHandCashFlow!=null){
			BigDecimal hcf = thisHandCashFlow.subtract(lastHandCashFlow);
			// Example: 1,500,000.4 minus 1,200,000 gives 300,000.4, which is rounded to "300,000"
			// and put into the template where the "#+" pattern matches. A fall uses repay61.02
			// with the absolute amount.
			if (hcf.compareTo(new BigDecimal(0))==1){
				String strXML = XmlUtil.getPropertiesValue("repay61.01");
				strXML = RegularUtil.regularReplace(strXML, "#+", dfCurrency.format(hcf.abs().setScale(0, RoundingMode.HALF_UP)));
				result.put("repay61", strXML);
			}	
			if (hcf.compareTo(new BigDecimal(0))==0){
				String strXML = XmlUtil.getPropertiesValue("repay61.03");
				result.put("repay61", strXML);
			}
			if (hcf.compareTo(new BigDecimal(0))==-1){
				String strXML = XmlUtil.getPropertiesValue("repay61.02");
				strXML = RegularUtil.regularReplace(strXML, "#+", dfCurrency.format(hcf.abs().setScale(0, RoundingMode.HALF_UP)));
				result.put("repay61", strXML);
			}
		}else{
			result.put("repay61", "");
		}
		
		// 现金流量负债比率与上年比较
		if(thisCashLiabilitiesRate!=null&&lastCashLiabilitiesRate!=null){
			BigDecimal clr = thisCashLiabilitiesRate.subtract(lastCashLiabilitiesRate);
			// A change of less than 0.0001 in either direction counts as unchanged (repay62.03).
			// Otherwise the absolute change is appended as a percent, so 0.0523 becomes "5.23%".
			if (clr.compareTo(new BigDecimal("0.0001"))!=-1){
				String strXML = XmlUtil.getPropertiesValue("repay62.01")+dfPercent.format(clr.abs());
				result.put("repay62", strXML);
			}
			if (clr.compareTo(new BigDecimal("0.0001"))==-1&&clr.compareTo(new BigDecimal("-0.0001"))==1){
				String strXML = XmlUtil.getPropertiesValue("repay62.03");
				result.put("repay62", strXML);
			}
			if (clr.compareTo(new BigDecimal("-0.0001"))!=1){
				String strXML = XmlUtil.getPropertiesValue("repay62.02")+dfPercent.format(clr.abs());
				result.put("repay62", strXML);
			}
		}else{
			result.put("repay62", " ");
		}
		
		// 用于判断偿债是否优秀
		gs = AppContext.getInstance().getGSObject(year, industryType, "7");
		if(gs == null){logger.warn("--->CashLiabilitiesRate of" + year + "industryType:" + industryType + " is null please check the program<---"); result.put("repay63", "--");} else {
		// Higher is better here, the reverse of the debt rate: a value at or above gsVerygood
		// gives repay63.01 and sets cashRateVeryGood.
		if (thisCashLiabilitiesRate.compareTo(gs.getGsVerygood())!=-1){
			this.cashRateVeryGood = true;
			String strXML = XmlUtil.getPropertiesValue("repay63.01");
			result.put("repay63", strXML);
		}	
		if (thisCashLiabilitiesRate.compareTo(gs.getGsVerygood())==-1&&thisCashLiabilitiesRate.compareTo(gs.getGsGood())!=-1){
			String strXML = XmlUtil.getPropertiesValue("repay63.02");
			result.put("repay63", strXML);
		}
		if (thisCashLiabilitiesRate.compareTo(gs.getGsGood())==-1&&thisCashLiabilitiesRate.compareTo(gs.getGsPoor())==1){
			String strXML = XmlUtil.getPropertiesValue("repay63.03");
			result.put("repay63", strXML);
		}
		if (thisCashLiabilitiesRate.compareTo(gs.getGsPoor())!=1&&thisCashLiabilitiesRate.compareTo(gs.getGsVeryPoor())==1){
			String strXML = XmlUtil.getPropertiesValue("repay63.04");
			result.put("repay63", strXML);
		}
		if (thisCashLiabilitiesRate.compareTo(gs.getGsVeryPoor())!=1){
			String strXML = XmlUtil.getPropertiesValue("repay63.05");
			result.put("repay63", strXML);
		}	
		}
		
		// 财务风险抵抗力是否不低于2
		if (riskResistance.compareTo(new BigDecimal(2))!=-1){
			String strXML = XmlUtil.getPropertiesValue("repay64.01");
			result.put("repay64", strXML);
		}else{
			String strXML = XmlUtil.getPropertiesValue("repay64.02");
			result.put("repay64", strXML);
		}
		
		// 财务风险抵抗力所在区间的描述
		riskResistance = riskResistance.setScale(2, RoundingMode.HALF_UP);
		String strXML = XmlUtil.getRightAreaValue(riskResistance.doubleValue(), "repay65.area.sum", "repay65.area", "repay65.value");
		result.put("repay65", strXML);
		
		// 短期流动性风险所在区间的描述
		strXML = XmlUtil.getRightAreaValue(repayFour.doubleValue(), "repay66.area.sum", "repay66.area", "repay66.value");
		result.put("repay66", strXML);
		
		// 短期流动性风险所在区间的另一描述
		strXML = XmlUtil.getRightAreaValue(repayFour.doubleValue(), "repay66.area.sum", "repay66.area", "repay67.value");
		result.put("repay67", strXML);
		
		// 长期负债风险
		strXML = XmlUtil.getPropertiesValue("repay68.01")+repayFive.setScale(2, RoundingMode.HALF_UP);
		result.put("repay68", strXML);
		
		// 修正的短期偿债能力比率
		result.put("repay69", repaySeven);
		
		// 今年的短期偿债能力与去年比较（上一年可能没有年报）
		if (lastRepaySeven != null){
		BigDecimal rs = repaySeven.subtract(lastRepaySeven);
		if (rs.compareTo(new BigDecimal(0))==1){
			strXML = XmlUtil.getPropertiesValue("repay70.01");
			strXML = RegularUtil.regularReplace(strXML, "#+", rs.abs().toString());
			result.put("repay70", strXML);
		}	
		if (rs.compareTo(new BigDecimal(0))==0){
			strXML = XmlUtil.getPropertiesValue("repay70.03");
			result.put("repay70", strXML);
		}
		if (rs.compareTo(new BigDecimal(0))==-1){
			strXML = XmlUtil.getPropertiesValue("repay70.02");
			strXML = RegularUtil.regularReplace(strXML, "#+", rs.abs().toString());
			result.put("repay70", strXML);
		}
		}else{
			result.put("repay70", "");
		}
		
		// Example: 0.12345 becomes 12.345, which rounds HALF_UP to "12.35%".
		result.put("repay71", repayEight.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toString()+"%");
		
		// 修正的短期偿债能力比率所在区间的描述
		strXML = XmlUtil.getRightAreaValue(repaySeven.doubleValue(), "repay72.area.sum", "repay72.area", "repay72.value");
		result.put("repay72", strXML);
		
		// 企业风险
		if (this.debtsRateVeryGood && this.cashRateVeryGood && this.riskResistanceFull){
			// repaySix大于25%
			if (repaySix.compareTo(new BigDecimal(0.25))==1){
				if (repayOne.compareTo(new BigDecimal("0.15"))==1){
					strXML = XmlUtil.getPropertiesValue("repay73.02");
					result.put("repay73", strXML);
				}else{
					strXML = XmlUtil.getPropertiesValue("repay73.03");
					result.put("repay73", strXML);
				}
			}else{
				strXML = XmlUtil.getPropertiesValue("repay73.01");
				result.put("repay73", strXML);
			}
		}else{
			strXML = XmlUtil.getPropertiesValue("repay73.04");
			result.put("repay73", strXML);
		}
		

		// 设置redRepay返回
		result.put("redRepay60", year);
		// Each ratio is multiplied by 100, rounded HALF_UP to two places and given a "%" suffix,
		// so 0.45678 becomes "45.68%".
		result.put("redRepay61", debtsRate.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toString()+"%");
		result.put("redRepay62", repayOne.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toString()+"%");
		result.put("redRepay63", repayThree.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toString()+"%");
		result.put("redRepay64", repayTwo.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toString()+"%");
		result.put("redRepay65", year);
		// Rounded to whole units and grouped by thousands, so 1234567.5 becomes "1,234,568".
		result.put("redRepay66", thisHandCashFlow == null ? "" : dfCurrency.format(thisHandCashFlow.setScale(0,RoundingMode.HALF_UP)));
		result.put("redRepay67", thisCashLiabilitiesRate.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toString()+"%");
		result.put("redRepay68", riskResistance.setScale(2,RoundingMode.HALF_UP));
		result.put("redRepay69", year);
		result.put("redRepay70", repayFour.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toString()+"%");
		result.put("redRepay71", year);
		
		return result;
		}
	}

	// 获取标准参数
	@SuppressWarnings("unchecked")
	private GradeStandard getGs(String year, String industryType, String type) {

		// Selects GradeStandard rows for the given year, industry code and standard type by
		// building an HQL string.
		String hql = "from com.alveno.frm.dao.model.GradeStandard gs where year(gs.gsYear)='" + year + "'"
				+ " and gs.gsIndustryCode=" + "'" + industryType + "'"
				+ " and gs.gsStandardType=" + "'" + type + "'";

		// Takes the first row; if the query returns nothing, get(0) throws
		// IndexOutOfBoundsException.
		GradeStandard gs = (GradeStandard) oo.HQLQuery(hql).list().get(0);

		return gs;
	}

	// 把数据从数据库初始化到formula的数据封装类中
	public void setDataToFroData(String year, String yearReportType,
			String companyId) {
		YearReport yr = getDatafromDB(year, yearReportType, companyId);
		// 如果根本就没有这段时间的财务数据。
		if (yr == null) {
			fdr.setAblShorttermBorrow(null);
			fdr.setAblLongtermDebtDueWithinOneYear(null);
			fdr.setAblLongtermBorrowing(null);
			fdr.setAbTotalAssets(null);

			fdr.setAblWithBills(null);
			fdr.setAblAccountsPayable(null);
			fdr.setAblOtherPayables(null);
			fdr.setAblTotalLiabilities(null);

			fdr.setAbCurrFund(null);
			fdr.setAbShortInvest(null);
			fdr.setAbEarnOthCash(null);
			fdr.setAbEarnCash(null);

			fdr.setPrMainOperatingIncome(null);
		} else {
			// Copies liability items from AbridgedBalanceLenders, asset items from AbridgedBalance
			// and the main operating income from Profit.
			fdr.setAblShorttermBorrow(yr.getAbridgedBalanceLenders().getAblShorttermBorrow());
			fdr.setAblLongtermDebtDueWithinOneYear(yr.getAbridgedBalanceLenders().getAblLongtermDebtDueWithinOneYear());
			fdr.setAblLongtermBorrowing(yr.getAbridgedBalanceLenders().getAblLongtermBorrowing());
			fdr.setAbTotalAssets(yr.getAbridgedBalance().getAbTotalAssets());

			fdr.setAblWithBills(yr.getAbridgedBalanceLenders().getAblWithBills());
			fdr.setAblAccountsPayable(yr.getAbridgedBalanceLenders().getAblAccountsPayable());
			fdr.setAblOtherPayables(yr.getAbridgedBalanceLenders().getAblOtherPayables());
			fdr.setAblTotalLiabilities(yr.getAbridgedBalanceLenders().getAblTotalLiabilities());

			fdr.setAbCurrFund(yr.getAbridgedBalance().getAbCurrFund());
			fdr.setAbShortInvest(yr.getAbridgedBalance().getAbShortInvest());
			fdr.setAbEarnOthCash(yr.getAbridgedBalance().getAbEarnOthCash());
			fdr.setAbEarnCash(yr.getAbridgedBalance().getAbEarnCash());

			fdr.setPrMainOperatingIncome(yr.getProfit().getPrMainOperatingIncome());
		}
	}
}
