/*
 * Builds a 3D bar or line chart panel that compares one company's stockTurnover result with an
 * industry figure over a window of years ending at the given year. Per-year results come from the
 * shared AppContext result table, keyed by company id and then year string. The matching industry
 * figure comes from getGSObject with code "5". The resulting year-to-series tables are handed to
 * JFree3DBar or JFree3DLine.
 */
package com.alveno.frm.workflow.diagram;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.gui.chart.JFree3DBar;
import com.alveno.frm.gui.chart.JFree3DLine;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.Properties;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class DiagramStorageTurnoverRateFlow {
	private static Logger logger = null;
	private ObjectOperation oo = new ObjectOperation();
	static {
			Log.config();
			logger = Logger.getLogger(DiagramStorageTurnoverRateFlow.class);
	}
	

    /**
     * 业务逻辑层
     */
	public JPanel setStorageTurnoverRateDiagram (String companyId, String industryCode,String year,String diagramType,int maxYearLength){
		
		Hashtable diagramData   = new Hashtable();// 生成图表的数据
		String  rowKeys       = null ;         
    
    	DecimalFormat dfNormal  = new DecimalFormat("###,###");
    	DecimalFormat dfPercent = new DecimalFormat("#.##%");
		DecimalFormat dfCommon  = new DecimalFormat("#.##");
		
		// The company id must be present in the shared result table, because keySet is called on
		// this lookup directly.
		Hashtable oneCompaniesResult = (Hashtable) AppContext.getInstance().getResultForDiagram().get(companyId);// 某一个公司的年度计算结果

		Object[]  years = oneCompaniesResult.keySet().toArray();
		Arrays.sort(years);
		// No calculated years means no chart, so callers must handle a null panel.
		if(years.length==0) return null;
		for (int i=0;i<years.length;i++) {
			// 某年数据
			Hashtable thisYearsResult = (Hashtable)((Hashtable)AppContext.getInstance().getResultForDiagram().get(companyId)).get(years[i].toString());
            if(thisYearsResult.get("stockTurnover")!=null && AppContext.getInstance().getGSObject(years[i].toString(),industryCode,"5")!=null){
                // Example: year "2012" with maxYearLength 2 keeps 2011 and 2012 only, because the
                // lower bound 2010 is excluded.
                if(Integer.parseInt(years[i].toString())<=Integer.parseInt(year)&&Integer.parseInt(years[i].toString())>(Integer.parseInt(year)-maxYearLength)){
                    Hashtable tempData = new Hashtable();// 年度数据
                    // The per-year value is cast to BigDecimal, so the result table must store
                    // stockTurnover as BigDecimal or the cast throws.
                    tempData.put(Properties.getValue("diagram.StorageTurnoverRate"), (BigDecimal)thisYearsResult.get("stockTurnover"));
                    tempData.put(Properties.getValue("diagram.GS"), AppContext.getInstance().getGSObject(years[i].toString(),industryCode,"5").getGsNormal());
                    diagramData.put(years[i].toString(), tempData);
                }
            }
		}
        // "0" selects the bar chart, and every other type selects the line chart; both use the
        // common unit and the two-decimal format.
        if(diagramType.equals("0")){
            return JFree3DBar.get3DBarPanel(Properties.getValue("ar.diagram.name.StorageTurnover"), rowKeys,Properties.getValue("diagram.unit.Common"), diagramData,dfCommon);
        }else{
            return JFree3DLine.get3DLinePanel(Properties.getValue("ar.diagram.name.StorageTurnover"), rowKeys,Properties.getValue("diagram.unit.Common"), diagramData,dfCommon);//线形图
        }
	}

}
