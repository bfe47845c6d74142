/*
 * Builds the debt-repayment ability section of a report. The constructor reads fixed repay and
 * redRepay keys from the Hashtable. It appends the currency unit to repay61 when that value ends
 * in digits. It then joins everything into a five-paragraph Chinese narrative shown in an editable
 * text area under a bold blue title. getRepayAbility returns the text area contents, including any
 * user edits.
 */
package com.alveno.frm.report.panel;

import com.alveno.frm.util.FTFUtil;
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

public class RepayAbilityAnalysisPanel extends JPanel{
	private static Logger logger;
	/**
	 * Created in the constructor; getRepayAbility reads its current text.
	 */
	private JTextArea jta;
	
	static {
		Log.config();
        logger = Logger.getLogger(RepayAbilityAnalysisPanel.class);
    }
		
	/**
	 * 构造方法
	 */
	public RepayAbilityAnalysisPanel(Hashtable repay) {
		JPanel jRepayTitle = new JPanel();
		JPanel jRepayText = new JPanel();
		
		String title;
		String text;
		String currencyUnit;
		String pattern;
		
		// Every key must be present; a missing key yields null from get, and the toString call
		// then throws NullPointerException.
		String repay59 = repay.get("repay59").toString();
		String repay60 = repay.get("repay60").toString();
		String repay61 = repay.get("repay61").toString();
		String repay62 = repay.get("repay62").toString();
		String repay63 = repay.get("repay63").toString();
		String repay64 = repay.get("repay64").toString();
		String repay65 = repay.get("repay65").toString();
		String repay66 = repay.get("repay66").toString();
		String repay67 = repay.get("repay67").toString();
		String repay68 = repay.get("repay68").toString();
		String repay69 = repay.get("repay69").toString();
		String repay70 = repay.get("repay70").toString();
		String repay71 = repay.get("repay71").toString();
		String repay72 = repay.get("repay72").toString();
		String repay73 = repay.get("repay73").toString();

		// Keys are case-sensitive: the locals are spelled redrepay, but the keys must be spelled
		// redRepay.
		String redrepay60 = repay.get("redRepay60").toString();
		String redrepay61 = repay.get("redRepay61").toString();
		String redrepay62 = repay.get("redRepay62").toString();
		String redrepay63 = repay.get("redRepay63").toString();
		String redrepay64 = repay.get("redRepay64").toString();
		String redrepay65 = repay.get("redRepay65").toString();
		String redrepay66 = repay.get("redRepay66").toString();
		String redrepay67 = repay.get("redRepay67").toString();
		String redrepay68 = repay.get("redRepay68").toString();
		String redrepay69 = repay.get("redRepay69").toString();
		String redrepay70 = repay.get("redRepay70").toString();
		String redrepay71 = repay.get("redRepay71").toString();

		//单位
		currencyUnit = "元";
		// Read as a regular expression, this accepts any prefix followed by one or more trailing
		// digits. For example, "1200" becomes "1200元", while a value ending in any other character
		// is left unchanged.
		pattern = ".*[0-9]+$";
		// Only repay61 is checked this way. It is placed in the operating cash flow paragraph,
		// right after redrepay66 and the unit.
		if(FTFUtil.isMatched(repay61, pattern)){
			repay61 = repay61+ currencyUnit;
		}
		
		// Paragraphs, in order, cover debt ratios, operating cash flow, risk resistance, other
		// receivables, and debt measured against revenue. repay65, repay72 and repay73 are
		// appended with no punctuation of their own, so their values must carry any needed ending.
		text = "根据剔除潜在风险资产后的总资产数额来计算，"+redrepay60+"年负债比率为"+redrepay61+"，"+repay59+
					"。其中，借款占总资产比率为"+redrepay62+"，其他应付款占"+redrepay63+"，" +
					"应付债务为"+redrepay64+"。最大负担为"+repay60+"。"+"\n\n"+

					redrepay65+"年经营活动现金流净额为"+redrepay66+currencyUnit+
					repay61+"。经营活动现金流负债比率为"+redrepay67+"，" +
					repay62+"，"+repay63+"。"+"\n\n"+

					"作为抵抗意外风险能力的「风险抵抗力」达到"+redrepay68+"倍以上，"+
					repay64+"。"+ repay65+"\n\n"+

					redrepay69+"年的「其他应收款」占总资产"+redrepay70+"，"+repay66+
					"。「其他应收款」"+repay67+"与应收帐款相比"+repay68+"倍。"+"\n\n"+

					"从收入水平来看负债规模，"+redrepay71+"年的负债总额为收入的"+repay69+"倍，比上年" +
					repay70+"。特别是短期借款为收入的"+repay71+"。"+repay72+repay73;
		
		title = "偿债能力分析";

		
		jta = new JTextArea (); 
		jta.setLineWrap(true);
		jta.setText(text);
		// Editable so the user can adjust the wording before the text is read back through
		// getRepayAbility.
		jta.setEditable(true); // 可编辑
		jta.setFont(new Font("宋体", Font.PLAIN, 12));
		jta.setBackground(Color.WHITE);
		jta.setBorder(new EmptyBorder(10,10,10,10));
		
		JLabel jlabTitle = new JLabel(title);
		jlabTitle.setFont(new Font("宋体", Font.BOLD, 16));
		jlabTitle.setForeground(Color.BLUE);
		jlabTitle.setOpaque(true); // 必须设置为true，才能使背景色有效果
		jlabTitle.setBackground(Color.WHITE); // 设置背景色
		jlabTitle.setBorder(new EmptyBorder(10,10,0,10));  // 设置边框空白
		
		this.setLayout(new BorderLayout());
		jRepayTitle.setLayout(new BorderLayout());
		jRepayTitle.add(jlabTitle);
		jRepayTitle.setBackground(Color.WHITE);
		jRepayText.setLayout(new BorderLayout());
		jRepayText.add(jta);
		this.add(jRepayTitle,BorderLayout.NORTH);
		this.add(jRepayText,BorderLayout.CENTER);
	}
	
	/**
	 * Returns the text area contents as the user left them, not the string built in the
	 * constructor.
	 */
	public String getRepayAbility() {
		
		return jta.getText();
	}
	
}
