package com.microsoft.tfs.core.clients.workitem.project;

import com.microsoft.tfs.core.clients.workitem.WorkItemClient;
import com.microsoft.tfs.core.clients.workitem.wittype.WorkItemTypeCollection;

import java.io.File;

/**
 * Stand-in for the TFS SDK for Java (see TFSTeamProjectCollection): a team project folder.
 */
public class Project {

	private final File folder;
	private final WorkItemClient client;

	Project(final File folder, final WorkItemClient client) {
		this.folder = folder;
		this.client = client;
	}

	public WorkItemTypeCollection getWorkItemTypes() {
		return new WorkItemTypeCollection(folder);
	}

	public WorkItemClient getWorkItemClient() {
		return client;
	}
}
