/*
 * Wraps a text component's text as an observable value in the default realm: a document listener
 * reports each edit that alters the text as a diff from the last seen text, setValue writes fire
 * no event, and observeText ignores its event argument.
 */
package org.ufacekit.ui.swing.databinding.swing;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Stand-in for UFaceKit's Swing data binding, which no package registry serves: observables of
 * Swing widgets in the default SwingRealm.
 */
public final class SwingObservables {

	private SwingObservables() {
	}

	/**
	 * The default realm, which SwingRealm.createDefault makes.
	 */
	public static Realm getRealm() {
		return Realm.getDefault();
	}

	/**
	 * The text of the component, following its document on every change; event 24 ("modify") is
	 * the one that this replacement serves.
	 */
	public static IObservableValue<String> observeText(final JTextComponent textComponent, final int event) {
		return new TextObservableValue(textComponent);
	}

	private static final class TextObservableValue extends AbstractObservableValue<String> implements DocumentListener {

		private final JTextComponent textComponent;
		private String lastValue;
		private boolean updating;

		TextObservableValue(final JTextComponent textComponent) {
			super(SwingObservables.getRealm());
			this.textComponent = textComponent;
			this.lastValue = textComponent.getText();
			textComponent.getDocument().addDocumentListener(this);
		}

		@Override
		protected String doGetValue() {
			return textComponent.getText();
		}

		@Override
		protected void doSetValue(final String value) {
			updating = true;
			try {
				textComponent.setText(value);
			} finally {
				updating = false;
			}
			lastValue = textComponent.getText();
		}

		@Override
		public Object getValueType() {
			return String.class;
		}

		@Override
		public synchronized void dispose() {
			textComponent.getDocument().removeDocumentListener(this);
			super.dispose();
		}

		private void textChanged() {
			final String newValue = textComponent.getText();
			if (!updating && !newValue.equals(lastValue)) {
				fireValueChange(Diffs.createValueDiff(lastValue, newValue));
			}
			lastValue = newValue;
		}

		@Override
		public void insertUpdate(final DocumentEvent e) {
			textChanged();
		}

		@Override
		public void removeUpdate(final DocumentEvent e) {
			textChanged();
		}

		@Override
		public void changedUpdate(final DocumentEvent e) {
			textChanged();
		}
	}
}
