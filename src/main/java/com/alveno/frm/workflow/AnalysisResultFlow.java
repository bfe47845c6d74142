package com.alveno.frm.workflow;

import java.util.List;

import javax.swing.JTabbedPane;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.gui.AnalysisResult;
import com.alveno.frm.util.AppContext;

/**
 * 目的：生成某公司的分析结果页签
 */
public class AnalysisResultFlow {

	private static int mnemonic = 0; // 分析结果页签的助记符，每次打开递增

	private ObjectOperation oo = new ObjectOperation();// 数据库对象操作

	// 生成公司的财务数据、综合得分、综合评述，作为主界面的新页签打开
	public void initAnalysisResult(JTabbedPane mainTabs, AnalysisResult analysisResult, String companyId,
			String yearReportType, String industryCode, String lastAnnual) {
		AppContext.getInstance().setYearReportObject(companyId);
		analysisResult.getPartTabs().addTab("财务数据",
				new FinanciaDataFlow().setFinanciaPanel(companyId, yearReportType, industryCode));
		analysisResult.getPartTabs().addTab("综合得分",
				new SynthesizeScoreFlow().setSynthesizeScorePanel(companyId, yearReportType, industryCode));
		analysisResult.getPartTabs().addTab("综合评述",
				new CompositeCommmentFlow(companyId, yearReportType).setCommmentPanel(companyId, yearReportType,
						industryCode));
		List names = oo.HSLQuery("select cbi.compNameCn from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(companyId)).list();
		synchronized (AnalysisResultFlow.class) {
			mnemonic++;
			AppContext.getInstance().addCompanyIdObject(mnemonic, companyId);
			mainTabs.addTab((String) names.get(0), analysisResult);
			mainTabs.setMnemonicAt(mainTabs.getTabCount() - 1, mnemonic);
		}
		mainTabs.setSelectedComponent(analysisResult);
	}
}
