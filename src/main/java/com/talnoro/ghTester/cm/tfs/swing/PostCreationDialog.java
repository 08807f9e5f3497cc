/*
 * Shows a modal confirmation once a defect has been created: a banner across the top, and below it
 * a read-only field holding the issue key next to a Finish button that closes the window. The
 * constructor stores the key and then builds the components, and the key must be stored first
 * because the field reads it.
 */
package com.talnoro.ghTester.cm.tfs.swing;

import com.talnoro.cm.tfs.nls.GHMessages;
import com.talnoro.utils.genericGUI.BannerPanel;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PostCreationDialog extends JDialog {

	private static final long serialVersionUID = -6112147794204056436L;

	private final String issueKey;

	public PostCreationDialog(Window owner, final String issueKey, String issueURL) {
		// DEFAULT_MODALITY_TYPE is application modal, so showing this dialog blocks input to the
		// application's other windows until it is closed.
		super(owner, DEFAULT_MODALITY_TYPE);

		setLocationRelativeTo(owner);

		this.issueKey = issueKey;
		setTitle(GHMessages.PostCreationDialog_created + issueKey);
		addComponents();
	}

	private void addComponents() {

		setLayout(new BorderLayout());

		
		BannerPanel.BannerBuilder builder = new BannerPanel.BannerBuilder();
		builder.title(GHMessages.PostCreationDialog_defectCreated);
		builder.text(GHMessages.PostCreationDialog_defectCreatedInTFS);
		BannerPanel panel = builder.build();

		// Columns are two equal filling halves split by a 5-pixel gap; rows are three
		// preferred-height rows with 5-pixel gaps, with the label and key on row 2 and the button
		// on row 4.
		final double[][] size = {
				{ TableLayout.FILL, 5, TableLayout.FILL },
				{ TableLayout.PREFERRED, 5, TableLayout.PREFERRED,
						5, TableLayout.PREFERRED} };

		final JPanel components = new JPanel(new TableLayout(size));
		components.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JLabel workItemLabel = new JLabel(GHMessages.PostCreationDialog_defectId);
		components.add(workItemLabel, "0, 2");

		JTextField issueKeyField = new JTextField(issueKey);
		// Not editable, but its text can still be selected and copied.
		issueKeyField.setEditable(false);
		components.add(issueKeyField, "2, 2");

		JButton finishButton = new JButton(GHMessages.PostCreationDialog_finish);
		finishButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				{
					PostCreationDialog.this.dispose();
					PostCreationDialog.this.setVisible(false);
				}
			}
		});

		// The empty label fills the left cell so the button sits in the right column.
		components.add(new JLabel(""), "0,4");
		components.add(finishButton, "2,4");

		add(panel, BorderLayout.NORTH);
		add(components, BorderLayout.SOUTH);

		pack();
		validate();
	}
}
