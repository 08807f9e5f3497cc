package com.talnoro.preferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host application's workspace preferences: one instance holding string
 * preferences by key, kept in memory.
 */
public final class WorkspacePreferences {

	private static final WorkspacePreferences INSTANCE = new WorkspacePreferences();

	private final Map<String, String> preferences = new HashMap<String, String>();

	private WorkspacePreferences() {
	}

	public static WorkspacePreferences getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns null for a key that was never set.
	 */
	public synchronized String getPreference(final String key) {
		return preferences.get(key);
	}

	public synchronized void setPreference(final String key, final String value) {
		preferences.put(key, value);
	}
}
