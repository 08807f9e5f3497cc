package com.microsoft.tfs.core.clients.workitem.wittype;

import java.io.File;

/**
 * Stand-in for the TFS SDK for Java (see TFSTeamProjectCollection): a work item type folder, where
 * its work items are saved.
 */
public class WorkItemType {

	private final File folder;

	WorkItemType(final File folder) {
		this.folder = folder;
	}

	public File getFolder() {
		return folder;
	}
}
