/*
 * Holds the localized labels and error texts for the TFS change-management integration as public
 * static String fields that other classes read directly, for example the provider's exception
 * messages and the presenter's fallback name. The static initializer fills the fields from the
 * bundle named by BUNDLE_NAME. It then hands the second bundle name and this class to
 * GHMessageIdDecorator.decorate. The class is never instantiated.
 */
package com.talnoro.cm.tfs.nls;

import com.talnoro.common.GHMessageIdDecorator;

import org.eclipse.osgi.util.NLS;

/**
 * NLS bundle for com.talnoro.cm.tfs
 */
public class GHMessages extends NLS {

	/**
	 * NLS.initializeMessages assigns each key in this bundle to the public static String field
	 * with the same name. Renaming a field without renaming its key leaves that field unfilled.
	 */
	private static final String BUNDLE_NAME = "com.talnoro.cm.tfs.nls.GHMessages"; //$NON-NLS-1$

	/**
	 * Used only as the first argument to GHMessageIdDecorator.decorate in the static block.
	 */
	private static final String BUNDLE_MSGIDS = "com.talnoro.cm.tfs.nls.GHMessageIdentifiers"; //$NON-NLS-1$

	/**
	 * Field names are prefixed with the class or view that uses them. The prefix is part of the
	 * key in the bundle.
	 */
	public static String PostCreationDialog_created;
	public static String PostCreationDialog_defectCreated;
	public static String PostCreationDialog_defectCreatedInTFS;
	public static String PostCreationDialog_defectId;
	public static String PostCreationDialog_finish;

	public static String TFSCMIntegration_default;
	public static String TFSCMIntegration_noName;

	public static String TFSCMIntegrationDetailsView_baseUrl;
	public static String TFSCMIntegrationDetailsView_connect;
	public static String TFSCMIntegrationDetailsView_connectFail;
	public static String TFSCMIntegrationDetailsView_connectFailException;
	public static String TFSCMIntegrationDetailsView_connectFailNoURL;
	public static String TFSCMIntegrationDetailsView_connectSucceed;
	public static String TFSCMIntegrationDetailsView_connectTest1;
	public static String TFSCMIntegrationDetailsView_connectTest2;
	public static String TFSCMIntegrationDetailsView_domainName;
	public static String TFSCMIntegrationDetailsView_name;
	public static String TFSCMIntegrationDetailsView_password;
	public static String TFSCMIntegrationDetailsView_projectName;
	public static String TFSCMIntegrationDetailsView_username;

	public static String TFSCMIntegrationPresenter_name;

	/**
	 * The provider appends TFSCMIntegration's class name to this text and to Exception2 when it
	 * builds its IllegalArgumentException messages.
	 */
	public static String TFSCMIntegrationProvider_CMIMustBeOfSubtypeException1;
	public static String TFSCMIntegrationProvider_CMIMustBeOfSubtypeException2;
	public static String TFSCMIntegrationProvider_requireCMIOfTypeOSLCCMIException;
	public static String TFSCMIntegrationProvider_requireCMIOfTypeTFSCMIPException;
	public static String TFSCMIntegrationProvider_TFSCMIProvider;

	public static String TFSConnection_bugWorktypeNotFound;
	public static String TFSConnection_createdByRIT;
	public static String TFSConnection_projectNotFoundException;

	public static String TFSCreationView_creatingIssue1;
	public static String TFSCreationView_creatingIssue2;
	public static String TFSCreationView_critical;
	public static String TFSCreationView_defectFor;
	public static String TFSCreationView_description;
	public static String TFSCreationView_detectedBy;
	public static String TFSCreationView_detectedOn;
	public static String TFSCreationView_high;
	public static String TFSCreationView_low;
	public static String TFSCreationView_medium;
	public static String TFSCreationView_priority;
	public static String TFSCreationView_severity;
	public static String TFSCreationView_summary;
	public static String TFSCreationView_unableCommunicateTFS1;
	public static String TFSCreationView_unableCommunicateTFS2;
	public static String TFSCreationView_waitWhileIssueCreated;

	static {
		// Runs before decorate, so the decorator is applied to fields that already hold text from
		// the bundle.
		NLS.initializeMessages(BUNDLE_NAME, GHMessages.class);
		GHMessageIdDecorator.decorate(BUNDLE_MSGIDS, GHMessages.class);
	}

	/**
	 * The private constructor keeps the class a holder of static fields only.
	 */
	private GHMessages() {
		// Do not instantiate
	}

}
