/*
 * Runs IPSpooferFacade, the wizard frame and AddIPProgressTask against the test card, which is
 * reset before each test. After each test the wizard and every open Frame are disposed, so
 * shownFrame finds only the window the next test opens. The tests cover the first wizard step,
 * adding a run of addresses, adding while another thread selects the card again, deleting all but
 * the card's own address, and opening the wizard again after it is disposed.
 */
package com.ixvavex.ipspoofer.facade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvavex.ipmanager.nativeclass.IPManagerUtil;
import com.ixvavex.ipspoofer.TestSupport;
import com.ixvavex.ipspoofer.frame.AddIPDlg;
import com.ixvavex.ipspoofer.frame.AddIPProgressTask;
import com.ixvavex.ipspoofer.frame.IPSpooferWizardFrame;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IPSpooferFacadeTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetCard();
	}

	@After
	public void tearDown() {
		IPSpooferFacade.disposeWizard();
		// The next test finds its own window only.
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	private static IPSpooferWizardFrame shownFrame() {
		for (Frame frame : Frame.getFrames()) {
			// Only a showing frame counts, because Frame.getFrames may still return windows
			// disposed earlier.
			if (frame instanceof IPSpooferWizardFrame && frame.isShowing()) {
				return (IPSpooferWizardFrame) frame;
			}
		}
		return null;
	}

	// Step 2 shows the card's addresses once 下一步 has selected the card, as the user does.
	private static JTable showStep2() throws Exception {
		IPSpooferFacade.showWizard(TestSupport.cardIndex(), 11111);
		IPSpooferWizardFrame frame = shownFrame();
		// The click has to come first; the first JTable in the content pane is then taken as step
		// 2's address table.
		TestSupport.find(frame, JButton.class, "下一步").doClick();
		return TestSupport.find(frame.getContentPane(), JTable.class, null);
	}

	@Test
	public void showWizardListsTheCardsSelectsTheGivenOneAndFixesABadPort() throws Exception {
		int index = TestSupport.cardIndex();
		// 123456 is outside the port range 0 to 65535, and the assertion below expects the facade
		// to use 11111 instead.
		IPSpooferFacade.showWizard(index, 123456);

		IPSpooferWizardFrame frame = shownFrame();
		assertEquals("本地IP设置", frame.getTitle());
		JTable table = TestSupport.find(frame, JTable.class, null);
		assertEquals(TestSupport.CARDS.size(), table.getRowCount());
		assertEquals("网卡序号", table.getColumnName(2));
		int row = table.getSelectedRow();
		assertEquals(TestSupport.CARD, table.getValueAt(row, 1));
		assertEquals(index, table.getValueAt(row, 2));
		assertEquals(11111, IPSpooferFacade.getPort());
	}

	@Test
	public void addedRunIsListedInOrderSkippingAnAddressAlreadyPresent() throws Exception {
		JTable ipTable = showStep2();
		assertEquals(1, ipTable.getRowCount());
		assertEquals(TestSupport.OWN_IP, ipTable.getValueAt(0, 0));
		assertEquals("255.255.255.0", ipTable.getValueAt(0, 1));
		TestSupport.ip("addr", "add", "10.9.0.3/24", "dev", TestSupport.CARD);

		AddIPProgressTask task = new AddIPProgressTask("10.9.0.2", "255.255.255.0", 3, AddIPDlg.ADDR_CLASS_A);
		task.setDialog(new JDialog());
		task.run();

		assertArrayEquals(new String[] {TestSupport.OWN_IP, "10.9.0.3", "10.9.0.2", "10.9.0.4", "10.9.0.5"}, IPSpooferFacade.getIPArray());
	}

	// ProgressDlg runs the add on a thread of its own, and step 2's refresh selects the card meanwhile.
	@Test
	public void addOnItsOwnThreadAddsTheWholeRunWhileTheCardIsSelectedAgain() throws Exception {
		int index = TestSupport.cardIndex();
		new IPManagerUtil().selectNetCard(index);
		AddIPProgressTask task = new AddIPProgressTask("10.9.0.2", "255.255.255.0", 200, AddIPDlg.ADDR_CLASS_A);
		task.setDialog(new JDialog());
		Thread thread = new Thread(task);
		thread.start();
		// The run must still add all 200 addresses while another thread keeps writing the shared
		// selection; the expected 201 includes the card's own address.
		while (thread.isAlive()) {
			new IPManagerUtil().selectNetCard(index);
		}

		assertEquals(201, new IPManagerUtil().getAllIPs().size());
	}

	@Test
	public void deleteAllIPsLeavesOnlyTheCardsOwnAddress() throws Exception {
		showStep2();
		// 172.16.0.1 is a primary address of its own subnet, with 172.16.0.2 beneath it.
		TestSupport.ip("addr", "add", "10.9.0.2/24", "dev", TestSupport.CARD);
		TestSupport.ip("addr", "add", "172.16.0.1/16", "dev", TestSupport.CARD);
		TestSupport.ip("addr", "add", "172.16.0.2/16", "dev", TestSupport.CARD);

		// A result of 0 requires every del to succeed, so no address can disappear along with its
		// primary before its own turn.
		assertEquals(0, new IPManagerUtil().deleteAllIPs());
		assertArrayEquals(new String[] {TestSupport.OWN_IP}, IPSpooferFacade.getIPArray());
	}

	@Test
	public void disposeWizardClosesTheWindowAndALaterShowStartsAnew() throws Exception {
		IPSpooferFacade.showWizard(TestSupport.cardIndex(), 8080);
		IPSpooferWizardFrame frame = shownFrame();

		IPSpooferFacade.disposeWizard();
		// disposeWizard both releases the frame and resets the port to -1, and a later showWizard
		// starts with the new port.
		assertFalse(frame.isDisplayable());
		assertEquals(-1, IPSpooferFacade.getPort());

		IPSpooferFacade.showWizard(TestSupport.cardIndex(), 8081);
		assertEquals(8081, IPSpooferFacade.getPort());
	}
}
