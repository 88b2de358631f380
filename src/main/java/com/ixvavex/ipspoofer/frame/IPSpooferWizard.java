/*
 * Holds the wizard's shared settings, a network-card sequence number and a port, and opens the
 * frame whose panels read and change them through the getters and setters. showWizardFrame builds
 * the frame, sets its title, icon and size, packs and centres it, and disposeWizardFrame releases
 * it.
 */
package com.ixvavex.ipspoofer.frame;

import com.ixvavex.ipspoofer.facade.IPSpooferFacade;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class IPSpooferWizard
{
	private IPSpooferWizardFrame frame = null;
	/**
	 * -1 means no card has been chosen yet; the first panel's check rejects any negative value.
	 */
	private int selectedNetCardSeq;
	private int port;  // 端口号
	
	public IPSpooferWizard()
	{
		this(-1, 11111);
	}
	
	public IPSpooferWizard(int selectedNetCardSeq)
	{
		this(selectedNetCardSeq, 11111);
	}
	
	public IPSpooferWizard(int selectedNetCardSeq, int port)
	{
		this.selectedNetCardSeq = selectedNetCardSeq;
		// Out-of-range ports fall back to 11111; for example, 70000 and -5 both become 11111.
		if (port < 0 || port > 0xFFFF)
		{
			this.port = 11111;
		}
		else
		{
			this.port = port;
		}
	}
	
	public void showWizardFrame()
	{
		frame = new IPSpooferWizardFrame(this);
		// This runs after the frame's constructor, so this title replaces the one the frame loaded
		// from its resource bundle.
		setFrameProperty(frame);
		frame.pack();
		// 应用程序在屏幕中心显示（按pack后的大小）
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		
		
	}

	public int getSelectedNetCardSeq()
	{
		return selectedNetCardSeq;
	}

	public void setSelectedNetCardSeq(int selectedNetCardSeq)
	{
		this.selectedNetCardSeq = selectedNetCardSeq;
	}

	public int getPort()
	{
		return port;
	}

	public void setPort(int port)
	{
		// The value is stored as given, with no range check; the second panel checks the range
		// before calling this.
		this.port = port;
	}
	
	public void disposeWizardFrame()
	{
		if(frame != null)
		{
			frame.dispose();
			frame = null;
		}		
	}// end disposeWizardFrame
	
	private static void setFrameProperty(JFrame frame)
	{
		// 设置窗体属性
		frame.setTitle("本地IP设置");		
		frame.setIconImage(Toolkit.getDefaultToolkit().createImage(IPSpooferFacade.class.getResource("/img/PerformanceRunner.gif")));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		frame.setPreferredSize(new Dimension(600, 400));
	}

}
