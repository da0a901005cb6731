/*
 * Shows the details of one item passed in by the launcher: a header image, a title and an HTML
 * body in a scroll view. A floating button returns to the top, and an enroll button opens an
 * application screen. onCreate reads the model from the intent and closes at once without one, so
 * initTitle, initViews and onClick always see a non-null model. The listener attached in initViews
 * shows the scroll-to-top button only while the view is scrolled down.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.listener.SlideScrollListener;
import com.norrotix.model.IndexCostumeTrainingInfoModel;
import com.norrotix.model.IndexModuleInfo;
import com.norrotix.ui.TitleView;
import com.norrotix.view.SlideScrollView;
import com.norrotix.view.SuitableWebView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页专属定制的详细数据页面
 *
 */
public class IndexCostumeTrainingInfoActivity extends Activity implements View.OnClickListener {
	/**
	 * Deserialized from the intent extra keyed by this model's class name; every other method
	 * depends on it.
	 */
	private IndexCostumeTrainingInfoModel model;
	private TitleView titleView; // 标题栏TitleView
	private SlideScrollView scrollView; //滚动栏View
	private SuitableWebView contentWebView;
	private ImageView titleImage;
	private TextView titleText;
	private Button enrollButton;	//报名按钮
	private Button scrollTopButton;	//滚动回顶部按钮
	
	/**
	 * Returns the given URL when it is non-empty; otherwise it returns a fixed drawable URI. A
	 * null or "" image URL therefore still loads a local image instead of nothing.
	 */
	private String validImageUrl(String imageUrl)
	{
		return imageUrl != null && imageUrl.length() > 0 ? imageUrl : "drawable://2131034271";
	}
	
	private void initTitle() {
		titleView = new TitleView(this);
		titleView.setTitle(model.getModuleTitle());
		
		ActionBar ab = getActionBar(); 
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setCustomView(titleView);
	}

	private void initViews()
	{
		scrollView = (SlideScrollView)findViewById(R.id.scroll_view);
		titleImage = (ImageView)findViewById(R.id.title_img);
		titleText = (TextView)findViewById(R.id.title_text);
		contentWebView = (SuitableWebView)findViewById(R.id.content_text);
		enrollButton = (Button)findViewById(R.id.enroll_button);
		scrollTopButton = (Button)findViewById(R.id.scrolltop_button);
		
		enrollButton.setOnClickListener(this);
		scrollTopButton.setOnClickListener(this);
		
		// 设置ScrollView滚动监听器
		scrollView.setScrollViewListener(new SlideScrollListener()
		{
			@Override
			public void onSlideScroll(SlideScrollView scrollView, int l, int t, int oldl, int oldt)
			{
				// t is the vertical scroll position. The scroll-to-top button shows from 200 on and
				// is hidden below it.
				if (t < 200)
					scrollTopButton.setVisibility(View.INVISIBLE);
				else
					scrollTopButton.setVisibility(View.VISIBLE);
			}
		});
		
		// Scales the image exactly to the view and clears the view before each load. Results are
		// cached in memory and on disk, decoded as RGB_565 (two bytes per pixel), and a fallback
		// drawable is shown if loading fails.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY)
			.resetViewBeforeLoading(true)
			.cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheOnDisk(true)
			.showImageOnFail(R.drawable.ic_zsxx_fzpx_square)
			.build();
		// The same fallback as in onClick is applied, so the header and the enroll screen receive
		// the same image URL.
		BaseApp.imageLoader.displayImage(validImageUrl(model.getModuleImageUrl()), titleImage, options);
		titleText.setText(model.getModuleTitle());
		
		// The charset is given as the encoding so the HTML content is decoded as UTF-8.
		contentWebView.loadDataWithBaseURL(null, model.getModuleContent(), "text/html", "utf-8", null);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.enroll_button:
			if (model != null)
			{
				Intent intent = new Intent(this, IndexRecruitInfoApplyActivity.class);
				// The model is stored under IndexModuleInfo's class name as the key, not its own
				// class name. The receiving activity must read it with that key.
				intent.putExtra(IndexModuleInfo.class.getName(), model);
				intent.putExtra("defaultImageUrl", validImageUrl(model.getModuleImageUrl()));
				startActivity(intent);
			}
			break;
			
		case R.id.scrolltop_button:
			// Scrolling back to 0 drops the position below 200, so the scroll listener hides this
			// button again.
			scrollView.smoothScrollTo(0, 0);
			break;
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_index_costume_training_info);
		
		// The key is the model's fully qualified class name, so the launcher must use the same
		// key.
		if (getIntent() != null)
			model = (IndexCostumeTrainingInfoModel)getIntent().getSerializableExtra(IndexCostumeTrainingInfoModel.class.getName());
		
		// finish() does not stop onCreate; the else branch is what keeps the init methods from
		// running without a model.
		if (model == null)	//处理非法访问
			finish();
		else
		{
			initTitle();
			initViews();
		}
	}

	/**
	 * Override onPause() to set source of page as SplashScreen.
	 * Otherwise,the source will be recognized as previous one.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("IndexCostumeTrainingInfoActivity");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("IndexCostumeTrainingInfoActivity");
	}
}
