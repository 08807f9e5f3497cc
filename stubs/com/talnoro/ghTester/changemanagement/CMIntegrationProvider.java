package com.talnoro.ghTester.changemanagement;

import com.talnoro.config.Config;
import com.talnoro.ghTester.changemanagement.swing.AbstractIntegrationSpecificCreationView;
import com.talnoro.ghTester.changemanagement.swing.CMIntegrationDetailsView;

import javax.swing.JDialog;

/**
 * Stand-in for the host application's API: the type that the host loads from a change management
 * plug-in.
 */
public interface CMIntegrationProvider {

	String getId();

	String getName();

	CMIntegration createNewIntegration();

	CMIntegrationDetailsPresenter createPresenterForIntegrationDetails(CMIntegration cmIntegration);

	CMIntegrationDetailsView createSwingDetailsView(CMIntegrationDetailsPresenter presenter);

	AbstractIntegrationSpecificCreationView createSwingCreationView(JDialog hostDialog, CMIntegration integration, String workItemTitle, String workItemDescription);

	CMIntegration loadIntegrationFrom(Config config);

	void saveIntegrationTo(CMIntegration cmIntegration, Config config);
}
