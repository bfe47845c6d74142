/*
 * Login window that reads a user name and password and looks up the system property user.<name>.
 * It compares the text before the first comma with the typed password. On a match it stores the
 * name and the group (the text after the comma, or empty) in AppContext, shows both on the main
 * frame, opens that frame and disposes itself. Otherwise it shows a warning and stays open.
 */
package com.alveno.frm.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;
import com.alveno.frm.util.SystemProperties;

/**
 * 登录界面：用户名与密码按配置文件（config/system.properties 的 user.用户名=密码,用户组）校验，
 * 成功后显示主界面
 */
public class Logon extends JFrame {

	private static final long serialVersionUID = 1L;

	private JTextField userNameField = new JTextField(15);

	private JPasswordField passwordField = new JPasswordField(15);

	public Logon() {
		setTitle(Properties.getValue("logon.title"));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
		fields.add(new JLabel(Properties.getValue("logon.userName")));
		fields.add(userNameField);
		fields.add(new JLabel(Properties.getValue("logon.password")));
		fields.add(passwordField);
		fields.setBorder(BorderFactory.createEmptyBorder(15, 15, 5, 15));
		JButton okButton = new JButton(Properties.getValue("logon.ok"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logon();
			}
		});
		JButton cancelButton = new JButton(Properties.getValue("logon.cancel"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Making okButton the default button lets Enter in either field trigger logon.
		getRootPane().setDefaultButton(okButton);
		pack();
		setResizable(false);
	}

	// 校验用户名与密码，成功时设定当前用户并显示主界面
	private void logon() {
		String name = userNameField.getText().trim();
		// A blank name skips the lookup and goes straight to the failure path.
		String user = name.length() == 0 ? null : SystemProperties.getPropertiesValue("user." + name);
		// Limit 2 splits only at the first comma, so "abc,grp,x" gives password "abc" and group
		// "grp,x"; an entry without a comma yields a one-element array.
		String[] passwordAndGroup = user == null ? null : user.split(",", 2);
		if (passwordAndGroup == null
				|| !passwordAndGroup[0].equals(new String(passwordField.getPassword()))) {
			// The message key only distinguishes a blank name; an unknown name and a wrong
			// password both get the same failure message.
			AppContext.getInstance().popUpMessage(this, Properties.getValue("icon.warning"),
					Properties.getValue(name.length() == 0 ? "logon.nameEmpty" : "logon.failed"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		String group = passwordAndGroup.length > 1 ? passwordAndGroup[1] : "";
		AppContext.getInstance().setUserName(name);
		AppContext.getInstance().setUserGroup(group);
		// The main frame already exists in AppContext and is only made visible here.
		AlvenoMainFrame frm = AppContext.getInstance().getFrm();
		frm.getShowUserNameLabel().setText(name);
		frm.getShowUserLevelLabel().setText(group);
		frm.setVisible(true);
		// dispose does not trigger EXIT_ON_CLOSE, which applies only when the user closes the
		// window, so the application keeps running with the main frame.
		dispose();
	}
}
