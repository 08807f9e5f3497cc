package com.microsoft.tfs.core;

import com.microsoft.tfs.core.clients.workitem.WorkItemClient;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Stand-in for the TFS SDK for Java, which no package registry serves, and for a TFS server, which
 * does not run here: a project collection kept in a local folder named by a file: URL. Each
 * sub-folder is a team project, each of its sub-folders a work item type holding the saved work
 * items. The credentials are kept but not checked.
 */
public class TFSTeamProjectCollection {

	private final String url;

	public TFSTeamProjectCollection(final String url, final String username, final String domain, final String password) {
		this.url = url;
	}

	/**
	 * Connects to the collection: a URL that names no existing folder fails as an unreachable
	 * server does.
	 */
	public WorkItemClient getWorkItemClient() {
		try {
			final File folder = new File(new URI(url));
			if (folder.isDirectory()) {
				return new WorkItemClient(folder);
			}
		} catch (final URISyntaxException | IllegalArgumentException | NullPointerException notAFolderURL) {
			// Only the file: URL of a folder can be reached.
		}
		throw new IllegalStateException("Unable to connect to the team project collection at " + url); //$NON-NLS-1$
	}

	/**
	 * Closes the connection. The folder is read afresh on each call and nothing is held open, so
	 * there is nothing to release.
	 */
	public void close() {
	}
}
