/*
 * Form screen that creates a record whose type and display name come from the intent extras
 * "createType" and "createName"; onCreate finishes if either is missing. The title bar's cancel
 * button closes the screen. Submit checks login, title and content, then sends a multipart request
 * with text parts and one "upload" part per picked image, behind a loading dialog that every
 * outcome dismisses. Images come from the camera (request 1, file kept in capturedFile) or the
 * gallery (request 2, URI resolved to a file), and onActivityResult adds them to the pick grid. On
 * success the screen returns RESULT_OK with createType and finishes.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrotix.ui.DefinedTitleView;
import com.norrotix.ui.FingertipChatImagePickGridView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiExtendUtil;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FingertipChatCreateActivity extends Activity implements android.view.View.OnClickListener{
	private String createType;
	private String createName;
	
	private View pickContainer;
	private EditText titleEdit;
	private EditText contentEdit;
	private FingertipChatImagePickGridView imagePickGrid;
	private TextView cancelButton;
	private TextView submitButton;
	private View imagePickView;
	private View cameraItem;
	private View galleryItem;
	private PopupWindow imagePickPopup;
	/**
	 * Target of the camera capture. It is saved in instance state so that request 1 can still find
	 * it if the activity is recreated while the camera is open.
	 */
	private File capturedFile;
	
	/**
	 * With a cursor, returns the MediaStore DATA path of the first row, or null when there is no
	 * row, no such column, or the value is null or the text "null"; that path is not checked for
	 * existence. With no cursor, it falls back to the URI's own path and returns null if that file
	 * does not exist.
	 */
	private File resolveFileFromUri(Uri uri){
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if(cursor!=null){
			String imgPath = null;
			try {
				int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if(cursor.moveToFirst() && column >= 0){
					imgPath = cursor.getString(column);
				}
			} finally {
				cursor.close();
			}
		    if(imgPath==null||imgPath.equals("null")){
		    	return null;
		    }
		    return new File(imgPath);
		}else{
			File file = new File(uri.getPath());
			if (!file.exists()) {
			    return null;
			}
			return file;
		}
	}
	
	private void initTitleBar(){
		DefinedTitleView titleView = new DefinedTitleView(this);
		titleView.setTitle("创建"+createName);
		cancelButton = titleView.addLeftTextView("取消");
		submitButton = titleView.addRightTextView("提交");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}
	
	/**
	 * Handles only the two title-bar buttons; the popup items go to the activity's own onClick.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == cancelButton) {
				finish();
			} else if (v == submitButton) {
				if(!(BaseApp.loggedIn)){
					FileUtil.showToast(FingertipChatCreateActivity.this, "请先登录！");
					return;
				}
				String titleString = titleEdit.getText().toString();
				if(titleString.length()==0){
					FileUtil.showToast(FingertipChatCreateActivity.this, "标题不能为空！");
					return;
				}
				String contentString = contentEdit.getText().toString();
				if(contentString.length()==0){
					FileUtil.showToast(FingertipChatCreateActivity.this, "内容不能为空！");
					return;
				}
				// May be null; each file in the list becomes a separate "upload" part below.
				final List<File> fileList = imagePickGrid.getPickedImageFileList();
				final Dialog dialog = CommonUtil.showLoadingDialog(FingertipChatCreateActivity.this, "数据处理中...", false);
				try {
					ApiExtendUtil.ApiExtendRequestParams params = new ApiExtendUtil.ApiExtendRequestParams(
							ApiCodeEnum.ADD_RECORD);
					params.addTextPart("loginId", BaseApp.getInstance()
							.getLoginId());
					params.addTextPart("recordType", createType);
					params.addTextPart("recordTitle", titleString);
					params.addTextPart("recordContent", contentString);
					if (fileList != null) {
						for (File f : fileList) {
							params.addFilePart("upload", f);
						}
					}
					// Only loginId and recordType are filled into the string here; the
					// ${functionCode} and ${platformCodeKey} placeholders are passed on to
					// sendExtendRequest as they are.
					ApiUtil
							.sendExtendRequest(params, String.format(
									"functionCode=${functionCode}&loginId=%1$s&platformCodeKey=${platformCodeKey}&recordType=%2$s",
									BaseApp.getInstance().getLoginId(),
									createType), new RequestCallBack<String>() {

								@Override
								public void onSuccess(ResponseInfo<String> arg0) {
									dialog.dismiss();
									// An empty or null body only dismisses the dialog, with no
									// toast, and the form stays open.
									if (arg0.result != null && arg0.result.length() > 0) {
										try {
											JSONObject response = new JSONObject(arg0.result);
											String returnCode = response
													.getString("returnCode");
											if (returnCode.equals("000000")) {
												Intent intent = new Intent();
												intent.putExtra("createType", createType);
												// The result is set before finish so that the caller
												// receives createType.
												setResult(RESULT_OK, intent);
												String returnMessage = response
														.getString("returnMessage");
												FileUtil.showToast(FingertipChatCreateActivity.this, returnMessage);
												finish();
											} else {
												String returnMessage = response
														.getString("returnMessage");
												FileUtil.showToast(FingertipChatCreateActivity.this, returnMessage);
											}
										} catch (JSONException e) {
											e.printStackTrace();
											LogUtils.i(getString(R.string.tip_json));
											FileUtil.showToast(FingertipChatCreateActivity.this, getString(R.string.tip_json));
										}
									}
								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									dialog.dismiss();
									LogUtils.i(msg);
									FileUtil.showToast(FingertipChatCreateActivity.this, getString(R.string.net_failure));
								}

							});
				} catch (Exception e) {
					dialog.dismiss();
					e.printStackTrace();
					FileUtil.showToast(FingertipChatCreateActivity.this, "提交失败！");
				}
			}
		}
	};
	
	/**
	 * Must run after initTitleBar, which creates cancelButton and submitButton; otherwise setting
	 * their listeners would throw NullPointerException.
	 */
	private void bindViews() {
		pickContainer = findViewById(R.id.fingertip_chat_image_pick_container);
		titleEdit = (EditText) findViewById(R.id.fingertip_chat_title);
		contentEdit = (EditText) findViewById(R.id.fingertip_chat_content);
		imagePickGrid = (FingertipChatImagePickGridView) findViewById(R.id.chat_image_pick_grid_view);
		cancelButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}
	
	private void openCamera(){
		if (imagePickPopup != null && imagePickPopup.isShowing()) {
			imagePickPopup.dismiss();
		}
		if(!CommonUtil.isSdCardMounted()){
		    FileUtil.showToast(this, "当前设备没有SD卡，无法存储照片！");
		    return;
		}
		// Photos go into a "capture" folder under the app's external cache, each named by the
		// current time in milliseconds plus ".jpg".
		File path = new File(getExternalCacheDir(), "capture");
		if(!path.exists()){
			path.mkdirs();
		}
		capturedFile = new File(path, System.currentTimeMillis() + ".jpg");
		startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturedFile)), 1);
	}
	
	private void openGallery(){
		if (imagePickPopup != null && imagePickPopup.isShowing()) {
			imagePickPopup.dismiss();
		}
		Intent intent;
		// Below API 19 it asks any app for image content; from 19 on it picks from the external
		// images table. Both use request code 2.
		if(Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
		    intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, 2);
	}
	
	/**
	 * Inflates the popup content once and reuses it, but builds a new PopupWindow on each call.
	 * The window is dimmed to 0.75 alpha while the popup is shown and set back to 1.0 when it is
	 * dismissed.
	 */
	public void showImagePickPopup() {
		CommonUtil.hideSoftKeyboard(this);
		if (imagePickView == null) {
			imagePickView = getLayoutInflater().inflate(R.layout.pop_fingertip_chat_image_pick_selection, null);
			cameraItem = imagePickView.findViewById(R.id.image_pick_from_camera);
			galleryItem = imagePickView.findViewById(R.id.image_pick_from_locale);
			cameraItem.setOnClickListener(this);
			galleryItem.setOnClickListener(this);
		}
		imagePickPopup = new PopupWindow(imagePickView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imagePickPopup.setFocusable(true);
		imagePickPopup.setTouchable(true);
		imagePickPopup.setBackgroundDrawable(getResources().getDrawable(R.color.white));
		imagePickPopup.setAnimationStyle(R.style.popup_fingertip_chat_image_pick_selection);
		CommonUtil.setWindowAlpha(getWindow(), 0.75f);
		imagePickPopup.showAtLocation(pickContainer, Gravity.BOTTOM, 0, 0);
		imagePickPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				CommonUtil.setWindowAlpha(getWindow(), 1.0f);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for both request codes.
		if(resultCode!=RESULT_OK){
			return;
		}
		switch(requestCode){
			case 1:
				if(capturedFile==null){
					return;
				}
				// The camera may return OK without writing the file, so only an existing file is
				// added.
				if(capturedFile.exists()){
					imagePickGrid.addPickedImageFile(capturedFile);
				}
				break;
			case 2:
				// A missing intent or URI is skipped silently; only a URI that cannot be resolved
				// to a file shows a toast.
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						File selectedFile = resolveFileFromUri(uri);
						if(selectedFile==null){
							FileUtil.showToast(FingertipChatCreateActivity.this, "找不到指定图片！");
							break;
						}
						imagePickGrid.addPickedImageFile(selectedFile);
					}
				}
				break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.image_pick_from_camera:
				openCamera();
				break;
			case R.id.image_pick_from_locale:
				openGallery();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_fingertip_chat_create);
		if (savedInstanceState != null && savedInstanceState.getString("capturedFile") != null) {
			capturedFile = new File(savedInstanceState.getString("capturedFile"));
		}
		if (getIntent()!=null&&getIntent().getExtras()!=null) {
			createType = getIntent().getExtras().getString("createType");
			createName = getIntent().getExtras().getString("createName");
		}
		// Without both extras the title bar and listeners are never set up, and the activity
		// finishes.
		if (createType==null||createName==null) {
			finish();
		}else{
			initTitleBar();
			bindViews();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (capturedFile != null) {
			outState.putString("capturedFile", capturedFile.getAbsolutePath());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("FingertipChatCreateActivity");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("FingertipChatCreateActivity");
	}
}
