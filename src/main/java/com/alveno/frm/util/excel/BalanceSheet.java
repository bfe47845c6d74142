/*
 * Fills a pre-formatted balance-sheet worksheet with one company's figures for two consecutive
 * years. outputSheet first derives a single divisor from the chosen display unit and the currency
 * rate. It then writes the header cells: company, industry, currency, unit caption and the two
 * year captions. Next it loads the report for lastYear and for the year before, divides each
 * balance item by the divisor, formats it as a grouped whole number and writes it as text into an
 * existing Label cell. Assets go to columns 2 and 4 of rows 4 to 50, and liabilities and equity go
 * to columns 9 and 11 of rows 4 to 39, with the prior year on the left of each pair. The method
 * only overwrites cells, so the template must already hold a Label at every position it touches.
 */
package com.alveno.frm.util.excel;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

import org.apache.log4j.Logger;

//资产负债表
public class BalanceSheet {

    /**
     * Class-wide Log4j logger, assigned once in the static initializer and shared by every call of
     * the static method.
     */
    private static Logger logger;
    /**
     * Single ObjectOperation instance created when the class loads; all callers share this same
     * object because the class holds only static state.
     */
    private static ObjectOperation oo;

    static {
        // The initializer runs once, on first use of the class, and calls Log.config() before the
        // logger is fetched. An exception thrown here fails class initialization, so that call and
        // every later use of BalanceSheet then fail with an Error instead of running outputSheet.
        Log.config();
        oo = new ObjectOperation();
        logger = Logger.getLogger(BalanceSheet.class);
    }

    /**
     * sheet must be a writable sheet built on the balance-sheet template. lastYear must be a
     * decimal integer string, and the prior year is derived as lastYear minus one. currencyUnit
     * selects the display scale, and currencyRate is multiplied into the divisor, so every stored
     * amount is divided by both. currencyName is written verbatim. Nothing is returned, and
     * writing the workbook out is left to the caller.
     */
    public static void outputSheet(WritableSheet sheet, String companyId, String yearReportType, String industryCode, String lastYear,
                                   String currencyUnit, String currencyName, BigDecimal currencyRate) {

        /* ************************** 获取单元格 ******************************* */
        WritableCell c = null;
        // c and l are reused for every cell: getWritableCell fetches the template cell by column
        // then row, both counted from zero, and the cast to Label exposes setString. If the
        // template holds any other cell type at that position, the cast throws ClassCastException.
        Label l = null;

        // The pattern groups thousands with a separator and shows no fraction digits, so every
        // amount appears as a whole number. DecimalFormat performs this last rounding with its
        // default half-even mode, and it prints a lone zero for values that round to nothing.
        DecimalFormat dfCurrency = new DecimalFormat("###,###");
        DecimalFormat dfPercent = new DecimalFormat("#.##%");

        // Divisor applied to every amount: the scale factor of the chosen unit times currencyRate.
        // For example, currencyUnit "1" with currencyRate 1 gives 1000, so a stored 1,234,567
        // becomes 1234.567 after the divide and then prints as "1,235".
        BigDecimal unit = null;

        // equals is called on currencyUnit, so a null unit throws NullPointerException here. This
        // chain must test the same codes as the unit-caption chain further down, or the header
        // caption and the actual scaling will disagree.
        if (currencyUnit.equals("1")) {

            // Thousands. With currencyRate 6.5 the divisor is 6500, so a stored 13,000,000 becomes
            // 2000 and prints as "2,000".
            unit = new BigDecimal(1000).multiply(currencyRate);

        } else if (currencyUnit.equals("2")) {

            // Ten-thousands. With rate 1, a stored 250,000 gives 25.000000000 after the divide and
            // prints as "25".
            unit = new BigDecimal(10000).multiply(currencyRate);

        } else if (currencyUnit.equals("3")) {

            // Millions. With rate 1, any amount below 500,000 gives a quotient under one half and
            // prints as "0".
            unit = new BigDecimal(1000000).multiply(currencyRate);

        } else {

            // Any other code means single units, so the divisor equals currencyRate alone. In
            // every branch, a null rate throws NullPointerException at the multiply. A zero rate
            // yields a zero divisor, which makes the first divide below throw ArithmeticException.
            unit = new BigDecimal(1).multiply(currencyRate);

        }


        /* ************************** 输出基本信息 ******************************* */
        c = sheet.getWritableCell(1, 1);
        // Row 1 is the header line: column 1 holds the company name, column 4 the industry name,
        // column 11 the currency name and column 14 the unit caption.
        l = (Label) c;
        // The company name is looked up in BaseInfoSheet by companyId and written unchanged.
        String companyName = BaseInfoSheet.getCompanyName(companyId);
        l.setString(companyName);

        c = sheet.getWritableCell(4, 1);
        l = (Label) c;
        // The industry name is also looked up by companyId, not by the industryCode parameter.
        String industryName = BaseInfoSheet.getIndustryName(companyId);
        l.setString(industryName);

        c = sheet.getWritableCell(11, 1);
        l = (Label) c;
        // currencyName is copied exactly as passed; it is not compared with currencyUnit or
        // currencyRate.
        l.setString(currencyName);

        c = sheet.getWritableCell(14, 1);
        l = (Label) c;
        // Unit caption chosen by the same codes as the divisor: "1" is thousand yuan, "2"
        // ten-thousand yuan, "3" million yuan, and anything else plain yuan. A code added to one
        // chain must be added to the other in the same way.
        if (currencyUnit.equals("1")) {
            l.setString("千元");
        } else if (currencyUnit.equals("2")) {
            l.setString("万元");
        } else if (currencyUnit.equals("3")) {
            l.setString("百万元");
        } else {
            l.setString("元");
        }

        c = sheet.getWritableCell(2, 2);
        l = (Label) c;
        // Row 2 holds the year captions. Columns 2 and 9 get lastYear parsed and reduced by one,
        // and columns 4 and 11 get lastYear itself. A non-numeric lastYear throws
        // NumberFormatException here, after row 1 is already filled but before any figure is
        // written.
        l.setString(String.valueOf(Integer.parseInt(lastYear) - 1));

        c = sheet.getWritableCell(9, 2);
        l = (Label) c;
        // Prior-year caption over the liabilities block; it must stay in step with the column-9
        // figures, which are read from yrlast.
        l.setString(String.valueOf(Integer.parseInt(lastYear) - 1));

        c = sheet.getWritableCell(4, 2);
        l = (Label) c;
        // lastYear is written exactly as passed, while the prior-year captions are rebuilt from
        // the parsed integer.
        l.setString(lastYear);

        c = sheet.getWritableCell(11, 2);
        l = (Label) c;
        l.setString(lastYear);

        // Both reports come from the shared AppContext instance, keyed by company, year string and
        // report type. yr is the year named by lastYear and feeds columns 4 and 11.
        YearReport yr = AppContext.getInstance().getYearReportObject(companyId, lastYear, yearReportType);
        // yrlast is the year before and feeds columns 2 and 9. Its key is rebuilt from the parsed
        // integer, so a lastYear of "07" looks up "6", not "06".
        YearReport yrlast = AppContext.getInstance().getYearReportObject(companyId, String.valueOf(Integer.parseInt(lastYear) - 1), yearReportType);


        BigDecimal irate = null;
        BigDecimal irate1 = null;

        // These two reads are the first to dereference the reports. A null report or a null
        // abridged balance for either year therefore throws NullPointerException here, when only
        // the header rows have been written.
        irate1 = yrlast.getAbridgedBalance().getAbTotalAssets();

        irate = yr.getAbridgedBalance().getAbTotalAssets();



        //输出资产负债表基本信息
        c = sheet.getWritableCell(2, 4);
        l = (Label) c;
        // Asset rows start at row 4, with the prior year in column 2 and the reporting year in
        // column 4. Each value is divided by unit at scale 9 with half-up rounding, then rounded
        // again to a whole number by the format. Because of those two steps, a quotient of exactly
        // 2.5 prints as "2" and 3.5 prints as "4". A null item throws NullPointerException at the
        // divide.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbCurrFund().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 4);
        l = (Label) c;
        // Amounts are stored as text in Label cells, not as numeric cells, so the sheet holds
        // strings such as "1,235". Formulas in the workbook cannot sum them directly, and negative
        // amounts keep a leading minus sign.
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbCurrFund().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 5);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbShortInvest().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 5);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbShortInvest().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 6);
        l = (Label) c;
        // Every row repeats the same fetch, cast, divide, format and set sequence. Rows are
        // independent of each other, but all of them depend on unit having been set above.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbShortInvestDepreciatePre().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 6);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbShortInvestDepreciatePre().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 7);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbShortInvestPurFund().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 7);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbShortInvestPurFund().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 8);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEarnBill().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 8);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEarnBill().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 9);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEarnStockBenefit().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 9);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEarnStockBenefit().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 10);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEarnBehalf().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 10);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEarnBehalf().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 11);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEarnCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 11);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEarnCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 12);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEarnBadCurrPre().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 12);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEarnBadCurrPre().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 13);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEarnCurrPurSum().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 13);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEarnCurrPurSum().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 14);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEarnOthCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 14);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEarnOthCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 15);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEarnPrePayCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 15);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEarnPrePayCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 16);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEarnAddCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 16);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEarnAddCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 17);
        l = (Label) c;
        // Row numbers here are hard-coded template positions. Inserting or removing a row in the
        // template means shifting every later index on the asset side; the liabilities block has
        // its own indices and is not affected.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbLeaveGoods().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 17);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbLeaveGoods().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 18);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbLeaveGoodsDownPre().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 18);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbLeaveGoodsDownPre().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 19);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbLeaveGoodsPurCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 19);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbLeaveGoodsPurCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 20);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbApportionedCosts().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 20);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbApportionedCosts().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 21);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbOneyearInvestmentClaims().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 21);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbOneyearInvestmentClaims().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 22);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbWaitAssetsNetLoss().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 22);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbWaitAssetsNetLoss().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 23);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbOtherAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 23);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbOtherAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 24);
        l = (Label) c;
        // Total current assets is the subtotal stored in the report. Nothing here adds up rows 4
        // to 23 or checks them against it. Because each row is rounded on its own, the displayed
        // rows may not sum to the displayed total: three items of 1.4 each print "1", while their
        // total of 4.2 prints "4".
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbTotalCurrentAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 24);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbTotalCurrentAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 25);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbLongtermEquityInvestment().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 25);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbLongtermEquityInvestment().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 26);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbLongtermDebtInvestments().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 26);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbLongtermDebtInvestments().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 27);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbOtherLongtermInvestment().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 27);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbOtherLongtermInvestment().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 28);
        l = (Label) c;
        // The long-term investment total is copied from the report, not computed from rows 25 to
        // 27.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbTotalLongtermInvestment().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 28);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbTotalLongtermInvestment().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 29);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbLongtermInvestmentLossTo().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 29);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbLongtermInvestmentLossTo().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 30);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbNetLongtermInvestment().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 30);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbNetLongtermInvestment().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 31);
        l = (Label) c;
        // Row 31 begins the fixed-asset group, which runs to the total in row 42.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbFixedAssetsHavingAnOriginal().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 31);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbFixedAssetsHavingAnOriginal().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 32);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbAccumulatedDepreciation().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 32);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbAccumulatedDepreciation().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 33);
        l = (Label) c;
        // Net fixed assets is read as stored; it is not derived from the original value in row 31
        // and the accumulated depreciation in row 32.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbNetFixedAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 33);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbNetFixedAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 34);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbFixedAssetsDepreciationReady().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 34);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbFixedAssetsDepreciationReady().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 35);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbNetFixedAssetsCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 35);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbNetFixedAssetsCash().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 36);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbEngineeringMaterials().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 36);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbEngineeringMaterials().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 37);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbInBuildingWorks().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 37);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbInBuildingWorks().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 38);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbProjectsInPayFor().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 38);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbProjectsInPayFor().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 39);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbProjectsInTheNet().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 39);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbProjectsInTheNet().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 40);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbFixedAssetLiquidation().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 40);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbFixedAssetLiquidation().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 41);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbPendingFixedAssetsNetLoss().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 41);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbPendingFixedAssetsNetLoss().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 42);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbTotalFixedAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 42);
        l = (Label) c;
        // The row-42 fixed-asset total is read as stored, like every other subtotal on this sheet.
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbTotalFixedAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 43);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbIntangibles().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 43);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbIntangibles().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 44);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbDeferredAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 44);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbDeferredAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 45);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbStartUp().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 45);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbStartUp().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 46);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbLongtermCostOfFunds().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 46);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbLongtermCostOfFunds().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 47);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbOtherLongtermAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 47);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbOtherLongtermAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 48);
        l = (Label) c;
        // The combined intangible and other long-term asset figure is another stored value; rows
        // 43 to 47 are not added here.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbIntaAssAndOthAssToge().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 48);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbIntaAssAndOthAssToge().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 49);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbDeferredTaxDebits().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 49);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbDeferredTaxDebits().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(2, 50);
        l = (Label) c;
        // Row 50 closes the asset side with total assets, the same stored values that were read
        // into irate1 and irate above.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalance().getAbTotalAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(4, 50);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalance().getAbTotalAssets().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));


        //输出负债及股东权益基本信息
        c = sheet.getWritableCell(9, 4);
        l = (Label) c;
        // Liabilities and equity use a second block on the same rows, with the prior year in
        // column 9 and the reporting year in column 11. The values come from
        // getAbridgedBalanceLenders() of each report. A null object there throws
        // NullPointerException after the whole asset block has already been written.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblShorttermBorrow().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 4);
        l = (Label) c;
        // The divisor and format are the same as on the asset side, so both halves of the sheet
        // are shown in one display unit.
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblShorttermBorrow().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 5);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblWithBills().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 5);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblWithBills().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 6);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblAccountsPayable().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 6);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblAccountsPayable().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 7);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblAccountsReceivedInAdv().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 7);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblAccountsReceivedInAdv().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 8);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblSelCommodities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 8);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblSelCommodities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 9);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblWages().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 9);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblWages().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 10);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblWithBenefits().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 10);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblWithBenefits().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 11);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblWithDividends().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 11);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblWithDividends().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 12);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblWithTaxes().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 12);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblWithTaxes().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 13);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblOtherContributionsShould().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 13);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblOtherContributionsShould().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 14);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblOtherPayables().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 14);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblOtherPayables().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 15);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblPeopleCosts().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 15);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblPeopleCosts().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 16);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblProjectedLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 16);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblProjectedLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 17);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblLongtermDebtDueWithinOneYear().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 17);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblLongtermDebtDueWithinOneYear().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 18);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblOtherCurrentLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 18);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblOtherCurrentLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 19);
        l = (Label) c;
        // Total current liabilities is read as stored, not summed from rows 4 to 18.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblTotalCurrentLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 19);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblTotalCurrentLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 20);
        l = (Label) c;
        // This block's row indices are hard-coded too. A template change on the right side
        // requires shifting every later index down to row 39.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblLongtermBorrowing().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 20);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblLongtermBorrowing().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 21);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblMeetBond().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 21);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblMeetBond().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 22);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblLongtermReceivable().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 22);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblLongtermReceivable().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 23);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblSpecialDues().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 23);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblSpecialDues().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 24);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblHouseWorkingFund().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 24);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblHouseWorkingFund().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 25);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblOtherLongtermLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 25);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblOtherLongtermLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 26);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblTotalLongtermLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 26);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblTotalLongtermLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 27);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblDeferredTaxCredits().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 27);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblDeferredTaxCredits().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 28);
        l = (Label) c;
        // Total liabilities is taken as stored in the report; it is not the sum of the current and
        // long-term totals in rows 19 and 26.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblTotalLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 28);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblTotalLiabilities().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 29);
        l = (Label) c;
        // Minority interests sit in row 29, between total liabilities and the equity rows that
        // start at row 30.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblMinorityInterests().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 29);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblMinorityInterests().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 30);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblEquity().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 30);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblEquity().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 31);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblCapitalSurplus().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 31);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblCapitalSurplus().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 32);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblSurplusReserve().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 32);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblSurplusReserve().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 33);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblStatutoryChest().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 33);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblStatutoryChest().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 34);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblNotRecognizedInvestmentLoss().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 34);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblNotRecognizedInvestmentLoss().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 35);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblUndistributedProfits().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 35);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblUndistributedProfits().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 36);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblForeignCurrencyConversionDifference().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 36);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblForeignCurrencyConversionDifference().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 37);
        l = (Label) c;
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblNoCoverAccuLossSub().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 37);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblNoCoverAccuLossSub().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 38);
        l = (Label) c;
        // Shareholders' equity total is read as stored, not derived from rows 30 to 37.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblShareholdersTogether().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 38);
        l = (Label) c;
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblShareholdersTogether().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(9, 39);
        l = (Label) c;
        // Row 39 closes the right side with total liabilities and equity. This method never
        // compares it with total assets in row 50, so an unbalanced report is written as it is.
        l.setString(dfCurrency.format(yrlast.getAbridgedBalanceLenders().getAblTotalLiabAndShareRights().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

        c = sheet.getWritableCell(11, 39);
        l = (Label) c;
        // This is the last write. Any exception before this point leaves the cells already set in
        // place, because nothing is undone and the caller receives a partly filled sheet.
        l.setString(dfCurrency.format(yr.getAbridgedBalanceLenders().getAblTotalLiabAndShareRights().divide(unit, 9,BigDecimal.ROUND_HALF_UP)));

    }
}
