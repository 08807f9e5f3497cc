package com.talnoro.ghTester.cm.tfs;

import com.talnoro.ghTester.cm.tfs.swing.PostCreationDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs test code on the Swing event thread, finds components, and closes the modal dialogs that
 * the code under test opens.
 */
public final class SwingTestSupport {

	private SwingTestSupport() {
	}

	public static <T> T onEdt(final Callable<T> task) throws Exception {
		final List<T> result = new ArrayList<T>();
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(task.call());
			} catch (final Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		return result.get(0);
	}

	/**
	 * Every component of the given type below the container, in the order they were added.
	 */
	public static <T> List<T> find(final Container container, final Class<T> type) {
		final List<T> found = new ArrayList<T>();
		for (final Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	/**
	 * While open, closes each message dialog and PostCreationDialog that shows, keeping the message
	 * or the title that it showed.
	 */
	public static final class DialogCloser implements AutoCloseable {

		public final List<String> shown = new CopyOnWriteArrayList<String>();
		private final Thread thread = new Thread(this::run);
		private volatile boolean running = true;

		public DialogCloser() {
			thread.setDaemon(true);
			thread.start();
		}

		private void run() {
			try {
				while (running) {
					SwingUtilities.invokeAndWait(this::closeShowingDialogs);
					Thread.sleep(50);
				}
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}

		private void closeShowingDialogs() {
			for (final Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !window.isShowing()) {
					continue;
				}
				final List<JOptionPane> panes = find((JDialog) window, JOptionPane.class);
				if (window instanceof PostCreationDialog) {
					shown.add(((JDialog) window).getTitle());
				} else if (!panes.isEmpty()) {
					shown.add(String.valueOf(panes.get(0).getMessage()));
				} else {
					continue;
				}
				window.dispose();
			}
		}

		@Override
		public void close() throws InterruptedException {
			running = false;
			thread.join();
		}
	}
}
