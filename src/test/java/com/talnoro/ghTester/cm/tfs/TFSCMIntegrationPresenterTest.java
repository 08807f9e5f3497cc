/*
 * Drives the details presenter that the provider builds for a fresh integration, both through its
 * Swing panel and directly. Typing into the panel's text fields is expected to update the
 * integration at once, with the base URL stored in ASCII host form. The Connect button and
 * testConnection are checked against a temporary collection folder, where each sub-folder is a
 * team project and each of its sub-folders is a work item type.
 */
package com.talnoro.ghTester.cm.tfs;

import static com.talnoro.ghTester.cm.tfs.SwingTestSupport.find;
import static com.talnoro.ghTester.cm.tfs.SwingTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talnoro.cm.tfs.nls.GHMessages;
import com.talnoro.ghTester.cm.tfs.SwingTestSupport.DialogCloser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TFSCMIntegrationPresenterTest {

	@Rule
	public final TemporaryFolder temporaryFolder = new TemporaryFolder();

	private final TFSCMIntegrationProvider provider = new TFSCMIntegrationProvider();
	private final TFSCMIntegration integration = (TFSCMIntegration) provider.createNewIntegration();
	private final TFSCMIntegrationPresenter presenter = (TFSCMIntegrationPresenter) provider.createPresenterForIntegrationDetails(integration);

	@Test
	public void typingReachesTheIntegrationWithTheBaseURLKeptEncoded() throws Exception {
		integration.setName("Loaded"); //$NON-NLS-1$
		// System.err is swapped for a buffer only while the view is built and is restored in
		// finally, so a failing build cannot leave later tests writing into the buffer. The empty
		// assertion below means building the panel printed no warnings.
		final PrintStream err = System.err;
		final ByteArrayOutputStream warnings = new ByteArrayOutputStream();
		System.setErr(new PrintStream(warnings, true));
		final JPanel panel;
		try {
			panel = onEdt(() -> provider.createSwingDetailsView(presenter).getDetailsPanel());
		} finally {
			System.setErr(err);
		}
		assertEquals("", warnings.toString()); //$NON-NLS-1$

		// The six text fields are taken in panel order, as the assertions below map them: name,
		// base URL, user name, password, domain, project.
		final List<JTextField> fields = find(panel, JTextField.class);
		assertEquals("Loaded", fields.get(0).getText()); //$NON-NLS-1$
		onEdt(() -> {
			fields.get(0).setText("Bugs"); //$NON-NLS-1$
			fields.get(1).setText("http://bücher.example/tfs"); //$NON-NLS-1$
			fields.get(2).setText("alice"); //$NON-NLS-1$
			fields.get(3).setText("s3cret"); //$NON-NLS-1$
			fields.get(4).setText("CORP"); //$NON-NLS-1$
			fields.get(5).setText("Demo"); //$NON-NLS-1$
			return null;
		});
		assertEquals("Bugs", integration.getName()); //$NON-NLS-1$
		// The integration keeps the host in ASCII form, while the presenter gives back the Unicode
		// text that was typed.
		assertEquals("http://xn--bcher-kva.example/tfs", integration.getBaseURL()); //$NON-NLS-1$
		assertEquals("http://bücher.example/tfs", presenter.getBaseURL()); //$NON-NLS-1$
		assertEquals("alice", integration.getUsername()); //$NON-NLS-1$
		assertEquals("s3cret", integration.getPassword()); //$NON-NLS-1$
		assertEquals("CORP", integration.getDomain()); //$NON-NLS-1$
		assertEquals("Demo", integration.getProject()); //$NON-NLS-1$
	}

	@Test
	public void connectWithoutABaseURLShowsTheNoURLError() throws Exception {
		final JPanel panel = onEdt(() -> provider.createSwingDetailsView(presenter).getDetailsPanel());
		try (DialogCloser dialogs = new DialogCloser()) {
			onEdt(() -> {
				// No base URL is set, so the first button is expected to report the no-URL error
				// in a message dialog, which the closer records and disposes.
				find(panel, JButton.class).get(0).doClick();
				return null;
			});
			assertEquals(List.of(GHMessages.TFSCMIntegrationDetailsView_connectFailNoURL), dialogs.shown);
		}
	}

	@Test
	public void testConnectionFindsTheBugTypeOrSaysWhatIsMissing() throws Exception {
		final File collection = temporaryFolder.newFolder("collection"); //$NON-NLS-1$
		new File(collection, "Demo/Bug").mkdirs(); //$NON-NLS-1$
		new File(collection, "NoBugs/Task").mkdirs(); //$NON-NLS-1$
		final String url = collection.toURI().toString();
		integration.setBaseURL(url);

		integration.setProject("Demo"); //$NON-NLS-1$
		assertTrue(presenter.testConnection());

		integration.setProject("Missing"); //$NON-NLS-1$
		assertFailure(MessageFormat.format(GHMessages.TFSConnection_projectNotFoundException, "Missing", url)); //$NON-NLS-1$

		integration.setProject("NoBugs"); //$NON-NLS-1$
		assertFailure(MessageFormat.format(GHMessages.TFSConnection_bugWorktypeNotFound, "NoBugs")); //$NON-NLS-1$

		// This URL names no existing folder and cannot be reached, so any runtime failure passes,
		// and its message is not compared.
		integration.setBaseURL(new File(collection, "gone").toURI().toString()); //$NON-NLS-1$
		assertFailure(null);
	}

	private void assertFailure(final String message) {
		try {
			presenter.testConnection();
			fail("the connection test should fail"); //$NON-NLS-1$
		} catch (final RuntimeException expected) {
			if (message != null) {
				assertEquals(message, expected.getMessage());
			}
		}
	}
}
