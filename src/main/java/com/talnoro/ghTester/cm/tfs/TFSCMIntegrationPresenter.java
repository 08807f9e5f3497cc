/*
 * Exposes a TFSCMIntegration to the details view as named properties. Each getter and setter
 * forwards straight to the wrapped model, so this class keeps none of the values itself. The base
 * URL is the only value converted on the way through: its host is IDN-encoded when set and decoded
 * when read. Every isXControlEnabled method returns true. testConnection builds a TFSConnection
 * from the model's current values and returns its test result.
 */
package com.talnoro.ghTester.cm.tfs;

import com.talnoro.cm.tfs.nls.GHMessages;
import com.talnoro.ghTester.changemanagement.CMIntegrationDetailsPresenter;
import com.talnoro.ghTester.cm.tfs.ota.TFSConnection;
import com.talnoro.ghTester.mvp.AbstractPresenter;
import com.talnoro.utils.net.IDNUtils;

public class TFSCMIntegrationPresenter extends AbstractPresenter implements CMIntegrationDetailsPresenter {

	/** The name property, used by the model, view and presenter. */
	public static final String NAME = "name"; //$NON-NLS-1$
	/**
	 * These names refer to the enabled state of each field's control. Every matching
	 * isXControlEnabled method below returns true.
	 */
	public static final String NAME_CONTROL_ENABLED = "nameControlEnabled"; //$NON-NLS-1$
	public static final String BASE_URL = "baseURL"; //$NON-NLS-1$
	public static final String BASE_URL_CONTROL_ENABLED = "baseURLControlEnabled"; //$NON-NLS-1$
	public static final String DEFAULT_PROJECT_ID = "defaultProjectId"; //$NON-NLS-1$
	public static final String DEFAULT_PROJECT_ID_CONTROL_ENABLED = "defaultProjectIdControlEnabled"; //$NON-NLS-1$
	public static final String USERNAME = "username"; //$NON-NLS-1$
	public static final String USERNAME_CONTROL_ENABLED = "usernameControlEnabled"; //$NON-NLS-1$
	public static final String PASSWORD = "password"; //$NON-NLS-1$
	public static final String PASSWORD_CONTROL_ENABLED = "passwordControlEnabled"; //$NON-NLS-1$
	public static final String DOMAIN = "domain"; //$NON-NLS-1$
	public static final String PROJECT = "project"; //$NON-NLS-1$

	/**
	 * All reads and writes go to this shared model, so edits made through the presenter are
	 * visible at once to anything else holding the same integration.
	 */
	private final TFSCMIntegration integration;

	/**
	 * Expects a non-null integration, because every accessor dereferences it without a check.
	 */
	public TFSCMIntegrationPresenter(final TFSCMIntegration integration) {
		this.integration = integration;
	}

	public final String getName() {
		return integration.getName();
	}

	public final void setName(final String name) {
		integration.setName(name);
	}

	public final boolean isNameControlEnabled() {
		return true;
	}

	public final String getDomain() {
		return integration.getDomain();
	}

	public final void setDomain(final String domain) {
		integration.setDomain(domain);
	}

	public final String getProject() {
		return integration.getProject();
	}

	public final void setProject(final String project) {
		integration.setProject(project);
	}

	/**
	 * Decodes the stored host, so a host kept in its ASCII-compatible IDN form is shown in its
	 * Unicode form.
	 */
	public final String getBaseURL() {
		return IDNUtils.decodeHostWithinURI(integration.getBaseURL());
	}

	/**
	 * Encodes the host before storing it, so that a value set here and then read through
	 * getBaseURL comes back in its Unicode form.
	 */
	public final void setBaseURL(final String baseURL) {
		integration.setBaseURL( IDNUtils.encodeHostWithinURI( baseURL ) );
	}

	public final boolean isBaseURLControlEnabled() {
		return true;
	}

	/**
	 * This is separate from project. saveIntegrationTo writes getProject, not this value, under
	 * the defaultProjectId config key.
	 */
	public final String getDefaultProjectId() {
		return integration.getDefaultProjectId();
	}

	public final void setDefaultProjectId(final String defaultProjectId) {
		integration.setDefaultProjectId(defaultProjectId);
	}

	public final boolean isDefaultProjectIdControlEnabled() {
		return true;
	}

	public final String getUsername() {
		return integration.getUsername();
	}

	public final void setUsername(final String username) {
		integration.setUsername(username);
	}

	public final String getPassword() {
		return integration.getPassword();
	}

	public final void setPassword(final String password) {
		integration.setPassword(password);
	}

	/**
	 * The priority and issue-type values, and their names, are passed through to the model only.
	 * saveIntegrationTo does not store them.
	 */
	public final String getDefaultPriority() {
		return integration.getDefaultPriority();
	}

	public final void setDefaultPriority(final String defaultPriority) {
		integration.setDefaultPriority(defaultPriority);
	}

	public final String getDefaultIssueType() {
		return integration.getDefaultIssueType();
	}

	public final void setDefaultIssueType(final String defaultIssueType) {
		integration.setDefaultIssueType(defaultIssueType);
	}

	public final String getDefaultPriorityName() {
		return integration.getDefaultPriorityName();
	}

	public final void setDefaultPriorityName(final String defaultPriorityName) {
		integration.setDefaultPriorityName(defaultPriorityName);
	}

	public final String getDefaultIssueTypeName() {
		return integration.getDefaultIssueTypeName();
	}

	public final void setDefaultIssueTypeName(final String defaultIssueTypeName) {
		integration.setDefaultIssueTypeName(defaultIssueTypeName);
	}

	/**
	 * As with the other isXControlEnabled methods, there is no condition here.
	 */
	public final boolean isUsernameControlEnabled() {
		return true;
	}

	public final boolean isPasswordControlEnabled() {
		return true;
	}
	
	public final boolean isProjectControlEnabled() {
		return true;
	}

	public final boolean isDomainControlEnabled() {
		return true;
	}
	
	@Override
    public boolean testConnection() {
        // Reads the model directly rather than through this presenter's getters. The base URL is
        // passed through encodeHostWithinURI, so a URL loaded from config, which setBaseURL never
        // saw, still reaches TFSConnection with an encoded host. Any failure is reported only
        // through the boolean that test returns.
        return new TFSConnection( IDNUtils.encodeHostWithinURI(integration.getBaseURL()), integration.getUsername(), integration.getPassword(),  integration.getDomain(), integration.getProject()).test();
    }
	
	@Override
	public String toString() {
		// Falls back to the localized default label when the name is null, then appends the
		// provider's name in parentheses, giving "label (provider name)". It requires getProvider
		// to be non-null.
		return (integration.getName() == null ? GHMessages.TFSCMIntegrationPresenter_name : integration.getName()) + " (" + integration.getProvider().getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	}
}
