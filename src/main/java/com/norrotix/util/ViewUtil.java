/*
 * Static Android helpers with no shared state that can be called in any order. They show a
 * transparent progress dialog with an optional message, describe how long ago something was
 * updated, and parse timestamps against three fixed patterns. They also hide the soft keyboard,
 * set a window's alpha and report whether external storage is mounted.
 */
package com.norrotix.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.norrotix.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ViewUtil {

	/**
	 * 显示dialog
	 */
	public static Dialog showDialog(Context context, String message, boolean cancelable) {
		Dialog dialog = new Dialog(context, R.style.dialog_transparent);
		dialog.setCancelable(cancelable);
		dialog.setContentView(R.layout.progress_bar_dlg);
		TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
		if(message != null) {
			tvMessage.setText(message);
		} else {
			// With a null message the text view is hidden, so only the progress layout shows.
			tvMessage.setVisibility(View.GONE);
		}
		// The dialog is returned already showing, so the caller keeps it in order to dismiss it.
		dialog.show();
        return dialog;
	}
	
	/**
	 * 根据更新时间返回字符串
	 */
	public static String formatUpdateTime(Context context, Date dt) {
		if(dt == null) {
			return "未更新";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dt);

		Calendar curCal = Calendar.getInstance();
		String date = null;
		// Elapsed whole minutes, truncated toward zero; for example 599 seconds ago gives 9, which
		// yields "9分钟前更新", and a date in the future gives a value below 1.
		int min = (int) ((curCal.getTimeInMillis() - calendar.getTimeInMillis()) / 60000.0);
		if(min < 1) {
			date = "刚刚更新";
		} else if(min < 10) {
			date = min + "分钟前更新";
		} else if (curCal.get(Calendar.YEAR) ==  calendar.get(Calendar.YEAR)) {
			// Calendar.DATE is the day of the month, so the month must match as well.
			if (curCal.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
					&& curCal.get(Calendar.DATE) == calendar.get(Calendar.DATE)) {
				date = "更新于"
						+ DateUtils.formatDateTime(context, dt.getTime(),
								DateUtils.FORMAT_SHOW_TIME);
			} else {
				date = "更新于："
						+ DateUtils.formatDateTime(context, dt.getTime(),
								DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE);
			}
		} else {
			date = "更新于："
					+ DateUtils.formatDateTime(
							context,
							dt.getTime(),
							DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_SHOW_YEAR);
		}
		return date;
	}
	
	/**
	 * string转化成Date
	 */
	public static Date parseDate(String dateString) throws ParseException {
		Date date;
		try {
			// The patterns are tried in order and the first that parses wins; only a failure of
			// the third pattern reaches the caller as a ParseException.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateString);
		} catch (ParseException e) {
			try {
				date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(dateString);
			} catch (ParseException e2) {
				date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(dateString);
			}
		}
		return date;
	}
	
	/**
	 * 隐藏键盘
	 */
	public static void hideSoftKeyboard(Activity context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
		// A window token comes from the focused view, so with nothing focused there is nothing to
		// hide.
		if (imm.isActive() && context.getCurrentFocus() != null) {  
		     imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);  
		}  
	}
	
	/**
	 * 改变window透明度
	 */
	public static void setWindowAlpha(Window window, float alpha) {
		if(window != null) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.alpha = alpha; //0.0-1.0
			// The changed attributes take effect only once they are set back on the window.
			window.setAttributes(lp);
		}
	}
	
	/**
	 * 检查SDCard是否可用
	 * @return 返回boolean
	 */
	public static boolean isSdCardMounted() {
	    boolean result = false;
	    String state = Environment.getExternalStorageState();
	    // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
	    if (state.equals(Environment.MEDIA_MOUNTED)) {
	        result = true;
	    }

	    return result;
	}
}
