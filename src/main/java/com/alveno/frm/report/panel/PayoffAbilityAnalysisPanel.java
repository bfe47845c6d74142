/*
 * Builds the profitability analysis section of a report. The constructor reads a fixed set of
 * profit and redProfit keys from the Hashtable and joins their string forms into a four-paragraph
 * Chinese narrative. It then shows that narrative in an editable text area below a bold blue
 * title. Because the text area is editable, getPayoffAbility returns whatever the user has typed
 * over the generated text, not the original string. The text area exists only once the constructor
 * has run, so it is the only source the getter reads.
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

public class PayoffAbilityAnalysisPanel extends JPanel{
	private static Logger logger;
	/**
	 * Assigned once in the constructor and read back by getPayoffAbility.
	 */
	private JTextArea jta;
	private ObjectOperation oo;
	
	static {
		// Runs once when the class loads, so logging is configured before the logger is obtained.
		Log.config();
        logger = Logger.getLogger(PayoffAbilityAnalysisPanel.class);
    }
		
	/**
	 * 构造方法
	 */
	public PayoffAbilityAnalysisPanel(Hashtable profit) {
		
		JPanel jProfitTitle = new JPanel();
		JPanel jProfitText = new JPanel();
		String title;
		String text;
		String currencyUnit;
		
		// Every key read below must be present in the table. A missing key makes get return null,
		// and calling toString on it throws NullPointerException, so the panel is never built from
		// a partial table. Values may be any object; only their toString form reaches the text.
		String profit22 = profit.get("profit22").toString();
		String profit23 = profit.get("profit23").toString();
		String profit24 = profit.get("profit24").toString();
		String profit25 = profit.get("profit25").toString();
		String profit26 = profit.get("profit26").toString();
		// This key is spelled with a hyphen, "profit26-1", while the local variable uses an
		// underscore; the key string is what must match the table.
		String profit26_1 = profit.get("profit26-1").toString();
		String profit27 = profit.get("profit27").toString();
		String profit28 = profit.get("profit28").toString();
		String profit29 = profit.get("profit29").toString();
		String profit30 = profit.get("profit30").toString();
		String profit31 = profit.get("profit31").toString();
		String profit32 = profit.get("profit32").toString();
		String profit33 = profit.get("profit33").toString();
		String profit34 = profit.get("profit34").toString();
		String profit35 = profit.get("profit35").toString();
		String profit36 = profit.get("profit36").toString();
		String profit37 = profit.get("profit37").toString();
		String profit38 = profit.get("profit38").toString();
		String profit39 = profit.get("profit39").toString();
		String profit40 = profit.get("profit40").toString();
		String profit41 = profit.get("profit41").toString();
		String profit42 = profit.get("profit42").toString();
		String profit43 = profit.get("profit43").toString();
		String profit44 = profit.get("profit44").toString();
		String redProfit13 = profit.get("redProfit13").toString();
		String redProfit14 = profit.get("redProfit14").toString();
		String redProfit15 = profit.get("redProfit15").toString();
		String redProfit16 = profit.get("redProfit16").toString();
		String redProfit17 = profit.get("redProfit17").toString();
		String redProfit18 = profit.get("redProfit18").toString();
		String redProfit19 = profit.get("redProfit19").toString();
		String redProfit20 = profit.get("redProfit20").toString();
		String redProfit21 = profit.get("redProfit21").toString();
		String redProfit22 = profit.get("redProfit22").toString();
		String redProfit23 = profit.get("redProfit23").toString();
		String redProfit24 = profit.get("redProfit24").toString();
		String redProfit25 = profit.get("redProfit25").toString();
		String redProfit26 = profit.get("redProfit26").toString();
		String redProfit27 = profit.get("redProfit27").toString();
		String redProfit28 = profit.get("redProfit28").toString();
		String redProfit29 = profit.get("redProfit29").toString();
		String redProfit30 = profit.get("redProfit30").toString();
		String redProfit31 = profit.get("redProfit31").toString();
		String redProfit32 = profit.get("redProfit32").toString();
		String redProfit33 = profit.get("redProfit33").toString();
		String redProfit34 = profit.get("redProfit34").toString();
		String redProfit35 = profit.get("redProfit35").toString();
		String redProfit36 = profit.get("redProfit36").toString();
		String redProfit37 = profit.get("redProfit37").toString();
		
		// Appended after each monetary figure in the narrative, so changing it here changes every
		// amount at once.
		currencyUnit = "元";

		// First paragraph, on main business revenue, cost and profit. Each figure is followed by
		// the unit and a phrase slot. For example, redProfit14 = 5000 gives "…收入为5000元，" followed
		// by profit22. The second paragraph, on the three expense items and operating profit
		// margin, follows after a blank line.
		text = ""+ redProfit13 +"年的主营业务收入为"+ redProfit14 + currencyUnit + "，"+ profit22 +"。" +
				"主营业务成本为"+ profit23 + currencyUnit +"，"+ profit24 +"，主营业务利润为"+ redProfit15 +
				currencyUnit +"，利润率为"+ redProfit16+ "，"+ profit25 + "。" +"\n\n"+
				
				"在经营方面，"+ redProfit17 +"年三项费用合计为"+ profit26_1+ currencyUnit + 
				"，"+ profit26 +"，致使营业利润"+ profit27 +"，为"+ redProfit18 + currencyUnit +"。其中，" +
				profit28 +"，"+ profit29 +"，"+ profit30 +"。三项费用对收入比由"+ redProfit19+
				"年的" +profit31+ profit32 +redProfit20+ "年的" + profit33+ "。由于上述各项变化的结果，" +
				"导致营业利润率由"+ redProfit21+"年的"+redProfit22+ profit34 + redProfit23 +"年的"+ redProfit24 
				+"。"+"\n\n";

		// Extends the same string with the non-operating income and total profit paragraph. After
		// a blank line it adds a final paragraph on other-business profit and pure operating
		// profit, ending with profit44. Paragraphs are separated by "\n\n", so they appear as
		// blank lines in the text area.
		text = text+ "在营业外收支方面，营业外净收入"+ profit35+ "。同时，利润总额" +
						profit36+ currencyUnit+"，为"+ redProfit25+currencyUnit+"，" +
						profit37+ "。由于"+ profit38 +"，导致资产报酬率由" + redProfit26+  
						"年的"+ redProfit27+ profit39+"到"+redProfit28+"年的"+
						redProfit29+"。"+"\n\n"+

						redProfit30+"年其他业务利润为"+redProfit31+currencyUnit+"，"
						+ redProfit32+"年为"+redProfit33+ currencyUnit+"，" +
						"剔除其他业务利润后的纯营业利润，"+redProfit34+"年为"+
						redProfit35+ currencyUnit+"，纯营业利润" +
						"率为" + profit40+ "。在利润总额中，纯营业利润" +
						"占总利润由"+ redProfit36+"年的"+ profit41+ profit42 +redProfit37+ "年的"+ 
						profit43+"。"+profit44+"。";
		
		title = "盈利能力分析";

		
		// Word wrapping is not enabled, so lines break at any character, which suits Chinese text
		// that has no spaces.
		jta = new JTextArea (); 
		jta.setLineWrap(true);
		jta.setText(text);
		// The user may revise the generated wording, and those edits are what getPayoffAbility
		// hands back.
		jta.setEditable(true); // 可编辑
		jta.setFont(new Font("宋体",Font.PLAIN, 12));
		jta.setBackground(Color.WHITE);
		// The inner margin matches the title's side margins, so the text lines up under the title.
		jta.setBorder(new EmptyBorder(10,10,10,10));
		
		JLabel jlabTitle = new JLabel(title);
		jlabTitle.setFont(new Font("宋体",Font.BOLD, 16));
		jlabTitle.setForeground(Color.BLUE);
		jlabTitle.setOpaque(true); // 必须设置为true，才能使背景色有效果
		jlabTitle.setBackground(Color.WHITE); // 设置背景色
		jlabTitle.setBorder(new EmptyBorder(10,10,0,10));  // 设置边框空白
		
		// The title goes NORTH and the text CENTER, so any extra height given to this panel goes
		// to the text area.
		this.setLayout(new BorderLayout());
		jProfitTitle.setLayout(new BorderLayout());
		jProfitTitle.add(jlabTitle);
		jProfitTitle.setBackground(Color.WHITE);
		jProfitText.setLayout(new BorderLayout());
		jProfitText.add(jta);
		this.add(jProfitTitle,BorderLayout.NORTH);
		this.add(jProfitText,BorderLayout.CENTER);
	}
	
	/**
	 * Returns the current contents of the text area, including any user edits, rather than the
	 * string built in the constructor.
	 */
	public String getPayoffAbility() {
		
		return jta.getText();
	}
}
