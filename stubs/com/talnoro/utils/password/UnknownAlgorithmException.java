package com.talnoro.utils.password;

/**
 * Stand-in for the host application's password utilities: the algorithm key names no known
 * encryption.
 */
public class UnknownAlgorithmException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnknownAlgorithmException(final String algorithmKey) {
		super("Unknown password encryption algorithm: " + algorithmKey); //$NON-NLS-1$
	}
}
