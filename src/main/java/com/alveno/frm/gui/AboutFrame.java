/*
 * Shows a modal about dialog over a parent frame, with a logo, fixed version text and an OK
 * button. Each constructor call builds fresh content panels and hands them to one dialog shared by
 * all instances, which is created only on first use. Because the dialog is modal, showing it
 * blocks the caller until the button or the close box hides it. main opens a test window whose
 * button triggers the dialog.
 */
package com.alveno.frm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutFrame {

	/**
	 * Shared by every instance, so it keeps the parent it was first created with; later
	 * constructors reuse it and ignore their own parent.
	 */
	private static JDialog frame = null;

	public AboutFrame(JFrame parentFrame) {
		// 创建一个 JDialog
		if (frame == null) {
			frame = new JDialog(parentFrame, true);
		}
		createAboutFrame("关于 AX-TCMS", 450, 250, getAboutPanel());
	}

	/**
	 * 设置并显示对话框
	 */
	private static void createAboutFrame(String title, int width, int height,
			Container contentPane) {
		frame.setTitle(title);
		// Hiding rather than disposing lets the next constructor show the same dialog again.
		frame.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		frame.setContentPane(contentPane);
		frame.setSize(width, height);
		frame.setResizable(false);
		// A null argument centres the dialog on the screen rather than on the parent.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}


	private JPanel getAboutPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JLabel(" "), BorderLayout.NORTH);
		panel.add(getCenterPanel(), BorderLayout.CENTER);
		panel.add(getSouthPanel(), BorderLayout.SOUTH);
		return panel;
	}

	private JPanel getCenterPanel() {
		JPanel panel = new JPanel();
		// The relative path is resolved against the working directory; if the file is absent the
		// label shows no image.
		JLabel lb = new JLabel(new ImageIcon("image/alvenoCorp.png"));
		JEditorPane ep = new JEditorPane();
		ep.setText(getAboutString());
		ep.setEditable(false);
		ep.setPreferredSize(new Dimension(260,160));
		panel.add(lb);
		panel.add(ep);
		panel.setBackground(Color.WHITE);
		return panel;
	}

	private JPanel getSouthPanel() {
		JPanel panel = new JPanel();
		JButton button = new JButton("确定");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hides the shared dialog, which ends the modal wait inside the constructor that
				// showed it.
				frame.setVisible(false);
			}
		});
		panel.add(button);
		return panel;
	}

	private String getAboutString() {
		String str = "AX-TCMS\n\nVersion: 1.0.0\nBuild id: R20070630-2030\n\n" +
				"(C) Copyright Sample Software Corp. 2004 - 2007. All rights reserved.";
		return str;
	}

	public static void main(String[] args) {
		final JFrame frame = new JFrame("主界面");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JPanel panel = new JPanel();
		JButton button = new JButton("关于");
		button.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Each click rebuilds the content but reuses the dialog created on the first
				// click.
				new AboutFrame(frame);
			}
		});
		panel.add(button);
		frame.setContentPane(panel);
		frame.setSize(800, 600);
		frame.setVisible(true);
	}
}
