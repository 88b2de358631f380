/*
 * Adds consecutive addresses from a start IP while driving a progress dialog, skipping any address
 * that already exists. The constructor rejects a start IP or mask that fails AddIPDlg's shape
 * check. The setters store the labels, bar and dialog that run later updates, so setDialog must be
 * called before run, which closes that dialog at the end. run steps through addresses with
 * AddIPDlg.getNextIP and stops after count non-skipped attempts or when the range runs out.
 */
package com.ixvavex.ipspoofer.frame;

import com.ixvavex.ipmanager.nativeclass.IPManagerUtil;
import com.ixvavex.ipspoofer.frame.progress.IProgressTask;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class AddIPProgressTask implements IProgressTask {
		
		private JLabel lCurrentCount = null;
		private JLabel lAllCount = null;
		private JProgressBar pgb = null;
		private javax.swing.JDialog jd = null;
		private String startIP = null;
		private String ipMask = null;
		private int count = 0;
		private int addrClass = AddIPDlg.ADDR_NOT_ABOVE;
		
		/**
		 * Throws a plain Exception whose message AddIPDlg.addIPCheck shows to the user as a
		 * warning.
		 */
		public AddIPProgressTask(String startIP,String ipMask,int count,int addrClass) throws Exception {
			if(AddIPDlg.isValidIPAddress(startIP) && AddIPDlg.isValidIPAddress(ipMask)) {
				this.startIP = startIP;
				this.ipMask = ipMask;
				this.count = count;
				this.addrClass = addrClass;
			}else {
				throw new Exception("ip地址或掩码格式验证错误");
			}
		}
		
		public void fillTaskName(javax.swing.JLabel label) {
			label.setText("正在处理任务：添加IP地址...");
		}

		public void setCurrentCountLabel(JLabel label) {
			lCurrentCount = label;
		}

		public void setAllCountLabel(JLabel label) {
			this.lAllCount = label;
		}

		/**
		 * A minimum of 0 matches the first setCurrentCount(0) in run; the maximum comes from
		 * setAllCount.
		 */
		public void setProgressBar(JProgressBar progressBar) {
			pgb = progressBar;
			pgb.setMinimum(0);
		}

		public void setDialog(javax.swing.JDialog jdialog) {
			this.jd = jdialog;
		}
		
		private void setCurrentCount(int currentCount) {
			// run() calls this from the task thread; Swing is updated on the event dispatch thread.
			if(!javax.swing.SwingUtilities.isEventDispatchThread()) {
				javax.swing.SwingUtilities.invokeLater(() -> setCurrentCount(currentCount));
				return;
			}
			if(pgb != null) {
				pgb.setValue(currentCount);
			}
			
			if(lCurrentCount != null) {
				lCurrentCount.setText("当前："+String.valueOf(currentCount));
			}
		}
		
		private void setAllCount(int allCount) {
			// Reposts itself to the event thread in the same way as setCurrentCount, then sets the
			// bar maximum and the total label to the requested count.
			if(!javax.swing.SwingUtilities.isEventDispatchThread()) {
				javax.swing.SwingUtilities.invokeLater(() -> setAllCount(allCount));
				return;
			}
			if(pgb != null) {
				pgb.setMaximum(allCount);
			}
			
			if(lAllCount != null) {
				lAllCount.setText("总共："+String.valueOf(allCount));
			}
		}

		public void run() {
			String[] a_bits = startIP.split("\\.");
			int bit1 = Integer.parseInt(a_bits[0]);
			int bit2 = Integer.parseInt(a_bits[1]);
			int bit3 = Integer.parseInt(a_bits[2]);
			int bit4 = Integer.parseInt(a_bits[3]);
			
			this.setAllCount(count);
			int i = 0;
			this.setCurrentCount(i);
			int offset = 0;
			int addCount = 0;
			
			while(i<count) {
				String nextIP = AddIPDlg.getNextIP(bit1,bit2,bit3,bit4,offset,addrClass);
				// Leaving the chosen range ends the loop early, so the bar can stop below its
				// maximum.
				if(nextIP == null) {
					break;
				}

				IPManagerUtil ipMgr = new IPManagerUtil();
				int res = ipMgr.addIPIfNotExist(nextIP, ipMask);
				if(res == -5) {
					// IP已存在：跳过，不计入添加数量
					offset++;
					continue;
				}else if(res == 0) {
					addCount++;
				}				
				offset++;
				i++;
				this.setCurrentCount(i);
			}
			
			// The loop has finished or broken, so closing the dialog ends the progress display; jd
			// must have been set through setDialog before run.
			jd.setVisible(false);
			jd.dispose();
		}
	}
