package com.microsoft.tfs.core.clients.workitem.wittype;

import com.microsoft.tfs.core.clients.workitem.WorkItemClient;

import java.io.File;

/**
 * Stand-in for the TFS SDK for Java (see TFSTeamProjectCollection): the work item types, one
 * sub-folder each, of a team project folder.
 */
public class WorkItemTypeCollection {

	private final File projectFolder;

	public WorkItemTypeCollection(final File projectFolder) {
		this.projectFolder = projectFolder;
	}

	/**
	 * Null when the project has no such type.
	 */
	public WorkItemType get(final String name) {
		final File folder = WorkItemClient.subFolder(projectFolder, name);
		return folder == null ? null : new WorkItemType(folder);
	}
}
