/*
 * Builds a 3D bar or line chart panel that compares one company's riskResistance result with an
 * industry figure over a window of years ending at the given year. Yearly results come from the
 * shared AppContext result table, keyed by company id and then year string. The industry figure
 * comes from getGSObject with code "8". Years missing either value, or outside the window, are
 * left out of the chart data.
 */
package com.alveno.frm.workflow.diagram;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.gui.chart.JFree3DBar;
import com.alveno.frm.gui.chart.JFree3DLine;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class DiagramRiskResistanceFlow {
    private static Logger logger = null;
    private ObjectOperation oo = new ObjectOperation();
    static {
        Log.config();
        logger = Logger.getLogger(DiagramRiskResistanceFlow.class);
    }

    /**
     * 风险抵抗力分析业务逻辑层
     */
    public JPanel setRiskResistanceDiagram(String companyId, String industryCode,String year,String diagramType,int maxYearLength) {

        Hashtable diagramData = new Hashtable();// 生成图表的数据
        String rowKeys = null;

        DecimalFormat dfNormal = new DecimalFormat("###,###");
        DecimalFormat dfPercent = new DecimalFormat("#.##%");
        // This plain two-decimal format is the one used for this chart, since the values are
        // multiples rather than percentages; 1.236 displays as 1.24.
        DecimalFormat dfCommon = new DecimalFormat("#.##");

        // A company id with no entry fails on keySet, and an entry with no years returns null.
        Hashtable oneCompaniesResult = (Hashtable) AppContext.getInstance().getResultForDiagram().get(companyId);// 某一个公司的年度计算结果

        Object[] years = oneCompaniesResult.keySet().toArray();
        Arrays.sort(years);
        if (years.length == 0) {
            return null;
        }
        for (int i = 0; i < years.length; i++) {
            // 某年数据
            Hashtable thisYearsResult = (Hashtable) ((Hashtable) AppContext.getInstance().getResultForDiagram().get(companyId)).get(years[i].toString());
            if(thisYearsResult.get("riskResistance")!=null && AppContext.getInstance().getGSObject(years[i].toString(),industryCode,"8")!=null){
                // The window keeps maxYearLength years up to and including year: with year 2010 and
                // length 5, years 2006 to 2010 pass. Keys that do not parse as ints throw.
                if(Integer.parseInt(years[i].toString())<=Integer.parseInt(year)&&Integer.parseInt(years[i].toString())>(Integer.parseInt(year)-maxYearLength)){
                    Hashtable tempData = new Hashtable();// 年度数据
                    // The series labels here are fixed literals rather than Properties lookups, so
                    // the chart legend does not follow the properties file.
                    tempData.put("\u98ce\u9669\u62b5\u6297\u529b\uff08\u672c\u516c\u53f8\uff09", (BigDecimal)thisYearsResult.get("riskResistance"));
                    tempData.put("\u884c\u4e1a\u5e73\u5747\u503c", AppContext.getInstance().getGSObject(years[i].toString(),industryCode,"8").getGsNormal());
                    diagramData.put(years[i].toString(), tempData);
                }
            }
        }
        // The bar chart is used only when the type is exactly "0"; any other value gives the line
        // chart.
        if(diagramType.equals("0")){
            return JFree3DBar.get3DBarPanel("\u98ce\u9669\u62b5\u6297\u529b\u8868", rowKeys, "\u5355\u4f4d\uff1a\u500d", diagramData, dfCommon);
        }else{
            return JFree3DLine.get3DLinePanel("\u98ce\u9669\u62b5\u6297\u529b\u8868", rowKeys, "\u5355\u4f4d\uff1a\u500d", diagramData,dfCommon);//线形图
        }
    }
}
