/*
 * Builds a multi-series chart panel that tracks five of one company's yearly amounts: main income,
 * goods in stock, accounts due, debt payable and short-term borrowing.
 * setAssetOperatingChangeDiagram reads the company's per-year tables from the shared AppContext
 * diagram results and runs the same year filter once for each field. Each pass fills a table from
 * year to amount and stores it under that field's label. So data is keyed by series label, not by
 * year as in the other diagram flows here. No industry benchmark is fetched, which is why there is
 * no industryCode parameter.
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

public class DiagramAssetOperatingChangeFlow {
    private static Logger logger;
    private ObjectOperation oo = new ObjectOperation();

    static {
        Log.config();
        logger = Logger
                .getLogger(DiagramAssetOperatingChangeFlow.class);
    }

    /**
     * Returns null when the company has no year entries at all. Throws NullPointerException if
     * companyId has no entry in the diagram results.
     */
    public JPanel setAssetOperatingChangeDiagram(String companyId, String year, 
            String diagramType, int maxYearLength) {
          JPanel panelShow = null;
          Hashtable data = new Hashtable();
          DecimalFormat dfCurrency = new DecimalFormat("###,###");
          DecimalFormat dfPercent = new DecimalFormat("#.##%");
          DecimalFormat dfCommon = new DecimalFormat("#.##");
          Hashtable dataOneCompany=(Hashtable)AppContext.getInstance().getResultForDiagram().get(companyId);
          Object[] yearList = dataOneCompany.keySet().toArray();
          Arrays.sort(yearList);
          if (yearList.length!=0) {
              // Holds one series at a time. Each later pass starts from a fresh Hashtable, so the
              // series never share or overwrite each other's years.
              Hashtable diagramItemData = new Hashtable();
              for (int i=0;i<yearList.length;i++) {
                  Hashtable yearData=(Hashtable)dataOneCompany.get(yearList[i].toString());
                  // A year joins the series only if this field is present and the year lies in
                  // (year - maxYearLength, year]. With year "2010" and maxYearLength 5 that is
                  // 2006 to 2010. A year that lacks one field still appears in the other series.
                  if(yearData.get("mainIncome")!=null
                          && Integer.parseInt(yearList[i].toString())<=Integer.parseInt(year) && Integer.parseInt(yearList[i].toString())>(Integer.parseInt(year)-maxYearLength))
                  {
                      diagramItemData.put(yearList[i].toString(),
                              (BigDecimal)yearData.get("mainIncome"));
                  }
              }
              // The series is stored even if it is empty. If two property lookups return the same
              // label, the later series replaces the earlier one.
              data.put(Properties.getValue("fdw.gain.mainIncome"), diagramItemData);
              // Without this new table, the next field's amounts would land in the table already
              // stored under the income label.
              diagramItemData = new Hashtable();
              for (int i=0;i<yearList.length;i++) {
                  Hashtable yearData=(Hashtable)dataOneCompany.get(yearList[i].toString());
                  if(yearData.get("goodsInStock")!=null
                          && Integer.parseInt(yearList[i].toString())<=Integer.parseInt(year) && Integer.parseInt(yearList[i].toString())>(Integer.parseInt(year)-maxYearLength))
                  {
                      diagramItemData.put(yearList[i].toString(),
                              (BigDecimal)yearData.get("goodsInStock"));
                  }
              }
              data.put(Properties.getValue("fdw.operating.goodsInStock"), diagramItemData);
              diagramItemData = new Hashtable();
              for (int i=0;i<yearList.length;i++) {
                  Hashtable yearData=(Hashtable)dataOneCompany.get(yearList[i].toString());
                  if(yearData.get("accountsDue")!=null
                          && Integer.parseInt(yearList[i].toString())<=Integer.parseInt(year) && Integer.parseInt(yearList[i].toString())>(Integer.parseInt(year)-maxYearLength))
                  {
                      diagramItemData.put(yearList[i].toString(),
                              (BigDecimal)yearData.get("accountsDue"));
                  }
              }
              data.put(Properties.getValue("fdw.operating.accountsDue"), diagramItemData);
              diagramItemData = new Hashtable();
              for (int i=0;i<yearList.length;i++) {
                  Hashtable yearData=(Hashtable)dataOneCompany.get(yearList[i].toString());
                  if(yearData.get("debtPayable")!=null
                          && Integer.parseInt(yearList[i].toString())<=Integer.parseInt(year) && Integer.parseInt(yearList[i].toString())>(Integer.parseInt(year)-maxYearLength))
                  {
                      diagramItemData.put(yearList[i].toString(),
                              (BigDecimal)yearData.get("debtPayable"));
                  }
              }
              data.put(Properties.getValue("fdw.operating.debtPayable"), diagramItemData);
              diagramItemData = new Hashtable();
              for (int i=0;i<yearList.length;i++) {
                  Hashtable yearData=(Hashtable)dataOneCompany.get(yearList[i].toString());
                  if(yearData.get("shortTermBorrowing")!=null
                          && Integer.parseInt(yearList[i].toString())<=Integer.parseInt(year) && Integer.parseInt(yearList[i].toString())>(Integer.parseInt(year)-maxYearLength))
                  {
                      diagramItemData.put(yearList[i].toString(),
                              (BigDecimal)yearData.get("shortTermBorrowing"));
                  }
              }
              data.put(Properties.getValue("fdw.financeRisk.shortTermBorrowing"), diagramItemData);

            // Type "0" gives bars and anything else gives lines. Both format values with the
            // grouping pattern "###,###", so 1234567.8 is shown as 1,234,568.
            if (diagramType.equals("0")) {
              panelShow = JFree3DBar.get3DBarPanel(Properties
                      .getValue("ar.diagram.name.AssetOperatingChange"), null, Properties
                      .getValue("diagram.unit.Percent"), data, dfCurrency);
            } else {
              panelShow = JFree3DLine.get3DLinePanel(Properties
                      .getValue("ar.diagram.name.AssetOperatingChange"), null,
                      Properties.getValue("diagram.unit.Percent"), data,
                      dfCurrency);
            }
          }
        return panelShow;
    }
}
