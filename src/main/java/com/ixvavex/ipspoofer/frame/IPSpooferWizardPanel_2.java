/*
 * Builds the second wizard step: it lists the IP addresses and masks of the card whose sequence
 * number the shared wizard holds, shows their count, and edits the shared port. Add opens AddIPDlg
 * and Remove deletes all assigned IPs through IPManagerUtil; each path ends by reloading the table
 * through refreshData. The port text is copied into the wizard whenever the field loses focus and
 * holds a value from 0 to 65535. validateData, which the frame runs before leaving this step or
 * closing, rejects empty, non-digit or out-of-range text. Back pops this panel; OK validates and
 * closes the frame.
 */
package com.ixvavex.ipspoofer.frame;

import com.ixvavex.ipmanager.nativeclass.IPManager;
import com.ixvavex.ipmanager.nativeclass.IPManagerUtil;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * 本地IP设置Wizard第二步面板类
 */
public class IPSpooferWizardPanel_2 extends javax.swing.JPanel implements IPanelDataValidator
{

	// 该面板类所属的父框架类对象
	private IPSpooferWizardFrame wizardFrame = null;

	/** 
	 * Creates new form IPSpooferWizardPanel_2
	 */
	public IPSpooferWizardPanel_2()
	{
		this(null);
	} // end default constructor

	public IPSpooferWizardPanel_2(IPSpooferWizardFrame wizardFrame)
	{
		// The frame must be set before initDatas, which reads the card sequence and the port from
		// the shared wizard.
		this.wizardFrame = wizardFrame;
		initComponents();
		
		initDatas();
		setIPTablePreference();
	}// end constructor

	/**
	 * Rebuilds the model from the card's current IPs and reapplies the column widths that are lost
	 * when the model is replaced. It also rewrites the port field from the stored port, so text
	 * typed but not yet stored on focus loss is replaced.
	 */
	public void refreshData()
	{
		initDatas();
		setIPTablePreference();
		this.repaint();
	}

	// 根据之前的设置或默认设置初始化相关数据
	private void initDatas()
	{
		IPTableModel ipTableModel = new IPTableModel();
		tbIPTable.setModel(ipTableModel);
		loadIPInfo(ipTableModel);
		// The field starts from the stored port, which is 11111 unless the wizard was given
		// another value.
		txtPort.setText(String.valueOf(wizardFrame.getiPSpooferWizard().getPort()));
	}// end initDatas
	
	private void loadIPInfo(IPTableModel ipTableModel)
	{
		IPManagerUtil ipMgr = new IPManagerUtil();
		// The card is selected by the stored sequence before its IPs are requested.
		ipMgr.selectNetCard(wizardFrame.getiPSpooferWizard().getSelectedNetCardSeq());  // 根据网卡序号设置网卡
		List<IPManager.IPPairBean> l_ipPairBean = ipMgr.getAllIPs();
		for(IPManager.IPPairBean ipPairBean : l_ipPairBean)
		{
			Object[] row = new Object[2];
			row[0] = ipPairBean.getIp();
			row[1] = ipPairBean.getIpMask();
			ipTableModel.addRow(row);
		}
		// The label shows the number of rows just added; for example, three IPs give 3.
		lIPNums.setText(String.valueOf(ipTableModel.getRowCount()));
	}

	private void setIPTablePreference()
	{
		// 设置列宽
		tbIPTable.getColumnModel().getColumn(0).setPreferredWidth(100); 
		tbIPTable.getColumnModel().getColumn(1).setPreferredWidth(100); 
	}

	/** 
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{

		pCenter = new javax.swing.JPanel();
		scrIPTable = new javax.swing.JScrollPane();
		tbIPTable = new javax.swing.JTable();
		jLabel1 = new javax.swing.JLabel();
		lIPNums = new javax.swing.JLabel();
		bAddNewIP = new javax.swing.JButton();
		bRemoveIP = new javax.swing.JButton();
		jLabel2 = new javax.swing.JLabel();
		txtPort = new javax.swing.JTextField();
		pButtons = new javax.swing.JPanel();
		pButton = new javax.swing.JPanel();
		bPreviousStep = new javax.swing.JButton();
		bOK = new javax.swing.JButton();

		setLayout(new java.awt.BorderLayout());

		pCenter.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		// This is a placeholder model; initDatas swaps in an IPTableModel during construction.
		tbIPTable.setModel(new javax.swing.table.DefaultTableModel(
			new Object[][] {
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null}
			},
			new String[] {
					"Title 1", "Title 2", "Title 3", "Title 4"
			}));
		scrIPTable.setViewportView(tbIPTable);

		jLabel1.setText("IP数量：");

		lIPNums.setPreferredSize(new java.awt.Dimension(60, 15));

		bAddNewIP.setText("添加...");
		bAddNewIP.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				bAddNewIPActionPerformed(evt);
			}
		});

		bRemoveIP.setText("移除");
		bRemoveIP.setPreferredSize(new java.awt.Dimension(75, 23));
		bRemoveIP.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				bRemoveIPActionPerformed(evt);
			}
		});

		jLabel2.setText("端口：");

		txtPort.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				txtPortFocusLost(evt);
			}
		});

		javax.swing.GroupLayout pCenterLayout = new javax.swing.GroupLayout(pCenter);
		pCenter.setLayout(pCenterLayout);
		pCenterLayout.setHorizontalGroup(
			pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(pCenterLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(scrIPTable, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
						.addGroup(pCenterLayout.createSequentialGroup()
							.addComponent(jLabel1)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(lIPNums, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addGap(60, 60, 60)
							.addComponent(jLabel2)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(txtPort, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addGroup(pCenterLayout.createSequentialGroup()
							.addComponent(bAddNewIP)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(bRemoveIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		pCenterLayout.setVerticalGroup(
			pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(pCenterLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrIPTable, javax.swing.GroupLayout.PREFERRED_SIZE, 176, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(pCenterLayout.createSequentialGroup()
							.addGroup(pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel1)
								.addComponent(lIPNums, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(bAddNewIP)
								.addComponent(bRemoveIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
						.addGroup(pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(jLabel2)
							.addComponent(txtPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(24, Short.MAX_VALUE))
		);

		add(pCenter, java.awt.BorderLayout.CENTER);

		pButtons.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		pButtons.setPreferredSize(new java.awt.Dimension(400, 32));
		pButtons.setLayout(new java.awt.BorderLayout());

		pButton.setPreferredSize(new java.awt.Dimension(350, 32));
		pButton.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 1, 1));

		bPreviousStep.setText("上一步");
		bPreviousStep.setPreferredSize(new java.awt.Dimension(75, 23));
		bPreviousStep.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				bPreviousStepActionPerformed(evt);
			}
		});
		pButton.add(bPreviousStep);

		bOK.setText("确定");
		bOK.setPreferredSize(new java.awt.Dimension(75, 23));
		bOK.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				bOKActionPerformed(evt);
			}
		});
		pButton.add(bOK);

		pButtons.add(pButton, java.awt.BorderLayout.EAST);

		add(pButtons, java.awt.BorderLayout.SOUTH);
	}
	
	// 回退到上一步
	private void bPreviousStepActionPerformed(ActionEvent evt)
	{
		// 回到上一个面板
		wizardFrame.PopAndShowPanel();
    }

	//添加新IP
	private void bAddNewIPActionPerformed(ActionEvent evt)
	{
		AddIPDlg addIPDlg = new AddIPDlg(wizardFrame, true, wizardFrame);
		
		// 设置该窗口显示在主窗口的中央
		addIPDlg.setLocationRelativeTo(wizardFrame);
		addIPDlg.pack();
		addIPDlg.setVisible(true);
		// This runs after setVisible returns and reloads the table and count, so IPs added through
		// the dialog appear.
		refreshData();
	}

	//移除分配的IP
	private void bRemoveIPActionPerformed(ActionEvent evt)
	{
		// Nothing is deleted unless the user answers Yes.
		int res = JOptionPane.showConfirmDialog(wizardFrame, "是否删除分配的IP？", "确认", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if(res == JOptionPane.YES_OPTION)
		{
			// 删除所有分配的ip，成功删除了则更新界面
			IPManagerUtil  ipMgr = new IPManagerUtil();
			// A return code of 0 is taken as success and triggers a reload; any other value leaves
			// the table as it was.
			res = ipMgr.deleteAllIPs();
			if(res == 0)
			{
				refreshData();
			}
			
		}
	}

	/**
	 * Pressing OK on this step checks the port and then closes the whole wizard.
	 */
	private void bOKActionPerformed(ActionEvent evt)
	{
		// 先验证该数据是否有问题，如果有问题则返回
		if (!validateData())
		{
			return;
		}
		// 没有问题设置窗体不可见并释放该窗体
		wizardFrame.setVisible(false);
		wizardFrame.dispose();
	}
	
	private void txtPortFocusLost(FocusEvent evt)
	{
		// 先判断端口是否合法，如果合法则设置到全局变量中
		String portString = txtPort.getText().trim();
		// -1 marks unparsable text, so the range check rejects it along with out-of-range numbers.
		// For example, "abc" or "70000" leave the stored port unchanged, while " 8080 " stores
		// 8080 after trimming.
		int portNum = -1;
		try
		{
			portNum = Integer.parseInt(portString);
		}
		catch (NumberFormatException ex)
		{
		}
		if (0 <= portNum && portNum <= 65535)
		{
			wizardFrame.getiPSpooferWizard().setPort(portNum);
		}
	}
	
	/*
	 *校验该面板的输入数据的合法性  
	 */
	public boolean validateData()
	{
		// Checks run in order: empty text, then non-digit characters, then range. Each failure
		// shows its own message and returns false.
		String portString = txtPort.getText().trim();
		if (portString.equals(""))
		{
			JOptionPane.showMessageDialog(wizardFrame, "端口不能为空");
			return false;
		}
		// \d matches only ASCII digits here, so signs, inner spaces or letters fail, for example
		// "80a" or "-1". The empty match allowed by * cannot reach this point, since empty text
		// was rejected above.
		Pattern pattern = Pattern.compile("\\d*");  // 正则表达式
		Matcher matcher = pattern.matcher(portString);
		if (!matcher.matches())
		{
			JOptionPane.showMessageDialog(wizardFrame, "端口必须是0~65535之间的数字");
			return false;
		}
		int portNum;
		try
		{
			// Text made only of digits can still exceed the int range, for example "99999999999",
			// which goes to the catch.
			portNum = Integer.parseInt(portString);
		}
		catch (NumberFormatException ex)
		{
			// 数字过大，按超出范围处理
			portNum = -1;
		}
		// For example, "65535" passes and "65536" fails; "0" is accepted.
		if (portNum < 0 || portNum > 65535)
		{
			JOptionPane.showMessageDialog(wizardFrame, "端口必须是0~65535之间的数字");
			return false;
		}

		return true;

	}

	// Variables declaration
	private javax.swing.JButton bAddNewIP;
	private javax.swing.JButton bOK;
	private javax.swing.JButton bPreviousStep;
	private javax.swing.JButton bRemoveIP;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel lIPNums;
	private javax.swing.JPanel pButton;
	private javax.swing.JPanel pButtons;
	private javax.swing.JPanel pCenter;
	private javax.swing.JScrollPane scrIPTable;
	private javax.swing.JTable tbIPTable;
	private javax.swing.JTextField txtPort;
	// End of variables declaration

}
