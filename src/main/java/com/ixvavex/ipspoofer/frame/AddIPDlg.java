/*
 * Dialog that collects a starting IPv4 address, a subnet mask, an address count and a
 * private-range choice, then adds a run of consecutive addresses through IPManagerUtil. Choosing a
 * range button resets the start field to that range's first address. On OK, the start address is
 * checked against the chosen range and the mask against 0–255 per octet before anything is added.
 * With the existence check ticked, the work goes to an AddIPProgressTask shown in a ProgressDlg;
 * otherwise addIP does it directly. Both paths step through addresses with getNextIP, which ends a
 * run at the edge of the chosen range, and the dialog is disposed once either path returns.
 */
package com.ixvavex.ipspoofer.frame;

import com.ixvavex.ipmanager.nativeclass.IPManagerUtil;
import com.ixvavex.ipspoofer.frame.progress.ProgressDlg;

import java.awt.Toolkit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class AddIPDlg extends javax.swing.JDialog {

	/**
	 * Range selectors passed to the validators and to getNextIP; ADDR_NOT_ABOVE means no private
	 * block, so only the 0–255 bound per octet applies.
	 */
	public static final int ADDR_CLASS_A = 1;
	public static final int ADDR_CLASS_B = 2;
	public static final int ADDR_CLASS_C = 3;
	public static final int ADDR_NOT_ABOVE = -1;
	// 所属的父窗体
	private IPSpooferWizardFrame wizardFrame = null;
	private int g_addIPCount = 0;

	/** Creates new form AddIPDlg */
	public AddIPDlg(java.awt.Frame parent, boolean modal, IPSpooferWizardFrame wizardFrame) {
		super(parent, modal);
		initComponents();
		this.setIconImage(Toolkit.getDefaultToolkit().createImage(getClass().getResource("/img/PerformanceRunner.gif")));
		this.wizardFrame = wizardFrame;
		rdgIPClass.add(rdCClass);
		rdgIPClass.add(rdBClass);
		rdgIPClass.add(rdAClass);
		rdgIPClass.add(rdNoneOfThese);
		rdCClass.setSelected(true);
	}

	public void initFirstIPAddress(int addrClass) {
		switch (addrClass) {
		case ADDR_CLASS_A:
			txtIP.setText("10.0.0.0");
			break;
		case ADDR_CLASS_B:
			txtIP.setText("172.16.0.0");
			break;
		case ADDR_CLASS_C:
			txtIP.setText("192.168.0.0");
			break;
		default:
			txtIP.setText("0.0.0.0");
			break;
		}
	}

	public static boolean isValidIPAddress(String ipAddr) {
		if (ipAddr == null) {
			return false;
		}
		String regexp = "((\\d{1}|\\d{2}|\\d{3})\\.){3}" + "(\\d{1}|\\d{2}|\\d{3})";
		Pattern pattern = Pattern.compile(regexp);
		Matcher matcher = pattern.matcher(ipAddr);
		return matcher.matches();
	}

	/** A类地址:10.0.0.0到10.255.255.255
	 *  B类地址:172.16.0.0到172.31.255.255
	 *  C类地址:192.168.0.0到192.168.255.255
	 *   
	 * */
	private boolean isValidClassAddr(String ipAddr,int addrClass) {
		// The shape check guarantees exactly four all-digit parts of at most three digits, so the
		// split below yields four elements and parseInt cannot throw.
		if (!isValidIPAddress(ipAddr)) {
			return false;
		}
		
		String[] a_bits = ipAddr.split("\\.");
		int bit1 = Integer.parseInt(a_bits[0]);
		int bit2 = Integer.parseInt(a_bits[1]);
		int bit3 = Integer.parseInt(a_bits[2]);
		int bit4 = Integer.parseInt(a_bits[3]);
		
		// Unknown class values fall to the overload that only bounds each octet to 0–255, which is
		// the same test applied to the subnet mask.
		switch(addrClass) {
		case ADDR_CLASS_A:
			return isValidClassAAddr(bit1,bit2,bit3,bit4);
			
		case ADDR_CLASS_B:
			return isValidClassBAddr(bit1,bit2,bit3,bit4);
			
		case ADDR_CLASS_C:
			return isValidClassCAddr(bit1,bit2,bit3,bit4);
			
		default:
			return this.isValidClassAddr(bit1,bit2,bit3,bit4);
			
		}
	}
	
	private boolean isValidClassAAddr(int bit1,int bit2,int bit3,int bit4) {
		if(bit1 != 10) {
			return false;
		}
		if(bit2 < 0 || bit2 > 255) {
			return false;
		}
		if(bit3 < 0 || bit3 > 255) {
			return false;
		}
		
		if(bit4 < 0 || bit4 > 255) {
			return false;
		}		
		
		return true;
	}
	
	
	private boolean isValidClassBAddr(int bit1,int bit2,int bit3,int bit4) {
		if(bit1 != 172) {
			return false;
		}
		if(bit2 < 16 || bit2 > 31) {
			return false;
		}
		if(bit3 < 0 || bit3 > 255) {
			return false;
		}
		
		if(bit4 < 0 || bit4 > 255) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Accepts 192.168.x.x with the last two octets in 0–255.
	 */
	private boolean isValidClassCAddr(int bit1,int bit2,int bit3,int bit4) {
		if(bit1 != 192) {
			return false;
		}
		if(bit2 != 168) {
			return false;
		}
		
		if(bit3 < 0 || bit3 > 255) {
			return false;
		}
		
		if(bit4 < 0 || bit4 > 255) {
			return false;
		}
		
		return true;
	}	
	
	private boolean isValidClassAddr(int bit1,int bit2,int bit3,int bit4) {
		if(bit1 < 0 || bit1 > 255) {
			return false;
		}
		
		if(bit2 < 0 || bit2 > 255) {
			return false;
		}
		
		if(bit3 < 0 || bit3 > 255) {
			return false;
		}
		
		if(bit4 < 0 || bit4 > 255) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Adds up to count consecutive addresses from startIP on the caller's thread and returns how
	 * many addIP calls reported 0, or -1 if either string fails the shape check. The run ends
	 * early when getNextIP returns null, so fewer than count attempts may be made, and no
	 * existence check is done here.
	 */
	private int addIP(String startIP,String ipMask,int count,int addrClass) {
		if(!isValidIPAddress(startIP) || !isValidIPAddress(ipMask)) {
			return -1;
		}
		
		String[] a_bits = startIP.split("\\.");
		int bit1 = Integer.parseInt(a_bits[0]);
		int bit2 = Integer.parseInt(a_bits[1]);
		int bit3 = Integer.parseInt(a_bits[2]);
		int bit4 = Integer.parseInt(a_bits[3]);
		
		int offset = 0;
		int addCount = 0;
		// offset advances once per attempt in step with i, so each attempt uses the next address
		// whether or not the previous add reported 0.
		for(int i=0;i<count;++i) {
			String nextIP = getNextIP(bit1,bit2,bit3,bit4,offset,addrClass);
			
			if(nextIP == null) {
				break;
			}
			
			IPManagerUtil ipMgr = new IPManagerUtil();
			int res = ipMgr.addIP(nextIP, ipMask);
			if(res == 0) {
				addCount++;
			}
			offset++;
		}// end for
		
		return addCount;
	}
	
	/**
	 * Builds an AddIPProgressTask and shows it in a ProgressDlg owned by the wizard frame and
	 * centred on this dialog. The task constructor throws when startIP or ipMask fails the shape
	 * check, and that message is then shown as a warning instead of opening the progress dialog.
	 */
	private void addIPCheck(String startIP,String ipMask,int count,int addrClass) {
		AddIPProgressTask addIPProgressTask = null;
		try {
			addIPProgressTask = new AddIPProgressTask(startIP,ipMask,count,addrClass);
			
			ProgressDlg progressDlg = new ProgressDlg(wizardFrame,true,addIPProgressTask);
			progressDlg.setLocationRelativeTo(this);
			progressDlg.setVisible(true);
		}catch(Exception ex) {
			javax.swing.JOptionPane.showMessageDialog(wizardFrame,ex.getMessage(),"警告",JOptionPane.WARNING_MESSAGE);
		}
	}

	/** 从起始IP向后偏移offset个地址（逐位进位），超出所选类别的私有地址范围或越过255.255.255.255时返回null */
	public static String getNextIP(int bit1,int bit2,int bit3,int bit4,int offset,int addrClass) {
	int newBit4 = (bit4 + offset) % 256;
	int newBit3 = ((bit4 + offset) / 256 + bit3) % 256;
	int newBit2 = (((bit4 + offset) / 256 + bit3) / 256 + bit2) % 256;
	int newBit1 = (((bit4 + offset) / 256 + bit3) / 256 + bit2) / 256 + bit1;
	
	// A run past 255.255.255.255 ends here. ADDR_NOT_ABOVE and any other class value get only this check.
	if(newBit1 > 255) {
		return null;
	}
	if(addrClass == ADDR_CLASS_A) {
		if(newBit1 != 10) {
			return null;
		}
	}else if(addrClass == ADDR_CLASS_B) {
		if(newBit1 != 172) {
			return null;
		}
		if(newBit2 < 16 || newBit2 > 31) {
			return null;
		}		
	}else if(addrClass == ADDR_CLASS_C) {
		if(newBit1 != 192) {
			return null;
		}
		if(newBit2 != 168) {
			return null;
		}		
	}
		
	
	return newBit1+"."+newBit2+"."+newBit3+"."+newBit4;
}	

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		// Builds the widgets and their GroupLayouts; the start field, mask field, count spinner,
		// existence check box and the four range buttons are the inputs that bOKActionPerformed
		// reads.
		rdgIPClass = new javax.swing.ButtonGroup();
		pCenter = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		rdCClass = new javax.swing.JRadioButton();
		rdBClass = new javax.swing.JRadioButton();
		rdAClass = new javax.swing.JRadioButton();
		rdNoneOfThese = new javax.swing.JRadioButton();
		jPanel2 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		spAddNum = new javax.swing.JSpinner();
		jLabel4 = new javax.swing.JLabel();
		txtIP = new javax.swing.JTextField();
		txtIPMask = new javax.swing.JTextField();
		ckIPExist = new javax.swing.JCheckBox();
		pButtons = new javax.swing.JPanel();
		pButton = new javax.swing.JPanel();
		bOK = new javax.swing.JButton();
		bCancel = new javax.swing.JButton();
	
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("添加");
		this.setResizable(false);
	
		pCenter.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("私有地址空间"));
		jLabel1.setText("以下列前缀开头的地址可以安全地在私有局域网中使用");
	
		rdCClass.setSelected(true);
		rdCClass.setText("C类");
		rdCClass.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rdCClassActionPerformed(evt);
			}
		});
	
		rdBClass.setText("B类");
		rdBClass.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rdBClassActionPerformed(evt);
			}
		});
	
		rdAClass.setText("A类");
		rdAClass.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rdAClassActionPerformed(evt);
			}
		});
	
		rdNoneOfThese.setText("不选择这些");
		rdNoneOfThese.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rdNoneOfTheseActionPerformed(evt);
			}
		});
	
		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(rdCClass)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(rdBClass)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(rdAClass)
						.addGap(2, 2, 2)
						.addComponent(rdNoneOfThese))
					.addComponent(jLabel1))
				.addContainerGap(129, Short.MAX_VALUE))
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jLabel1)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(rdBClass)
					.addComponent(rdNoneOfThese)
					.addComponent(rdCClass)
					.addComponent(rdAClass))
				)
		);
	
		jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		jLabel2.setText("起始IP：");
	
		jLabel3.setText("添加数量：");
	
		// Count is bounded to 0–10000 in steps of 1 with integer values, so the Integer cast in
		// bOKActionPerformed holds. A count of 0 makes both adding paths do nothing.
		spAddNum.setModel(new javax.swing.SpinnerNumberModel(1, 0, 10000, 1));
		spAddNum.setPreferredSize(new java.awt.Dimension(30, 22));
		spAddNum.setValue(1);
		jLabel4.setText("子网掩码：");
	
		// This default lies in the class C block, matching the C button selected at startup.
		txtIP.setText("192.168.1.1");
	
		txtIPMask.setText("255.255.255.0");
	
		// Ticked by default, so OK normally takes the progress-dialog path through addIPCheck.
		ckIPExist.setSelected(true);
		ckIPExist.setText("检测新IP是否已存在，若存在则跳过并且不计入添加数量");
	
		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(ckIPExist)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(jLabel4)
							.addComponent(jLabel2))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
							.addComponent(txtIPMask)
							.addComponent(txtIP, javax.swing.GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE))
						.addGap(18, 18, 18)
						.addComponent(jLabel3)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(spAddNum, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(29, Short.MAX_VALUE))
		);
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel3)
					.addComponent(spAddNum, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel2)
					.addComponent(txtIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel4)
					.addComponent(txtIPMask, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addComponent(ckIPExist)
				.addContainerGap(10, Short.MAX_VALUE))
		);
	
		javax.swing.GroupLayout pCenterLayout = new javax.swing.GroupLayout(pCenter);
		pCenter.setLayout(pCenterLayout);
		pCenterLayout.setHorizontalGroup(
			pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pCenterLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(jPanel2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		pCenterLayout.setVerticalGroup(
			pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(pCenterLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
	
		getContentPane().add(pCenter, java.awt.BorderLayout.CENTER);
	
		pButtons.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		pButtons.setPreferredSize(new java.awt.Dimension(400, 32));
		pButtons.setLayout(new java.awt.BorderLayout());
	
		pButton.setPreferredSize(new java.awt.Dimension(300, 32));
		pButton.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 1, 1));
	
		bOK.setText("确定");
		bOK.setPreferredSize(new java.awt.Dimension(75, 23));
		bOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bOKActionPerformed(evt);
			}
		});
	
		pButton.add(bOK);
	
		bCancel.setText("取消");
		bCancel.setPreferredSize(new java.awt.Dimension(75, 23));
		bCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bCancelActionPerformed(evt);
			}
		});
	
		pButton.add(bCancel);
	
		pButtons.add(pButton, java.awt.BorderLayout.EAST);
	
		getContentPane().add(pButtons, java.awt.BorderLayout.SOUTH);
	
		pack();
	}//GEN-END:initComponents
	
	/**
	 * Closes and disposes the dialog without adding anything.
	 */
	private void bCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bCancelActionPerformed
		this.setVisible(false);
		this.dispose();
	}//GEN-LAST:event_bCancelActionPerformed

	private void bOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bOKActionPerformed
		
		// Both fields are trimmed, so surrounding spaces do not fail the shape check.
		String ip = txtIP.getText().trim();
		String ipMask = txtIPMask.getText().trim();
		int count = (Integer)spAddNum.getValue();
		boolean ifCheckIP = ckIPExist.isSelected();
		// Since the buttons share one group, at most one of the four blocks below matches. Each
		// block sets addrClass and, if the start address is outside that range, shows a warning
		// and returns with the dialog still open.
		int addrClass = ADDR_NOT_ABOVE;
		if(rdAClass.isSelected()) {
			addrClass = ADDR_CLASS_A;
			if(!isValidClassAddr(ip,ADDR_CLASS_A)) {
				javax.swing.JOptionPane.showMessageDialog(wizardFrame,"您输入的A类IP地址有误，A类私有地址为10.0.0.0~10.255.255.255。","警告",javax.swing.JOptionPane.WARNING_MESSAGE);				
				return;
			}
		}
		
		if(rdBClass.isSelected()) {
			addrClass = ADDR_CLASS_B;
			if(!isValidClassAddr(ip,ADDR_CLASS_B)) {
				javax.swing.JOptionPane.showMessageDialog(wizardFrame,"您输入的B类IP地址有误，B类私有地址为172.16.0.0~172.31.255.255。","警告",javax.swing.JOptionPane.WARNING_MESSAGE);				
				return;
			}
		}

		if(rdCClass.isSelected()) {
			addrClass = ADDR_CLASS_C;
			if(!isValidClassAddr(ip,ADDR_CLASS_C)) {
				javax.swing.JOptionPane.showMessageDialog(wizardFrame,"您输入的C类IP地址有误，C类私有地址为192.168.0.0~192.168.255.255。","警告",javax.swing.JOptionPane.WARNING_MESSAGE);				
				return;
			}
		}
		
		if(rdNoneOfThese.isSelected()) {
			addrClass = ADDR_NOT_ABOVE;
			if(!isValidClassAddr(ip,ADDR_NOT_ABOVE)) {
				javax.swing.JOptionPane.showMessageDialog(wizardFrame,"您输入的IP地址有误，IP地址为0.0.0.0~255.255.255.255。","警告",javax.swing.JOptionPane.WARNING_MESSAGE);				
				return;
			}
		}
		
		
		if(!isValidClassAddr(ipMask,ADDR_NOT_ABOVE)) {
			javax.swing.JOptionPane.showMessageDialog(wizardFrame,"您输入子网掩码有误，子网掩码为0.0.0.0~255.255.255.255。","警告",javax.swing.JOptionPane.WARNING_MESSAGE);				
			return;			
		}
		
		// With the box ticked, the work runs as an AddIPProgressTask that skips existing
		// addresses. Without it, addIP runs here on the event thread with no progress display, and
		// every address tried counts toward count.
		if(ifCheckIP) {
			addIPCheck(ip,ipMask,count,addrClass);
		}else {
			addIP(ip,ipMask,count,addrClass);
		}
		// The dialog is closed on either path once the adding call has returned.
		this.setVisible(false);
		this.dispose();
	}//GEN-LAST:event_bOKActionPerformed

	/**
	 * Each range button handler resets the start field to the first address of its range,
	 * overwriting whatever was typed.
	 */
	private void rdNoneOfTheseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdNoneOfTheseActionPerformed
		initFirstIPAddress(ADDR_NOT_ABOVE);
	}//GEN-LAST:event_rdNoneOfTheseActionPerformed

	private void rdAClassActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdAClassActionPerformed
		initFirstIPAddress(ADDR_CLASS_A);
	}//GEN-LAST:event_rdAClassActionPerformed

	private void rdBClassActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdBClassActionPerformed
		initFirstIPAddress(ADDR_CLASS_B);
	}//GEN-LAST:event_rdBClassActionPerformed

	private void rdCClassActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdCClassActionPerformed
		initFirstIPAddress(ADDR_CLASS_C);
	}//GEN-LAST:event_rdCClassActionPerformed
	

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton bCancel;
	private javax.swing.JButton bOK;
	private javax.swing.JCheckBox ckIPExist;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel pButton;
	private javax.swing.JPanel pButtons;
	private javax.swing.JPanel pCenter;
	private javax.swing.JRadioButton rdAClass;
	private javax.swing.JRadioButton rdBClass;
	private javax.swing.JRadioButton rdCClass;
	private javax.swing.JRadioButton rdNoneOfThese;
	private javax.swing.ButtonGroup rdgIPClass;
	private javax.swing.JSpinner spAddNum;
	private javax.swing.JTextField txtIP;
	private javax.swing.JTextField txtIPMask;
	// End of variables declaration//GEN-END:variables
	
}
