/*
 * Swing panel for entering and testing connection settings: name, base URL, username, password,
 * domain and project. Each text field is bound both ways, through Eclipse data binding, to a bean
 * property of the TFSCMIntegrationPresenter. Edits flow into the presenter, and presenter changes
 * flow back to the fields, within the Swing realm. The Connect button asks the presenter to test
 * the connection and reports the result in a dialog. The fields must be created before
 * configureDataBindings runs, because the bindings observe those field objects.
 */
package com.talnoro.ghTester.changemanagement.tfs.swing;

import com.talnoro.ghTester.changemanagement.swing.CMIntegrationDetailsView;
import com.talnoro.ghTester.cm.tfs.TFSCMIntegrationPresenter;
import com.talnoro.utils.GeneralUtils;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.ufacekit.ui.swing.databinding.swing.SwingObservables;
import org.ufacekit.ui.swing.databinding.swing.SwingRealm;

public class TFSCMIntegrationDetailsView extends JPanel implements CMIntegrationDetailsView {

	private static final String NAME_LABEL = "Name:";
	private static final String BASE_URL_LABEL = "Base URL:";
	private static final String PROJECT_LABEL = "Project Name:";
	private static final String USERNAME_LABEL = "Username:";
	private static final String PASSWORD_LABEL = "Password:";
	private static final String CONNECT_LABEL = "Connect";
	private static final String DOMAIN_LABEL = "Domain Name:";

	private JTextField nameTextControl;
	private JTextField baseURLTextControl;
	private JTextField usernameTextControl;
	private JTextField passwordTextControl;
	private JTextField domainTextControl;
	private JTextField projectTextControl;

	/**
	 * This is the screen Realm that the data bindings will run within.
	 */
	private final Realm realm;

	/**
	 * This class is used as the binding context of the components managed in this scene
	 */
	private final DataBindingContext dbc;

	private final TFSCMIntegrationPresenter presenter;

	public TFSCMIntegrationDetailsView( final TFSCMIntegrationPresenter presenter ){
		// The master layout from getMasterTableLayoutSize puts labels in column 0 and fields in
		// column 2, with a 5-pixel gap column between them.
		super( new TableLayout( getMasterTableLayoutSize() ) );

		// Runs before the realm is read and the binding context is built on it, so the realm
		// exists when they are created.
		SwingRealm.createDefault();

		realm = SwingObservables.getRealm();
		// The one context that holds all six bindings made in configureDataBindings.
		dbc = new DataBindingContext( realm );
		
		this.presenter = presenter;
		
		setBorder(new EmptyBorder(5, 5, 5, 5));

		// Pairs go in even rows 0 to 10, and the odd rows between them are 5-pixel gaps. Row 12
		// holds the button panel.
		add(new JLabel(NAME_LABEL), "0,0");
		add(createNameTextControl(), "2,0");
		
		add(new JLabel(BASE_URL_LABEL), "0,2"); 
		add(createBaseURLTextControl(), "2,2");
		
		add(new JLabel(USERNAME_LABEL), "0,4");
		add(createUsernameTextControl(), "2,4");
		
		add(new JLabel(PASSWORD_LABEL), "0,6");
		add(createPasswordTextControl(), "2,6");
		
		add(new JLabel(DOMAIN_LABEL), "0,8");
		add(createDomainTextControl(), "2,8");
		
		add(new JLabel(PROJECT_LABEL),  "0,10");
		add(createProjectTextControl(), "2,10");
		
		

		// the panel to contain connect button
		final double size[][] = { { 0.25, 0.25, 0.25, 0.25 }, /* columns */
				{ TableLayout.PREFERRED } /* rows */};

		final TableLayout layout = new TableLayout(size);
		final JPanel panel = new JPanel(layout);
		add(panel, "2,12");
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		final JButton connectButton = new JButton(CONNECT_LABEL);
		connectButton.setEnabled(true);
		connectButton.setText(CONNECT_LABEL);
		panel.add(connectButton, "3,0");
		
		// connect button
		setupConnectButton(presenter, connectButton);

		// Must stay after the create methods above, or the bindings would observe null fields.
		configureDataBindings();
	}

	/**
	 * Attaches the test action. A true result shows an information message and false shows a
	 * warning. A RuntimeException is not allowed to escape the event thread; it goes to
	 * GeneralUtils.handleException with its message added to the text.
	 */
	private void setupConnectButton(final TFSCMIntegrationPresenter presenter,
			final JButton connectButton) {
		connectButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				try {
					if (presenter.testConnection()) {
						JOptionPane.showMessageDialog(TFSCMIntegrationDetailsView.this,
								"Connection Succeeded", "Connection Test",
								JOptionPane.INFORMATION_MESSAGE);
					} else {
						JOptionPane.showMessageDialog(TFSCMIntegrationDetailsView.this,
								"Connection Failed", "Connection Test",
								JOptionPane.WARNING_MESSAGE);
					}
				} catch (final RuntimeException re) {
					GeneralUtils.handleException("Connection failed.\n" + re.getMessage(),
							re, TFSCMIntegrationDetailsView.this);
				}
			}
		});
	}

	private Component createProjectTextControl() {
		projectTextControl = new JTextField();
		return projectTextControl;
	}

	private Component createDomainTextControl() {
		domainTextControl = new JTextField();
		return domainTextControl;
	}

	private Component createNameTextControl() {
		nameTextControl = new JTextField();
		return nameTextControl;
	}

	private Component createBaseURLTextControl() {
		baseURLTextControl = new JTextField();
		return baseURLTextControl;
	}

	private Component createUsernameTextControl() {
		usernameTextControl = new JTextField();
		return usernameTextControl;
	}

	/**
	 * JPasswordField masks typed characters. It is kept in a JTextField field so it can be bound
	 * through its text like the other fields.
	 */
	private Component createPasswordTextControl() {
		passwordTextControl = new JPasswordField();
		return passwordTextControl;
	}

	/**
	 * Each binding joins a field's text to the presenter property of the same meaning.
	 * POLICY_UPDATE in both directions copies every change at once. Binding also copies the
	 * presenter's current value into the field when it is created, so the panel opens showing the
	 * stored settings.
	 */
	private void configureDataBindings() {
		dbc.bindValue(SwingObservables
				.observeText(nameTextControl, 24),
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.NAME), 
				new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_UPDATE), new UpdateValueStrategy(
								UpdateValueStrategy.POLICY_UPDATE));

		dbc.bindValue(SwingObservables
				.observeText(baseURLTextControl, 24),
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.BASE_URL), 
				new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_UPDATE), new UpdateValueStrategy(
								UpdateValueStrategy.POLICY_UPDATE));

		dbc.bindValue(SwingObservables
				.observeText(usernameTextControl, 24),
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.USERNAME), 
				new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_UPDATE), new UpdateValueStrategy(
								UpdateValueStrategy.POLICY_UPDATE));

		dbc.bindValue(SwingObservables
				.observeText(passwordTextControl, 24),
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.PASSWORD), 
				new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_UPDATE), new UpdateValueStrategy(
								UpdateValueStrategy.POLICY_UPDATE));
		dbc.bindValue(SwingObservables
				.observeText(domainTextControl, 24),
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.DOMAIN), 
				new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_UPDATE), new UpdateValueStrategy(
								UpdateValueStrategy.POLICY_UPDATE));
		dbc.bindValue(SwingObservables
				.observeText(projectTextControl, 24),
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.PROJECT), 
				new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_UPDATE), new UpdateValueStrategy(
								UpdateValueStrategy.POLICY_UPDATE));
		
	}

	/**
	 * The view is its own details panel, so callers get this same instance and no copy.
	 */
	@Override
	public JPanel getDetailsPanel() {
		return this;
	}


	/**
	 * Returns a size value for a TableLayout that lays out key-value pairs of
	 * components horizontally, with one spacer row between each pair of
	 * components.
	 * 
	 * @return
	 *            a two dimensional array representing a size value for a
	 *            TableLayout
	 */
	private static double[][] getMasterTableLayoutSize() {
		final int numberOfElements = 8;
		final double[][] size = new double[2][];
		size[0] = new double[]{
				TableLayout.PREFERRED,
				5,
				TableLayout.FILL
		};
		// 2 * 8 + 1 = 17 rows: one component row and one gap row for each element, plus the final
		// filler row.
		size[1] = new double[numberOfElements * 2 + 1];
		for (int i = 0; i < numberOfElements; i++){
			size[1][2 * i] = TableLayout.PREFERRED;
			size[1][2 * i + 1] = 5;
		}
		size[1][numberOfElements * 2] = TableLayout.FILL;
		return size;
	}
}
