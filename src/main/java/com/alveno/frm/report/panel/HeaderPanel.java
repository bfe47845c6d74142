/*
 * Builds the report header: the company's Chinese name centred in large blue text, with a line
 * below giving its industry and its composite score for the requested year. Both values come from
 * shared AppContext tables rather than from a fresh query.
 */
package com.alveno.frm.report.panel;

import com.alveno.frm.util.AppContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * 分析报告之报头面板
 * 
 */
public class HeaderPanel extends JPanel {
	
	private CompanyBasicInfoPanel companyBasicInfoPanel;
	
	private String companyName;//公司名称
	private String companyInfo;//公司信息：所属行业、得分
	private JLabel companyNameLabel;
	private JLabel companyInfoLabel;
	
	@SuppressWarnings("unchecked")
	public HeaderPanel(String year, String companyId) {
		super();
		this.setLayout(new BorderLayout());
		// A CompanyBasicInfoPanel for this companyId must already be stored in AppContext's table.
		// Otherwise get returns null and the next getter call throws NullPointerException.
		companyBasicInfoPanel = 
			(CompanyBasicInfoPanel) AppContext.getInstance().getCompanyBasicInfoPanelHashtable().get(companyId);
		companyName = companyBasicInfoPanel.getCOMP_NAME_CN();
		companyInfo = "行业："+companyBasicInfoPanel.getCOMP_INDUSTRY()
		              +"    "+"得分："
		              +((Hashtable)AppContext.getInstance().getSynthesizeScore().get(companyId)).get(year).toString();
		companyNameLabel = new JLabel(companyName);
		companyNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		companyNameLabel.setFont(new   java.awt.Font("宋体",Font.BOLD,20));
		companyNameLabel.setForeground(Color.BLUE);
		companyNameLabel.setOpaque(true);
		companyNameLabel.setBackground(Color.WHITE);
		companyInfoLabel = new JLabel(companyInfo);
		companyInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		companyInfoLabel.setFont(new   java.awt.Font("宋体", Font.BOLD, 12));
		companyInfoLabel.setOpaque(true);
		companyInfoLabel.setBackground(Color.WHITE);
		companyInfoLabel.setBorder(new EmptyBorder(10,0,20,0));
		
		this.add(companyNameLabel, BorderLayout.CENTER);
		this.add(companyInfoLabel, BorderLayout.SOUTH);
	}
}
