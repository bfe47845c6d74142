package com.alveno.frm.kernel;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.AbridgedBalance;
import com.alveno.frm.dao.model.AbridgedBalanceLenders;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.Comment;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.CompanyType;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.IndustryType;
import com.alveno.frm.dao.model.Profit;
import com.alveno.frm.dao.model.YearReport;

/**
 * Test helper: saves companies, year reports (type "1") and grade standards as the import does.
 */
public class KernelFixture {

	private static final ObjectOperation oo = new ObjectOperation();

	/** Saves a company of the given industry code and returns its id. */
	public static String company(String industryCode) {
		String code = "K" + System.nanoTime();
		CompanyType ct = new CompanyType();
		ct.setCtCompanyTypeCode(code);
		ct.setCtCompanyTypeName(code);
		oo.insert(ct);
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		cbi.setCompSerialNo(code);
		cbi.setCompNameCn("测试公司");
		cbi.setCompIndustryCode(industryCode);
		cbi.setCompanyType(ct);
		oo.insert(cbi);
		return String.valueOf(cbi.getId());
	}

	/**
	 * Saves a year report whose amounts are 0 except the named ones: pairs of a setter name without
	 * "set" (e.g. "PrMainOperatingIncome") and an int.
	 */
	public static void report(String companyId, int year, Object... amounts) throws Exception {
		Object[] parts = { new AbridgedBalance(), new AbridgedBalanceLenders(), new Profit() };
		for (Object part : parts) {
			for (Method m : part.getClass().getMethods()) {
				if (m.getName().startsWith("set") && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0] == BigDecimal.class) {
					m.invoke(part, new BigDecimal(0));
				}
			}
		}
		for (int i = 0; i < amounts.length; i += 2) {
			boolean set = false;
			for (Object part : parts) {
				try {
					part.getClass().getMethod("set" + amounts[i], BigDecimal.class).invoke(part,
							new BigDecimal(amounts[i + 1].toString()));
					set = true;
				} catch (NoSuchMethodException e) {
					// the amount belongs to another part
				}
			}
			if (!set) {
				throw new IllegalArgumentException("no amount " + amounts[i]);
			}
		}
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		cbi.setId(Long.parseLong(companyId));
		YearReport yr = new YearReport();
		yr.setYrAnnual(new GregorianCalendar(year, 11, 31).getTime());
		yr.setYrReportTypes("1");
		yr.setCompanyBaseInfo(cbi);
		yr.setAbridgedBalance((AbridgedBalance) parts[0]);
		yr.setAbridgedBalanceLenders((AbridgedBalanceLenders) parts[1]);
		yr.setProfit((Profit) parts[2]);
		oo.insert(yr);
	}

	/** Saves a grade standard of the AX1 industry type under the given (test) industry code. */
	public static void standard(String industryCode, int year, String type, int mark, String verygood, String good,
			String normal, String poor, String veryPoor) {
		GradeStandard gs = new GradeStandard();
		gs.setGsYear(new GregorianCalendar(year, 11, 31).getTime());
		gs.setGsIndustryCode(industryCode);
		gs.setGsStandardType(type);
		gs.setGsVerygood(new BigDecimal(verygood));
		gs.setGsGood(new BigDecimal(good));
		gs.setGsNormal(new BigDecimal(normal));
		gs.setGsPoor(new BigDecimal(poor));
		gs.setGsVeryPoor(new BigDecimal(veryPoor));
		gs.setGsMark(mark);
		gs.setIndustryType((IndustryType) oo.HQLQuery(
				"from com.alveno.frm.dao.model.IndustryType it where it.itIndustryCode = :code")
				.setString("code", "AX1").list().get(0));
		oo.insert(gs);
	}

	/** The industry code the comments are read under (the integrated industry). */
	public static final String COMMENT_INDUSTRY = "AX_TCMS_IntegratedIndustrial0";

	/** Saves the comment text of (type, grade) as the import does: a new row or the existing one updated. */
	public static void comment(String type, String grade, String text) {
		List rows = oo.HQLQuery("from com.alveno.frm.dao.model.Comment co where co.cmtIndustryCode = :industry"
				+ " and co.cmtCommentType = :type and co.cmtGrade = :grade").setString("industry", COMMENT_INDUSTRY)
				.setString("type", type).setString("grade", grade).list();
		Comment co = rows.isEmpty() ? new Comment() : (Comment) rows.get(0);
		co.setCmtComment(text);
		if (rows.isEmpty()) {
			co.setCmtIndustryCode(COMMENT_INDUSTRY);
			co.setCmtCommentType(type);
			co.setCmtGrade(grade);
			co.setIndustryType((IndustryType) oo.HQLQuery(
					"from com.alveno.frm.dao.model.IndustryType it where it.itIndustryCode = :code")
					.setString("code", COMMENT_INDUSTRY).list().get(0));
			oo.insert(co);
		} else {
			oo.updates(co);
		}
	}

	/**
	 * Saves a company of the given industry code with year reports 2005-2007, cash-flow statements of 2006
	 * and 2007 and grade standards of types 0-8 for 2006 and 2007; returns its id.
	 */
	public static String threeYearCompany(String industry) throws Exception {
		String id = company(industry);
		report(id, 2005, "PrMainOperatingIncome", 1000, "PrMainOperationalCosts", 700,
				"AbEarnCash", 200, "AbLeaveGoods", 150, "AbTotalAssets", 1000);
		report(id, 2006, "PrMainOperatingIncome", 1200, "PrMainOperationalCosts", 800,
				"PrOperatingProfits", 150, "PrOtherBusinessProfit", 10, "PrGrossProfit", 160, "PrNetProfit", 120,
				"AbEarnCash", 200, "AbLeaveGoods", 160, "AbEarnOthCash", 40, "AbTotalAssets", 1100, "AbCurrFund", 200,
				"AbShortInvest", 30, "AblTotalLiabilities", 520, "AblTotalCurrentLiabilities", 320,
				"AblShorttermBorrow", 100, "AblLongtermBorrowing", 100, "AblShareholdersTogether", 580,
				"AblWithBills", 30, "AblAccountsPayable", 110);
		report(id, 2007, "PrMainOperatingIncome", 1300, "PrMainOperationalCosts", 1000,
				"PrOperatingProfits", 70, "PrOtherBusinessProfit", 5, "PrGrossProfit", 175, "PrNetProfit", 60,
				"AbEarnCash", 260, "AbLeaveGoods", 250, "AbEarnOthCash", 240, "AbTotalAssets", 1200, "AbCurrFund", 100,
				"AblTotalLiabilities", 600, "AblTotalCurrentLiabilities", 400, "AblShorttermBorrow", 200,
				"AblLongtermBorrowing", 100, "AblShareholdersTogether", 600, "AblWithBills", 50,
				"AblAccountsPayable", 150);
		cashFlow(id, 2006, 180);
		cashFlow(id, 2007, -20);
		// very good, good, average, low, poor; type 6 (adjusted debt ratio) is lower-is-better
		String[][] standards = { { "0.2", "0.1", "0.05", "0", "-0.1" }, { "0.15", "0.1", "0.06", "0.03", "0" },
				{ "0.15", "0.1", "0.06", "0.03", "0" }, { "1.5", "1.2", "0.9", "0.6", "0.3" },
				{ "8", "6", "4", "3", "2" }, { "6", "5", "4", "3", "2" }, { "0.4", "0.5", "0.6", "0.7", "0.8" },
				{ "0.5", "0.3", "0.2", "0.1", "0" }, { "0.15", "0.1", "0.06", "0.03", "0" } };
		for (int year = 2006; year <= 2007; year++) {
			for (int type = 0; type <= 8; type++) {
				String[] s = standards[type];
				standard(industry, year, String.valueOf(type), type == 6 ? 1 : 0, s[0], s[1], s[2],
						s[3], s[4]);
			}
		}
		return id;
	}

	/** Saves a cash-flow statement (type "1") with only its operating net cash flow. */
	public static void cashFlow(String id, int year, int operatingNet) {
		CashFlowdata cf = new CashFlowdata();
		cf.setCfAnnual(new GregorianCalendar(year, 11, 31).getTime());
		cf.setCfReportTypes("1");
		cf.setCfOperatingActNetCashFlows(new BigDecimal(operatingNet));
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		cbi.setId(Long.parseLong(id));
		cf.setCompanyBaseInfo(cbi);
		oo.insert(cf);
	}
}
