package com.talnoro.utils.net;

import java.net.IDN;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the host application's network utilities: converts the host part of a URL to and
 * from its ASCII (IDNA) form. Null stays null, and a value with no host is returned as it is.
 */
public final class IDNUtils {

	private IDNUtils() {
	}

	public static String encodeHostWithinURI(final String uri) {
		return convertHost(uri, host -> IDN.toASCII(host, IDN.ALLOW_UNASSIGNED));
	}

	public static String decodeHostWithinURI(final String uri) {
		return convertHost(uri, host -> IDN.toUnicode(host, IDN.ALLOW_UNASSIGNED));
	}

	/**
	 * The host lies between "://" (and any "user@") and the first of ":", "/", "?" or "#".
	 */
	private static String convertHost(final String uri, final UnaryOperator<String> conversion) {
		if (uri == null) {
			return null;
		}
		final int authority = uri.indexOf("://"); //$NON-NLS-1$
		if (authority < 0) {
			return uri;
		}
		int start = authority + 3;
		int end = start;
		while (end < uri.length() && "/?#".indexOf(uri.charAt(end)) < 0) { //$NON-NLS-1$
			if (uri.charAt(end) == '@') {
				start = end + 1;
			}
			end++;
		}
		final int port = uri.indexOf(':', start);
		if (port >= 0 && port < end) {
			end = port;
		}
		if (start == end) {
			return uri;
		}
		try {
			return uri.substring(0, start) + conversion.apply(uri.substring(start, end)) + uri.substring(end);
		} catch (final IllegalArgumentException notAHostName) {
			// A host that is not a valid domain name yet, e.g. while it is being typed, is kept.
			return uri;
		}
	}
}
