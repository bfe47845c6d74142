/*
 * Builds the operating-capacity section of a yearly financial analysis as a Hashtable of display
 * strings keyed "operating45" to "operating58" and "redOperating38" to "redOperating59". result
 * loads a company's report for the requested year and for the year before. For each year it pushes
 * the raw figures into the shared FroDataOperating holder through setDataToFroData, then reads
 * that year's turnover and ratio values from the Operating object. The order of those calls
 * decides which year each value belongs to. Year-over-year differences pick a template by
 * direction of change and by the signs of both years, and this year's levels are banded against
 * per-industry grade standards; missing inputs yield "--" or a single space.
 */
package com.alveno.frm.kernel.operation.report;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.kernel.formula.report.Operating;
import com.alveno.frm.kernel.frontdata.report.FroDataOperating;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.RegularUtil;
import com.alveno.frm.util.XmlUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Keeps no per-request state of its own: each result call overwrites what fdo holds and then reads
 * ratios back through operating, one year at a time.
 */
public class OperOperating implements OperBase {

    /**
     * Static, so one logger serves all instances; it is created in the static block only after
     * Log.config() has run.
     */
    private static Logger logger;
    /**
     * Query helper used only by getGs; report lookups in result go through AppContext instead.
     */
    private ObjectOperation oo;
    /**
     * Source of every turnover and ratio figure in result; its getters are read in two batches,
     * each right after setDataToFroData has been called for that batch's year.
     */
    private Operating operating;
    /**
     * Obtained through getInstance rather than constructed, so it is the same holder wherever that
     * singleton is used; setDataToFroData writes one year's raw figures into it.
     */
    private FroDataOperating fdo;
    private String yearReportType;
    private String companyId;
    private String industryType;

    static {
        // Runs before getLogger so that the logging configuration is in place when this class's
        // logger is first created.
        Log.config();
        logger = Logger.getLogger(OperOperating.class);
    }

    public OperOperating() {
        oo = new ObjectOperation();
        operating = new Operating();
        fdo = FroDataOperating.getInstance();
        // Loads the templates that every XmlUtil.getPropertiesValue lookup in result reads; it
        // runs on each construction, before any result call can be made.
        XmlUtil.loadFile();
    }

    public YearReport getDatafromDB(String year, String yearReportType, String companyId) {
        // Delegates to the AppContext singleton; a null return means no report exists for that
        // company, year and report type, and callers treat that as every figure missing.
        return AppContext.getInstance().getYearReportObject(companyId, year, yearReportType);
    }

    public Hashtable result(String year, String industryType, String yearReportType, String companyId) {
        synchronized (fdo) { // fdo is one holder shared by every report: both years are filled and read under its lock
        // Hashtable rejects null values, which is why every missing figure below is stored as "--"
        // or a single space rather than null.
        Hashtable result = new Hashtable();
        // This report is kept only for its main operating income, which the operating57 analysis
        // needs; setDataToFroData looks the same report up again for its own use.
        YearReport yr = getDatafromDB(year, yearReportType, companyId);
        // Must come before the this-year getter calls, because those values are read against what
        // this call leaves in fdo; the second call for the previous year replaces it.
        setDataToFroData(year, yearReportType, companyId);
        BigDecimal thisTotalAssetsTurnoverRate = operating.getTotalAssetsTurnoverRate(); // 总资产周转率
        BigDecimal thisReceivablesTurnoverRate = operating.getReceivablesTurnoverRate(); // 应收账款周转率
        BigDecimal thisStockTurnover = operating.getStockTurnover(); // 存货周转率
        BigDecimal thisOperatingAccountsTurnover = operating.getOperatingAccountsTurnover(); // 营运资金周转率
        BigDecimal thisOperatingAccountsRate = operating.getOperatingAccountsRate(); // 营运资金与营业收入比率
        BigDecimal thisLoanIncomeRate = operating.getLoanIncomeRate(); // 贷款与营业收入之比
        // Year label for redOperating38, 44 and 58, captured before the holder is switched to the
        // previous year.
        String thisYear = operating.getYear();
        // 增长率计算用
        BigDecimal thisCurrYearIncome = null;
        // With no report the income stays null, which later forces operating57 to a single space.
        if (null == yr) {
            thisCurrYearIncome = null;
        } else {
            // Taken straight from the report for the income test in operating57; the ratios around
            // it come from operating instead.
            thisCurrYearIncome = yr.getProfit().getPrMainOperatingIncome(); // 本年度主营业务收入
        }
        BigDecimal thisAccountsFundRate = operating.getAccountsFundRate(); // 应付账款和营运资金之比
        BigDecimal thisDebtFundRate = operating.getDebtFundRate(); // 负债和营运资金之比
        BigDecimal thisStockToIncomeRate = operating.getStockToIncomeRate(); // 存货与营业收入之比
        // The previous year is the numeric year minus one, turned back into text; a year string
        // that is not an integer throws NumberFormatException here.
        YearReport yrlast = getDatafromDB(String.valueOf(Integer.parseInt(year) - 1), yearReportType, companyId);
        // Replaces the this-year figures in fdo, so everything read from operating after this
        // point describes the previous year.
        setDataToFroData(String.valueOf(Integer.parseInt(year) - 1), yearReportType, companyId);
        BigDecimal lastTotalAssetsTurnoverRate = operating.getTotalAssetsTurnoverRate(); // 总资产周转率
        BigDecimal lastReceivablesTurnoverRate = operating.getReceivablesTurnoverRate(); // 应收账款周转率
        BigDecimal lastStockTurnover = operating.getStockTurnover(); // 存货周转率
        BigDecimal lastOperatingAccountsTurnover = operating.getOperatingAccountsTurnover(); // 营运资金周转率
        BigDecimal lastOperatingAccountsRate = operating.getOperatingAccountsRate(); // 营运资金与营业收入比率
        BigDecimal lastLoanIncomeRate = operating.getLoanIncomeRate(); // 贷款与营业收入之比
        // Previous year's label, used for redOperating42 and 56.
        String lastYear = operating.getYear();
        // 增长率计算用
        BigDecimal lastCurrYearIncome = null;
        if (null == yrlast) {
            lastCurrYearIncome = null;
        } else {
            lastCurrYearIncome = yrlast.getProfit().getPrMainOperatingIncome(); // 上年度主营业务收入
        }
        BigDecimal lastAccountsFundRate = operating.getAccountsFundRate(); // 应付账款和营运资金之比
        BigDecimal lastDebtFundRate = operating.getDebtFundRate(); // 负债和营运资金之比
        BigDecimal lastStockToIncomeRate = operating.getStockToIncomeRate(); // 存货与营业收入之比
        BigDecimal totalAssetsTurnoverRateToLast = null; // 总资产周转率同比
        // Reused for each grade-standard lookup: standard type "3" grades operating46, "4" grades
        // operating48 and "5" grades operating50.
        GradeStandard gs; // 标准值
        String strXML = null;
        if (null == thisTotalAssetsTurnoverRate) { // 本年度总资产周转率为空，则总资产周转率同比置 “--”
            totalAssetsTurnoverRateToLast = null;
            result.put("operating45", "--");
        } else if (null == lastTotalAssetsTurnoverRate) { // 上年度总资产周转率为空，则总资产周转率同比置 “--”
            totalAssetsTurnoverRateToLast = null;
            result.put("operating45", "--");
        } else { // 正常情况
            // Difference this minus last: its sign picks Up, Equals or Down, and the two years'
            // own signs pick the numbered variant. Example: 1.234 and 0.9 give 0.334, positive
            // with both years positive, so operating45.Up.01 is used with "0.33" in place of the
            // placeholder.
            totalAssetsTurnoverRateToLast = thisTotalAssetsTurnoverRate.subtract(lastTotalAssetsTurnoverRate);
            // For a positive difference the only possible sign pairs (this, last) are (+,+),
            // (−,−), (+,−), (0,−) and (+,0), and each has its own template, so exactly one put
            // happens in this branch.
            if (totalAssetsTurnoverRateToLast.compareTo(new BigDecimal(0)) == 1) { // 总资产周转率增加
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 1
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 1) { // 总资产周转率之前的情况为正数
                    strXML = XmlUtil.getPropertiesValue("operating45.Up.01");
                    // Only the two same-sign variants show a figure: the difference rounded
                    // HALF_UP to two places and substituted for the "#+" pattern in the template.
                    strXML = RegularUtil.regularReplace(strXML, "#+", totalAssetsTurnoverRateToLast.setScale(2,
                            RoundingMode.HALF_UP).toString());
                    result.put("operating45", strXML);
                }
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == -1
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == -1) { // 总资产周转率之前的情况为负数
                    strXML = XmlUtil.getPropertiesValue("operating45.Up.02");
                    strXML = RegularUtil.regularReplace(strXML, "#+", totalAssetsTurnoverRateToLast.setScale(2,
                            RoundingMode.HALF_UP).toString());
                    result.put("operating45", strXML);
                }
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 1
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == -1) {
                    // A change of sign carries no figure, only the fixed template text.
                    strXML = XmlUtil.getPropertiesValue("operating45.Up.03");
                    result.put("operating45", strXML);
                }
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 0
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating45.Up.04");
                    result.put("operating45", strXML);
                }
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 1
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 0) {
                    strXML = XmlUtil.getPropertiesValue("operating45.Up.05");
                    result.put("operating45", strXML);
                }
            }
            // compareTo ignores scale, so 1.50 against 1.5 counts as Equals here.
            if (totalAssetsTurnoverRateToLast.compareTo(new BigDecimal(0)) == 0) { // 总资产周转率稳定
                strXML = XmlUtil.getPropertiesValue("operating45.Equals");
                result.put("operating45", strXML);
            }
            // Mirror of the increase case: the five sign pairs possible with a negative difference
            // each map to one Down variant.
            if (totalAssetsTurnoverRateToLast.compareTo(new BigDecimal(0)) == -1) { // 总资产周转率减小
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == -1
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating45.Down.01");
                    // abs() turns the negative difference into a magnitude after rounding, so a
                    // drop of −0.456 is shown as "0.46".
                    strXML = RegularUtil.regularReplace(strXML, "#+", totalAssetsTurnoverRateToLast.setScale(2,
                            RoundingMode.HALF_UP).abs().toString());
                    result.put("operating45", strXML);
                }
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 1
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating45.Down.02");
                    strXML = RegularUtil.regularReplace(strXML, "#+", totalAssetsTurnoverRateToLast.setScale(2,
                            RoundingMode.HALF_UP).abs().toString());
                    result.put("operating45", strXML);
                }
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == -1
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating45.Down.03");
                    result.put("operating45", strXML);
                }
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 0
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating45.Down.04");
                    result.put("operating45", strXML);
                }
                if (thisTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == -1
                        && lastTotalAssetsTurnoverRate.compareTo(new BigDecimal(0)) == 0) {
                    strXML = XmlUtil.getPropertiesValue("operating45.Down.05");
                    result.put("operating45", strXML);
                }
            }
        }
        // 整体评估
        gs = AppContext.getInstance().getGSObject(year, industryType, "3");
        // A missing standard is logged and shown as "--", because the grading below needs all four
        // thresholds.
        if (null == gs) {
            logger.warn(new StringBuilder("--->gsTotalAssetsTurnoverRate of").append(year).append("industryType:")
                    .append(industryType).append(" is null please check the program<---").toString());
            result.put("operating46", "--");
        } else {
            if (null == thisTotalAssetsTurnoverRate) {
                result.put("operating46", "--");
            } else {
                // Bands, top to bottom: at or above verygood gives 01; below verygood but at or
                // above good gives 02; below good and above poor gives 03; at or below poor and
                // above veryPoor gives 04; at or below veryPoor gives 05. Equality with good lands
                // in the upper band, but equality with poor lands in the lower one. Example with
                // thresholds 2, 1.5, 1 and 0.5: 1.5 gives 02, 1 gives 04 and 0.3 gives 05. If the
                // thresholds do not descend, several bands can match and the last put wins.
                if (thisTotalAssetsTurnoverRate.compareTo(gs.getGsVerygood()) != -1) {
                    strXML = XmlUtil.getPropertiesValue("operating46.01");
                    result.put("operating46", strXML);
                }
                if ((thisTotalAssetsTurnoverRate.compareTo(gs.getGsVerygood()) == -1)
                        && thisTotalAssetsTurnoverRate.compareTo(gs.getGsGood()) != -1) {
                    strXML = XmlUtil.getPropertiesValue("operating46.02");
                    result.put("operating46", strXML);
                }
                if ((thisTotalAssetsTurnoverRate.compareTo(gs.getGsGood()) == -1 && thisTotalAssetsTurnoverRate
                        .compareTo(gs.getGsPoor()) == 1)) {
                    strXML = XmlUtil.getPropertiesValue("operating46.03");
                    result.put("operating46", strXML);
                }
                if ((thisTotalAssetsTurnoverRate.compareTo(gs.getGsPoor()) != 1 && thisTotalAssetsTurnoverRate
                        .compareTo(gs.getGsVeryPoor()) == 1)) {
                    strXML = XmlUtil.getPropertiesValue("operating46.04");
                    result.put("operating46", strXML);
                }
                if (thisTotalAssetsTurnoverRate.compareTo(gs.getGsVeryPoor()) != 1) {
                    strXML = XmlUtil.getPropertiesValue("operating46.05");
                    result.put("operating46", strXML);
                }
            }
        }

        // 应收账款周转率同比
        BigDecimal receivablesTurnoverRateToLast = null;
        // Same direction-and-sign scheme as operating45, applied to receivables turnover and
        // written to operating47, with the same two-place rounding and abs() on decreases.
        if (null == thisReceivablesTurnoverRate) { // 本年度应收账款周转率为空，则应收账款周转率同比置 “--”
            result.put("operating47", "--");
        } else if (null == lastReceivablesTurnoverRate) { // 上年度应收账款周转率为空，则应收账款周转率同比置 “--”
            result.put("operating47", "--");
        } else {
            receivablesTurnoverRateToLast = thisReceivablesTurnoverRate.subtract(lastReceivablesTurnoverRate);
            if (receivablesTurnoverRateToLast.compareTo(new BigDecimal(0)) == 1) { // 应收账款周转率同比增加
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 1
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Up.01");
                    strXML = RegularUtil.regularReplace(strXML, "#+", receivablesTurnoverRateToLast.setScale(2,
                            RoundingMode.HALF_UP).toString());
                    result.put("operating47", strXML);
                }
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == -1
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Up.02");
                    strXML = RegularUtil.regularReplace(strXML, "#+", receivablesTurnoverRateToLast.setScale(2,
                            RoundingMode.HALF_UP).toString());
                    result.put("operating47", strXML);
                }
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 1
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Up.03");
                    result.put("operating47", strXML);
                }
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 0
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Up.04");
                    result.put("operating47", strXML);
                }
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 1
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 0) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Up.05");
                    result.put("operating47", strXML);
                }
            }
            if (receivablesTurnoverRateToLast.compareTo(new BigDecimal(0)) == 0) { // 应收账款周转率同比稳定
                strXML = XmlUtil.getPropertiesValue("operating47.Equals");
                result.put("operating47", strXML);
            }
            if (receivablesTurnoverRateToLast.compareTo(new BigDecimal(0)) == -1) { // 应收账款周转率同比减小
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == -1
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Down.01");
                    strXML = RegularUtil.regularReplace(strXML, "#+", receivablesTurnoverRateToLast.setScale(2,
                            RoundingMode.HALF_UP).abs().toString());
                    result.put("operating47", strXML);
                }
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 1
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Down.02");
                    strXML = RegularUtil.regularReplace(strXML, "#+", receivablesTurnoverRateToLast.setScale(2,
                            RoundingMode.HALF_UP).abs().toString());
                    result.put("operating47", strXML);
                }
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == -1
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Down.03");
                    result.put("operating47", strXML);
                }
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 0
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Down.04");
                    result.put("operating47", strXML);
                }
                if (thisReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == -1
                        && lastReceivablesTurnoverRate.compareTo(new BigDecimal(0)) == 0) {
                    strXML = XmlUtil.getPropertiesValue("operating47.Down.05");
                    result.put("operating47", strXML);
                }
            }
        }

        // 应收账款周转率评估
        gs = AppContext.getInstance().getGSObject(year, industryType, "4");
        // Standard type "4" grades this year's receivables turnover, using the same five bands and
        // boundary rules as operating46.
        if (null == gs) {
            logger.warn(new StringBuilder("--->gsReceivablesTurnoverRate of").append(year).append("industryType:")
                    .append(industryType).append(" is null please check the program<---").toString());
            result.put("operating48", "--");
        } else {
            if (null == thisReceivablesTurnoverRate) {
                result.put("operating48", "--");
            } else {
                if (thisReceivablesTurnoverRate.compareTo(gs.getGsVerygood()) != -1) {
                    strXML = XmlUtil.getPropertiesValue("operating48.01");
                    result.put("operating48", strXML);
                }
                if ((thisReceivablesTurnoverRate.compareTo(gs.getGsVerygood()) == -1)
                        && thisReceivablesTurnoverRate.compareTo(gs.getGsGood()) != -1) {
                    strXML = XmlUtil.getPropertiesValue("operating48.02");
                    result.put("operating48", strXML);
                }
                if ((thisReceivablesTurnoverRate.compareTo(gs.getGsGood()) == -1 && thisReceivablesTurnoverRate
                        .compareTo(gs.getGsPoor()) == 1)) {
                    strXML = XmlUtil.getPropertiesValue("operating48.03");
                    result.put("operating48", strXML);
                }
                if ((thisReceivablesTurnoverRate.compareTo(gs.getGsPoor()) != 1 && thisReceivablesTurnoverRate
                        .compareTo(gs.getGsVeryPoor()) == 1)) {
                    strXML = XmlUtil.getPropertiesValue("operating48.04");
                    result.put("operating48", strXML);
                }
                if (thisReceivablesTurnoverRate.compareTo(gs.getGsVeryPoor()) != 1) {
                    strXML = XmlUtil.getPropertiesValue("operating48.05");
                    result.put("operating48", strXML);
                }
            }
        }

        // 存货周转率同比
        BigDecimal stockTurnoverToLast = null;
        // Same direction-and-sign scheme as operating45, applied to stock turnover and written to
        // operating49.
        if (null == thisStockTurnover) { // 本年度存货周转率为空，则存货周转率同比置 “--”
            result.put("operating49", "--");
        } else if (null == lastStockTurnover) { // 上年度存货周转率为空，则存货周转率同比置 “--”
            result.put("operating49", "--");
        } else {
            stockTurnoverToLast = thisStockTurnover.subtract(lastStockTurnover);
            if (stockTurnoverToLast.compareTo(new BigDecimal(0)) == 1) { // 存货周转率同比增加
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == 1
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Up.01");
                    strXML = RegularUtil.regularReplace(strXML, "#+", stockTurnoverToLast.setScale(2,
                            RoundingMode.HALF_UP).toString());
                    result.put("operating49", strXML);
                }
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == -1
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Up.02");
                    strXML = RegularUtil.regularReplace(strXML, "#+", stockTurnoverToLast.setScale(2,
                            RoundingMode.HALF_UP).toString());
                    result.put("operating49", strXML);
                }
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == 1
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Up.03");
                    result.put("operating49", strXML);
                }
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == 0
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Up.04");
                    result.put("operating49", strXML);
                }
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == 1
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == 0) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Up.05");
                    result.put("operating49", strXML);
                }
            }
            if (stockTurnoverToLast.compareTo(new BigDecimal(0)) == 0) { // 存货周转率同比稳定
                strXML = XmlUtil.getPropertiesValue("operating49.Equals");
                result.put("operating49", strXML);
            }
            if (stockTurnoverToLast.compareTo(new BigDecimal(0)) == -1) { // 存货周转率同比减小
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == -1
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Down.01");
                    strXML = RegularUtil.regularReplace(strXML, "#+", stockTurnoverToLast.setScale(2,
                            RoundingMode.HALF_UP).abs().toString());
                    result.put("operating49", strXML);
                }
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == 1
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Down.02");
                    strXML = RegularUtil.regularReplace(strXML, "#+", stockTurnoverToLast.setScale(2,
                            RoundingMode.HALF_UP).abs().toString());
                    result.put("operating49", strXML);
                }
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == -1
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Down.03");
                    result.put("operating49", strXML);
                }
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == 0
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Down.04");
                    result.put("operating49", strXML);
                }
                if (thisStockTurnover.compareTo(new BigDecimal(0)) == -1
                        && lastStockTurnover.compareTo(new BigDecimal(0)) == 0) {
                    strXML = XmlUtil.getPropertiesValue("operating49.Down.05");
                    result.put("operating49", strXML);
                }
            }
        }
        // 存货周转率评估
        gs = AppContext.getInstance().getGSObject(year, industryType, "5");
        // Standard type "5" grades this year's stock turnover, using the same bands as
        // operating46.
        if (null == gs) {
            logger.warn(new StringBuilder("--->gsReceivablesTurnoverRate of").append(year).append("industryType:")
                    .append(industryType).append(" is null please check the program<---").toString());
            result.put("operating50", "--");
        } else {
            if (null == thisStockTurnover) {
                result.put("operating50", "--");
            } else {
                if (thisStockTurnover.compareTo(gs.getGsVerygood()) != -1) {
                    strXML = XmlUtil.getPropertiesValue("operating50.01");
                    result.put("operating50", strXML);
                }
                if ((thisStockTurnover.compareTo(gs.getGsVerygood()) == -1)
                        && thisStockTurnover.compareTo(gs.getGsGood()) != -1) {
                    strXML = XmlUtil.getPropertiesValue("operating50.02");
                    result.put("operating50", strXML);
                }
                if ((thisStockTurnover.compareTo(gs.getGsGood()) == -1 && thisStockTurnover.compareTo(gs.getGsPoor()) == 1)) {
                    strXML = XmlUtil.getPropertiesValue("operating50.03");
                    result.put("operating50", strXML);
                }
                if ((thisStockTurnover.compareTo(gs.getGsPoor()) != 1 && thisStockTurnover.compareTo(gs.getGsVeryPoor()) == 1)) {
                    strXML = XmlUtil.getPropertiesValue("operating50.04");
                    result.put("operating50", strXML);
                }
                if (thisStockTurnover.compareTo(gs.getGsVeryPoor()) != 1) {
                    strXML = XmlUtil.getPropertiesValue("operating50.05");
                    result.put("operating50", strXML);
                }
            }
        }

        // 营运资金与营业收入比率同比
        BigDecimal operatingAccountsRateToLast = null;
        if (null == thisOperatingAccountsRate) { // 本年度营运资金与营业收入比率为空，则营运资金与营业收入比率同比置 “--”
            result.put("operating52", "--");
        } else if (null == lastOperatingAccountsRate) { // 上年度营运资金与营业收入比率为空，则营运资金与营业收入比率同比置 “--”
            result.put("operating52", "--");
        } else {
            // Unlike the turnover comparisons, this ratio uses a dead band: a difference of at
            // least 0.01 is Up, one of at most −0.01 is Down, anything strictly between is Equals,
            // and the two years' signs are not consulted. Example: 0.25 against 0.22 gives 0.03,
            // so operating52.Up.
            operatingAccountsRateToLast = thisOperatingAccountsRate.subtract(lastOperatingAccountsRate);
            if (operatingAccountsRateToLast.compareTo(new BigDecimal("0.01")) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating52.Up");
                result.put("operating52", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal("-0.01")) != 1) {
                strXML = XmlUtil.getPropertiesValue("operating52.Down");
                result.put("operating52", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal("0.01")) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal("-0.01")) == 1) {
                strXML = XmlUtil.getPropertiesValue("operating52.Equals");
                result.put("operating52", strXML);
            }
        }
        // 营运资金与营业收入比率评估
        if (null == operatingAccountsRateToLast) {
            // The difference stays null whenever either year's ratio is missing, so operating53
            // shows "--" in exactly the cases where operating52 did.
            result.put("operating53", "--");
        } else {
            // Bands apply to the year-over-year difference, not to this year's ratio: below 0.1
            // gives 01, from 0.1 up to 0.3 gives 02, from 0.3 up to 0.5 gives 03, from 0.5 up to 1
            // gives 04, and 1 or more gives 05. Any negative difference falls in band 01; a
            // difference of 0.35 gives 03.
            if (operatingAccountsRateToLast.compareTo(new BigDecimal("0.1")) == -1) {
                strXML = XmlUtil.getPropertiesValue("operating53.01");
                result.put("operating53", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal("0.3")) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal("0.1")) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating53.02");
                result.put("operating53", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal(0.5)) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal("0.3")) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating53.03");
                result.put("operating53", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal(1)) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal(0.5)) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating53.04");
                result.put("operating53", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal(1)) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating53.05");
                result.put("operating53", strXML);
            }
        }
        // 营运资金与营业收入比率评估
        if (null == operatingAccountsRateToLast) {
            // Same difference and the same bands as operating53, with only the template keys
            // differing, so the two entries are always graded alike.
            result.put("operating54", "--");
        } else {
            if (operatingAccountsRateToLast.compareTo(new BigDecimal("0.1")) == -1) {
                strXML = XmlUtil.getPropertiesValue("operating54.01");
                result.put("operating54", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal("0.3")) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal("0.1")) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating54.02");
                result.put("operating54", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal(0.5)) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal("0.3")) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating54.03");
                result.put("operating54", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal(1)) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal(0.5)) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating54.04");
                result.put("operating54", strXML);
            }
            if (operatingAccountsRateToLast.compareTo(new BigDecimal(1)) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating54.05");
                result.put("operating54", strXML);
            }
        }

        // 贷款与营业收入之比同比
        BigDecimal loanIncomeRateToLast = null;
        if (null == thisLoanIncomeRate) { // 本年度贷款与营业收入之比为空，则贷款与营业收入之比同比置 “--”
            result.put("operating55", "--");
        } else if (null == lastLoanIncomeRate) { // 上年度贷款与营业收入之比为空，则贷款与营业收入之比同比置 “--”
            result.put("operating55", "--");
        } else {
            // Same ±0.01 dead band as operating52, applied here to the change in the
            // loan-to-income ratio.
            loanIncomeRateToLast = thisLoanIncomeRate.subtract(lastLoanIncomeRate);
            if (loanIncomeRateToLast.compareTo(new BigDecimal("0.01")) != -1) {
                strXML = XmlUtil.getPropertiesValue("operating55.Up");
                result.put("operating55", strXML);
            }
            if (loanIncomeRateToLast.compareTo(new BigDecimal("-0.01")) != 1) {
                strXML = XmlUtil.getPropertiesValue("operating55.Down");
                result.put("operating55", strXML);
            }
            if (loanIncomeRateToLast.compareTo(new BigDecimal("0.01")) == -1
                    && loanIncomeRateToLast.compareTo(new BigDecimal("-0.01")) == 1) {
                strXML = XmlUtil.getPropertiesValue("operating55.Equals");
                result.put("operating55", strXML);
            }
        }
        // 贷款与营业收入之比评估
        if (null == loanIncomeRateToLast) {
            // Null exactly when operating55 showed "--"; otherwise the same dead band decides Up,
            // Down or Equals again, now with variants chosen by the signs of the two years.
            result.put("operating56", "--");
        } else {
            if (loanIncomeRateToLast.compareTo(new BigDecimal("0.01")) != -1) {
                // The same-sign variants show the change as a percentage: the difference times
                // 100, rounded HALF_UP to two places, made positive and suffixed with "%".
                // Example: 0.0834 − 0.0600 = 0.0234, which is shown as "2.34%".
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == 1
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Up.01");
                    strXML = RegularUtil.regularReplace(strXML, "#+", loanIncomeRateToLast
                            .multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).abs().toString()
                            + "%");
                    result.put("operating56", strXML);
                }
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == -1
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Up.02");
                    strXML = RegularUtil.regularReplace(strXML, "#+", loanIncomeRateToLast
                            .multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).abs().toString()
                            + "%");
                    result.put("operating56", strXML);
                }
                // Sign changes and moves from or to zero get fixed text; because the difference
                // here is at least 0.01, only these five sign pairs can occur.
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == 1
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Up.03");
                    result.put("operating56", strXML);
                }
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == 0
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Up.04");
                    result.put("operating56", strXML);
                }
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == 1
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == 0) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Up.05");
                    result.put("operating56", strXML);
                }
            }
            if (loanIncomeRateToLast.compareTo(new BigDecimal("-0.01")) != 1) {
                // Mirror set for a drop of at least 0.01; abs() keeps the shown percentage
                // positive.
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == -1
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == -1) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Down.01");
                    strXML = RegularUtil.regularReplace(strXML, "#+", loanIncomeRateToLast
                            .multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).abs().toString()
                            + "%");
                    result.put("operating56", strXML);
                }
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == 1
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Down.02");
                    strXML = RegularUtil.regularReplace(strXML, "#+", loanIncomeRateToLast
                            .multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).abs().toString()
                            + "%");
                    result.put("operating56", strXML);
                }
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == -1
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Down.03");
                    result.put("operating56", strXML);
                }
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == 0
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == 1) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Down.04");
                    result.put("operating56", strXML);
                }
                if (thisLoanIncomeRate.compareTo(new BigDecimal(0)) == -1
                        && lastLoanIncomeRate.compareTo(new BigDecimal(0)) == 0) {
                    strXML = XmlUtil.getPropertiesValue("operating56.Down.05");
                    result.put("operating56", strXML);
                }
            }
            // A difference strictly between −0.01 and 0.01 gives Equals whatever the signs of the
            // two years' values.
            if (loanIncomeRateToLast.compareTo(new BigDecimal("0.01")) == -1
                    && loanIncomeRateToLast.compareTo(new BigDecimal("-0.01")) == 1) {
                strXML = XmlUtil.getPropertiesValue("operating56.Equals");
                result.put("operating56", strXML);
            }
        }

        // 营运资金及贷款变化分析
        if (null == lastCurrYearIncome || null == thisCurrYearIncome || null == lastOperatingAccountsRate
                || null == thisOperatingAccountsRate || null == thisLoanIncomeRate || null == lastLoanIncomeRate) {
            // Any missing input gives a single space here rather than "--".
            result.put("operating57", " ");
        } else {
            // The checks above guarantee that both rate pairs were present, so both differences
            // were computed in the operating52 and operating55 blocks and neither is null here.
            // All three patterns need this year's income to be below last year's: 01 pairs a
            // working-capital ratio drop below −0.1 with a loan ratio rise above 0.1, 02 is the
            // opposite, and 03 has both rising above 0.1. The first matching test wins; any other
            // combination, including flat income, gives a single space.
            if (thisCurrYearIncome.subtract(lastCurrYearIncome).compareTo(new BigDecimal(0)) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal(-0.1)) == -1
                    && loanIncomeRateToLast.compareTo(new BigDecimal(0.1)) == 1) {
                strXML = XmlUtil.getPropertiesValue("operating57.01");
                result.put("operating57", strXML);
            } else if (thisCurrYearIncome.subtract(lastCurrYearIncome).compareTo(new BigDecimal(0)) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal(0.1)) == 1
                    && loanIncomeRateToLast.compareTo(new BigDecimal(-0.1)) == -1) {
                strXML = XmlUtil.getPropertiesValue("operating57.02");
                result.put("operating57", strXML);
            } else if (thisCurrYearIncome.subtract(lastCurrYearIncome).compareTo(new BigDecimal(0)) == -1
                    && operatingAccountsRateToLast.compareTo(new BigDecimal(0.1)) == 1
                    && loanIncomeRateToLast.compareTo(new BigDecimal(0.1)) == 1) {
                strXML = XmlUtil.getPropertiesValue("operating57.03");
                result.put("operating57", strXML);
            } else {
                result.put("operating57", " ");
            }
        }
        // Uses only this year's two ratios, so the previous year's figures play no part in
        // operating58.
        if (null == thisOperatingAccountsRate || null == thisLoanIncomeRate) {
            result.put("operating58", " ");
        } else {
            // The gap between the working-capital ratio and the loan ratio decides: more than 1
            // either way gives 01, otherwise more than 0.5 either way gives 02, otherwise a single
            // space. Example: 0.8 and 0.1 differ by 0.7, giving 02; 1.8 and 0.1 differ by 1.7,
            // giving 01.
            if (thisOperatingAccountsRate.subtract(thisLoanIncomeRate).compareTo(new BigDecimal(1)) == 1
                    || thisOperatingAccountsRate.subtract(thisLoanIncomeRate).compareTo(new BigDecimal(-1)) == -1) {
                strXML = XmlUtil.getPropertiesValue("operating58.01");
                result.put("operating58", strXML);
            } else if (thisOperatingAccountsRate.subtract(thisLoanIncomeRate).compareTo(new BigDecimal(0.5)) == 1
                    || thisOperatingAccountsRate.subtract(thisLoanIncomeRate).compareTo(new BigDecimal(-0.5)) == -1) {
                strXML = XmlUtil.getPropertiesValue("operating58.02");
                result.put("operating58", strXML);
            } else {
                result.put("operating58", " ");
            }
        }

        // 保存2个年度的数据至 redOperating*
        // 2个年度
        // 本年度
        result.put("redOperating38", thisYear); // 年度
        // Turnover rates are shown as plain numbers rounded HALF_UP to two places, so 3.456
        // becomes "3.46"; only this year's turnover values are published in these keys.
        if (null == thisTotalAssetsTurnoverRate) {
            result.put("redOperating39", "--"); // 总资产周转率
        } else {
            result.put("redOperating39", thisTotalAssetsTurnoverRate.setScale(2, RoundingMode.HALF_UP).toString());
        }
        if (null == thisReceivablesTurnoverRate) {
            result.put("redOperating40", "--"); // 应收账款周转率
        } else {
            result.put("redOperating40", thisReceivablesTurnoverRate.setScale(2, RoundingMode.HALF_UP).toString());
        }
        if (null == thisStockTurnover) {
            result.put("redOperating41", "--"); // 存货周转率
        } else {
            result.put("redOperating41", thisStockTurnover.setScale(2, RoundingMode.HALF_UP).toString());
        }
        // 上年度
        result.put("redOperating42", lastYear); // 年度
        // Ratios are shown as percentages: multiplied by 100, rounded HALF_UP to two places, with
        // "%" appended, so 0.12345 becomes "12.35%".
        if (null == lastOperatingAccountsRate) {
            result.put("redOperating43", "--"); // 营运资金与营业收入比率
        } else {
            result.put("redOperating43", lastOperatingAccountsRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }
        // 本年度
        result.put("redOperating44", thisYear); // 年度
        if (null == thisOperatingAccountsRate) {
            result.put("redOperating45", "--"); // 营运资金与营业收入比率
        } else {
            result.put("redOperating45", thisOperatingAccountsRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }
        // For this pair and the two that follow, the previous year's value goes in the even key
        // and this year's value in the odd key, with the same percentage formatting.
        if (null == lastAccountsFundRate) {
            result.put("redOperating46", "--");
        } else {
            result.put("redOperating46", lastAccountsFundRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }
        if (null == thisAccountsFundRate) {
            result.put("redOperating47", "--");
        } else {
            result.put("redOperating47", thisAccountsFundRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }
        if (null == lastDebtFundRate) {
            result.put("redOperating48", "--");
        } else {
            result.put("redOperating48", lastDebtFundRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }
        if (null == thisDebtFundRate) {
            result.put("redOperating49", "--");
        } else {
            result.put("redOperating49", thisDebtFundRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }
        if (null == lastStockToIncomeRate) {
            result.put("redOperating50", "--");
        } else {
            result.put("redOperating50", lastStockToIncomeRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }
        if (null == thisStockToIncomeRate) {
            result.put("redOperating51", "--");
        } else {
            result.put("redOperating51", thisStockToIncomeRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }
        // The year labels are repeated under separate keys for each pair of table rows: 42 and 56
        // carry the previous year, and 38, 44 and 58 carry this year.
        result.put("redOperating56", lastYear); // 年度
        if (null == lastLoanIncomeRate) {
            result.put("redOperating57", "--"); // 贷款与营业收入之比
        } else {
            result.put("redOperating57", lastLoanIncomeRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }
        result.put("redOperating58", thisYear); // 年度
        if (null == thisLoanIncomeRate) {
            result.put("redOperating59", "--"); // 贷款与营业收入之比
        } else {
            result.put("redOperating59", thisLoanIncomeRate.multiply(new BigDecimal(100)).setScale(2,
                    RoundingMode.HALF_UP).toString()
                    + "%");
        }

        // A fresh table is built on every call; nothing in it is cached on the instance.
        return result;
        }
    }

    /** 取得某个时间、某个行业、某个标准种类的标准值 */
    private GradeStandard getGs(String year, String industryType, String type) {
        // The year is matched through HQL's year() on gsYear, and all three arguments are spliced
        // into the query as quoted string literals.
        String hql = new StringBuilder("from com.alveno.frm.dao.model.GradeStandard gs where year(gs.gsYear)='")
                .append(year).append("'").append(" and gs.gsIndustryCode=").append("'").append(industryType).append("'")
                .append(" and gs.gsStandardType=").append("'").append(type).append("'").toString();
        // Takes the first matching row and ignores any others; with no match, get(0) on the empty
        // list throws IndexOutOfBoundsException instead of returning null.
        GradeStandard gs = (GradeStandard) oo.HQLQuery(hql).list().get(0);
        return gs;
    }

    /**
     * 设定数据到前台数据类
     * @param year
     */
    public void setDataToFroData(String year, String yearReportType, String companyId) {
        // Looks the report up by the same three keys that result uses, so result fetches each
        // year's report twice.
        YearReport yr = getDatafromDB(year, yearReportType, companyId);
        // With no report every field is cleared, including the year, so figures left from an
        // earlier call, such as those for the other year, are not carried into the next reads from
        // operating.
        if (null == yr) {
            fdo.setAccountPayable(null); // 应付账款
            fdo.setBillNoteDue(null); // 到期票据
            fdo.setCurrMainBussCost(null); // 本年度主营业务成本
            fdo.setCurrYearDebtReceivable(null); // 本年度应收账款
            fdo.setCurrYearIncome(null); // 本年度销售收入
            fdo.setPayBillNote(null); // 应付票据
            fdo.setShortTermBorrowing(null); // 短期借款
            fdo.setStocks(null); // 存货
            fdo.setTotalAssets(null); // 总资产
            fdo.setYear(null); // 年度
        } else {
            // Liability-side figures come from getAbridgedBalanceLenders, asset-side figures from
            // getAbridgedBalance, and income-statement figures from getProfit.
            fdo.setAccountPayable(yr.getAbridgedBalanceLenders().getAblAccountsPayable()); // 应付账款
            fdo.setBillNoteDue(yr.getAbridgedBalance().getAbEarnBill()); // 到期票据
            fdo.setCurrMainBussCost(yr.getProfit().getPrMainOperationalCosts()); // 本年度主营业务成本
            fdo.setCurrYearDebtReceivable(yr.getAbridgedBalance().getAbEarnCash()); // 本年度应收账款
            // This is the same main operating income that result reads directly from the report
            // for operating57.
            fdo.setCurrYearIncome(yr.getProfit().getPrMainOperatingIncome()); // 本年度主营业务收入
            fdo.setPayBillNote(yr.getAbridgedBalanceLenders().getAblWithBills()); // 应付票据
            fdo.setShortTermBorrowing(yr.getAbridgedBalanceLenders().getAblShorttermBorrow()); // 短期借款
            fdo.setStocks(yr.getAbridgedBalance().getAbLeaveGoods()); // 存货
            fdo.setTotalAssets(yr.getAbridgedBalance().getAbTotalAssets()); // 总资产
            // The year is set from the argument only when a report exists, so a missing report
            // leaves it null.
            fdo.setYear(year); // 年度
        }
    }

}
