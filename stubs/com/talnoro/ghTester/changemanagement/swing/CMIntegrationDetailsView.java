package com.talnoro.ghTester.changemanagement.swing;

import javax.swing.JPanel;

/**
 * Stand-in for the host application's API: the view that the host embeds to edit an integration.
 */
public interface CMIntegrationDetailsView {

	JPanel getDetailsPanel();
}
