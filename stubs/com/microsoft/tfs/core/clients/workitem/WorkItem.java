package com.microsoft.tfs.core.clients.workitem;

import com.microsoft.tfs.core.clients.workitem.fields.FieldCollection;
import com.microsoft.tfs.core.clients.workitem.wittype.WorkItemType;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the TFS SDK for Java (see TFSTeamProjectCollection): a work item that save() writes
 * as the next numbered file "N.properties" in its type's folder, with its title under
 * "System.Title" and every field that was set; N is then its id.
 */
public class WorkItem {

	private static final String TITLE_FIELD = "System.Title"; //$NON-NLS-1$

	private final WorkItemType type;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private int id;

	WorkItem(final WorkItemType type) {
		this.type = type;
	}

	public void setTitle(final String title) {
		values.put(TITLE_FIELD, title);
	}

	public FieldCollection getFields() {
		return new FieldCollection(values);
	}

	/**
	 * The id given by save(); 0 before.
	 */
	public int getID() {
		return id;
	}

	public void save() {
		final Properties item = new Properties();
		for (final Map.Entry<String, Object> value : values.entrySet()) {
			if (value.getValue() != null) {
				item.setProperty(value.getKey(), value.getValue().toString());
			}
		}
		final File folder = type.getFolder();
		synchronized (WorkItem.class) {
			int next = 1;
			for (final String name : folder.list()) {
				if (name.matches("\\d+\\.properties")) { //$NON-NLS-1$
					next = Math.max(next, Integer.parseInt(name.substring(0, name.indexOf('.'))) + 1);
				}
			}
			try (Writer writer = Files.newBufferedWriter(new File(folder, next + ".properties").toPath(), StandardCharsets.UTF_8, StandardOpenOption.CREATE_NEW)) { //$NON-NLS-1$
				item.store(writer, null);
			} catch (final IOException e) {
				throw new UncheckedIOException(e);
			}
			id = next;
		}
	}
}
