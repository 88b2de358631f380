/*
 * Builds the first wizard step: a table of the machine's network cards (alias, name, sequence
 * number) read through IPManagerUtil, plus Next and OK buttons. Clicking a row stores that card's
 * sequence number in the shared wizard object. The constructor preselects the row whose sequence
 * matches the stored one. Next builds the second step and asks the frame to push it, which first
 * runs this panel's validateData; OK validates and then closes the frame. Validation passes only
 * when a non-negative sequence is stored.
 */
package com.ixvavex.ipspoofer.frame;

import com.ixvavex.ipmanager.nativeclass.IPManager;
import com.ixvavex.ipmanager.nativeclass.IPManagerUtil;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * 本地IP设置Wizard第一步面板类
 */
public class IPSpooferWizardPanel_1 extends javax.swing.JPanel implements IPanelDataValidator{
	
	// 该面板类所属的父框架类对象
	private IPSpooferWizardFrame wizardFrame = null;

	/** 
	 * Creates new form IPSpooferWizardPanel_1
	 */
	public IPSpooferWizardPanel_1()
	{
		this(null);
	}
	
	public IPSpooferWizardPanel_1(IPSpooferWizardFrame wizardFrame)
	{
		// The frame must be set before initDatas, which reaches the shared wizard through it.
		this.wizardFrame = wizardFrame;
		initComponents();
		
		initDatas();
		// Widths are applied after initDatas, because setting a new model on the JTable rebuilds
		// its columns and would drop earlier widths.
		setNetCardTablePreference();
	}// end constructor
	
	// 根据之前的设置或默认设置初始化相关数据
	private void initDatas()
	{
		NetCardTableModel netCardTableModel = new NetCardTableModel();
		tbNetCardTable.setModel(netCardTableModel);
		loadNetCardInfo(netCardTableModel);
		// 将表格的缺省选择行设置为之前的选择行
		int rowCount = netCardTableModel.getRowCount();
		for (int i = 0; i < rowCount; i++)
		{
			// Column 2 holds the sequence number and is parsed through toString. For example, with
			// stored sequence 2 and rows holding 0, 1 and 2, row 2 is selected. The default -1
			// selects nothing unless some row holds -1. The break limits the selection to the
			// first matching row, and the stored value is left unchanged.
			if(Integer.parseInt(netCardTableModel.getValueAt(i, 2).toString()) == wizardFrame.getiPSpooferWizard().getSelectedNetCardSeq())
			{
				// 将第i行设置为选择行
				tbNetCardTable.getSelectionModel().addSelectionInterval(i, i);
				break;
			}
		}
	}// end initDatas
	
	private void loadNetCardInfo(NetCardTableModel netCardTableModel)
	{
		IPManagerUtil ipMgr = new IPManagerUtil();
		List<IPManager.NetCardInfoBean> l_netCardInfoBeans = ipMgr.getNetCardInfo();
		for(IPManager.NetCardInfoBean netCardInfoBean : l_netCardInfoBeans)
		{
			// The row layout is 0 alias, 1 name, 2 sequence number; initDatas and the click
			// handler read column 2 back.
			Object[] row = new Object[3];
			row[0] = netCardInfoBean.getAlias();
			row[1] = netCardInfoBean.getName();
			row[2] = netCardInfoBean.getSeq();
			netCardTableModel.addRow(row);
		}
	}
	
	private void setNetCardTablePreference()
	{
		// 设置列宽
		tbNetCardTable.getColumnModel().getColumn(0).setPreferredWidth(20); 
		tbNetCardTable.getColumnModel().getColumn(1).setPreferredWidth(200); 
		tbNetCardTable.getColumnModel().getColumn(2).setPreferredWidth(20); 
	}
	
	
    /** 
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {

        buttonGroup1 = new javax.swing.ButtonGroup();
        pCenter = new javax.swing.JPanel();
        scrNetCardTable = new javax.swing.JScrollPane();
        tbNetCardTable = new javax.swing.JTable();
        pButtons = new javax.swing.JPanel();
        pButton = new javax.swing.JPanel();
        bNextStep = new javax.swing.JButton();
        bOK = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        pCenter.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // This is a placeholder model; initDatas replaces it with a NetCardTableModel right after
        // initComponents returns.
        tbNetCardTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tbNetCardTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tbNetCardTableMouseClicked(evt);
            }
        });
        scrNetCardTable.setViewportView(tbNetCardTable);

        javax.swing.GroupLayout pCenterLayout = new javax.swing.GroupLayout(pCenter);
        pCenter.setLayout(pCenterLayout);
        pCenterLayout.setHorizontalGroup(
            pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pCenterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrNetCardTable, javax.swing.GroupLayout.DEFAULT_SIZE, 533, Short.MAX_VALUE)
                .addContainerGap())
        );
        pCenterLayout.setVerticalGroup(
            pCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pCenterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrNetCardTable, javax.swing.GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
                .addContainerGap())
        );

        add(pCenter, java.awt.BorderLayout.CENTER);

        pButtons.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pButtons.setPreferredSize(new java.awt.Dimension(400, 32));
        pButtons.setLayout(new java.awt.BorderLayout());

        pButton.setPreferredSize(new java.awt.Dimension(350, 26));
        pButton.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 1, 1));

        bNextStep.setText("下一步");
        bNextStep.setPreferredSize(new java.awt.Dimension(75, 23));
        bNextStep.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bNextStepActionPerformed(evt);
            }
        });
        pButton.add(bNextStep);

        bOK.setText("确定");
        bOK.setPreferredSize(new java.awt.Dimension(75, 23));
        bOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bOKActionPerformed(evt);
            }
        });
        pButton.add(bOK);

        pButtons.add(pButton, java.awt.BorderLayout.EAST);

        add(pButtons, java.awt.BorderLayout.SOUTH);
    }

    // 进行下一步
	private void bNextStepActionPerformed(ActionEvent evt)
	{
		// The second panel is built, and loads the IPs of the currently stored card, before
		// PushAndShowPanel validates this step. If validation fails, the new panel is never shown.
		IPSpooferWizardPanel_2 nextPane = new IPSpooferWizardPanel_2(wizardFrame);
		wizardFrame.PushAndShowPanel(nextPane);
	}
    
    private void bOKActionPerformed(ActionEvent evt)
	{
		// 先验证该数据是否有问题，如果有问题则返回
		if (!validateData())
		{
			return;
		}
		// 没有问题设置窗体不可见并释放该窗体
		wizardFrame.setVisible(false);
		// Hiding and then disposing closes the whole wizard from this step without visiting step
		// 2, so the stored port keeps its current value.
		wizardFrame.dispose();
	}
    
    private void tbNetCardTableMouseClicked(MouseEvent evt)
	{
		// 如果是空白的地方点击也将返回-1
		int selectedRow = tbNetCardTable.getSelectedRow();
		
		if(selectedRow >= 0)
		{
			 // The cast holds because initDatas installs a NetCardTableModel before the panel can
			 // receive clicks.
			 NetCardTableModel model = (NetCardTableModel) tbNetCardTable.getModel();
			 
			 // The sequence comes from column 2 of the clicked row; for example, clicking a row
			 // holding 1 stores 1.
			 int  iNetCardSeq = Integer.parseInt(model.getValueAt(selectedRow, 2).toString());
			 
			 // 设置所选择的网卡序号
			 wizardFrame.getiPSpooferWizard().setSelectedNetCardSeq(iNetCardSeq);
		}
    }// end tbNetCardTableMouseClicked
	
	/*
	 *校验该面板的输入数据的合法性  
	 */
	public boolean validateData()
	{
		// 判断是否选择了网卡，主要用序号来判断，如果序号非负（为0，1，2。。。）则合法
		int selectedNetCardSeq = wizardFrame.getiPSpooferWizard().getSelectedNetCardSeq();
		if(selectedNetCardSeq < 0 )
		{
			// The dialog's answer is ignored: OK and Cancel both lead to returning false, so the
			// caller stays on this step.
			JOptionPane.showConfirmDialog(wizardFrame, "您选择的网卡序号不正确(为负数)，请重新选择", "警告", JOptionPane.OK_CANCEL_OPTION);
			return false;
		}
		
		return true;

	}
	
    // Variables declaration
    private javax.swing.JButton bNextStep;
    private javax.swing.JButton bOK;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JPanel pButton;
    private javax.swing.JPanel pButtons;
    private javax.swing.JPanel pCenter;
    private javax.swing.JScrollPane scrNetCardTable;
    private javax.swing.JTable tbNetCardTable;
    // End of variables declaration
}
