package com.talnoro.common;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host application's message decorator: each key of the identifiers bundle names a
 * public static String field of the messages class, whose text is prefixed with "identifier: ".
 */
public final class GHMessageIdDecorator {

	private static final Logger logger = Logger.getLogger(GHMessageIdDecorator.class.getName());

	private GHMessageIdDecorator() {
	}

	public static void decorate(final String bundleName, final Class<?> messagesClass) {
		final ResourceBundle identifiers = ResourceBundle.getBundle(bundleName, Locale.getDefault(), messagesClass.getClassLoader());
		for (final String key : identifiers.keySet()) {
			try {
				final Field field = messagesClass.getField(key);
				field.set(null, identifiers.getString(key) + ": " + field.get(null)); //$NON-NLS-1$
			} catch (final NoSuchFieldException | IllegalAccessException e) {
				logger.log(Level.WARNING, "No message field for identifier key " + key + " in " + messagesClass.getName(), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
}
