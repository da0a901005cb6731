/*
 * Handles taps on the create screen's cancel and submit buttons and ignores any other view. Submit
 * checks login, then title, then content, and stops with a toast at the first check that fails. It
 * then posts a multipart record request with any picked images and passes the progress dialog to
 * ChatCreateCallback.
 */
package com.norrotix.main;

import android.app.Dialog;
import android.view.View;

import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiExtendUtil.ApiExtendRequestParams;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.norrotix.util.ViewUtil;

import java.io.File;
import java.util.List;

class ChatCreateClickListener implements View.OnClickListener {
	
	final FingertipChatCreateActivity activity;
	ChatCreateClickListener(FingertipChatCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(view == activity.cancelButton){
			activity.finish();
		}else if(view == activity.submitButton){
			if(!BaseApp.loggedIn) {
				FileUtil.showToast(activity,"请先登录！");
				return;
			}
			String name = activity.nameInput.getText().toString();
			// Only empty text is rejected, so a title made only of spaces has a length above zero
			// and passes.
			if(name.length() == 0) {
				FileUtil.showToast(activity,"标题不能为空！");
				return;
			}
			String description = activity.descriptionInput.getText().toString();
			if(description.length() == 0) {
				FileUtil.showToast(activity,"内容不能为空！");
				return;
			}
			List<File> selectedFileList = activity.imagePickGrid.getPickedImageFileList();
			
			final Dialog dialog = ViewUtil.showDialog(activity,"数据处理中...", false);
			try {
			ApiExtendRequestParams params = new ApiExtendRequestParams(ApiCodeEnum.ADD_RECORD);
			params.addTextPart("loginId", BaseApp.getInstance().getLoginId());
			params.addTextPart("recordType", activity.createType);
			params.addTextPart("recordTitle", name);
			params.addTextPart("recordContent", description);
			
			if(selectedFileList != null){
				// Each image becomes its own part, all under the same name, upload; a null list
				// sends only the text parts.
				for(File file: selectedFileList)
			    params.addFilePart("upload", file);
			}
	    	// String.format fills only %1$s and %2$s and leaves the ${...} tokens as written:
	    	// loginId u1 and type 3 give
	    	// functionCode=${functionCode}&loginId=u1&platformCodeKey=${platformCodeKey}&recordType=3.
	    	String text = String.format("functionCode=${functionCode}&loginId=%1$s&platformCodeKey=${platformCodeKey}&recordType=%2$s", BaseApp.getInstance().getLoginId(), activity.createType);

	    	ChatCreateCallback h = new ChatCreateCallback(this, dialog);
	    	ApiUtil.postExtendRequest(params, text, h);
			}catch(Exception e){
				// The dialog is dismissed here only when building or posting throws; otherwise it
				// stays open once it is handed to ChatCreateCallback.
				dialog.dismiss();
				FileUtil.showToast(activity,"提交失败，请重试！");
			}
			return;
		}
	}
	
}
