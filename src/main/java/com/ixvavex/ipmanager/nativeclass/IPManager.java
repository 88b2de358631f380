/*
 * Manages the IPv4 addresses of a Linux network card by running the ip command and parsing its
 * one-line-per-record output. The selected card's index and name are static, so a card chosen
 * through any instance decides what listIPs, addIP, addIPIfNotExist and deleteAllIPs act on in
 * every instance. selectNetCard must succeed before those methods touch a card. Each query runs ip
 * again, so its result shows the card as it is at that call, and runIP turns each command into an
 * exit code.
 */
package com.ixvavex.ipmanager.nativeclass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本机网卡操作类：通过iproute2的ip命令读取网卡及其IPv4地址，并添加、删除地址。
 * 所选网卡对进程中所有IPManager对象都有效。
 */
public class IPManager {
	// 所选网卡的序号和名称，未选择时为-1和null
	private static int selectedNetCardIndex = -1;
	/**
	 * Cleared together with the index when selectNetCard finds no card; the listing and changing
	 * methods check only this name to decide whether a card is selected.
	 */
	private static String selectedNetCardName = null;

	// getIP开始、getNextIP继续的地址遍历，每项为"ip;mask"
	private List<String> l_ipPairs = new ArrayList<String>();
	/**
	 * Cursor into l_ipPairs for this instance; getIP resets both, so two instances can walk their
	 * lists separately while sharing the selected card.
	 */
	private int nextIPPos = 0;

	public static class NetCardInfoBean {
		private String alias;
		private String name;
		private int seq;

		public NetCardInfoBean(String alias, String name, int seq) {
			this.alias = alias;
			this.name = name;
			this.seq = seq;
		}

		public String getAlias() {
			return alias;
		}

		public String getName() {
			return name;
		}

		public int getSeq() {
			return seq;
		}
	}

	public static class IPPairBean {
		private String ip;
		private String ipMask;

		public IPPairBean(String ip, String ipMask) {
			this.ip = ip;
			this.ipMask = ipMask;
		}

		public String getIp() {
			return ip;
		}

		public String getIpMask() {
			return ipMask;
		}
	}

	/**
	 * 返回"alias,name,seq"项，以';'分隔；seq为内核的网卡序号。
	 */
	public String getNetCardInfo() {
		StringBuilder sb = new StringBuilder();
		// Cards come in the order ip prints them; if no card is listed or ip fails, the result is
		// an empty string.
		for (NetCardInfoBean netCard : listNetCards()) {
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(netCard.getAlias()).append(',').append(netCard.getName()).append(',').append(netCard.getSeq());
		}
		return sb.toString();
	}

	/**
	 * 选择序号为index的网卡：存在时返回0，否则取消选择并返回-1。
	 */
	public int selectNetCard(int index) {
		// The card list is read again on each call, so an index is accepted only if that card
		// exists now; the stored name is what later commands pass after "dev".
		for (NetCardInfoBean netCard : listNetCards()) {
			if (netCard.getSeq() == index) {
				selectedNetCardIndex = index;
				selectedNetCardName = netCard.getName();
				return 0;
			}
		}
		// After a miss, addIP and deleteAllIPs return -1 and the address lists come back empty
		// until a valid card is chosen.
		selectedNetCardIndex = -1;
		selectedNetCardName = null;
		return -1;
	}

	public int getSelectedNetCardIndex() {
		return selectedNetCardIndex;
	}

	/**
	 * 开始遍历所选网卡的IPv4地址，返回第一个"ip;mask"，没有时返回null。
	 */
	public String getIP() {
		// Takes a snapshot: getNextIP does not see addresses added or removed later until getIP is
		// called again.
		l_ipPairs = listIPs();
		nextIPPos = 0;
		return getNextIP();
	}

	public String getNextIP() {
		if (nextIPPos >= l_ipPairs.size()) {
			return null;
		}
		// Returns the current entry and then advances, so with two entries the calls give entry 0,
		// entry 1, then null.
		return l_ipPairs.get(nextIPPos++);
	}

	/**
	 * 给所选网卡添加地址，成功返回0，否则返回非0值。
	 */
	public int addIP(String ip, String ipMask) {
		if (selectedNetCardName == null) {
			return -1;
		}
		return runIP(null, "addr", "add", ip + "/" + ipMask, "dev", selectedNetCardName);
	}

	/**
	 * 所选网卡已有该地址时返回-5，否则同addIP。
	 */
	public int addIPIfNotExist(String ip, String ipMask) {
		for (String ipPair : listIPs()) {
			// Only the address before ';' is compared, so an address that exists with a different
			// mask still returns -5 and ip is not run.
			if (ipPair.split(";")[0].equals(ip)) {
				return -5;
			}
		}
		return addIP(ip, ipMask);
	}

	/**
	 * 删除所选网卡除第一个（网卡自身的）地址外的所有IPv4地址，全部删除成功返回0。
	 */
	public int deleteAllIPs() {
		if (selectedNetCardName == null) {
			return -1;
		}
		List<String> l_ips = listIPs();
		// Keeps the last non-zero code seen; because the loop runs backwards, that is the code of
		// the earliest-listed address that failed, and deleting continues after a failure.
		int res = 0;
		// 从后往前删除：内核把从属地址排在主地址之后，而删除主地址会连带删除其从属地址
		for (int i = l_ips.size() - 1; i > 0; i--) {
			// i stops above 0, so index 0, the first address in the kernel's list, is never
			// deleted.
			String[] a_ipPair = l_ips.get(i).split(";");
			int delRes = runIP(null, "addr", "del", a_ipPair[0] + "/" + a_ipPair[1], "dev", selectedNetCardName);
			if (delRes != 0) {
				res = delRes;
			}
		}
		return res;
	}

	// 解析"ip -o link show"的各行，如"3: veth0@veth1: <BROADCAST,...> mtu 1500 ..."
	private static List<NetCardInfoBean> listNetCards() {
		List<NetCardInfoBean> l_netCards = new ArrayList<NetCardInfoBean>();
		List<String> l_lines = new ArrayList<String>();
		// If ip fails, the result is an empty list rather than an exception.
		if (runIP(l_lines, "-o", "link", "show") != 0) {
			return l_netCards;
		}
		for (String line : l_lines) {
			// "3: veth0@veth1: <...>" splits into "3", "veth0@veth1" and the flags, so a_items[0]
			// is the index and a_items[1] is the name.
			String[] a_items = line.split(": ");
			if (a_items.length < 2) {
				continue;
			}
			// veth网卡名显示为"name@peer"
			String name = a_items[1].split("@")[0];
			l_netCards.add(new NetCardInfoBean(name, name, Integer.parseInt(a_items[0].trim())));
		}
		return l_netCards;
	}

	// 按内核顺序列出所选网卡的IPv4地址，每项为"ip;mask"，如"3: veth0    inet 10.9.0.1/24 scope global veth0\ ..."
	private static List<String> listIPs() {
		List<String> l_ipPairs = new ArrayList<String>();
		List<String> l_lines = new ArrayList<String>();
		// With no card selected, ip is not run and the list is empty.
		if (selectedNetCardName == null || runIP(l_lines, "-o", "-4", "addr", "show", "dev", selectedNetCardName) != 0) {
			return l_ipPairs;
		}
		for (String line : l_lines) {
			List<String> l_words = Arrays.asList(line.trim().split("\\s+"));
			int pos = l_words.indexOf("inet");
			if (pos < 0 || pos + 1 >= l_words.size()) {
				continue;
			}
			String[] a_address = l_words.get(pos + 1).split("/");
			// An address printed without a prefix is taken as /32, which gives the mask
			// 255.255.255.255.
			int prefix = a_address.length > 1 ? Integer.parseInt(a_address[1]) : 32;
			l_ipPairs.add(a_address[0] + ";" + toDottedMask(prefix));
		}
		return l_ipPairs;
	}

	// 前缀长度转点分掩码，如24转为255.255.255.0
	private static String toDottedMask(int prefix) {
		long bits = (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
		return (bits >> 24) + "." + ((bits >> 16) & 255) + "." + ((bits >> 8) & 255) + "." + (bits & 255);
	}

	/**
	 * 运行ip命令并返回其退出码，命令无法运行时返回-1；output不为null时收集标准输出的各行。
	 * 错误信息直接输出到本进程的标准错误。
	 */
	private static int runIP(List<String> output, String... args) {
		List<String> command = new ArrayList<String>();
		command.add("ip");
		command.addAll(Arrays.asList(args));
		try {
			// Standard error goes straight to this process, so only standard output has to be
			// drained here.
			Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line = null;
			// Output is read to the end before waitFor, and is drained even when output is null,
			// so a command cannot block on a full pipe while this thread waits for it.
			while ((line = reader.readLine()) != null) {
				if (output != null) {
					output.add(line);
				}
			}
			return process.waitFor();
		} catch (IOException ex) {
			ex.printStackTrace();
			return -1;
		} catch (InterruptedException ex) {
			// Restores the interrupt flag that the catch cleared, so callers further up can still
			// see it.
			Thread.currentThread().interrupt();
			return -1;
		}
	}
}
