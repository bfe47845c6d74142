/*
 * Loads one company's year-report record and shows its registration and contact details as a
 * labelled text block under a title. The constructor creates the ObjectOperation first and then
 * calls the private getCompanyBasicInfo. That method fetches the YearReport through AppContext,
 * replaces null fields with empty strings, looks up the industry name with an HQL query and
 * formats fourteen "label: value" lines. The Chinese name and the industry name are also kept in
 * fields, so other panels can read them through getters after construction.
 */
package com.alveno.frm.report.panel;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.YearReport;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 分析报告面板之“公司基本信息面板”
 */
@SuppressWarnings("unchecked")
public class CompanyBasicInfoPanel extends JPanel {
	
	private static Logger logger;
	static {
		Log.config();
		logger = Logger.getLogger(CompanyBasicInfoPanel.class);
	}
	
	private ObjectOperation oo;
	private JTextArea textArea;
	/**
	 * Filled during construction from the same values shown in the text. Locals of the same name
	 * in getCompanyBasicInfo shadow these fields, which is why the explicit this. assignments are
	 * needed.
	 */
	private String COMP_NAME_CN;
	private String COMP_INDUSTRY;
	
	public CompanyBasicInfoPanel(String year, String yearReportType, String companyId) {
		super();
		// Must be assigned before getCompanyBasicInfo runs, because the industry lookup calls
		// oo.HQLQuery.
		oo = new ObjectOperation();
		this.setLayout(new BorderLayout());
		String companyBasicInfo = getCompanyBasicInfo(year, yearReportType, companyId);
		JPanel titlePanel = new JPanel();
		JPanel textPanel = new JPanel();
		JLabel titleLabel = new JLabel("公司基本信息");
		titleLabel.setFont(new   java.awt.Font("宋体",Font.BOLD,16));
		titleLabel.setForeground(Color.BLUE);
		titleLabel.setOpaque(true);
		titleLabel.setBackground(Color.WHITE);
		titleLabel.setBorder(new EmptyBorder(10,10,0,10));
		textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setText(companyBasicInfo);
		textArea.setEditable(true);
		textArea.setFont(new Font("宋体", Font.PLAIN, 12));
		textArea.setBackground(Color.WHITE);
		textArea.setBorder(new EmptyBorder(10,10,10,10));
		titlePanel.setLayout(new BorderLayout());
		titlePanel.add(titleLabel);
		titlePanel.setBackground(Color.WHITE);
		textPanel.setLayout(new BorderLayout());
		textPanel.add(textArea);
		this.add(titlePanel, BorderLayout.NORTH);
		this.add(textPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Delegates to AppContext, passing the arguments in the order companyId, year, yearReportType.
	 */
	public YearReport getDatafromDB(String year, String yearReportType, String companyId) {
		return AppContext.getInstance().getYearReportObject(companyId, year, yearReportType);
	}
	
	private String getCompanyBasicInfo(String year, String yearReportType, String companyId) {
		String COMP_NAME_CN;
	    String COMP_NAME_EN;
	    String COMP_ADDRESS;
	    String REGISTER_ADDRESS;
	    String COMP_ZIP;
	    String COMP_TEL;
	    String COMP_FAX;
	    String COMP_WEBSITE;
	    String COMP_EMAIL;
	    String COMP_BUILD_DATE;
	    String ENT_TYPE; 
	    String COMP_BOSS; 
	    String COMP_INDUSTRY; 
	    String COMP_BUSS_AREA;
	    
	    // Both yr and its getCompanyBaseInfo() must be non-null. Each field below is read twice,
	    // and a null field becomes an empty string, so its line still appears with a blank value.
	    YearReport yr = getDatafromDB(year, yearReportType, companyId);
	    
        COMP_NAME_CN = yr.getCompanyBaseInfo().getCompNameCn() 
        	!=null?yr.getCompanyBaseInfo().getCompNameCn():"";
        this.COMP_NAME_CN = COMP_NAME_CN;
	   	
        COMP_NAME_EN = yr.getCompanyBaseInfo().getCompNameEn()
        	!=null?yr.getCompanyBaseInfo().getCompNameEn():"";
	   	
        COMP_ADDRESS = yr.getCompanyBaseInfo().getCompAddress()
        	!=null?yr.getCompanyBaseInfo().getCompAddress():"";
	       
        REGISTER_ADDRESS = yr.getCompanyBaseInfo().getRegisterAddress()
	    	!=null?yr.getCompanyBaseInfo().getRegisterAddress():"";
	        
        COMP_ZIP = yr.getCompanyBaseInfo().getCompZip()
	    	!=null?yr.getCompanyBaseInfo().getCompZip():"";
	        
        COMP_TEL = yr.getCompanyBaseInfo().getCompTel()
	    	!=null?yr.getCompanyBaseInfo().getCompTel():"";
	        
        COMP_FAX = yr.getCompanyBaseInfo().getCompFax()
	    	!=null?yr.getCompanyBaseInfo().getCompFax():"";
	       
        COMP_WEBSITE = yr.getCompanyBaseInfo().getCompWebsite()
	    	!=null?yr.getCompanyBaseInfo().getCompWebsite():"";
	    	
        COMP_EMAIL = yr.getCompanyBaseInfo().getCompEmail()
	    	!=null?yr.getCompanyBaseInfo().getCompEmail():"";
	    	
        // The build date is converted to its string form and cut at the first space, keeping only
        // the part before any time-of-day text.
        COMP_BUILD_DATE = yr.getCompanyBaseInfo().getCompBuildDate()
	    	!=null?yr.getCompanyBaseInfo().getCompBuildDate().toString().split(" ")[0]:"";
	    	
        ENT_TYPE = yr.getCompanyBaseInfo().getEntType()
	    	!=null?yr.getCompanyBaseInfo().getEntType():"";
	    
        COMP_BOSS = yr.getCompanyBaseInfo().getCompBoss()
	    	!=null?yr.getCompanyBaseInfo().getCompBoss():"";
	    
        
        String compIndustryCode = AppContext.getInstance().getCompanyIndustryCode(companyId);
        String hql = "select it.itIndustryName from com.alveno.frm.dao.model.IndustryType it where it.itIndustryCode='"+compIndustryCode+"'";
        // Takes the first row of the query result. If no IndustryType matches the code, the list
        // is empty and get(0) throws IndexOutOfBoundsException.
        COMP_INDUSTRY = oo.HQLQuery(hql).list().get(0).toString();
        this.COMP_INDUSTRY = COMP_INDUSTRY;
	    	
        COMP_BUSS_AREA = yr.getCompanyBaseInfo().getCompBussArea()
	    	!=null?yr.getCompanyBaseInfo().getCompBussArea():"";
        
        // Lines are joined with single newlines, and the last line, the business area, has no
        // trailing newline.
        String companyBasicInfo = "公  司  名  称：  "+COMP_NAME_CN+"\n"+
                   "英  文  名  称：  "+COMP_NAME_EN+"\n"+
                   "办  公  地  址：  "+COMP_ADDRESS+"\n"+
                   "注  册  地  址：  "+REGISTER_ADDRESS+"\n"+
                   "邮  政  编  码：  "+COMP_ZIP+"\n"+
                   "公  司  电  话：  "+COMP_TEL+"\n"+
                   "公  司  传  真：  "+COMP_FAX+"\n"+
                   "公  司  网  址：  "+COMP_WEBSITE+"\n"+
                   "电  子  信  箱：  "+COMP_EMAIL+"\n"+
                   "成  立  日  期：  "+COMP_BUILD_DATE+"\n"+
                   "企  业  类  型：  "+ENT_TYPE+"\n"+
                   "法  人  代  表：  "+COMP_BOSS+"\n"+
                   "所  属  行  业：  "+COMP_INDUSTRY+"\n"+
                   "经  营  范  围：  "+COMP_BUSS_AREA;
	    return companyBasicInfo;
	}
	
	/**
	 * Unlike the private overload, this returns the text area's current contents, including any
	 * edits made since construction.
	 */
	public String getCompanyBasicInfo() {
		return textArea.getText();
	}

	public String getCOMP_NAME_CN() {
		return COMP_NAME_CN;
	}
	
	public String getCOMP_INDUSTRY() {
		return COMP_INDUSTRY;
	}
}
