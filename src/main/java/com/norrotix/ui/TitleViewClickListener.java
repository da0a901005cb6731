package com.norrotix.ui;

import android.app.Activity;
import android.view.View;

import com.norrotix.R;

/**
 * Maps each button id to a listener callback. Every callback is skipped while no listener is set.
 */
class TitleViewClickListener implements View.OnClickListener {
	
	final TitleView titleView;
	
	TitleViewClickListener(TitleView v){
		titleView = v;
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{	
			case R.id.btn_download:
				if (titleView.listener != null)
					titleView.listener.onClose();
				break;
				
			case R.id.btn_edit:
				if (titleView.listener != null)
					titleView.listener.onViewAttached(v);
				break;
				
			// By default back finishes the activity. This only works when the view's context is an
			// Activity.
			case R.id.btn_back:
				if (titleView.finishOnBack)
					((Activity) titleView.context).finish();
				else{
					if (titleView.listener != null)
						titleView.listener.onOpen();
				}
				break;
				
			case R.id.btn_home:
				if (titleView.listener != null)
					titleView.listener.onPause();
				break;
			case R.id.btn_add:
				if (titleView.listener != null)
					titleView.listener.onResume();
				break;
		}
	}
};
