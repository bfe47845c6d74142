/*
 * Paints a background picture stretched to the panel's size, then a logo and a caption anchored to
 * its bottom-right corner, and provides a helper and entry point that show the panel in a window.
 */
package com.alveno.frm.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ImagePanel extends JPanel{
	@Override
	public void paintComponent(Graphics g) {
		// Both images are loaded from paths relative to the working directory, and reloaded on
		// every repaint.
		Image img = new ImageIcon("image/alvenoWater.jpg").getImage();
		int width = this.getWidth();
		int height = this.getHeight();
		g.drawImage(img, 0, 0, width, height, null);
		
		Image logo = new ImageIcon("image/alvenoCorp.png").getImage();
		// Placement is offset from the bottom-right corner: in a 600 by 400 panel, the logo's
		// 40-pixel square starts at (350, 330) and the text baseline at (400, 365).
		g.drawImage(logo, width - 250, height - 70, 40, 40, null);
		Graphics2D g2 = (Graphics2D) g;
		
		g2.setFont(new Font("黑体", Font.BOLD, 40));
		g2.setPaint(new  Color(36, 30, 116));
		g2.drawString("示例科技", width - 200, height - 35);
	}
	
	/**
	 * 创建一个窗体
	 */
	public static void createFrame(String title, int width, int height, Container contentPane)
   {
	   JFrame frame = new JFrame(title);
	   frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	   frame.setContentPane(contentPane);
	   frame.setSize(width, height);
	   frame.setVisible(true);
	}
	
	
	public static void main(String[] args){
		JPanel panel = new ImagePanel();
		createFrame("ImagePanel", 600, 400, panel);
	}
	

}
