package com.alveno.frm.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.FontMetrics;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

import com.alveno.frm.dao.hibernate.HibernateUtil;
import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.AbridgedBalanceLenders;
import com.alveno.frm.dao.model.GradeStandard;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.kernel.KernelFixture;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;

/**
 * The composite comment of a company with year reports 2005-2007 (type "1") and grade standards of 2006 and
 * 2007: the comments are chosen by the grades the 2007 figures reach against the standards.
 */
public class CompositeCommmentFlowTest {


	@Test
	public void commentsAreChosenByTheGradesOfEachYear() throws Exception {
		String industry = "TST" + System.nanoTime();
		String id = KernelFixture.threeYearCompany(industry);
		// 2007 worked by hand (points 10/8/6/4/2 -> A/B/C/D/E):
		// ROI 0.05 * 1300/1200 = 0.054 -> D, operating profit rate (70 - 5)/1300 = 0.05 -> D, asset turnover 1.08 -> C
		KernelFixture.comment("8", "DDC", "杜邦测试：投资回报偏低，资产周转尚可。");
		// operating profit rate D, income growth 100/1200 = 8.3% -> C, return on equity 60/600 = 10% -> B
		KernelFixture.comment("0", "DCB", "盈利测试：收入增长平稳，利润率偏低。");
		// operating profits / total profit 70/175 = 0.4 -> G2
		KernelFixture.comment("3", "G2", "盈利特别测试：营业利润不足利润总额的一半。");
		// asset turnover C, receivables turnover 1300/260 = 5 -> C, stock turnover 1000/250 = 4 -> C
		KernelFixture.comment("1", "CCC", "营运测试：周转处于平均水平。");
		// risk resistance (1200 - 260/1460*260)/(400 + 100) = 2.3 -> B, cash flow -20/400 -> E,
		// adjusted debt ratio 600/1153.7 = 0.52 -> C
		KernelFixture.comment("2", "BEC", "偿债测试：经营现金流为负。");
		// other receivables 240/1200 = 20% -> R2 (the lower bound belongs to the interval)
		KernelFixture.comment("6", "R2", "特殊测试：其他应收款占资产总计的￥。");

		JTable table = comments(id, industry);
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

	/** Builds the comment table of the company and returns it. */
	private static JTable comments(String id, String industry) {
		new SynthesizeScoreFlow().setSynthesizeScorePanel(id, "1", industry);
		new CompositeCommmentFlow(id, "1").setCommmentPanel(id, "1", industry);
		return AppContext.getInstance().getcommentTableObject(id);
	}

	@Test
	public void aYearWithoutTheAssetTurnoverStandardLeavesItsGradedCommentsEmpty() throws Exception {
		String industry = "TST" + System.nanoTime();
		String id = KernelFixture.threeYearCompany(industry);
		KernelFixture.comment("8", "DDC", "杜邦测试：投资回报偏低，资产周转尚可。");
		KernelFixture.comment("1", "CCC", "营运测试：周转处于平均水平。");
		Long standard = (Long) new ObjectOperation().HQLQuery("select gs.id from com.alveno.frm.dao.model.GradeStandard gs"
				+ " where gs.gsIndustryCode = :industry and year(gs.gsYear) = 2006 and gs.gsStandardType = '3'")
				.setString("industry", industry).list().get(0);
		HibernateUtil.remove(GradeStandard.class, standard);

		TableModel model = comments(id, industry).getModel();
		assertEquals("2006", model.getColumnName(1));
		// 2006 has no DuPont and no operating grade; 2007 keeps its comments
		assertEquals("", model.getValueAt(0, 1));
		String overall = (String) model.getValueAt(1, 1);
		assertTrue(overall, overall.contains(Properties.getValue("com.com.run") + "\n"));
		assertEquals(Properties.getValue("com.com.dupon") + "： 杜邦测试：投资回报偏低，资产周转尚可。\n\n",
				model.getValueAt(0, 2));
		assertTrue(((String) model.getValueAt(1, 2)).contains(Properties.getValue("com.com.run") + "营运测试：周转处于平均水平。"));
	}

	@Test
	public void negativeBillsAndPayablesSkipOnlyThatYearsDupontSpecialComment() throws Exception {
		String industry = "TST" + System.nanoTime();
		String id = KernelFixture.threeYearCompany(industry);
		KernelFixture.comment("8", "DDC", "杜邦测试：投资回报偏低，资产周转尚可。");
		YearReport yr = (YearReport) new ObjectOperation().HQLQuery("from com.alveno.frm.dao.model.YearReport yr"
				+ " where yr.companyBaseInfo.id = :id and year(yr.yrAnnual) = 2007").setLong("id", Long.parseLong(id))
				.list().get(0);
		AbridgedBalanceLenders lenders = yr.getAbridgedBalanceLenders();
		lenders.setAblAccountsPayable(new BigDecimal(-100)); // bills 50 + payables -100 < 0
		new ObjectOperation().updates(lenders);

		TableModel model = comments(id, industry).getModel();
		assertEquals(3, model.getColumnCount());
		assertEquals(Properties.getValue("com.com.dupon") + "： 杜邦测试：投资回报偏低，资产周转尚可。\n\n",
				model.getValueAt(0, 2));
	}
}
