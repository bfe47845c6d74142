/*
 * Undecorated splash window that polls AppContext every 100 ms for the start-up progress, status
 * text and finished flag. It disposes itself once loading is reported over. The progress bar's
 * maximum is AppContext.START_TOTAL, so getStartCurrent is read on that scale.
 */
package com.alveno.frm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import com.alveno.frm.util.AppContext;

/**
 * 启动画面：显示主界面的加载进度，主界面加载完毕后关闭
 */
public class SplashWindow extends JWindow {

	private static final long serialVersionUID = 1L;

	private JProgressBar progressBar = new JProgressBar(0, AppContext.START_TOTAL);

	/**
	 * A single space keeps the label at text height before the first status arrives.
	 */
	private JLabel statusLabel = new JLabel(" ");

	// 创建并显示启动画面，定时读取 AppContext 中的加载进度
	public void createAndShowGUI() {
		JLabel titleLabel = new JLabel("AX-TCMS", SwingConstants.CENTER);
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 36));
		titleLabel.setForeground(new Color(36, 30, 116));
		JPanel south = new JPanel(new BorderLayout());
		south.add(statusLabel, BorderLayout.NORTH);
		south.add(progressBar, BorderLayout.SOUTH);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		panel.add(titleLabel, BorderLayout.CENTER);
		panel.add(south, BorderLayout.SOUTH);
		getContentPane().add(panel);
		setSize(400, 200);
		setLocationRelativeTo(null);
		setVisible(true);
		// The timer is created without a listener so the listener added below can reference the
		// final timer in order to stop it.
		final Timer timer = new Timer(100, null);
		timer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A Swing Timer fires on the event dispatch thread, so these component updates run
				// on the right thread.
				progressBar.setValue(AppContext.getInstance().getStartCurrent());
				statusLabel.setText(AppContext.getInstance().getStartStatus());
				if (AppContext.getInstance().isStartOver()) {
					// Stopping the timer first ends the polling before the window is disposed.
					timer.stop();
					dispose();
				}
			}
		});
		timer.start();
	}
}
