/*
 * Base class for per-year indicators. Subclasses supply compute, and the base fetches the year's
 * report from the AppContext cache. It grades the value on five thresholds into 10/8/6/4/2/0 and
 * maps scores to letter levels. getScore is the usual entry point: it stores the company and
 * report type in the fields, computes the value, then grades it against the industry standard.
 * Those fields are instance state, so reusing one object for another company changes later
 * results.
 */
package com.alveno.frm.kernel.operation;

import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.util.AppContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;

/**
 * 财务指标运算的基类：按公司、报表类型逐年计算指标值，并按同行业平均标准评分、评级
 */
public abstract class OperIndicator {

	/** 零值 */
	protected static final BigDecimal ZERO = new BigDecimal(0);

	/** 除法保留的小数位数 */
	private static final int SCALE = 9;

	/** 达到优秀、良好、平均值及优于较低值、较差值时的得分 */
	private static final int[] POINTS = { 10, 8, 6, 4, 2 };

	protected String companyId;

	protected String yearReportType;

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setYearReportType(String yearReportType) {
		this.yearReportType = yearReportType;
	}

	/**
	 * 逐年计算指标值
	 * 
	 * @param years
	 *            年份
	 * @return Hashtable 年份 -> 指标值（没有该年年度报表时为0）
	 */
	public Hashtable operation(String[] years) {
		Hashtable result = new Hashtable();
		for (int i = 0; i < years.length; i++) {
			YearReport yr = getYearReport(years[i]);
			// A missing report gives 0, and that 0 is still graded later rather than skipped.
			result.put(years[i], yr == null ? ZERO : compute(yr, years[i]));
		}
		return result;
	}

	/**
	 * 由该年的年度报表计算指标值
	 */
	protected abstract BigDecimal compute(YearReport yr, String year);

	// 取得某年的年度报表，没有时返回 null
	protected YearReport getYearReport(String year) {
		return AppContext.getInstance().getYearReportObject(companyId, year, yearReportType);
	}

	// 取得上一年的年度报表，没有时返回 null
	protected YearReport getLastYearReport(String year) {
		// The year is parsed as an integer, so it must be numeric. For example, "2008 " looks up
		// "2007".
		return getYearReport(String.valueOf(Integer.parseInt(year.trim()) - 1));
	}

	// 除法，除数为0时取0
	protected static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
		// The dividend must not be null. Results are rounded half-up to nine decimals.
		if (divisor.compareTo(ZERO) == 0) {
			return ZERO;
		}
		return dividend.divide(divisor, SCALE, RoundingMode.HALF_UP);
	}

	/**
	 * 按某年某行业某类型的同行业平均标准给指标值评分
	 * 
	 * @return BigDecimal 10/8/6/4/2/0分，没有标准时返回 null
	 */
	public BigDecimal getFraction(BigDecimal value, String year, String industryCode, String standardType) {
		GradeStandard gs = AppContext.getInstance().getGSObject(year, industryCode, standardType);
		if (gs == null) {
			return null;
		}
		BigDecimal[] standard = { gs.getGsVerygood(), gs.getGsGood(), gs.getGsNormal(), gs.getGsPoor(),
				gs.getGsVeryPoor() };
		// A gsMark of 0 means higher is better; any other mark reverses the comparison.
		return getFraction(value, standard, gs.getGsMark() == 0);
	}

	/**
	 * 按五档标准评分：达到优秀、良好、平均值得10、8、6分，优于较低值、较差值得4、2分，其余0分
	 * 
	 * @param standard
	 *            优秀值、良好值、平均值、较低值、较差值
	 * @param higherIsBetter
	 *            true 为越高越好，false 为越低越好
	 */
	protected static BigDecimal getFraction(BigDecimal value, BigDecimal[] standard, boolean higherIsBetter) {
		int direction = higherIsBetter ? 1 : -1;
		for (int i = 0; i < POINTS.length; i++) {
			// Multiplying by -1 makes lower values count as better. Example with thresholds 3, 2,
			// 1.5, 1, 0.5, higher is better: 1.5 meets the third tier and scores 6. Exactly 1
			// fails the strict fourth tier and scores 2 from the fifth.
			int compare = value.compareTo(standard[i]) * direction;
			// 前三档含等于，后两档须严格优于
			if (compare > 0 || (compare == 0 && i < 3)) {
				return new BigDecimal(POINTS[i]);
			}
		}
		return ZERO;
	}

	/**
	 * 某公司某年本指标的得分，没有同行业平均标准时为0
	 */
	public BigDecimal getScore(String companyId, String yearReportType, String industryCode, String year,
			String standardType) {
		setCompanyId(companyId);
		setYearReportType(yearReportType);
		BigDecimal value = (BigDecimal) operation(new String[] { year }).get(year);
		BigDecimal fraction = getFraction(value, year, industryCode, standardType);
		return fraction == null ? ZERO : fraction;
	}

	/**
	 * 由得分给出评级：10分以上A，8分以上B，高于4分C，高于2分D，其余E
	 */
	public String getLevel(BigDecimal fraction) {
		// Example: 10 gives A, 8 gives B, 6 gives C, 4 gives D, and 2 or 0 gives E.
		if (fraction.compareTo(new BigDecimal(10)) != -1) {
			return "A";
		} else if (fraction.compareTo(new BigDecimal(8)) != -1) {
			return "B";
		} else if (fraction.compareTo(new BigDecimal(4)) == 1) {
			return "C";
		} else if (fraction.compareTo(new BigDecimal(2)) == 1) {
			return "D";
		}
		return "E";
	}

	/**
	 * 由得分给出评级，营业利润为负（亏损）时为F
	 */
	public String getLevel(BigDecimal fraction, boolean isDeficit) {
		return isDeficit ? "F" : getLevel(fraction);
	}
}
