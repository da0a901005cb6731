package com.norrotix.ui;

import com.norrotix.listener.ScrollCallback;

/**
 * Forwards the pick adapter's callbacks: the start opens the activity's image-pick popup, and a
 * position removes that picked image from the adapter.
 */
class ChatImagePickGridListener implements ScrollCallback
{
	final FingertipChatImagePickGridView pickGridView;

	ChatImagePickGridListener(FingertipChatImagePickGridView cipgv){
		pickGridView = cipgv;
	}

	@Override
	public void onScrollStart() {
		pickGridView.createActivity.showImagePickPopup();
		
	}

	@Override
	public void onScrollPosition(int position) {

		pickGridView.pickAdapter.removeImage(position);
		
	}
	
	
}
