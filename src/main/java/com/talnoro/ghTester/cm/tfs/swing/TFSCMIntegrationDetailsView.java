/*
 * Swing panel for editing TFS integration settings: six labelled text fields arranged in a grid,
 * each bound two-way to a presenter property through Eclipse data binding, plus a Connect button.
 * The constructor builds the layout and binding context, creates the fields, adds the button and
 * only then wires the bindings, because the bindings read the field references. Pressing Connect
 * reads the base URL from the presenter, asks the presenter to test the connection and reports the
 * outcome in a message dialog.
 */
package com.talnoro.ghTester.cm.tfs.swing;

import com.talnoro.cm.tfs.nls.GHMessages;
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

/**
 * The view for TFS integration configuration.
 */
public class TFSCMIntegrationDetailsView extends JPanel implements
		CMIntegrationDetailsView {
	
	/**
	 * Label texts are read from the message bundle once, when the class loads.
	 */
	private static final String NAME_LABEL= GHMessages.TFSCMIntegrationDetailsView_name;
	private static final String BASE_URL_LABEL = GHMessages.TFSCMIntegrationDetailsView_baseUrl;
	private static final String PROJECT_LABEL = GHMessages.TFSCMIntegrationDetailsView_projectName;
	private static final String USERNAME_LABEL = GHMessages.TFSCMIntegrationDetailsView_username;
	private static final String PASSWORD_LABEL = GHMessages.TFSCMIntegrationDetailsView_password;
	private static final String CONNECT_LABEL = GHMessages.TFSCMIntegrationDetailsView_connect;
	private static final String DOMAIN_LABEL = GHMessages.TFSCMIntegrationDetailsView_domainName;
	
	/**
	 * Assigned by the create methods during construction and then bound in configureDataBindings;
	 * each is null until its create method runs.
	 */
	private JTextField nameTextControl;
	private JTextField baseURLTextControl;	
	private JTextField usernameTextControl;	
	/**
	 * Declared as JTextField but holds a JPasswordField, so the input is masked on screen while
	 * its text is still bound to the presenter's PASSWORD property.
	 */
	private JTextField passwordTextControl;	
	private JTextField domainTextControl;	
	private JTextField projectTextControl;	

	
	private final Realm realm;
	private final DataBindingContext dbc;
	private final TFSCMIntegrationPresenter presenter;

	public TFSCMIntegrationDetailsView(TFSCMIntegrationPresenter presenter) {
		// getMasterTableLayoutSize is static, so it can be called inside the super call before any
		// instance field is set.
		super(new TableLayout(getMasterTableLayoutSize()));
		// The default Swing realm is created before it is fetched, because the DataBindingContext
		// built next is tied to that realm.
		SwingRealm.createDefault();
		this.realm = SwingObservables.getRealm();
		this.dbc = new DataBindingContext(realm);
		this.presenter = presenter;
		

		
		setBorder(new EmptyBorder(5, 5, 5, 5));

		// Controls go in even rows of column 2 with their labels in column 0; the odd rows and
		// column 1 are the 5-pixel gaps that getMasterTableLayoutSize defines.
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
		
		add(new JLabel(PROJECT_LABEL), "0,10");
		add(createProjectTextControl(), "2,10");
	
		// Four equal quarter-width columns; the button goes in the last one, which places it at
		// the right edge with a quarter of the row's width.
		final double[][] size = {
				{ 0.25, 0.25, 0.25, 0.25 }, 
				{ TableLayout.PREFERRED } };

		TableLayout layout = new TableLayout(size);
		JPanel panel = new JPanel(layout);
		add(panel, "2,12");
		
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		JButton connectButton = new JButton(CONNECT_LABEL);
		connectButton.setEnabled(true);
		connectButton.setText(CONNECT_LABEL);
		panel.add(connectButton, "3,0");
		
		setupConnectButton(presenter, connectButton);

		// Must come after the create calls above; otherwise observeText would receive null
		// components.
		configureDataBindings();
	}

	private void setupConnectButton(final TFSCMIntegrationPresenter presenter, JButton connectButton) {
		// Listen to connect button
		connectButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				try {
					// An empty or missing base URL shows an error dialog and returns without
					// calling testConnection.
					if(presenter.getBaseURL() == null || presenter.getBaseURL().isEmpty()) {
						JOptionPane.showMessageDialog(TFSCMIntegrationDetailsView.this,
								GHMessages.TFSCMIntegrationDetailsView_connectFailNoURL, GHMessages.TFSCMIntegrationDetailsView_connectTest2,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					// A true result shows an information dialog and false a warning. A
					// RuntimeException thrown during the check is handled by the catch below,
					// which appends its message to the failure text.
					if (presenter.testConnection()) {
						JOptionPane.showMessageDialog(TFSCMIntegrationDetailsView.this,
								GHMessages.TFSCMIntegrationDetailsView_connectSucceed,
								GHMessages.TFSCMIntegrationDetailsView_connectTest1,
								JOptionPane.INFORMATION_MESSAGE);
						}
					 else {
						JOptionPane.showMessageDialog(TFSCMIntegrationDetailsView.this,
								GHMessages.TFSCMIntegrationDetailsView_connectFail, GHMessages.TFSCMIntegrationDetailsView_connectTest2,
								JOptionPane.WARNING_MESSAGE);
					}

				} catch (RuntimeException exception) {
					GeneralUtils.handleException(GHMessages.TFSCMIntegrationDetailsView_connectFailException + exception.getMessage(),
							exception, TFSCMIntegrationDetailsView.this);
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

	private Component createPasswordTextControl() {
		passwordTextControl = new JPasswordField();
		return passwordTextControl;
	
	}

	// Binds each text field two-way to the matching presenter property
	private void configureDataBindings() {

		// POLICY_UPDATE in both directions means that typing updates the presenter property at
		// once, and a change to the property rewrites the field.
		dbc.bindValue(SwingObservables.observeText(nameTextControl, 24), 
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.NAME),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));

		dbc.bindValue(SwingObservables.observeText(baseURLTextControl, 24), 
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.BASE_URL), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));

		dbc.bindValue(SwingObservables.observeText(usernameTextControl, 24), 
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.USERNAME), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));

		dbc.bindValue(SwingObservables.observeText(passwordTextControl, 24), 
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.PASSWORD), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));

		dbc.bindValue(SwingObservables.observeText(domainTextControl, 24), 
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.DOMAIN), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
		
		dbc.bindValue(SwingObservables.observeText(projectTextControl, 24), 
				BeansObservables.observeValue(presenter, TFSCMIntegrationPresenter.PROJECT), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
	}

	@Override
	public JPanel getDetailsPanel() {
		// The view is its own details panel, so callers embed this instance directly.
		return this;
	}


	/**
	 * With 8 elements the row array has 17 entries: each pass sets a preferred row at 2i and a
	 * 5-pixel gap at 2i+1, so i=0 sets rows 0 and 1 and i=7 sets rows 14 and 15. Index 16 is FILL
	 * and takes up any leftover height. There are three columns: preferred labels, a 5-pixel gap,
	 * and filling controls.
	 */
	private static double[][] getMasterTableLayoutSize() {
		int numberOfElements = 8;

		double[][] size = new double[2][];
		size[0] = new double[] { TableLayout.PREFERRED, 5,
				TableLayout.FILL };
		size[1] = new double[(numberOfElements * 2) + 1];

		for (int i = 0; i < numberOfElements; ++i) {
			size[1][2 * i] = TableLayout.PREFERRED;
			size[1][(2 * i) + 1] = 5;
		}

		size[1][2 * numberOfElements] = TableLayout.FILL;

		return size;
	}

}
