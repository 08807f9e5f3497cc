package com.microsoft.tfs.core.clients.workitem.fields;

import java.util.Map;

/**
 * Stand-in for the TFS SDK for Java (see TFSTeamProjectCollection): one field of a work item.
 */
public class Field {

	private final String name;
	private final Map<String, Object> values;

	Field(final String name, final Map<String, Object> values) {
		this.name = name;
		this.values = values;
	}

	public void setValue(final Object value) {
		values.put(name, value);
	}
}
