package com.alveno.frm.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.FontMetrics;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CashFlowdata;
import com.alveno.frm.dao.model.Comment;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.IndustryType;
import com.alveno.frm.kernel.KernelFixture;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;

/**
 * The composite comment of a company with year reports 2005-2007 (type "1") and grade standards of 2006 and
 * 2007: the comments are chosen by the grades the 2007 figures reach against the standards.
 */
public class CompositeCommmentFlowTest {

	private static final String COMMENT_INDUSTRY = "AX_TCMS_IntegratedIndustrial0";

	private final ObjectOperation oo = new ObjectOperation();

	/** Saves the comment text of (type, grade) as the import does: a new row or the existing one updated. */
	private void comment(String type, String grade, String text) {
		List rows = oo.HSLQuery("from com.alveno.frm.dao.model.Comment co where co.cmtIndustryCode = :industry"
				+ " and co.cmtCommentType = :type and co.cmtGrade = :grade").setString("industry", COMMENT_INDUSTRY)
				.setString("type", type).setString("grade", grade).list();
		Comment co = rows.isEmpty() ? new Comment() : (Comment) rows.get(0);
		co.setCmtComment(text);
		if (rows.isEmpty()) {
			co.setCmtIndustryCode(COMMENT_INDUSTRY);
			co.setCmtCommentType(type);
			co.setCmtGrade(grade);
			co.setIndustryType((IndustryType) oo.HSLQuery(
					"from com.alveno.frm.dao.model.IndustryType it where it.itIndustryCode = :code")
					.setString("code", COMMENT_INDUSTRY).list().get(0));
			oo.insert(co);
		} else {
			oo.updates(co);
		}
	}

	private void cashFlow(String id, int year, int operatingNet) {
		CashFlowdata cf = new CashFlowdata();
		cf.setCfAnnual(new GregorianCalendar(year, 11, 31).getTime());
		cf.setCfReportTypes("1");
		cf.setCfOperatingActNetCashFlows(new BigDecimal(operatingNet));
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		cbi.setId(Long.parseLong(id));
		cf.setCompanyBaseInfo(cbi);
		oo.insert(cf);
	}

	@Test
	public void commentsAreChosenByTheGradesOfEachYear() throws Exception {
		String industry = "TST" + System.nanoTime();
		String id = KernelFixture.company(industry);
		KernelFixture.report(id, 2005, "PrMainOperatingIncome", 1000, "PrMainOperationalCosts", 700,
				"AbEarnCash", 200, "AbLeaveGoods", 150, "AbTotalAssets", 1000);
		KernelFixture.report(id, 2006, "PrMainOperatingIncome", 1200, "PrMainOperationalCosts", 800,
				"PrOperatingProfits", 150, "PrOtherBusinessProfit", 10, "PrGrossProfit", 160, "PrNetProfit", 120,
				"AbEarnCash", 200, "AbLeaveGoods", 160, "AbEarnOthCash", 40, "AbTotalAssets", 1100, "AbCurrFund", 200,
				"AbShortInvest", 30, "AblTotalLiabilities", 520, "AblTotalCurrentLiabilities", 320,
				"AblShorttermBorrow", 100, "AblLongtermBorrowing", 100, "AblShareholdersTogether", 580,
				"AblWithBills", 30, "AblAccountsPayable", 110);
		KernelFixture.report(id, 2007, "PrMainOperatingIncome", 1300, "PrMainOperationalCosts", 1000,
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
				KernelFixture.standard(industry, year, String.valueOf(type), type == 6 ? 1 : 0, s[0], s[1], s[2],
						s[3], s[4]);
			}
		}
		// 2007 worked by hand (points 10/8/6/4/2 -> A/B/C/D/E):
		// ROI 0.05 * 1300/1200 = 0.054 -> D, operating profit rate (70 - 5)/1300 = 0.05 -> D, asset turnover 1.08 -> C
		comment("8", "DDC", "杜邦测试：投资回报偏低，资产周转尚可。");
		// operating profit rate D, income growth 100/1200 = 8.3% -> C, return on equity 60/600 = 10% -> B
		comment("0", "DCB", "盈利测试：收入增长平稳，利润率偏低。");
		// operating profits / total profit 70/175 = 0.4 -> G2
		comment("3", "G2", "盈利特别测试：营业利润不足利润总额的一半。");
		// asset turnover C, receivables turnover 1300/260 = 5 -> C, stock turnover 1000/250 = 4 -> C
		comment("1", "CCC", "营运测试：周转处于平均水平。");
		// risk resistance (1200 - 260/1460*260)/(400 + 100) = 2.3 -> B, cash flow -20/400 -> E,
		// adjusted debt ratio 600/1153.7 = 0.52 -> C
		comment("2", "BEC", "偿债测试：经营现金流为负。");
		// other receivables 240/1200 = 20% -> R2 (the lower bound belongs to the interval)
		comment("6", "R2", "特殊测试：其他应收款占资产总计的￥。");

		new SynthesizeScoreFlow().setSynthesizeScorePanel(id, "1", industry);
		new CompositeCommmentFlow(id, "1").setCommmentPanel(id, "1", industry);

		JTable table = AppContext.getInstance().getcommentTableObject(id);
		TableModel model = table.getModel();
		assertEquals(3, model.getRowCount());
		assertEquals("2006", model.getColumnName(1)); // 2005 has no year before it
		assertEquals("2007", model.getColumnName(2));
		assertEquals(Properties.getValue("com.com.speci"), model.getValueAt(2, 0));

		// no DuPont special comment: the operating cash flow is negative, income grows and assets change by 9%
		assertEquals(Properties.getValue("com.com.dupon") + "： 杜邦测试：投资回报偏低，资产周转尚可。\n\n",
				model.getValueAt(0, 2));
		String overall = (String) model.getValueAt(1, 2);
		String tip = Properties.getValue("com.com.tip");
		assertTrue(overall, overall.startsWith(Properties.getValue("com.com.gain") + "盈利测试：收入增长平稳，利润率偏低。\n"
				+ tip + "\n盈利特别测试：营业利润不足利润总额的一半。\n\n" + Properties.getValue("com.com.run")
				+ "营运测试：周转处于平均水平。\n"));
		assertTrue(overall, overall.contains(Properties.getValue("com.com.pay") + "偿债测试：经营现金流为负。"));
		assertEquals("\n特殊测试：其他应收款占资产总计的20%。\n", model.getValueAt(2, 2));

		// each row is high enough for all the lines of its texts
		FontMetrics fm = table.getFontMetrics(table.getFont());
		assertTrue(table.getRowHeight(1) >= overall.split("\n", -1).length * fm.getHeight());
	}
}
