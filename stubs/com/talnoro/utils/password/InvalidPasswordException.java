package com.talnoro.utils.password;

/**
 * Stand-in for the host application's password utilities: an encrypted password that cannot be
 * decrypted.
 */
public class InvalidPasswordException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidPasswordException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
