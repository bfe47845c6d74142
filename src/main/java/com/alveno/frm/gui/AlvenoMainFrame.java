/*
 * Builds and wires the application's main window. The top bar holds toolbar buttons gated by
 * permissions, plus the user's name and group. The bottom strip shows a tip label, the shared
 * progress bar and a status label. A split pane puts a tree on the left and, on the right, a
 * tabbed area whose first tab is jPanelMain. The shortcut handlers read the current company id
 * from the AppContext singleton at click time and pass it, with jPanelMain, to a new workflow
 * object that does the work. The constructor runs initComponents once; that method advances
 * AppContext's startup counter and registers this frame and its panels in AppContext before
 * building the tree. Closing the window goes through a confirm dialog, and right-clicking any tab
 * except the first offers a Close item.
 */
package com.alveno.frm.gui;

import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Authen;
import com.alveno.frm.util.FileChooserDemo;
import com.alveno.frm.util.Log;
import com.alveno.frm.util.ProgressBar;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.authentication.AuthKey;
import com.alveno.frm.util.authentication.LoadLicence;
import com.alveno.frm.workflow.CompanyBasicInfoFlow;
import com.alveno.frm.workflow.MainFrameInquireMode;
import com.alveno.frm.workflow.MainFrameShortcutMode;
import com.alveno.frm.workflow.MainFrameTreeMode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * 系统主面板
 */

public class AlvenoMainFrame extends JFrame {

	private static Logger logger;
	static{
		// Log.config() runs before getLogger, so the logger is fetched only after logging is
		// configured. The debug lines in initComponents rely on this order.
		Log.config();
		logger = Logger.getLogger(AlvenoMainFrame.class);
	}
	/**
	 * Counter passed through MainFrameInquireMode.inquireShow: the current value goes in and the
	 * returned value replaces it. The Inquire menu item and the search toggle button both use this
	 * one field, so they share one count. Because the field is public, other code can also read or
	 * reset it.
	 */
	public int times = 1;
	private static final long serialVersionUID = 5489542646152250131L;
    /**
     * Query-panel text fields; other classes reach them through the getters at the end of the
     * class.
     */
    private JTextField inputCompanyCodeTextField;
    private JTextField inputCompanyNameTextField;
    private JCheckBoxMenuItem jCheckBoxMenuItem1;
    private JMenu jMenuSetOperation;
    private JMenu jMenuUser;
    private JMenu jMenuGroup;
    private JMenu jMenuBackup;
    private JMenu jMenuComBasicInfo;
    private JMenu jMenuComBussStrut;
    private JMenu jMenuComCashFlow;
    private JMenu jMenuComYearReport;
    private JMenu jMenuAnalysisResult;
    private JMenuBar jMenuBar;
    private JMenu jMenuEdit;
    private JMenu jMenuFile;
    private JMenu jMenuHelp;
    private JMenuItem jMenuItemUserNew;
    private JMenuItem jMenuItemUserModify;
    private JMenuItem jMenuItemUserDelete;
    private JMenuItem jMenuItemGroupNew;
    private JMenuItem jMenuItemGroupModify;
    private JMenuItem jMenuItemGroupDelete;
    private JMenuItem jMenuItemBackupInput;
    private JMenuItem jMenuItemBackupExport;
    private JMenuItem jMenuItemBackupMove;
    private JMenuItem jMenuItemComBasicInfoNew;
    private JMenuItem jMenuItemComBasicInfoModify;
    private JMenuItem jMenuItemComBasicInfoDelete;
    private JMenuItem jMenuItemComBussStrutOpen;
    private JMenuItem jMenuItemComBussStrutDelete;
    private JMenuItem jMenuItemComCashFlowOpen;
    private JMenuItem jMenuItemComCashFlowDelete;
    private JMenuItem jMenuItemComYearReportOpen;
    private JMenuItem jMenuItemComYearReportDelete;
    private JMenuItem jMenuItemAnalysisResultOpen;
    
    /**
     * Top bar: a 1x2 grid with the toolbar on the left and the user info cells on the right.
     */
    private JPanel jPanel1;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    
    /**
     * Bottom strip: a 1x3 grid holding the tip label, the shared progress bar and the status
     * label.
     */
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    /**
     * Right side of the split pane; it hosts the tabbed pane and is handed, with jPanelInquire, to
     * inquireShow.
     */
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    
    
    /**
     * Four-row query panel: industry type, company name, company code and the button row. This
     * file never adds it to a container; it is only passed to MainFrameInquireMode.inquireShow and
     * clear.
     */
    private JPanel jPanelInquire;
    
    /**
     * Content of tab 0, built as an ImagePanel. It is the target panel passed to every workflow
     * call, and it is registered in AppContext under both setJpanelmain and setMain.
     */
    private JPanel jPanelMain;
    /**
     * Declared as JPanel but assigned a CompanyBasicInfoPanel in initComponents. The New handler
     * casts it back to that type, so the cast holds only while nothing stores a different JPanel
     * subtype here.
     */
    private JPanel CompanyBasicInfo;//公司基本信息
    private JPanel companyBussStruct;// 公司业务结构
    
    private JPanel jPanelTree;
    private JRadioButtonMenuItem jRadioButtonMenuItem1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JSplitPane jSplitPane1;
    private JToolBar jToolBar1;
    private JButton mainClearButton;
    private JLabel mainCompanyCodeLabel;
    private JLabel mainCompanyNameLabel;
    private JLabel mainStatusLabel;
    private JLabel mainGroupNameLabel;
    private JButton mainInquireButton;
    private JButton mainUpdateButton;    
    private JButton delButton;
    private JToggleButton mainInquireToggleButton;
    /**
     * Not a fresh bar: it is the component held by the ProgressBar singleton, so this strip and
     * any other holder of that singleton share one instance.
     */
    private JProgressBar mainProgressBar;
    private JLabel mainTipLabel;
    private JTree mainTree;
    private JLabel mainUserLevelLabel;
    private JLabel mainUserNameLabel;
    /**
     * Industry-type list filled from MainFrameInquireMode.getInquireData; it starts with no
     * selection.
     */
    private JComboBox showGroupNameComboBox;
    private JLabel showUserLevelLabel;
    private JLabel showUserNameLabel;
    private JButton toolButton1;
    private JButton toolButton2;
    private JButton toolButton3;
    private JButton toolButton4;
    private JButton toolButton5;
    private JButton toolButton6;
    private JMenu jMenuOperation;
    private JMenuItem jMenuItemAbout;
    private JMenuItem jMenuItemHelp;
    private JMenuItem authMenuItem;
    private JMenuItem jMenuItemInquire;
    private JMenuItem jMenuItemDelete;
    /**
     * Tab 0 holds jPanelMain, and CloseTabListener refuses to close it; any later tab can be
     * closed from the right-click menu.
     */
    private JTabbedPane jTabbedPaneMain;
    private JMenuItem jMenuItemSystemExit;

    // 初始化系统主面板
    public AlvenoMainFrame() {
        initComponents();
        // DO_NOTHING_ON_CLOSE stops Swing from hiding or disposing the frame when the title-bar
        // close is clicked. The window listener then decides, through closingWindow, whether the
        // program ends.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new ClosingWindowListener());
    }
    
 // 监听关闭窗口
    private class ClosingWindowListener extends WindowAdapter {
		/**
		 * Since the default close operation does nothing, declining the dialog leaves the window
		 * open and fully working.
		 */
		public void windowClosing(WindowEvent e){
			closingWindow();
		}
	}
    
    /**
     * Shows a yes/no dialog whose title and message come from Properties. Only YES ends the JVM,
     * with status 0. NO, or dismissing the dialog, returns normally. The dialog has a null parent,
     * so it is not tied to this frame. The Exit menu item uses this same path.
     */
    private void closingWindow(){
		int option=JOptionPane.showConfirmDialog(null, Properties.getValue("cmw.tips.message"), Properties.getValue("cmw.tips.title"), JOptionPane.YES_NO_OPTION);
		if(option==JOptionPane.YES_OPTION){
			System.exit(0);
		   }
	}
    
    // 右键点击非首页tab时弹出关闭菜单
    private class CloseTabListener implements MouseListener{
    	/**
    	 * The pane this listener was registered on; the popup reads its selection and removes tabs
    	 * from it.
    	 */
    	private JTabbedPane tabbedPane;
    	public CloseTabListener(JTabbedPane tabbedPane){
    		this.tabbedPane=tabbedPane;
    	}
    	public void mouseClicked(MouseEvent e) {
    	}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		/**
		 * The popup is built on press, not on click. It returns at once when the selected tab is
		 * index 0, so the main tab never gets a Close item. Only a single press of BUTTON3 opens
		 * the menu; double presses and other buttons are ignored. The check uses the currently
		 * selected tab, not the tab under the pointer.
		 */
		public void mousePressed(MouseEvent e) {
			if(tabbedPane.getSelectedIndex()==0){
    			return;}
    		if(e.getClickCount()==1 && e.getButton()==MouseEvent.BUTTON3){
    			// A new popup and menu item are created on each qualifying press; nothing is
    			// cached between presses.
    			JPopupMenu pm=new JPopupMenu();
    			JMenuItem menuItem=new JMenuItem(Properties.getValue("menu.MenuItemClose"));
    			menuItem.addActionListener(new ActionListener(){
					@Override
						public void actionPerformed(ActionEvent e) {
						// The selection is read again when the item fires, not when the popup
						// opened. The index-0 check is repeated because the selected tab may have
						// changed in between.
						int selectTab = tabbedPane.getSelectedIndex();
						// The tab's mnemonic is used as a counter key, which getCompanyIdObject
						// maps to the company id whose objects are removed. A tab must carry that
						// key as its mnemonic for its entries to be found; a tab with no mnemonic
						// yields -1.
						int counter = tabbedPane.getMnemonicAt(selectTab);
						if(selectTab != 0){
							String companyId=AppContext.getInstance().getCompanyIdObject(counter);
							// The company's AppContext entries are dropped first, then the tab
							// itself is removed from the pane.
							AppContext.getInstance().removeAllObject(companyId);
							tabbedPane.remove(selectTab);
						}else{
			   		    	JOptionPane.showMessageDialog(null, Properties.getValue("menu.MenuItemCloseFail"));
			  		    }
					}
    				
    			});
    			pm.add(menuItem);			
    			// The popup opens at the press position, relative to the component that received
    			// the press.
    			pm.show(e.getComponent(),e.getX(),e.getY());
    		}			
		}

		public void mouseReleased(MouseEvent e) {
		}
    }
    
    // 初始化界面窗口控件
    private void initComponents() {    	
        // Startup progress: the counter is reset to 0 and a status text is set before any
        // component is built. The counter then grows by 50 at nine points in this method. It ends
        // at 450 if nothing else changes it, and the final debug line logs that value.
        AppContext.getInstance().setStartCurrent(0);
    	AppContext.getInstance().setStartStatus("Loading The Main Frame resource ...");
    	jPanel1 = new JPanel();
        jToolBar1 = new JToolBar();
        toolButton1 = new JButton();
        toolButton2 = new JButton();
        toolButton3 = new JButton();
        toolButton4 = new JButton();
        toolButton5 = new JButton();
        toolButton6 = new JButton();

        mainInquireToggleButton = new JToggleButton();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        mainUserNameLabel = new JLabel();
        showUserNameLabel = new JLabel();
        jPanel8 = new JPanel();
        mainUserLevelLabel = new JLabel();
        showUserLevelLabel = new JLabel();
        jPanel9 = new JPanel();
        jPanel2 = new JPanel();
        mainTipLabel = new JLabel();
		// Takes the bar from the ProgressBar singleton instead of creating one, so showing or
		// hiding it through that singleton affects this strip.
		mainProgressBar = ProgressBar.getInstance().getJpb();
        mainStatusLabel = new JLabel();
        jPanel3 = new JPanel();
        jSplitPane1 = new JSplitPane();
        jPanelTree = new JPanel();
        jScrollPane1 = new JScrollPane();
        jPanel5 = new JPanel();
        jPanelInquire = new JPanel();
        jPanel12 = new JPanel();
		AppContext.getInstance().setStartCurrent(
				AppContext.getInstance().getStartCurrent() + 50);
        mainGroupNameLabel = new JLabel();
        showGroupNameComboBox = new JComboBox();
        jPanel13 = new JPanel();
        mainCompanyNameLabel = new JLabel();
        inputCompanyNameTextField = new JTextField();
        jPanel14 = new JPanel();
        mainCompanyCodeLabel = new JLabel();
        inputCompanyCodeTextField = new JTextField();
        jPanel15 = new JPanel();
        mainInquireButton = new JButton();
        mainUpdateButton = new JButton();
        delButton=new JButton();
        mainClearButton = new JButton();
        // jPanelMain is an ImagePanel; a label holding image/total.jpg is later placed at its
        // center.
        jPanelMain = new ImagePanel();
        // Created once per frame. This same instance goes to AppContext.setCompany, to the tree
        // builder and to newInfo in the New handler.
        CompanyBasicInfo = new CompanyBasicInfoPanel(); //公司基本信息模块  
        companyBussStruct = new CompanyBussStruct(); //公司业务结构模块    
        
        // Logs this frame's hash code, so debug output from different frame instances can be told
        // apart.
        logger.debug(new StringBuilder("-------------------->this.hashCode()<---------------------#########").append(hashCode()).toString());
        jMenuBar = new JMenuBar();
        jMenuFile = new JMenu();
        jMenuSetOperation = new JMenu();
        jMenuUser = new JMenu();
        jMenuGroup = new JMenu();
        jMenuBackup = new JMenu();
        jMenuComBasicInfo = new JMenu();
        jMenuComBussStrut = new JMenu();
        jMenuComCashFlow = new JMenu();
        jMenuComYearReport = new JMenu();
        jMenuAnalysisResult = new JMenu();
        jMenuOperation=new JMenu();
        
        jMenuEdit = new JMenu();
        jMenuItemUserNew = new JMenuItem();
        jMenuItemUserModify = new JMenuItem();
        jMenuItemUserDelete = new JMenuItem();
        jMenuItemGroupNew = new JMenuItem();
        jMenuItemGroupModify = new JMenuItem();
        jMenuItemGroupDelete = new JMenuItem();
        jMenuItemBackupInput = new JMenuItem();
        jMenuItemBackupExport = new JMenuItem();
        jMenuItemBackupMove = new JMenuItem();
        jMenuItemComBasicInfoNew = new JMenuItem();
        jMenuItemComBasicInfoModify = new JMenuItem();
        jMenuItemComBasicInfoDelete = new JMenuItem();
        jMenuItemComBussStrutOpen = new JMenuItem();
        jMenuItemComBussStrutDelete = new JMenuItem();
        jMenuItemComCashFlowOpen = new JMenuItem();
        jMenuItemComCashFlowDelete = new JMenuItem();
        jMenuItemComYearReportOpen = new JMenuItem();
        jMenuItemComYearReportDelete = new JMenuItem();
        jMenuItemAnalysisResultOpen = new JMenuItem();
        jMenuItemInquire = new JMenuItem();
        jMenuItemDelete = new JMenuItem();
        jMenuItemSystemExit = new JMenuItem();

        jSeparator1 = new JSeparator();
        jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
        jRadioButtonMenuItem1 = new JRadioButtonMenuItem();
        jMenuHelp = new JMenu();
        jMenuItemAbout = new JMenuItem();
        jMenuItemHelp = new JMenuItem();
        authMenuItem = new JMenuItem();
                
        jTabbedPaneMain = new JTabbedPane();

		AppContext.getInstance().setStartCurrent(
				AppContext.getInstance().getStartCurrent() + 50);
             
        // 顶端panel
        
        jPanel1.setLayout(new GridLayout(1, 2));
        // The preferred and minimum heights are both 35 px, so the top bar keeps its height when
        // the window is resized.
        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jPanel1.setMinimumSize(new Dimension(60, 35));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(60, 35));
        jPanel1.setRequestFocusEnabled(false);
        
        // Icon paths are relative to the process working directory. ImageIcon does not throw on a
        // missing file; the button simply shows no image.
        toolButton1.setIcon(new ImageIcon("image/buttonIcons/companyInfo.png"));
        toolButton1.setToolTipText(Properties.getValue("main.populMenu.companybasicinfo"));
        // The enabled state is read once from Authen at construction time; later Authen changes
        // are not reflected here. This button uses the same flag as the Modify basic-info menu
        // item.
        toolButton1.setEnabled(Authen.getInstance().isModifyCompanyBaseInfo());
        toolButton1.setMaximumSize(new Dimension(28, 28));
        toolButton1.setMinimumSize(new Dimension(28, 28));
        toolButton1.setPreferredSize(new Dimension(28, 28));
        // The button's actual action is in the second listener added near the end of
        // initComponents; Swing calls every registered listener.
        toolButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toolButton1ActionPerformed(evt);
            }
        });
		// Third of the nine 50-step increments of the startup counter.
		AppContext.getInstance().setStartCurrent(
				AppContext.getInstance().getStartCurrent() + 50);
        jToolBar1.add(toolButton1);
        toolButton2.setIcon(new ImageIcon("image/buttonIcons/cashFlow.png"));
        toolButton2.setToolTipText(Properties.getValue("main.populMenu.companyCashFlow"));
        toolButton2.setEnabled(Authen.getInstance().isOpenCompanyCashFlow());
        toolButton2.setMaximumSize(new Dimension(28, 28));
        toolButton2.setMinimumSize(new Dimension(28, 28));
        toolButton2.setPreferredSize(new Dimension(28, 28));
        toolButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toolButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(toolButton2);
        toolButton3.setIcon(new ImageIcon("image/buttonIcons/operatingBusiness.png"));
        toolButton3.setToolTipText(Properties.getValue("main.populMenu.companyBussStrc"));
        toolButton3.setEnabled(Authen.getInstance().isOpenCompanyBussInfo());
        toolButton3.setMaximumSize(new Dimension(28, 28));
        toolButton3.setMinimumSize(new Dimension(28, 28));
        toolButton3.setPreferredSize(new Dimension(28, 28));
        toolButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toolButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(toolButton3);
        toolButton4.setIcon(new ImageIcon("image/buttonIcons/yearReport.png"));
        toolButton4.setToolTipText(Properties.getValue("main.populMenu.companyYearReport"));
        toolButton4.setEnabled(Authen.getInstance().isOpenCompanyYearReport());
        toolButton4.setMaximumSize(new Dimension(28, 28));
        toolButton4.setMinimumSize(new Dimension(28, 28));
        toolButton4.setPreferredSize(new Dimension(28, 28));
        toolButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toolButton4ActionPerformed(evt);
            }
        });
		AppContext.getInstance().setStartCurrent(
				AppContext.getInstance().getStartCurrent() + 50);
        jToolBar1.add(toolButton4);
        toolButton5.setIcon(new ImageIcon("image/buttonIcons/analysisResult.png"));
        toolButton5.setToolTipText(Properties.getValue("main.populMenu.analysisResult"));
        toolButton5.setEnabled(Authen.getInstance().isOpenAnalysisResult());
        toolButton5.setMaximumSize(new Dimension(28, 28));
        toolButton5.setMinimumSize(new Dimension(28, 28));
        toolButton5.setPreferredSize(new Dimension(28, 28));
        toolButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toolButton5ActionPerformed(evt);
            }
        });
        jToolBar1.add(toolButton5);
        toolButton6.setIcon(new ImageIcon("image/buttonIcons/importData.png"));
        toolButton6.setToolTipText(Properties.getValue("ici.export"));
        toolButton6.setEnabled(Authen.getInstance().isImport());
        toolButton6.setMaximumSize(new Dimension(28, 28));
        toolButton6.setMinimumSize(new Dimension(28, 28));
        toolButton6.setPreferredSize(new Dimension(28, 28));
        toolButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toolButton6ActionPerformed(evt);
            }
        });
        jToolBar1.add(toolButton6);
        mainInquireToggleButton.setIcon(new ImageIcon("image/buttonIcons/search.png"));
        mainInquireToggleButton.setToolTipText(Properties.getValue("main.tool.check"));
        // This toggle gets both a ChangeListener here and an ActionListener later. Change events
        // fire on any model change, such as rollover, arm or press. The action event fires only
        // when the toggle actually switches.
        mainInquireToggleButton.setEnabled(Authen.getInstance().isInquire());
        mainInquireToggleButton.setMaximumSize(new Dimension(28, 28));
        mainInquireToggleButton.setMinimumSize(new Dimension(28, 28));
        mainInquireToggleButton.setPreferredSize(new Dimension(28, 28));
        mainInquireToggleButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                mainInquireToggleButtonStateChanged(evt);
            }
        });
        jToolBar1.add(mainInquireToggleButton);

        delButton.setIcon(new ImageIcon("image/buttonIcons/delete.png"));
        delButton.setToolTipText("删除");
        // Gated by the same isDelete flag as the Delete menu item, and both call getDeletePanel.
        // The tooltip is literal text rather than a Properties lookup.
        delButton.setEnabled(Authen.getInstance().isDelete());
        delButton.setMaximumSize(new Dimension(28, 28));
        delButton.setMinimumSize(new Dimension(28, 28));
        delButton.setPreferredSize(new Dimension(28, 28));
        delButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {				          
                // The company id is read at click time, so it reflects whatever company AppContext
                // holds at that moment. That includes null, which is passed on unchecked.
                String companyId = AppContext.getInstance().getCompanyid();
                new MainFrameShortcutMode().getDeletePanel(companyId, jPanelMain);        
            }			
		});
        jToolBar1.add(delButton);

        // Disabling the toolbar container does not change its buttons; each keeps the Authen-based
        // state set above.
        jToolBar1.setEnabled(false);
        jPanel1.add(jToolBar1);

        jPanel6.setLayout(new GridLayout(1, 3));

        // In FlowLayout, 0 means LEFT; the other arguments are 15 px horizontal and 10 px vertical
        // gaps between the label and the value.
        jPanel7.setLayout(new FlowLayout(0, 15, 10));

        mainUserNameLabel.setText(Properties.getValue("main.user.name"));
        jPanel7.add(mainUserNameLabel);

        // The user name and group are read once here. Later changes must be pushed through
        // getShowUserNameLabel and getShowUserLevelLabel.
        showUserNameLabel.setText(AppContext.getInstance().getUserName());
        jPanel7.add(showUserNameLabel);

        jPanel6.add(jPanel7);

        jPanel8.setLayout(new FlowLayout(0, 15, 10));

        mainUserLevelLabel.setText(Properties.getValue("main.user.level"));
        jPanel8.add(mainUserLevelLabel);

        showUserLevelLabel.setText(AppContext.getInstance().getUserGroup());
        jPanel8.add(showUserLevelLabel);

        jPanel6.add(jPanel8);
        // The empty third cell keeps the 1x3 grid, so the name and level cells take the left
        // two-thirds of the right half.
        jPanel6.add(jPanel9);
        jPanel1.add(jPanel6);

        getContentPane().add(jPanel1, BorderLayout.NORTH);

        // 底部panel
        jPanel2.setLayout(new GridLayout(1, 3));
		AppContext.getInstance().setStartCurrent(
				AppContext.getInstance().getStartCurrent() + 50);
        jPanel2.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jPanel2.setPreferredSize(new Dimension(100, 30));
        jPanel2.setVerifyInputWhenFocusTarget(false);

        mainTipLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        jPanel2.add(mainTipLabel);

        // The shared bar starts hidden in this strip.
        mainProgressBar.setVisible(false);
        jPanel2.add(mainProgressBar);

        jPanel2.add(mainStatusLabel);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // 中间panel
        jPanel3.setLayout(new BorderLayout());
        // The divider starts 190 px from the left edge. One-touch arrows let the user collapse
        // either side.
        jSplitPane1.setDividerLocation(190);
        jSplitPane1.setDividerSize(8);
        jSplitPane1.setAutoscrolls(true);
        jSplitPane1.setContinuousLayout(true);
        jSplitPane1.setOneTouchExpandable(true);

        // 树panel
        jPanelTree.setLayout(new BorderLayout());
		AppContext.getInstance().setStartCurrent(
				AppContext.getInstance().getStartCurrent() + 50);
		jSplitPane1.setLeftComponent(jPanelTree);

        jPanel5.setLayout(new BorderLayout());
        jPanel5.setAutoscrolls(true);
        jPanel5.setFocusCycleRoot(true);
        jPanel5.setFocusTraversalPolicyProvider(true);
        jPanel5.setInheritsPopupMenu(true);        

        // Four equal rows, one each for the industry, name, code and button panels added below.
        jPanelInquire.setLayout(new GridLayout(4, 1));
        jPanelInquire.setBorder(BorderFactory.createEtchedBorder());
        jPanelInquire.setMinimumSize(new Dimension(100, 40));
        jPanelInquire.setPreferredSize(new Dimension(100, 150));

        jPanel12.setLayout(new FlowLayout(0));

        mainGroupNameLabel.setText(Properties.getValue("ar.industry.type"));
        jPanel12.add(mainGroupNameLabel);

        // The model is built once from getInquireData. Setting the index to -1 makes the combo
        // show a blank entry until the user picks one.
        showGroupNameComboBox.setModel(new DefaultComboBoxModel(new MainFrameInquireMode().getInquireData()
        		));
        showGroupNameComboBox.setSelectedIndex(-1);
        showGroupNameComboBox.setPreferredSize(new Dimension(150, 18));
        jPanel12.add(showGroupNameComboBox);

        jPanelInquire.add(jPanel12);

        jPanel13.setLayout(new FlowLayout(0));

        mainCompanyNameLabel.setText(Properties.getValue("main.company.name"));
        jPanel13.add(mainCompanyNameLabel);

        inputCompanyNameTextField.setText("");
        inputCompanyNameTextField.setPreferredSize(new Dimension(250, 18));
        jPanel13.add(inputCompanyNameTextField);

        jPanelInquire.add(jPanel13);

        jPanel14.setLayout(new FlowLayout(0));

        mainCompanyCodeLabel.setText(Properties.getValue("main.company.code"));
        jPanel14.add(mainCompanyCodeLabel);
	     AppContext.getInstance().setStartCurrent(
	    	AppContext.getInstance().getStartCurrent() + 50);
        inputCompanyCodeTextField.setText("");
        inputCompanyCodeTextField.setPreferredSize(new Dimension(250, 18));
        jPanel14.add(inputCompanyCodeTextField);

        jPanelInquire.add(jPanel14);

        // FlowLayout 2 is RIGHT, so the Update, Inquire and Clear buttons sit at the right edge.
        jPanel15.setLayout(new FlowLayout(2));

        mainUpdateButton.setText(Properties.getValue("main.update"));
        jPanel15.add(mainUpdateButton);

        mainInquireButton.setText(Properties.getValue("main.check"));
        jPanel15.add(mainInquireButton);

        mainClearButton.setText(Properties.getValue("main.clear"));
        jPanel15.add(mainClearButton);

        jPanelInquire.add(jPanel15);      

        jPanelMain.setLayout(new BorderLayout());


        // Relative path, as with the button icons; a missing image leaves the label empty rather
        // than failing.
        ImageIcon iconfull = new ImageIcon("image/total.jpg");

        JLabel labelImage = new JLabel(iconfull);
        jPanelMain.add(labelImage, BorderLayout.CENTER);

        // main面板
		AppContext.getInstance().setStartCurrent(
				AppContext.getInstance().getStartCurrent() + 50);
		// Tabs sit at the bottom. CloseTabListener is attached to the pane itself, so presses
		// anywhere on it reach the listener.
		jTabbedPaneMain.setTabPlacement(JTabbedPane.BOTTOM);
		jTabbedPaneMain.addMouseListener(new CloseTabListener(jTabbedPaneMain));

        // The main tab is added first, which makes it index 0, the one tab the close popup refuses
        // to act on.
        jTabbedPaneMain.addTab(Properties.getValue("mt.mainTab.name"), jPanelMain);
        jPanel5.add(jTabbedPaneMain, BorderLayout.CENTER);
        
        jSplitPane1.setRightComponent(jPanel5);
        jPanel3.add(jSplitPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel3, BorderLayout.CENTER);

        // 顶部菜单
        jMenuSetOperation.setText(Properties.getValue("menu.MenuSetOperation"));
        jMenuUser.setText(Properties.getValue("menu.MenuUser"));
        // The user submenu is enabled only with the isSetUser flag. When it is disabled, its New,
        // Modify and Delete items cannot be reached.
        jMenuUser.setEnabled(Authen.getInstance().isSetUser());
        jMenuGroup.setText(Properties.getValue("menu.MenuGroup"));
        jMenuGroup.setEnabled(false);
        jMenuBackup.setText(Properties.getValue("menu.MenuBackup"));
        jMenuOperation.setText(Properties.getValue("menu.MenuOperation"));

        jMenuItemUserNew.setText(Properties.getValue("menu.MenuItemUserNew"));
        jMenuUser.add(jMenuItemUserNew);

        jMenuItemUserModify.setText(Properties.getValue("menu.MenuItemUserModify"));
        jMenuUser.add(jMenuItemUserModify);

        jMenuItemUserDelete.setText(Properties.getValue("menu.MenuItemUserDelete"));
        jMenuUser.add(jMenuItemUserDelete);

        jMenuSetOperation.add(jMenuUser);

        jMenuItemGroupNew.setText(Properties.getValue("menu.MenuItemGroupNew"));
        jMenuGroup.add(jMenuItemGroupNew);

        jMenuItemGroupModify.setText(Properties.getValue("menu.MenuItemGroupModify"));
        jMenuGroup.add(jMenuItemGroupModify);

        jMenuItemGroupDelete.setText(Properties.getValue("menu.MenuItemGroupDelete"));
        jMenuGroup.add(jMenuItemGroupDelete);

        jMenuSetOperation.add(jMenuGroup);

        jMenuItemBackupInput.setText(Properties.getValue("menu.MenuItemBackupInput"));
        // Gated by isImport, the same flag as toolButton6; both open
        // FileChooserDemo.fileChooser().
        jMenuItemBackupInput.setEnabled(Authen.getInstance().isImport());
        jMenuItemBackupInput.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	FileChooserDemo.fileChooser();
            }
        });
        jMenuBackup.add(jMenuItemBackupInput);

        jMenuItemBackupExport.setText(Properties.getValue("menu.MenuItemBackupExport"));
        jMenuItemBackupExport.setEnabled(Authen.getInstance().isExport());
        jMenuBackup.add(jMenuItemBackupExport);

        jMenuItemBackupMove.setText(Properties.getValue("menu.MenuItemBackupMove"));
        jMenuItemBackupMove.setEnabled(false);
        jMenuBackup.add(jMenuItemBackupMove);

        jMenuSetOperation.add(jMenuBackup);

        jMenuItemInquire.setText(Properties.getValue("menu.MenuItemInquire"));
        jMenuItemInquire.setEnabled(Authen.getInstance().isInquire());

        jMenuItemInquire.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Same call as the search toggle's action listener, so both paths advance the
                // shared times counter.
                times = new MainFrameInquireMode().inquireShow(jPanel5, jPanelInquire, times);
            }
        });

        jMenuSetOperation.add(jMenuItemInquire);
        
        jMenuItemDelete.setText(Properties.getValue("menu.MenuItemDelete"));
        jMenuItemDelete.setEnabled(Authen.getInstance().isDelete());
        jMenuItemDelete.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
						
	            // Same behavior as delButton: the current company id and jPanelMain go to
	            // getDeletePanel.
	            String companyId = AppContext.getInstance().getCompanyid();
	            new MainFrameShortcutMode().getDeletePanel(companyId,jPanelMain);        
	}});
        jMenuSetOperation.add(jMenuItemDelete);
        
        jMenuItemSystemExit.setText(Properties.getValue("menu.MenuItemExit"));
        jMenuItemSystemExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	closingWindow();
            }
        });

        // The separator keeps Exit apart from the data operations above it.
        jMenuSetOperation.addSeparator();
        jMenuSetOperation.add(jMenuItemSystemExit);

        jMenuBar.add(jMenuSetOperation);

        jMenuItemComBasicInfoNew.setText(Properties.getValue("menu.MenuItemComBasicInfoNew"));
        jMenuItemComBasicInfoNew.setEnabled(Authen.getInstance().isNewCompanyBaseInfo());
        jMenuItemComBasicInfoNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	// 校验HASP加密锁
            	AuthKey ak = new AuthKey();            	
                // authKey gets fixed numeric arguments plus Authen's key value as a string, and
                // its result is compared as text. "true" opens the new-company form. "-3" shows a
                // prompt to check that the key is attached. An empty string or any other result
                // asks for the correct key. Each else-if calls authKey again with the same
                // arguments. For example, a "-3" result means two calls before the message
                // appears.
                if( ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("true")){
                    CompanyBasicInfoFlow cbif = new CompanyBasicInfoFlow();
                    AppContext.getInstance().getCompanyid();
                    ((CompanyBasicInfoPanel) CompanyBasicInfo).getAddcompButton().setEnabled(true);
                    ((CompanyBasicInfoPanel) CompanyBasicInfo).getSaveButton().setEnabled(false);
                    // newInfo receives the main panel as target and the shared basic-info panel as
                    // the content to show.
                    cbif.newInfo(jPanelMain, CompanyBasicInfo);    
                }else if( ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("-3")){
                	JOptionPane.showMessageDialog(null, "请确认HASP 是否插上！");
				}else if(ak.authKey(201, 29573, 18799, 1, 1, 3, String.valueOf(Authen.getInstance().getKeyVaule())).equals("")){
					JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
				}else{
					JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
				}
                
            }
        });
        jMenuOperation.add(jMenuItemComBasicInfoNew);

        jMenuItemComBasicInfoModify.setText(Properties.getValue("menu.MenuItemComBasicInfoModify"));
        jMenuItemComBasicInfoModify.setEnabled(Authen.getInstance().isModifyCompanyBaseInfo());
        jMenuItemComBasicInfoModify.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                String companyId = AppContext.getInstance().getCompanyid();
                // Same call as toolButton1's second listener, so both open basic info for the
                // company current at click time.
                new MainFrameShortcutMode().getBasicInfo(companyId, jPanelMain);        
            }
        });
        jMenuOperation.add(jMenuItemComBasicInfoModify);

        jMenuItemComBussStrutOpen.setText(Properties.getValue("menu.MenuItemComBussStrutOpen"));
        jMenuItemComBussStrutOpen.setEnabled(Authen.getInstance().isOpenCompanyBussInfo());
        jMenuItemComBussStrutOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	String companyId = AppContext.getInstance().getCompanyid();
            	new MainFrameShortcutMode().getCompanyBussStruct(companyId, jPanelMain);     

            }
        });
        jMenuOperation.add(jMenuItemComBussStrutOpen);

        jMenuItemComCashFlowOpen.setText(Properties.getValue("menu.MenuItemComCashFlowOpen"));
        jMenuItemComCashFlowOpen.setEnabled(Authen.getInstance().isOpenCompanyCashFlow());
        
        jMenuItemComCashFlowOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	String companyId = AppContext.getInstance().getCompanyid();
            	new MainFrameShortcutMode().getCashFlow(companyId,jPanelMain);        
            }
        });

        jMenuOperation.add(jMenuItemComCashFlowOpen);

        jMenuItemComYearReportOpen.setText(Properties.getValue("menu.MenuItemComYearReportOpen"));
        jMenuItemComYearReportOpen.setEnabled(Authen.getInstance().isOpenCompanyYearReport());

        jMenuItemComYearReportOpen.addActionListener(new ActionListener() {
        	 public void actionPerformed(ActionEvent evt) {
             	String companyId = AppContext.getInstance().getCompanyid();
             	new MainFrameShortcutMode().getCompanyYearReport(companyId,jPanelMain);        
             }
        	});
        jMenuOperation.add(jMenuItemComYearReportOpen);

        jMenuItemAnalysisResultOpen.setText(Properties.getValue("menu.MenuItemAnalysisResultOpen"));
        jMenuItemAnalysisResultOpen.setEnabled(Authen.getInstance().isOpenAnalysisResult());
        jMenuItemAnalysisResultOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	String companyId = AppContext.getInstance().getCompanyid();
            	// Only the analysis-result paths, this item and toolButton5, check for a null id.
            	// A null id gets an information popup on jPanelMain, with a warning icon and the
            	// cbi.notice text.
            	if (companyId != null)
            	    new MainFrameShortcutMode().analysisResult(companyId, jPanelMain);   
            	else {
                    AppContext.getInstance().popUpMessage(jPanelMain, Properties.getValue("icon.warning"),
                            Properties.getValue("cbi.notice"),
                            JOptionPane.INFORMATION_MESSAGE);           
                    
                }
            }
        });
        jMenuOperation.add(jMenuItemAnalysisResultOpen);

        jMenuBar.add(jMenuOperation);

        // 顶部帮助
        AppContext.getInstance().setStartCurrent(
    	    	AppContext.getInstance().getStartCurrent() + 50);
        jMenuHelp.setText(Properties.getValue("main.menu.help"));
        jMenuItemAbout.setText(Properties.getValue("menu.MenuItemAbout"));
        jMenuItemAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Constructs the about window with the frame held in AppContext; no reference to
                // it is kept here.
                new AboutFrame(AppContext.getInstance().getFrm());
            }
        });
        jMenuHelp.add(jMenuItemAbout);

        jMenuItemHelp.setText(Properties.getValue("menu.MenuItemHelp"));
        jMenuItemHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	try {
            		 // exec with a single string splits it on whitespace into the program and its
            		 // argument. Both paths are relative to the working directory. The catch
            		 // covers only failure to start the process; the launched process is not
            		 // waited on.
            		 Runtime.getRuntime().exec("help/FoxitReader.exe help/help.pdf");
            	} catch (Exception e) {
            		JOptionPane.showMessageDialog(null, 	Properties.getValue("menu.MenuItemHelpDoc"));
            	     
            	}
            }
        });
        jMenuHelp.add(jMenuItemHelp);
        authMenuItem.setText( Properties.getValue("menu.MenuItemAuth"));
        authMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The licence window is created with argument 2 and shown; no reference is kept.
                LoadLicence ll = new LoadLicence(2);
                ll.setVisible(true);
            }
        });
        jMenuHelp.add(authMenuItem);

        jMenuBar.add(jMenuHelp);

        setJMenuBar(jMenuBar);

        // 查询按钮
        mainInquireToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The toggle's action listener, which runs the same inquireShow call as the
                // Inquire menu item.
                times = new MainFrameInquireMode().inquireShow(jPanel5, jPanelInquire, times);
            }
        });

        // Second listener on toolButton5; it carries the same null-checked analysis-result logic
        // as the menu item.
        toolButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	String companyId = AppContext.getInstance().getCompanyid();
            	if (companyId != null)
            	    new MainFrameShortcutMode().analysisResult(companyId, jPanelMain);   
            	else {
                    AppContext.getInstance().popUpMessage(jPanelMain, Properties.getValue("icon.warning"),
                            Properties.getValue("cbi.notice"),
                            JOptionPane.INFORMATION_MESSAGE);           
                    
                }
            }
        });
     //导入工具栏
        toolButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	FileChooserDemo.fileChooser();
            }
        });
        
	    // Registers the main panel under two setters, plus the basic-info panel and this frame.
	    // This happens before the tree is built, so code run from here on can reach them through
	    // AppContext.
	    AppContext.getInstance().setJpanelmain(jPanelMain);
	    AppContext.getInstance().setMain(jPanelMain);
	    AppContext.getInstance().setCompany(CompanyBasicInfo);
	    AppContext.getInstance().setAmf(this);

        // 查询panel
        mainInquireButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Each click creates a new MainFrameInquireMode. No state survives between clicks
                // inside that object, so anything lasting must live in AppContext or in this
                // frame.
                new MainFrameInquireMode().inquire();
            }
        });
        
		// 查询panel 更新按钮
		mainUpdateButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				new MainFrameInquireMode().treeUpdate();
			}
		});
		
		// 查询panel清空按钮
		mainClearButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {							
				// Clear receives the query panel so it can act on that panel's input components.
				new MainFrameInquireMode().clear(jPanelInquire);
			}
		});
        
        // 工具栏添加基本信息事件
        toolButton1.addActionListener(new java.awt.event.ActionListener() {
            // The real action for toolButton1: basic info for the company that is current at click
            // time.
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	        	
                String companyId = AppContext.getInstance().getCompanyid();
                new MainFrameShortcutMode().getBasicInfo(companyId, jPanelMain);        
            }
        });
        // 工具栏添加现金流事件
        toolButton2.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		
        		String companyId = AppContext.getInstance().getCompanyid();
        		new MainFrameShortcutMode().getCashFlow(companyId,jPanelMain);        
          
        	}
        });        
        // 工具栏添加业务结构事件
        toolButton3.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		String companyId = AppContext.getInstance().getCompanyid();
        		new MainFrameShortcutMode().getCompanyBussStruct(companyId,jPanelMain);        
         
        	}
        });  
        // 工具栏添加年报事件
        toolButton4.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		String companyId = AppContext.getInstance().getCompanyid();
        		new MainFrameShortcutMode().getCompanyYearReport(companyId,jPanelMain);        
         
        	}
        });

        // 树panel
        mainTree = new MainFrameTreeMode().getTree(jPanelMain,CompanyBasicInfo, this);
        jScrollPane1.setViewportView(mainTree);
        jPanelTree.add(jScrollPane1, BorderLayout.CENTER);
	     // The final status text; the debug line below logs the counter value reached.
	     AppContext.getInstance().setStartStatus("Starting The Program ...");
     logger.debug(new StringBuilder("#################################################:").append(AppContext.getInstance().getStartCurrent()).toString()); 

        // pack sizes the frame from its components' preferred sizes. The frame is not made visible
        // here; main does that.
        pack();
    }

    /**
     * Runs on every model change of the toggle. It resets the query panel's minimum size to 0x0,
     * replacing the 100x40 set in initComponents so the layout may shrink it.
     */
    private void mainInquireToggleButtonStateChanged(ChangeEvent evt) {
        jPanelInquire.setMinimumSize(new Dimension(0, 0));
    }

    private void toolButton4ActionPerformed(ActionEvent evt) {
        
    }

    private void toolButton5ActionPerformed(ActionEvent evt) {
        
    }

    private void toolButton6ActionPerformed(ActionEvent evt) {
        
    }

    private void toolButton3ActionPerformed(ActionEvent evt) {
        
    }

    private void toolButton2ActionPerformed(ActionEvent evt) {
        
    }

    private void toolButton1ActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Builds and shows the frame on the event dispatch thread through invokeLater, as Swing
     * requires for creating components.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new AlvenoMainFrame().setVisible(true);

            }

        });
    }


      /**
       * Returned so other code can update the group text after construction; it shows only the
       * value read at startup.
       */
      public javax.swing.JLabel getShowUserLevelLabel(){
    	  return showUserLevelLabel;
      }
 
      public javax.swing.JLabel getShowUserNameLabel(){
    	  return showUserNameLabel;
      }

    public javax.swing.JLabel getMainTipLabel(){
    	  return mainTipLabel;
      }

	/**
	 * Replaces only the field. The label already added to the bottom strip stays on screen, so
	 * later getMainTipLabel calls return a component that is not shown.
	 */
	public void setMainTipLabel(JLabel mainTipLabel) {
		this.mainTipLabel = mainTipLabel;
	}

	public JLabel getMainStatusLabel() {
		return mainStatusLabel;
	}

	public void setMainStatusLabel(JLabel mainStatusLabel) {
		this.mainStatusLabel = mainStatusLabel;
	}
	
	public JComboBox getShowGroupNameComboBox() {
		return showGroupNameComboBox;
	}

	public void setShowGroupNameComboBox(JComboBox showGroupNameComboBox) {
		this.showGroupNameComboBox = showGroupNameComboBox;
	}

	
	public JPanel getJPanelTree() {
		return jPanelTree;
	}

	/**
	 * Like the other setters, this swaps the reference only. The panel already placed in the split
	 * pane stays there.
	 */
	public void setJPanelTree(JPanel panelTree) {
		jPanelTree = panelTree;
	}


	public JScrollPane getJScrollPane1() {
		return jScrollPane1;
	}

	public void setJScrollPane1(JScrollPane scrollPane1) {
		jScrollPane1 = scrollPane1;
	}

		
	public JTextField getInputCompanyNameTextField() {
		return inputCompanyNameTextField;
	}

	public void setInputCompanyNameTextField(JTextField inputCompanyNameTextField) {
		this.inputCompanyNameTextField = inputCompanyNameTextField;
	}

	public JTextField getInputCompanyCodeTextField() {
		return inputCompanyCodeTextField;
	}

	public void setInputCompanyCodeTextField(JTextField inputCompanyCodeTextField) {
		this.inputCompanyCodeTextField = inputCompanyCodeTextField;
	}

	public JTabbedPane getJTabbedPaneMain() {
		return jTabbedPaneMain;
	}

	/**
	 * Swaps the reference only. The pane on screen, and the one CloseTabListener holds, is still
	 * the original.
	 */
	public void setJTabbedPaneMain(JTabbedPane tabbedPaneMain) {
		jTabbedPaneMain = tabbedPaneMain;
	}

}
