/*
 * Checks that ProgressDlg's 取消 button disposes the dialog by itself. The task's methods all do
 * nothing, so the button is the only thing that can close the dialog.
 */
package com.ixvavex.ipspoofer.frame.progress;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvavex.ipspoofer.TestSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.Test;

public class ProgressDlgTest {

	// A task that never closes the dialog by itself.
	private static class IdleTask implements IProgressTask {
		public void fillTaskName(JLabel la) {
		}

		public void setCurrentCountLabel(JLabel la) {
		}

		public void setAllCountLabel(JLabel la) {
		}

		public void setProgressBar(JProgressBar pgb) {
		}

		public void setDialog(JDialog dlg) {
		}

		public void run() {
		}
	}

	@Test
	public void cancelClosesTheDialog() {
		ProgressDlg dlg = new ProgressDlg(null, false, new IdleTask());
		dlg.setVisible(true);
		assertTrue(dlg.isDisplayable());

		TestSupport.find(dlg, JButton.class, "取消").doClick();
		// isDisplayable becomes false only after dispose, so a dialog that was only hidden would
		// fail this check.
		assertFalse(dlg.isDisplayable());
	}
}
