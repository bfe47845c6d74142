/*
 * Builds the summary section of a report. getSummaryText turns the summary Hashtable into numbered
 * Chinese paragraphs, and the constructor puts that text in an editable text area under a title.
 * Paragraphs ① to ⑤ always appear. Optional parts are added only when their values are non-empty,
 * and the number given to the last paragraph depends on which optional parts were present.
 * getSummary returns the text area contents as the user left them.
 */
package com.alveno.frm.report.panel;

import com.alveno.frm.util.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class SummaryPanel extends JPanel {
	
    private static Logger logger;
    static {
		// Runs once when the class loads, configuring logging before the logger is obtained.
		Log.config();
        logger = Logger.getLogger(SummaryPanel.class);
    }
    
	private JTextArea textArea;

	public SummaryPanel(Hashtable summary){
	
		this.setLayout(new BorderLayout());
		
		String summaryText = getSummaryText( summary );
		
		JPanel titlePanel = new JPanel();
		JPanel textPanel = new JPanel();
		
		JLabel titleLabel = new JLabel("概要");
		titleLabel.setFont( new Font("宋体", Font.BOLD, 16) );
		titleLabel.setForeground( Color.BLUE);
		titleLabel.setOpaque( true );
		titleLabel.setBackground( Color.WHITE );
		titleLabel.setBorder( new EmptyBorder(10, 10, 0, 10) );
		
		textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setText(summaryText);
		// Editable, so getSummary may return text the user has changed.
		textArea.setEditable(true);
		textArea.setFont( new Font( "宋体", Font.PLAIN, 12) );
		textArea.setBackground( Color.WHITE );
		textArea.setBorder( new EmptyBorder(10, 10, 10, 10) );
		
		titlePanel.setLayout(new BorderLayout());
		titlePanel.add(titleLabel);
		titlePanel.setBackground(Color.WHITE);
		textPanel.setLayout( new BorderLayout() );
		textPanel.add( textArea );
		
		this.add( titlePanel,BorderLayout.NORTH );
		this.add( textPanel,BorderLayout.CENTER );
	}
	
	public String getSummary(){
		return textArea.getText();
	}
	
	private String getSummaryText( Hashtable summary ){
		
		// Each value is cast to String, so a non-String entry throws ClassCastException. A missing
		// key gives null, which concatenation writes as "null". The checks below also treat null
		// as non-empty, because "".equals(null) is false.
		String summary01 = (String)summary.get("summary01");
		String summary02 = (String)summary.get("summary02");
		String summary03 = (String)summary.get("summary03");
		String summary04 = (String)summary.get("summary04");
		String summary05 = (String)summary.get("summary05");
		String summary06 = (String)summary.get("summary06");
		String summary07 = (String)summary.get("summary07");
		String summary08 = (String)summary.get("summary08");
		String summary09 = (String)summary.get("summary09");
		String summary10 = (String)summary.get("summary10");
		String summary11 = (String)summary.get("summary11");
		String summary12 = (String)summary.get("summary12");
		String summary13 = (String)summary.get("summary13");
		String summary14 = (String)summary.get("summary14");
		String summary15 = (String)summary.get("summary15");
		String summary16 = (String)summary.get("summary16");
		String summary17 = (String)summary.get("summary17");
		String summary18 = (String)summary.get("summary18");
		
		String redSummary01 = (String)summary.get("redSummary01");
		String redSummary02 = (String)summary.get("redSummary02");
		
		// For example, with redSummary02 = 85 this sentence reads "…综合得分为85分，", followed directly
		// by summary01.
		String summaryText = "①" + redSummary01 + "年综合得分为" + redSummary02 +"分，"+ summary01;
		summaryText = summaryText + "\n\n";
		summaryText = summaryText + "②总资产利润率（ROI）" + summary02 + summary03 + "。";
		summaryText = summaryText + "\n\n";	
		summaryText = summaryText + "③主营业务收入" + summary04 + "，" + summary05 + "，" + summary06 + "，";
		summaryText = summaryText + "营业外收支净额" + summary07 + "，" + summary08+"。";
		summaryText = summaryText + "\n\n";
		summaryText = summaryText + "④总资产周转率" + summary09 + 
				"，应收账款周转率" + summary10 + 
				"，存货周转率" + summary11;
		summaryText = summaryText + "。";
		
		// summary12 is optional and is joined right after the period closing paragraph ④, with no
		// separator.
		if( !"".equals(summary12) ){
			summaryText = summaryText + summary12;
		}
		
		summaryText = summaryText	+ "\n\n" + "⑤经营活动现金流净额负债比率" + summary13 +
									"，资产负债率" + summary14 +
									"，财务风险抵抗力" + summary15+ "。";
		
		// Paragraph ⑥ is opened when summary16 or summary17 is non-empty. If both are non-empty,
		// they are joined with no separator between them.
		if( !"".equals(summary16) || !"".equals(summary17) ){
			
			summaryText = summaryText + "\n\n" + "⑥";
			
			if( !"".equals(summary16) ){
				summaryText = summaryText + "其他应收款占总资产比率" + summary16;
			}
			
			if( !"".equals(summary17) ){
				summaryText = summaryText + "从业务规模判断借款" + summary17;
			}
			
			// summary18 is numbered ⑦ only in this branch, where ⑥ is already taken; it is shown
			// only when non-empty.
			if( !"".equals(summary18) ){
				summaryText = summaryText + "\n\n" + "⑦" + summary18;
			}
			
		}else{
			// With no ⑥ content, summary18 moves up to ⑥ so the numbering has no gap. For example,
			// with summary16 and summary17 empty and summary18 "X", the last paragraph reads "⑥X".
			if( !"".equals(summary18) ){
				summaryText = summaryText + "\n\n" + "⑥" + summary18;
			}
		}
		

		return summaryText;
	}

}
