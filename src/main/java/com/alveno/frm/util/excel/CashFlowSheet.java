/*
 * Fills a prepared jxl Excel template sheet in place for one company and then writes caption cells
 * for company, industry and currency. Columns 2 and 4 get two years of profit figures from year
 * reports held in AppContext. Columns 10 and 11 get figures from AppContext's cash flow
 * TableModel, and rows 42 to 50 come from a HandCashFlowFlow table. outputSheet is the entry
 * point. It turns currencyUnit and currencyRate into a scaling factor, runs an HQL query to see
 * whether CashFlowdata rows exist, and then picks a layout from that result and from where
 * lastYear sits among the model's column names. setYearReportObject(companyId) has to run before
 * getDatafromDB, and getYearIndex and getCashYearIndex map a year string to a column index. Every
 * write casts the addressed cell to Label, so the template must already hold text labels wherever
 * this code writes.
 */
package com.alveno.frm.util.excel;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.RegularNumber;
import com.alveno.frm.workflow.HandCashFlowFlow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

import org.apache.log4j.Logger;

/**
 * Has only static members, and callers use outputSheet directly. The static fields are shared by
 * every call, and that includes hcff, which each cash flow step replaces with a new
 * HandCashFlowFlow.
 */
public class CashFlowSheet {

	/**
	 * Logger for this class, obtained in the static block after Log.config() has run.
	 */
	private static Logger logger;
	/**
	 * Formatter for the profit columns. The pattern "###,###" prints an integer grouped every
	 * three digits with no fraction, so 1234567 becomes "1,234,567" where the default locale
	 * groups with commas. Values are rounded to scale 0 before they reach it.
	 */
	private static DecimalFormat dfCurrency;

	static {
		// Log.config() runs before Logger.getLogger in this block, so logging configuration is
		// already in place when the logger is fetched.
		Log.config();
		// Assigns oo even though oo is declared further down the class. Java allows a plain
		// assignment to a later static field here, and because that declaration has no
		// initializer, the value set here is kept.
		oo = new ObjectOperation();
		logger = Logger.getLogger(CashFlowSheet.class);
		dfCurrency = new DecimalFormat("###,###");
	}

	/**
	 * Query helper used for the HQL lookup in outputSheet that decides which layout gets filled.
	 */
	private static ObjectOperation oo;
	/**
	 * Replaced with a new HandCashFlowFlow whenever a branch needs cash flow table data. Because
	 * it is static, all calls share the same reference.
	 */
	private static HandCashFlowFlow hcff;

	/**
	 * Fills the sheet for companyId and returns nothing, so the changed sheet is the result.
	 * lastYear must parse as an int; the sheet shows it beside lastYear minus one. companyId must
	 * parse as a long, yearReportType as an int, and currencyUnit and currencyRate must be
	 * non-null. A parse error, a null model cell or a cell that is not a Label ends the call with
	 * a runtime exception part way through, and earlier writes stay in the sheet.
	 */
	public static void outputSheet(WritableSheet sheet, String companyId,
			String yearReportType, String industryCode, String lastYear,
			String currencyUnit, String currencyName, BigDecimal currencyRate) {
		// cell and label are reused for every write below. Each write fetches the cell by (column,
		// row), zero-based as jxl counts them, and casts it to Label before calling setString.
		WritableCell cell = null;
		Label label = null;
		// Cash flow TableModel held by AppContext. Its column names are year strings, and its rows
		// are read by fixed index in the branches where lastYear, or the year before it, is found
		// among those names.
		TableModel model = AppContext.getInstance().getCashflow();
		BigDecimal divisor;
		// currencyUnit codes "1", "2" and "3" select a divisor of one thousand, ten thousand or
		// one million, multiplied by currencyRate. The same codes pick the unit caption written at
		// the end.
		if (currencyUnit.equals("1")) {
			divisor = new BigDecimal(1000).multiply(currencyRate);
		} else if (currencyUnit.equals("2")) {
			divisor = new BigDecimal(10000).multiply(currencyRate);
		} else if (currencyUnit.equals("3")) {
			divisor = new BigDecimal(1000000).multiply(currencyRate);
		} else {
			// Any other code, including an empty string, divides by the rate alone.
			divisor = new BigDecimal(1).multiply(currencyRate);
		}
		BigDecimal unit;
		// A zero rate would make the divisor zero. In that case unit falls back to 1 and figures
		// are written unscaled, so no division by zero happens.
		if (divisor.compareTo(new BigDecimal(0)) == 0) {
			unit = new BigDecimal(1);
		} else {
			// unit is 1/divisor at 20 decimal places, with rounding mode 4 being ROUND_HALF_UP.
			// For example, code "1" with rate 7 gives divisor 7000 and unit
			// 0.00014285714285714286. A raw 7000000 then becomes 1000.00000000000002, which rounds
			// to 1000.
			unit = new BigDecimal(1).divide(divisor, 20, 4);
		}

		// 查询该公司该年报类型下现金流量表数据的年份
		// 根据输入的年份查看是否在数据库中
		Integer.parseInt(yearReportType);
		// Builds an HQL query for the years of this company's CashFlowdata rows of the given
		// report type, ordered by cfAnnual. yearReportType goes inside quotes as given, and
		// companyId goes in as a parsed long. A non-numeric companyId therefore throws
		// NumberFormatException here, just as the bare parse before this line does for a
		// non-numeric yearReportType.
		String hql = new StringBuilder(
				"Select  year(cf.cfAnnual) from com.alveno.frm.dao.model.CashFlowdata cf where cf.cfReportTypes='")
				.append(yearReportType).append("'")
				.append(" and cf.companyBaseInfo.id=").append(Long.parseLong(companyId))
				.append(" order by cf.cfAnnual").toString();

		// What decides the layout is whether this list is empty; the other branch also reads its
		// first element.
		ArrayList yearList = (ArrayList) oo.HQLQuery(hql).list();
		// No CashFlowdata rows exist for this company and type. Both profit columns come from year
		// reports, rows 4 to 37 of columns 10 and 11 are blanked, and rows 42 to 50 come only from
		// the HandCashFlowFlow table.
		if (yearList.size() == 0) {
			// 表示数据库中当前公司该类型年报数据表不存在数据
			String[] values = new String[35];
			// setYearReportObject(companyId) has to run before getDatafromDB, because
			// getDatafromDB reads from AppContext and does not use its companyId argument.
			AppContext.getInstance().setYearReportObject(companyId);
			// The left-hand year is lastYear minus one. Report type "1" is passed here and in
			// every other getDatafromDB call in this method, whatever yearReportType holds.
			YearReport yr = CashFlowSheet.getDatafromDB(String
					.valueOf(Integer.parseInt(lastYear) - 1), "1", //$NON-NLS-1$
					companyId);
			// ---------------------------------
			// 给第一行赋值
			String data[] = new String[47];
			// Each data entry goes through one pipeline: the profit getter's toString is parsed as
			// a BigDecimal, multiplied by unit, rounded half up to a whole number and grouped by
			// dfCurrency. For example, with unit 0.001, 1234567 becomes 1234.567, then 1235, then
			// "1,235". A getter returning null would throw at the toString call.
			data[0] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMainOperatingIncome().toString()).multiply(unit)
					.setScale(0, 4));
			data[1] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMainOperationalCosts().toString()).multiply(unit)
					.setScale(0, 4));
			data[2] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrAdditionalBusinessTaxesAndPrices().toString())
					.multiply(unit).setScale(0, 4));
			data[3] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMainBusinessProfit().toString()).multiply(unit)
					.setScale(0, 4));
			data[4] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherBusinessProfit().toString()).multiply(unit)
					.setScale(0, 4));
			data[5] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrInveLossesDownPrice().toString()).multiply(unit)
					.setScale(0, 4));
			data[6] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOperatingCosts().toString()).multiply(unit).setScale(
					0, 4));
			data[7] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrManagementCosts().toString()).multiply(unit)
					.setScale(0, 4));
			data[8] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFinancialCosts().toString()).multiply(unit).setScale(
					0, 4));
			data[9] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrInterestPayments().toString()).multiply(unit)
					.setScale(0, 4));
			data[10] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherCosts().toString()).multiply(unit)
					.setScale(0, 4));
			data[11] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOperatingProfits().toString()).multiply(unit)
					.setScale(0, 4));
			data[12] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrInvestmentIncome().toString()).multiply(unit)
					.setScale(0, 4));
			data[13] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrIncomeSubsidies().toString()).multiply(unit)
					.setScale(0, 4));
			data[14] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrBusinessIncome().toString()).multiply(unit).setScale(
					0, 4));
			data[15] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOperatingExpenditure().toString()).multiply(unit)
					.setScale(0, 4));
			data[16] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrGrossProfit().toString()).multiply(unit).setScale(0,
					4));
			data[17] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrIncomeTax().toString()).multiply(unit).setScale(0, 4));
			data[18] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMinorityShareholdersOr().toString()).multiply(unit)
					.setScale(0, 4));
			data[19] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrNotRecognizedInvestmentLoss().toString()).multiply(
					unit).setScale(0, 4));
			data[20] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherGrossProfit().toString()).multiply(unit)
					.setScale(0, 4));
			data[21] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrNetProfit().toString()).multiply(unit).setScale(0, 4));
			// ---------------------------------
			// 给第22行赋值--------------
			data[22] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrEarlyUndistributedProfits().toString()).multiply(
					unit).setScale(0, 4));
			data[23] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrSurplusReserveFundIntoFew().toString()).multiply(unit)
					.setScale(0, 4));
			data[24] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrTransferredToOther().toString()).multiply(unit)
					.setScale(0, 4));
			data[25] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrReTUndProRegCapRed().toString()).multiply(unit)
					.setScale(0, 4));
			data[26] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrAssCompSponPro().toString()).multiply(unit).setScale(
					0, 4));
			data[27] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrUnProIntoForeiCurrPoor().toString()).multiply(unit)
					.setScale(0, 4));
			data[28] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherNotProfit().toString()).multiply(unit)
					.setScale(0, 4));
			data[29] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrTheProAvaiForDis().toString()).multiply(unit)
					.setScale(0, 4));
			data[30] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFromTheStaSurRe().toString()).multiply(unit).setScale(
					0, 4));
			data[31] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFromTheStatChest().toString()).multiply(unit)
					.setScale(0, 4));
			data[32] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrWorkFukFuAwa().toString()).multiply(unit).setScale(0,
					4));
			data[33] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFromCapRerForExc().toString()).multiply(unit)
					.setScale(0, 4));
			data[34] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFroTResFund().toString()).multiply(unit).setScale(0,
					4));
			data[35] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrExtEntDevelFund().toString()).multiply(unit)
					.setScale(0, 4));
			data[36] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrReInPro().toString()).multiply(unit).setScale(0, 4));
			data[37] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMerIncUnPro().toString()).multiply(unit).setScale(0,
					4));
			data[38] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOthProAvailForDis().toString()).multiply(unit)
					.setScale(0, 4));
			data[39] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrForDisOfProShar().toString()).multiply(unit).setScale(
					0, 4));
			data[40] = dfCurrency
					.format(new BigDecimal(yr.getProfit().getPrDivPreShares()
							.toString()).multiply(unit).setScale(0, 4));
			data[41] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrSurRreFunFroArb().toString()).multiply(unit)
					.setScale(0, 4));
			data[42] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMeetOrdDiv().toString()).multiply(unit).setScale(0, 4));
			data[43] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrTraOrdEqDiv().toString()).multiply(unit).setScale(0,
					4));
			data[44] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrCovAccLos().toString()).multiply(unit).setScale(0, 4));
			data[45] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherDisProSha().toString()).multiply(unit).setScale(
					0, 4));
			// data holds 47 entries, indices 0 to 46, one for each template row from row 4 to row
			// 50 in the loop below.
			data[46] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrUndPro().toString()).multiply(unit).setScale(0, 4));

			// 现在给行疯狂赋值~~		
			for (int i = 0; i < 47; i++) {
				// Writes data[i] into column 2 at row 4 + i, so data[0] lands in row 4 and
				// data[46] in row 50.
				cell = sheet.getWritableCell(2, 4 + i);
				// The cast requires the template to hold a text Label at this address. Any other
				// cell type there makes it throw ClassCastException.
				label = (Label) cell;
				label.setString(data[i]);
			}
			// ---------------------------------
			// 获得当前年份数据
			yr = getDatafromDB(lastYear, "1", companyId);
			// ---------------------------------
			// 给第一行赋值
			data[0] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMainOperatingIncome().toString()).multiply(unit)
					.setScale(0, 4));
			// Together with data[0] just before it, every index up to 46 is reassigned from
			// lastYear's report, so no earlier-year value carries into column 4.
			data[1] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMainOperationalCosts().toString()).multiply(unit)
					.setScale(0, 4));
			data[2] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrAdditionalBusinessTaxesAndPrices().toString())
					.multiply(unit).setScale(0, 4));
			data[3] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMainBusinessProfit().toString()).multiply(unit)
					.setScale(0, 4));
			data[4] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherBusinessProfit().toString()).multiply(unit)
					.setScale(0, 4));
			data[5] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrInveLossesDownPrice().toString()).multiply(unit)
					.setScale(0, 4));
			data[6] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOperatingCosts().toString()).multiply(unit).setScale(
					0, 4));
			data[7] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrManagementCosts().toString()).multiply(unit)
					.setScale(0, 4));
			data[8] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFinancialCosts().toString()).multiply(unit).setScale(
					0, 4));
			data[9] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrInterestPayments().toString()).multiply(unit)
					.setScale(0, 4));
			data[10] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherCosts().toString()).multiply(unit)
					.setScale(0, 4));
			data[11] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOperatingProfits().toString()).multiply(unit)
					.setScale(0, 4));
			data[12] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrInvestmentIncome().toString()).multiply(unit)
					.setScale(0, 4));
			data[13] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrIncomeSubsidies().toString()).multiply(unit)
					.setScale(0, 4));
			data[14] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrBusinessIncome().toString()).multiply(unit).setScale(
					0, 4));
			data[15] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOperatingExpenditure().toString()).multiply(unit)
					.setScale(0, 4));
			data[16] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrGrossProfit().toString()).multiply(unit).setScale(0,
					4));
			data[17] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrIncomeTax().toString()).multiply(unit).setScale(0, 4));
			data[18] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMinorityShareholdersOr().toString()).multiply(unit)
					.setScale(0, 4));
			data[19] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrNotRecognizedInvestmentLoss().toString()).multiply(
					unit).setScale(0, 4));
			data[20] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherGrossProfit().toString()).multiply(unit)
					.setScale(0, 4));
			data[21] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrNetProfit().toString()).multiply(unit).setScale(0, 4));
			// ---------------------------------
			// 给第22行赋值--------------
			data[22] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrEarlyUndistributedProfits().toString()).multiply(
					unit).setScale(0, 4));
			data[23] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrSurplusReserveFundIntoFew().toString()).multiply(unit)
					.setScale(0, 4));
			data[24] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrTransferredToOther().toString()).multiply(unit)
					.setScale(0, 4));
			data[25] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrReTUndProRegCapRed().toString()).multiply(unit)
					.setScale(0, 4));
			data[26] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrAssCompSponPro().toString()).multiply(unit).setScale(
					0, 4));
			data[27] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrUnProIntoForeiCurrPoor().toString()).multiply(unit)
					.setScale(0, 4));
			data[28] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherNotProfit().toString()).multiply(unit)
					.setScale(0, 4));
			data[29] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrTheProAvaiForDis().toString()).multiply(unit)
					.setScale(0, 4));
			data[30] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFromTheStaSurRe().toString()).multiply(unit).setScale(
					0, 4));
			data[31] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFromTheStatChest().toString()).multiply(unit)
					.setScale(0, 4));
			data[32] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrWorkFukFuAwa().toString()).multiply(unit).setScale(0,
					4));
			data[33] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFromCapRerForExc().toString()).multiply(unit)
					.setScale(0, 4));
			data[34] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrFroTResFund().toString()).multiply(unit).setScale(0,
					4));
			data[35] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrExtEntDevelFund().toString()).multiply(unit)
					.setScale(0, 4));
			data[36] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrReInPro().toString()).multiply(unit).setScale(0, 4));
			data[37] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMerIncUnPro().toString()).multiply(unit).setScale(0,
					4));
			data[38] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOthProAvailForDis().toString()).multiply(unit)
					.setScale(0, 4));
			data[39] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrForDisOfProShar().toString()).multiply(unit).setScale(
					0, 4));
			data[40] = dfCurrency
					.format(new BigDecimal(yr.getProfit().getPrDivPreShares()
							.toString()).multiply(unit).setScale(0, 4));
			data[41] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrSurRreFunFroArb().toString()).multiply(unit)
					.setScale(0, 4));
			data[42] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrMeetOrdDiv().toString()).multiply(unit).setScale(0, 4));
			data[43] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrTraOrdEqDiv().toString()).multiply(unit).setScale(0,
					4));
			data[44] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrCovAccLos().toString()).multiply(unit).setScale(0, 4));
			data[45] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrOtherDisProSha().toString()).multiply(unit).setScale(
					0, 4));
			data[46] = dfCurrency.format(new BigDecimal(yr.getProfit()
					.getPrUndPro().toString()).multiply(unit).setScale(0, 4));

			// 现在给行疯狂赋值~~
			for (int i = 0; i < 47; i++) {
				// Column 4 receives lastYear's profit figures in the same row order as column 2.
				cell = sheet.getWritableCell(4, 4 + i);
				label = (Label) cell;
				label.setString(data[i]);
			}
			// 更新excel上面的年份日期
			cell = sheet.getWritableCell(2, 2);
			label = (Label) cell;
			// Row 2 over column 2 shows lastYear minus one. A lastYear that does not parse as an
			// int throws here.
			label.setString(String.valueOf(Integer.parseInt(lastYear) - 1));
			cell = sheet.getWritableCell(4, 2);
			label = (Label) cell;
			// Row 2 over column 4 shows lastYear itself.
			label.setString(lastYear);

			// The same pair of year labels is repeated over columns 10 and 11, in row 2 and again
			// in row 41, which heads the block from row 42 down.
			cell = sheet.getWritableCell(10, 2);
			label = (Label) cell;
			label.setString(String.valueOf(Integer.parseInt(lastYear) - 1));
			cell = sheet.getWritableCell(11, 2);
			label = (Label) cell;
			label.setString(lastYear);

			cell = sheet.getWritableCell(10, 41);
			label = (Label) cell;
			label.setString(String.valueOf(Integer.parseInt(lastYear) - 1));
			cell = sheet.getWritableCell(11, 41);
			label = (Label) cell;
			label.setString(lastYear);
			// 清空右边
			for (int i = 4; i < 38; i++) {
				// Blanks rows 4 to 37 of columns 10 and 11. This branch writes no model figures
				// there, so whatever text those cells held before is removed.
				cell = sheet.getWritableCell(10, i);
				label = (Label) cell;
				label.setString("");
				cell = sheet.getWritableCell(11, i);
				label = (Label) cell;
				label.setString("");
			}
			for (int i = 42; i < 51; i++) {
				// Rows 42 to 50 are blanked as well, before the cash flow step decides which of
				// them to fill.
				cell = sheet.getWritableCell(10, i);
				label = (Label) cell;
				label.setString("");
				cell = sheet.getWritableCell(11, i);
				label = (Label) cell;
				label.setString("");
			}
			// Runs HandCashFlow for this company and report type, then reads the flow's column
			// headers and table straight after. A non-numeric companyId throws in the Long
			// constructor.
			hcff = new HandCashFlowFlow();
			hcff.HandCashFlow(new Long(companyId),
					Integer.parseInt(yearReportType));
			// 取得表中表头和表数据
			String colValue[] = null;
			Object cashValue[][] = null;
			// colValue holds the table's column headers, which getCashYearIndex compares with year
			// strings. cashValue is indexed [row][column] using the same column numbers, and its
			// rows 0 to 8 are copied to sheet rows 42 to 50.
			colValue = hcff.getColValues();
			cashValue = hcff.getTableValue();
			// An empty header list means there is no table to copy, and the else branch blanks
			// rows 42 to 50 in both columns.
			if (colValue.length != 0) {
				// getCashYearIndex skips header 0, so num is either -1 or at least 1, and the
				// three cases below cover every result.
				int num = getCashYearIndex(colValue, lastYear);
				// When lastYear is at header 2 or later, column 11 takes lastYear's column and
				// column 10 takes the column just before it, whatever year that header holds.
				if (num >= 2) {
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(11, i + 42);
						label = (Label) cell;
						// Cash flow entries are written as their toString text; unit scaling and
						// dfCurrency formatting are not applied to them.
						label.setString(cashValue[i][num].toString());
					}
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(10, i + 42);
						label = (Label) cell;
						// num - 1 is at least 1 here, so header 0 is never copied.
						label.setString(cashValue[i][num - 1].toString());
					}
				} else if (num == 1) {
					// lastYear is the first data column, so no earlier column exists. Column 11 is
					// filled and column 10 is blanked.
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(11, i + 42);
						label = (Label) cell;
						label.setString(cashValue[i][num].toString());
					}
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(10, i + 42);
						label = (Label) cell;
						label.setString("");
					}
				} else if (num == -1) {
					// lastYear has no cash flow column, so both columns are blanked at rows 42 to
					// 50.
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(11, i + 42);
						label = (Label) cell;
						label.setString("");
					}
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(10, i + 42);
						label = (Label) cell;
						label.setString("");
					}
				}
			} else { // 现金流量表中为空需要清空右列相关项信息
				// When colValue is empty, cashValue is not read at all.
				for (int i = 0; i < 9; i++) {
					cell = sheet.getWritableCell(11, i + 42);
					label = (Label) cell;
					label.setString("");
				}
				for (int i = 0; i < 9; i++) {
					cell = sheet.getWritableCell(10, i + 42);
					label = (Label) cell;
					label.setString("");
				}
			}

		} else {
			String temp = yearList.get(0).toString();

			// Index of the model column named lastYear, or -1. The branches below test >= 1, 0 and
			// -1, which together match every value getYearIndex can return.
			int yearcol = getYearIndex(model, lastYear);
			String[] values = new String[35];
			// Loads this company's year reports into AppContext before any getDatafromDB call in
			// this branch.
			AppContext.getInstance().setYearReportObject(companyId);

			// lastYear is model column yearcol and an earlier column exists. Profit data for both
			// years and model figures for both columns are written.
			if (yearcol >= 1) {// 最近两年数据都有
				// The left year is the name of the model column just before yearcol, not lastYear
				// minus one. A gap in the model's years therefore carries into the profit column:
				// columns named N-2 and N with lastYear N give before = N-2.
				String before = model.getColumnName(yearcol - 1);
				YearReport yr = CashFlowSheet.getDatafromDB(before, "1", //$NON-NLS-1$
						companyId);

				// ---------------------------------
				// 给第一行赋值
				String data[] = new String[47];
				// Same 47-entry pipeline as in the first branch, now applied to the year in
				// before.
				data[0] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperatingIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[1] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperationalCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[2] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAdditionalBusinessTaxesAndPrices().toString())
						.multiply(unit).setScale(0, 4));
				data[3] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[4] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[5] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInveLossesDownPrice().toString()).multiply(unit)
						.setScale(0, 4));
				data[6] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[7] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrManagementCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[8] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFinancialCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[9] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInterestPayments().toString()).multiply(unit)
						.setScale(0, 4));
				data[10] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherCosts().toString()).multiply(unit).setScale(
						0, 4));
				data[11] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingProfits().toString()).multiply(unit)
						.setScale(0, 4));
				data[12] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInvestmentIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[13] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeSubsidies().toString()).multiply(unit)
						.setScale(0, 4));
				data[14] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrBusinessIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[15] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingExpenditure().toString()).multiply(unit)
						.setScale(0, 4));
				data[16] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrGrossProfit().toString()).multiply(unit).setScale(
						0, 4));
				data[17] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeTax().toString()).multiply(unit).setScale(
						0, 4));
				data[18] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMinorityShareholdersOr().toString()).multiply(
						unit).setScale(0, 4));
				data[19] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNotRecognizedInvestmentLoss().toString())
						.multiply(unit).setScale(0, 4));
				data[20] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherGrossProfit().toString())
						.multiply(unit).setScale(0, 4));
				data[21] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNetProfit().toString()).multiply(unit).setScale(
						0, 4));
				// ---------------------------------
				// 给第22行赋值--------------
				data[22] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrEarlyUndistributedProfits().toString()).multiply(
						unit).setScale(0, 4));
				data[23] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurplusReserveFundIntoFew().toString()).multiply(
						unit).setScale(0, 4));
				data[24] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTransferredToOther().toString()).multiply(unit)
						.setScale(0, 4));
				data[25] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReTUndProRegCapRed().toString()).multiply(unit)
						.setScale(0, 4));
				data[26] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAssCompSponPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[27] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUnProIntoForeiCurrPoor().toString()).multiply(
						unit).setScale(0, 4));
				data[28] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherNotProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[29] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTheProAvaiForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[30] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStaSurRe().toString()).multiply(unit)
						.setScale(0, 4));
				data[31] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStatChest().toString()).multiply(unit)
						.setScale(0, 4));
				data[32] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrWorkFukFuAwa().toString()).multiply(unit)
						.setScale(0, 4));
				data[33] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromCapRerForExc().toString()).multiply(unit)
						.setScale(0, 4));
				data[34] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFroTResFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[35] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrExtEntDevelFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[36] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReInPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[37] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMerIncUnPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[38] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOthProAvailForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[39] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrForDisOfProShar().toString()).multiply(unit)
						.setScale(0, 4));
				data[40] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrDivPreShares().toString()).multiply(unit)
						.setScale(0, 4));
				data[41] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurRreFunFroArb().toString()).multiply(unit)
						.setScale(0, 4));
				data[42] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMeetOrdDiv().toString()).multiply(unit).setScale(
						0, 4));
				data[43] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTraOrdEqDiv().toString()).multiply(unit)
						.setScale(0, 4));
				data[44] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrCovAccLos().toString()).multiply(unit).setScale(
						0, 4));
				data[45] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherDisProSha().toString()).multiply(unit)
						.setScale(0, 4));
				data[46] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUndPro().toString()).multiply(unit).setScale(0, 4));

				// 现在给行疯狂赋值~~
				for (int i = 0; i < 47; i++) {
					// Column 2 rows 4 to 50 receive the report for before.
					cell = sheet.getWritableCell(2, 4 + i);
					label = (Label) cell;
					label.setString(data[i]);
				}
				// ---------------------------------
				// 获得当前年份数据
				yr = getDatafromDB(lastYear, "1", companyId);
				// ---------------------------------
				// 给第一行赋值
				data[0] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperatingIncome().toString()).multiply(unit)
						.setScale(0, 4));
				// data is refilled for lastYear from data[0] on, and every index up to 46 is
				// replaced before column 4 is written.
				data[1] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperationalCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[2] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAdditionalBusinessTaxesAndPrices().toString())
						.multiply(unit).setScale(0, 4));
				data[3] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[4] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[5] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInveLossesDownPrice().toString()).multiply(unit)
						.setScale(0, 4));
				data[6] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[7] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrManagementCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[8] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFinancialCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[9] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInterestPayments().toString()).multiply(unit)
						.setScale(0, 4));
				data[10] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherCosts().toString()).multiply(unit).setScale(
						0, 4));
				data[11] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingProfits().toString()).multiply(unit)
						.setScale(0, 4));
				data[12] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInvestmentIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[13] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeSubsidies().toString()).multiply(unit)
						.setScale(0, 4));
				data[14] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrBusinessIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[15] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingExpenditure().toString()).multiply(unit)
						.setScale(0, 4));
				data[16] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrGrossProfit().toString()).multiply(unit).setScale(
						0, 4));
				data[17] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeTax().toString()).multiply(unit).setScale(
						0, 4));
				data[18] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMinorityShareholdersOr().toString()).multiply(
						unit).setScale(0, 4));
				data[19] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNotRecognizedInvestmentLoss().toString())
						.multiply(unit).setScale(0, 4));
				data[20] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherGrossProfit().toString())
						.multiply(unit).setScale(0, 4));
				data[21] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNetProfit().toString()).multiply(unit).setScale(
						0, 4));
				// ---------------------------------
				// 给第22行赋值--------------
				data[22] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrEarlyUndistributedProfits().toString()).multiply(
						unit).setScale(0, 4));
				data[23] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurplusReserveFundIntoFew().toString()).multiply(
						unit).setScale(0, 4));
				data[24] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTransferredToOther().toString()).multiply(unit)
						.setScale(0, 4));
				data[25] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReTUndProRegCapRed().toString()).multiply(unit)
						.setScale(0, 4));
				data[26] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAssCompSponPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[27] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUnProIntoForeiCurrPoor().toString()).multiply(
						unit).setScale(0, 4));
				data[28] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherNotProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[29] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTheProAvaiForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[30] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStaSurRe().toString()).multiply(unit)
						.setScale(0, 4));
				data[31] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStatChest().toString()).multiply(unit)
						.setScale(0, 4));
				data[32] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrWorkFukFuAwa().toString()).multiply(unit)
						.setScale(0, 4));
				data[33] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromCapRerForExc().toString()).multiply(unit)
						.setScale(0, 4));
				data[34] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFroTResFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[35] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrExtEntDevelFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[36] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReInPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[37] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMerIncUnPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[38] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOthProAvailForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[39] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrForDisOfProShar().toString()).multiply(unit)
						.setScale(0, 4));
				data[40] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrDivPreShares().toString()).multiply(unit)
						.setScale(0, 4));
				data[41] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurRreFunFroArb().toString()).multiply(unit)
						.setScale(0, 4));
				data[42] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMeetOrdDiv().toString()).multiply(unit).setScale(
						0, 4));
				data[43] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTraOrdEqDiv().toString()).multiply(unit)
						.setScale(0, 4));
				data[44] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrCovAccLos().toString()).multiply(unit).setScale(
						0, 4));
				data[45] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherDisProSha().toString()).multiply(unit)
						.setScale(0, 4));
				data[46] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUndPro().toString()).multiply(unit).setScale(0, 4));

				// 现在给行疯狂赋值~~
				for (int i = 0; i < 47; i++) {
					// Column 4 rows 4 to 50 receive lastYear's profit figures.
					cell = sheet.getWritableCell(4, 4 + i);
					label = (Label) cell;
					label.setString(data[i]);
				}

				// values[0] carries the earlier model year label; values[1] to values[32] carry
				// rounded model figures for column 10.
				values[0] = model.getColumnName(yearcol - 1).toString();
				// The text of model row 10 goes through RegularNumber.regularReplace with "," and
				// "", is parsed as a BigDecimal, scaled by unit and rounded half up. It is written
				// with BigDecimal.toString, so unlike the profit columns it gets no grouping
				// separators. A null model cell throws here.
				values[1] = new BigDecimal(RegularNumber.regularReplace(model
						.getValueAt(10, yearcol - 1).toString(), ",", "")) //$NON-NLS-1$ //$NON-NLS-2$
						.multiply(unit).setScale(0, 4).toString();

				// Model rows 1 to 10 fill values[2] to values[11], so row 10 appears twice, in
				// values[1] and values[11], and model row 0 is not read. For example, i = 1 puts
				// model row 1 into values[2].
				for (int i = 1; i < 11; i++) {
					values[i + 1] = new BigDecimal(RegularNumber
							.regularReplace(model.getValueAt(i, yearcol - 1)
									.toString(), ",", "")).multiply(unit)
							.setScale(0, 4).toString();
				}

				// ------------第一年
				// 本年合计 上年合计
				cell = sheet.getWritableCell(10, 2);
				// The earlier model year labels column 10 in row 2 and row 41, and the header over
				// profit column 2.
				label = (Label) cell;
				label.setString(values[0]);
				cell = sheet.getWritableCell(10, 41);
				label = (Label) cell;
				label.setString(values[0]);
				// Header (2, 2) gets the same year as the profit report read into column 2, so the
				// two stay in step.
				cell = sheet.getWritableCell(2, 2);
				label = (Label) cell;
				label.setString(values[0]);
				for (int i = 1; i < 12; i++) {
					// values[i] goes to row i + 3. values[1] (model row 10) lands in row 4,
					// values[2] (model row 1) in row 5, and values[11] (model row 10 again) in row
					// 14.
					cell = sheet.getWritableCell(10, i + 3);
					label = (Label) cell;
					label.setString(values[i]);
				}
				for (int i = 2; i < 7; i++) {
					// values[2] to values[6] (model rows 1 to 5) go to rows 42 to 46 at i + 40.
					// The cash flow step later in this branch rewrites rows 42 to 50 of both
					// columns with table data or blanks, so the final content of these rows comes
					// from that step.
					cell = sheet.getWritableCell(10, i + 40);
					label = (Label) cell;
					label.setString(values[i]);
				}
				for (int i = 8; i < 11; i++) {
					// values[8] to values[10] (model rows 7 to 9) go to rows 47 to 49 at i + 39.
					// values[7] is not written in this lower block.
					cell = sheet.getWritableCell(10, i + 39);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// 12---21
				values[12] = new BigDecimal(RegularNumber.regularReplace(model
						.getValueAt(20, yearcol - 1).toString(), ",", "")) //$NON-NLS-1$ //$NON-NLS-2$
						.multiply(unit).setScale(0, 4).toString();
				// values[12], set just before, holds model row 20. This loop puts model rows 11 to
				// 20 into values[13] to values[22], so row 20 appears twice, as row 10 did in the
				// first group.
				for (int i = 11; i < 21; i++) {
					values[i + 2] = new BigDecimal(RegularNumber
							.regularReplace(model.getValueAt(i, yearcol - 1)
									.toString(), ",", "")).multiply(unit)
							.setScale(0, 4).toString();
				}
				// values[12] to values[22] go to rows 15 to 25: row 15 gets model row 20, row 16
				// gets model row 11 and row 25 gets model row 20.
				for (int i = 12; i < 23; i++) {
					cell = sheet.getWritableCell(10, i + 3);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// 23--31
				values[23] = new BigDecimal(RegularNumber.regularReplace(model
						.getValueAt(29, yearcol - 1).toString(), ",", "")) //$NON-NLS-1$ //$NON-NLS-2$
						.multiply(unit).setScale(0, 4).toString();
				// values[23] holds model row 29. Model rows 21 to 29 fill values[24] to
				// values[32].
				for (int i = 21; i < 30; i++) {
					values[i + 3] = new BigDecimal(RegularNumber
							.regularReplace(model.getValueAt(i, yearcol - 1)
									.toString(), ",", "")).multiply(unit)
							.setScale(0, 4).toString();
				}
				// values[23] to values[32] go to rows 26 to 35, so model row 29 shows in both row
				// 26 and row 35.
				for (int i = 23; i < 33; i++) {
					cell = sheet.getWritableCell(10, i + 3);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// 本年实现与 上年实现
				cell = sheet.getWritableCell(10, 36);
				// Row 36 takes model row 30 directly, without going through values.
				label = (Label) cell;
				label.setString(new BigDecimal(RegularNumber.regularReplace(model.getValueAt(30, yearcol - 1).toString(), ",", "")).multiply(unit).setScale(0, 4).toString()); //$NON-NLS-1$ //$NON-NLS-2$
				// Row 37 takes model row 31. That is the highest model row read anywhere, so the
				// model needs at least 32 rows.
				cell = sheet.getWritableCell(10, 37);
				label = (Label) cell;
				label.setString(new BigDecimal(RegularNumber.regularReplace(model.getValueAt(31, yearcol - 1).toString(), ",", "")).multiply(unit).setScale(0, 4).toString()); //$NON-NLS-1$ //$NON-NLS-2$
				// ---------------------

				values[0] = model.getColumnName(yearcol).toString();
				// The same three groups are read again from column yearcol, which is lastYear, for
				// sheet column 11.
				values[1] = new BigDecimal(RegularNumber.regularReplace(model
						.getValueAt(10, yearcol).toString(), ",", "")) //$NON-NLS-1$ //$NON-NLS-2$
						.multiply(unit).setScale(0, 4).toString();
				for (int i = 1; i < 11; i++) {
					values[i + 1] = new BigDecimal(RegularNumber
							.regularReplace(model.getValueAt(i, yearcol)
									.toString(), ",", "")).multiply(unit)
							.setScale(0, 4).toString();
				}
				// -----------第二年
				// 本年合计 上年合计
				cell = sheet.getWritableCell(11, 2);
				// lastYear labels column 11 in row 2 and the header over profit column 4. Row 41
				// of column 11 is set later by the cash flow step.
				label = (Label) cell;
				label.setString(values[0]);
				cell = sheet.getWritableCell(4, 2);
				label = (Label) cell;
				label.setString(values[0]);
				// Same row mapping as for column 10: values[i] goes to row i + 3.
				for (int i = 1; i < 12; i++) {
					cell = sheet.getWritableCell(11, i + 3);
					label = (Label) cell;
					label.setString(values[i]);
				}
				for (int i = 2; i < 7; i++) {
					// Rows 42 to 49 of column 11 are also rewritten by the cash flow step below.
					cell = sheet.getWritableCell(11, i + 40);
					label = (Label) cell;
					label.setString(values[i]);
				}
				for (int i = 8; i < 11; i++) {
					cell = sheet.getWritableCell(11, i + 39);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// 12---21
				values[12] = new BigDecimal(RegularNumber.regularReplace(model
						.getValueAt(20, yearcol).toString(), ",", "")) //$NON-NLS-1$ //$NON-NLS-2$
						.multiply(unit).setScale(0, 4).toString();
				// Model rows 11 to 20 of lastYear's column fill values[13] to values[22], after
				// values[12] takes row 20.
				for (int i = 11; i < 21; i++) {
					values[i + 2] = new BigDecimal(RegularNumber
							.regularReplace(model.getValueAt(i, yearcol)
									.toString(), ",", "")).multiply(unit)
							.setScale(0, 4).toString();
				}
				for (int i = 12; i < 23; i++) {
					cell = sheet.getWritableCell(11, i + 3);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// 23--31
				values[23] = new BigDecimal(RegularNumber.regularReplace(model
						.getValueAt(29, yearcol).toString(), ",", "")) //$NON-NLS-1$ //$NON-NLS-2$
						.multiply(unit).setScale(0, 4).toString();
				// Model rows 21 to 29 fill values[24] to values[32], after values[23] takes row
				// 29.
				for (int i = 21; i < 30; i++) {
					values[i + 3] = new BigDecimal(RegularNumber
							.regularReplace(model.getValueAt(i, yearcol)
									.toString(), ",", "")).multiply(unit)
							.setScale(0, 4).toString();
				}
				for (int i = 23; i < 33; i++) {
					cell = sheet.getWritableCell(11, i + 3);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// 本年实现与 上年实现
				cell = sheet.getWritableCell(11, 36);
				label = (Label) cell;
				// Rows 36 and 37 of column 11 take model rows 30 and 31 from lastYear's column.
				label.setString(new BigDecimal(RegularNumber.regularReplace(model.getValueAt(30, yearcol).toString(), ",", "")).multiply(unit).setScale(0, 4).toString()); //$NON-NLS-1$ //$NON-NLS-2$
				cell = sheet.getWritableCell(11, 37);
				label = (Label) cell;
				label.setString(new BigDecimal(RegularNumber.regularReplace(model.getValueAt(31, yearcol).toString(), ",", "")).multiply(unit).setScale(0, 4).toString()); //$NON-NLS-1$ //$NON-NLS-2$
				// ---------------------
				// 以下是填写现金流量表
				// 需要判断的是现金流量表最新数据与利润表最新数据之间的时间差
				if (Integer.parseInt(lastYear)
						- Integer.parseInt(model.getColumnName(yearcol - 1)
								.toString()) != 1) {
					// 在现金流量表中找到左边应显示的数据的年份找不到显示为空
					hcff = new HandCashFlowFlow();
					// This path runs when lastYear minus the earlier model column's year is not 1.
					// For example, a previous column two years back gives 2, so the table is
					// searched for lastYear minus one and shown under column 11 alone.
					hcff.HandCashFlow(new Long(companyId),
							Integer.parseInt(yearReportType));
					// 取得表中表头和表数据
					String colValue[] = null;
					Object cashValue[][] = null;
					colValue = hcff.getColValues();
					cashValue = hcff.getTableValue();
					// Row 41 of column 11 is relabelled as lastYear minus one, to match the cash
					// flow column being looked up.
					cell = sheet.getWritableCell(11, 41);
					label = (Label) cell;
					label.setString(String.valueOf(Integer
							.parseInt(lastYear) - 1));
					if (colValue.length != 0) {
						// Looks up lastYear minus one, not lastYear, among the table headers.
						int num = getCashYearIndex(colValue, String
								.valueOf(Integer.parseInt(lastYear) - 1));
						// When found, that year's column goes to column 11 rows 42 to 50 and
						// column 10 is blanked there. The earlier model column gets no cash flow
						// data in this case.
						if (num != -1) {
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(11, i + 42);
								label = (Label) cell;
								label.setString(cashValue[i][num].toString());
							}
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(10, i + 42);
								label = (Label) cell;
								label.setString("");
							}
						} else {
							// When the year is not in the table, rows 42 to 50 are blanked in both
							// columns.
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(11, i + 42);
								label = (Label) cell;
								label.setString("");
							}
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(10, i + 42);
								label = (Label) cell;
								label.setString("");
							}
						}
					} else {
						// With an empty header list the rows get the same blanking, and cashValue
						// is not read.
						for (int i = 0; i < 9; i++) {
							cell = sheet.getWritableCell(11, i + 42);
							label = (Label) cell;
							label.setString("");
						}
						for (int i = 0; i < 9; i++) {
							cell = sheet.getWritableCell(10, i + 42);
							label = (Label) cell;
							label.setString("");
						}
					}
				} else {// 直接在表中显示
					// With a gap of exactly one year, row 41 of column 11 is set to lastYear and
					// rows 42 to 50 of both columns are blanked. No table is built, and the model
					// figures written to those rows earlier are removed.
					cell = sheet.getWritableCell(11, 41);
					label = (Label) cell;
					label.setString(lastYear);
					// 清空表中右面部分对应的利润表栏
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(11, i + 42);
						label = (Label) cell;
						label.setString("");
					}
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(10, i + 42);
						label = (Label) cell;
						label.setString("");
					}
				}

			} else if (yearcol == 0) {// 只有本年数据，没有前一年

				// --------------------
				// --左表赋空值
				// 更新excel上面的年份日期
				cell = sheet.getWritableCell(10, 2);
				// yearcol is 0, so lastYear is the first model column and no earlier model column
				// exists. Column 10 is headed with lastYear minus one and cleared, while the
				// profit columns still show both years from the year reports.
				label = (Label) cell;
				label.setString(String.valueOf(Integer.parseInt(lastYear) - 1));
				cell = sheet.getWritableCell(2, 2);
				label = (Label) cell;
				label.setString(String.valueOf(Integer.parseInt(lastYear) - 1));
				cell = sheet.getWritableCell(4, 2);
				label = (Label) cell;
				label.setString(lastYear);
				// 清空左列
				for (int i = 4; i < 38; i++) {
					// Clears column 10 rows 4 to 37; in this branch only column 11 gets model
					// figures.
					cell = sheet.getWritableCell(10, i);
					label = (Label) cell;
					label.setString("");
				}
				for (int i = 41; i < 51; i++) {
					// Rows 41 to 50 of column 10 are cleared too, including the year label in row
					// 41, which the cash flow step below does not restore.
					cell = sheet.getWritableCell(10, i);
					label = (Label) cell;
					label.setString("");
				}

				// ------------------
				// 利润表中前一年赋值
				// 获得前一年数据
				YearReport yr = CashFlowSheet.getDatafromDB(String
						.valueOf(Integer.parseInt(lastYear) - 1), "1", //$NON-NLS-1$
						companyId);
				// ---------------------------------
				// 给第一行赋值
				String data[] = new String[47];
				// Profit figures for lastYear minus one, using the same 47-entry pipeline and
				// column 2 loop as the other branches.
				data[0] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperatingIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[1] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperationalCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[2] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAdditionalBusinessTaxesAndPrices().toString())
						.multiply(unit).setScale(0, 4));
				data[3] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[4] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[5] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInveLossesDownPrice().toString()).multiply(unit)
						.setScale(0, 4));
				data[6] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[7] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrManagementCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[8] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFinancialCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[9] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInterestPayments().toString()).multiply(unit)
						.setScale(0, 4));
				data[10] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherCosts().toString()).multiply(unit).setScale(
						0, 4));
				data[11] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingProfits().toString()).multiply(unit)
						.setScale(0, 4));
				data[12] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInvestmentIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[13] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeSubsidies().toString()).multiply(unit)
						.setScale(0, 4));
				data[14] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrBusinessIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[15] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingExpenditure().toString()).multiply(unit)
						.setScale(0, 4));
				data[16] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrGrossProfit().toString()).multiply(unit).setScale(
						0, 4));
				data[17] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeTax().toString()).multiply(unit).setScale(
						0, 4));
				data[18] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMinorityShareholdersOr().toString()).multiply(
						unit).setScale(0, 4));
				data[19] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNotRecognizedInvestmentLoss().toString())
						.multiply(unit).setScale(0, 4));
				data[20] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherGrossProfit().toString())
						.multiply(unit).setScale(0, 4));
				data[21] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNetProfit().toString()).multiply(unit).setScale(
						0, 4));
				// ---------------------------------
				// 给第22行赋值--------------
				data[22] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrEarlyUndistributedProfits().toString()).multiply(
						unit).setScale(0, 4));
				data[23] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurplusReserveFundIntoFew().toString()).multiply(
						unit).setScale(0, 4));
				data[24] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTransferredToOther().toString()).multiply(unit)
						.setScale(0, 4));
				data[25] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReTUndProRegCapRed().toString()).multiply(unit)
						.setScale(0, 4));
				data[26] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAssCompSponPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[27] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUnProIntoForeiCurrPoor().toString()).multiply(
						unit).setScale(0, 4));
				data[28] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherNotProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[29] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTheProAvaiForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[30] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStaSurRe().toString()).multiply(unit)
						.setScale(0, 4));
				data[31] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStatChest().toString()).multiply(unit)
						.setScale(0, 4));
				data[32] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrWorkFukFuAwa().toString()).multiply(unit)
						.setScale(0, 4));
				data[33] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromCapRerForExc().toString()).multiply(unit)
						.setScale(0, 4));
				data[34] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFroTResFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[35] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrExtEntDevelFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[36] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReInPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[37] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMerIncUnPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[38] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOthProAvailForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[39] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrForDisOfProShar().toString()).multiply(unit)
						.setScale(0, 4));
				data[40] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrDivPreShares().toString()).multiply(unit)
						.setScale(0, 4));
				data[41] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurRreFunFroArb().toString()).multiply(unit)
						.setScale(0, 4));
				data[42] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMeetOrdDiv().toString()).multiply(unit).setScale(
						0, 4));
				data[43] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTraOrdEqDiv().toString()).multiply(unit)
						.setScale(0, 4));
				data[44] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrCovAccLos().toString()).multiply(unit).setScale(
						0, 4));
				data[45] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherDisProSha().toString()).multiply(unit)
						.setScale(0, 4));
				data[46] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUndPro().toString()).multiply(unit).setScale(0, 4));

				// 现在给行疯狂赋值~~
				for (int i = 0; i < 47; i++) {
					cell = sheet.getWritableCell(2, 4 + i);
					label = (Label) cell;
					label.setString(data[i]);
				}
				// ---------------------------------
				// 获得当前年数据
				data = new String[47];
				// data was replaced by a new array just before this line, and every index 0 to 46
				// is then filled from lastYear's report.
				yr = getDatafromDB(lastYear, "1", companyId);
				// ---------------------------------
				// 给第一行赋值
				data[0] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperatingIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[1] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperationalCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[2] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAdditionalBusinessTaxesAndPrices().toString())
						.multiply(unit).setScale(0, 4));
				data[3] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[4] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[5] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInveLossesDownPrice().toString()).multiply(unit)
						.setScale(0, 4));
				data[6] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[7] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrManagementCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[8] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFinancialCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[9] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInterestPayments().toString()).multiply(unit)
						.setScale(0, 4));
				data[10] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherCosts().toString()).multiply(unit).setScale(
						0, 4));
				data[11] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingProfits().toString()).multiply(unit)
						.setScale(0, 4));
				data[12] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInvestmentIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[13] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeSubsidies().toString()).multiply(unit)
						.setScale(0, 4));
				data[14] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrBusinessIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[15] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingExpenditure().toString()).multiply(unit)
						.setScale(0, 4));
				data[16] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrGrossProfit().toString()).multiply(unit).setScale(
						0, 4));
				data[17] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeTax().toString()).multiply(unit).setScale(
						0, 4));
				data[18] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMinorityShareholdersOr().toString()).multiply(
						unit).setScale(0, 4));
				data[19] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNotRecognizedInvestmentLoss().toString())
						.multiply(unit).setScale(0, 4));
				data[20] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherGrossProfit().toString())
						.multiply(unit).setScale(0, 4));
				data[21] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNetProfit().toString()).multiply(unit).setScale(
						0, 4));
				// ---------------------------------
				// 给第22行赋值--------------
				data[22] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrEarlyUndistributedProfits().toString()).multiply(
						unit).setScale(0, 4));
				data[23] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurplusReserveFundIntoFew().toString()).multiply(
						unit).setScale(0, 4));
				data[24] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTransferredToOther().toString()).multiply(unit)
						.setScale(0, 4));
				data[25] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReTUndProRegCapRed().toString()).multiply(unit)
						.setScale(0, 4));
				data[26] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAssCompSponPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[27] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUnProIntoForeiCurrPoor().toString()).multiply(
						unit).setScale(0, 4));
				data[28] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherNotProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[29] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTheProAvaiForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[30] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStaSurRe().toString()).multiply(unit)
						.setScale(0, 4));
				data[31] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStatChest().toString()).multiply(unit)
						.setScale(0, 4));
				data[32] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrWorkFukFuAwa().toString()).multiply(unit)
						.setScale(0, 4));
				data[33] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromCapRerForExc().toString()).multiply(unit)
						.setScale(0, 4));
				data[34] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFroTResFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[35] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrExtEntDevelFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[36] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReInPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[37] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMerIncUnPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[38] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOthProAvailForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[39] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrForDisOfProShar().toString()).multiply(unit)
						.setScale(0, 4));
				data[40] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrDivPreShares().toString()).multiply(unit)
						.setScale(0, 4));
				data[41] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurRreFunFroArb().toString()).multiply(unit)
						.setScale(0, 4));
				data[42] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMeetOrdDiv().toString()).multiply(unit).setScale(
						0, 4));
				data[43] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTraOrdEqDiv().toString()).multiply(unit)
						.setScale(0, 4));
				data[44] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrCovAccLos().toString()).multiply(unit).setScale(
						0, 4));
				data[45] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherDisProSha().toString()).multiply(unit)
						.setScale(0, 4));
				data[46] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUndPro().toString()).multiply(unit).setScale(0, 4));

				// 现在给行疯狂赋值~~
				for (int i = 0; i < 47; i++) {
					// Column 4 rows 4 to 50 receive lastYear's profit figures.
					cell = sheet.getWritableCell(4, 4 + i);
					label = (Label) cell;
					label.setString(data[i]);
				}

				// Model figures for lastYear come from column 0 and go to sheet column 11, using
				// the same three row groups and rows 36 and 37 as before.
				values[0] = model.getColumnName(yearcol).toString();
				values[1] = new BigDecimal(RegularNumber.regularReplace(model
						.getValueAt(10, yearcol).toString(), ",", "")) //$NON-NLS-1$ //$NON-NLS-2$
						.multiply(unit).setScale(0, 4).toString();
				for (int i = 1; i < 11; i++) {
					values[i + 1] = new BigDecimal(RegularNumber
							.regularReplace(model.getValueAt(i, yearcol)
									.toString(), ",", "")).multiply(unit)
							.setScale(0, 4).toString();
				}
				// -----------第二年
				// 本年合计 上年合计
				cell = sheet.getWritableCell(11, 2);
				label = (Label) cell;
				label.setString(values[0]);
				// Row 41 of column 11 gets lastYear here, and the cash flow step below replaces it
				// with lastYear minus one.
				cell = sheet.getWritableCell(11, 41);
				label = (Label) cell;
				label.setString(values[0]);
				// values[i] goes to row i + 3, exactly as in the other branches.
				for (int i = 1; i < 12; i++) {
					cell = sheet.getWritableCell(11, i + 3);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// Rows 42 to 49 written here are rewritten by the cash flow step below, with
				// either table data or blanks.
				for (int i = 2; i < 7; i++) {
					cell = sheet.getWritableCell(11, i + 40);
					label = (Label) cell;
					label.setString(values[i]);
				}
				for (int i = 8; i < 11; i++) {
					cell = sheet.getWritableCell(11, i + 39);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// 12---21
				values[12] = new BigDecimal(RegularNumber.regularReplace(model
						.getValueAt(20, yearcol).toString(), ",", "")) //$NON-NLS-1$ //$NON-NLS-2$
						.multiply(unit).setScale(0, 4).toString();
				// Model rows 11 to 20 of column 0 fill values[13] to values[22], after values[12]
				// takes row 20.
				for (int i = 11; i < 21; i++) {
					values[i + 2] = new BigDecimal(RegularNumber
							.regularReplace(model.getValueAt(i, yearcol)
									.toString(), ",", "")).multiply(unit)
							.setScale(0, 4).toString();
				}
				for (int i = 12; i < 23; i++) {
					cell = sheet.getWritableCell(11, i + 3);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// 23--31
				values[23] = new BigDecimal(RegularNumber.regularReplace(model
						.getValueAt(29, yearcol).toString(), ",", "")) //$NON-NLS-1$ //$NON-NLS-2$
						.multiply(unit).setScale(0, 4).toString();
				// Model rows 21 to 29 of column 0 fill values[24] to values[32], after values[23]
				// takes row 29.
				for (int i = 21; i < 30; i++) {
					values[i + 3] = new BigDecimal(RegularNumber
							.regularReplace(model.getValueAt(i, yearcol)
									.toString(), ",", "")).multiply(unit)
							.setScale(0, 4).toString();
				}
				for (int i = 23; i < 33; i++) {
					cell = sheet.getWritableCell(11, i + 3);
					label = (Label) cell;
					label.setString(values[i]);
				}
				// 本年实现与 上年实现
				cell = sheet.getWritableCell(11, 36);
				label = (Label) cell;
				// Rows 36 and 37 of column 11 take model rows 30 and 31 of column 0.
				label.setString(new BigDecimal(RegularNumber.regularReplace(model.getValueAt(30, yearcol).toString(), ",", "")).multiply(unit).setScale(0, 4).toString()); //$NON-NLS-1$ //$NON-NLS-2$
				cell = sheet.getWritableCell(11, 37);
				label = (Label) cell;
				label.setString(new BigDecimal(RegularNumber.regularReplace(model.getValueAt(31, yearcol).toString(), ",", "")).multiply(unit).setScale(0, 4).toString()); //$NON-NLS-1$ //$NON-NLS-2$
				// ---------------------------------
				// 以下是填写现金流量表
				// 需要判断的是现金流量表最新数据与利润表最新数据之间的时间差
				if (yearcol == 0 || Integer.parseInt(lastYear)
						- Integer.parseInt(model.getColumnName(yearcol - 1)
								.toString()) != 1) {
					// 在现金流量表中找到左边应显示的数据的年份找不到显示为空
					hcff = new HandCashFlowFlow();
					// yearcol is 0 in this branch, so the first operand of the preceding test is
					// true and || stops there. The subtraction, which would ask the model for
					// column -1, is not evaluated, and this cash flow path is the one taken.
					hcff.HandCashFlow(new Long(companyId),
							Integer.parseInt(yearReportType));
					// 取得表中表头和表数据
					String colValue[] = null;
					Object cashValue[][] = null;
					colValue = hcff.getColValues();
					cashValue = hcff.getTableValue();
					// Row 41 of column 11 now reads lastYear minus one, the year looked up in the
					// table.
					cell = sheet.getWritableCell(11, 41);
					label = (Label) cell;
					label.setString(String.valueOf(Integer
							.parseInt(lastYear) - 1));
					if (colValue.length != 0) {
						// Looks up lastYear minus one among the headers, giving -1 when it is
						// absent.
						int num = getCashYearIndex(colValue, String
								.valueOf(Integer.parseInt(lastYear) - 1));
						for (int i = 0; i < 9; i++) {
							cell = sheet.getWritableCell(11, i + 42);
							label = (Label) cell;
							// Copies row i of the found column, or writes a blank when the year is
							// missing, so one loop covers both outcomes.
							label.setString(num == -1 ? "" : cashValue[i][num].toString());
						}
						for (int i = 0; i < 9; i++) {
							// Column 10 rows 42 to 50 stay blank in this branch.
							cell = sheet.getWritableCell(10, i + 42);
							label = (Label) cell;
							label.setString("");
						}
					} else {
						// With no headers, both columns are blanked at rows 42 to 50.
						for (int i = 0; i < 9; i++) {
							cell = sheet.getWritableCell(11, i + 42);
							label = (Label) cell;
							label.setString("");
						}
						for (int i = 0; i < 9; i++) {
							cell = sheet.getWritableCell(10, i + 42);
							label = (Label) cell;
							label.setString("");
						}
					}
				} else {// 直接在表中显示
					cell = sheet.getWritableCell(11, 41);
					label = (Label) cell;
					label.setString(lastYear);
					// 清空表中右面部分对应的利润表栏
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(11, i + 42);
						label = (Label) cell;
						label.setString("");
					}
					for (int i = 0; i < 9; i++) {
						cell = sheet.getWritableCell(10, i + 42);
						label = (Label) cell;
						label.setString("");
					}
				}
			} else if (yearcol == -1) {
				// 表中没有本年(lastYear)数据 -----------------------------------------------------
				values = new String[35];
				// yearcol is -1, so lastYear is not a model column name. The year reports are
				// loaded into AppContext again for companyId before both profit columns are read.
				AppContext.getInstance().setYearReportObject(companyId);
				// Column 2 shows lastYear minus one from the year reports, whatever the model
				// holds.
				YearReport yr = CashFlowSheet.getDatafromDB(String
						.valueOf(Integer.parseInt(lastYear) - 1), "1", //$NON-NLS-1$
						companyId);
				// ---------------------------------
				// 给第一行赋值
				String data[] = new String[47];
				data[0] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperatingIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[1] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperationalCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[2] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAdditionalBusinessTaxesAndPrices().toString())
						.multiply(unit).setScale(0, 4));
				data[3] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[4] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[5] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInveLossesDownPrice().toString()).multiply(unit)
						.setScale(0, 4));
				data[6] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[7] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrManagementCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[8] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFinancialCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[9] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInterestPayments().toString()).multiply(unit)
						.setScale(0, 4));
				data[10] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherCosts().toString()).multiply(unit).setScale(
						0, 4));
				data[11] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingProfits().toString()).multiply(unit)
						.setScale(0, 4));
				data[12] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInvestmentIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[13] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeSubsidies().toString()).multiply(unit)
						.setScale(0, 4));
				data[14] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrBusinessIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[15] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingExpenditure().toString()).multiply(unit)
						.setScale(0, 4));
				data[16] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrGrossProfit().toString()).multiply(unit).setScale(
						0, 4));
				data[17] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeTax().toString()).multiply(unit).setScale(
						0, 4));
				data[18] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMinorityShareholdersOr().toString()).multiply(
						unit).setScale(0, 4));
				data[19] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNotRecognizedInvestmentLoss().toString())
						.multiply(unit).setScale(0, 4));
				data[20] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherGrossProfit().toString())
						.multiply(unit).setScale(0, 4));
				data[21] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNetProfit().toString()).multiply(unit).setScale(
						0, 4));
				// ---------------------------------
				// 给第22行赋值--------------
				data[22] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrEarlyUndistributedProfits().toString()).multiply(
						unit).setScale(0, 4));
				data[23] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurplusReserveFundIntoFew().toString()).multiply(
						unit).setScale(0, 4));
				data[24] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTransferredToOther().toString()).multiply(unit)
						.setScale(0, 4));
				data[25] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReTUndProRegCapRed().toString()).multiply(unit)
						.setScale(0, 4));
				data[26] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAssCompSponPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[27] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUnProIntoForeiCurrPoor().toString()).multiply(
						unit).setScale(0, 4));
				data[28] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherNotProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[29] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTheProAvaiForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[30] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStaSurRe().toString()).multiply(unit)
						.setScale(0, 4));
				data[31] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStatChest().toString()).multiply(unit)
						.setScale(0, 4));
				data[32] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrWorkFukFuAwa().toString()).multiply(unit)
						.setScale(0, 4));
				data[33] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromCapRerForExc().toString()).multiply(unit)
						.setScale(0, 4));
				data[34] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFroTResFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[35] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrExtEntDevelFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[36] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReInPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[37] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMerIncUnPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[38] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOthProAvailForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[39] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrForDisOfProShar().toString()).multiply(unit)
						.setScale(0, 4));
				data[40] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrDivPreShares().toString()).multiply(unit)
						.setScale(0, 4));
				data[41] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurRreFunFroArb().toString()).multiply(unit)
						.setScale(0, 4));
				data[42] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMeetOrdDiv().toString()).multiply(unit).setScale(
						0, 4));
				data[43] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTraOrdEqDiv().toString()).multiply(unit)
						.setScale(0, 4));
				data[44] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrCovAccLos().toString()).multiply(unit).setScale(
						0, 4));
				data[45] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherDisProSha().toString()).multiply(unit)
						.setScale(0, 4));
				data[46] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUndPro().toString()).multiply(unit).setScale(0, 4));

				// 现在给行疯狂赋值~~
				for (int i = 0; i < 47; i++) {
					// Column 2 rows 4 to 50 receive the earlier year's profit figures.
					cell = sheet.getWritableCell(2, 4 + i);
					label = (Label) cell;
					label.setString(data[i]);
				}
				// ---------------------------------
				// 获得当前年份数据
				yr = getDatafromDB(lastYear, "1", companyId);
				// ---------------------------------
				// 给第一行赋值
				data[0] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperatingIncome().toString()).multiply(unit)
						.setScale(0, 4));
				// data is refilled for lastYear starting at data[0], and every index up to 46 is
				// reassigned.
				data[1] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainOperationalCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[2] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAdditionalBusinessTaxesAndPrices().toString())
						.multiply(unit).setScale(0, 4));
				data[3] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMainBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[4] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherBusinessProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[5] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInveLossesDownPrice().toString()).multiply(unit)
						.setScale(0, 4));
				data[6] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[7] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrManagementCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[8] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFinancialCosts().toString()).multiply(unit)
						.setScale(0, 4));
				data[9] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInterestPayments().toString()).multiply(unit)
						.setScale(0, 4));
				data[10] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherCosts().toString()).multiply(unit).setScale(
						0, 4));
				data[11] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingProfits().toString()).multiply(unit)
						.setScale(0, 4));
				data[12] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrInvestmentIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[13] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeSubsidies().toString()).multiply(unit)
						.setScale(0, 4));
				data[14] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrBusinessIncome().toString()).multiply(unit)
						.setScale(0, 4));
				data[15] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOperatingExpenditure().toString()).multiply(unit)
						.setScale(0, 4));
				data[16] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrGrossProfit().toString()).multiply(unit).setScale(
						0, 4));
				data[17] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrIncomeTax().toString()).multiply(unit).setScale(
						0, 4));
				data[18] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMinorityShareholdersOr().toString()).multiply(
						unit).setScale(0, 4));
				data[19] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNotRecognizedInvestmentLoss().toString())
						.multiply(unit).setScale(0, 4));
				data[20] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherGrossProfit().toString())
						.multiply(unit).setScale(0, 4));
				data[21] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrNetProfit().toString()).multiply(unit).setScale(
						0, 4));
				// ---------------------------------
				// 给第22行赋值--------------
				data[22] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrEarlyUndistributedProfits().toString()).multiply(
						unit).setScale(0, 4));
				data[23] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurplusReserveFundIntoFew().toString()).multiply(
						unit).setScale(0, 4));
				data[24] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTransferredToOther().toString()).multiply(unit)
						.setScale(0, 4));
				data[25] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReTUndProRegCapRed().toString()).multiply(unit)
						.setScale(0, 4));
				data[26] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrAssCompSponPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[27] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUnProIntoForeiCurrPoor().toString()).multiply(
						unit).setScale(0, 4));
				data[28] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherNotProfit().toString()).multiply(unit)
						.setScale(0, 4));
				data[29] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTheProAvaiForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[30] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStaSurRe().toString()).multiply(unit)
						.setScale(0, 4));
				data[31] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromTheStatChest().toString()).multiply(unit)
						.setScale(0, 4));
				data[32] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrWorkFukFuAwa().toString()).multiply(unit)
						.setScale(0, 4));
				data[33] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFromCapRerForExc().toString()).multiply(unit)
						.setScale(0, 4));
				data[34] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrFroTResFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[35] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrExtEntDevelFund().toString()).multiply(unit)
						.setScale(0, 4));
				data[36] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrReInPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[37] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMerIncUnPro().toString()).multiply(unit)
						.setScale(0, 4));
				data[38] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOthProAvailForDis().toString()).multiply(unit)
						.setScale(0, 4));
				data[39] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrForDisOfProShar().toString()).multiply(unit)
						.setScale(0, 4));
				data[40] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrDivPreShares().toString()).multiply(unit)
						.setScale(0, 4));
				data[41] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrSurRreFunFroArb().toString()).multiply(unit)
						.setScale(0, 4));
				data[42] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrMeetOrdDiv().toString()).multiply(unit).setScale(
						0, 4));
				data[43] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrTraOrdEqDiv().toString()).multiply(unit)
						.setScale(0, 4));
				data[44] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrCovAccLos().toString()).multiply(unit).setScale(
						0, 4));
				data[45] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrOtherDisProSha().toString()).multiply(unit)
						.setScale(0, 4));
				data[46] = dfCurrency.format(new BigDecimal(yr.getProfit()
						.getPrUndPro().toString()).multiply(unit).setScale(0, 4));

				// 现在给行疯狂赋值~~

				for (int i = 0; i < 47; i++) {
					// Column 4 rows 4 to 50 receive lastYear's profit figures.
					cell = sheet.getWritableCell(4, 4 + i);
					label = (Label) cell;
					label.setString(data[i]);
				}
				// 更新excel上面的年份日期
				cell = sheet.getWritableCell(2, 2);
				label = (Label) cell;
				// Row 2 year headers: lastYear minus one over columns 2 and 10, lastYear over
				// columns 4 and 11.
				label
						.setString(String.valueOf(Integer.parseInt(lastYear)
								- 1));
				cell = sheet.getWritableCell(4, 2);
				label = (Label) cell;
				label.setString(lastYear);

				cell = sheet.getWritableCell(10, 2);
				label = (Label) cell;
				label
						.setString(String.valueOf(Integer.parseInt(lastYear)
								- 1));
				cell = sheet.getWritableCell(11, 2);
				label = (Label) cell;
				label.setString(lastYear);
				// 清空左右
				for (int i = 4; i < 38; i++) {
					// Blanks columns 10 and 11 at rows 4 to 37. Only column 10 can be refilled
					// below, and only when the model has the earlier year.
					cell = sheet.getWritableCell(10, i);
					label = (Label) cell;
					label.setString("");
					cell = sheet.getWritableCell(11, i);
					label = (Label) cell;
					label.setString("");
				}

				// Row 41 labels: lastYear minus one over column 10 and lastYear over column 11.
				cell = sheet.getWritableCell(10, 41);
				label = (Label) cell;
				label
						.setString(String.valueOf(Integer.parseInt(lastYear)
								- 1));
				cell = sheet.getWritableCell(11, 41);
				label = (Label) cell;
				label.setString(lastYear);

				// 表中找到前一年对应的列索引
				int haoma = getYearIndex(model, String.valueOf(Integer
						.parseInt(lastYear) - 1));
				// 说明现金流量表中不含前一年数据
				if (haoma == -1) {
					// haoma is the model column named lastYear minus one. At -1 the model has
					// neither year, so only the cash flow table supplies rows 42 to 50, and rows 4
					// to 37 stay blank in both columns.
					hcff = new HandCashFlowFlow();
					hcff.HandCashFlow(new Long(companyId),
							Integer.parseInt(yearReportType));
					// 取得表中表头和表数据
					String colValue[] = null;
					Object cashValue[][] = null;
					colValue = hcff.getColValues();
					cashValue = hcff.getTableValue();
					if (colValue.length != 0) {
						// Looks up lastYear in the table headers; as in the first branch, num is
						// -1 or at least 1.
						int num = getCashYearIndex(colValue, lastYear);
						// Column 11 takes lastYear's column and column 10 takes the column just
						// before it.
						if (num >= 2) {
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(11, i + 42);
								label = (Label) cell;
								label.setString(cashValue[i][num].toString());
							}
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(10, i + 42);
								label = (Label) cell;
								label.setString(cashValue[i][num - 1]
										.toString());
							}
						} else if (num == 1) {
							// lastYear is the first data column, so column 11 is filled and column
							// 10 is blanked.
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(11, i + 42);
								label = (Label) cell;
								label.setString(cashValue[i][num].toString());
							}
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(10, i + 42);
								label = (Label) cell;
								label.setString("");
							}
						} else if (num == -1) {
							// lastYear is absent from the table, so both columns are blanked.
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(11, i + 42);
								label = (Label) cell;
								label.setString("");
							}
							for (int i = 0; i < 9; i++) {
								cell = sheet.getWritableCell(10, i + 42);
								label = (Label) cell;
								label.setString("");
							}
						}
					} else {
						// With an empty header list, both columns are blanked and cashValue is not
						// read.
						for (int i = 0; i < 9; i++) {
							cell = sheet.getWritableCell(11, i + 42);
							label = (Label) cell;
							label.setString("");
						}
						for (int i = 0; i < 9; i++) {
							cell = sheet.getWritableCell(10, i + 42);
							label = (Label) cell;
							label.setString("");
						}
					}
				} else {

					// The model has lastYear minus one at column haoma but not lastYear. The table
					// fills column 11 rows 42 to 50 for lastYear, and the model fills column 10
					// rows 4 to 37 for the earlier year.
					hcff = new HandCashFlowFlow();
					hcff.HandCashFlow(new Long(companyId),
							Integer.parseInt(yearReportType));
					// 取得表中表头和表数据
					String colValue[] = null;
					Object cashValue[][] = null;
					colValue = hcff.getColValues();
					cashValue = hcff.getTableValue();
					// 可以显示数据
					if (colValue.length != 0) {
						// Looks up lastYear, not the year before. When colValue is empty this
						// block is skipped, and rows 42 to 50 keep the content they had before
						// this call.
						int num = getCashYearIndex(colValue, lastYear);
						for (int i = 0; i < 9; i++) {
							cell = sheet.getWritableCell(11, i + 42);
							label = (Label) cell;
							// A blank is written when lastYear is missing from the table.
							label.setString(num == -1 ? "" : cashValue[i][num].toString());
						}
						for (int i = 0; i < 9; i++) {
							// Column 10 rows 42 to 50 are blanked even though the model has the
							// earlier year; the model figures below go only to rows 4 to 37.
							cell = sheet.getWritableCell(10, i + 42);
							label = (Label) cell;
							label.setString("");
						}
					}

					// values[0] is built from lastYear rather than read from the model, but it
					// names the same year as column haoma.
					values[0] = String.valueOf(Integer.parseInt(lastYear) - 1);
					// Model row 10 of column haoma, with the same parsing, scaling and rounding as
					// in the other branches.
					values[1] = new BigDecimal(RegularNumber.regularReplace(
							model.getValueAt(10, haoma).toString(), ",", ""))
							.multiply(unit).setScale(0, 4).toString();
					// Model rows 1 to 10 fill values[2] to values[11].
					for (int i = 1; i < 11; i++) {
						values[i + 1] = new BigDecimal(RegularNumber
								.regularReplace(model.getValueAt(i, haoma)
										.toString(), ",", "")).multiply(unit)
								.setScale(0, 4).toString();
					}
					// 本年合计 上年合计
					cell = sheet.getWritableCell(10, 2);
					label = (Label) cell;
					// Writes the year label over column 10 in row 2, which already holds this
					// value from the header writes earlier in this branch.
					label.setString(values[0]);

					for (int i = 1; i < 12; i++) {
						// values[1] to values[11] go to rows 4 to 14. Unlike the yearcol >= 1
						// case, no lower-block writes to rows 42 to 50 follow from these figures.
						cell = sheet.getWritableCell(10, i + 3);
						label = (Label) cell;
						label.setString(values[i]);
					}
					// 12---21
					values[12] = new BigDecimal(RegularNumber.regularReplace(
							model.getValueAt(20, haoma).toString(), ",", ""))
							.multiply(unit).setScale(0, 4).toString();
					// Model rows 11 to 20 fill values[13] to values[22], after values[12] takes
					// row 20.
					for (int i = 11; i < 21; i++) {
						values[i + 2] = new BigDecimal(RegularNumber
								.regularReplace(model.getValueAt(i, haoma)
										.toString(), ",", "")).multiply(unit)
								.setScale(0, 4).toString();
					}
					// values[12] to values[22] go to column 10 rows 15 to 25.
					for (int i = 12; i < 23; i++) {
						cell = sheet.getWritableCell(10, i + 3);
						label = (Label) cell;
						label.setString(values[i]);
					}
					// 23--31
					values[23] = new BigDecimal(RegularNumber.regularReplace(
							model.getValueAt(29, haoma).toString(), ",", ""))
							.multiply(unit).setScale(0, 4).toString();
					// Model rows 21 to 29 fill values[24] to values[32], after values[23] takes
					// row 29.
					for (int i = 21; i < 30; i++) {
						values[i + 3] = new BigDecimal(RegularNumber
								.regularReplace(model.getValueAt(i, haoma)
										.toString(), ",", "")).multiply(unit)
								.setScale(0, 4).toString();
					}
					// values[23] to values[32] go to column 10 rows 26 to 35.
					for (int i = 23; i < 33; i++) {
						cell = sheet.getWritableCell(10, i + 3);
						label = (Label) cell;
						label.setString(values[i]);
					}
					// 本年实现与 上年实现
					cell = sheet.getWritableCell(10, 36);
					// Row 36 takes model row 30 of column haoma.
					label = (Label) cell;
					label
							.setString(new BigDecimal(RegularNumber
									.regularReplace(
											model.getValueAt(30, haoma)
													.toString(), ",", ""))
									.multiply(unit).setScale(0, 4).toString());
					// Row 37 takes model row 31 of column haoma.
					cell = sheet.getWritableCell(10, 37);
					label = (Label) cell;
					label
							.setString(new BigDecimal(RegularNumber
									.regularReplace(
											model.getValueAt(31, haoma)
													.toString(), ",", ""))
									.multiply(unit).setScale(0, 4).toString());
				}

			}

		}

		// 赋值完毕
		// 以下给剩下的所有说明赋值
		// 公司名称
		cell = sheet.getWritableCell(1, 1);
		// Caption cells are written on every path once the data is in place, starting with the
		// company name at (1, 1).
		label = (Label) cell;

		// The name is looked up by companyId through BaseInfoSheet.
		String companyName = BaseInfoSheet.getCompanyName(companyId);

		label.setString(companyName);
		// The industry name, also looked up by companyId, goes to (4, 1).
		cell = sheet.getWritableCell(4, 1);
		label = (Label) cell;

		String industryName = BaseInfoSheet.getIndustryName(companyId);

		label.setString(industryName);

		// currencyName is written as given at (11, 1).
		cell = sheet.getWritableCell(11, 1);
		label = (Label) cell;
		label.setString(currencyName);
		cell = sheet.getWritableCell(14, 1);
		label = (Label) cell;
		// The unit caption at (14, 1) is chosen with the same codes as the divisor at the top. An
		// unrecognised code gets the else caption, which matches the divisor of 1 times the rate.
		if (currencyUnit.equals("1")) {
			label.setString("\u5343\u5143");
		} else if (currencyUnit.equals("2")) {
			label.setString("\u4e07\u5143");
		} else if (currencyUnit.equals("3")) {
			label.setString("\u767e\u4e07\u5143");
		} else {
			label.setString("\u5143");
		}
	}

	/**
	 * 直接从AppContext取得指定年份的年报数据
	 */
	public static YearReport getDatafromDB(String year, String yearReportType,
			String companyId) {
		// Returns the report AppContext holds for year and yearReportType. companyId is not used
		// here, so the result belongs to whichever company setYearReportObject last loaded;
		// outputSheet calls setYearReportObject(companyId) before the first use in each branch.
		return AppContext.getInstance().getYearReportObject(year,
				yearReportType);
	}

	/**
	 * 在TableModel列名中找出指定年份对应的列索引
	 */
	private static int getYearIndex(TableModel model, String year) {

		// Linear scan of the model's column names from column 0. The first exact string match
		// wins, so with duplicate names the leftmost column is used. year must be non-null.
		for (int col = 0; col < model.getColumnCount(); col++) {
			if (year.equals(model.getColumnName(col).toString())) {
				return col;
			}
		}
		// No column carries that year.
		return -1;
	}

	/**
	 * 找到现金流量表中数据的列索引
	 */
	private static int getCashYearIndex(String[] colValue, String year) {

		// The scan starts at 1, so header 0 is never compared. The result is therefore -1 or at
		// least 1, which the callers' num == 1 and num >= 2 cases depend on.
		for (int col = 1; col < colValue.length; col++) {
			if (year.equals(colValue[col].toString())) {
				return col;
			}
		}

		// The year is not among the headers.
		return -1;
	}

	public static void main(String[] args) {
	}

}
