/*
 * Keeps one shared wizard, created on the first showWizard call. Later calls reuse it and ignore
 * their arguments until disposeWizard clears it. The getters return -1 while no wizard exists.
 * getIPArray reads the IP addresses of the wizard's selected card.
 */
package com.ixvavex.ipspoofer.facade;

import com.ixvavex.ipmanager.nativeclass.IPManager;
import com.ixvavex.ipmanager.nativeclass.IPManagerUtil;
import com.ixvavex.ipspoofer.frame.IPSpooferWizard;

import java.util.List;

public class IPSpooferFacade {
	private static IPSpooferWizard wizard = null;

	public static void showWizard() {
		if (wizard == null) {
			wizard = new IPSpooferWizard();
		}
		wizard.showWizardFrame();
	}

	public static void showWizard(int selectedNetCardSeq) {
		if (wizard == null) {
			wizard = new IPSpooferWizard(selectedNetCardSeq);
		}
		wizard.showWizardFrame();
	}

	public static void showWizard(int selectedNetCardSeq, int port) {
		if (wizard == null) {
			wizard = new IPSpooferWizard(selectedNetCardSeq, port);
		}
		wizard.showWizardFrame();
	}
	
	public static void disposeWizard() {
		if (wizard != null) {
			wizard.disposeWizardFrame();
			wizard = null;
		}
	}
	
	public static int getSelectedNetCardSeq(){
		if(wizard == null){
			return -1;
		}
		return wizard.getSelectedNetCardSeq();
	}
	
	public static String[] getIPArray(){
		// With no wizard this is -1, which is passed on to selectNetCard unchanged.
		int netCardSeq = getSelectedNetCardSeq();
		IPManagerUtil ipMgr = new IPManagerUtil();
		ipMgr.selectNetCard(netCardSeq);
		List<IPManager.IPPairBean> l_ip = ipMgr.getAllIPs();
		String[] a_ip = new String[l_ip.size()];
		int i=0;
		// Keeps only each pair's address, dropping the mask, in the order getAllIPs walked them.
		for(IPManager.IPPairBean ipPairBean : l_ip){
			a_ip[i] = ipPairBean.getIp();
			i++;
		}
		
		return a_ip;
	}
	
	public static int getPort(){
		if(wizard == null){
			return -1;
		}
		return wizard.getPort();
	}
	
}
