package com.talnoro.progressmonitor;

import javax.swing.Icon;

/**
 * Stand-in for the host application's progress monitor: what a ProgressDialog shows while its job
 * runs.
 */
public class JobInfo {

	final String title;
	final String message;
	final Icon icon;

	public JobInfo(final String title, final String message, final Icon icon) {
		this.title = title;
		this.message = message;
		this.icon = icon;
	}
}
