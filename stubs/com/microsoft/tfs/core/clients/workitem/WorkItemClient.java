package com.microsoft.tfs.core.clients.workitem;

import com.microsoft.tfs.core.clients.workitem.project.ProjectCollection;
import com.microsoft.tfs.core.clients.workitem.wittype.WorkItemType;

import java.io.File;

/**
 * Stand-in for the TFS SDK for Java (see TFSTeamProjectCollection): the work items of a collection
 * folder.
 */
public class WorkItemClient {

	private final File collectionFolder;

	public WorkItemClient(final File collectionFolder) {
		this.collectionFolder = collectionFolder;
	}

	public ProjectCollection getProjects() {
		return new ProjectCollection(collectionFolder, this);
	}

	public WorkItem newWorkItem(final WorkItemType type) {
		return new WorkItem(type);
	}

	/**
	 * The named sub-folder, or null when there is none.
	 */
	public static File subFolder(final File folder, final String name) {
		if (name == null) {
			return null;
		}
		final File child = new File(folder, name);
		return child.isDirectory() ? child : null;
	}
}
