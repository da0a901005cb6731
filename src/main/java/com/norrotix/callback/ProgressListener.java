/*
 * Reports that a task has started, then its progress as a percent.
 */
package com.norrotix.callback;

public interface ProgressListener {

	public void onStart();
	public void onProgress(int percent);
}
