/*
 * Creates TFS integrations and the presenter and Swing views that edit them, and stores and
 * restores integrations. The factory methods check the subtype of what they receive, log the class
 * found, and throw IllegalArgumentException on a mismatch. Persistence is split between two
 * stores. The name, base URL, project and domain go into child Config nodes, each with a "value"
 * attribute. The username and encrypted password go into WorkspacePreferences under keys ending in
 * "." plus the integration's UUID. For loadIntegrationFrom to find the credentials again, the
 * config must carry the same UUID that saveIntegrationTo wrote.
 */
package com.talnoro.ghTester.cm.tfs;

import com.talnoro.cm.tfs.nls.GHMessages;
import com.talnoro.config.Config;
import com.talnoro.ghTester.changemanagement.CMIntegration;
import com.talnoro.ghTester.changemanagement.CMIntegrationDetailsPresenter;
import com.talnoro.ghTester.changemanagement.CMIntegrationProvider;
import com.talnoro.ghTester.changemanagement.swing.AbstractIntegrationSpecificCreationView;
import com.talnoro.ghTester.changemanagement.swing.CMIntegrationDetailsView;
import com.talnoro.ghTester.cm.tfs.swing.TFSCMIntegrationDetailsView;
import com.talnoro.ghTester.cm.tfs.swing.TFSCreationView;
import com.talnoro.preferences.WorkspacePreferences;
import com.talnoro.utils.password.InvalidPasswordException;
import com.talnoro.utils.password.Password;
import com.talnoro.utils.password.UnknownAlgorithmException;

import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;

import org.apache.commons.lang.StringUtils;

/**
 * Provides TFS change management integration support.
 */
public class TFSCMIntegrationProvider implements CMIntegrationProvider {

	/**
	 * getId returns this value, and toString includes it.
	 */
	public static final String ID = "com.talnoro.ghTester.changemanagement.tfs.TFSCMIntegrationProvider"; //$NON-NLS-1$

	private static final Logger logger = Logger.getLogger(TFSCMIntegrationProvider.class.getName());

	private static final String DEFAULT_ATTRIBUTE = "default"; //$NON-NLS-1$
	/**
	 * Passed to Password.getEncryptedPassword when saving, and named in the warning logged if that
	 * call fails.
	 */
	private static final String ENCRYPTION_ALGORITHM_KEY = "com.talnoro.1"; //$NON-NLS-1$
	private static final String NAME_ATTRIBUTE = "name"; //$NON-NLS-1$
	/**
	 * PASSWORD_PROPERTY and USERNAME_PROPERTY are preference-key prefixes. The full key is the
	 * prefix, ".", and the UUID string, for example USERNAME_PROPERTY + "." + uuid.
	 */
	private static final String PASSWORD_PROPERTY = "Qc_password"; //$NON-NLS-1$
	private static final String BASE_URL_ATTRIBUTE = "baseURL"; //$NON-NLS-1$
	private static final String USERNAME_PROPERTY = "Qc_username"; //$NON-NLS-1$
	/**
	 * Child node that holds the integration's project, read back with setProject, not its
	 * defaultProjectId.
	 */
	private static final String DEFAULT_PROJECT_ID_PROPERTY = "defaultProjectId"; //$NON-NLS-1$
	private static final String DEFAULT_DOMAIN_ID_PROPERTY = "defaultDomainId"; //$NON-NLS-1$
	private static final String UUID_ATTRIBUTE = "uuid"; //$NON-NLS-1$
	private static final String VALUE_ATTRIBUTE = "value"; //$NON-NLS-1$

	@Override
	public CMIntegration createNewIntegration() {
		// The UUID's high 64 bits come from currentTimeMillis and its low 64 bits from nanoTime.
		// It is time-based, not a random UUID.
		return new TFSCMIntegration(this, new UUID(System.currentTimeMillis(), System.nanoTime()));
	}

	@Override
	public CMIntegrationDetailsPresenter createPresenterForIntegrationDetails(final CMIntegration cmIntegration) {
		// Null and other subtypes are both rejected. The warning logs the class received, or null,
		// and the exception text ends with the required class name.
		if ((cmIntegration == null) || !(cmIntegration instanceof TFSCMIntegration)) {
			logger.log(Level.WARNING, "TFSCMIntegrationProvider was asked to create a CMIntegrationDetailsPresenter, but was provided with a CMIntegration that was either null or of an inappropriate sub-type: " + (cmIntegration == null ? null : cmIntegration.getClass().getName())); //$NON-NLS-1$
			throw new IllegalArgumentException(GHMessages.TFSCMIntegrationProvider_CMIMustBeOfSubtypeException1 + TFSCMIntegration.class.getName());
		}
		return new TFSCMIntegrationPresenter((TFSCMIntegration) cmIntegration);
	}

	@Override
	public AbstractIntegrationSpecificCreationView createSwingCreationView(JDialog hostDialog, CMIntegration integration, String workItemTitle, String workItemDescription) {
		if ((integration == null) || !(integration instanceof TFSCMIntegration)) {
			logger.log(Level.WARNING, "TFSCMIntegrationProvider was asked to create a AbstractIntegrationSpecificCreationView, but was provided with a CMIntegration that was either null or of an inappropriate sub-type: " + (integration == null ? null : integration.getClass().getName())); //$NON-NLS-1$
			throw new IllegalArgumentException(GHMessages.TFSCMIntegrationProvider_requireCMIOfTypeOSLCCMIException);
		}

		// The title and description are passed through to TFSCreationView unchanged.
		return new TFSCreationView((TFSCMIntegration) integration, workItemTitle, workItemDescription);
	}

	@Override
	public CMIntegrationDetailsView createSwingDetailsView(final CMIntegrationDetailsPresenter presenter) {
		if ((presenter == null) || !(presenter instanceof TFSCMIntegrationPresenter)) {
			logger.log(Level.WARNING, "TFSCMIntegrationProvider was asked to create a CMIntegrationDetailsView, but was provided with a CMIntegrationDetailsPresenter that was either null or of an inappropriate sub-type: " + (presenter == null ? null : presenter.getClass().getName())); //$NON-NLS-1$
			throw new IllegalArgumentException(GHMessages.TFSCMIntegrationProvider_requireCMIOfTypeTFSCMIPException);
		}

		return new TFSCMIntegrationDetailsView((TFSCMIntegrationPresenter) presenter);
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getName() {
		return GHMessages.TFSCMIntegrationProvider_TFSCMIProvider;
	}

	@Override
	public TFSCMIntegration loadIntegrationFrom(final Config config) {
		// A missing default attribute reads as false.
		final Boolean isDefault = config.getBoolean(DEFAULT_ATTRIBUTE, false);
		// UUID.fromString below throws if this string is null or malformed, so loading needs the
		// uuid attribute that saveIntegrationTo writes.
		final String uuidString = config.getString(UUID_ATTRIBUTE);
		// If any of these children is null, extractTextValueFromConfig turns it into a null field
		// on the integration.
		final Config nameConfig = config.getChild(NAME_ATTRIBUTE);
		final Config baseURLConfig = config.getChild(BASE_URL_ATTRIBUTE);
		final Config projectConfig = config.getChild(DEFAULT_PROJECT_ID_PROPERTY);
		final Config domainConfig = config.getChild(DEFAULT_DOMAIN_ID_PROPERTY);

		final TFSCMIntegration integration = new TFSCMIntegration(this, UUID.fromString(uuidString));
		integration.setDefault(isDefault);
		integration.setName(extractTextValueFromConfig(nameConfig));
		integration.setBaseURL(extractTextValueFromConfig(baseURLConfig));
		integration.setProject(extractTextValueFromConfig(projectConfig));
		integration.setDomain(extractTextValueFromConfig(domainConfig));
		// The username comes from workspace preferences keyed by the UUID, not from the config
		// tree.
		integration.setUsername(WorkspacePreferences.getInstance().getPreference(USERNAME_PROPERTY + '.' + uuidString));

		// An empty or absent stored value decrypts to null and is then replaced by "". A password
		// that was saved empty therefore loads back as "".
		integration.setPassword(decryptPassword(WorkspacePreferences.getInstance().getPreference(PASSWORD_PROPERTY + '.' + uuidString)));
		if (integration.getPassword() == null) {
			integration.setPassword(""); //$NON-NLS-1$
		}
		return integration;
	}

	@Override
	public void saveIntegrationTo(final CMIntegration cmIntegration, final Config config) {
		// Null also fails the instanceof test, so a null integration throws here as well.
		if (!(cmIntegration instanceof TFSCMIntegration)) {
			throw new IllegalArgumentException(GHMessages.TFSCMIntegrationProvider_CMIMustBeOfSubtypeException2 + TFSCMIntegration.class.getName());
		}

		final TFSCMIntegration tfsIntegration = (TFSCMIntegration) cmIntegration;

		// The UUID links this config entry to the two preference entries written below, so it is
		// stored first under its own attribute.
		final String uuidString = tfsIntegration.getUUID().toString();
		config.set(UUID_ATTRIBUTE, uuidString);

		config.set(DEFAULT_ATTRIBUTE, tfsIntegration.isDefault());

		// Each field is written as a child node with a single value attribute, which is the layout
		// loadIntegrationFrom reads.
		final Config nameConfig = config.createNew(NAME_ATTRIBUTE);
		nameConfig.set(VALUE_ATTRIBUTE, tfsIntegration.getName());
		config.addChild(nameConfig);

		final Config baseURLConfig = config.createNew(BASE_URL_ATTRIBUTE);
		// The base URL is stored exactly as the model holds it, which is host-encoded when it was
		// set through the presenter.
		baseURLConfig.set(VALUE_ATTRIBUTE, tfsIntegration.getBaseURL());
		config.addChild(baseURLConfig);

		final Config projectConfig = config.createNew(DEFAULT_PROJECT_ID_PROPERTY);
		projectConfig.set(VALUE_ATTRIBUTE, tfsIntegration.getProject());
		config.addChild(projectConfig);
		
		final Config domainConfig = config.createNew(DEFAULT_DOMAIN_ID_PROPERTY);
		domainConfig.set(VALUE_ATTRIBUTE, tfsIntegration.getDomain());
		config.addChild(domainConfig);

		WorkspacePreferences.getInstance().setPreference(USERNAME_PROPERTY + '.' + uuidString, tfsIntegration.getUsername());

		// Trace for a null or empty password: it becomes "", encryptPassword("") returns null, and
		// null is stored as the preference value. On load, decryptPassword(null) returns null, and
		// loadIntegrationFrom turns that into "".
		String pwd = tfsIntegration.getPassword();
		if (pwd == null) {
			pwd = ""; //$NON-NLS-1$
		}
		WorkspacePreferences.getInstance().setPreference(PASSWORD_PROPERTY + '.' + uuidString, encryptPassword(pwd));
	}

	@Override
	public String toString() {
		// Produces, for example, "<localized name>
		// [id=com.talnoro.ghTester.changemanagement.tfs.TFSCMIntegrationProvider]".
		return getName() + " [id=" + getId() + "]"; //$NON-NLS-1$
	}

	private String decryptPassword(String encryptedPassword) {
		// Null or "" returns null without building a Password.
		if (StringUtils.isEmpty(encryptedPassword)) {
			return null;
		}

		// This default instance is what getPassword reads if parsing below throws. Both exceptions
		// are logged and not rethrown.
		Password password = new Password();

		try {
			// The constructor that takes a string parses the encrypted form.
			password = new Password(encryptedPassword);
		} catch (final UnknownAlgorithmException unknownAlgorithmException) {
			logger.log(Level.WARNING, "Caught an UnknownAlgorithmException whilst decrypting password", unknownAlgorithmException); //$NON-NLS-1$
		} catch (final InvalidPasswordException invalidPasswordException) {
			logger.log(Level.WARNING, "Caught an InvalidPasswordException whilst decrypting password", invalidPasswordException); //$NON-NLS-1$
		}

		return password.getPassword();
	}

	private String encryptPassword(String clearTextPassword) {
		// Null or "" returns null, and saveIntegrationTo stores that null in the preference.
		if (StringUtils.isEmpty(clearTextPassword)) {
			return null;
		}

		try {
			final Password password = new Password();
			password.setPassword(clearTextPassword);
			return password.getEncryptedPassword(ENCRYPTION_ALGORITHM_KEY);
		} catch (final UnknownAlgorithmException unknownAlgorithmException) {
			logger.log(Level.WARNING, "Caught an UnknownAlgorithmException whilst encrypting password, key=" + ENCRYPTION_ALGORITHM_KEY, unknownAlgorithmException); //$NON-NLS-1$
		}

		// Reached only after an UnknownAlgorithmException has been logged. The caller then stores
		// null.
		return null;
	}

	private String extractTextValueFromConfig(final Config config) {
		// A null child node yields null instead of throwing.
		return config == null ? null : config.getString(VALUE_ATTRIBUTE);
	}
}
