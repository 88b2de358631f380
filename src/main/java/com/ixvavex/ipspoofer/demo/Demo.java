/*
 * Launches the wizard through the facade with a fixed card sequence and port.
 */
package com.ixvavex.ipspoofer.demo;

import com.ixvavex.ipspoofer.facade.IPSpooferFacade;

public class Demo {

	public static void main(String[] args) {
		
		IPSpooferFacade.showWizard(14, 123456);
	}

}
