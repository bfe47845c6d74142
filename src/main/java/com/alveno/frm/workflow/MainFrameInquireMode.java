/*
 * Backs the company search on the main frame. It fills the industry choices, shows or hides the
 * search panel, runs the search from the frame's fields and puts the resulting tree into the
 * frame's tree scroll pane. The frame, main panel and company panel are taken from AppContext, so
 * the frame must be registered there before inquire or treeUpdate runs.
 */
package com.alveno.frm.workflow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.hibernate.Query;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.gui.AlvenoMainFrame;
import com.alveno.frm.util.AppContext;

/**
 * 目的：主界面的公司查询（按行业、公司名称、公司代码查询，并更新公司树）
 */
public class MainFrameInquireMode {

	private ObjectOperation oo = new ObjectOperation();// 数据库对象操作

	// 行业下拉框的数据：已登记的行业名称
	public Object[] getInquireData() {
		// Names are ordered by industry code, which fixes the order of the combo entries.
		return oo.HQLQuery("select it.itIndustryName from com.alveno.frm.dao.model.IndustryType it order by it.itIndustryCode")
				.list().toArray();
	}

	/**
	 * 显示或隐藏查询面板
	 * 
	 * @param container 放置查询面板的面板
	 * @param inquirePanel 查询面板
	 * @param times 点击次数（奇数次显示，偶数次隐藏）
	 * @return 新的点击次数
	 */
	public int inquireShow(JPanel container, JPanel inquirePanel, int times) {
		// An odd count shows the panel and an even count hides it: with times 1 the panel is added
		// and 2 is returned for the next click.
		if (times % 2 == 1) {
			container.add(inquirePanel, BorderLayout.NORTH);
		} else {
			container.remove(inquirePanel);
		}
		container.revalidate();
		container.repaint();
		return times + 1;
	}

	// 按选中的行业、输入的公司名称和代码查询公司，结果显示在公司树中
	public void inquire() {
		AlvenoMainFrame frm = AppContext.getInstance().getFrm();
		Object industry = frm.getShowGroupNameComboBox().getSelectedItem();
		String hql = "from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.compNameCn like :name"
				+ " and cbi.compSerialNo like :code";
		// A null selection, as left by clear, adds no industry condition; the query text here and
		// the binding below must test the same condition.
		if (industry != null) {
			hql += " and cbi.compIndustryCode in (select it.itIndustryCode from com.alveno.frm.dao.model.IndustryType it"
					+ " where it.itIndustryName = :industry)";
		}
		// Blank fields become "%%", which matches any non-null name or code.
		Query query = oo.HQLQuery(hql + " order by cbi.compSerialNo")
				.setString("name", "%" + frm.getInputCompanyNameTextField().getText().trim() + "%")
				.setString("code", "%" + frm.getInputCompanyCodeTextField().getText().trim() + "%");
		if (industry != null) {
			query.setString("industry", industry.toString());
		}
		ArrayList result = (ArrayList) query.list();
		showTree(new MainFrameTreeMode().getResultTree(AppContext.getInstance().getJpanelmain(),
				AppContext.getInstance().getCompany(), frm, result));
	}

	// 重新显示全部公司的公司树
	public void treeUpdate() {
		showTree(new MainFrameTreeMode().getTree(AppContext.getInstance().getJpanelmain(),
				AppContext.getInstance().getCompany(), AppContext.getInstance().getFrm()));
	}

	// 清空查询面板的输入
	public void clear(JPanel panel) {
		Component[] components = panel.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JTextField) {
				((JTextField) components[i]).setText("");
			} else if (components[i] instanceof JComboBox) {
				((JComboBox) components[i]).setSelectedIndex(-1);
			} else if (components[i] instanceof JPanel) {
				// Nested panels are cleared recursively; other kinds of container are not entered.
				clear((JPanel) components[i]);
			}
		}
	}

	private void showTree(JTree tree) {
		AppContext.getInstance().getFrm().getJScrollPane1().setViewportView(tree);
	}
}
