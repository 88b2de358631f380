/*
 * Wraps one IPManager instance and turns the delimited strings it returns into bean objects and
 * lists. Card records come separated by semicolons, each with comma-separated alias, name and
 * sequence fields, and IP pairs come as "ip;mask". getIP and getNextIP walk one cursor held by
 * ipMgr, so getAllIPs lists whichever card was last chosen through selectNetCard.
 */
package com.ixvavex.ipmanager.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class IPManagerUtil {
	private IPManager ipMgr = null;

	public IPManagerUtil() {
		ipMgr = new IPManager();
	}

	public List<IPManager.NetCardInfoBean> getNetCardInfo() {
		String sNetCardInfo = ipMgr.getNetCardInfo();
		List<IPManager.NetCardInfoBean> l_netCardInfoBean = new ArrayList<IPManager.NetCardInfoBean>(); 
		// For example, "a,Eth,3;b,Wifi" gives beans (a, Eth, 3) and (b, Wifi, -1). Missing fields
		// stay null, and a sequence that fails to parse is printed and left at -1.
		String[] a_netCardInfos = sNetCardInfo.split(";");
		for (String netCardInfo : a_netCardInfos) {
			String[] a_netCardInfoItems = netCardInfo.split("\\,");
			int len = a_netCardInfoItems.length;
			String alias = null;
			String name = null;
			int seq = -1;
			if (len > 0) {
				alias = a_netCardInfoItems[0];
				if (len > 1) {
					name = a_netCardInfoItems[1];
					if (len > 2) {
						try {
							seq = Integer.parseInt(a_netCardInfoItems[2]);
						} catch (NumberFormatException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
			l_netCardInfoBean.add(new IPManager.NetCardInfoBean(alias, name, seq));
		}
		return l_netCardInfoBean;
	}

	public int selectNetCard(int nNetCardIndex) {
		return ipMgr.selectNetCard(nNetCardIndex);
	}

	public int getSelectedNetCardIndex() {
		return ipMgr.getSelectedNetCardIndex();
	}

	public int addIPIfNotExist(String ip, String ipMask) {
		return ipMgr.addIPIfNotExist(ip, ipMask);
	}

	public int addIP(String ip, String ipMask) {
		return ipMgr.addIP(ip, ipMask);
	}

	public IPManager.IPPairBean getIP() {
		String sIPPair = ipMgr.getIP();
		if (sIPPair == null) {
			return null;
		}
		String[] a_ipPair = sIPPair.split(";");
		String ip = null;
		String ipMask = null;
		int len = a_ipPair.length;
		if (len > 0) {
			ip = a_ipPair[0];
			if (len > 1) {
				ipMask = a_ipPair[1];
			}
		}
		return new IPManager.IPPairBean(ip, ipMask);
	}

	public IPManager.IPPairBean getNextIP() {
		String sIPPair = ipMgr.getNextIP();
		if (sIPPair == null) {
			return null;
		}
		// Same parsing as getIP, applied to the next pair of the walk.
		String[] a_ipPair = sIPPair.split(";");
		String ip = null;
		String ipMask = null;
		int len = a_ipPair.length;
		if (len > 0) {
			ip = a_ipPair[0];
			if (len > 1) {
				ipMask = a_ipPair[1];
			}
		}
		return new IPManager.IPPairBean(ip, ipMask);
	}

	public List<IPManager.IPPairBean> getAllIPs() {
		List<IPManager.IPPairBean> l_allIPPair = new ArrayList<IPManager.IPPairBean>();
		// getIP restarts the walk and getNextIP advances it until it returns null, so a null first
		// pair yields an empty list.
		IPManager.IPPairBean firstIP = getIP();
		if (firstIP == null) {
			return l_allIPPair;
		}
		l_allIPPair.add(firstIP);
		IPManager.IPPairBean nextIP=null;
		while((nextIP = getNextIP())!=null){
			l_allIPPair.add(nextIP);
		}
		return l_allIPPair;
	}

	public int deleteAllIPs() {
		return ipMgr.deleteAllIPs();
	}
}
