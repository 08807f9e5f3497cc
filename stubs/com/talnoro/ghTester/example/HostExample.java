package com.talnoro.ghTester.example;

import com.talnoro.config.Config;
import com.talnoro.ghTester.changemanagement.CMIntegration;
import com.talnoro.ghTester.changemanagement.CMIntegrationProvider;
import com.talnoro.ghTester.changemanagement.swing.AbstractIntegrationSpecificCreationView;
import com.talnoro.ghTester.cm.tfs.TFSCMIntegrationProvider;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Example that stands in for the host application, which loads the plug-in: it shows a new
 * integration's details with Save and "Raise defect" buttons. Save writes the integration into a
 * fresh Config; "Raise defect" loads it back and opens the creation form, whose Create button
 * closes the form once the defect is raised.
 *
 * Arguments: the defect's title and description, as the host would pass a failed test's name and
 * report.
 */
public final class HostExample {

	private HostExample() {
	}

	public static void main(final String[] args) {
		final String title = args.length > 0 ? args[0] : "Example test"; //$NON-NLS-1$
		final String description = args.length > 1 ? args[1] : ""; //$NON-NLS-1$
		SwingUtilities.invokeLater(() -> showIntegration(new TFSCMIntegrationProvider(), title, description));
	}

	private static void showIntegration(final CMIntegrationProvider provider, final String title, final String description) {
		final CMIntegration integration = provider.createNewIntegration();
		final JFrame frame = new JFrame(provider.getName());
		final JButton save = new JButton("Save"); //$NON-NLS-1$
		final JButton raise = new JButton("Raise defect"); //$NON-NLS-1$
		final Config[] saved = new Config[1];
		raise.setEnabled(false);
		save.addActionListener(event -> {
			saved[0] = new Config("integration"); //$NON-NLS-1$
			provider.saveIntegrationTo(integration, saved[0]);
			raise.setEnabled(true);
		});
		raise.addActionListener(event -> raiseDefect(frame, provider, provider.loadIntegrationFrom(saved[0]), title, description));

		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(save);
		buttons.add(raise);
		frame.add(provider.createSwingDetailsView(provider.createPresenterForIntegrationDetails(integration)).getDetailsPanel(), BorderLayout.CENTER);
		frame.add(buttons, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(500, 320);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	private static void raiseDefect(final JFrame frame, final CMIntegrationProvider provider, final CMIntegration integration, final String title, final String description) {
		final JDialog dialog = new JDialog(frame, provider.getName(), true);
		final AbstractIntegrationSpecificCreationView view = provider.createSwingCreationView(dialog, integration, title, description);
		final JButton create = new JButton("Create"); //$NON-NLS-1$
		create.setEnabled(view.isCreateEnabled());
		create.addActionListener(event -> {
			if (view.create()) {
				dialog.dispose();
			}
		});
		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(create);
		dialog.add(view, BorderLayout.CENTER);
		dialog.add(buttons, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);
	}
}
