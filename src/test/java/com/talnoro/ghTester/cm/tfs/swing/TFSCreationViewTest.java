/*
 * Exercises the Swing creation view against a temporary collection folder that holds project Demo
 * with a Bug work item type. Creating a defect is expected to prefill the form, save the bug as a
 * numbered properties file under Demo/Bug, and show the new id in a PostCreationDialog. Against a
 * missing project, create is expected to return false, show one error and write nothing.
 */
package com.talnoro.ghTester.cm.tfs.swing;

import static com.talnoro.ghTester.cm.tfs.SwingTestSupport.find;
import static com.talnoro.ghTester.cm.tfs.SwingTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnoro.cm.tfs.nls.GHMessages;
import com.talnoro.ghTester.changemanagement.swing.AbstractIntegrationSpecificCreationView;
import com.talnoro.ghTester.changemanagement.tfs.ota.Defect;
import com.talnoro.ghTester.changemanagement.tfs.ota.TFSConnection;
import com.talnoro.ghTester.cm.tfs.SwingTestSupport.DialogCloser;
import com.talnoro.ghTester.cm.tfs.TFSCMIntegration;
import com.talnoro.ghTester.cm.tfs.TFSCMIntegrationProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TFSCreationViewTest {

	@Rule
	public final TemporaryFolder temporaryFolder = new TemporaryFolder();

	private final TFSCMIntegrationProvider provider = new TFSCMIntegrationProvider();
	private final TFSCMIntegration integration = (TFSCMIntegration) provider.createNewIntegration();
	/**
	 * The Demo/Bug folder where saved work items appear; each test starts with it empty.
	 */
	private File bugs;

	@Before
	public void makeCollection() throws Exception {
		final File collection = temporaryFolder.newFolder("collection"); //$NON-NLS-1$
		bugs = new File(collection, "Demo/Bug"); //$NON-NLS-1$
		bugs.mkdirs();
		integration.setBaseURL(collection.toURI().toString());
		integration.setUsername("alice"); //$NON-NLS-1$
	}

	@Test
	public void createSavesABugWorkItemAndShowsItsId() throws Exception {
		integration.setProject("Demo"); //$NON-NLS-1$
		final AbstractIntegrationSpecificCreationView view = onEdt(() -> provider.createSwingCreationView(null, integration, "Login test", "Step 3 failed\nwith 500")); //$NON-NLS-1$ //$NON-NLS-2$
		final List<JTextField> fields = find(view, JTextField.class);
		final List<JComboBox> boxes = find(view, JComboBox.class);
		// The first three fields are expected to hold the prefilled title, the integration's user
		// name, and today's date in dd/MM/yyyy form.
		assertEquals(MessageFormat.format(GHMessages.TFSCreationView_defectFor, "Login test"), fields.get(0).getText()); //$NON-NLS-1$
		assertEquals("alice", fields.get(1).getText()); //$NON-NLS-1$
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), fields.get(2).getText()); //$NON-NLS-1$
		assertEquals(4, boxes.get(0).getItemCount());
		assertEquals("4", boxes.get(1).getItemAt(3)); //$NON-NLS-1$
		// The description area starts with two empty lines ahead of the passed text; in the saved
		// item each newline becomes <br>.
		assertEquals("\n\nStep 3 failed\nwith 500", find(view, JTextArea.class).get(0).getText()); //$NON-NLS-1$

		// The closer polls for showing dialogs while create runs on the event thread. It records
		// the PostCreationDialog title, which should end in the new id, and disposes the dialog.
		try (DialogCloser dialogs = new DialogCloser()) {
			assertTrue(onEdt(view::create));
			assertEquals(List.of(GHMessages.PostCreationDialog_created + "1"), dialogs.shown); //$NON-NLS-1$
		}
		final Properties item = new Properties();
		// WorkItem.save numbers each file one past the highest existing N.properties, so in an
		// empty folder the first bug is 1.properties and its id is 1.
		try (InputStream in = new FileInputStream(new File(bugs, "1.properties"))) { //$NON-NLS-1$
			item.load(in);
		}
		assertEquals(MessageFormat.format(GHMessages.TFSCreationView_defectFor, "Login test"), item.getProperty("System.Title")); //$NON-NLS-1$ //$NON-NLS-2$
		// Area path, priority 1 and critical severity are expected as defaults, since the test
		// never touches those controls.
		assertEquals("Area", item.getProperty("System.AreaPath")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("alice", item.getProperty("System.AssignedTo")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("<br><br>Step 3 failed<br>with 500", item.getProperty("System.Description")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(item.getProperty("System.Description"), item.getProperty("Repro Steps")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(MessageFormat.format(GHMessages.TFSConnection_createdByRIT, "alice"), item.getProperty("System.History")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("1", item.getProperty("Priority")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(GHMessages.TFSCreationView_critical, item.getProperty("Severity")); //$NON-NLS-1$
	}

	@Test
	public void theOtherVersionsConnectionGivesTheDefectTheSavedWorkItemsId() throws Exception {
		// Uses TFSConnection without a view, to check that the returned defect's key is the id
		// that save gave the stored work item.
		final TFSConnection connection = new TFSConnection(integration.getBaseURL(), "alice", "", null, "Demo"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("1", connection.createDefect(new Defect("Login test", "")).getKey()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(new File(bugs, "1.properties").isFile()); //$NON-NLS-1$
	}

	@Test
	public void createAgainstAMissingProjectWritesNothingAndShowsTheError() throws Exception {
		integration.setProject("Missing"); //$NON-NLS-1$
		final AbstractIntegrationSpecificCreationView view = onEdt(() -> provider.createSwingCreationView(null, integration, "Login test", "")); //$NON-NLS-1$ //$NON-NLS-2$
		try (DialogCloser dialogs = new DialogCloser()) {
			// No Missing folder exists, so the project lookup yields null. Create is expected to
			// return false and show one dialog whose text starts with the decorated
			// unableCommunicateTFS1 message.
			assertFalse(onEdt(view::create));
			assertEquals(1, dialogs.shown.size());
			assertTrue(dialogs.shown.get(0), dialogs.shown.get(0).startsWith(GHMessages.TFSCreationView_unableCommunicateTFS1));
		}
		// The Bug folder stays empty, so nothing was saved before the failure.
		assertEquals(0, bugs.list().length);
	}
}
