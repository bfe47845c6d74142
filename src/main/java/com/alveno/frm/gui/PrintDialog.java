/*
 * Shows a small non-modal dialog where the user picks a cut-off year. It then hands that year,
 * together with the company and currency details given at construction, to
 * OutputExcel.outputExcel. The static printEvent gathers those details from the shared AppContext
 * for the company on the selected main tab. It keeps only years that directly follow another
 * loaded year and that AlvenoUtil.isGsExist accepts, then opens the dialog with fixed currency
 * values, or shows a warning when no year is left. The constructor builds and shows the dialog at once, so creating an instance is all a
 * caller does.
 */
package com.alveno.frm.gui;

import com.alveno.frm.util.AlvenoUtil;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.excel.OutputExcel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PrintDialog {

    /**
     * Created in the constructor before createPrintDialog runs; both button listeners dispose it,
     * and nothing reopens it.
     */
    private JDialog dialog;

    /**
     * Precondition: years must hold at least one entry, because the last one is preselected; an
     * empty array throws ArrayIndexOutOfBoundsException during construction.
     */
    public PrintDialog(JFrame alvenoMainFrame, Object[] years,
                       String companyId, String yearReportType, String industryCode,
                       String currencyUnit, String currencyName,
                       BigDecimal currencyRate
    ){
        dialog = new JDialog(alvenoMainFrame);
        createPrintDialog(years, companyId, yearReportType, industryCode,
                          currencyUnit, currencyName, currencyRate);
    }

    private void createPrintDialog(
            Object[] years, final String companyId, final String yearReportType, final String industryCode,
            final String currencyUnit, final String currencyName,
            final BigDecimal currencyRate){
        dialog.setTitle("生成提示");
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        JPanel panel = new JPanel(new BorderLayout());

        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel label = new JLabel("请选择年份：");
        final JComboBox comboBox = new JComboBox(years);
        // The last element is preselected, so with printEvent's ascending list the newest usable
        // year is the default; e.g. {"2003","2004"} preselects "2004".
        comboBox.setSelectedItem(years[years.length - 1]);
        comboBox.setPreferredSize(new Dimension(80,25));

        p.add(label);
        p.add(comboBox);

        JEditorPane ep = new JEditorPane();
        ep.setText("说明：本操作会以您选择的年份为截止日期，将该日期前2-5年的数据，" +
                   "生成含有打印格式的Excel文档。");
        ep.setEditable(false);
        ep.setPreferredSize(new Dimension(260,160));

        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton b1 = new JButton("生成");
        b1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // The dialog is disposed before the export starts, so it is already gone while
                // outputExcel runs on the event thread.
                dialog.dispose();
                // The selected entry's toString becomes the cut-off year passed to outputExcel as
                // lastYear.
                String lastYear =  comboBox.getSelectedItem().toString();
                OutputExcel.outputExcel(companyId, yearReportType, industryCode, lastYear,
                                                currencyUnit, currencyName, currencyRate);
            }
        });

        JButton b2 = new JButton("取消");
        b2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });

        p2.add(b1);
        p2.add(b2);

        panel.add(p, "North");
        panel.add(ep, "Center");
        panel.add(p2, "South");

        dialog.setContentPane(panel);
        dialog.setSize(300, 200);
        dialog.setResizable(false);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    public static void printEvent(String yearReportType){
        //获取年份
        int selectTab = AppContext.getInstance().getFrm().getJTabbedPaneMain().getSelectedIndex();
        // The selected tab's mnemonic, not its index, is the key used to look up the company id.
        int counter = AppContext.getInstance().getFrm().getJTabbedPaneMain().getMnemonicAt(selectTab);
        String companyId = AppContext.getInstance().getCompanyIdObject(counter);
        String industryCode = AppContext.getInstance().getCompanyIndustryCode(companyId);
        // The company's entry in getResultForDiagram is cast to a Hashtable whose keys are taken
        // as the loaded years; a company with no entry gives null and throws here.
        Object[] yearArray = ((Hashtable) AppContext.getInstance().getResultForDiagram().get(companyId))
                .keySet().toArray();
        // Sorting needs mutually comparable keys; for four-digit year strings the result is
        // ascending year order.
        Arrays.sort(yearArray);
        //保证所有年份连续
        ArrayList yearList = new ArrayList();
        // The loop starts at 1, so the earliest year is never offered. A year is kept only if it
        // is exactly one more than the previous loaded year and isGsExist accepts it; e.g. 2001,
        // 2002, 2004, 2005 yields 2002 and 2005, because 2004 follows a gap. Keys that do not
        // parse as integers throw NumberFormatException.
        for(int i = 1; i < yearArray.length; i++){
             if(Integer.parseInt(yearArray[i].toString())
                - Integer.parseInt(yearArray[i-1].toString()) == 1
                && AlvenoUtil.isGsExist(industryCode, yearArray[i].toString())){
                 yearList.add(yearArray[i].toString());
             }
        }
        // Copies the raw list into the String[] the constructor expects, keeping ascending order.
        String[] years = new String[yearList.size()];
        for(int i = 0; i < yearList.size(); i++){
            years[i] = (String)yearList.get(i);
        }
        // No year left (e.g. the company's industry has changed since the analysis): a warning
        // instead of the dialog, whose constructor needs at least one year.
        if (years.length == 0) {
            AppContext.getInstance().popUpMessage(AppContext.getInstance().getFrm(),
                    Properties.getValue("icon.warning"), Properties.getValue("ar.noYear"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The currency unit, name and a rate of 1 are fixed here rather than read from the
        // context.
        new PrintDialog(AppContext.getInstance().getFrm(), years, companyId, yearReportType,
                        industryCode, "0", "人民币", new BigDecimal(1));
    }

    /**
     * Standalone demo: a frame whose button opens the dialog with three sample years and empty
     * ids; pressing 生成 there still calls outputExcel with those empty values.
     */
    public static void main(String args[]) {
        final Object[] years = new Object[]{"2000","2001","2002"};
        final JFrame frame = new JFrame("主界面");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JPanel panel = new JPanel();
        JButton button = new JButton("打印");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new PrintDialog(frame, years, "", "", "", "", "", new BigDecimal(0));
            }
        });
        panel.add(button);
        frame.setContentPane(panel);
        frame.setSize(800, 600);
        frame.setVisible(true);
    }
}
