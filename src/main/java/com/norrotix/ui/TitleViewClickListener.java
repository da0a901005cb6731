/*
 * Routes clicks on five title-bar buttons to the title view's listener, with each button calling a
 * different listener method and each call skipped when no listener is set.
 */
package com.norrotix.ui;

import android.app.Activity;
import android.view.View;

import com.norrotix.R;

class TitleViewClickListener implements View.OnClickListener {
	
	final TitleView titleView;
	
	TitleViewClickListener(TitleView v){
		titleView = v;
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{	
			case R.id.ui_title_download_btn:
				if (titleView.listener != null)
					titleView.listener.onDestroy();
				break;
				
			case R.id.ui_title_edit_btn:
				if (titleView.listener != null)
					titleView.listener.onAttach(v);
				break;
				
			case R.id.ui_title_back_btn:
				// When finishOnBack is set, back finishes the activity and skips the listener, so
				// titleView.context must then be an Activity.
				if (titleView.finishOnBack)
					((Activity) titleView.context).finish();
				else{
					if (titleView.listener != null)
						titleView.listener.onStart();
				}
				break;
				
			case R.id.ui_title_home_btn:
				if (titleView.listener != null)
					titleView.listener.onStop();
				break;
			case R.id.ui_title_plus_btn:
				if (titleView.listener != null)
					titleView.listener.onResume();
				break;
		}
	}
};
