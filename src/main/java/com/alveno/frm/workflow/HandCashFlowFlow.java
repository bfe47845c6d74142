/*
 * Estimates nine operating cash flow rows from two adjacent years' balance sheets and profit
 * statement. It does this for each year whose previous year also has a report. HandCashFlow must
 * run before the getters: it refills colValues, tableValue and cash8, which start empty. The table
 * gets a label column, then one column per estimated year rounded to whole units, while cash8
 * keeps the unrounded net row per year. Reports are read through AppContext.getYearReportObject by
 * company id, year string and type string.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.AbridgedBalance;
import com.alveno.frm.dao.model.AbridgedBalanceLenders;
import com.alveno.frm.dao.model.Profit;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.util.AppContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * 没有现金流量表时，由相邻两年的资产负债表和利润表推算经营活动现金流量
 * 
 * 每年9行：0 销售商品、提供劳务收到的现金，1 收到的税费返还，2 收到的其他与经营活动有关的现金，3 现金流入小计，
 * 4 购买商品、接受劳务支付的现金，5 支付的各项税费，6 支付的其他与经营活动有关的现金，7 现金流出小计，
 * 8 经营活动产生的现金流量净额
 */
public class HandCashFlowFlow {

	/** 表的行名 */
	private static final String[] ROW_NAMES = { "销售商品、提供劳务收到的现金", "收到的税费返还", "收到的其他与经营活动有关的现金",
			"现金流入小计", "购买商品、接受劳务支付的现金", "支付的各项税费", "支付的其他与经营活动有关的现金", "现金流出小计",
			"经营活动产生的现金流量净额" };

	/** 经营活动产生的现金流量净额所在的行 */
	private static final int NET_ROW = 8;

	private ObjectOperation oo = new ObjectOperation();

	/** 列头：第0列为行名列，其后为年份；没有可推算的年份时为空 */
	private String[] colValues = new String[0];

	/** 表数据[行][列]，第0列为行名 */
	private Object[][] tableValue = new Object[ROW_NAMES.length][0];

	/** 年份 -> 经营活动产生的现金流量净额 */
	private Hashtable cash8 = new Hashtable();

	/**
	 * 推算某公司某报表类型各年的经营活动现金流量（只推算有上年年度报表的年份）
	 */
	public void HandCashFlow(Long companyId, int yearReportType) {
		String id = String.valueOf(companyId);
		String type = String.valueOf(yearReportType);
		List years = oo.HQLQuery("select year(yr.yrAnnual) from com.alveno.frm.dao.model.YearReport yr"
				+ " where yr.companyBaseInfo.id = :companyId and yr.yrReportTypes = :yearReportType"
				+ " order by yr.yrAnnual")
				.setLong("companyId", companyId.longValue())
				.setString("yearReportType", type).list();
		Vector columns = new Vector();
		Vector values = new Vector();
		// Replaced on every call so years from an earlier company do not linger; a caller still
		// holding the old table keeps its old values.
		cash8 = new Hashtable();
		for (int i = 0; i < years.size(); i++) {
			String year = years.get(i).toString();
			// A year is skipped when its report or the one for the year before is missing: with
			// reports for 2018, 2019 and 2021, only 2019 gets a column.
			YearReport yr = AppContext.getInstance().getYearReportObject(id, year, type);
			YearReport last = AppContext.getInstance().getYearReportObject(id,
					String.valueOf(Integer.parseInt(year) - 1), type);
			if (yr == null || last == null) {
				continue;
			}
			BigDecimal[] rows = compute(yr, last);
			columns.addElement(year);
			values.addElement(rows);
			cash8.put(year, rows[NET_ROW]);
		}
		// One extra column holds the row names, and there are no columns at all without an
		// estimated year; two estimated years give a length of 3.
		colValues = new String[columns.isEmpty() ? 0 : columns.size() + 1];
		tableValue = new Object[ROW_NAMES.length][colValues.length];
		for (int col = 1; col < colValues.length; col++) {
			colValues[col] = (String) columns.elementAt(col - 1);
			BigDecimal[] rows = (BigDecimal[]) values.elementAt(col - 1);
			for (int row = 0; row < ROW_NAMES.length; row++) {
				// HALF_UP to zero places turns 1234.5 into 1235 and -1234.5 into -1235.
				tableValue[row][col] = rows[row].setScale(0, RoundingMode.HALF_UP);
			}
		}
		// Labels are written only when there is data, so an empty result stays a table with no
		// columns.
		if (colValues.length > 0) {
			colValues[0] = "项目";
			for (int row = 0; row < ROW_NAMES.length; row++) {
				tableValue[row][0] = ROW_NAMES[row];
			}
		}
	}

	// 由本年与上年的报表推算一年的9行数据
	private BigDecimal[] compute(YearReport yr, YearReport last) {
		AbridgedBalance ab = yr.getAbridgedBalance();
		AbridgedBalance lastAb = last.getAbridgedBalance();
		AbridgedBalanceLenders abl = yr.getAbridgedBalanceLenders();
		AbridgedBalanceLenders lastAbl = last.getAbridgedBalanceLenders();
		Profit pr = yr.getProfit();
		// Each balance change is signed by its effect on the row: in row 0, bills receivable
		// falling from 200 to 150 add 50, while in row 4 stock rising from 300 to 340 adds 40 to
		// cash paid.
		BigDecimal[] rows = new BigDecimal[ROW_NAMES.length];
		// 主营业务收入 + 应收票据、应收账款的减少 + 预收账款的增加
		rows[0] = pr.getPrMainOperatingIncome()
				.add(lastAb.getAbEarnBill().subtract(ab.getAbEarnBill()))
				.add(lastAb.getAbEarnCash().subtract(ab.getAbEarnCash()))
				.add(abl.getAblAccountsReceivedInAdv().subtract(lastAbl.getAblAccountsReceivedInAdv()));
		// 补贴收入 + 应收补贴款的减少
		rows[1] = pr.getPrIncomeSubsidies().add(lastAb.getAbEarnAddCash().subtract(ab.getAbEarnAddCash()));
		// 其他业务利润 + 营业外收入 + 其他应收款的减少
		rows[2] = pr.getPrOtherBusinessProfit().add(pr.getPrBusinessIncome())
				.add(lastAb.getAbEarnOthCash().subtract(ab.getAbEarnOthCash()));
		// Rows of 1000, 20 and 30 give an inflow subtotal of 1050; row 7 sums the outflows the
		// same way.
		rows[3] = rows[0].add(rows[1]).add(rows[2]);
		// 主营业务成本 + 存货的增加 + 应付票据、应付账款的减少 + 预付账款的增加
		rows[4] = pr.getPrMainOperationalCosts()
				.add(ab.getAbLeaveGoods().subtract(lastAb.getAbLeaveGoods()))
				.add(lastAbl.getAblWithBills().subtract(abl.getAblWithBills()))
				.add(lastAbl.getAblAccountsPayable().subtract(abl.getAblAccountsPayable()))
				.add(ab.getAbEarnPrePayCash().subtract(lastAb.getAbEarnPrePayCash()));
		// 主营业务税金及附加 + 所得税 + 应交税金的减少
		rows[5] = pr.getPrAdditionalBusinessTaxesAndPrices().add(pr.getPrIncomeTax())
				.add(lastAbl.getAblWithTaxes().subtract(abl.getAblWithTaxes()));
		// 营业费用 + 管理费用 + 营业外支出 + 应付工资、应付福利费、其他应付款的减少 - 本年计提的折旧（累计折旧的增加）
		rows[6] = pr.getPrOperatingCosts().add(pr.getPrManagementCosts()).add(pr.getPrOperatingExpenditure())
				.add(lastAbl.getAblWages().subtract(abl.getAblWages()))
				.add(lastAbl.getAblWithBenefits().subtract(abl.getAblWithBenefits()))
				.add(lastAbl.getAblOtherPayables().subtract(abl.getAblOtherPayables()))
				.subtract(ab.getAbAccumulatedDepreciation().subtract(lastAb.getAbAccumulatedDepreciation()));
		rows[7] = rows[4].add(rows[5]).add(rows[6]);
		// Net flow is inflows minus outflows, e.g. 1050 - 900 = 150, and this is the value cash8
		// stores for the year.
		rows[NET_ROW] = rows[3].subtract(rows[7]);
		return rows;
	}

	/**
	 * Keys are year strings and values are the unrounded net rows; only years shown in the table
	 * appear.
	 */
	public Hashtable getCash8() {
		return cash8;
	}

	public String[] getColValues() {
		return colValues;
	}

	public Object[][] getTableValue() {
		return tableValue;
	}
}
