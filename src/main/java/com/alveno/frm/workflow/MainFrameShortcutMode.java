/*
 * Routes shortcut actions from the main window to per-company screens. Each public method takes a
 * company id and the right-hand panel, checks the license key, then clears the panel and hands it
 * to a workflow object that fills it. The panels and workflow objects are fields created once and
 * reused on every call. AppContext carries the shared state, such as the current company, the
 * industry code and an operating flag. Only analysisResult does its work on a separate thread, and
 * whenever the key check does not return "true" a dialog is shown and the panel is left unchanged.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.gui.AnalysisResult;
import com.alveno.frm.gui.CompanyBasicInfoPanel;
import com.alveno.frm.gui.CompanyBussStruct;
import com.alveno.frm.gui.CompanyCashFlow;
import com.alveno.frm.gui.DeletingCompany;
import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Authen;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.authentication.AuthKey;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * 目的：快捷操作主界面
 * 
 */

public class MainFrameShortcutMode {

	/**
	 * Panel and workflow objects are built once with this instance and reused, so each screen
	 * works on the same component objects across calls.
	 */
	private ObjectOperation oo = new ObjectOperation();// 数据库对象操作
	private AnalysisResultFlow arf = new AnalysisResultFlow();
	private AnalysisResult analysisResult = new AnalysisResult();
	private CompanyBasicInfoPanel companyBasicInfo = new CompanyBasicInfoPanel();
	private CompanyBussStructFlow cbsf = new CompanyBussStructFlow();
	private CompanyCashFlowFlow ccff = new CompanyCashFlowFlow();
	private CompanyYearReportFlow cyrf = new CompanyYearReportFlow();
	private CompanyBasicInfoFlow cbif = new CompanyBasicInfoFlow();
	private CompanyDeleteFlow cdf = new CompanyDeleteFlow();
	private CompanyCashFlow companyCashFlow = new CompanyCashFlow();
	private CompanyBussStruct companyBussStruct = new CompanyBussStruct();
	private DeletingCompany deletingCompany = new DeletingCompany();
	static {
		// Static initializers run in textual order, so logging is configured here before the
		// logger below is obtained.
		Log.config();// 日志文件初始化
	}

	private static Logger logger = Logger.getLogger(MainFrameShortcutMode.class);// 日志对象

	/**
	 * Looks up the company's industry code and stores it in AppContext; if no analysis result is
	 * open for this company and the key check passes, it builds the analysis result on a
	 * background thread.
	 */
	public void analysisResult(final String companyId , final JPanel mainPanel){
		// companyId is appended unquoted, so it must be a numeric id for the query to parse.
		final String hql = "select cbi.compIndustryCode from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = "
				+ companyId;
		// Takes the first row; an id with no matching row makes get(0) throw before any dialog or
		// thread.
		String compIndustryCode = oo.HQLQuery(hql).list().get(0).toString();
		AppContext.getInstance().setIndustrycode(compIndustryCode);
		final JTabbedPane jTabbedPaneMain = AppContext.getInstance().getFrm().getJTabbedPaneMain();
		if (AppContext.getInstance().isAnalysisResultExist(companyId)) {
			JOptionPane.showMessageDialog(null, Properties.getValue("mt.message"));
		} else {
			AuthKey ak = new AuthKey();
			// Each comparison in this chain calls authKey again with the same arguments. "true"
			// proceeds, "-3" asks the user to check that the key is inserted, and "" or any other
			// result asks for the correct key.
			if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("true"))

			{
				// When another operation is flagged as running, the call returns without showing
				// any message.
				if (!AppContext.getInstance().isOperating()){
					// The flag is set and the panel cleared on the calling (event) thread before the
					// worker starts, so a second request cannot pass the check meanwhile; the worker
					// clears the flag at its end, also when building the result throws.
					AppContext.getInstance().setOperating(true);
					mainPanel.removeAll();
					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
							// Reads back the code stored above, so getLastAnnual and the industry
							// argument of initAnalysisResult see the same value.
							String industryCode = AppContext.getInstance().getIndustrycode();
							arf.initAnalysisResult(jTabbedPaneMain, analysisResult,
									companyId, "1", AppContext.getInstance()
											.getIndustrycode(), AlvenoUtil
											.getLastAnnual("1", companyId,
													industryCode));
							} finally {
								AppContext.getInstance().setOperating(false);
							}
						}
					});
					t.start();	
				}
		   }	
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3"))
		     {
		    	 JOptionPane.showMessageDialog(null, "请确认HASP 是否插上！");
		     }
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals(""))
		     {
		    	 JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
		     }
		    else{
		    	
		    	JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
		    }
		}
	}
	
	public void getBasicInfo(final String companyId, final JPanel mainPanel){
		// A null id means a new company: after the key check, the form opens with adding enabled
		// and saving disabled.
		if (companyId == null) {
			AuthKey ak = new AuthKey();
			if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("true"))
			{
				mainPanel.removeAll();
		     companyBasicInfo.getAddcompButton().setEnabled(true);
		     companyBasicInfo.getSaveButton().setEnabled(false);
		     cbif.newInfo(mainPanel, companyBasicInfo);
			}
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3"))
		     {
		    	 JOptionPane.showMessageDialog(null, "请确认HASP 是否插上！");
		     }
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals(""))
		     {
		    	 JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
		     }
		    else{
		    	
		    	JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
		    }
			
		} else {
			AuthKey ak = new AuthKey();
			if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("true"))
			{
			mainPanel.removeAll();
			// Registers the form as the current company before getCompInfoFromDB fills it from the
			// database.
			AppContext.getInstance().setCompany(companyBasicInfo);
			cbif.getCompInfoFromDB(companyId, mainPanel, companyBasicInfo);
		   }
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3"))
		     {
		    	 JOptionPane.showMessageDialog(null, "请确认HASP 是否插上！");
		     }
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals(""))
		     {
		    	 JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
		     }
		    else{
		    	
		    	JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
		    }
		}
	}
	
	/**
	 * Unlike the other screens, this method neither checks for a null id nor clears mainPanel
	 * itself, and it records the id in AppContext only after setCashTitle returns.
	 */
	public void getCashFlow(final String companyId , final JPanel mainPanel){
		AuthKey ak = new AuthKey();
		if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("true"))
		{
			ccff.setCashTitle(companyId, mainPanel, companyCashFlow);
			AppContext.getInstance().setCompanyid(companyId);
		}
		else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3"))
	     {
	    	 JOptionPane.showMessageDialog(null, "请确认HASP 是否插上！");
	     }
		else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals(""))
	     {
	    	 JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
	     }
	    else{
	    	
	    	JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
	    }
	}
	public void getCompanyBussStruct(final String companyId , final JPanel mainPanel){
		
		// Without a selected company a warning popup is shown and nothing else happens; the year
		// report and delete methods use the same guard.
		if (companyId == null) {
			AppContext.getInstance().popUpMessage(mainPanel,
					Properties.getValue("icon.warning"),
					Properties.getValue("cbi.notice"), JOptionPane.INFORMATION_MESSAGE);
		} else {
			AuthKey ak = new AuthKey();
			if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("true"))
			{
			mainPanel.removeAll();
			//初始化面板companyBussStruct
			cbsf.initComBussStrc(mainPanel, companyBussStruct, companyId);
		   }
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3"))
		     {
		    	 JOptionPane.showMessageDialog(null, "请确认HASP 是否插上！");
		     }
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals(""))
		     {
		    	 JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
		     }
		    else{
		    	
		    	JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
		    }
		}
	}

	public void getCompanyYearReport(final String companyId,final JPanel mainPanel){
	if (companyId == null) {
		AppContext.getInstance().popUpMessage(mainPanel,
				Properties.getValue("icon.warning"),
				Properties.getValue("cbi.notice"), JOptionPane.INFORMATION_MESSAGE);
	} else {
		AuthKey ak = new AuthKey();
		if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("true"))
		{
	/**
	 * 清空右侧面板并初始化右侧面板
	 */
			mainPanel.removeAll();
			// initGui receives the id directly; no panel field is kept for this screen.
			cyrf.initGui(mainPanel, companyId);
		}
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3"))
        {
       	 JOptionPane.showMessageDialog(null, "请确认HASP 是否插上！");
        }
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals(""))
        {
       	 JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
        }
       else{
       	
       	JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
       }
	    }
	}


	public void getDeletePanel(final String companyId,final JPanel mainPanel){
	
	if (companyId == null) {
		AppContext.getInstance().popUpMessage(mainPanel,
				Properties.getValue("icon.warning"),
				Properties.getValue("cbi.notice"), JOptionPane.INFORMATION_MESSAGE);
	} else {
		AuthKey ak = new AuthKey();
		if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("true"))
		{
			mainPanel.removeAll();
			cdf.initDeletePanel(mainPanel, deletingCompany, companyId);
			// The delete panel is added here after initDeletePanel has set it up. The first tab is
			// then selected and updateUI refreshes the emptied panel.
			mainPanel.add(deletingCompany);
			JTabbedPane jTabbedPaneMain = AppContext.getInstance().getFrm().getJTabbedPaneMain();
			jTabbedPaneMain.setSelectedIndex(0);
			mainPanel.updateUI();
		}
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3"))
        {
       	 JOptionPane.showMessageDialog(null, "请确认HASP 是否插上！");
        }
			else if(ak.authKey(201, 29573, 18799, 1, 1, 3,String.valueOf(Authen.getInstance().getKeyVaule())).equals(""))
        {
       	 JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
        }
       else{
       	
       	JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
       }
	    }
	}
	
}
