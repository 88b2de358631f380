/*
 * Shows the progress of a long-running task. The constructor builds the labels and bar, hands them
 * and the dialog to an IProgressTask, then starts that task on its own thread, which updates them
 * as it works. The constructor never shows the dialog, so the caller must. The nested mytask is a
 * Runnable that fills a bar in fixed steps.
 */
package com.ixvavex.ipspoofer.frame.progress;

import javax.swing.JProgressBar;

/**
 * 耗时任务进度显示框
 */
public class ProgressDlg extends javax.swing.JDialog {
	private IProgressTask progressTask = null;
	
	/** Creates new form ProgressDlg */
	public ProgressDlg(java.awt.Frame parent, boolean modal, IProgressTask progressTask) {
		super(parent, modal);
		// Must run before the task setters below, otherwise the task would receive null
		// components.
		initComponents();
		this.progressTask = progressTask;
		progressTask.fillTaskName(lTaskName);
		progressTask.setCurrentCountLabel(lCurrentCount);
		progressTask.setAllCountLabel(lAllCount);
		progressTask.setProgressBar(pgBar);
		progressTask.setDialog(this);
		// run() executes off the event dispatch thread; the task hands its bar and label updates
		// to that thread.
		Thread t = new Thread(progressTask);
		// The thread starts inside the constructor, before setVisible, so the task may already be
		// updating components when the dialog appears.
		t.start();
		
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		pContent = new javax.swing.JPanel();
		pgBar = new javax.swing.JProgressBar();
		lTaskName = new javax.swing.JLabel();
		lCurrentCount = new javax.swing.JLabel();
		lAllCount = new javax.swing.JLabel();
		pButtons = new javax.swing.JPanel();
		pButton = new javax.swing.JPanel();
		bCancel = new javax.swing.JButton();
		
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("进度");
		pContent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		pContent.setPreferredSize(new java.awt.Dimension(400, 80));
		pgBar.setPreferredSize(new java.awt.Dimension(200, 14));
		
		lTaskName.setText("正在处理任务：");
		lTaskName.setPreferredSize(new java.awt.Dimension(200, 15));
		
		lCurrentCount.setText("当前：0");
		lCurrentCount.setPreferredSize(new java.awt.Dimension(80, 15));
		
		lAllCount.setText("总共：0");
		lAllCount.setPreferredSize(new java.awt.Dimension(80, 15));
		
		javax.swing.GroupLayout pContentLayout = new javax.swing.GroupLayout(pContent);
		pContent.setLayout(pContentLayout);
		
		// Horizontally, the bar has a fixed width of 374 px above a row of the three labels with
		// an 18 px gap after the name, plus a 51 px trailing gap.
		pContentLayout.setHorizontalGroup(
			pContentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(pContentLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pContentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(pgBar, javax.swing.GroupLayout.PREFERRED_SIZE, 374, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGroup(pContentLayout.createSequentialGroup()
						.addComponent(lTaskName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(lCurrentCount, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(lAllCount, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addGap(51, 51, 51))
		);
		
		// Vertically, the labels share a baseline row and the 29 px tall bar sits below it; the
		// final gap can grow, so extra height goes to the bottom.
		pContentLayout.setVerticalGroup(
			pContentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(pContentLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pContentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(lTaskName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(lCurrentCount, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(lAllCount, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(pgBar, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		
		getContentPane().add(pContent, java.awt.BorderLayout.CENTER);
		
		pButtons.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		pButtons.setMinimumSize(new java.awt.Dimension(63, 30));
		pButtons.setPreferredSize(new java.awt.Dimension(400, 32));
		pButtons.setLayout(new java.awt.BorderLayout());
		
		pButton.setPreferredSize(new java.awt.Dimension(300, 100));
		// A right-aligned flow with 1 px gaps keeps the button at the panel's right edge.
		pButton.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 1, 1));
		
		bCancel.setText("取消");
		bCancel.setPreferredSize(new java.awt.Dimension(75, 23));
		// 与关闭窗口相同：释放对话框，任务线程不停止
		bCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				dispose();
			}
		});
		pButton.add(bCancel);
		
		pButtons.add(pButton, java.awt.BorderLayout.EAST);
		
		getContentPane().add(pButtons, java.awt.BorderLayout.SOUTH);
		
		// pack sizes the window from the preferred sizes set above.
		pack();
	}
	/**
	 * Components created in initComponents; the constructor passes the three labels and the bar to
	 * the task.
	 */
	private javax.swing.JButton bCancel;
	private javax.swing.JLabel lAllCount;
	private javax.swing.JLabel lCurrentCount;
	private javax.swing.JLabel lTaskName;
	private javax.swing.JPanel pButton;
	private javax.swing.JPanel pButtons;
	private javax.swing.JPanel pContent;
	private javax.swing.JProgressBar pgBar;
	
	/**
	 * Runnable that advances a progress bar by one hundredth of its range about every 10 ms until
	 * the bar reaches its maximum.
	 */
	static class mytask implements Runnable{
		JProgressBar pgb = null;
		int step = 0;
		public mytask(JProgressBar pgb){
			this.pgb = pgb;
			// Integer division of the range: a bar from 0 to 1000 gives step 10.
			step = (this.pgb.getMaximum() - this.pgb.getMinimum())/100;
		}
		
		@Override
		public void run(){
			while(true){
				// 进度条只在事件分派线程上更新
				try {
					// invokeAndWait blocks until the event dispatch thread has applied the new
					// value, so the check below reads the updated value.
					javax.swing.SwingUtilities.invokeAndWait(() -> this.pgb.setValue(this.pgb.getValue()+step));
				} catch (Exception ex) {
				}
				// Exact equality works because JProgressBar clamps a value above its maximum to
				// the maximum; with a range of 0 to 1000 and step 10 the loop ends after 100
				// passes.
				if(this.pgb.getValue() ==  this.pgb.getMaximum()){
					break;
				}
				try {
					// The pause paces updates, so 100 steps take at least about one second.
					Thread.sleep(10);
				} catch (InterruptedException ex) {
				}
			}
		}
	}
}
