/*
 * Shows a wizard as a stack of panels, with only the top panel set as the frame's content pane.
 * Panels go forward with PushAndShowPanel and back with PopAndShowPanel. Both methods, and the
 * window-close handler, first ask the current top panel to validate its data, and they do nothing
 * if it fails. Every pushed panel must therefore implement IPanelDataValidator, because the top
 * panel is cast to it. The wizard object passed in carries the settings that the panels share.
 */
package com.ixvavex.ipspoofer.frame;

import java.awt.BorderLayout;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * <p>标题: 本地IP设置Wizard窗体框架类：向导的各个步骤用面板来表示，面板保存在栈中</p>
 */
public class IPSpooferWizardFrame extends JFrame
{

	// 所有的向导面板都放在一个栈里面
	private Stack<JPanel> viewStack = null;
	
	private IPSpooferWizard iPSpooferWizard = null;   // 用来放置一些全局的东西
	
	private JPanel pContent;
	
	/** 
	 * Creates new form IPSpooferWizardFrame
	 * @param iPSpooferWizard 向导对象
	 */
	public IPSpooferWizardFrame(IPSpooferWizard iPSpooferWizard)
	{
		this.iPSpooferWizard = iPSpooferWizard;    // 保存向导对象
		
		initComponents();

		// The stack must exist before the first panel is pushed, since PushAndShowPanel reads it.
		viewStack = new Stack<JPanel>();
		
		//显示第一个向导界面(即网卡选择页)
		initFirstWizardPanel(); 
		

		
	}// end constructor
	
	public IPSpooferWizard getiPSpooferWizard()
	{
		return iPSpooferWizard;
	}

	public void setiPSpooferWizard(IPSpooferWizard iPSpooferWizard)
	{
		this.iPSpooferWizard = iPSpooferWizard;
	}

	private void initFirstWizardPanel()
	{

		IPSpooferWizardPanel_1 ipSpooferPanel = new IPSpooferWizardPanel_1(this);
		PushAndShowPanel(ipSpooferPanel);
		
	}// END initFirstWizardPanel

	/** 
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		pContent = new javax.swing.JPanel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		ResourceBundle bundle = ResourceBundle.getBundle("com/ixvavex/ipspoofer/frame/Bundle"); // NOI18N
		setTitle(bundle.getString("IPSpooferWizardFrame.title")); // NOI18N
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				formWindowClosing(evt);
			}
		});

		// This panel is only the content until the first wizard panel is pushed, which the
		// constructor does straight away by replacing the content pane.
		pContent.setPreferredSize(new java.awt.Dimension(600, 400));
		pContent.setLayout(new BorderLayout());
		getContentPane().add(pContent, BorderLayout.CENTER);

		pack();
	}

	private void formWindowClosing(java.awt.event.WindowEvent evt)
	{
		// 当点击x时默认释放本窗口，当前面板数据不合法时不关闭
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		if (viewStack.isEmpty() == false)
		{
			IPanelDataValidator dataValidator = (IPanelDataValidator) viewStack.peek();
			if (dataValidator.validateData() == false)
			{
				this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
			}
		}
	}// end formWindowClosing
	
	// 压入一个面板并显示这个面板
	public void PushAndShowPanel(JPanel wizardPanel)
	{
		// 在压入之前判断本面板是否合法，如果不合法则不执行下面的操作
		if ((viewStack.isEmpty() == false))
		{

			// On the first push the stack is empty, so nothing is validated; each later push needs
			// the current step to pass.
			IPanelDataValidator dataValidator = (IPanelDataValidator) viewStack.peek();
			if (dataValidator.validateData() == false)
			{
				return;
			}
		}
		// 本面板合法，继续执行
		viewStack.add(wizardPanel);
		this.setContentPane(wizardPanel);
		this.pack();
		this.repaint();
	}
	
	// 弹出压入的一个面板并显示面板中最上面的面板
	public void PopAndShowPanel()
	{
		if ((viewStack.isEmpty() == false))
		{
			IPanelDataValidator dataValidator = (IPanelDataValidator) viewStack.peek();
			if (dataValidator.validateData() == false)
			{
				return;
			}
		}
		// There must be at least two panels on the stack, because the panel under the popped one
		// becomes the new content.
		viewStack.pop();
		JPanel previousWizardPanel = viewStack.peek();
		this.setContentPane(previousWizardPanel);
		this.pack();
		this.repaint();
	}
	
	public boolean isViewStackEmpty()
	{
		if (viewStack.size() == 0)
		{
			return true;
		}
		return false;
	}

}
