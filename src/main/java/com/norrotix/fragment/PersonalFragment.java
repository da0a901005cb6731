/*
 * Shows the logged-in user's profile and lets the user change the head portrait or log out. Each
 * onResume sets section visibility from BaseApp.platform, draws the locally held name and photo,
 * and requests the USER_CENTER record to fill the detail fields. Tapping the head image opens a
 * popup whose camera or gallery choice starts an activity with request code 1 or 2.
 * onActivityResult sends either image to a square crop (code 3), and the cropped bitmap is
 * PNG-encoded and uploaded; the returned photo link is then saved and displayed. captureFile is
 * kept in the saved state between the camera launch and its result.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norrotix.main.BaseApp;
import com.norrotix.main.LoginActivity;
import com.norrotix.main.QrcodeScanActivity;
import com.norrotix.main.R;
import com.norrotix.model.UserModel;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.norrotix.view.CircularImageView;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;

	private CircularImageView headImage;
	private TextView userNameTv;
	private TextView signatureTv;

	private TextView stuNumTv;
	private TextView siteTv;
	private TextView edutypeTv;
	private TextView gradeTv;
	private TextView orientTv;
	private TextView phoneTv;
	private TextView banjiTv;
	private View banjiContainer;

	private Button logoutBtn;

	private LinearLayout campusContainer;
	private LinearLayout levelContainer;
	private LinearLayout gradeContainer;
	private LinearLayout majorContainer;
	private LinearLayout contactContainer;
	private LinearLayout signatureContainer;
	private TextView communityTv;
	private ImageView communityImg;

	private ImageView qrcodeScanImg;

	private Context context;

	/**
	 * Camera output file: set in openCamera, read when request code 1 returns, and restored from
	 * the saved state in onCreateView.
	 */
	private File captureFile;

	/**
	 * The popup view and its two choice views are built once and reused, but a new PopupWindow is
	 * created on every show.
	 */
	private PopupWindow pickPopup;
	private View pickPopupView;
	private View cameraPickView;
	private View localePickView;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Platform 0 hides the class row and platform 1 shows it; for platform 2 updateVisibility
		// shows it. Any other value leaves the class row as it was.
		if (BaseApp.platform == 0) {
			banjiContainer.setVisibility(View.GONE);
			updateVisibility();
		} else if (BaseApp.platform == 1) {
			banjiContainer.setVisibility(View.VISIBLE);
			updateVisibility();
		} else if (BaseApp.platform == 2) {
			updateVisibility();
		}

		// Both run on every resume, so profile data is fetched again each time the fragment comes
		// back.
		refreshUserInfo();

		loadUserCenter();
	}

	private void initViews() {
		headImage = (CircularImageView) rootView.findViewById(R.id.personal_head_image);
		userNameTv = (TextView) rootView.findViewById(R.id.personal_user_name_tv);
		signatureTv = (TextView) rootView.findViewById(R.id.personal_user_signature_tv);
		stuNumTv = (TextView) rootView.findViewById(R.id.personal_stu_num_tv);
		siteTv = (TextView) rootView.findViewById(R.id.personal_stu_site_tv);
		edutypeTv = (TextView) rootView.findViewById(R.id.personal_stu_edutype_tv);
		gradeTv = (TextView) rootView.findViewById(R.id.personal_stu_grade_tv);
		orientTv = (TextView) rootView.findViewById(R.id.personal_stu_orient_tv);
		phoneTv = (TextView) rootView.findViewById(R.id.personal_stu_phone_tv);
		banjiTv = (TextView) rootView.findViewById(R.id.personal_stu_banji_tv);
		logoutBtn = (Button) rootView.findViewById(R.id.personal_login_out_btn);

		banjiContainer = rootView.findViewById(R.id.banji_container);
		communityTv = (TextView) rootView.findViewById(R.id.join_in_community_text);
		communityImg = (ImageView) rootView.findViewById(R.id.join_in_community_img);
		campusContainer = (LinearLayout) rootView.findViewById(R.id.zhandian_container);
		levelContainer = (LinearLayout) rootView.findViewById(R.id.cengci_container);
		gradeContainer = (LinearLayout) rootView.findViewById(R.id.nianji_container);
		majorContainer = (LinearLayout) rootView.findViewById(R.id.zhuanye_container);
		contactContainer = (LinearLayout) rootView.findViewById(R.id.lianxifangshi_container);
		signatureContainer = (LinearLayout) rootView.findViewById(R.id.gexingqianming_container);

		qrcodeScanImg = (ImageView) rootView.findViewById(R.id.qrcode_scan_iv);

		updateVisibility();

		headImage.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);

		qrcodeScanImg.setOnClickListener(this);
	}

	private void updateVisibility() {
		// Platform 2 shows the class row and hides the community entry and six detail rows. Any
		// other platform shows all of those but leaves the class row to onResume.
		if (BaseApp.platform == 2) {
			banjiContainer.setVisibility(View.VISIBLE);
			communityTv.setVisibility(View.GONE);
			communityImg.setVisibility(View.GONE);
			campusContainer.setVisibility(View.GONE);
			levelContainer.setVisibility(View.GONE);
			gradeContainer.setVisibility(View.GONE);
			majorContainer.setVisibility(View.GONE);
			contactContainer.setVisibility(View.GONE);
			signatureContainer.setVisibility(View.GONE);
		} else {
			communityTv.setVisibility(View.VISIBLE);
			communityImg.setVisibility(View.VISIBLE);
			campusContainer.setVisibility(View.VISIBLE);
			levelContainer.setVisibility(View.VISIBLE);
			gradeContainer.setVisibility(View.VISIBLE);
			majorContainer.setVisibility(View.VISIBLE);
			contactContainer.setVisibility(View.VISIBLE);
			signatureContainer.setVisibility(View.VISIBLE);
		}
	}

	private void refreshUserInfo() {
		// When logged out, the views keep whatever they showed before.
		if (!BaseApp.loggedIn) {
			return;
		}
		UserModel user = BaseApp.getInstance().getCurrentUser();

		// Filled from the locally stored user before the USER_CENTER response arrives.
		userNameTv.setText(user.getStudentName());

		BaseApp.imageLoader.displayImage(user.getStudentPhotoLink(), headImage, BaseApp.squareThumbnailOptions);
	}

	private void loadUserCenter() {
		if (!BaseApp.loggedIn) {
			return;
		}

		ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.USER_CENTER);
		requestParams.put("loginId", BaseApp.getInstance().getLoginId());

		ApiUtil.sendPlatformSignedRequest(requestParams,
				String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							JSONObject errorResponse) {
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}

						FileUtil.showToast(context, context.getString(R.string.net_failure));
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						LogUtils.i(response.toString());

						try {
							if (response.getString("returnCode").equals("000000")) {
								JSONObject record = response.getJSONObject("record");
								UserModel user = JSON.parseObject(record.toString(), UserModel.class);

								signatureTv.setText(user.getStudentSignature());
								// The student number shown is the login id, not a field of the
								// record.
								stuNumTv.setText(BaseApp.getInstance().getLoginId());

								siteTv.setText(user.getStudentSite());
								edutypeTv.setText(user.getStudentEdutype());
								gradeTv.setText(user.getStudentGrade());

								orientTv.setText(user.getStudentOrient());
								phoneTv.setText(user.getStudentMobilephone());

								// Platforms 1 and 2 fill the class row; platform 2 also replaces
								// the photo drawn by refreshUserInfo with the default head
								// drawable.
								if (BaseApp.platform == 1) {
									banjiTv.setText(user.getStudentBanji());
								} else if (BaseApp.platform == 2) {
									headImage.setImageResource(R.drawable.ic_default_head);
									banjiTv.setText(user.getStudentBanji());
								}
							} else {
								FileUtil.showToast(context, response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						}
					}
				});
	}

	private void showImagePickPopup() {
		// Inflated with a null parent on first use; later calls reuse the same view and its
		// listeners.
		if (pickPopupView == null) {
			pickPopupView = getActivity().getLayoutInflater().inflate(R.layout.pop_fingertip_chat_image_pick_selection, null);

			cameraPickView = pickPopupView.findViewById(R.id.image_pick_from_camera);
			localePickView = pickPopupView.findViewById(R.id.image_pick_from_locale);

			cameraPickView.setOnClickListener(this);
			localePickView.setOnClickListener(this);
		}

		// Width -1 is match parent and height -2 is wrap content, so the popup spans the bottom of
		// the screen.
		pickPopup = new PopupWindow(pickPopupView, -1, -2);
		pickPopup.setFocusable(true);
		pickPopup.setTouchable(true);
		pickPopup.setBackgroundDrawable(getResources().getDrawable(R.color.white));
		pickPopup.setAnimationStyle(R.style.popup_fingertip_chat_image_pick_selection);

		// The activity window is dimmed to 0.75 alpha while the popup shows. The dismiss listener
		// restores 1.0, including when openCamera or openGallery dismiss the popup.
		CommonUtil.setWindowAlpha(getActivity().getWindow(), 0.75f);

		pickPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

		pickPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				CommonUtil.setWindowAlpha(getActivity().getWindow(), 1.0f);
			}
		});
	}

	private void openCamera() {
		if (pickPopup != null && pickPopup.isShowing()) {
			pickPopup.dismiss();
		}

		// Without mounted external storage, no file or camera intent is created.
		if (!CommonUtil.isSdCardMounted()) {
			FileUtil.showToast(getActivity(), "当前设备没有SD卡，无法存储照片！");
			return;
		}

		File imageDirFile = new File(getActivity().getExternalCacheDir(), "capture");
		if (!imageDirFile.exists()) {
			imageDirFile.mkdirs();
		}

		// The file is named by the current time in milliseconds, so each capture gets a new file
		// in the capture cache folder.
		captureFile = new File(imageDirFile, System.currentTimeMillis() + ".jpg");

		// The "output" extra tells the capture activity to write the full image to captureFile;
		// request code 1 routes the result to onActivityResult.
		startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", Uri.fromFile(captureFile)), 1);
	}

	private void openGallery() {
		if (pickPopup != null && pickPopup.isShowing()) {
			pickPopup.dismiss();
		}

		Intent imageIntent;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
			imageIntent.setType("image/*");
		} else {
			imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(imageIntent, 2);
	}

	private void uploadHeadPortrait(Bitmap headBitmap) {
		if (headBitmap != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 100 does not change the output. The
				// bytes stay in memory and are sent as the "upload" part.
				headBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				baos.close();

				ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(
						ApiCodeEnum.USER_UPLOADHEADPORTRAIT);
				requestParams.put("loginId", BaseApp.getInstance().getLoginId());
				requestParams.put("upload", new ByteArrayInputStream(baos.toByteArray()));

				// The ${functionCode} and ${platformCodeKey} placeholders stay in the string for
				// sendTemplatedPostRequest; only loginId is filled in here.
				ApiUtil.sendTemplatedPostRequest(
						requestParams,
						String.format("functionCode=${functionCode}&loginId=%1$s&platformCodeKey=${platformCodeKey}",
								BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler() {

							@Override
							public void onFailure(int statusCode, Header[] headers, Throwable throwable,
									JSONObject errorResponse) {
								if (errorResponse != null) {
									LogUtils.i(errorResponse.toString());
								}

								FileUtil.showToast(context, context.getString(R.string.net_failure));
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								LogUtils.i(response.toString());

								try {
									if (response.getString("returnCode").equals("000000")) {
										FileUtil.showToast(context, response.getString("returnMessage"));
										JSONObject record = response.getJSONObject("record");
										String headURL = record.getString("userPhotoLink");
										BaseApp.getInstance().saveStudentPhoto(headURL);
										// Clears the old portrait before the new link is loaded
										// into the same view.
										headImage.setImageBitmap(null);
										BaseApp.imageLoader.displayImage(headURL, headImage, BaseApp.squareThumbnailOptions);
									} else {
										FileUtil.showToast(context, response.getString("returnMessage"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
									LogUtils.i(getString(R.string.tip_json));
								}
							}
						});
			} catch (Exception e) {
				// Any exception thrown while encoding the bitmap or sending the request ends in
				// this processing-error toast.
				FileUtil.showToast(getActivity(), "处理图像数据错误！");
			}
		} else {
			// Reached when the crop result carried no "data" bitmap.
			FileUtil.showToast(getActivity(), "未返回裁剪的图像数据！");
		}
	}

	private void cropImage(Uri imgaeUri) {
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(imgaeUri, "image/*");
		// Asks for a 1:1 crop scaled to 100x100 and returned inline as the "data" extra, which
		// case 3 reads.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_personal, container, false);

		context = getActivity();
		// Restores the camera file path saved by onSaveInstanceState, so a camera result that
		// arrives after the fragment is recreated still finds its file.
		if (savedInstanceState != null && savedInstanceState.getString("captureFile") != null) {
			captureFile = new File(savedInstanceState.getString("captureFile"));
		}

		// No data is loaded here; onResume() refreshes user info and the user-center record.
		initViews();

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (captureFile != null) {
			outState.putString("captureFile", captureFile.getAbsolutePath());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for all three request codes.
		if (resultCode == FragmentActivity.RESULT_OK) {
			Uri mImageCaptureUri = null;
			switch (requestCode) {
			case 1:
				// The camera writes to captureFile rather than returning data, so the file must
				// exist before it can be cropped.
				if (captureFile != null && captureFile.exists()) {
					mImageCaptureUri = Uri.fromFile(captureFile);
				} else {
					return;
				}
				cropImage(mImageCaptureUri);
				break;
			case 2:
				if (data != null) {
					mImageCaptureUri = data.getData();

					if (mImageCaptureUri == null) {
						return;
					} else {
						cropImage(mImageCaptureUri);
					}
				} else {
					return;
				}
				break;
			case 3:
				// Missing data passes null, which uploadHeadPortrait reports with a toast.
				uploadHeadPortrait(data != null ? data.<Bitmap> getParcelableExtra("data") : null);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_head_image:
			showImagePickPopup();
			break;
		case R.id.personal_login_out_btn:
			// Logout starts LoginActivity, clears the in-memory flag, saves the logged-out state
			// and calls the reminder manager's logout with a null argument.
			FileUtil.launchActivity(getActivity(), LoginActivity.class);
			BaseApp.loggedIn = false;
			BaseApp.getInstance().saveLoginOut(true);
			FileUtil.showToast(getActivity(), "注销登陆成功！");

			BaseApp.reminderManager.logout(null);
			break;
		case R.id.image_pick_from_camera:
			openCamera();
			break;
		case R.id.image_pick_from_locale:
			openGallery();
			break;
		case R.id.qrcode_scan_iv:
			startActivity(new Intent(getActivity(), QrcodeScanActivity.class));
			break;
		// Reached by any clicked view whose id is not matched above.
		default:
			FileUtil.showToast(getActivity(), getString(R.string.coming_soon));
			break;
		}
	}
}
