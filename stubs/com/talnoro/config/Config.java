package com.talnoro.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host application's configuration tree: a named node with string attributes and
 * child nodes, kept in memory.
 */
public class Config {

	private final String name;
	private final Map<String, String> attributes = new HashMap<String, String>();
	private final List<Config> children = new ArrayList<Config>();

	public Config(final String name) {
		this.name = name;
	}

	public void set(final String attribute, final String value) {
		attributes.put(attribute, value);
	}

	public void set(final String attribute, final boolean value) {
		set(attribute, Boolean.toString(value));
	}

	/**
	 * Returns null for a missing attribute.
	 */
	public String getString(final String attribute) {
		return attributes.get(attribute);
	}

	public boolean getBoolean(final String attribute, final boolean defaultValue) {
		final String value = attributes.get(attribute);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	/**
	 * Makes a node of this tree that is not yet attached; addChild attaches it.
	 */
	public Config createNew(final String childName) {
		return new Config(childName);
	}

	public void addChild(final Config child) {
		children.add(child);
	}

	/**
	 * Returns the first child with the given name, or null.
	 */
	public Config getChild(final String childName) {
		for (final Config child : children) {
			if (child.name.equals(childName)) {
				return child;
			}
		}
		return null;
	}
}
