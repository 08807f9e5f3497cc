package com.talnoro.ghTester.changemanagement;

/**
 * Stand-in for the host application's API: the presenter behind an integration's details view.
 */
public interface CMIntegrationDetailsPresenter {

	/**
	 * Returns true when the configured system can be reached; a failure may also be thrown.
	 */
	boolean testConnection();
}
