/*
 * Application class that holds process-wide static state: platform, mode, login flag, current
 * course and the course, announcement, message and reminder lists. It also keeps login-related
 * values in the private "app_sp" preferences file. onCreate sets the singleton first so
 * getInstance works in everything that follows. It then opens the preferences, silences LogUtils,
 * configures Universal Image Loader with its disk cache, builds the shared display options, and
 * starts the download and reminder helpers. restoreSession turns the saved flags back into a
 * logged-in state, restoring the platform, re-sending device info and logging the reminder helper
 * in.
 */
package com.norrotix.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norrotix.chat.ChatHelper;
import com.norrotix.download.CatalogDownloader;
import com.norrotix.download.DownloadService;
import com.norrotix.model.AnnouncesModel;
import com.norrotix.model.CourseInfoModel;
import com.norrotix.model.CourseModel;
import com.norrotix.model.MessageModel;
import com.norrotix.model.ReminderModel;
import com.norrotix.model.UserModel;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.view.RoundedDisplayer;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP基础类
 */
public class BaseApp extends Application {

	public static String emptyText = "";

	/** 当前平台类型*/
	public static int platform;

	/*
	 * 当前模式
	 * */
	public static int mode;
	
	/** 当前课程信息*/
	public static CourseModel currentCourse;

	/** 课程信息*/
	public static CourseInfoModel currentCourseInfo;

	/** 课程列表*/
	public static List<CourseModel> courseList;

	/**公告通知列表*/
	public static List<AnnouncesModel> announces = new ArrayList<AnnouncesModel>();
	/**私信列表*/
	public static List<MessageModel> messages = new ArrayList<MessageModel>();
	/**提醒列表*/
	public static List<ReminderModel> reminders = new ArrayList<ReminderModel>();

	/**用户是否已登录*/
	public static boolean loggedIn;

	/**
	 * Holds the library singleton; display calls work only after initImageLoader has run in
	 * onCreate.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	
	public static DisplayImageOptions defaultImageOptions;
	public static DisplayImageOptions plainRgbImageOptions;
	public static DisplayImageOptions exactImageOptions;
	public static DisplayImageOptions squareThumbnailOptions;
	public static DisplayImageOptions avatarImageOptions;
	public static DisplayImageOptions exactRgbImageOptions;
	public static DisplayImageOptions roundedEightImageOptions;
	public static DisplayImageOptions roundedFifteenImageOptions;

	public static CatalogDownloader downloadService;

	public static ChatHelper reminderManager = new ChatHelper();

	private SharedPreferences preferences;

	/**
	 * Builds eight ready-made option sets, and every one caches both in memory and on disk.
	 * Callers choose a set by picking the field.
	 */
	public static void initImageOptions() {
		
		// NONE_SAFE keeps the decoded size unless it exceeds the maximum texture size. Corners are
		// rounded with a radius of 15 by the library's RoundedBitmapDisplayer.
		defaultImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_picture)
		.showImageForEmptyUri(R.drawable.default_picture)
		.showImageOnFail(R.drawable.default_picture)
		.imageScaleType(ImageScaleType.NONE_SAFE)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(
						new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(
								15)).build();
		
		exactImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_picture)
		.showImageForEmptyUri(R.drawable.default_picture)
		.showImageOnFail(R.drawable.default_picture)
		.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		
		// RGB_565 uses two bytes per pixel with no alpha channel, half of ARGB_8888.
		// resetViewBeforeLoading clears the target view so a reused row does not show its previous
		// image.
		plainRgbImageOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisk(true)
				.build();
		
		squareThumbnailOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.preProcessor(new BitmapProcessor() {
							// 等比缩放到能覆盖132x132后居中裁剪
							@Override
							public Bitmap process(Bitmap bitmap) {
								// Scaling by the larger of the two ratios makes both sides at
								// least 132 before the centre crop. Example: a 264×200 bitmap
								// gives ratioWidth 0.5 and ratioHeight 0.66, so it is scaled by
								// 0.66 to about 174×132 and then cropped from x=(174-132)/2=21,
								// y=0.
								float width = 132;
								float ratioWidth = width / bitmap.getWidth();
								float ratioHeight = width / bitmap.getHeight();

								Matrix matrix = new Matrix();
								if (ratioWidth < ratioHeight) {
									matrix.postScale(ratioHeight, ratioHeight);
								} else {
									matrix.postScale(ratioWidth, ratioWidth);
								}

								Bitmap scaledBitmap = Bitmap.createBitmap(bitmap,
										0, 0, bitmap.getWidth(),
										bitmap.getHeight(), matrix, true);
								Bitmap thumbnail = Bitmap.createBitmap(
										scaledBitmap,
										(scaledBitmap.getWidth() - 132) / 2,
										(scaledBitmap.getHeight() - 132) / 2,
										132, 132);
								// Skips recycling when createBitmap handed back the source itself,
								// because that object is the return value.
								if (thumbnail != bitmap) {
									bitmap.recycle();
								}
								return thumbnail;
							}
						}).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).build();
		
		// Has no loading placeholder, so the view keeps what it showed until the avatar arrives.
		// Empty URIs and failures show the default avatar.
		avatarImageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_avatar)
		.showImageOnFail(R.drawable.default_avatar)
		.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		
		exactRgbImageOptions = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.EXACTLY)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisk(true)
				.build();
		
		roundedEightImageOptions = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.EXACTLY)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(8))
				.build();
		
		// Same as roundedEightImageOptions except that it uses the app's own RoundedDisplayer with
		// arguments 15 and 1.
		roundedFifteenImageOptions = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.EXACTLY)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisk(true).displayer(new RoundedDisplayer(15, 1)).build();
	}

	/**
	 * Cache files go in the Fingertip/Cache/images folder of the app's own cache directory, each
	 * named by the MD5 of its URI. The limit of 52428800 bytes is 50 × 1024 × 1024 and applies
	 * both here and to the LruDiskCache. LIFO serves the most recently requested images first.
	 * WeakMemoryCache lets bitmaps be collected once nothing else references them, and only one
	 * size per URI is kept in memory, capped at 480×800.
	 */
	public static void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(),
				"Fingertip/Cache/images");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.memoryCacheExtraOptions(480, 800)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.diskCacheSize(52428800)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new WeakMemoryCache())
				.diskCache(createDiskCache(cacheDir))
				.build();

		ImageLoader.getInstance().init(config);
	}

	private static DiskCache createDiskCache(File cacheDir) {
		try {
			return new LruDiskCache(cacheDir,
					new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(),
					52428800);
		} catch (IOException e) {
			// 返回null时使用默认的磁盘缓存（同样受diskCacheSize限制）
			return null;
		}
	}

	private static BaseApp instance;

	public static BaseApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned before anything else so getInstance is non-null for the helpers started below
		// and for every later caller.
		instance = this;
		preferences = getSharedPreferences("app_sp", Context.MODE_PRIVATE);
		// Turns off LogUtils info and error output for the whole process.
		LogUtils.allowI = false;
		LogUtils.allowE = false;
		// The loader configuration comes before the display options, and both come before any
		// screen can request images.
		initImageLoader(this);
		initImageOptions();

		downloadService = DownloadService.getDownloader(this);

		reminderManager.init(instance);
	}

	public void saveVersionCode(int versionCode) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("VersionCode", versionCode);
		// commit writes synchronously on the calling thread, unlike apply, and every setter here
		// uses it.
		editor.commit();
	}

	public void saveCurrentUser(String userJson) {
		// Null or empty input is ignored, so the previously saved user stays in place.
		if(userJson==null||userJson.equals("")){
			return ;
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("CurrentUser", userJson);
		editor.commit();
	}

	public void saveRemindState(boolean isRemind) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("RemindState", isRemind);
		editor.commit();
	}

	/**
	 * Rewrites only studentPhotoLink inside the stored user JSON, turning a null url into "". Does
	 * nothing when no user is stored or the stored text is not valid JSON.
	 */
	public void saveStudentPhoto(String url) {
		String userJson = preferences.getString("CurrentUser",
				"");
		if (TextUtils.isEmpty(userJson)) {
			return;
		}
		try {
			JSONObject jsonObj = new JSONObject(userJson);
			jsonObj.put("studentPhotoLink", url==null?"":url);
			saveCurrentUser(jsonObj.toString());
		} catch (JSONException e) {
			return;
		}
	}

	public void saveLoginOut(boolean out) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("IsLoginOut", out);
		editor.commit();
	}

	public UserModel getCurrentUser() {
		String userJson = preferences.getString("CurrentUser",
				"");
		if (TextUtils.isEmpty(userJson)) {
			return null;
		}
		// Returns null when no user has been saved; otherwise fastjson maps the stored JSON onto
		// UserModel.
		return JSON.parseObject(userJson,UserModel.class);
	}

	public void saveLoginId(String loginId) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("LoginId", loginId);
		editor.commit();
	}

	/**
	 * Returns an empty string when no login id has been saved, and the request builders in this
	 * document send that value as loginId unchanged.
	 */
	public String getLoginId() {
		return preferences.getString("LoginId", "");
	}

	public void savePassword(String password) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Password", password);
		editor.commit();
	}
	
	/**
	 * Persists the current static platform value, which restoreSession reads back through
	 * getPlatform with 0 as the default.
	 */
	public void savePlatform(){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("platform", platform);
		editor.commit();
	}

	public int getPlatform(){
		return preferences.getInt("platform",0);
	}
	
	public String getPassword() {
		return preferences.getString("Password", "");
	}

	public boolean getRemindState() {
		return preferences.getBoolean("RemindState", false);
	}

	/**
	 * Defaults to true, so on a fresh install the user counts as logged out and restoreSession
	 * does nothing.
	 */
	public boolean isLoginOut() {
		return preferences.getBoolean("IsLoginOut", true);
	}

	public int getVersionCode() {
		return preferences.getInt("VersionCode", 0);
	}

	/**
	 * Restores only when RemindState is true and IsLoginOut is false. For example, a user whose
	 * saved RemindState is false stays logged out even when IsLoginOut is false.
	 */
	public void restoreSession() {
		if (getRemindState() && !isLoginOut()) {
			loggedIn = true;

			// Copies the saved platform into the static field that screens such as
			// AnnouncesDetailActivity branch on.
			platform = getInstance().getPlatform();
			uploadDeviceInfo();
			reminderManager.login();
		}
	}

	/**
	 * Sends the manufacturer, OS release and model along with the stored loginId. The signed plain
	 * string covers only loginId and type, in that order.
	 */
	public void uploadDeviceInfo() {
		String loginId = getLoginId();
		String deviceBrand = Build.MANUFACTURER;
		String deviceOS = Build.VERSION.RELEASE;
		String deviceModel = Build.MODEL;

		ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(
				ApiCodeEnum.USER_DEVICEINFO);
		requestParams.put("loginId", loginId);
		requestParams.put("type", "Android");
		requestParams.put("mobileType", deviceBrand);
		requestParams.put("mobileSystem", deviceOS);
		requestParams.put("mobileName", deviceModel);

		String requestPlain = String.format(
				"&loginId=%1$s&type=%2$s", loginId, "Android");
		ApiUtil.sendSignedPostRequest(requestParams, requestPlain,
				new JsonHttpResponseHandler() {
					// Failures are only logged; nothing is retried or shown to the user.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						if (errorResponse != null)
							LogUtils.i(errorResponse.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							response.getString("returnCode").equals("000000");
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						}
					}

				});
	}
}
