package com.talnoro.utils;

import com.talnoro.utils.genericGUI.GeneralGUIUtils;

import java.awt.Component;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host application's general utilities.
 */
public final class GeneralUtils {

	private static final Logger logger = Logger.getLogger(GeneralUtils.class.getName());

	private GeneralUtils() {
	}

	/**
	 * Logs the exception and shows the message to the user in an error dialog over the parent.
	 */
	public static void handleException(final String message, final Throwable throwable, final Component parent) {
		logger.log(Level.WARNING, message, throwable);
		GeneralGUIUtils.showError(message, parent);
	}
}
