/*
 * Modal dialog shown after a defect is created. It shows the defect's id in a read-only field
 * under a banner, with a Finish button that closes it. The constructor stores the key, builds the
 * components and packs the dialog; it never calls setVisible, so the caller must show it.
 */
package com.talnoro.ghTester.changemanagement.tfs.swing;

import com.talnoro.utils.genericGUI.BannerPanel;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Frame;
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

	public PostCreationDialog(final Frame owner, final String issueKey, final String issueURL){
		// Modal, so setVisible(true) blocks the caller until Finish disposes the dialog.
		super(owner, true);
		setLocationRelativeTo(owner);
		this.issueKey = issueKey;
		setTitle("Created: " + issueKey);
		addComponents();
	}

	private void addComponents() {
		setLayout(new BorderLayout());
		final BannerPanel.BannerBuilder builder = new BannerPanel.BannerBuilder();
		builder.title("Defect Created      ");
		builder.text("The defect has been created in Team Foundation Server");

		final BannerPanel panel = builder.build();

		// Two equal filled columns split by a 5-pixel gap, and five rows. Row 0 is left empty and
		// rows 1 and 3 are gaps, so the id sits in row 2 and the button in row 4.
		final double[][] size = new double[][]{
				{TableLayout.FILL , 5, TableLayout.FILL}, //Columns
				{TableLayout.PREFERRED, 5, TableLayout.PREFERRED, 5, TableLayout.PREFERRED} // Rows.
		};

		final JPanel components = new JPanel(new TableLayout(size));

		components.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		final JLabel workItemLabel = new JLabel("Defect ID");
		components.add(workItemLabel, "0, 2");

		final JTextField issueKeyField = new JTextField(issueKey);
		issueKeyField.setEditable(false);
		components.add(issueKeyField, "2, 2");

		final JButton finishButton = new JButton("Finish");
		finishButton.addActionListener(new ActionListener(){

			// Disposing the window ends the modal wait in whoever showed it.
			public void actionPerformed(final ActionEvent e) {
				dispose();
				setVisible(false);
			}

		});
		// The empty label fills the left cell of the last row, so Finish lines up under the id
		// field on the right.
		components.add(new JLabel(""), "0,4");
		components.add(finishButton, "2,4");

		add(panel, BorderLayout.NORTH);
		add(components, BorderLayout.SOUTH);
		// Sizes the dialog to the banner and form's preferred sizes; without it the dialog would
		// open with no useful size.
		pack();
		validate();
	}
}
