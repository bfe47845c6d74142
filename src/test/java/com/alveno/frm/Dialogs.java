package com.alveno.frm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Test helper: runs a job on its own thread and closes the message dialog it opens.
 */
public class Dialogs {

	/** Starts the job on a new thread and returns the thread. */
	public static Thread start(Runnable job) {
		Thread t = new Thread(job);
		t.start();
		return t;
	}

	/** Presses the button on its own thread, as a user would, and returns the message it shows. */
	public static String press(final AbstractButton button) throws InterruptedException {
		Thread t = start(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		String text = closeNext();
		t.join();
		return text;
	}

	/** Waits for a shown message dialog, closes it and returns its text. */
	public static String closeNext() throws InterruptedException {
		return answerNext(null);
	}

	/**
	 * Waits for a shown option dialog, chooses the given option (e.g. JOptionPane.YES_OPTION;
	 * null just closes it) and returns its text.
	 */
	public static String answerNext(Integer option) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = find(w);
					if (pane != null) {
						// let the dialog enter its modal loop before it is closed
						Thread.sleep(300);
						String text = String.valueOf(pane.getMessage());
						if (option == null) {
							w.dispose();
						} else {
							pane.setValue(option);
						}
						return text;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog was shown");
	}

	/** Waits for a shown window of the given class and returns it. */
	public static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " was shown");
	}

	private static JOptionPane find(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JOptionPane) {
				return (JOptionPane) child;
			}
			if (child instanceof Container) {
				JOptionPane p = find((Container) child);
				if (p != null) {
					return p;
				}
			}
		}
		return null;
	}
}
