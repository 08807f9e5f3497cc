package com.microsoft.tfs.core.clients.workitem.fields;

import java.util.Map;

/**
 * Stand-in for the TFS SDK for Java (see TFSTeamProjectCollection): the fields of one work item;
 * any field name is accepted.
 */
public class FieldCollection {

	private final Map<String, Object> values;

	public FieldCollection(final Map<String, Object> values) {
		this.values = values;
	}

	public Field getField(final String name) {
		return new Field(name, values);
	}
}
