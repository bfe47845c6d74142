/*
 * Builds a chart panel that sets one company's yearly return-equity rate beside the GS normal
 * value fetched for its industry with code "2". setAssetGainRateDiagram reads the company's
 * per-year tables from the shared AppContext diagram results. It keeps the years inside a window
 * ending at the requested year. It then hands a table keyed by year, holding both figures, to the
 * 3D bar or line builder with percent formatting.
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

public class DiagramAssetGainRateFlow {
    private static Logger logger;
    private ObjectOperation oo = new ObjectOperation();

    static {
        Log.config();
        logger = Logger.getLogger(DiagramAssetGainRateFlow.class);
    }

    /**
     * Returns null only when the company has no year entries. A company whose years all fail the
     * filters still gets a panel, built from empty data.
     */
    public JPanel setAssetGainRateDiagram(String companyId, String industryCode,
            String year, String diagramType, int maxYearLength) {
        JPanel panelShow = null;
        Hashtable data = new Hashtable();
        DecimalFormat dfCurrency = new DecimalFormat("###,###");
        DecimalFormat dfPercent = new DecimalFormat("#.##%");
        DecimalFormat dfCommon = new DecimalFormat("#.##");
        // An absent companyId leaves dataOneCompany null, so keySet throws NullPointerException.
        Hashtable dataOneCompany=(Hashtable)AppContext.getInstance().getResultForDiagram().get(companyId);
        Object[] yearList = dataOneCompany.keySet().toArray();
        Arrays.sort(yearList);
        if (yearList.length!=0) {
            for (int i=0;i<yearList.length;i++) {
                Hashtable yearData=(Hashtable)dataOneCompany.get(yearList[i].toString());
                // A year is kept when it lies in (year - maxYearLength, year]: year "2008" with
                // maxYearLength 3 keeps 2006, 2007 and 2008. Keys that are not numbers throw
                // NumberFormatException.
                if(yearData.get("returnEquityRate")!=null && AppContext.getInstance().getGSObject(yearList[i].toString(), industryCode, "2")!=null
                        && Integer.parseInt(yearList[i].toString())<=Integer.parseInt(year) && Integer.parseInt(yearList[i].toString())>(Integer.parseInt(year)-maxYearLength))
                {
                    // Hashtable rejects null values, so a null getGsNormal result would throw
                    // here.
                    Hashtable diagramItemData = new Hashtable();
                    diagramItemData.put(Properties
                            .getValue("diagram.AssetGainRate"), 
                            (BigDecimal)yearData.get("returnEquityRate"));
                    diagramItemData.put(Properties
                            .getValue("diagram.GS"), AppContext.getInstance().getGSObject(yearList[i].toString(), industryCode, "2").getGsNormal());
                    data.put(yearList[i].toString(), diagramItemData);
                }
            }
            if (diagramType.equals("0")) {
                panelShow = JFree3DBar.get3DBarPanel(Properties
                        .getValue("ar.diagram.name.AssetGain"), null, Properties
                        .getValue("diagram.unit.Percent"), data, dfPercent);
            } else {
                panelShow = JFree3DLine.get3DLinePanel(Properties
                    .getValue("ar.diagram.name.AssetGain"), null, Properties
                    .getValue("diagram.unit.Percent"), data, dfPercent);
            }
        }
        return panelShow;
    }
}
