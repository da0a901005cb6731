/*
 * Shows one enroll information module, chosen by the "viewType" argument from the models held by
 * IndexEnrollActivity. lazyLoad fills a title image, a title and HTML content from that model. A
 * button to return to the top appears once the page is scrolled. For "zsjz" only, an enroll button
 * opens the apply screen with the same model.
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
import com.norrotix.main.IndexEnrollActivity;
import com.norrotix.main.IndexRecruitInfoApplyActivity;
import com.norrotix.main.R;
import com.norrotix.model.IndexEnrollInfoModel;
import com.norrotix.model.IndexModuleInfo;
import com.norrotix.view.SlideScrollView;
import com.norrotix.view.SuitableWebView;

public class IndexEnrollInfoFragment extends LazyFragment
	implements View.OnClickListener {
	private View rootView;
	private IndexEnrollActivity activity;
	private SlideScrollView scrollView;
	private ImageView titleImage;
	private TextView titleText;
	private SuitableWebView contentWebView;
	private Button enrollButton, scrollTopButton;
	
	private String viewType;
	private String enrollType;
	
	private void initViews() {
		activity = (IndexEnrollActivity) getActivity();
		scrollView = (SlideScrollView) rootView.findViewById(R.id.scroll_view);
		titleImage = (ImageView) rootView.findViewById(R.id.title_img);
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		contentWebView = (SuitableWebView) rootView.findViewById(R.id.content_text);
		enrollButton = (Button) rootView.findViewById(R.id.enroll_button);
		scrollTopButton = (Button) rootView.findViewById(R.id.scrolltop_button);
		
		if ("zsjz".equals(viewType)) {
			enrollButton.setVisibility(View.VISIBLE);
			enrollButton.setOnClickListener(this);
		}
		scrollTopButton.setOnClickListener(this);
		
		scrollView.setScrollViewListener(new SlideScrollListener() {
			@Override
			public void onSlideScroll(SlideScrollView x, int l, int t, int oldl, int oldt) {
				// t is the vertical scroll offset: the button hides within 200 px of the top and
				// shows below that.
				if (t < 200) {
					scrollTopButton.setVisibility(View.INVISIBLE);
				} else {
					scrollTopButton.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	private IndexEnrollInfoModel getCurrentModel() {
		IndexEnrollInfoModel module = null;
		
		// Any other viewType, or no argument at all, gives null, and then lazyLoad and the enroll
		// button do nothing.
		if ("zsjz".equals(viewType)) {
			module = activity.getZsjzInfo();
		} else if ("zyjs".equals(viewType)) {
			module = activity.getZyjsInfo();
		} else if ("zsyz".equals(viewType)) {
			module = activity.getZsyzInfo();
		} else if ("kqfd".equals(viewType)) {
			module = activity.getKqfdInfo();
		}
		
		return module;
	}
	
	private String resolveImageUrl(String imgUrl) {
		// A non-empty URL from the model is used as is. Otherwise the fallback image depends on
		// enrollType, and an unknown type gives null.
		if (imgUrl != null && imgUrl.length() > 0) {
			return imgUrl;
		}
		
		if ("wljy".equals(enrollType)) {
			return "drawable://2131034275";
		} else if ("crjy".equals(enrollType)) {
			return "drawable://2131034269";
		}
		return null;
	}
	
	@Override
	public boolean lazyLoad() {
		IndexEnrollInfoModel model = getCurrentModel();
		if (model != null) {
			BaseApp.imageLoader.displayImage(resolveImageUrl(model.getModuleImageUrl())
					, titleImage, BaseApp.roundedEightImageOptions);
			titleText.setText(model.getModuleTitle());
			
			// With a null base URL, the module's HTML is loaded as a UTF-8 string with no page
			// address to resolve relative links against.
			contentWebView.loadDataWithBaseURL(null, model.getModuleContent(), "text/html", "utf-8", null);
		}
		
		return true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frg_index_enroll_info, container, false);
			
			if (getArguments() != null) {
				enrollType = getArguments().getString("enrollType");
				viewType = getArguments().getString("viewType");
			}
			
			initViews();
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if(parent != null){
				parent.removeView(rootView);
		    }
		}
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.enroll_button) {
			IndexModuleInfo module = getCurrentModel(); 
			if (module != null) {
				Intent intent = new Intent(activity, IndexRecruitInfoApplyActivity.class);
				intent.putExtra(IndexModuleInfo.class.getName(), module);
				// The resolved image URL is passed along so the apply screen gets the same
				// fallback image when the module has none.
				intent.putExtra("defaultImageUrl", resolveImageUrl(module.getModuleImageUrl()));
				activity.startActivity(intent);
			}
		} else if (v.getId() == R.id.scrolltop_button) {
			scrollView.smoothScrollTo(0, 0);
		}
	}
}
