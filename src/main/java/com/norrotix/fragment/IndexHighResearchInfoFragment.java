/*
 * Shows one of four high-end research modules inside IndexHighResearchActivity, picked by the
 * "viewType" argument (hyts, gbpx, qynx or ztyx). The view is inflated once and reused across
 * later onCreateView calls. LazyFragment calls lazyLoad when the page becomes visible, which fills
 * the image, title and HTML body. The module model is fetched from the host activity each time it
 * is needed, and the enroll button passes that same model to the apply screen.
 */
package com.norrotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.listener.SlideScrollListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.IndexHighResearchActivity;
import com.norrotix.main.IndexRecruitInfoApplyActivity;
import com.norrotix.main.R;
import com.norrotix.model.IndexHighResearchInfoModel;
import com.norrotix.model.IndexModuleInfo;
import com.norrotix.view.SlideScrollView;
import com.norrotix.view.SuitableWebView;

/**
 * 高端研修信息
 */
public class IndexHighResearchInfoFragment extends LazyFragment implements
		View.OnClickListener {

	/**
	 * Stays null when the fragment has no arguments; getCurrentModel then returns null, so nothing
	 * is shown and the enroll button does nothing.
	 */
	private String viewType;// hyts、gbpx、qynx或ztyx
	private View rootView;
	private IndexHighResearchActivity activity;

	private SlideScrollView scrollView;
	private ImageView titleImage;
	private TextView titleText;
	private SuitableWebView contentWebView;
	private Button enrollButton;
	private Button scrollTopButton;

	/**
	 * 初始化View组件
	 */
	private void initViews() {
		// The host must be an IndexHighResearchActivity, because getCurrentModel reads the module
		// data from it.
		activity = (IndexHighResearchActivity) getActivity();

		scrollView = (SlideScrollView) rootView
				.findViewById(R.id.scroll_view);
		titleImage = (ImageView) rootView.findViewById(R.id.title_img);
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		contentWebView = (SuitableWebView) rootView
				.findViewById(R.id.content_text);

		enrollButton = (Button) rootView.findViewById(R.id.enroll_button);
		scrollTopButton = (Button) rootView
				.findViewById(R.id.scrolltop_button);

		enrollButton.setOnClickListener(this);
		scrollTopButton.setOnClickListener(this);

		scrollView.setScrollViewListener(new SlideScrollListener() {

			@Override
			public void onSlideScroll(SlideScrollView view, int x, int y,
					int oldx, int oldy) {
				// 控制"返回顶部"按钮显示或隐藏
				if (y < 200) {
					scrollTopButton.setVisibility(View.INVISIBLE);
				} else {
					scrollTopButton.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 获取当前展示的模块信息
	 */
	private IndexHighResearchInfoModel getCurrentModel() {
		// Returns null for a missing or unknown viewType.
		IndexHighResearchInfoModel infoModel = null;

		if ("hyts".equals(viewType)) {
			infoModel = activity.getHytsInfo();
		} else if ("gbpx".equals(viewType)) {
			infoModel = activity.getGbpxInfo();
		} else if ("qynx".equals(viewType)) {
			infoModel = activity.getQynxInfo();
		} else if ("ztyx".equals(viewType)) {
			infoModel = activity.getZtyxInfo();
		}

		return infoModel;
	}

	/**
	 * 获取有效的图片，若为空则使用默认图片
	 */
	private String getImageUrlOrDefault(String imageUrl) {
		// A null or empty URL falls back to a bundled drawable URI. The same fallback is used for
		// the title image and for the apply screen's defaultImageUrl.
		return imageUrl != null && imageUrl.length() > 0 ? imageUrl
				: "drawable://2131034273";
	}

	@Override
	public boolean lazyLoad() {
		IndexHighResearchInfoModel currentModel = getCurrentModel();
		if (currentModel != null) {
			BaseApp.imageLoader.displayImage(
					getImageUrlOrDefault(currentModel.getModuleImageUrl()),
					titleImage, BaseApp.roundedEightImageOptions);
			titleText.setText(currentModel.getModuleTitle());

			// The content is rendered as UTF-8 HTML with no base URL.
			contentWebView.loadDataWithBaseURL(null,
					currentModel.getModuleContent(),
					"text/html",
					"utf-8", null);
		}

		// Returns true even when no model was found, so LazyFragment will not call it again for
		// this instance.
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// rootView survives when only the view is recreated, so the arguments are read and
		// initViews runs only once. On reuse the view is detached from its old parent first,
		// because a view with a parent cannot be added to a new container.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.frg_index_high_research_info, container, false);

			if (getArguments() != null) {
				viewType = getArguments().getString("viewType");
			}

			initViews();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		return rootView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.enroll_button:
			IndexModuleInfo curModel = getCurrentModel();
			if (curModel != null) {
				Intent intent = new Intent(activity,
						IndexRecruitInfoApplyActivity.class);
				// The model is sent as an extra keyed by IndexModuleInfo's class name, together
				// with the image URL after the default fallback.
				intent.putExtra(IndexModuleInfo.class.getName(), curModel);
				intent.putExtra("defaultImageUrl",
						getImageUrlOrDefault(curModel.getModuleImageUrl()));
				activity.startActivity(intent);
			}

			break;
		case R.id.scrolltop_button:
			scrollView.smoothScrollTo(0, 0);
			break;
		}
	}
}
