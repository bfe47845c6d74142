/*
 * Builds the Swing navigation trees of company types and companies, and routes clicks on their
 * nodes to the company screens. getTree and getResultTree each build a root, a middle level of
 * group nodes and a leaf per company, and record every leaf's company id in the shared companyIds
 * table. Both trees send every mouse click to doubleClick, which looks the selected leaf up in
 * that table to choose the company. The chosen id goes into AppContext, or the id is handed
 * straight to the flow objects that redraw mainPanel. Right clicks open a popup menu, single
 * clicks reset the panel and the current company, and double clicks load the company's basic
 * information.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.CompanyType;
import com.alveno.frm.gui.AnalysisResult;
import com.alveno.frm.gui.CompanyBasicInfoPanel;
import com.alveno.frm.gui.CompanyBussStruct;
import com.alveno.frm.gui.CompanyCashFlow;
import com.alveno.frm.gui.CompanyYearReport;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Authen;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.authentication.AuthKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Instances hold the query helper, the most recently built tree and the flow objects reused across
 * clicks, so one instance serves both tree builders.
 */
public class MainFrameTreeMode {

	static {
		// Static initializers run in textual order, so logging is configured here before the
		// logger field below is created.
		Log.config();
	}

	private static Logger logger = Logger.getLogger(MainFrameTreeMode.class);

	private ObjectOperation oo;
	private JTree tree;
	private CompanyBussStruct companyBussStruct = new CompanyBussStruct();//主营业务结构
	// 分析结果
	private AnalysisResult analysisResult = new AnalysisResult();
	private CompanyBussStructFlow cbsf = new CompanyBussStructFlow();
	private CompanyCashFlowFlow ccff = new CompanyCashFlowFlow();
	private CompanyYearReportFlow cyrf = new CompanyYearReportFlow();
	// 现金流量指标
	private CompanyCashFlow companyCashFlow = new CompanyCashFlow();
	// 年报工作状态类
	private CompanyYearReport comyr = new CompanyYearReport();
	private AnalysisResultFlow arf = new AnalysisResultFlow();

	private CompanyBasicInfoFlow cbif = new CompanyBasicInfoFlow();
	
	private MainFrameShortcutMode mfsm = new MainFrameShortcutMode();
	
	/**
	 * Maps the parent node's text joined directly to the company name onto the company id as a
	 * String. It is never cleared, so entries from every tree built by this instance build up.
	 * Because there is no separator, group "X1" with company "Y" and group "X" with company "1Y"
	 * both give key "X1Y", and the later put wins.
	 */
	public Hashtable companyIds = new Hashtable();

	public MainFrameTreeMode() {
		oo = new ObjectOperation();
	}

	/**
	 * Runs the HQL through ObjectOperation and casts the result, so the list it returns must be an
	 * ArrayList at runtime or a ClassCastException is thrown.
	 */
	private ArrayList getNodeGroupData(String hql) {
		logger.debug("====================================+:" + hql);
		List groupData = this.oo.HQLQuery(hql).list();
		return (ArrayList) groupData;
	}

	private ArrayList getNodeData(String hql) {
		
		List nodeData = this.oo.HQLQuery(hql).list();
		return (ArrayList) nodeData;
	}
	private ArrayList getComBasicData(String hql) {
		
		List ComBasicData = this.oo.HQLQuery(hql).list();
		return (ArrayList) ComBasicData;
	}

	/**
	 * mainPanel, cbipTablePanel and frame are only captured for the click handler; cbipTablePanel
	 * must be a CompanyBasicInfoPanel, because doubleClick casts it.
	 */
	public JTree getTree(final JPanel mainPanel,final JPanel cbipTablePanel,final JFrame frame) {
		String hqlGroup = "from com.alveno.frm.dao.model.CompanyType";

		ArrayList group = getNodeGroupData(hqlGroup);// 得到主营业务表的主营业务类型

		// The root text comes from the properties key main.tree.root and maps to no company, since
		// it has no parent.
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(Properties
				.getValue("main.tree.root"));

		// One query per company type: with three types this issues one query for the types plus
		// three for their companies.
		for (int i = 0; i < group.size(); i++) {

			DefaultMutableTreeNode company = new DefaultMutableTreeNode(
					((CompanyType) group.get(i)).getCtCompanyTypeName());

			top.add(company);

			logger.debug("-------------------->((CompanyType) group.get(i)).getCtCompanyTypeCode()<---------------------"
							+ ((CompanyType) group.get(i)).getCtCompanyTypeCode());
			// The type code is concatenated into the HQL string, so a quote inside a code changes
			// the query text.
			String hqlNode = "from com.alveno.frm.dao.model.CompanyBaseInfo cb where cb.companyType.ctCompanyTypeCode ='"
					+ ((CompanyType) group.get(i)).getCtCompanyTypeCode() + "'";
			logger.debug("-------------------->hqlnode<---------------------"
					+ hqlNode);
			ArrayList node = getNodeData(hqlNode);// 得到每种主营业务类型下的公司
			for (int j = 0; j < node.size(); j++) {
				DefaultMutableTreeNode nodeValue = new DefaultMutableTreeNode(
						((CompanyBaseInfo) node.get(j)).getCompNameCn());
				company.add(nodeValue);
				if(nodeValue != null){
					// The key is built from the parent node's text, which is the type name given
					// to the group node. For type "Bank" and company "Alpha" with id 17, the entry
					// is "BankAlpha" -> "17", and the handlers rebuild this key from the selected
					// node.
					this.companyIds.put(nodeValue.getParent().toString()+((CompanyBaseInfo) node.get(j)).getCompNameCn(),((CompanyBaseInfo) node.get(j)).getId()+"");
					logger.debug("-------------------->has size<---------------------"+companyIds.size());
					logger.debug("-------------------->has value<---------------------"+companyIds.values());
					logger.debug("-------------------->has value<---------------------"+companyIds.keySet());
				}
			}
		}

		// The tree field is replaced on each build, but the listener below reads the tree it
		// captured through the field at click time, which is the latest tree built.
		tree = new JTree(top);
		// mouseClicked fires for every click, including the first click of a double click, so
		// doubleClick sees click count 1 before count 2.
		tree.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent evt) {
					doubleClick(evt,tree,mainPanel,cbipTablePanel,frame);
			}
		});

		return tree;
	}

	/**
	 * Shows a given result list under a single group node whose text is the properties value
	 * main.company.name. Every element of result must be a CompanyBaseInfo, or the cast throws.
	 */
	public JTree getResultTree(final JPanel mainPanel,final JPanel cbipTablePanel,final JFrame frame, ArrayList result) {
		
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(Properties
				.getValue("main.tree.root"));
			DefaultMutableTreeNode company = new DefaultMutableTreeNode(
					Properties.getValue("main.company.name"));
			top.add(company);

			for (int j = 0; j < result.size(); j++) {
				DefaultMutableTreeNode nodeValue = new DefaultMutableTreeNode(
						((CompanyBaseInfo) result.get(j)).getCompNameCn());
				company.add(nodeValue);
				if(nodeValue != null){
					// The group text here is the main.company.name value, so these keys differ
					// from getTree keys unless a type has the same name.
					this.companyIds.put(nodeValue.getParent().toString()+((CompanyBaseInfo) result.get(j)).getCompNameCn(),((CompanyBaseInfo) result.get(j)).getId()+"");
					logger.debug("-------------------->has size<---------------------"+companyIds.size());
					logger.debug("-------------------->has value<---------------------"+companyIds.values());
					logger.debug("-------------------->has value<---------------------"+companyIds.keySet());
				}
		}

		tree = new JTree(top);
		tree.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent evt) {
				doubleClick(evt,tree,mainPanel,cbipTablePanel,frame);
			}
		});

		return tree;
	}
	/**
	 * 针对树结构的点击事件
	 * @param evt
	 * @param tree
	 */
	private void doubleClick(MouseEvent evt,final JTree tree,final JPanel mainPanel,final JPanel cbipTablePanel,final JFrame frame){
		// a right-click selects the node under the mouse, so the popup acts on that company
		TreePath clicked = tree.getPathForLocation(evt.getX(), evt.getY());
		// Without this, a right click would act on whatever node was selected earlier, not the one
		// under the mouse.
		if (SwingUtilities.isRightMouseButton(evt) && clicked != null) {
			tree.setSelectionPath(clicked);
		}
		// Level 2 means a company leaf: the root is level 0 and a type or group node is level 1,
		// so right clicks on those show no menu.
		if (tree.getLastSelectedPathComponent()!=null && SwingUtilities
				.isRightMouseButton(evt)&&((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getLevel()==2) {
			logger.debug("-------------------->right Click<---------------------"+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).isRoot());
			JPopupMenu popup = new JPopupMenu();
			
			JMenuItem newcompany = new JMenuItem(Properties
					.getValue("main.populMenu.new"));
			// Each item is enabled from its own Authen permission flag; a disabled item still
			// appears in the menu.
			newcompany.setEnabled(Authen.getInstance().isNewCompanyBaseInfo());
			newcompany.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent eve) {
					AuthKey ak = new AuthKey();
					// authKey returns a String; only "true" lets the action go on. Each failure
					// branch below calls authKey again with the same arguments, so one failed
					// check can call it up to three times.
					if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("true")){
						((CompanyBasicInfoPanel)cbipTablePanel).getAddcompButton().setEnabled(true);
						((CompanyBasicInfoPanel)cbipTablePanel).getSaveButton().setEnabled(false);
						// The add button is enabled and save disabled first, then cbif fills
						// mainPanel with an empty form for a new company.
						cbif.newInfo(mainPanel,cbipTablePanel);
					}else{
						if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3")){
							JOptionPane.showMessageDialog(null,"请确认HASP 是否插上！");
						}else if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("")){
							JOptionPane.showMessageDialog(null,"请确认是否插上正确的HASP！");
						}else{
							JOptionPane.showMessageDialog(null,"请确认是否插上正确的HASP！");
						}
					}	
				}
			});
			JMenuItem cbsItem = new JMenuItem(Properties
					.getValue("main.populMenu.companyBussStrc"));
			cbsItem.setEnabled(Authen.getInstance().isOpenCompanyBussInfo());
			cbsItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent eve) {
					// The menu actions read the selection when the item is chosen, not when the
					// menu opened, and do nothing if the key has no entry.
					if(companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString())!=null){
						String companyId=companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString()).toString();
						AppContext.getInstance().getMainObject().getMainStatusLabel().setText("companyBussStrc");
						logger.debug("-------------------->doubleClick<---------------------###########"+companyId);
						// Unlike the cash flow, year report and new company items, this item runs
						// no key check before opening the screen.
						mfsm.getCompanyBussStruct(companyId,mainPanel);
					}
				}
			});
			JMenuItem ccfItem = new JMenuItem(Properties
					.getValue("main.populMenu.companyCashFlow"));
			ccfItem.setEnabled(Authen.getInstance().isOpenCompanyCashFlow());
			ccfItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					if(companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString())!=null){
						AuthKey ak = new AuthKey();
						if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("true")){
						String companyId=companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString()).toString();
						// The company id is stored both before and after setCashTitle, so
						// AppContext still holds this company if setCashTitle changed it. The
						// shared companyCashFlow panel is then stored as well.
						AppContext.getInstance().setCompanyid(companyId);
						ccff.setCashTitle(companyId, mainPanel,companyCashFlow);
						AppContext.getInstance().setCompanyid(companyId);
						AppContext.getInstance().setCcf(companyCashFlow);
						}else{
							if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3")){
								JOptionPane.showMessageDialog(null,"请确认HASP 是否插上！");
							}else if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("")){
								JOptionPane.showMessageDialog(null,"请确认是否插上正确的HASP！");
							}else{
								JOptionPane.showMessageDialog(null,"请确认是否插上正确的HASP！");
							}
						}	
					}
					
				}
			});
			JMenuItem cypItem = new JMenuItem(Properties
					.getValue("main.populMenu.companyYearReport"));
			cypItem.setEnabled(Authen.getInstance().isOpenCompanyYearReport());
			cypItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent eve) {
					if(companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString())!=null){
						AuthKey ak = new AuthKey();
						if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("true")){
						String companyId=companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString()).toString();
						logger.debug("-------------------->doubleClick<---------------------###########"+companyId);
						AppContext.getInstance().setCompanyid(companyId);
						// The year report screen gets the id both through AppContext and as an
						// argument.
						cyrf.initGui(mainPanel,companyId);
						}else{
							if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3")){
								JOptionPane.showMessageDialog(null,"请确认HASP 是否插上！");
							}else if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("")){
								JOptionPane.showMessageDialog(null,"请确认是否插上正确的HASP！");
							}else{
								JOptionPane.showMessageDialog(null,"请确认是否插上正确的HASP！");
							}
						}	
					}
				}
			});
			JMenuItem analysisItem = new JMenuItem(Properties
					.getValue("main.populMenu.analysisResult"));
			analysisItem.setEnabled(Authen.getInstance().isOpenAnalysisResult());
			analysisItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent eve) {
					if(companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString())!=null){
						String companyId=companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString()).toString();
						logger.debug("-------------------->doubleClick<---------------------###########"+companyId);
						// A new MainFrameShortcutMode is built on each choice here, while the
						// business structure item reuses the mfsm field.
						MainFrameShortcutMode mfs = new MainFrameShortcutMode();
						mfs.analysisResult(companyId, mainPanel);
					}
				}
			});
			
			popup.add(cbsItem);
			popup.add(ccfItem);
			popup.add(cypItem);
			popup.add(newcompany);
			popup.add(analysisItem);
			logger.debug("-------------------->right Click<---------------------#####"
							+ popup.getComponentCount());
			// The popup is shown at the click point relative to the tree; the click-count block
			// below still runs after it for this same event.
			popup.show(tree, evt.getX(), evt.getY());
		} 
		// A right click also has click count 1, so opening the menu clears mainPanel as well.
		if(evt.getClickCount()==1){
		// updateUI makes the emptied panel repaint at once instead of keeping the old screen
		// drawn.
		mainPanel.removeAll();
		mainPanel.updateUI();
		
			// The tip label shows the selected node's text, whether it is the root, a group or a
			// company.
			if((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()!=null){
					AppContext.getInstance().getMainObject().getMainTipLabel().setText(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString());
					// The root has no parent, so clicking it sets the current company to null, as
					// does a group node whose key has no entry.
					if(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent()!=null){
						if(companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString())!=null){
							String companyId=companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString()).toString();
							// Without braces only setCompanyid is guarded; setCbif runs whenever
							// the key has an entry.
							if(companyId != null)
							AppContext.getInstance().setCompanyid(companyId);
							AppContext.getInstance().setCbif(cbif);
						}else {
							AppContext.getInstance().setCompanyid(null);
						}
					}else {
						AppContext.getInstance().setCompanyid(null);
					}
				}
		}
		// Reached on the second event of a double click, after the count 1 branch has already set
		// the current company and cleared mainPanel.
		if (evt.getClickCount() == 2&&(DefaultMutableTreeNode) tree.getLastSelectedPathComponent()!=null) {
			logger.debug("-------------------->doubleClick<---------------------###########"+companyIds.keySet());
			logger.debug("-------------------->doubleClick<---------------------###########"+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString());
			// the root node has no parent and maps to no company
			if(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent()!=null && companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString())!=null && Authen.getInstance().isModifyCompanyBaseInfo()){
				AuthKey ak = new AuthKey();
				// A failed check leaves mainPanel empty, because the count 1 branch already
				// cleared it.
				if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("true")){
					mainPanel.removeAll();
				String companyId=companyIds.get(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent().toString()+((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).toString()).toString();
				logger.debug("-------------------->doubleClick<---------------------###########"+companyId);
				if(companyId != null){
				AppContext.getInstance().setCompanyid(companyId);
				((CompanyBasicInfoPanel)cbipTablePanel).getAddcompButton().setEnabled(false);
				((CompanyBasicInfoPanel)cbipTablePanel).getSaveButton().setEnabled(true);
				// Save is enabled and add disabled so the form edits the existing record, the
				// reverse of the new-company action; cbif then reads the record by id into the
				// panels.
				cbif.getCompInfoFromDB(companyId, mainPanel,cbipTablePanel);
				logger.debug("-------------------->doubleClick<---------------------###########"+cbipTablePanel.getComponentCount());
				}
				}else{
					// "-3" gets its own message, while "" and any other non-"true" result share
					// the other message.
					if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3")){
						JOptionPane.showMessageDialog(null,"请确认HASP 是否插上！");
					}else if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("")){
						JOptionPane.showMessageDialog(null,"请确认是否插上正确的HASP！");
					}else{
						JOptionPane.showMessageDialog(null,"请确认是否插上正确的HASP！");
					}
				}	
			}

		}
	}

}
