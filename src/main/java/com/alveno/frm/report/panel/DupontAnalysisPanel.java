/*
 * Builds a Swing panel that shows a DuPont analysis paragraph from values in a Hashtable. The
 * constructor reads the company name and phrase values. Depending on the num flag, it either takes
 * the rates as ready text or formats raw BigDecimal values. It joins them into two paragraphs:
 * return on total assets, and an industry comparison of operating profit rate and total asset
 * turnover. A blue title label sits above a wrapping, editable text area, and getDupont returns
 * that area's current text.
 */
package com.alveno.frm.report.panel;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.util.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class DupontAnalysisPanel extends JPanel{
	private JTextArea jta;
	private static Logger logger;
	private ObjectOperation oo;
	
	static {
		Log.config();
		logger = Logger.getLogger(DupontAnalysisPanel.class);
	}
	
	/**
	 * The keys companyName, dupont19, dupont20, dupont21, num and year, and all the rate keys,
	 * must be present with non-null values; otherwise toString or the casts throw.
	 */
	public DupontAnalysisPanel (Hashtable dupont) {
		@SuppressWarnings("unused")
		JPanel jDupontTitle=new JPanel();
		JPanel jDupontText=new JPanel();
		
		 @SuppressWarnings("unused")
		 String companyName=dupont.get("companyName").toString();
		 @SuppressWarnings("unused")
		String reddupontyear;
		 @SuppressWarnings("unused")
		String thisBusinessGainAssetTurnoverRate;
		 @SuppressWarnings("unused")
		String reddupont5;
		 @SuppressWarnings("unused")
		String dupont19=dupont.get("dupont19").toString();
		 @SuppressWarnings("unused")
		String reddupontaveBusiness;
		 @SuppressWarnings("unused")
		String reddupontBusiness;
		 @SuppressWarnings("unused")
		String reddupont9;
		 @SuppressWarnings("unused")
		String reddupontaveAsset;
		 @SuppressWarnings("unused")
		String reddupontAsset;
		 @SuppressWarnings("unused")
		String dupont20=dupont.get("dupont20").toString();
		 @SuppressWarnings("unused")
		String dupont21=dupont.get("dupont21").toString();
		// num "0": the rates are already formatted text; otherwise they are raw BigDecimal values
		if ("0".equals(dupont.get("num").toString())) {
			// year, thisBusinessGainAssetTurnoverRate, reddupont5 and reddupont9 are read the same
			// way in both branches; only the four rate values differ.
			reddupontyear=dupont.get("year").toString();
		    thisBusinessGainAssetTurnoverRate=dupont.get("thisBusinessGainAssetTurnoverRate").toString();
		    reddupont5=dupont.get("reddupont5").toString();
		    reddupontaveBusiness=dupont.get("aveBusinessGainRate").toString();
		    reddupontBusiness=dupont.get("BusinessGainRate").toString();
		    reddupont9=dupont.get("reddupont9").toString();
		    reddupontaveAsset=dupont.get("aveAssetTurnoverRate").toString();
		    reddupontAsset=dupont.get("AssetTurnoverRate").toString();
		    
		}else{
			reddupontyear=dupont.get("year").toString();
		    thisBusinessGainAssetTurnoverRate=dupont.get("thisBusinessGainAssetTurnoverRate").toString();
		    reddupont5=dupont.get("reddupont5").toString();
		    // Profit rates are fractions turned into percentages. For example, 0.12345 times 100
		    // is 12.34500, which rounds HALF_UP to two places as 12.35. A value here that is not a
		    // BigDecimal throws ClassCastException.
		    reddupontaveBusiness=((BigDecimal)dupont.get("aveBusinessGainRate")).multiply(new BigDecimal(100)).setScale(2,RoundingMode.HALF_UP).toString();
		    reddupontBusiness=((BigDecimal)dupont.get("BusinessGainRate")).multiply(new BigDecimal(100)).setScale(2,RoundingMode.HALF_UP).toString();
		    reddupont9=dupont.get("reddupont9").toString();
		    // Turnover rates are counts of times, so the multiplier is 1 and only the rounding
		    // applies; for example, 1.235 becomes 1.24.
		    reddupontaveAsset=((BigDecimal)dupont.get("aveAssetTurnoverRate")).setScale(2,RoundingMode.HALF_UP).toString();
		    reddupontAsset=((BigDecimal)dupont.get("AssetTurnoverRate")).setScale(2,RoundingMode.HALF_UP).toString();
		}
		// The text appends a percent sign after the ROI and the profit rates, and the times unit
		// after the turnover values. companyName names the company in both comparisons.
		String text=reddupontyear+"年总资产利润率（ROI）为"+thisBusinessGainAssetTurnoverRate+"%,"+reddupont5+"。ROI"+
		dupont19+"。"+"\n\n"+
	    reddupontyear+"年该行业的平均营业利润率为"+reddupontaveBusiness+"%，"+companyName+"为"+reddupontBusiness+"%，"+
	    reddupont9+"。"+
	    reddupontyear+"年该行业的总资产周转率平均水平为"+reddupontaveAsset+"次，"+companyName+"为"+reddupontAsset+"次，"+
	    "总资产周转率"+dupont20+"，营业利润率"+dupont21+"。";
		String title="杜邦分析";
		jta=new JTextArea();
		jta.setLineWrap(true);
		jta.setText(text);
		// Editable, so getDupont returns the text as the user left it.
		jta.setEditable(true);
		
		JLabel jlabTitle=new JLabel(title);
		jlabTitle.setFont(new   java.awt.Font("宋体",Font.BOLD,16));
		jlabTitle.setForeground(Color.BLUE);
		jlabTitle.setOpaque(true);
		jlabTitle.setBackground(Color.WHITE);
		jlabTitle.setBorder(new EmptyBorder(10,10,0,10));
		
		jta.setFont(new Font("宋体", Font.PLAIN, 12));
		jta.setBackground(Color.WHITE);
		jta.setBorder(new EmptyBorder(10,10,10,10));
		
		/*
		 * STEP-5:按照本面板的设计，在面板上放置添加上面步骤中所实例化的各种组件
		 */
		
		this.setLayout(new BorderLayout());
		jDupontTitle.setLayout(new BorderLayout());
		jDupontTitle.add(jlabTitle);
		jDupontTitle.setBackground(Color.WHITE);
		
		jDupontText.setLayout(new BorderLayout());
		jDupontText.add(jta);
		
		this.add(jDupontTitle,BorderLayout.NORTH);
		this.add(jDupontText,BorderLayout.CENTER);
	}
	public String getDupont() {
		return jta.getText();
	}
	
}
