/*
 * Static helpers for the analysis screens. They style data tables and fixed row-header tables, and
 * run database checks that decide which year can be analysed and whether a company belongs to a
 * given industry. getLastAnnual relies on isGsExist, and isIndustry expects the list returned by
 * getIndustryType.
 */
package com.alveno.frm.util;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.IndustryType;
import com.alveno.frm.gui.tablemodel.MultiSpanCellTable;

/**
 * 分析结果的公用工具：表格样式、同行业平均标准与行业的判断、可分析的年份
 */
public class AlvenoUtil {

	/** 数据表格隔行的底色 */
	private static final Color STRIPE = new Color(238, 243, 250);

	/**
	 * 设置数据表格的样式：数据右对齐、隔行换底色，表头居中且不可拖动，
	 * 所在滚动面板左上角与表头同样式
	 * @param table 数据表格
	 */
	public static void makeTableFace(JTable table) {
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object value,
					boolean isSelected, boolean hasFocus, int row, int column) {
				// The superclass call sets the text and the selection colours. The background is
				// then replaced, so selected rows also show the stripe or the table background.
				super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
				setHorizontalAlignment(SwingConstants.RIGHT);
				// Even rows keep the table background and odd rows get STRIPE. Returning this
				// works because the renderer is itself a JLabel.
				setBackground(row % 2 == 0 ? t.getBackground() : STRIPE);
				return this;
			}
		});
		JTableHeader header = table.getTableHeader();
		header.setReorderingAllowed(false);
		header.setResizingAllowed(false);
		// Only a header renderer that is a JLabel gets centered; any other renderer is left as it
		// is.
		if (header.getDefaultRenderer() instanceof JLabel) {
			((JLabel) header.getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		}
		// This is null until the table sits inside a scroll pane. The corner is styled only if
		// this method runs after the table is added to one.
		JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
		if (scroll != null) {
			JLabel corner = new JLabel();
			corner.setOpaque(true);
			corner.setBackground(header.getBackground());
			corner.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER, corner);
		}
		table.repaint();
	}

	/**
	 * 设置合并单元格的行表头表格：不可选取、不取焦点，列宽固定为当前宽度，
	 * 并按合并后的单元格重画
	 * @param table 行表头表格
	 */
	public static void makeTableMode(MultiSpanCellTable table) {
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.setFocusable(false);
		for (int i = 0; i < table.getColumnCount(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			// Each column is frozen at its width at call time, so the widths must be settled
			// before calling.
			column.setMinWidth(column.getWidth());
			column.setMaxWidth(column.getWidth());
		}
		table.repaint();
	}

	/**
	 * 判断该行业在该年份是否存在同行业平均标准（得分算法）
	 * @param industryCode 行业代码
	 * @param year 年份
	 */
	public static boolean isGsExist(String industryCode, String year) {
		Number count = (Number) new ObjectOperation().HQLQuery(
				"select count(gs.id) from com.alveno.frm.dao.model.GradeStandard gs"
						+ " where gs.gsIndustryCode = :industryCode and year(gs.gsYear) = :year")
				.setString("industryCode", industryCode)
				.setInteger("year", Integer.parseInt(year.trim())).uniqueResult();
		// A null count is treated as no standard.
		return count != null && count.longValue() > 0;
	}

	/**
	 * 取得系统中的全部行业（IndustryType），作为判断是否为制造业的依据
	 */
	public static ArrayList getIndustryType() {
		return new ArrayList(new ObjectOperation().HQLQuery(
				"from com.alveno.frm.dao.model.IndustryType it order by it.itIndustryCode").list());
	}

	/**
	 * 判断公司的行业是否为给定的行业（如制造业）：公司的行业须在行业列表中，
	 * 且其行业代码或行业名称为给定值之一
	 * @param industryCode 公司的行业代码
	 * @param industry 给定行业的代码或名称，多个时以逗号分隔
	 * @param industryTypes getIndustryType() 取得的行业列表
	 */
	public static boolean isIndustry(String industryCode, String industry, ArrayList industryTypes) {
		if (industryCode == null || industry == null || industryTypes == null) {
			return false;
		}
		Set values = new HashSet();
		// Example: "C, D" yields the set {"C", "D"}. The company matches if its type's code or
		// name is C or D.
		String[] parts = industry.split(",");
		for (int i = 0; i < parts.length; i++) {
			values.add(parts[i].trim());
		}
		for (Iterator it = industryTypes.iterator(); it.hasNext();) {
			IndustryType type = (IndustryType) it.next();
			// The company code is trimmed but the stored code is not. The first type with a
			// matching code decides the result, and an unknown code returns false.
			if (industryCode.trim().equals(type.getItIndustryCode())) {
				return values.contains(type.getItIndustryCode()) || values.contains(type.getItIndustryName());
			}
		}
		return false;
	}

	/**
	 * 取得可分析的最近年份：该年与上一年都有该类型的年度报表，且该行业该年有同行业平均标准
	 * @param yearReportType 年度报表类型
	 * @param companyId 公司ID
	 * @param industryCode 行业代码
	 * @return 年份，没有可分析的年份时返回 null
	 */
	public static String getLastAnnual(String yearReportType, String companyId, String industryCode) {
		List list = new ObjectOperation().HQLQuery(
				"select year(yr.yrAnnual) from com.alveno.frm.dao.model.YearReport yr"
						+ " where yr.yrReportTypes = :yearReportType and yr.companyBaseInfo.id = :companyId"
						+ " order by yr.yrAnnual desc")
				.setString("yearReportType", yearReportType)
				.setLong("companyId", Long.parseLong(companyId.trim())).list();
		Set years = new HashSet();
		for (Iterator it = list.iterator(); it.hasNext();) {
			// All years are collected first so the previous-year check is a set lookup.
			years.add(Integer.valueOf(it.next().toString()));
		}
		// The query sorts newest first, so the first year that qualifies is the most recent one.
		// For example, 2009 needs a 2008 report and a 2009 standard; otherwise 2008 is tried next.
		for (Iterator it = list.iterator(); it.hasNext();) {
			int year = Integer.parseInt(it.next().toString());
			if (years.contains(Integer.valueOf(year - 1)) && isGsExist(industryCode, String.valueOf(year))) {
				return String.valueOf(year);
			}
		}
		return null;
	}
}
