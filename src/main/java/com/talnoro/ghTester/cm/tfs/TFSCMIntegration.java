/*
 * Keeps the settings of one TFS change-management connection in memory: a provider and UUID fixed
 * at construction, plus mutable values read and written through plain getters and setters. No
 * setter checks or converts its value, so each field stays null, or false for the default flag,
 * until set. The provider's save and load and the details presenter decide what form each value
 * takes.
 */
package com.talnoro.ghTester.cm.tfs;

import com.talnoro.ghTester.changemanagement.CMIntegration;
import com.talnoro.ghTester.changemanagement.CMIntegrationProvider;

import java.util.UUID;

/**
 * One configured connection to a TFS team project collection. The uuid names the integration's
 * credential preferences, so it never changes; every other value is a plain bean property.
 */
public class TFSCMIntegration implements CMIntegration {

	/**
	 * Returned by getProvider; the provider test expects a new integration to point back at the
	 * provider that made it.
	 */
	private final CMIntegrationProvider provider;
	private final UUID uuid;

	/**
	 * Saved and loaded with the integration; an integration that was never marked loads back as
	 * not default.
	 */
	private boolean isDefault;
	private String name;
	private String baseURL;
	private String project;
	private String domain;
	private String username;
	/**
	 * Held here as plain text; the provider test expects the saved preference copy to be encrypted
	 * and to load back to the same text, with an empty password kept empty.
	 */
	private String password;
	private String defaultProjectId;
	private String defaultPriority;
	private String defaultIssueType;
	private String defaultPriorityName;
	private String defaultIssueTypeName;

	public TFSCMIntegration(final CMIntegrationProvider provider, final UUID uuid) {
		this.provider = provider;
		this.uuid = uuid;
	}

	@Override
	public UUID getUUID() {
		return uuid;
	}

	@Override
	public CMIntegrationProvider getProvider() {
		return provider;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(final boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * The base URL with its host in ASCII (IDNA) form.
	 */
	public String getBaseURL() {
		return baseURL;
	}

	/**
	 * Stored as given; the presenter test expects the presenter to pass the ASCII host form here
	 * while it shows the typed form.
	 */
	public void setBaseURL(final String baseURL) {
		this.baseURL = baseURL;
	}

	public String getProject() {
		return project;
	}

	public void setProject(final String project) {
		this.project = project;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(final String domain) {
		this.domain = domain;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(final String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public String getDefaultProjectId() {
		return defaultProjectId;
	}

	public void setDefaultProjectId(final String defaultProjectId) {
		this.defaultProjectId = defaultProjectId;
	}

	public String getDefaultPriority() {
		return defaultPriority;
	}

	public void setDefaultPriority(final String defaultPriority) {
		this.defaultPriority = defaultPriority;
	}

	public String getDefaultIssueType() {
		return defaultIssueType;
	}

	public void setDefaultIssueType(final String defaultIssueType) {
		this.defaultIssueType = defaultIssueType;
	}

	public String getDefaultPriorityName() {
		return defaultPriorityName;
	}

	public void setDefaultPriorityName(final String defaultPriorityName) {
		this.defaultPriorityName = defaultPriorityName;
	}

	public String getDefaultIssueTypeName() {
		return defaultIssueTypeName;
	}

	public void setDefaultIssueTypeName(final String defaultIssueTypeName) {
		this.defaultIssueTypeName = defaultIssueTypeName;
	}
}
