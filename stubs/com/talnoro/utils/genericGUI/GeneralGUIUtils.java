package com.talnoro.utils.genericGUI;

import java.awt.Component;
import java.awt.Window;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the host application's Swing utilities.
 */
public final class GeneralGUIUtils {

	private GeneralGUIUtils() {
	}

	/**
	 * The component itself when it is a window, else the window that holds it (null when none does).
	 */
	public static Window getWindowForParent(final Component parent) {
		return parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
	}

	/**
	 * Loads an image from the class path; null when there is none at that path.
	 */
	public static ImageIcon getIcon(final String path) {
		final URL url = GeneralGUIUtils.class.getClassLoader().getResource(path);
		return url == null ? null : new ImageIcon(url);
	}

	public static void showError(final String message, final Component parent) {
		JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
	}
}
