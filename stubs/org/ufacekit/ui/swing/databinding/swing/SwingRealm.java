package org.ufacekit.ui.swing.databinding.swing;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.eclipse.core.databinding.observable.Realm;

/**
 * Stand-in for UFaceKit's Swing data binding, which no package registry serves: a Realm that is
 * current on the Swing event dispatch thread and runs its work there.
 */
public class SwingRealm extends Realm {

	/**
	 * Makes a SwingRealm the default realm, once; later calls keep the one already made.
	 */
	public static synchronized void createDefault() {
		if (!(Realm.getDefault() instanceof SwingRealm)) {
			Realm.setDefault(new SwingRealm());
		}
	}

	@Override
	public boolean isCurrent() {
		return SwingUtilities.isEventDispatchThread();
	}

	@Override
	public void asyncExec(final Runnable runnable) {
		SwingUtilities.invokeLater(() -> safeRun(runnable));
	}

	@Override
	protected void syncExec(final Runnable runnable) {
		if (isCurrent()) {
			safeRun(runnable);
			return;
		}
		try {
			SwingUtilities.invokeAndWait(() -> safeRun(runnable));
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (final InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
	}
}
