/*
 * Builds DuPont-analysis commentary for one company and year as a Hashtable of text labels and
 * figures. result loads the given year's and the previous year's reports into the shared
 * FroDataDupont singleton through setDataToFroData. After each load it reads profit-margin and
 * asset-turnover rates from Dupont, then compares them across the two years and against industry
 * grade standards from AppContext. Verdict text comes from XmlUtil.getPropertiesValue keys, and
 * the constructor calls XmlUtil.loadFile before any lookup can run. All filling and reading of the
 * singleton happens inside one block synchronized on it.
 */
package com.alveno.frm.kernel.operation.report;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.kernel.formula.report.Dupont;
import com.alveno.frm.kernel.frontdata.report.FroDataDupont;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.XmlUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 杜邦分析指标.
 * 
 */
public class OperDupont implements OperBase {
    /**
     * Assigned in the static block only after Log.config() has run, once per class load.
     */
    private static Logger logger;
    private ObjectOperation oo;
	/**
	 * Built from the constructor's companyId and yearReportType, while result fills data using its
	 * own arguments, so the two can differ.
	 */
	private Dupont dupont;
    /**
     * Process-wide instance from FroDataDupont.getInstance(); every OperDupont writes into this
     * same object, which is why result locks on it.
     */
    private FroDataDupont fdd;
    private String[] years;
    private String yearReportType;
    private String companyId;
    private String industryType;
    static{
    	Log.config(); 
        logger = Logger.getLogger(OperDupont.class);
    }
    public OperDupont(String companyId, String yearReportType){
    	this.companyId = companyId;
    	this.yearReportType = yearReportType;
    	oo = new ObjectOperation();
    	logger.warn("yearReportType, companyId" + yearReportType+"+"+companyId);
    	dupont = new Dupont(companyId, yearReportType);
    	XmlUtil.loadFile();
    	fdd = FroDataDupont.getInstance();
    }
    /**
     * 从数据库拿到YearReport对象.
     * 通过年份、年报类型和公司id来拿到
     * @param year the year.
     * @return YearReport
     */
    @Override
    public YearReport getDatafromDB(String year,String yearReportType,String companyId) {
    	
    	// AppContext takes companyId first and year second, unlike this method's own parameter
    	// order.
    	return AppContext.getInstance().getYearReportObject(companyId,year, yearReportType);
    }
    /**
     * 从数据库拿到GradeStandard对象.
     * 通过年份、行业代码和标准类型来拿到
     * @param year the year.
     * @return GradeStandard
     */
    @Override
	public GradeStandard getGradeFromDB(String year,String industryCode,String standardType) {
    	// standardType is normalised through BigDecimal and spliced into the query as a number, so
    	// " 3 " becomes 3 and "1E1" becomes 10; a non-numeric value throws NumberFormatException
    	// before any query runs, and null fails at trim. year and industryCode are bound as
    	// parameters.
    	String hql = "from com.alveno.frm.dao.model.GradeStandard gs where year(gs.gsYear)=:year"+
        		" and gs.gsIndustryCode=:industryCode"+
        		" and gs.gsStandardType="+new BigDecimal(standardType.trim()).toPlainString();  
    	
    	List<?> list = oo.HQLQuery(hql)
    			.setString("year", year)
    			.setString("industryCode", industryCode)
    			.list();
    	// No matching row gives null; when several rows match, only the first one returned is
    	// used.
    	if(list.size()==0)
    	{
    		return null;
    	}
    	
    	return (GradeStandard) list.get(0);
    	
	}
    /**
     * 从数据库拿到要处理的数据.
     * 并放到FroDataDupont中
     */
    @Override
	public void setDataToFroData(String year, String yearReportType, String companyId) {
    	
    	YearReport yr = this.getDatafromDB(year, yearReportType, companyId);
    	// With no report for the year, all six fields are cleared, so later reads see null rather
    	// than the figures of the year loaded before.
    	if(yr==null)
    	{
    		fdd.setBussProfit(null);
    		fdd.setBussProfitRate(null);
    		fdd.setCurrYearIncome(null);
    		fdd.setOthBussProfit(null);
    		fdd.setTurnoverTotalCapital(null);
    		fdd.setTotalAssets(null);
    		
    	}else{
    		// Only four fields are written here; bussProfitRate and turnoverTotalCapital keep
    		// whatever value they already held.
    		fdd.setBussProfit(yr.getProfit().getPrOperatingProfits());
    		fdd.setCurrYearIncome(yr.getProfit().getPrMainOperatingIncome());
    		fdd.setOthBussProfit(yr.getProfit().getPrOtherBusinessProfit());
    		fdd.setTotalAssets(yr.getAbridgedBalance().getAbTotalAssets());
    	}  	
    }
    
    /**
     * This overload does nothing; result always uses the three-argument form.
     */
    @Override
	public void setDataToFroData(String year) {
		
	}
    /**
     * 对外接口.返回Hashtable.
     * 
	 * @param year year.
	 * @return Hashtable
	 */
   
    public Hashtable result(String year,String industryType ,String yearReportType, String companyId) {
    	synchronized (fdd) { // FroDataDupont 为各次运算共用的单例：本年、上一年的填入与读取须一次做完
    	YearReport yr = this.getDatafromDB(year, yearReportType, companyId);
    	String companyName = yr == null ? "" : yr.getCompanyBaseInfo().getCompNameCn();//该年可能没有年报
    	Hashtable result = new Hashtable();
    	result.put("companyName", companyName);
    	
    	// Order matters: fill the current year and read both rates, then fill the previous year
    	// and read again, because each fill replaces the values in fdd.
    	this.setDataToFroData(year, yearReportType, companyId);
    	BigDecimal thisBusinessGainRate = dupont.getBusinessGainRate();             //求出主营利润率
    	BigDecimal thisAssetTurnoverRate = dupont.getAssetTurnoverRate();	    	//total asset turnover
    	

    	// The previous year is the parsed year minus one, so a non-numeric year throws
    	// NumberFormatException here.
    	this.setDataToFroData(String.valueOf(Integer.parseInt(year)-1), yearReportType, companyId);//求上一年的数据
    	BigDecimal lastBusinessGainRate = dupont.getBusinessGainRate(); 			//求出主营利润率
    	BigDecimal lastAssetTurnoverRate = dupont.getAssetTurnoverRate();			//total asset turnover


		dupont.setYear(new String[]{year, String.valueOf(Integer.parseInt(year)-1)});// Dupont.getROI：首项为当前年度，次项为上一年度
		// getROI selects among "down", "up" and "normal" with case ignored; any other value leaves
		// dupont19 unset.
		if(dupont.getROI().equalsIgnoreCase("down")){
			// A missing rate in either year gives "--", and so does any rate equal to zero.
			if(thisBusinessGainRate != null && lastBusinessGainRate != null && thisAssetTurnoverRate != null && lastAssetTurnoverRate != null){
				if(thisBusinessGainRate.compareTo(new BigDecimal(0)) == 0 || lastBusinessGainRate.compareTo(new BigDecimal(0)) == 0
					|| thisAssetTurnoverRate.compareTo(new BigDecimal(0)) == 0 || lastAssetTurnoverRate.compareTo(new BigDecimal(0)) == 0)
					{
						result.put("dupont19","--");
					}
				else{
					// Only three movement patterns have text: margin falls and turnover rises
					// (Down.01), the reverse (Down.02), or both fall (Down.03); if both rise or
					// either is unchanged, dupont19 stays unset.
					if(thisBusinessGainRate.compareTo(lastBusinessGainRate) == -1 && thisAssetTurnoverRate.compareTo(lastAssetTurnoverRate) == 1){
						String comment = XmlUtil.getPropertiesValue("dupont19.Down.01");
						result.put("dupont19",comment);
					}
					if(thisBusinessGainRate.compareTo(lastBusinessGainRate) == 1 && thisAssetTurnoverRate.compareTo(lastAssetTurnoverRate) == -1){
						String comment = XmlUtil.getPropertiesValue("dupont19.Down.02");
						result.put("dupont19",comment);
					}
					if(thisBusinessGainRate.compareTo(lastBusinessGainRate) == -1 && thisAssetTurnoverRate.compareTo(lastAssetTurnoverRate) == -1){
						String comment = XmlUtil.getPropertiesValue("dupont19.Down.03");
						result.put("dupont19",comment);
					}
			}
					

		}
			else{
				
				result.put("dupont19","--");
			}
	}
	if(dupont.getROI().equalsIgnoreCase("up")){
		if(thisBusinessGainRate != null && lastBusinessGainRate != null && thisAssetTurnoverRate != null && lastAssetTurnoverRate != null){
			if(thisBusinessGainRate.compareTo(new BigDecimal(0)) == 0 || lastBusinessGainRate.compareTo(new BigDecimal(0)) == 0
					|| thisAssetTurnoverRate.compareTo(new BigDecimal(0)) == 0 || lastAssetTurnoverRate.compareTo(new BigDecimal(0)) == 0)
			{
				result.put("dupont19","--");
			}
			else{
		
		// Same tests for a rising ROI, except the third case is both rates rising (Up.03); both
		// falling or an unchanged rate matches nothing.
		if(thisBusinessGainRate.compareTo(lastBusinessGainRate) == -1 && thisAssetTurnoverRate.compareTo(lastAssetTurnoverRate) == 1){
			String comment = XmlUtil.getPropertiesValue("dupont19.Up.01");
			result.put("dupont19",comment);
		}
		if(thisBusinessGainRate.compareTo(lastBusinessGainRate) == 1 && thisAssetTurnoverRate.compareTo(lastAssetTurnoverRate) == -1){
			String comment = XmlUtil.getPropertiesValue("dupont19.Up.02");
			result.put("dupont19",comment);
		}
		if(thisBusinessGainRate.compareTo(lastBusinessGainRate) == 1 && thisAssetTurnoverRate.compareTo(lastAssetTurnoverRate) == 1){
			String comment = XmlUtil.getPropertiesValue("dupont19.Up.03");
			result.put("dupont19",comment);
		}
		}
		}
		else
			result.put("dupont19","--");
	}
	// The "normal" case takes the Hold text without checking any rate, so it applies even when
	// rates are missing.
	if(dupont.getROI().equalsIgnoreCase("normal")){
		String comment = XmlUtil.getPropertiesValue("dupont19.Hold");
		result.put("dupont19",comment);
	}
		
		//t20
		GradeStandard gs = AppContext.getInstance().getGSObject(year, industryType, "3");
		//总资产周转率


		if(thisAssetTurnoverRate == null)
		{
			result.put("dupont20","--");
		}else{		
			// A turnover of exactly zero is treated like missing data rather than graded.
			if(thisAssetTurnoverRate.compareTo(new BigDecimal(0))==0) 				
			{
				result.put("dupont20","--");
			}else{
				// Assuming good > normal > poor > veryPoor, the bands are: >= good A, [normal,
				// good) B, (poor, normal) C, (veryPoor, poor] D, <= veryPoor E. With 2, 1.5, 1 and
				// 0.5, a rate of 1.2 gives C, exactly 1 gives D and 1.5 gives B. If the thresholds
				// are out of that order, several tests can pass and the last put wins.
				if(thisAssetTurnoverRate.compareTo(gs.getGsGood()) != -1){
					String comment = XmlUtil.getPropertiesValue("dupont20.A");
					result.put("dupont20",comment);
					}
				if(thisAssetTurnoverRate.compareTo(gs.getGsNormal()) != -1 && thisAssetTurnoverRate.compareTo(gs.getGsGood()) == -1){
					String comment = XmlUtil.getPropertiesValue("dupont20.B");
					result.put("dupont20",comment);
				}
				if(thisAssetTurnoverRate.compareTo(gs.getGsNormal()) == -1 && thisAssetTurnoverRate.compareTo(gs.getGsPoor()) == 1){
					String comment = XmlUtil.getPropertiesValue("dupont20.C");
					result.put("dupont20",comment);
				}
				if(thisAssetTurnoverRate.compareTo(gs.getGsPoor()) != 1 && thisAssetTurnoverRate.compareTo(gs.getGsVeryPoor()) == 1){
					String comment = XmlUtil.getPropertiesValue("dupont20.D");
					result.put("dupont20",comment);
				}
				if(thisAssetTurnoverRate.compareTo(gs.getGsVeryPoor()) != 1){
					String comment = XmlUtil.getPropertiesValue("dupont20.E");
					result.put("dupont20",comment);
				}
			}
		}

		//t21
		gs = AppContext.getInstance().getGSObject(year, industryType, "1");
		//主营业务利润率

		if(thisBusinessGainRate == null)
		{
			result.put("dupont21","--");
		}else{
			if(thisBusinessGainRate.compareTo(new BigDecimal(0)) == 0 ) 				
			{
				result.put("dupont21","--");
			}
			else{
				// The same five bands as dupont20, applied to the current margin against the type
				// "1" standard instead of type "3".
				if(thisBusinessGainRate.compareTo(gs.getGsGood()) != -1){
					String comment = XmlUtil.getPropertiesValue("dupont21.A");
					result.put("dupont21",comment);
					}
				if(thisBusinessGainRate.compareTo(gs.getGsGood()) == -1 && thisBusinessGainRate.compareTo(gs.getGsNormal()) != -1){
					String comment = XmlUtil.getPropertiesValue("dupont21.B");
					result.put("dupont21",comment);
				}
				if(thisBusinessGainRate.compareTo(gs.getGsNormal()) == -1 && thisBusinessGainRate.compareTo(gs.getGsPoor()) == 1){
					String comment = XmlUtil.getPropertiesValue("dupont21.C");
					result.put("dupont21",comment);
				}
				if(thisBusinessGainRate.compareTo(gs.getGsPoor()) != 1 && thisBusinessGainRate.compareTo(gs.getGsVeryPoor()) == 1){
					String comment = XmlUtil.getPropertiesValue("dupont21.D");
					result.put("dupont21",comment);
				}
				if(thisBusinessGainRate.compareTo(gs.getGsVeryPoor()) != 1){
					String comment = XmlUtil.getPropertiesValue("dupont21.E");
					result.put("dupont21",comment);
				}
			}
		}
	
		BigDecimal thisBussProfit;
    	// yr still holds the current year's report here; the next fetch replaces it with the
    	// previous year's report.
    	thisBussProfit = yr == null ? null : yr.getProfit().getPrOperatingProfits();//本期主营业务利润

		BigDecimal lastBussProfit;
		yr = this.getDatafromDB(String.valueOf(Integer.parseInt(year)-1), yearReportType, companyId);
		//上一年可能没有年报
		lastBussProfit = yr == null ? null : yr.getProfit().getPrOperatingProfits();//上一期主营业务利润

		// The fdd fills are repeated in the same year-then-previous order, so each rate pair again
		// matches its own year.
		this.setDataToFroData(year, yearReportType, companyId);
		BigDecimal thisYearBusinessGainRate = dupont.getBusinessGainRate();             //求出主营利润率
		BigDecimal thisYearAssetTurnoverRate = dupont.getAssetTurnoverRate();	    	//total asset turnover
		BigDecimal thisBusinessGainAssetTurnoverRate = null;						//求出厂家净资产收益率

		if(thisYearBusinessGainRate!= null && thisYearAssetTurnoverRate != null)
		{
			// Margin times turnover, rounded to 4 places HALF_UP: 0.20 × 1.5 gives 0.3000.
			thisBusinessGainAssetTurnoverRate = thisYearBusinessGainRate.multiply(thisYearAssetTurnoverRate).setScale(4,RoundingMode.HALF_UP);
		}
		this.setDataToFroData(String.valueOf(Integer.parseInt(year)-1), yearReportType, companyId);//求上一年的数据
		BigDecimal lastYearBusinessGainRate = dupont.getBusinessGainRate(); 			//求出主营利润率
		BigDecimal lastYearAssetTurnoverRate = dupont.getAssetTurnoverRate();			//total asset turnover
		BigDecimal lastBusinessGainAssetTurnoverRate = null;

		if(lastYearBusinessGainRate!= null && lastYearAssetTurnoverRate != null)
		{
			lastBusinessGainAssetTurnoverRate = lastYearBusinessGainRate.multiply(lastYearAssetTurnoverRate).setScale(4,RoundingMode.HALF_UP);
		}
		
		// The difference of the two products in percentage points, at 2 places: 0.3000 against
		// 0.2700 gives 3.00, reported as the reddupont05.01 text followed by "3.00%".
		BigDecimal twoyearcompare;
		if(thisBusinessGainAssetTurnoverRate != null && lastBusinessGainAssetTurnoverRate != null)
			twoyearcompare = thisBusinessGainAssetTurnoverRate.subtract(lastBusinessGainAssetTurnoverRate).multiply(new BigDecimal(100)).setScale(2,RoundingMode.HALF_UP);
		else{
			twoyearcompare = null;
		}
		
		// twoyearcompare is non-null only when both products are, and each product needs both
		// rates, so this gate reduces to both operating profits and both products existing;
		// failing it leads to the placeholder branch.
		if(thisBussProfit != null && lastBussProfit != null && thisYearBusinessGainRate != null && thisYearAssetTurnoverRate != null 
			&& thisBusinessGainAssetTurnoverRate!=null 
		&& lastYearBusinessGainRate != null && lastYearAssetTurnoverRate != null 
		&& lastBusinessGainAssetTurnoverRate != null && twoyearcompare != null)
		{
			if(twoyearcompare.compareTo(new BigDecimal(0)) == 1){
				String comment = XmlUtil.getPropertiesValue("reddupont05.01");
				result.put("reddupont5",comment+twoyearcompare+"%");
			}
			// A negative change is shown as its absolute value after the .02 text, so -1.25 is
			// shown as "1.25%".
			if(twoyearcompare.compareTo(new BigDecimal(0)) == -1){
				String comment = XmlUtil.getPropertiesValue("reddupont05.02");
				result.put("reddupont5",comment+twoyearcompare.abs()+"%");
			}
			if(twoyearcompare.compareTo(new BigDecimal(0)) == 0){
				String comment = XmlUtil.getPropertiesValue("reddupont05.03");
				result.put("reddupont5",comment);
			}
		// A zero previous profit would make the ratio below divide by zero, so it gets "--".
		if(lastBussProfit.compareTo(new BigDecimal(0)) == 0 )
		{
			result.put("reddupont9","--");
		}else{
			// Growth is this/last at 9 places minus 1, and anything within ±0.01 inclusive counts
			// as flat (.01): 100.5 over 100 gives 0.005, which is flat, while 103 over 100 gives
			// 0.03, so the tests below decide.
			if(thisBussProfit.divide(lastBussProfit,9,RoundingMode.HALF_UP).subtract(new BigDecimal(1)).compareTo(new BigDecimal(0.01)) != 1 
					&& thisBussProfit.divide(lastBussProfit,9,RoundingMode.HALF_UP).subtract(new BigDecimal(1)).compareTo(new BigDecimal(-0.01)) != -1)
				{
				String comment = XmlUtil.getPropertiesValue("reddupont09.01");
				result.put("reddupont9",comment);
				}
			else {
				
				// The sign of the raw difference picks the text, not the ratio: with -110 against
				// -100 the ratio 1.1 is outside the flat band, and the difference of -10 selects
				// .03.
				if(thisBussProfit.subtract(lastBussProfit).compareTo(new BigDecimal(0)) == 1){
					String comment = XmlUtil.getPropertiesValue("reddupont09.02");
					result.put("reddupont9",comment);
				}
				if(thisBussProfit.subtract(lastBussProfit).compareTo(new BigDecimal(0)) == -1){
					String comment = XmlUtil.getPropertiesValue("reddupont09.03");
					result.put("reddupont9",comment);
				}
			}
		
		}

		// The industry "normal" values for standards "1" and "3" are reported as averages beside
		// the company's own rates.
		gs = AppContext.getInstance().getGSObject(year, industryType, "1");
		BigDecimal aveBusinessGainRate = gs.getGsNormal();
		gs = AppContext.getInstance().getGSObject(year, industryType, "3");
		BigDecimal aveAssetTurnoverRate = gs.getGsNormal();
		
		// num "1" marks a full result; the fallback branch sets "0".
		result.put("num", "1");
		result.put("year",year);
   
		if(thisBusinessGainAssetTurnoverRate == null)
		{result.put("thisBusinessGainAssetTurnoverRate","--");	}
		else if (thisBusinessGainAssetTurnoverRate.compareTo(new BigDecimal(0)) == 0) {
			result.put("thisBusinessGainAssetTurnoverRate","--");	
		}else
		{
			// The product is shown as a percentage at 2 places (0.3000 becomes 30.00) and stored
			// as a BigDecimal, so the Hashtable mixes String and BigDecimal values.
			result.put("thisBusinessGainAssetTurnoverRate",thisBusinessGainAssetTurnoverRate.multiply(new BigDecimal(100)).setScale(2,RoundingMode.HALF_UP));
		}
		
		result.put("aveBusinessGainRate",aveBusinessGainRate);
		result.put("BusinessGainRate", thisYearBusinessGainRate);
		result.put("aveAssetTurnoverRate", aveAssetTurnoverRate);
		result.put("AssetTurnoverRate", thisYearAssetTurnoverRate);
		
		return result;		
		}
		else
		{
			// companyName and any dupont19–dupont21 entries put earlier stay in the result
			// alongside these placeholders.
			result.put("num", "0");
			result.put("year",year);
			result.put("thisBusinessGainAssetTurnoverRate","--");
			result.put("aveBusinessGainRate","--");
			result.put("BusinessGainRate", "--");
			result.put("aveAssetTurnoverRate", "--");
			result.put("AssetTurnoverRate", "--");
			
			result.put("reddupont5","--");
			result.put("reddupont9","--");
			
			return result;
		}	
    	}
    }
    /**
     * These accessors change only this object's fields; the Dupont built in the constructor keeps
     * its own values, and result uses its own arguments instead.
     */
    public String getCompanyId() {
        return companyId;
    }
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getYearReportType() {
        return yearReportType;
    }
    public void setYearReportType(String yearReportType) {
        this.yearReportType = yearReportType;
    }

}
