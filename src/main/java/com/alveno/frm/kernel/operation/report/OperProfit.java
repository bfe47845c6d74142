/*
 * Builds the profit-analysis section of a company's yearly report as a Hashtable that maps keys
 * such as profit22 to profit44 and redProfit13 to redProfit37 to display strings. result() loads
 * the requested year into the shared FroDataProfit singleton through setDataToFroData and copies
 * every figure it needs into locals. It then loads the previous year into the same singleton and
 * copies again, so both loads and reads must run in that order inside the lock on that singleton.
 * Each indicator is compared across the two years: growth blocks use |this/last - 1| against a 1%
 * band, and the signs of the two values choose a wording key read through XmlUtil, into which some
 * branches splice a percentage or amount. Missing figures or zero divisors yield "--" or a fixed
 * wording instead of a number. getGs fetches a GradeStandard row through an HQL query on
 * ObjectOperation.
 */
package com.alveno.frm.kernel.operation.report;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.kernel.formula.report.Profit;
import com.alveno.frm.kernel.frontdata.report.FroDataProfit;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.RegularUtil;
import com.alveno.frm.util.XmlUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Turns two consecutive years of income-statement figures into text fragments for a report page.
 * Instances keep their own helpers, but the FroDataProfit they write to is shared by all of them,
 * which is why result() locks on it.
 */
public class OperProfit implements OperBase {
	/**
	 * Static and shared by all instances; the static block assigns it after calling Log.config(),
	 * and it is used only for the debug traces of the loaded report.
	 */
	private static Logger logger;

	static {
		Log.config();
		logger = Logger.getLogger(OperProfit.class);
	}

	/**
	 * Used only by getGs to run its HQL query.
	 */
	private ObjectOperation oo = new ObjectOperation();
	/**
	 * Supplies the three costs, the business gain rate and the assets rate; result() reads these
	 * right after each load of the shared figures, next to the fdp getters, and keeps the two
	 * years' reads apart by the same load order.
	 */
	private Profit profit = new Profit();
	/**
	 * Process-wide singleton. Every setDataToFroData call overwrites all of the fields it sets, so
	 * a value read from it belongs to whichever year was loaded last.
	 */
	private FroDataProfit fdp = FroDataProfit.getInstance();
	private String yearReportType;
	private String companyId;
	private String industryType = null;

	/**
	 * Calls XmlUtil.loadFile() at construction, before result() makes any of its
	 * XmlUtil.getPropertiesValue or getRightAreaValue lookups for wording.
	 */
	public OperProfit() {
		XmlUtil.loadFile();
	}

	/**
	 * Delegates to the AppContext singleton. That call takes the company id first, then the year,
	 * then the report type, unlike this method's parameter order. Callers in this class treat a
	 * null result as "no report for that year".
	 */
	@Override
	public YearReport getDatafromDB(String year, String yearReportType,
			String companyId) {
		return AppContext.getInstance().getYearReportObject(companyId, year,
				yearReportType);
	}

	/**
	 * Expects year to be a decimal integer string: it is passed to Integer.parseInt several times
	 * to get the previous year, and a non-numeric value throws NumberFormatException. industryType
	 * is not read inside this method. The returned map holds String keys and String values:
	 * formatted amounts, percentages, wording texts, or the placeholder "--".
	 */
	@Override
	public Hashtable result(String year, String industryType,
			String yearReportType, String companyId) {
		synchronized (fdp) { // FroDataProfit 为各次运算共用的单例：本年、上一年的填入与读取须一次做完
		Hashtable result = new Hashtable();
		// Formats whole amounts with grouping and no decimals. Callers round first with
		// setScale(0, HALF_UP), so 1234567.5 becomes 1234568 and then "1,234,568"; a negative
		// amount keeps its minus sign.
		DecimalFormat dfCurrency = new DecimalFormat("###,###");
		DecimalFormat dfPercent = new DecimalFormat("#.##%");
		DecimalFormat df = new DecimalFormat("#.##");
		// This report is used only for the company name below; setDataToFroData fetches the same
		// report again to fill the figures.
		YearReport yr = this.getDatafromDB(year, yearReportType, companyId);
		logger.debug("=========>yr<==========" + yr);

		// Fills fdp with this year's figures. Every "this" value must be copied into a local
		// before the previous year is loaded, because that second load overwrites the same
		// singleton.
		this.setDataToFroData(year, yearReportType, companyId);

		/* 本年 */
		BigDecimal thisMainOperatingIncome = fdp.getMainOperatingIncome();// 主营业务收入
		BigDecimal thisMainOperationalCosts = fdp.getMainOperationalCosts();// 主营业务成本
		BigDecimal thisMainBusinessProfit = fdp.getMainBusinessProfit();// 主营业务利润
		// Comes from the Profit helper rather than from fdp. It is read here, between the two
		// loads, so it pairs with this year's figures.
		BigDecimal thisThreeCosts = profit.getThreeCosts();// 三项费用
		BigDecimal thisBusinessGainRate = profit.getBusinessGainRate();// 营业收益率
		BigDecimal thisOperatingCosts = fdp.getOperatingCosts();// 营业费用
		BigDecimal thisManagementCosts = fdp.getManagementCosts();// 管理费用
		BigDecimal thisFinancialCosts = fdp.getFinancialCosts();// 财务费用
		BigDecimal thisBusinessIncome = fdp.getBusinessIncome();// 营业外收益
		BigDecimal thisGrossProfit = fdp.getGrossProfit();// 毛利
		BigDecimal thisOperatingProfits = fdp.getOperatingProfits();// 营业利润
		// This year's other-business profit. Further down it is subtracted from operating profit
		// to get the "pure" operating profit used for profit40, profit42, profit43 and
		// redProfit35.
		BigDecimal thisOtherBusinessProfit = fdp.getOtherBusinessProfit();
		BigDecimal thisAssetsRate = profit.getAssetsRate();// 资产报酬率

		String companyName = yr == null ? "" : yr.getCompanyBaseInfo().getCompNameCn();// 该年可能没有年报

		/* 上一年 */
		this.setDataToFroData(String.valueOf(Integer.parseInt(year) - 1),
				yearReportType, companyId);
		// fdp now holds the previous year's figures (or all nulls if that year has no report), so
		// the same getters and Profit reads below give the "last" values.
		BigDecimal lastMainOperatingIncome = fdp.getMainOperatingIncome();// 主营业务收入
		BigDecimal lastMainOperationalCosts = fdp.getMainOperationalCosts();// 主营业务成本
		BigDecimal lastMainBusinessProfit = fdp.getMainBusinessProfit();// 主营业务利润
		BigDecimal lastThreeCosts = profit.getThreeCosts();// 三项费用
		BigDecimal lastBusinessGainRate = profit.getBusinessGainRate(); // 营业收益率
		BigDecimal lastOperatingCosts = fdp.getOperatingCosts();// 营业费用
		BigDecimal lastManagementCosts = fdp.getManagementCosts();// 管理费用
		BigDecimal lastFinancialCosts = fdp.getFinancialCosts();// 财务费用
		BigDecimal lastBusinessIncome = fdp.getBusinessIncome();// 营业外收益
		BigDecimal lastGrossProfit = fdp.getGrossProfit();// 毛利
		BigDecimal lastOperatingProfits = fdp.getOperatingProfits();// 营业利润
		BigDecimal lastOtherBusinessProfit = fdp.getOtherBusinessProfit();
		BigDecimal lastAssetsRate = profit.getAssetsRate();// 资产报酬率

		/*************************** 营业收入 *****************/

		BigDecimal mainOperatingIncomeRate = null;// 营业收入增长率
		// Growth-block pattern used for most keys that follow. A missing value in either year
		// gives "--". A zero last-year value gives the ".Up.05" wording, because the ratio would
		// divide by zero. Otherwise the relative change decides between the ".Hold" wording and a
		// rising or falling wording chosen by the signs of both years.
		if (lastMainOperatingIncome == null) {
			result.put("profit22", "--");
		} else if (thisMainOperatingIncome == null) {
			result.put("profit22", "--");
		} else if (lastMainOperatingIncome.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit22.Up.05");
			result.put("profit22", strXML);
		} else {
			// Relative change as an absolute fraction, computed to 9 decimals with HALF_UP.
			// Example: this 1,200 and last 1,000 give 1.200000000 - 1 = 0.200000000. When the
			// signs differ, as with this 50 and last -100, the ratio is -0.5 and the rate becomes
			// |-1.5| = 1.5.
			mainOperatingIncomeRate = thisMainOperatingIncome.divide(
					lastMainOperatingIncome, 9, RoundingMode.HALF_UP)
					.subtract(new BigDecimal(1)).abs();// 本年营业收入/上一年营业收入

			// compareTo(...) != 1 means "not above" the bound, so a change at or below it counts
			// as holding steady. Example: this 1,005 and last 1,000 give 0.005, which produces the
			// ".Hold" text. The bound is built from a double literal, so its exact value differs
			// from 0.01 in far decimal places.
			if (mainOperatingIncomeRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit22.Hold");
				result.put("profit22", strXML);
			} else {
				// Above the band, the sign of this - last picks the direction. Only one of the
				// rising and falling checks can hold, because a rate above the band means the two
				// values differ. Within each direction, the sign pair of the two years picks
				// exactly one wording.
				if (thisMainOperatingIncome.subtract(lastMainOperatingIncome)
						.compareTo(new BigDecimal(0)) == 1) { // 上升
					// Both years positive and rising: the rate times 100, rounded to 2 decimals,
					// is passed with the pattern #+ to RegularUtil.regularReplace. With the 1,200
					// / 1,000 example the inserted text is "20.00".
					if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == 1
							&& lastMainOperatingIncome
									.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit22.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								mainOperatingIncomeRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit22", strXML);
					}
					// Both negative but rising, meaning closer to zero: for example this -80 and
					// last -100 give a rate of 0.2. This key's wording gets no number inserted.
					if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == -1
							&& lastMainOperatingIncome
									.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit22.Up.02");
						result.put("profit22", strXML);
					}
					// A sign change from negative to positive. The rate here can exceed 1, as in
					// the 50 / -100 example that gives 1.5, so it is not inserted into the text.
					if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == 1
							&& lastMainOperatingIncome
									.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit22.Up.03");
						result.put("profit22", strXML);
					}
					if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == 0
							&& lastMainOperatingIncome
									.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit22.Up.04");
						result.put("profit22", strXML);
					}
				}

				// Falling branch. A zero last-year value cannot reach this point because it was
				// handled above, so only pairs with a nonzero last year are decided here.
				if (thisMainOperatingIncome.subtract(lastMainOperatingIncome)
						.compareTo(new BigDecimal(0)) == -1) { // 下降
					if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == -1
							&& lastMainOperatingIncome
									.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit22.Down.01");
						result.put("profit22", strXML);
					}

					// Both positive and falling: this 900 and last 1,000 give |0.9 - 1| =
					// 0.100000000, inserted as "10.00". The extra abs() leaves the already
					// non-negative rate unchanged.
					if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == 1
							&& lastMainOperatingIncome
									.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit22.Down.02");
						strXML = RegularUtil.regularReplace(
								strXML,
								"#+",
								mainOperatingIncomeRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit22", strXML);
					}

					// A positive-to-negative change gets fixed wording with no percentage.
					if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == -1
							&& lastMainOperatingIncome
									.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit22.Down.03");
						result.put("profit22", strXML);
					}

					if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == 0
							&& lastMainOperatingIncome
									.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit22.Down.04");
						result.put("profit22", strXML);
					}

					if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == -1
							&& lastMainOperatingIncome
									.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit22.Down.05");
						result.put("profit22", strXML);
					}
				}
			}
		}

		/*************************** 主营业务成本 ***************/
		if (thisMainOperationalCosts != null) {
			// profit23 shows this year's main operational cost as a rounded, grouped amount, or
			// "--" when this year has no value.
			result.put("profit23", dfCurrency.format(thisMainOperationalCosts
					.setScale(0, RoundingMode.HALF_UP)));
		} else {
			result.put("profit23", "--");
		}

		BigDecimal mainOperationalCostsRate = null;// 主营业务成本增长率
		// Same growth pattern as profit22, applied to main operational costs and using the
		// "profit24." wording keys. Only the both-positive rising and falling cases insert a
		// percentage.
		if (lastMainOperationalCosts == null) {
			result.put("profit24", "--");
		} else if (thisMainOperationalCosts == null) {
			result.put("profit24", "--");
		} else if (lastMainOperationalCosts.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit24.Up.05");
			result.put("profit24", strXML);
		} else {
			// Example: cost this 880 and last 800 give 1.100000000 - 1 = 0.1, which becomes
			// "10.00" in profit24.Up.01.
			mainOperationalCostsRate = thisMainOperationalCosts.divide(
					lastMainOperationalCosts, 9, RoundingMode.HALF_UP)
					.subtract(new BigDecimal(1)).abs();// 本年主营业务成本/上一年主营业务成本

			if (mainOperationalCostsRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit24.Hold");
				result.put("profit24", strXML);
			} else {
				if (thisMainOperationalCosts.subtract(lastMainOperationalCosts)
						.compareTo(new BigDecimal(0)) == 1) { // 上升
					if (thisMainOperationalCosts.compareTo(new BigDecimal(0)) == 1
							&& lastMainOperationalCosts
									.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit24.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								mainOperationalCostsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit24", strXML);
					}
					if (thisMainOperationalCosts.compareTo(new BigDecimal(0)) == -1
							&& lastMainOperationalCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit24.Up.02");
						result.put("profit24", strXML);
					}
					if (thisMainOperationalCosts.compareTo(new BigDecimal(0)) == 1
							&& lastMainOperationalCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit24.Up.03");
						result.put("profit24", strXML);
					}
					if (thisMainOperationalCosts.compareTo(new BigDecimal(0)) == 0
							&& lastMainOperationalCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit24.Up.04");
						result.put("profit24", strXML);
					}
				}

				if (thisMainOperationalCosts.subtract(lastMainOperationalCosts)
						.compareTo(new BigDecimal(0)) == -1) { // 下降
					if (thisMainOperationalCosts.compareTo(new BigDecimal(0)) == -1
							&& lastMainOperationalCosts
									.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit24.Down.01");
						result.put("profit24", strXML);
					}

					if (thisMainOperationalCosts.compareTo(new BigDecimal(0)) == 1
							&& lastMainOperationalCosts
									.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit24.Down.02");
						strXML = RegularUtil
								.regularReplace(
										strXML,
										"#+",
										mainOperationalCostsRate
												.multiply(new BigDecimal(100))
												.setScale(2,
														RoundingMode.HALF_UP)
												.abs().toString());
						result.put("profit24", strXML);
					}

					if (thisMainOperationalCosts.compareTo(new BigDecimal(0)) == -1
							&& lastMainOperationalCosts
									.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit24.Down.03");
						result.put("profit24", strXML);
					}

					if (thisMainOperationalCosts.compareTo(new BigDecimal(0)) == 0
							&& lastMainOperationalCosts
									.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit24.Down.04");
						result.put("profit24", strXML);
					}

					if (thisMainOperationalCosts.compareTo(new BigDecimal(0)) == -1
							&& lastMainOperationalCosts
									.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit24.Down.05");
						result.put("profit24", strXML);
					}
				}
			}
		}

		/**************************** 主营业务利润 ************************************/

		BigDecimal mainBusinessProfitRate = null;// 主营业务利润变动率
		// Growth pattern for main business profit under the "profit25." keys. Unlike the cost
		// blocks, it also inserts the percentage into the both-negative wordings (Up.02 and
		// Down.01).
		if (lastMainBusinessProfit == null) {
			result.put("profit25", "--");
		} else if (thisMainBusinessProfit == null) {
			result.put("profit25", "--");
		} else if (lastMainBusinessProfit.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit25.Up.05");
			result.put("profit25", strXML);
		} else {
			// Example with losses: this -150 and last -100 give a ratio of 1.5 and a rate of 0.5.
			// Because this - last is -50, the falling branch is taken and Down.01 receives
			// "50.00".
			mainBusinessProfitRate = thisMainBusinessProfit.divide(
					lastMainBusinessProfit, 9, RoundingMode.HALF_UP)
					.subtract(new BigDecimal(1)).abs();// 本年主营业务利润/上一年主营业务利润

			if (mainBusinessProfitRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit25.Hold");
				result.put("profit25", strXML);
			} else {
				if (thisMainBusinessProfit
						.subtract(lastMainBusinessProfit)
						.compareTo(new BigDecimal(0)) == 1) { // 上升
					if (thisMainBusinessProfit.compareTo(new BigDecimal(0)) == 1
							&& lastMainBusinessProfit
									.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit25.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								mainBusinessProfitRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit25", strXML);
					}
					if (thisMainBusinessProfit.compareTo(new BigDecimal(0)) == -1
							&& lastMainBusinessProfit
									.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						// Both negative and rising, for example -60 after -100: the rate is |0.6 -
						// 1| = 0.4, and the text gets "40.00".
						String strXML = XmlUtil
								.getPropertiesValue("profit25.Up.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								mainBusinessProfitRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());

						result.put("profit25", strXML);
					}
					if (thisMainBusinessProfit.compareTo(new BigDecimal(0)) == 1
							&& lastMainBusinessProfit
									.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit25.Up.03");
						result.put("profit25", strXML);
					}
					if (thisMainBusinessProfit.compareTo(new BigDecimal(0)) == 0
							&& lastMainBusinessProfit
									.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit25.Up.04");
						result.put("profit25", strXML);
					}
				}

				if (thisMainBusinessProfit
						.subtract(lastMainBusinessProfit)
						.compareTo(new BigDecimal(0)) == -1) { // 下降
					if (thisMainBusinessProfit.compareTo(new BigDecimal(0)) == -1
							&& lastMainBusinessProfit
									.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit25.Down.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								mainBusinessProfitRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit25", strXML);
					}

					if (thisMainBusinessProfit.compareTo(new BigDecimal(0)) == 1
							&& lastMainBusinessProfit
									.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit25.Down.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								mainBusinessProfitRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit25", strXML);
					}

					if (thisMainBusinessProfit.compareTo(new BigDecimal(0)) == -1
							&& lastMainBusinessProfit
									.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit25.Down.03");
						result.put("profit25", strXML);
					}

					if (thisMainBusinessProfit.compareTo(new BigDecimal(0)) == 0
							&& lastMainBusinessProfit
									.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit25.Down.04");
						result.put("profit25", strXML);
					}

					if (thisMainBusinessProfit.compareTo(new BigDecimal(0)) == -1
							&& lastMainBusinessProfit
									.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit25.Down.05");
						result.put("profit25", strXML);
					}
				}
			}
		}

		/****************************** 三项费用 ********************************/

		if (thisThreeCosts != null) {
			// profit26-1 shows this year's three costs as a rounded, grouped amount; profit26
			// below rates their change.
			result.put("profit26-1", dfCurrency.format(thisThreeCosts.setScale(
					0, RoundingMode.HALF_UP)));
		} else {
			result.put("profit26-1", "--");
		}

		BigDecimal threeCostsRate = null;// 三项费用变动率
		// Growth pattern for the three costs under the "profit26." keys. The comparison still
		// covers both signs even though costs are usually positive, so any sign pair yields a
		// wording.
		if (lastThreeCosts == null) {
			result.put("profit26", "--");
		} else if (thisThreeCosts == null) {
			result.put("profit26", "--");
		} else if (lastThreeCosts.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit26.Up.05");
			result.put("profit26", strXML);
		} else {
			// Example: this 330 and last 300 give 1.100000000 - 1 = 0.1, so profit26.Up.01
			// receives "10.00".
			threeCostsRate = thisThreeCosts.divide(lastThreeCosts, 9,
					RoundingMode.HALF_UP).subtract(new BigDecimal(1))
					.abs();// 本年三项费用/上一期三项费用

			if (threeCostsRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit26.Hold");
				result.put("profit26", strXML);
			} else {
				if (thisThreeCosts.subtract(lastThreeCosts).compareTo(
						new BigDecimal(0)) == 1) { // 上升
					if (thisThreeCosts.compareTo(new BigDecimal(0)) == 1
							&& lastThreeCosts
									.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit26.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								threeCostsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit26", strXML);
					}
					if (thisThreeCosts.compareTo(new BigDecimal(0)) == -1
							&& lastThreeCosts.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit26.Up.02");
						result.put("profit26", strXML);
					}
					if (thisThreeCosts.compareTo(new BigDecimal(0)) == 1
							&& lastThreeCosts.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit26.Up.03");
						result.put("profit26", strXML);
					}
					if (thisThreeCosts.compareTo(new BigDecimal(0)) == 0
							&& lastThreeCosts.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit26.Up.04");
						result.put("profit26", strXML);
					}
				}

				if (thisThreeCosts.subtract(lastThreeCosts).compareTo(
						new BigDecimal(0)) == -1) { // 下降
					if (thisThreeCosts.compareTo(new BigDecimal(0)) == -1
							&& lastThreeCosts.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit26.Down.01");
						result.put("profit26", strXML);
					}

					if (thisThreeCosts.compareTo(new BigDecimal(0)) == 1
							&& lastThreeCosts.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit26.Down.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								threeCostsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit26", strXML);
					}

					if (thisThreeCosts.compareTo(new BigDecimal(0)) == -1
							&& lastThreeCosts.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit26.Down.03");
						result.put("profit26", strXML);
					}

					if (thisThreeCosts.compareTo(new BigDecimal(0)) == 0
							&& lastThreeCosts.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit26.Down.04");
						result.put("profit26", strXML);
					}

					if (thisThreeCosts.compareTo(new BigDecimal(0)) == -1
							&& lastThreeCosts.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit26.Down.05");
						result.put("profit26", strXML);
					}
				}
			}
		}

		/************************************* 营业利润 ********************************************/

		BigDecimal operatingProfitsRate = null;
		// Growth pattern for operating profit under the "profit27." keys. Like profit25, the
		// both-negative rising and falling wordings also get the percentage inserted.
		if (lastOperatingProfits == null) {
			result.put("profit27", "--");
		} else if (thisOperatingProfits == null) {
			result.put("profit27", "--");
		} else if (lastOperatingProfits.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit27.Up.05");
			result.put("profit27", strXML);
		} else {
			// Example: this 240 and last 200 give 0.2, inserted as "20.00". With this -300 and
			// last -200 the rate is 0.5, the falling branch is taken, and Down.01 gets "50.00".
			operatingProfitsRate = thisOperatingProfits.divide(
					lastOperatingProfits, 9, RoundingMode.HALF_UP)
					.subtract(new BigDecimal(1)).abs();// 本年营业利润/上一期营业利润

			if (operatingProfitsRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit27.Hold");
				result.put("profit27", strXML);
			} else {
				if (thisOperatingProfits.subtract(lastOperatingProfits)
						.compareTo(new BigDecimal(0)) == 1) { // 上升
					if (thisOperatingProfits.compareTo(new BigDecimal(0)) == 1
							&& lastOperatingProfits
									.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit27.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								operatingProfitsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit27", strXML);
					}
					if (thisOperatingProfits.compareTo(new BigDecimal(0)) == -1
							&& lastOperatingProfits.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit27.Up.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								operatingProfitsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit27", strXML);
					}
					if (thisOperatingProfits.compareTo(new BigDecimal(0)) == 1
							&& lastOperatingProfits.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit27.Up.03");
						result.put("profit27", strXML);
					}
					if (thisOperatingProfits.compareTo(new BigDecimal(0)) == 0
							&& lastOperatingProfits.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit27.Up.04");
						result.put("profit27", strXML);
					}
				}

				if (thisOperatingProfits.subtract(lastOperatingProfits)
						.compareTo(new BigDecimal(0)) == -1) { // 下降
					if (thisOperatingProfits.compareTo(new BigDecimal(0)) == -1
							&& lastOperatingProfits.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit27.Down.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								operatingProfitsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit27", strXML);
					}

					if (thisOperatingProfits.compareTo(new BigDecimal(0)) == 1
							&& lastOperatingProfits.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit27.Down.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								operatingProfitsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit27", strXML);
					}

					if (thisOperatingProfits.compareTo(new BigDecimal(0)) == -1
							&& lastOperatingProfits.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit27.Down.03");
						result.put("profit27", strXML);
					}

					if (thisOperatingProfits.compareTo(new BigDecimal(0)) == 0
							&& lastOperatingProfits.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit27.Down.04");
						result.put("profit27", strXML);
					}

					if (thisOperatingProfits.compareTo(new BigDecimal(0)) == -1
							&& lastOperatingProfits.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit27.Down.05");
						result.put("profit27", strXML);
					}
				}
			}
		}

		/************************************* 营业费用 ********************************************/

		BigDecimal operatingCostsRate = null;
		// Growth pattern for operating costs under the "profit28." keys. A percentage is inserted
		// only in the both-positive wordings.
		if (lastOperatingCosts == null) {
			result.put("profit28", "--");
		} else if (thisOperatingCosts == null) {
			result.put("profit28", "--");
		} else if (lastOperatingCosts.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit28.Up.05");
			result.put("profit28", strXML);
		} else {
			// Example: this 95 and last 100 give |0.95 - 1| = 0.05, which is above the band, so
			// profit28.Down.02 receives "5.00".
			operatingCostsRate = thisOperatingCosts.divide(lastOperatingCosts,
					9, RoundingMode.HALF_UP).subtract(new BigDecimal(1))
					.abs();// 本年营业费用/上一期营业费用

			if (operatingCostsRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit28.Hold");
				result.put("profit28", strXML);
			} else {
				if (thisOperatingCosts.subtract(lastOperatingCosts).compareTo(
						new BigDecimal(0)) == 1) { // 上升
					if (thisOperatingCosts.compareTo(new BigDecimal(0)) == 1
							&& lastOperatingCosts
									.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit28.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								operatingCostsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit28", strXML);
					}
					if (thisOperatingCosts.compareTo(new BigDecimal(0)) == -1
							&& lastOperatingCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit28.Up.02");
						result.put("profit28", strXML);
					}
					if (thisOperatingCosts.compareTo(new BigDecimal(0)) == 1
							&& lastOperatingCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit28.Up.03");
						result.put("profit28", strXML);
					}
					if (thisOperatingCosts.compareTo(new BigDecimal(0)) == 0
							&& lastOperatingCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit28.Up.04");
						result.put("profit28", strXML);
					}
				}

				if (thisOperatingCosts.subtract(lastOperatingCosts).compareTo(
						new BigDecimal(0)) == -1) { // 下降
					if (thisOperatingCosts.compareTo(new BigDecimal(0)) == -1
							&& lastOperatingCosts
									.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit28.Down.01");
						result.put("profit28", strXML);
					}

					if (thisOperatingCosts.compareTo(new BigDecimal(0)) == 1
							&& lastOperatingCosts
									.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit28.Down.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								operatingCostsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit28", strXML);
					}

					if (thisOperatingCosts.compareTo(new BigDecimal(0)) == -1
							&& lastOperatingCosts
									.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit28.Down.03");
						result.put("profit28", strXML);
					}

					if (thisOperatingCosts.compareTo(new BigDecimal(0)) == 0
							&& lastOperatingCosts
									.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit28.Down.04");
						result.put("profit28", strXML);
					}

					if (thisOperatingCosts.compareTo(new BigDecimal(0)) == -1
							&& lastOperatingCosts
									.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit28.Down.05");
						result.put("profit28", strXML);
					}
				}
			}
		}

		/************************************* 管理费用 ********************************************/

		BigDecimal managementCostsRate = null;
		// Growth pattern for management costs under the "profit29." keys, with the same branch
		// layout as profit28.
		if (lastManagementCosts == null) {
			result.put("profit29", "--");
		} else if (thisManagementCosts == null) {
			result.put("profit29", "--");
		} else if (lastManagementCosts.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit29.Up.05");
			result.put("profit29", strXML);
		} else {
			// Example: this 1,010 and last 1,000 give 0.01. That is not above the bound, so
			// profit29.Hold is used.
			managementCostsRate = thisManagementCosts.divide(
					lastManagementCosts, 9, RoundingMode.HALF_UP)
					.subtract(new BigDecimal(1)).abs();// 本年管理费用/上一期管理费用

			if (managementCostsRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit29.Hold");
				result.put("profit29", strXML);
			} else {
				if (thisManagementCosts.subtract(lastManagementCosts)
						.compareTo(new BigDecimal(0)) == 1) { // 上升
					if (thisManagementCosts.compareTo(new BigDecimal(0)) == 1
							&& lastManagementCosts
									.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit29.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								managementCostsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit29", strXML);
					}
					if (thisManagementCosts.compareTo(new BigDecimal(0)) == -1
							&& lastManagementCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit29.Up.02");
						result.put("profit29", strXML);
					}
					if (thisManagementCosts.compareTo(new BigDecimal(0)) == 1
							&& lastManagementCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit29.Up.03");
						result.put("profit29", strXML);
					}
					if (thisManagementCosts.compareTo(new BigDecimal(0)) == 0
							&& lastManagementCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit29.Up.04");
						result.put("profit29", strXML);
					}
				}

				if (thisManagementCosts.subtract(lastManagementCosts)
						.compareTo(new BigDecimal(0)) == -1) { // 下降
					if (thisManagementCosts.compareTo(new BigDecimal(0)) == -1
							&& lastManagementCosts
									.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit29.Down.01");
						result.put("profit29", strXML);
					}

					if (thisManagementCosts.compareTo(new BigDecimal(0)) == 1
							&& lastManagementCosts
									.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit29.Down.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								managementCostsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit29", strXML);
					}

					if (thisManagementCosts.compareTo(new BigDecimal(0)) == -1
							&& lastManagementCosts
									.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit29.Down.03");
						result.put("profit29", strXML);
					}

					if (thisManagementCosts.compareTo(new BigDecimal(0)) == 0
							&& lastManagementCosts
									.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit29.Down.04");
						result.put("profit29", strXML);
					}

					if (thisManagementCosts.compareTo(new BigDecimal(0)) == -1
							&& lastManagementCosts
									.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit29.Down.05");
						result.put("profit29", strXML);
					}
				}
			}
		}

		/************************************* 财务费用 ********************************************/

		BigDecimal financialCostsRate = null;
		// Growth pattern for financial costs under the "profit30." keys. Financial costs can be
		// negative when income outweighs expense, so the sign-pair wordings can all occur here.
		if (lastFinancialCosts == null) {
			result.put("profit30", "--");
		} else if (thisFinancialCosts == null) {
			result.put("profit30", "--");
		} else if (lastFinancialCosts.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit30.Up.05");
			result.put("profit30", strXML);
		} else {
			// Example: this -40 and last -20 give a ratio of 2, so the rate is 1. Because this -
			// last is -20, the falling branch is taken and Down.01 (no number) is used.
			financialCostsRate = thisFinancialCosts.divide(lastFinancialCosts,
					9, RoundingMode.HALF_UP).subtract(new BigDecimal(1))
					.abs();// 本年财务费用/上一期财务费用

			if (financialCostsRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit30.Hold");
				result.put("profit30", strXML);
			} else {
				if (thisFinancialCosts.subtract(lastFinancialCosts).compareTo(
						new BigDecimal(0)) == 1) { // 上升
					if (thisFinancialCosts.compareTo(new BigDecimal(0)) == 1
							&& lastFinancialCosts
									.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit30.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								financialCostsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit30", strXML);
					}
					if (thisFinancialCosts.compareTo(new BigDecimal(0)) == -1
							&& lastFinancialCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit30.Up.02");
						result.put("profit30", strXML);
					}
					if (thisFinancialCosts.compareTo(new BigDecimal(0)) == 1
							&& lastFinancialCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit30.Up.03");
						result.put("profit30", strXML);
					}
					if (thisFinancialCosts.compareTo(new BigDecimal(0)) == 0
							&& lastFinancialCosts
									.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit30.Up.04");
						result.put("profit30", strXML);
					}
				}

				if (thisFinancialCosts.subtract(lastFinancialCosts).compareTo(
						new BigDecimal(0)) == -1) { // 下降
					if (thisFinancialCosts.compareTo(new BigDecimal(0)) == -1
							&& lastFinancialCosts
									.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit30.Down.01");
						result.put("profit30", strXML);
					}

					if (thisFinancialCosts.compareTo(new BigDecimal(0)) == 1
							&& lastFinancialCosts
									.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit30.Down.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								financialCostsRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit30", strXML);
					}

					if (thisFinancialCosts.compareTo(new BigDecimal(0)) == -1
							&& lastFinancialCosts
									.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit30.Down.03");
						result.put("profit30", strXML);
					}

					if (thisFinancialCosts.compareTo(new BigDecimal(0)) == 0
							&& lastFinancialCosts
									.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit30.Down.04");
						result.put("profit30", strXML);
					}

					if (thisFinancialCosts.compareTo(new BigDecimal(0)) == -1
							&& lastFinancialCosts
									.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit30.Down.05");
						result.put("profit30", strXML);
					}
				}
			}
		}

		/******************************************* 期间费用占主营业务收入 ******************************/
		BigDecimal lastPeriodCostsRate = null;
		// profit31 is last year's three costs as a share of last year's main operating income. It
		// needs both values and a nonzero income. Example: 150 / 1,000 = 0.150000000, which is
		// shown as "15.00%".
		if (lastMainOperatingIncome == null) {
			result.put("profit31", "--");
		} else if (lastThreeCosts == null) {
			result.put("profit31", "--");
		} else if (lastMainOperatingIncome.compareTo(new BigDecimal(0)) == 0) {
			result.put("profit31", "--");
		} else {
			lastPeriodCostsRate = lastThreeCosts.divide(lastMainOperatingIncome,
					9, RoundingMode.HALF_UP);
			result.put("profit31", lastPeriodCostsRate
					.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString()
					+ "%");
		}

		// This year's share of the same kind. It only feeds the comparison below and profit33, so
		// profit32 starts as "--" even when the share exists.
		BigDecimal periodCostsRate = null;
		if (thisMainOperatingIncome == null) {
			result.put("profit32", "--");
		} else if (thisThreeCosts == null) {
			result.put("profit32", "--");
		} else if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == 0) {
			result.put("profit32", "--");
		} else {
			periodCostsRate = thisThreeCosts.divide(thisMainOperatingIncome, 9,
					RoundingMode.HALF_UP);
			result.put("profit32", "--");// 没有上一年的比率可比时留此值
		}

		// profit32 is overwritten only when both years' shares exist. It compares the shares
		// exactly, with no 1% band, so any difference at 9 decimals counts as rising or falling.
		if (periodCostsRate != null && lastPeriodCostsRate != null) {
			if (periodCostsRate.subtract(lastPeriodCostsRate).compareTo(
					new BigDecimal(0)) == 1) {// 上升
				String strXML = XmlUtil.getPropertiesValue("profit32.01");
				result.put("profit32", strXML);
			}
			if (periodCostsRate.subtract(lastPeriodCostsRate).compareTo(
					new BigDecimal(0)) == -1) {// 下降
				String strXML = XmlUtil.getPropertiesValue("profit32.02");
				result.put("profit32", strXML);
			}
			if (periodCostsRate.subtract(lastPeriodCostsRate).compareTo(
					new BigDecimal(0)) == 0) {// 持平
				String strXML = XmlUtil.getPropertiesValue("profit32.03");
				result.put("profit32", strXML);
			}
		}
		// profit33 shows this year's share as a percentage, for example 0.180000000 as "18.00%".
		if (periodCostsRate != null) {
			result.put("profit33", periodCostsRate
					.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString()
					+ "%");
		} else {
			result.put("profit33", "--");
		}

		/********************************************* 营业收益率 ************************************************/
		BigDecimal businessGainRateToLast = null;
		// profit34 compares the two years' business gain rates by plain difference rather than by
		// ratio, so a zero rate last year is not a special case here.
		if (thisBusinessGainRate == null) {
			result.put("profit34", "--");
		} else if (lastBusinessGainRate == null) {
			result.put("profit34", "--");
		} else {
			// The difference is set to 9 decimals with HALF_UP before the sign checks. A
			// difference whose magnitude rounds to zero at that precision takes the "profit34.03"
			// (steady) wording.
			businessGainRateToLast = thisBusinessGainRate.subtract(
					lastBusinessGainRate).setScale(9, RoundingMode.HALF_UP);// 本年营业收益率-上一期营业收益率
			if (businessGainRateToLast.compareTo(new BigDecimal(0)) == 1) {// 提高
				String strXML = XmlUtil.getPropertiesValue("profit34.01");
				result.put("profit34", strXML);
			}
			if (businessGainRateToLast.compareTo(new BigDecimal(0)) == -1) {// 下降
				String strXML = XmlUtil.getPropertiesValue("profit34.02");
				result.put("profit34", strXML);
			}
			if (businessGainRateToLast.compareTo(new BigDecimal(0)) == 0) {// 持平
				String strXML = XmlUtil.getPropertiesValue("profit34.03");
				result.put("profit34", strXML);
			}
		}

		/******************************** 营业外收益 *********************************/
		BigDecimal businessIncomeRate = null;// 营业外收益变动率
		// Growth pattern for non-operating income under the "profit35." keys. Like profit25 and
		// profit27, it inserts the percentage in the both-negative wordings as well.
		if (lastBusinessIncome == null) {
			result.put("profit35", "--");
		} else if (thisBusinessIncome == null) {
			result.put("profit35", "--");
		} else if (lastBusinessIncome.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit35.Up.05");
			result.put("profit35", strXML);
		} else {
			// Example: this 60 and last 40 give 1.5 - 1 = 0.5, so profit35.Up.01 receives "50.00".
			businessIncomeRate = thisBusinessIncome.divide(lastBusinessIncome,
					9, RoundingMode.HALF_UP).subtract(new BigDecimal(1))
					.abs();// 本年营业外收益/上一期营业外收益

			if (businessIncomeRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit35.Hold");
				result.put("profit35", strXML);
			} else {
				if (thisBusinessIncome.subtract(lastBusinessIncome).compareTo(
						new BigDecimal(0)) == 1) { // 上升
					if (thisBusinessIncome.compareTo(new BigDecimal(0)) == 1
							&& lastBusinessIncome.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit35.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								businessIncomeRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit35", strXML);
					}
					if (thisBusinessIncome.compareTo(new BigDecimal(0)) == -1
							&& lastBusinessIncome.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit35.Up.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								businessIncomeRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit35", strXML);
					}
					if (thisBusinessIncome.compareTo(new BigDecimal(0)) == 1
							&& lastBusinessIncome
									.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit35.Up.03");
						result.put("profit35", strXML);
					}
					if (thisBusinessIncome.compareTo(new BigDecimal(0)) == 0
							&& lastBusinessIncome
									.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit35.Up.04");
						result.put("profit35", strXML);
					}
				}

				if (thisBusinessIncome.subtract(lastBusinessIncome).compareTo(
						new BigDecimal(0)) == -1) { // 下降
					if (thisBusinessIncome.compareTo(new BigDecimal(0)) == -1
							&& lastBusinessIncome.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit35.Down.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								businessIncomeRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit35", strXML);
					}

					if (thisBusinessIncome.compareTo(new BigDecimal(0)) == 1
							&& lastBusinessIncome.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit35.Down.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								businessIncomeRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit35", strXML);
					}

					if (thisBusinessIncome.compareTo(new BigDecimal(0)) == -1
							&& lastBusinessIncome.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit35.Down.03");
						result.put("profit35", strXML);
					}

					if (thisBusinessIncome.compareTo(new BigDecimal(0)) == 0
							&& lastBusinessIncome.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit35.Down.04");
						result.put("profit35", strXML);
					}

					if (thisBusinessIncome.compareTo(new BigDecimal(0)) == -1
							&& lastBusinessIncome.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit35.Down.05");
						result.put("profit35", strXML);
					}
				}
			}
		}

		/********************************* 毛利 **************************************/

		BigDecimal grossProfitToLast = null;
		// profit36 states the change in gross profit as an amount, not a rate. It needs both years
		// but has no zero special case, because there is no division.
		if (thisGrossProfit == null) {
			result.put("profit36", "--");
		} else if (lastGrossProfit == null) {
			result.put("profit36", "--");
		} else {
			// Example: this 5,000,000 and last 4,200,000 give 800000.000000000. The text gets the
			// rounded absolute value "800,000", and the wording key alone carries the direction.
			grossProfitToLast = thisGrossProfit.subtract(lastGrossProfit)
					.setScale(9, RoundingMode.HALF_UP);// 本年毛利-上一期毛利
			if (grossProfitToLast.compareTo(new BigDecimal(0)) == 1) {// 上升
				String strXML = XmlUtil.getPropertiesValue("profit36.01");
				strXML = RegularUtil.regularReplace(strXML, "#+", dfCurrency
						.format(grossProfitToLast.setScale(0,
								RoundingMode.HALF_UP).abs()));
				result.put("profit36", strXML);
			} else if (grossProfitToLast.compareTo(new BigDecimal(0)) == -1) {// 下降
				String strXML = XmlUtil.getPropertiesValue("profit36.02");
				strXML = RegularUtil.regularReplace(strXML, "#+", dfCurrency
						.format(grossProfitToLast.setScale(0,
								RoundingMode.HALF_UP).abs()));
				result.put("profit36", strXML);
			} else {// 持平
				String strXML = XmlUtil.getPropertiesValue("profit36.03");
				result.put("profit36", strXML);
			}
		}

		/*********************** 毛利变动率 ***************************************/
		BigDecimal grossProfitRate = null;
		// Growth pattern for gross profit under the "profit37." keys. grossProfitRate stays null
		// on the "--" and zero-last paths, which profit38 relies on.
		if (lastGrossProfit == null) {
			result.put("profit37", "--");
		} else if (thisGrossProfit == null) {
			result.put("profit37", "--");
		} else if (lastGrossProfit.compareTo(new BigDecimal(0)) == 0) {
			String strXML = XmlUtil.getPropertiesValue("profit37.Up.05");
			result.put("profit37", strXML);
		} else {
			// Example: this 5,000,000 and last 4,200,000 give 1.190476190 - 1 = 0.190476190,
			// inserted as "19.05".
			grossProfitRate = thisGrossProfit.divide(lastGrossProfit, 9,
					RoundingMode.HALF_UP).subtract(new BigDecimal(1))
					.abs();// 本年毛利/上一期毛利

			if (grossProfitRate.compareTo(new BigDecimal(0.01)) != 1) { // 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit37.Hold");
				result.put("profit37", strXML);
			} else {
				if (thisGrossProfit.subtract(lastGrossProfit).compareTo(
						new BigDecimal(0)) == 1) { // 上升
					if (thisGrossProfit.compareTo(new BigDecimal(0)) == 1
							&& lastGrossProfit.compareTo(new BigDecimal(0)) == 1) { // 此年为盈利，上一年也为盈利
						String strXML = XmlUtil
								.getPropertiesValue("profit37.Up.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								grossProfitRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit37", strXML);
					}
					if (thisGrossProfit.compareTo(new BigDecimal(0)) == -1
							&& lastGrossProfit.compareTo(new BigDecimal(0)) == -1) { // 此年为亏损,上一年也为亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit37.Up.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								grossProfitRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.toString());
						result.put("profit37", strXML);
					}
					if (thisGrossProfit.compareTo(new BigDecimal(0)) == 1
							&& lastGrossProfit
									.compareTo(new BigDecimal(0)) == -1) { // 此年为盈利，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit37.Up.03");
						result.put("profit37", strXML);
					}
					if (thisGrossProfit.compareTo(new BigDecimal(0)) == 0
							&& lastGrossProfit
									.compareTo(new BigDecimal(0)) == -1) { // 此年平本，上一年亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit37.Up.04");
						result.put("profit37", strXML);
					}
				}

				if (thisGrossProfit.subtract(lastGrossProfit).compareTo(
						new BigDecimal(0)) == -1) { // 下降
					if (thisGrossProfit.compareTo(new BigDecimal(0)) == -1
							&& lastGrossProfit.compareTo(new BigDecimal(0)) == -1) { // 亏损扩大
						String strXML = XmlUtil
								.getPropertiesValue("profit37.Down.01");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								grossProfitRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit37", strXML);
					}

					if (thisGrossProfit.compareTo(new BigDecimal(0)) == 1
							&& lastGrossProfit.compareTo(new BigDecimal(0)) == 1) { // 盈利下降
						String strXML = XmlUtil
								.getPropertiesValue("profit37.Down.02");
						strXML = RegularUtil.regularReplace(strXML, "#+",
								grossProfitRate
										.multiply(new BigDecimal(100))
										.setScale(2, RoundingMode.HALF_UP)
										.abs().toString());
						result.put("profit37", strXML);
					}

					if (thisGrossProfit.compareTo(new BigDecimal(0)) == -1
							&& lastGrossProfit.compareTo(new BigDecimal(0)) == 1) { // 盈利转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit37.Down.03");
						result.put("profit37", strXML);
					}

					if (thisGrossProfit.compareTo(new BigDecimal(0)) == 0
							&& lastGrossProfit.compareTo(new BigDecimal(0)) == 1) { // 平本发生
						String strXML = XmlUtil
								.getPropertiesValue("profit37.Down.04");
						result.put("profit37", strXML);
					}

					if (thisGrossProfit.compareTo(new BigDecimal(0)) == -1
							&& lastGrossProfit.compareTo(new BigDecimal(0)) == 0) { // 平本转亏损
						String strXML = XmlUtil
								.getPropertiesValue("profit37.Down.05");
						result.put("profit37", strXML);
					}
				}
			}
		}

		/*********************** 毛利逻辑点评 ****************************************/
		if (grossProfitRate != null) {
			// profit38 reuses grossProfitRate and the same band. It shows "--" whenever that rate
			// was not computed, including when last year's gross profit was zero, even though
			// profit37 then shows its Up.05 wording.
			if (grossProfitRate.compareTo(new BigDecimal(0.01)) != 1) {// 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit38.01");
				result.put("profit38", strXML);
			} else {
				if (thisGrossProfit.subtract(lastGrossProfit).compareTo(
						new BigDecimal(0)) == 1) {// 上升
					String strXML = XmlUtil.getPropertiesValue("profit38.02");
					result.put("profit38", strXML);
				}
				if (thisGrossProfit.subtract(lastGrossProfit).compareTo(
						new BigDecimal(0)) == -1) {// 下降
					String strXML = XmlUtil.getPropertiesValue("profit38.03");
					result.put("profit38", strXML);
				}
			}
		} else {
			result.put("profit38", "--");
		}

		/************************** 资产报酬率变化率 *************************************/
		BigDecimal assetsRateChange = null;
		// profit39 rates the change in return on assets. Unlike the other growth blocks, a zero
		// last-year value gives "--", and above the band only the direction matters, not the signs
		// of the two years.
		if (lastAssetsRate == null) {
			result.put("profit39", "--");
		} else if (thisAssetsRate == null) {
			result.put("profit39", "--");
		} else if (lastAssetsRate.compareTo(new BigDecimal(0)) == 0) {
			result.put("profit39", "--");
		} else {
			// Example: a rate of 0.08 this year and 0.10 last year give |0.8 - 1| = 0.2, with a
			// negative difference, so the "profit39.03" wording is used.
			assetsRateChange = thisAssetsRate.divide(lastAssetsRate, 9,
					RoundingMode.HALF_UP).subtract(new BigDecimal(1)).abs();// 本年资产报酬率/上一期资产报酬率

			if (assetsRateChange.compareTo(new BigDecimal(0.01)) != 1) {// 幅度不超过1%
				String strXML = XmlUtil.getPropertiesValue("profit39.01");
				result.put("profit39", strXML);
			} else {
				if (thisAssetsRate.subtract(lastAssetsRate).compareTo(
						new BigDecimal(0)) == 1) {// 上升
					String strXML = XmlUtil.getPropertiesValue("profit39.02");
					result.put("profit39", strXML);
				}
				if (thisAssetsRate.subtract(lastAssetsRate).compareTo(
						new BigDecimal(0)) == -1) {// 下降
					String strXML = XmlUtil.getPropertiesValue("profit39.03");
					result.put("profit39", strXML);
				}
			}
		}

		/*************************** 本年主营业务利润率 ***********************/
		BigDecimal pureOperatingProfitRateThis = null;
		// profit40 is this year's operating profit net of other-business profit, divided by main
		// operating income. Example: (300 - 50) / 1,000 = 0.250000000, shown as "25.00%". It is
		// also kept for profit44.
		if (thisOperatingProfits == null) {
			result.put("profit40", "--");
		} else if (thisOtherBusinessProfit == null) {
			result.put("profit40", "--");
		} else if (thisMainOperatingIncome == null) {
			result.put("profit40", "--");
		} else if (thisMainOperatingIncome.compareTo(new BigDecimal(0)) == 0) {
			result.put("profit40", "--");
		} else {
			pureOperatingProfitRateThis = thisOperatingProfits.subtract(
					thisOtherBusinessProfit).divide(thisMainOperatingIncome, 9,
					RoundingMode.HALF_UP);
			result.put("profit40", pureOperatingProfitRateThis
					.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString()
					+ "%");
		}

		/******************** 上年纯营业利润占毛利的比率 *******************************/
		BigDecimal pureProfitToGrossRateLast = null;
		// profit41 is last year's operating profit net of other-business profit, as a share of
		// last year's gross profit. Example: (180 - 30) / 600 = 0.25, shown as "25.00%".
		if (lastOperatingProfits == null) {
			result.put("profit41", "--");
		} else if (lastOtherBusinessProfit == null) {
			result.put("profit41", "--");
		} else if (lastGrossProfit == null) {
			result.put("profit41", "--");
		} else if (lastGrossProfit.compareTo(new BigDecimal(0)) == 0) {
			result.put("profit41", "--");
		} else {
			pureProfitToGrossRateLast = lastOperatingProfits.subtract(
					lastOtherBusinessProfit).divide(lastGrossProfit, 9,
					RoundingMode.HALF_UP);
			result.put("profit41", pureProfitToGrossRateLast
					.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString()
					+ "%");
		}

		/******************** 本年纯营业利润占毛利的比率 *****************************/
		BigDecimal pureProfitToGrossRateThis = null;
		// The empty branches are deliberate: on any missing input or zero gross profit, this
		// year's share stays null, which makes profit42 and profit43 show "--".
		if (thisOperatingProfits == null) {

		} else if (thisOtherBusinessProfit == null) {

		} else if (thisGrossProfit == null) {

		} else if (thisGrossProfit.compareTo(new BigDecimal(0)) == 0) {

		} else {
			pureProfitToGrossRateThis = thisOperatingProfits.subtract(
					thisOtherBusinessProfit).divide(thisGrossProfit, 9,
					RoundingMode.HALF_UP);
		}

		BigDecimal pureProfitToGrossRateChange = null;// 纯营业利润占毛利的比率变动比率
		if (pureProfitToGrossRateThis == null) {
			result.put("profit42", "--");
		} else if (pureProfitToGrossRateLast == null) {
			result.put("profit42", "--");
		} else if (pureProfitToGrossRateLast.compareTo(new BigDecimal(0)) == 0) {
			result.put("profit42", "--");
		} else {
			// Relative change between the two years' pure-profit-to-gross shares, with the same 1%
			// band. Example: 0.30 this year and 0.25 last year give 1.2 - 1 = 0.2, with a positive
			// difference, so the "profit42.02" wording is used.
			pureProfitToGrossRateChange = pureProfitToGrossRateThis.divide(
					pureProfitToGrossRateLast, 9, RoundingMode.HALF_UP)
					.subtract(new BigDecimal(1)).abs();

			if (pureProfitToGrossRateChange.compareTo(new BigDecimal(0.01)) != 1) {
				String strXML = XmlUtil.getPropertiesValue("profit42.01");
				result.put("profit42", strXML);
			} else {
				if (pureProfitToGrossRateThis.subtract(pureProfitToGrossRateLast)
						.compareTo(new BigDecimal(0)) == 1) {// 上升
					String strXML = XmlUtil.getPropertiesValue("profit42.02");
					result.put("profit42", strXML);
				}
				if (pureProfitToGrossRateThis.subtract(pureProfitToGrossRateLast)
						.compareTo(new BigDecimal(0)) == -1) {// 下降
					String strXML = XmlUtil.getPropertiesValue("profit42.03");
					result.put("profit42", strXML);
				}
			}
		}
		// profit43 shows this year's share from above as a percentage.
		if (pureProfitToGrossRateThis != null) {
			result.put("profit43", pureProfitToGrossRateThis
					.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString()
					+ "%");
		} else {
			result.put("profit43", "--");
		}

		/***************************** 上年主营业务利润率 *****************************/
		BigDecimal pureOperatingProfitRateLast = null;
		// Last year's counterpart of the profit40 rate, computed silently; it is only used for the
		// difference in profit44.
		if (lastOperatingProfits == null) {
		} else if (lastOtherBusinessProfit == null) {
		} else if (lastMainOperatingIncome == null) {
		} else if (lastMainOperatingIncome.compareTo(new BigDecimal(0)) == 0) {
		} else {
			pureOperatingProfitRateLast = lastOperatingProfits.subtract(
					lastOtherBusinessProfit).divide(lastMainOperatingIncome, 9,
					RoundingMode.HALF_UP);
		}
		
		// profitStructure divides this year's full operating profit, not the net-of-other figure,
		// by this year's gross profit. It chooses the band used for profit44.
		BigDecimal profitStructure = null;// 利润结构
		if (thisOperatingProfits == null) {
		} else if (thisGrossProfit == null) {
		} else if (thisGrossProfit.compareTo(new BigDecimal(0)) == 0) {
		} else {
			profitStructure = thisOperatingProfits.divide(thisGrossProfit,
					9, RoundingMode.HALF_UP);
		}

		// profit44 needs the structure ratio and both years' pure operating profit rates. If any
		// of them is missing, it shows "--".
		if (profitStructure == null
				|| pureOperatingProfitRateLast == null
				|| pureOperatingProfitRateThis == null) {
			result.put("profit44", "--");
		} else {
			// The bands are at or above the 0.8 bound, at or above 0.5 but below 0.8, at or above
			// 0.3 but below 0.5, and below 0.3. They do not overlap, so exactly one assignment
			// runs. Each band passes its own three "profit44.0N" property keys.
			if (profitStructure.compareTo(new BigDecimal(0.8)) != -1) {
				// The value handed to XmlUtil.getRightAreaValue is the change in the pure
				// operating profit rate as a double. Example: 0.25 this year and 0.20 last year
				// pass 0.05. The returned string becomes profit44.
				String strXML = XmlUtil
						.getRightAreaValue(pureOperatingProfitRateThis
								.subtract(pureOperatingProfitRateLast)
								.doubleValue(), "profit44.01.area.sum",
								"profit44.01.area", "profit44.01.value");
				result.put("profit44", strXML);
			}
			if (profitStructure.compareTo(new BigDecimal(0.5)) != -1
					&& profitStructure.compareTo(new BigDecimal(0.8)) == -1) {
				String strXML = XmlUtil
						.getRightAreaValue(pureOperatingProfitRateThis
								.subtract(pureOperatingProfitRateLast)
								.doubleValue(), "profit44.02.area.sum",
								"profit44.02.area", "profit44.02.value");
				result.put("profit44", strXML);
			}
			if (profitStructure.compareTo(new BigDecimal(0.3)) != -1
					&& profitStructure.compareTo(new BigDecimal(0.5)) == -1) {
				String strXML = XmlUtil
						.getRightAreaValue(pureOperatingProfitRateThis
								.subtract(pureOperatingProfitRateLast)
								.doubleValue(), "profit44.03.area.sum",
								"profit44.03.area", "profit44.03.value");
				result.put("profit44", strXML);
			}
			if (profitStructure.compareTo(new BigDecimal(0.3)) == -1) {
				String strXML = XmlUtil
						.getRightAreaValue(pureOperatingProfitRateThis
								.subtract(pureOperatingProfitRateLast)
								.doubleValue(), "profit44.04.area.sum",
								"profit44.04.area", "profit44.04.value");
				result.put("profit44", strXML);
			}
		}

		/****************************************** 毛利红色预警判定 *****************************************************/
		result.put("redProfit13", companyName + year);
		// The redProfit keys hold raw figures and year labels for the red-warning table. They
		// repeat this year's amounts as grouped integers, or "--" when an amount is missing.
		// redProfit13 joins the company name and year with no separator, so with no report for
		// this year it holds just the year.
		if (thisMainOperatingIncome == null) {
			result.put("redProfit14", "--");
		} else {
			result.put("redProfit14",
					dfCurrency.format(thisMainOperatingIncome.setScale(0,
							RoundingMode.HALF_UP)));
		}

		if (thisMainBusinessProfit == null) {
			result.put("redProfit15", "--");
		} else {
			result.put("redProfit15",
					dfCurrency.format(thisMainBusinessProfit.setScale(0,
							RoundingMode.HALF_UP)));
		}
		// redProfit16 is main business profit over main operating income. Example: 200 / 800 =
		// 0.250000000, shown as "25.00%". It needs both values and a nonzero income.
		if (thisMainOperatingIncome != null && thisMainBusinessProfit != null
				&& thisMainOperatingIncome.compareTo(new BigDecimal(0)) != 0) {
			BigDecimal temp = null;
			temp = thisMainBusinessProfit.divide(thisMainOperatingIncome, 9,
					RoundingMode.HALF_UP);
			result.put("redProfit16", temp.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString() + "%");
		} else {
			result.put("redProfit16", "--");
		}

		result.put("redProfit17", year);
		if (thisOperatingProfits == null) {
			result.put("redProfit18", "--");
		} else {
			result.put("redProfit18",
					dfCurrency.format(thisOperatingProfits.setScale(0,
							RoundingMode.HALF_UP)));
		}

		// Previous-year labels are made by parsing year again and subtracting one. The result is a
		// plain integer string with no leading zeros.
		result.put("redProfit19", String.valueOf(Integer.parseInt(year) - 1));
		result.put("redProfit20", year);
		result.put("redProfit21", String.valueOf(Integer.parseInt(year) - 1));
		if (lastBusinessGainRate == null) {
			result.put("redProfit22", "--");
		} else {
			// Rates are stored as fractions, so they are multiplied by 100 for display. Example:
			// 0.1234 becomes "12.34%".
			result.put("redProfit22", lastBusinessGainRate
					.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString()
					+ "%");
		}
		result.put("redProfit23", year);
		if (thisBusinessGainRate == null) {
			result.put("redProfit24", "--");
		} else {
			result.put("redProfit24", thisBusinessGainRate
					.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString()
					+ "%");
		}
		if (thisGrossProfit == null) {
			result.put("redProfit25", "--");
		} else {
			result.put("redProfit25",
					dfCurrency.format(thisGrossProfit.setScale(0,
							RoundingMode.HALF_UP)));
		}

		result.put("redProfit26", String.valueOf(Integer.parseInt(year) - 1));
		if (lastAssetsRate == null) {
			result.put("redProfit27", "--");
		} else {
			result.put("redProfit27", lastAssetsRate
					.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString()
					+ "%");
		}
		result.put("redProfit28", year);
		if (thisAssetsRate == null) {
			result.put("redProfit29", "--");
		} else {
			result.put("redProfit29", thisAssetsRate
					.multiply(new BigDecimal(100))
					.setScale(2, RoundingMode.HALF_UP).toString()
					+ "%");
		}

		result.put("redProfit30", String.valueOf(Integer.parseInt(year) - 1));
		if (lastOtherBusinessProfit == null) {
			result.put("redProfit31", "--");
		} else {
			result.put("redProfit31",
					dfCurrency.format(lastOtherBusinessProfit.setScale(0,
							RoundingMode.HALF_UP)));
		}
		result.put("redProfit32", year);
		if (thisOtherBusinessProfit == null) {
			result.put("redProfit33", "--");
		} else {
			result.put("redProfit33",
					dfCurrency.format(thisOtherBusinessProfit.setScale(0,
							RoundingMode.HALF_UP)));
		}

		result.put("redProfit34", year);
		// redProfit35 is this year's operating profit minus other-business profit, rounded and
		// grouped. This is the same pure figure used in profit40 and profit43, shown as an amount.
		if (thisOperatingProfits != null && thisOtherBusinessProfit != null) {
			result.put("redProfit35",
					dfCurrency.format(thisOperatingProfits.subtract(
							thisOtherBusinessProfit).setScale(0,
							RoundingMode.HALF_UP)));
		} else {
			result.put("redProfit35", "--");
		}
		result.put("redProfit36", String.valueOf(Integer.parseInt(year) - 1));
		result.put("redProfit37", year);

		// Returned while the lock on fdp is still held. The map holds only Strings, so it does not
		// depend on fdp after the lock is released.
		return result;
		}
	}

	/**
	 * Builds HQL that matches the year part of gsYear, the industry code and the standard type by
	 * inserting the three arguments between single quotes.
	 */
	private GradeStandard getGs(String year, String industryType, String type) {
		String hql = "from com.alveno.frm.dao.model.GradeStandard gs where year(gs.gsYear)='"
				+ year
				+ "'"
				+ " and gs.gsIndustryCode="
				+ "'"
				+ industryType
				+ "'" + " and gs.gsStandardType=" + "'" + type + "'";
		// Takes the first row of the query result. If no GradeStandard matches, get(0) on the
		// empty list throws IndexOutOfBoundsException.
		GradeStandard gs = (GradeStandard) this.oo.HQLQuery(hql).list().get(0);
		return gs;
	}

	/**
	 * Overwrites every field it sets on the shared fdp with one year's figures. result() calls it
	 * while holding the lock on fdp; any other caller shares that singleton.
	 */
	public void setDataToFroData(String year, String yearReportType,
			String companyId) {
		YearReport yr = this.getDatafromDB(year, yearReportType, companyId);
		// With no report, every field is set to null rather than left as is. Otherwise the
		// previous load's values would show up as this year's and hide the "--" paths in result().
		if (yr == null) {
			fdp.setBusinessIncome(null);
			fdp.setMainOperatingIncome(null);
			fdp.setFinancialCosts(null);
			fdp.setGrossProfit(null);
			fdp.setInterestPayments(null);
			fdp.setMainBusinessProfit(null);
			fdp.setMainOperationalCosts(null);
			fdp.setManagementCosts(null);
			fdp.setOperatingCosts(null);
			fdp.setOperatingProfits(null);
			fdp.setOtherBusinessProfit(null);
			fdp.setTotalAssets(null);
			return;
		}
		logger.debug("========>BusinessIncome<========"
				+ yr.getProfit().getPrBusinessIncome());
		// Copies the income-statement figures from the report's profit part. The code dereferences
		// getProfit() and getAbridgedBalance() without a null check, so a non-null report is
		// expected to carry both.
		fdp.setBusinessIncome(yr.getProfit().getPrBusinessIncome());
		fdp.setMainOperatingIncome(yr.getProfit().getPrMainOperatingIncome());
		fdp.setFinancialCosts(yr.getProfit().getPrFinancialCosts());
		fdp.setGrossProfit(yr.getProfit().getPrGrossProfit());
		fdp.setInterestPayments(yr.getProfit().getPrInterestPayments());
		fdp.setMainBusinessProfit(yr.getProfit().getPrMainBusinessProfit());
		fdp.setMainOperationalCosts(yr.getProfit().getPrMainOperationalCosts());
		fdp.setManagementCosts(yr.getProfit().getPrManagementCosts());
		fdp.setOperatingCosts(yr.getProfit().getPrOperatingCosts());
		fdp.setOperatingProfits(yr.getProfit().getPrOperatingProfits());
		fdp.setOtherBusinessProfit(yr.getProfit().getPrOtherBusinessProfit());
		// Total assets come from the abridged balance sheet, not the profit statement. This is the
		// one figure here taken from a different part of the report.
		fdp.setTotalAssets(yr.getAbridgedBalance().getAbTotalAssets());
	}
}
