package com.norrotix.ui;

import com.norrotix.callback.ProgressListener;

/**
 * Forwards pick progress: the start goes to the activity, and per-position progress goes to the
 * adapter.
 */
class ChatImagePickGridListener implements ProgressListener
{
	final FingertipChatImagePickGridView pickGridView;

	ChatImagePickGridListener(FingertipChatImagePickGridView cipgv){
		pickGridView = cipgv;
	}

	@Override
	public void onStart() {
		pickGridView.activity.onPickStart();
		
	}

	@Override
	public void onProgress(int position) {

		pickGridView.adapter.updateProgress(position);
		
	}
	
	
}
