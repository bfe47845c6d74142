/*
 * Builds a 3D bar or line chart panel that compares one company's debtsRate result with an
 * industry figure, year by year, over a window of years ending at the given year. Per-year results
 * come from the shared AppContext result table, keyed first by company id and then by year string.
 * Industry figures come from AppContext.getGSObject with code "6". Only years that have both
 * values and fall inside the window are charted.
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

public class DiagramModifiedAssOwesRateFlow {
    private static Logger logger = null;
    private ObjectOperation oo = new ObjectOperation();
    static {
        Log.config();
        logger = Logger.getLogger(DiagramModifiedAssOwesRateFlow.class);
    }

    /**
     * 杠杆比率分析业务逻辑层
     */
    public JPanel setModifiedAssOwesRateDiagram(String companyId, String industryCode,String year,String diagramType,int maxYearLength) {

        Hashtable diagramData = new Hashtable();// 生成图表的数据
        String rowKeys = null;

        DecimalFormat dfNormal = new DecimalFormat("###,###");
        // This percent format is the one passed to the chart, because both series are ratios;
        // DecimalFormat with % multiplies by 100, so 0.4567 displays as 45.67%.
        DecimalFormat dfPercent = new DecimalFormat("#.##%");
        DecimalFormat dfCommon = new DecimalFormat("#.##");

        // The company must already have an entry in the shared result table, because keySet is
        // called on it without a null check; an empty entry makes the method return null instead
        // of a panel.
        Hashtable oneCompaniesResult = (Hashtable) AppContext.getInstance().getResultForDiagram().get(companyId);// 某一个公司的年度计算结果

        Object[] years = oneCompaniesResult.keySet().toArray();
        Arrays.sort(years);
        if (years.length == 0) {
            return null;
        }
        for (int i = 0; i < years.length; i++) {
            // 某年数据
            Hashtable thisYearsResult = (Hashtable) ((Hashtable) AppContext.getInstance().getResultForDiagram().get(companyId)).get(years[i].toString());
            if(thisYearsResult.get("debtsRate")!=null && AppContext.getInstance().getGSObject(years[i].toString(),industryCode,"6")!=null){
                // Window check: with year "2008" and maxYearLength 3, keys 2006, 2007 and 2008 pass
                // (<=2008 and >2005). Every key and the year argument must parse as an int.
                if(Integer.parseInt(years[i].toString())<=Integer.parseInt(year)&&Integer.parseInt(years[i].toString())>(Integer.parseInt(year)-maxYearLength)){
                    Hashtable tempData = new Hashtable();// 年度数据
                    // Each kept year maps to a two-entry table from series label to value, and the
                    // chart helpers receive these tables inside diagramData, keyed by year string.
                    tempData.put(Properties.getValue("diagram.ModifiedAssOwesRate"), (BigDecimal)thisYearsResult.get("debtsRate"));
                    tempData.put(Properties.getValue("diagram.GS"), AppContext.getInstance().getGSObject(years[i].toString(),industryCode,"6").getGsNormal());
                    diagramData.put(years[i].toString(), tempData);
                }
            }
        }
        // A type of "0" gives a bar chart; any other value gives a line chart with the same title,
        // unit and format.
        if(diagramType.equals("0")){
            return JFree3DBar.get3DBarPanel(Properties.getValue("ar.diagram.name.ModifiedAssOwes"), rowKeys, Properties.getValue("diagram.unit.Percent"), diagramData, dfPercent);
        }else{
            return JFree3DLine.get3DLinePanel(Properties.getValue("ar.diagram.name.ModifiedAssOwes"), rowKeys, Properties.getValue("diagram.unit.Percent"), diagramData,dfPercent);//线形图
        }
    }
}
