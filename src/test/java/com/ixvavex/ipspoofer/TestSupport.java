package com.ixvavex.ipspoofer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;

/**
 * The test card: a veth card that .ci/test makes in a network namespace of its own, carrying
 * its own address OWN_IP/24. The tests change its addresses, never this machine's own cards.
 */
public class TestSupport {
	public static final String CARD = "ipsptest0";
	// The namespace's cards: lo, the test card and its peer.
	public static final Set<String> CARDS = new HashSet<String>(Arrays.asList("lo", CARD, "ipsptest1"));
	public static final String OWN_IP = "10.9.0.1";

	public static int cardIndex() throws SocketException {
		NetworkInterface card = NetworkInterface.getByName(CARD);
		assertNotNull("no card " + CARD + ": run the tests through .ci/test", card);
		return card.getIndex();
	}

	/** Leaves the test card with its own address alone. */
	public static void resetCard() throws Exception {
		cardIndex();
		ip("addr", "flush", "dev", CARD);
		ip("addr", "add", OWN_IP + "/24", "dev", CARD);
	}

	public static void ip(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = "ip";
		System.arraycopy(args, 0, command, 1, args.length);
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	/** The first component of that type in container; with a text, the first button showing it. */
	public static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
