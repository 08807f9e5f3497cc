/*
 * Checks that GHMessages was filled from its bundles. Each public static String field must have a
 * text that is not the missing-message placeholder. Texts named in the identifiers bundle must
 * start with their identifier and ": ", and a text outside that bundle must carry no such prefix.
 */
package com.talnoro.cm.tfs.nls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ResourceBundle;

import org.junit.Test;

public class GHMessagesTest {

	@Test
	public void everyFieldIsFilledFromTheBundle() throws Exception {
		for (final Field field : GHMessages.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				final String text = (String) field.get(null);
				assertNotNull(field.getName(), text);
				assertFalse(field.getName() + ": " + text, text.startsWith("NLS missing message")); //$NON-NLS-1$
			}
		}
	}

	@Test
	public void errorTextsCarryTheirIdentifier() {
		final ResourceBundle identifiers = ResourceBundle.getBundle("com.talnoro.cm.tfs.nls.GHMessageIdentifiers"); //$NON-NLS-1$
		assertTrue(GHMessages.TFSConnection_projectNotFoundException.startsWith(identifiers.getString("TFSConnection_projectNotFoundException") + ": ")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(GHMessages.TFSCreationView_unableCommunicateTFS1.startsWith(identifiers.getString("TFSCreationView_unableCommunicateTFS1") + ": ")); //$NON-NLS-1$ //$NON-NLS-2$
		// No identifier is expected for this text, so any ": " in it would mean a stray prefix.
		assertFalse(GHMessages.TFSCMIntegrationDetailsView_connectSucceed.contains(": ")); //$NON-NLS-1$
	}
}
