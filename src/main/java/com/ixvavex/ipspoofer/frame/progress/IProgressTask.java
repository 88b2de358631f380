/*
 * Runnable that ProgressDlg gives its task-name label, count labels, progress bar and itself
 * before starting it on a new thread.
 */
package com.ixvavex.ipspoofer.frame.progress;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public interface IProgressTask  extends Runnable{
	public void fillTaskName(JLabel la);
	public void setCurrentCountLabel(JLabel la);
	public void setAllCountLabel(JLabel la);
	public void setProgressBar(JProgressBar pgb);
	public void setDialog(JDialog dlg);
}
