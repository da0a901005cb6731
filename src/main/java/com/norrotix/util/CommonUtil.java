/*
 * Provides small UI and date helpers. These cover a loading dialog, relative "updated" labels,
 * parsing of three date formats, keyboard hiding, dp-to-pixel conversion, window alpha and a check
 * that external storage is mounted.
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

import com.norrotix.main.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具类
 *
 */
public class CommonUtil {

	/**
	 * The dialog is already showing when it is returned, and the caller must dismiss it. A null
	 * message hides the text view and shows only the loading layout.
	 */
	public static Dialog showLoadingDialog(Context context, String message,
			boolean cancelable) {
		Dialog dialog = new Dialog(context, R.style.Theme_CustomDialogTheme);
		dialog.setCancelable(cancelable);
		dialog.setContentView(R.layout.ly_customer_loading);
		TextView loadingMessage = (TextView) dialog
				.findViewById(R.id.loading_text);
		if (message != null) {
			loadingMessage.setText(message);
		} else {
			loadingMessage.setVisibility(View.GONE);
		}
		dialog.show();
		return dialog;
	}

	public static String formatUpdateTime(Context context, Date updateTime) {
		if (updateTime == null) {
			return "未更新";
		}
		Calendar updateCal = Calendar.getInstance();
		updateCal.setTime(updateTime);
		Calendar nowCal = Calendar.getInstance();
		// Elapsed time is cut to whole minutes, so 9 min 59 s gives 9 and the label "9分钟前更新". A
		// future time gives a negative value and falls into the first branch.
		int minutes = (int) ((nowCal.getTimeInMillis() - updateCal
				.getTimeInMillis()) / (1000.0 * 60));
		if (minutes < 1) {
			return "刚刚更新";
		} else if (minutes < 10) {
			return minutes + "分钟前更新";
		} else {
			// At ten minutes or more: the same calendar day shows only the time, another day in
			// the same year adds the date, and another year also adds the year.
			if (nowCal.get(Calendar.YEAR) == updateCal.get(Calendar.YEAR)) {
				if (nowCal.get(Calendar.MONTH) == updateCal.get(Calendar.MONTH)
						&& nowCal.get(Calendar.DAY_OF_MONTH) == updateCal
								.get(Calendar.DAY_OF_MONTH)) {
					return "更新于"
							+ DateUtils.formatDateTime(context, updateTime
									.getTime(), DateUtils.FORMAT_SHOW_TIME);
				} else {

					return "更新于："
							+ DateUtils.formatDateTime(context, updateTime
									.getTime(), (DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE));
				}
			} else {
				return "更新于："
						+ DateUtils.formatDateTime(context, updateTime
								.getTime(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_SHOW_YEAR);
			}
		}

	}

	/**
	 * Tries the dash, slash and compact formats in that order. Only a ParseException from the last
	 * format reaches the caller.
	 */
	public static Date parseDate(String dateStr) throws ParseException {
		Date result = null;

		try {
			result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.getDefault()).parse(dateStr);
		} catch (ParseException e) {
			try {
				result = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
						Locale.getDefault()).parse(dateStr);
			} catch (ParseException e2) {
				result = new SimpleDateFormat("yyyyMMddHHmmss",
						Locale.getDefault()).parse(dateStr);
			}
		}

		return result;
	}

	/**
	 * Needs the currently focused view's window token, so nothing happens when no view has focus.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputmanger = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View focusView = activity.getCurrentFocus();
		if (inputmanger.isActive() && focusView != null) {
			inputmanger.hideSoftInputFromWindow(focusView
					.getWindowToken(), 0);
		}
	}

	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel. For example, 3 dp at density
		// 1.5 gives 4.5 + 0.5 and so 5 px.
		return (int) (dp * scale + 0.5f);

	}

	/**
	 * Changes the opacity of the whole window. A null window is ignored.
	 */
	public static void setWindowAlpha(Window window, float value) {
		if (window == null) {
			return;
		}

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = value;
		window.setAttributes(lp);
	}

	/**
	 * 判断SDCard是否可用
	 * 
	 * @return
	 */
	public static boolean isSdCardMounted() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
