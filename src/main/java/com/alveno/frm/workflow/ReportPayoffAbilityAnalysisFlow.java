/*
 * Builds a profitability-analysis panel from the table that OperProfit.result returns for the
 * given year, industry, report type and company.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.kernel.operation.report.OperProfit;
import com.alveno.frm.report.panel.PayoffAbilityAnalysisPanel;
import com.alveno.frm.util.Log;

import java.util.Hashtable;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ReportPayoffAbilityAnalysisFlow {

	private static Logger logger;
	private ObjectOperation oo = new ObjectOperation();

	static {
		Log.config();
		logger = Logger
				.getLogger(ReportPayoffAbilityAnalysisFlow.class);
	}

	public ReportPayoffAbilityAnalysisFlow() {
	}


	public JPanel setPayoffReportPanel(String companyId,
			String yearReportType, String industryCode,String year) {

		JPanel payoffReportPanel = null;
		 OperProfit op = new OperProfit();
		  Hashtable profit =  op.result(year, industryCode, yearReportType, companyId );
		  // When OperProfit returns null, no panel is built and the method returns null, so
		  // callers must check for it.
		  if (profit!=null)
		    	 payoffReportPanel = new PayoffAbilityAnalysisPanel(profit);

		return payoffReportPanel;

	}

}
