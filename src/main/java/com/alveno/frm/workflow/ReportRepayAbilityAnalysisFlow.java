/*
 * Builds the repayment-ability analysis panel from the table of results that OperRepay works out
 * for a company, year, industry and report type.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.kernel.operation.report.OperRepay;
import com.alveno.frm.report.panel.RepayAbilityAnalysisPanel;
import com.alveno.frm.util.Log;

import java.util.Hashtable;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ReportRepayAbilityAnalysisFlow {
	private static Logger logger = null;
	static {
		Log.config();
		logger = Logger.getLogger(ReportRepayAbilityAnalysisFlow.class);
	}
	private ObjectOperation oo = new ObjectOperation();

    
    /**
     * @param companyId
     * @param yearReportType
     * @param industryCode
     * @param year
     * @return JPanel
     * @see <p>Description:复合创建Hashtable并传参给界面，生成界面并回传</p>
     */
	public JPanel setRepayReportPanel(String companyId, String yearReportType,
			String industryCode, String year) {
		// OperRepay does the calculation and the panel only displays it. A null result makes this
		// method return null instead of a panel, so callers must check for null before adding it.
		OperRepay op = new OperRepay();
		Hashtable repay = op.result(year, industryCode, yearReportType,
				companyId);
		if (repay != null) {
			return new RepayAbilityAnalysisPanel(repay);
		} else {
			return null;
			}
    	}
}
