package com.talnoro.utils;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Stand-in for the host application's string utilities.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Escapes the text for HTML and turns each line break into a break tag; with addHtmlTags the
	 * result is wrapped in html tags.
	 */
	public static String convertToHtml(final String text, final boolean addHtmlTags) {
		final String html = StringEscapeUtils.escapeHtml(text).replace("\r\n", "\n").replace("\n", "<br>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return addHtmlTags ? "<html>" + html + "</html>" : html; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
