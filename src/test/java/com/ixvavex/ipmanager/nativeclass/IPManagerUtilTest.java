/*
 * JUnit tests that run IPManagerUtil against the real test card, which TestSupport resets to its
 * own address before each test. They check the card list, the address walk with dotted masks, how
 * a failed selection stops later calls, and adding only when an address is absent.
 */
package com.ixvavex.ipmanager.nativeclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavex.ipspoofer.TestSupport;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class IPManagerUtilTest {
	private IPManagerUtil ipMgr = new IPManagerUtil();

	@Before
	public void setUp() throws Exception {
		TestSupport.resetCard();
	}

	@Test
	public void listsEveryCardByNameWithItsIndex() throws Exception {
		// Each card's name must equal its alias and the set of names must match TestSupport.CARDS
		// exactly; the size check catches duplicates that the set would hide.
		List<IPManager.NetCardInfoBean> l_cards = ipMgr.getNetCardInfo();

		Set<String> names = new HashSet<String>();
		for (IPManager.NetCardInfoBean card : l_cards) {
			// A veth card's name comes without its "@peer".
			names.add(card.getName());
			assertEquals(card.getName(), card.getAlias());
			if (TestSupport.CARD.equals(card.getName())) {
				assertEquals(TestSupport.cardIndex(), card.getSeq());
			}
		}
		assertEquals(TestSupport.CARDS, names);
		assertEquals(TestSupport.CARDS.size(), l_cards.size());
	}

	@Test
	public void walkGivesEachAddressWithADottedMaskAndNothingOnceNoCardIsSelected() throws Exception {
		int index = TestSupport.cardIndex();
		assertEquals(0, ipMgr.selectNetCard(index));
		// A new instance reports the index selected through ipMgr, so the selection is shared
		// rather than held per object.
		assertEquals(index, new IPManagerUtil().getSelectedNetCardIndex());
		TestSupport.ip("addr", "add", "10.10.0.1/16", "dev", TestSupport.CARD);

		List<IPManager.IPPairBean> l_ips = ipMgr.getAllIPs();
		assertEquals(2, l_ips.size());
		assertEquals(TestSupport.OWN_IP, l_ips.get(0).getIp());
		assertEquals("255.255.255.0", l_ips.get(0).getIpMask());
		assertEquals("10.10.0.1", l_ips.get(1).getIp());
		assertEquals("255.255.0.0", l_ips.get(1).getIpMask());

		// A card that does not exist drops the earlier selection.
		assertEquals(-1, ipMgr.selectNetCard(-1));
		assertEquals(-1, ipMgr.getSelectedNetCardIndex());
		assertTrue(ipMgr.getAllIPs().isEmpty());
		assertNotEquals(0, ipMgr.addIP("10.9.0.7", "255.255.255.0"));
		assertNotEquals(0, ipMgr.deleteAllIPs());
	}

	@Test
	public void addIPIfNotExistSkipsAnAddressPresentAndAddIPReportsARefusedMask() throws Exception {
		ipMgr.selectNetCard(TestSupport.cardIndex());

		assertEquals(-5, ipMgr.addIPIfNotExist(TestSupport.OWN_IP, "255.255.255.0"));
		// ip refuses a non-contiguous mask and adds nothing, so the count below is only the card's
		// own address plus 10.9.0.7.
		assertNotEquals(0, ipMgr.addIP("10.9.0.7", "255.0.255.0"));
		assertEquals(0, ipMgr.addIPIfNotExist("10.9.0.7", "255.255.255.0"));
		assertEquals(2, ipMgr.getAllIPs().size());
	}
}
