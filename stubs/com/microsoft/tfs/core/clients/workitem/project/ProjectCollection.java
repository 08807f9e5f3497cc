package com.microsoft.tfs.core.clients.workitem.project;

import com.microsoft.tfs.core.clients.workitem.WorkItemClient;

import java.io.File;

/**
 * Stand-in for the TFS SDK for Java (see TFSTeamProjectCollection): the team projects, one
 * sub-folder each, of a collection folder.
 */
public class ProjectCollection {

	private final File collectionFolder;
	private final WorkItemClient client;

	public ProjectCollection(final File collectionFolder, final WorkItemClient client) {
		this.collectionFolder = collectionFolder;
		this.client = client;
	}

	/**
	 * Null when the collection has no such project.
	 */
	public Project get(final String name) {
		final File folder = WorkItemClient.subFolder(collectionFolder, name);
		return folder == null ? null : new Project(folder, client);
	}
}
