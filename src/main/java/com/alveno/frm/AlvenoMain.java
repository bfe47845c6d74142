/*
 * Starts the desktop application by reading a licence file and then checking a key value through
 * AuthKey. Only on a "true" answer does it set the look and feel, show a splash window, load
 * configuration and the logon window into AppContext, and build the main frame. A failed licence
 * read shows the LoadLicence window instead, and any other key answer shows a message and exits.
 */
package com.alveno.frm;

import com.alveno.frm.gui.AlvenoMainFrame;
import com.alveno.frm.gui.Logon;
import com.alveno.frm.gui.SplashWindow;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Authen;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.SystemProperties;
import com.alveno.frm.util.authentication.AuthKey;
import com.alveno.frm.util.authentication.LoadLicence;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class AlvenoMain {

	private static final LookAndFeel NimRODLF = null;

	/**
	 * 初始化用户资源
	 */
	private static void initResource() {
		Properties.getValues();			//加载外部配置参数文件
		SystemProperties.loadFile();	//加载外部配置参数文件
		Logon showLogon=new Logon();		//加载登陆界面
		AppContext.getInstance().setShowLogon(showLogon);	//把登陆界面类设置成全局变量方法

	}

	/**
	 * 程序执行入口
	 * 
	 * @param args
	 *            //程序传入参数
	 */
	public static void main(String[] args) {

		// The same loader instance is used on both paths: it is shown as a window when loading
		// fails, and updateLice is called on it at the end of a successful start.
		LoadLicence ll = new LoadLicence(3);
		// 本段代码调用读license文件，如果读入失败，则弹出一个界面，如果已经读成功，则调用请许方法
		// 如果授权成功，则打开登录界面准备登录，如果授权失败，则要求插入HASP加密狗
		String ALVENO_Home = System.getProperty("ALVENO_Home", ".");
		if (ll.loadLice(ALVENO_Home + File.separator + "config/frm.licence")) {
			AuthKey ak = new AuthKey();
			// These prints only write to standard output without a newline; their output feeds
			// nothing into the check below.
			System.out.print("the value is ="
					+ com.alveno.frm.util.Authen.getInstance());
			System.out
					.print("the value is ="
							+ com.alveno.frm.util.Authen.getInstance()
									.getKeyVaule());

			// The answer is a String compared by value, and only the exact text "true" opens the
			// application; each later branch calls authKey again with the same arguments.
			if (ak.authKey(201, 29573, 18799, 1, 1, 3, String
					.valueOf(com.alveno.frm.util.Authen.getInstance()
							.getKeyVaule())).equals("true")) {
				try {
					// Any failure here is only printed, so startup continues with the look and
					// feel Swing already has.
					UIManager.setLookAndFeel("com.nilo.plaf.nimrod.NimRODLookAndFeel");				
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (UnsupportedLookAndFeelException e) {
					e.printStackTrace();
				}
				SplashWindow splashWindow = new SplashWindow();
				splashWindow.createAndShowGUI();
				// This must run before the isStartOver block, because it stores the Logon instance
				// that getShowLogon returns there.
				initResource();// 加载用户资源
				AlvenoMainFrame frm = new AlvenoMainFrame();
				AppContext.getInstance().setMainObject(frm);				
				// Toolkit resolves this relative path against the process working directory, not
				// the configured home directory.
				Image img = Toolkit.getDefaultToolkit().getImage("image/alvenoImg.gif");
				frm.setIconImage(img);
				frm.setTitle("AX-TCMS");
				// 800x600 becomes the restored size once the user leaves the maximised state set
				// on the next line.
				frm.setSize(800, 600);
				frm.setExtendedState(JFrame.MAXIMIZED_BOTH);
				AppContext.getInstance().setFrm(frm);
				// The logon window is placed at coordinates held in AppContext and is shown only
				// when isStartOver is true; nothing else here makes it visible.
				if (AppContext.getInstance().isStartOver()) {
					AppContext.getInstance().getShowLogon().setLocation(
							AppContext.getInstance().getLocationX(),
							AppContext.getInstance().getLocationY());
					AppContext.getInstance().getShowLogon().setVisible(true);
				}

				ll.updateLice();
			} else {
				if (ak.authKey(201, 29573, 18799, 1, 1, 3, String
						.valueOf(com.alveno.frm.util.Authen.getInstance()
								.getKeyVaule())).equals("-3")) {
					// A "-3" answer gets its own message, and the JVM then exits with status 0.
					JOptionPane.showMessageDialog(null, "请确认HASP 是否插上！");
					System.exit(0);
				} else {
					if (ak.authKey(201, 29573, 18799, 1, 1, 3, String
							.valueOf(com.alveno.frm.util.Authen.getInstance()
									.getKeyVaule())).equals("")) {
						// An empty answer and any other answer show the same message and exit with
						// status 0.
						JOptionPane.showMessageDialog(null,
								"请确认是否插上正确的HASP！");
						System.exit(0);
					} else {
						JOptionPane.showMessageDialog(null, "请确认是否插上正确的HASP！");
						System.exit(0);
					}
				}
			}
		} else {
			// When the licence cannot be loaded, no key check runs; the loader is shown as a
			// window and main returns.
			ll.setVisible(true);
		}
	}
}
