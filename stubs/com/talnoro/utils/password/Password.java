package com.talnoro.utils.password;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the host application's password utilities: a clear-text password and its reversible
 * encrypted form "{algorithmKey}base64(iv + AES/GCM cipher text)", keyed by the algorithm key.
 */
public class Password {

	private static final String KNOWN_ALGORITHM_KEY = "com.talnoro.1"; //$NON-NLS-1$
	private static final int IV_LENGTH = 12;

	private String password;

	public Password() {
	}

	/**
	 * Decrypts a value made by getEncryptedPassword.
	 */
	public Password(final String encryptedPassword) throws UnknownAlgorithmException, InvalidPasswordException {
		final int end = encryptedPassword.indexOf('}');
		if (!encryptedPassword.startsWith("{") || end < 0) { //$NON-NLS-1$
			throw new InvalidPasswordException("No algorithm key in the encrypted password", null); //$NON-NLS-1$
		}
		final String algorithmKey = encryptedPassword.substring(1, end);
		try {
			final ByteBuffer data = ByteBuffer.wrap(Base64.getDecoder().decode(encryptedPassword.substring(end + 1)));
			final byte[] iv = new byte[IV_LENGTH];
			data.get(iv);
			final byte[] cipherText = new byte[data.remaining()];
			data.get(cipherText);
			password = new String(cipher(Cipher.DECRYPT_MODE, algorithmKey, iv).doFinal(cipherText), StandardCharsets.UTF_8);
		} catch (final IllegalArgumentException | BufferUnderflowException | GeneralSecurityException e) {
			throw new InvalidPasswordException("The encrypted password cannot be decrypted", e); //$NON-NLS-1$
		}
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public String getEncryptedPassword(final String algorithmKey) throws UnknownAlgorithmException {
		final byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		try {
			final byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, algorithmKey, iv).doFinal(password.getBytes(StandardCharsets.UTF_8));
			return '{' + algorithmKey + '}' + Base64.getEncoder().encodeToString(ByteBuffer.allocate(IV_LENGTH + cipherText.length).put(iv).put(cipherText).array());
		} catch (final GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Cipher cipher(final int mode, final String algorithmKey, final byte[] iv) throws UnknownAlgorithmException, GeneralSecurityException {
		if (!KNOWN_ALGORITHM_KEY.equals(algorithmKey)) {
			throw new UnknownAlgorithmException(algorithmKey);
		}
		final byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(algorithmKey.getBytes(StandardCharsets.UTF_8)), 16); //$NON-NLS-1$
		final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding"); //$NON-NLS-1$
		cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv)); //$NON-NLS-1$
		return cipher;
	}
}
