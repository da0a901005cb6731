/*
 * Shows a titleless login-choice dialog whose three options report platform 0, 1 or 2 to the
 * owning LoginActivity; every option, and cancel, closes the dialog.
 */
package com.norrotix.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.main.LoginActivity;

public class LoginChoiceDialog extends Dialog implements View.OnClickListener{
	
	private TextView firstOption;
	private TextView secondOption;
	private TextView thirdOption;
	private TextView cancelOption;
	private LoginActivity loginActivity;
	
	public LoginChoiceDialog(Context context, int theme){
		super(context, theme);
		// The dialog needs a LoginActivity as its context, since any other context fails this cast
		// with a ClassCastException.
		loginActivity = (LoginActivity)context;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cw_choice_1:{
			loginActivity.setPlatform(0);
			dismiss();
			break;
		}
		case R.id.cw_choice_2:{
			loginActivity.setPlatform(1);
			dismiss();
			break;
		}
		case R.id.cw_choice_3:{
			// With no break here, control falls into the cancel case, so this option also
			// dismisses the dialog.
			loginActivity.setPlatform(2);
		}
		case R.id.cw_choice_cancel:{
			dismiss();
			break;
		}
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call has to come before setContentView, because window features cannot be requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE) ;
		setContentView(R.layout.cw_login_choice);
		
		firstOption = (TextView) findViewById(R.id.cw_choice_1) ;
		secondOption = (TextView) findViewById(R.id.cw_choice_2) ;
		thirdOption = (TextView) findViewById(R.id.cw_choice_3) ;
		cancelOption = (TextView) findViewById(R.id.cw_choice_cancel) ;
		
		firstOption.setOnClickListener(this) ;
		secondOption.setOnClickListener(this) ;
		thirdOption.setOnClickListener(this) ;
		cancelOption.setOnClickListener(this) ;
	}
}
