/*
 * Drives LoadLicence with files written after a fixed header and checks the dialog text and the
 * boolean result of each case. loadLice runs on a Dialogs thread that closeNext answers. Two cases
 * also expect the licence window to appear. closeWindows disposes every open window so none
 * carries over into the next test.
 */
package com.alveno.frm.util.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import com.alveno.frm.Dialogs;
import com.alveno.frm.util.StringUtil;

/**
 * The licence window refuses what is not a valid licence, as the start shows it.
 */
public class LoadLicenceTest {

	/**
	 * Four # lines and one blank line come before the licence lines of every written file.
	 */
	private static final String HEADER = "#\n#\n#\n#\n\n";

	private final LoadLicence ll = new LoadLicence(JFrame.DISPOSE_ON_CLOSE);

	/**
	 * Set on the loader thread and read only after join.
	 */
	private boolean loaded;

	@After
	public void closeWindows() {
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			w.dispose();
		}
	}

	private String load(final String path) throws Exception {
		Thread t = Dialogs.start(new Runnable() {
			public void run() {
				// The value is written on another thread. Thread.join makes it visible here.
				loaded = ll.loadLice(path);
			}
		});
		String text = Dialogs.closeNext();
		t.join();
		return text;
	}

	private String write(String body) throws Exception {
		File f = File.createTempFile("frm", ".licence");
		f.deleteOnExit();
		Writer out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		out.write(HEADER + body);
		out.close();
		return f.getPath();
	}

	@Test
	public void missingFileAsksForALicenceAndOpensTheWindow() throws Exception {
		// A path in a directory that does not exist. The loader is expected to return false and
		// open the window.
		assertEquals("System can not find licence file, please import licence first!",
				load(new File("no-such-dir", "frm.licence").getPath()));
		assertFalse(loaded);
		Dialogs.waitForWindow(LoadLicence.class);
	}

	@Test
	public void illegalLineIsRefused() throws Exception {
		assertEquals("The licence file is illegally!", load(write("not a licence line\n")));
		assertFalse(loaded);
	}

	@Test
	public void expiredLicenceIsRefused() throws Exception {
		// A properly encoded line whose setting is isUseful=false is refused as expired.
		assertEquals("Your Licence expired!",
				load(write(StringUtil.encodeString("isUseful=false") + "\n")));
		assertFalse(loaded);
		Dialogs.waitForWindow(LoadLicence.class);
	}

	@Test
	public void importWithoutALicenceAsksToOpenOne() throws Exception {
		// A one-element array lets the anonymous Runnable hand back its result.
		final boolean[] updated = new boolean[1];
		Thread t = Dialogs.start(new Runnable() {
			public void run() {
				updated[0] = ll.updateLice();
			}
		});
		// updateLice is expected to show this text and return false when no licence has been
		// loaded.
		assertEquals("Please open licence first!", Dialogs.closeNext());
		t.join();
		assertFalse(updated[0]);
	}
}
