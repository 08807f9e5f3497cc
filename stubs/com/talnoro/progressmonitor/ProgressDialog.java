package com.talnoro.progressmonitor;

import com.talnoro.utils.genericGUI.GeneralGUIUtils;

import java.awt.Component;
import java.awt.Dialog.ModalityType;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * Stand-in for the host application's progress monitor: runs a Job and waits for its end, showing
 * a modal window with the job's message while it runs; an error status is then shown to the user.
 */
public class ProgressDialog {

	private final Component parent;
	private final JobInfo jobInfo;
	private long showDelay;

	public ProgressDialog(final Component parent, final JobInfo jobInfo) {
		this.parent = parent;
		this.jobInfo = jobInfo;
	}

	/**
	 * The window offers no cancel, so the job always runs to its end.
	 */
	public void disableCancel() {
	}

	/**
	 * The window is shown only if the job runs longer than showDelay; the minimum time it stays up
	 * is not kept here.
	 */
	public void setDelay(final int showDelayMillis, final int minimumShowMillis) {
		this.showDelay = showDelayMillis;
	}

	/**
	 * Returns once the job has ended. On the event thread the window's modal loop keeps Swing
	 * painting meanwhile.
	 */
	public void invokeAndWait(final Job job) {
		final JDialog window = new JDialog(GeneralGUIUtils.getWindowForParent(parent), jobInfo.title, ModalityType.APPLICATION_MODAL);
		final JLabel label = new JLabel(jobInfo.message, jobInfo.icon, JLabel.LEADING);
		label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		window.add(label);
		window.pack();
		window.setLocationRelativeTo(parent);
		window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		job.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(final IJobChangeEvent event) {
				SwingUtilities.invokeLater(window::dispose);
			}
		});
		job.schedule();
		try {
			if (!job.join(showDelay, null)) {
				if (SwingUtilities.isEventDispatchThread()) {
					// The dispose queued by done() runs inside this modal loop, even when the job
					// ends before the window is up.
					window.setVisible(true);
				}
				job.join();
			}
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
			return;
		}
		final IStatus result = job.getResult();
		if (result != null && result.getSeverity() == IStatus.ERROR) {
			final Throwable cause = result.getException();
			GeneralGUIUtils.showError(cause == null ? result.getMessage() : result.getMessage() + '\n' + cause.getMessage(), parent);
		}
	}
}
