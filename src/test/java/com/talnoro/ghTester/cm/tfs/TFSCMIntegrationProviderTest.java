/*
 * Checks the TFS provider's contract. Each new integration points back at the provider and gets
 * its own UUID. A saved integration loads back with all its values, while its password sits
 * encrypted in the workspace preferences. Arguments of another integration type, or null, are
 * refused with an IllegalArgumentException whose message starts with "TFSCM". The presenter's text
 * shows the integration name, or a default name, beside the provider name.
 */
package com.talnoro.ghTester.cm.tfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talnoro.cm.tfs.nls.GHMessages;
import com.talnoro.config.Config;
import com.talnoro.ghTester.changemanagement.CMIntegration;
import com.talnoro.ghTester.changemanagement.CMIntegrationDetailsPresenter;
import com.talnoro.ghTester.changemanagement.CMIntegrationProvider;
import com.talnoro.preferences.WorkspacePreferences;

import java.util.UUID;

import org.junit.Test;

public class TFSCMIntegrationProviderTest {

	private final TFSCMIntegrationProvider provider = new TFSCMIntegrationProvider();

	@Test
	public void newIntegrationsBelongToTheProviderEachWithItsOwnUuid() {
		final CMIntegration first = provider.createNewIntegration();
		final CMIntegration second = provider.createNewIntegration();
		assertSame(provider, first.getProvider());
		assertNotEquals(first.getUUID(), second.getUUID());
		assertEquals(GHMessages.TFSCMIntegrationProvider_TFSCMIProvider, provider.getName());
		assertEquals(TFSCMIntegrationProvider.ID, provider.getId());
	}

	@Test
	public void savedIntegrationLoadsBackWithItsPasswordEncryptedInThePreferences() {
		final TFSCMIntegration integration = (TFSCMIntegration) provider.createNewIntegration();
		integration.setDefault(true);
		integration.setName("Bugs"); //$NON-NLS-1$
		integration.setBaseURL("http://xn--bcher-kva.example/tfs"); //$NON-NLS-1$
		integration.setProject("Demo"); //$NON-NLS-1$
		integration.setDomain("CORP"); //$NON-NLS-1$
		integration.setUsername("alice"); //$NON-NLS-1$
		integration.setPassword("s3cret"); //$NON-NLS-1$

		final Config config = new Config("integration"); //$NON-NLS-1$
		provider.saveIntegrationTo(integration, config);
		// The password is expected under the preference key "Qc_password." followed by the UUID.
		// The kept value must exist and must not contain the clear text.
		final String kept = WorkspacePreferences.getInstance().getPreference("Qc_password." + integration.getUUID()); //$NON-NLS-1$
		assertNotNull(kept);
		assertFalse(kept.contains("s3cret")); //$NON-NLS-1$

		final TFSCMIntegration loaded = provider.loadIntegrationFrom(config);
		// Loading must restore the saved UUID, since the UUID keys the password preference read
		// above.
		assertEquals(integration.getUUID(), loaded.getUUID());
		assertTrue(loaded.isDefault());
		assertEquals("Bugs", loaded.getName()); //$NON-NLS-1$
		assertEquals("http://xn--bcher-kva.example/tfs", loaded.getBaseURL()); //$NON-NLS-1$
		assertEquals("Demo", loaded.getProject()); //$NON-NLS-1$
		assertEquals("CORP", loaded.getDomain()); //$NON-NLS-1$
		assertEquals("alice", loaded.getUsername()); //$NON-NLS-1$
		assertEquals("s3cret", loaded.getPassword()); //$NON-NLS-1$
	}

	@Test
	public void emptyPasswordLoadsAsEmptyText() {
		final TFSCMIntegration integration = (TFSCMIntegration) provider.createNewIntegration();
		// An empty password is saved and is expected to load back as empty text, not null.
		integration.setPassword(""); //$NON-NLS-1$
		final Config config = new Config("integration"); //$NON-NLS-1$
		provider.saveIntegrationTo(integration, config);

		final TFSCMIntegration loaded = provider.loadIntegrationFrom(config);
		assertEquals("", loaded.getPassword()); //$NON-NLS-1$
		// setDefault was never called, so the loaded flag is expected to be false.
		assertFalse(loaded.isDefault());
	}

	@Test
	public void wrongTypeArgumentsAreRefused() {
		// An integration the provider did not make but which claims this provider, so refusal must
		// rest on the type and not on getProvider.
		final CMIntegration other = new CMIntegration() {
			@Override
			public UUID getUUID() {
				return UUID.randomUUID();
			}

			@Override
			public CMIntegrationProvider getProvider() {
				return provider;
			}
		};
		// A presenter of another type, written as a lambda whose single method returns true.
		final CMIntegrationDetailsPresenter otherPresenter = () -> true;
		assertRefused(() -> provider.createPresenterForIntegrationDetails(other));
		assertRefused(() -> provider.createPresenterForIntegrationDetails(null));
		assertRefused(() -> provider.createSwingDetailsView(otherPresenter));
		assertRefused(() -> provider.createSwingCreationView(null, other, "title", "description")); //$NON-NLS-1$ //$NON-NLS-2$
		assertRefused(() -> provider.saveIntegrationTo(other, new Config("integration"))); //$NON-NLS-1$
	}

	@Test
	public void presenterShowsTheNameOrTheDefaultBesideTheProvider() {
		final TFSCMIntegration integration = (TFSCMIntegration) provider.createNewIntegration();
		final CMIntegrationDetailsPresenter presenter = provider.createPresenterForIntegrationDetails(integration);
		// With no name set, the text is the default name, a space, and the provider name in
		// parentheses; after setName the name takes the default's place.
		assertEquals(GHMessages.TFSCMIntegrationPresenter_name + " (" + provider.getName() + ")", presenter.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		integration.setName("Bugs"); //$NON-NLS-1$
		assertEquals("Bugs (" + provider.getName() + ")", presenter.toString()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Passes only when the call throws IllegalArgumentException with a message starting "TFSCM". A
	 * normal return fails the test, and any other exception escapes and fails it too.
	 */
	private static void assertRefused(final Runnable call) {
		try {
			call.run();
			fail("IllegalArgumentException expected"); //$NON-NLS-1$
		} catch (final IllegalArgumentException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith("TFSCM")); //$NON-NLS-1$
		}
	}
}
