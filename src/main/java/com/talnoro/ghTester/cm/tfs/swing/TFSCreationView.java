/*
 * Collects the fields for a new Team Foundation Server defect in a Swing panel and submits them.
 * The constructor fills the priority and severity lists and then calls buildPanel, which lays out
 * the fields and prefills the summary, reporter, date and description from the integration and the
 * work item. create() copies the field values into a Defect and runs the submission as a
 * background Job inside a ProgressDialog. If the Defect then has a key, create() shows a
 * PostCreationDialog. The shared sdf formats the detected-on date when the panel is built and
 * parses it back in create.
 */
package com.talnoro.ghTester.cm.tfs.swing;

import com.talnoro.cm.tfs.nls.GHMessages;
import com.talnoro.ghTester.changemanagement.swing.AbstractIntegrationSpecificCreationView;
import com.talnoro.ghTester.cm.tfs.TFSCMIntegration;
import com.talnoro.ghTester.cm.tfs.ota.Defect;
import com.talnoro.ghTester.cm.tfs.ota.TFSConnection;
import com.talnoro.progressmonitor.JobInfo;
import com.talnoro.progressmonitor.ProgressDialog;
import com.talnoro.utils.StringUtils;
import com.talnoro.utils.genericGUI.GeneralGUIUtils;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class TFSCreationView extends AbstractIntegrationSpecificCreationView {
	private static final Logger logger = Logger.getLogger(TFSCreationView.class.getName());

	private final TFSCMIntegration integration;

	private final String workItemTitle;
	private final String workItemDescription;

	/**
	 * Eight rows by sixty columns. It holds the user's comments above the copied work item
	 * description, and its text is converted to HTML when the defect is created.
	 */
	private final JTextArea userBugCommentsTextArea = new JTextArea("", 8, 60);
	private final JTextField detectedByField = new JTextField();
	private final JTextField detectedOnField = new JTextField();

	private final JComboBox severity = new JComboBox();
	private final JTextField summaryField = new JTextField();

	/**
	 * Used both to write today's date into detectedOnField and to parse it back in create, so the
	 * two steps always agree on the pattern.
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy"); //$NON-NLS-1$
	/**
	 * Set to true in the constructor and never changed, so isCreateEnabled never disables
	 * creation.
	 */
	private final boolean connectOk;
	private final JTextField statusField = new JTextField();
	private final JComboBox priorityBox = new JComboBox();

	public TFSCreationView(final TFSCMIntegration integration, final String workItemTitle, final String workItemDescription) {
		this.integration = integration;
		this.workItemTitle = workItemTitle;
		this.workItemDescription = workItemDescription;

		// Priorities are stored as the strings "1" to "4", because create casts the selected item
		// to String.
		priorityBox.addItem("1"); //$NON-NLS-1$
		priorityBox.addItem("2"); //$NON-NLS-1$
		priorityBox.addItem("3"); //$NON-NLS-1$
		priorityBox.addItem("4"); //$NON-NLS-1$

		// These entries are localized message strings, and the selected one is passed to
		// setSeverity unchanged.
		severity.addItem(GHMessages.TFSCreationView_critical);
		severity.addItem(GHMessages.TFSCreationView_high);
		severity.addItem(GHMessages.TFSCreationView_medium);
		severity.addItem(GHMessages.TFSCreationView_low);

		connectOk = true;
		buildPanel();
	}

	private void buildPanel() {
		this.setLayout(new BorderLayout());

		// Defines two equal FILL columns. Content rows sit at even indices 0 to 12, with 5-pixel
		// gaps between them, so a constraint such as "0, 2, 1, 2" puts a component in the second
		// content row across both columns. All three panels share this array.
		final double[][] size = { { TableLayout.FILL, TableLayout.FILL }, { TableLayout.PREFERRED, 5, TableLayout.PREFERRED, 5, TableLayout.PREFERRED,
				5, TableLayout.PREFERRED, 5, TableLayout.PREFERRED, 5, TableLayout.PREFERRED, 5, TableLayout.PREFERRED } };

		final JPanel centralPanel = new JPanel(new TableLayout(size));
		centralPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		final JPanel leftPanel = new JPanel(new TableLayout(size));
		leftPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		final JPanel rightPanel = new JPanel(new TableLayout(size));
		rightPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// statusField is not added to any panel, so the user cannot edit it and create sends this
		// value.
		statusField.setText("New");

		detectedByField.setText(integration.getUsername());

		final Date date = Calendar.getInstance().getTime();

		detectedOnField.setText(sdf.format(date));
		// Read-only so that the text stays in the sdf pattern and the parse in create can succeed.
		detectedOnField.setEditable(false);

		leftPanel
				.add(new JLabel(GHMessages.TFSCreationView_detectedBy), "0, 0"); //$NON-NLS-1$
		leftPanel.add(detectedByField, "1, 0"); //$NON-NLS-1$

		leftPanel
				.add(new JLabel(GHMessages.TFSCreationView_severity), "0, 2"); //$NON-NLS-1$
		leftPanel.add(severity, "1, 2"); //$NON-NLS-1$

		rightPanel
				.add(new JLabel(GHMessages.TFSCreationView_detectedOn), "0, 0"); //$NON-NLS-1$
		rightPanel.add(detectedOnField, "1, 0"); //$NON-NLS-1$

		rightPanel
				.add(new JLabel(GHMessages.TFSCreationView_priority), "0, 2"); //$NON-NLS-1$
		rightPanel.add(priorityBox, "1, 2"); //$NON-NLS-1$

		centralPanel
				.add(new JLabel(GHMessages.TFSCreationView_summary), "0, 0, 1, 0"); //$NON-NLS-1$

		// The work item title fills the message pattern's argument, giving the default summary.
		summaryField.setText(MessageFormat.format(
				GHMessages.TFSCreationView_defectFor, workItemTitle));

		centralPanel.add(summaryField, "0, 2, 1, 2"); //$NON-NLS-1$

		centralPanel.add(leftPanel, "0, 4"); //$NON-NLS-1$

		centralPanel.add(rightPanel, "1, 4"); //$NON-NLS-1$

		centralPanel.add(
				new JLabel(GHMessages.TFSCreationView_description), "0, 6, 1, 6"); //$NON-NLS-1$

		// Two leading newlines leave blank lines above the copied description. The caret is placed
		// at 0 so the user types above it.
		final StringBuilder sb = new StringBuilder("\n\n"); //$NON-NLS-1$
		sb.append(workItemDescription);

		userBugCommentsTextArea.setText(sb.toString());

		userBugCommentsTextArea.setLineWrap(true);
		userBugCommentsTextArea.setWrapStyleWord(false);

		userBugCommentsTextArea.setCaretPosition(0);

		// Runs again later on the event queue, after the panel has been built and added to a
		// window, because a focus request only works on a component that can be displayed.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				userBugCommentsTextArea.setCaretPosition(0);
				userBugCommentsTextArea.requestFocusInWindow();
			}
		});
		

		final JScrollPane scrollableTextArea = new JScrollPane(userBugCommentsTextArea);

		centralPanel.add(scrollableTextArea, "0, 8, 1, 8"); //$NON-NLS-1$

		this.add(centralPanel, BorderLayout.CENTER);
	}

	public boolean create()
	{
		// An AtomicBoolean lets the anonymous Job, which may run on another thread, report failure
		// back to this method.
		final AtomicBoolean ok = new AtomicBoolean(true);
		try {
			final Defect issue = new Defect(summaryField.getText(), 
					StringUtils.convertToHtml(userBugCommentsTextArea.getText(), false));

			Date date = null;

			// If parsing fails, date stays null and that null is passed to setDetectedOn.
			try {
				date = sdf.parse(detectedOnField.getText());
			} catch (final Exception e) {
				e.printStackTrace();
			}

			issue.setDetectedBy(detectedByField.getText());
			issue.setDetectedOn(date);
			issue.setStatus(statusField.getText());
			issue.setSeverity((String) severity.getSelectedItem());
			issue.setPriority((String) priorityBox.getSelectedItem());

			Job createIssueJob = new Job(
					GHMessages.TFSCreationView_creatingIssue1) {
				@Override
				protected IStatus run(final IProgressMonitor monitor) {
					try {
						// Opens a new connection with the integration's stored settings on each
						// call. Any exception marks ok false and turns into an error status
						// instead of being thrown.
						new TFSConnection(integration.getBaseURL(), integration.getUsername(), integration.getPassword(), integration.getDomain(), integration.getProject()).createDefect(issue);
					} catch (final Exception e) {
						ok.set(false);
						logger.log(Level.SEVERE,"Error attempting to raise Team Foundation Server issue",e);
						return new Status(
								IStatus.ERROR,
								"com.talnoro.cm.qc", GHMessages.TFSCreationView_unableCommunicateTFS1, e); //$NON-NLS-1$
					}
					return Status.OK_STATUS;
				}
			};

			ProgressDialog dialog = new ProgressDialog(this,
					new JobInfo(
							GHMessages.TFSCreationView_creatingIssue2,
							GHMessages.TFSCreationView_waitWhileIssueCreated,
							GeneralGUIUtils
									.getIcon("com/talnoro/ghTester/images/RIT_48.png"))); //$NON-NLS-1$
			// Cancel is disabled, so the job runs to completion. The key is read only after
			// invokeAndWait returns.
			dialog.disableCancel();
			dialog.setDelay(250, 2000);
			dialog.invokeAndWait(createIssueJob);

			String issueKey = issue.getKey();
			
			// A null key means no confirmation dialog is shown. The URL passed to the dialog is an
			// empty string.
			if(issueKey != null) {
				String issueURL = "";
				final PostCreationDialog confirmationDialog = new PostCreationDialog(
						GeneralGUIUtils.getWindowForParent(this), issueKey, issueURL);
				confirmationDialog.setVisible(true);
			}
		} catch (final Exception e) {
			// Covers failures outside the job, such as building the Defect or the dialog. Only
			// this path shows an error to the user.
			ok.set(false);

			logger.log(Level.SEVERE,"Error attempting to raise Team Foundation Server issue",e);

			GeneralGUIUtils.showError(
					GHMessages.TFSCreationView_unableCommunicateTFS2, this); 
		}
		// Returns false if either the job or this method's own code failed.
		return ok.get();
	}
	
	
		
	/* (non-Javadoc)
	 * @see com.talnoro.ghTester.changemanagement.swing.AbstractIntegrationSpecificCreationView#isCreateEnabled()
	 */
	@Override
	public boolean isCreateEnabled() {
		return connectOk;
	}

}
