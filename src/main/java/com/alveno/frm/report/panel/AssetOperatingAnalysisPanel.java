/*
 * Builds a Swing panel that shows an asset-operation analysis paragraph assembled from precomputed
 * values in a Hashtable. The constructor reads fixed string keys and splices them into three
 * Chinese paragraphs: turnover rates, operating assets as a share of revenue, and short-term
 * borrowing as a share of revenue. It then places a blue title label above a wrapping, editable
 * text area. getAssetOperating later returns whatever the text area holds, so callers receive any
 * edits made on screen.
 */
package com.alveno.frm.report.panel;

import com.alveno.frm.dao.hibernate.ObjectOperation;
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

public class AssetOperatingAnalysisPanel extends JPanel {
	private static Logger logger;
	static {
		Log.config();
		logger = Logger.getLogger(AssetOperatingAnalysisPanel.class);
	}
	private JTextArea jta;
	private ObjectOperation oo;
	/**
	 * Every key read below must be present with a non-null value. Hashtable.get returns null for a
	 * missing key, and the following toString then throws NullPointerException, so construction
	 * fails. Values only go through toString, so numbers must arrive already formatted by the
	 * caller.
	 */
	public AssetOperatingAnalysisPanel(Hashtable operResult) {
		JPanel jOperatingTitle=new JPanel();
		JPanel jOperatingText=new JPanel();
		
		String operating45=operResult.get("operating45").toString();
		String operating46=operResult.get("operating46").toString();
		String operating47=operResult.get("operating47").toString();
		String operating48=operResult.get("operating48").toString();
		String operating49=operResult.get("operating49").toString();
		String operating50=operResult.get("operating50").toString();
		String operating52=operResult.get("operating52").toString();
		String operating53=operResult.get("operating53").toString();
		String operating54=operResult.get("operating54").toString();
		String operating55=operResult.get("operating55").toString();
		String operating56=operResult.get("operating56").toString();
		String operating57=operResult.get("operating57").toString();
		String operating58=operResult.get("operating58").toString();
		
		// The redOperating values fill the year and figure slots of the text, while the operating
		// values supply the phrases between them. For example, redOperating38 goes directly before
		// the year character and redOperating39 goes before the count unit.
		String redOperating38=operResult.get("redOperating38").toString();
		String redOperating39=operResult.get("redOperating39").toString();
		String redOperating40=operResult.get("redOperating40").toString();
		String redOperating41=operResult.get("redOperating41").toString();
		String redOperating42=operResult.get("redOperating42").toString();
		String redOperating43=operResult.get("redOperating43").toString();
		String redOperating44=operResult.get("redOperating44").toString();
		String redOperating45=operResult.get("redOperating45").toString();
		String redOperating46=operResult.get("redOperating46").toString();
		String redOperating47=operResult.get("redOperating47").toString();
		String redOperating48=operResult.get("redOperating48").toString();
		String redOperating49=operResult.get("redOperating49").toString();
		String redOperating50=operResult.get("redOperating50").toString();		
		String redOperating51=operResult.get("redOperating51").toString();		
		String redOperating56=operResult.get("redOperating56").toString();
		String redOperating57=operResult.get("redOperating57").toString();
		String redOperating58=operResult.get("redOperating58").toString();
		String redOperating59=operResult.get("redOperating59").toString();
		
		// The order of concatenation fixes the wording. Double newlines separate the three
		// paragraphs, and operating57 and operating58 are appended at the end with no separator
		// between them.
		String text=redOperating38+"年总资产周转率为"+redOperating39+"次"+
		operating45+"，"+operating46+"。"+"应收帐款周转率为"+redOperating40+"次"+operating47+"，"+
		operating48+"。"+"存货周转率为"+redOperating41+"次"+operating49+"，"+operating50+"。"+"\n\n"+
		"营运资产占收入比率由"+redOperating42+"年的"+redOperating43+operating52+"到"+redOperating44+
		"年的"+redOperating45+"。"+"其中应收债权占收入比率（"+redOperating46+"→"+redOperating47+
		"），应付债务占收入比率（"+redOperating48+"→"+redOperating49+"），存货占收入比率（"+redOperating50+"→"+
		redOperating51+"）。"+operating54+"。"+"\n\n"+
		"短期借款占收入比率由"+redOperating56+"年的"+redOperating57+operating55+
		"到"+redOperating58+"年的"+redOperating59+operating56+"。"+operating57+operating58;

		/*
		 * STEP-4:实例化构成本面板中的各种Swing组件
		 */
		String title="资产营运分析";
		jta=new JTextArea();
		jta.setLineWrap(true);
		jta.setText(text);
		// The text stays editable, so getAssetOperating returns any user changes rather than the
		// generated text.
		jta.setEditable(true);
		jta.setFont(new Font("宋体", Font.PLAIN, 12));
		jta.setBackground(Color.WHITE);
		jta.setBorder(new EmptyBorder(10,10,10,10));
		JLabel jlabTitle=new JLabel(title);
		jlabTitle.setFont(new   java.awt.Font("宋体",1,16));
		jlabTitle.setForeground(Color.BLUE);
		jlabTitle.setOpaque(true);
		jlabTitle.setBackground(Color.WHITE);
		jlabTitle.setBorder(new EmptyBorder(10,10,0,10));
		/*
		 * STEP-5:按照本面板的设计，在面板上放置添加上面步骤中所实例化的各种组件
		 */
		
		this.setLayout(new BorderLayout());
		// Each component sits in its own BorderLayout wrapper, so it stretches to fill the NORTH
		// or CENTER slot of this panel.
		jOperatingTitle.setLayout(new BorderLayout());
		jOperatingTitle.add(jlabTitle);
		jOperatingTitle.setBackground(Color.WHITE);
		jOperatingText.setLayout(new BorderLayout());
		jOperatingText.add(jta);
		this.add(jOperatingTitle,BorderLayout.NORTH);
		this.add(jOperatingText,BorderLayout.CENTER);
	}
	
	public String getAssetOperating(){
		return jta.getText();
	}

}
