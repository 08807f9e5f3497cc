package com.talnoro.ghTester.changemanagement.swing;

import javax.swing.JPanel;

/**
 * Stand-in for the host application's API: the form that the host shows to raise a defect; its
 * Create button is enabled by isCreateEnabled and calls create.
 */
public abstract class AbstractIntegrationSpecificCreationView extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns true when the defect was raised, so that the host can close its dialog.
	 */
	public abstract boolean create();

	public abstract boolean isCreateEnabled();
}
