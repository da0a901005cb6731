/*
 * Deletes the file at a given path on a separate thread; a null or empty path does nothing.
 */
package com.norrotix.util;

import java.io.File;

class DeleteFileThread extends Thread {
	private final String path;

	DeleteFileThread(String path) {
		this.path = path;
	}

	@Override
	public void run() {
		if (path == null || path.equals("")) {
			return;
		}
		File file = new File(path);
		if (file != null) {
			file.delete();
		}
	}
}
