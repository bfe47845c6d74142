/*
 * Computes Dupont-style return figures: per year, the product of a business gain rate and an asset
 * turnover rate, both supplied by operation objects configured with the company id and report
 * type. getROI() compares the current and previous year's products and returns a trend string.
 * getROI(String[]) returns a table of products keyed by year. It needs setYear to have been called
 * first with at least two years. The two single-rate getters read only the FroDataDupont values
 * and return null when an input is null or the divisor is zero.
 */
package com.alveno.frm.kernel.formula.report;

import com.alveno.frm.kernel.frontdata.report.FroDataDupont;
import com.alveno.frm.kernel.operation.OperAssTuverRateFour;
import com.alveno.frm.kernel.operation.OperBusinessGainRateTwo;
import com.alveno.frm.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class Dupont implements ReportBaseFormula {
	private FroDataDupont fdd = FroDataDupont.getInstance();
	/** 营业利润率及总资产周转率的运算对象 */
	private OperBusinessGainRateTwo obgrt = new OperBusinessGainRateTwo();
	private OperAssTuverRateFour oatrf;
	//年份
	private String [] year;
	private String companyId;
	private String yearReportType;
	private static Logger logger;
	static {
		Log.config();
		logger = Logger.getLogger(Dupont.class);
	}
	/**
	 * Both operation objects get the same report type and company id, so each rate pair multiplied
	 * in getROI refers to the same company.
	 */
	public Dupont(String companyId, String yearReportType) {
		this.obgrt.setYearReportType(yearReportType);
		this.obgrt.setCompanyId(companyId);
		this.oatrf = new OperAssTuverRateFour();
		this.oatrf.setYearReportType(yearReportType);
		this.oatrf.setCompanyId(companyId);
		this.companyId = companyId;
		this.yearReportType = yearReportType;
	}
	//当前年度与前一年度相比的变化趋势
		public String getROI(){ 
		
		//利用各自的公司编号要有yearreporttype整合起来形成最后的结果
		BigDecimal thisBusinessGainRate=(BigDecimal)obgrt.operation(year).get(year[0]);//取得当前年度的数据并且放在BigDecimal类中		
		// The year field must hold at least two entries: year[0] for the current period and
		// year[1] for the previous one. Each operation returns a table keyed by year string, and a
		// year missing from it leaves null, so the multiply below throws.
		BigDecimal thisAssetTurnoverRate=(BigDecimal)oatrf.operation(year).get(year[0]);
		//利用各自的公司编号要有yearreporttype整合起来形成最后的结果
		BigDecimal lastBusinessGainRate=(BigDecimal)obgrt.operation(year).get(year[1]);//取得前一年度的数据并且放在BigDecimal类中		
		BigDecimal lastAssetTurnoverRate=(BigDecimal)oatrf.operation(year).get(year[1]);
		BigDecimal thisRoi=thisBusinessGainRate.multiply(thisAssetTurnoverRate);
		BigDecimal lastRoi=lastBusinessGainRate.multiply(lastAssetTurnoverRate);
		// compareTo returns -1, 0 or 1, so != 1 means at most the threshold. An absolute change up
		// to 0.01 is "normal", above 0.01 is "up", and below -0.01 is "down". Example: this ROI
		// 0.15 against last 0.12 differs by 0.03, giving "up"; 0.125 against 0.12 gives "normal".
		if(thisRoi.subtract(lastRoi).abs().compareTo(new BigDecimal(0.01)) != 1){
			return "normal";
		}
		if(thisRoi.subtract(lastRoi).compareTo(new BigDecimal(0.01)) == 1){
			return "up";
		}
		if(thisRoi.subtract(lastRoi).compareTo(new BigDecimal(-0.01)) == -1){
			return "down";
		}
		return null;
	}
	//各个年度运算公式
	public Hashtable getROI(String[] year){
		Hashtable result =new Hashtable();//使用hashTable用来保存数据
		//返回的值为一个hashtable year中必须存放了年份
		logger.warn("********************getroi"+year);
		//利用各自的公司编号要有yearreporttype整合起来形成最后的结果
		for(int i=0;i<year.length;i++)
		{
		// The parameter shadows the field. operation is called with the whole array on every pass
		// and the value for year[i] is picked out. Example: rate 0.1 times turnover 1.5 stores
		// 0.15 under year[i].
		BigDecimal businessGainRate=(BigDecimal)obgrt.operation(year).get(year[i]);
		logger.warn(" 营业利润率"+businessGainRate);
		BigDecimal assetTurnoverRate=(BigDecimal)oatrf.operation(year).get(year[i]);
		logger.warn("总资产周转率"+assetTurnoverRate); 
		//进行两项各自的运算
		BigDecimal roi=businessGainRate.multiply(assetTurnoverRate);
		//将值放入工具集hashtable中
		result.put(year[i],roi);
	   }
		return result;		
	}
	public BigDecimal getBusinessGainRate() {
		logger.info("--->Start compute report BusinessGainRate<---");
		if (fdd.getBussProfit() == null) {
			logger.warn("--->BussProfit is null please check the program<---");
			return null;
		}
		if (fdd.getOthBussProfit() == null) {
			logger.warn("--->OthBussProfit is null please check the program<---");
			return null;
		}
		if (fdd.getCurrYearIncome() == null) {
			logger.warn("--->CurrYearIncome is null please check the program<---");
			return null;
		}
		if (fdd.getCurrYearIncome().compareTo(new BigDecimal(0)) == 0) {
			logger.warn("--->LastYearIncome value is illegal please check the program<---");
			return null;
		}
		//计算公式
		BigDecimal bussProRate = fdd.getBussProfit().subtract(fdd.getOthBussProfit()).divide(fdd.getCurrYearIncome(),9,
				RoundingMode.HALF_UP);
		// The business gain rate is business profit minus other business profit, over current
		// income. Example: (500 - 100) / 2000 = 0.200000000.
		logger.info("--->end the compute BusinessGainRateTwo<---");	
		return bussProRate;
	}

		/* 总资产周转率

		营业收入净额与其总资产之比*/
		
		//单个公司总资产周转率
		public BigDecimal getAssetTurnoverRate() {
		
			
			logger.info("--->Start compute report AssetTurnoverRate<---");
			if (fdd.getCurrYearIncome() == null) {
				logger.warn("--->CurrYearIncome is null please check the program<---");
				return null;
			}
			if (fdd.getTotalAssets() == null) {
				logger.warn("--->TotalAssets value is null please check the program<---");
				return null;
			}
			if (fdd.getTotalAssets().compareTo(new BigDecimal(0)) == 0) {
				logger.warn("--->TotalAssets value is illegal please check the program<---");
				return null;
			}
			// The asset turnover is current income over total assets. Example: 2000 / 4000 =
			// 0.500000000.
			BigDecimal turnoverTotalCapital=fdd.getCurrYearIncome().divide(fdd.getTotalAssets(),9,RoundingMode.HALF_UP);
			logger.info("--->end the compute AssetTurnoverRateFour<---");
			return turnoverTotalCapital;
		}
		
		public String[] getYear() {
			return year;
		}

		/**
		 * The array is stored as given, and getROI() reads entries 0 and 1 from it.
		 */
		public void setYear(String[] year) {
			this.year = year;
		}
}
