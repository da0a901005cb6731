/*
 * Provides static helpers for toasts, launching activities, screen size, app version and size
 * formatting. It also deletes files, resolves download file names, builds video paths and checks
 * file existence and size. getVideoFilePath puts the name from getFileNameFromUrl under the video
 * download directory. deleteFolder and deleteFolderContents call each other to remove directory
 * trees depth first.
 */
package com.norrotix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.widget.Toast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {

	private static FileUtil instance;

	private static final String TAG = "d";

	public static void showToast(Context context, int id) {
		final Toast toast = Toast.makeText(context, id, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showToast(Context context, String msg) {
		final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void launchActivity(Context context, Class aClass) {
		Intent intent = new Intent(context, aClass);
		context.startActivity(intent);
	}

	public static boolean isLargeScreen(Context context) {
		// Compares the masked size bits, so any size class at LARGE or above counts as large.
		if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			return true;
		}
		return false;
	}

	/**
	 * 获取当前程序的版本号
	 */
	public static int getVersionCode(Context context) {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是你当前类的包名
		PackageInfo packInfo;
		// Stays 0 if the package lookup fails.
		int versionCode = 0;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getVersionName(Context context) {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是你当前类的包名
		PackageInfo packInfo;
		String versionName = "";
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String formatGigabytes(long size) {
		double dSize = size;
		// Divides by 1024³ and keeps two decimals, so 1610612736 bytes gives "1.50G".
		String resultString = String.format("%.2f", dSize / (1024 * 1024 * 1024));
		return resultString + "G";
	}

	public static String formatMegabytes(long size) {
		double dSize = size;
		// Divides by 1024², so 1572864 bytes gives "1.50MB".
		String resultString = String.format("%.2f", dSize / (1024 * 1024));
		return resultString + "MB";
	}

	/**
	 * 异步删除文件
	 * 
	 * @param path
	 */
	public static void deleteFileAsync(final String path) {
		// Returns at once; the delete runs on a new thread and its result is not reported. A null
		// or empty path is ignored.
		new Thread() {
			@Override
			public void run() {
				if (path != null && !path.equals(""))
					new File(path).delete();
			}
		}.start();
	}

	/**
	 * 删除指定文件夹下所有文件
	 * 
	 * @param path
	 *            文件夹的完整路径
	 */
	public static void deleteFolderContents(String path) {
		// A missing path, or a path that is a regular file, returns without changing anything. The
		// directory itself is kept; only its contents go.
		File dir = new File(path);
		if (!dir.exists()) {
			return;
		}

		if (dir.isDirectory()) {
			String[] tempList = dir.list();
			File temp = null;
			for (int i = 0; i < tempList.length; i++) {
				// Builds the child path correctly whether or not the given path already ends with
				// a separator.
				if (path.endsWith(File.separator)) {
					temp = new File(path + tempList[i]);
				} else {
					temp = new File(path + File.separator + tempList[i]);
				}
				if (temp.isFile()) {
					temp.delete();
				}
				if (temp.isDirectory()) {
					// Empties the subdirectory first and then removes it. deleteFolder empties it
					// again, which finds nothing left.
					deleteFolderContents(path + "/" + tempList[i]);
					deleteFolder(path + "/" + tempList[i]);
				}
			}
		}
	}

	/**
	 * 删除指定文件夹
	 * 
	 * @param folderPath
	 *            文件夹的完整路径
	 */
	public static void deleteFolder(String folderPath) {
		// Deletes the contents first, because File.delete does not remove a non-empty directory.
		// Any exception is caught and reported on standard output.
		try {
			deleteFolderContents(folderPath);
			String filePath = folderPath.toString();
			File myFilePath = new File(filePath);
			myFilePath.delete();
		} catch (Exception e) {
			System.out.println("删除文件夹操作出错");
		}
	}

	/**
	 * 根据下载地址，获得文件名
	 * 
	 * @param downloadUrl
	 * @return
	 */
	public static String getFileNameFromUrl(String downloadUrl) {
		HttpURLConnection conn = null;
		String filename = null;
		try {
			URL url = new URL(downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			// Takes the text after the last '/'. A query string is kept, so a URL ending
			// "/b.mp4?x=1" gives "b.mp4?x=1".
			filename = baseName(downloadUrl
					.substring(downloadUrl.lastIndexOf('/') + 1));

			// Only a URL with no usable last segment, such as one ending in '/', leads to reading
			// response headers.
			if (filename == null || "".equals(filename.trim())) {// 如果获取不到文件名称
				// Walks the header indexes until getHeaderField returns null. The status line at
				// index 0 has a null key, which the null check skips.
				for (int i = 0;; i++) {
					String mine = conn.getHeaderField(i);
					if (mine == null)
						break;
					String headerKey = conn.getHeaderFieldKey(i);
					if (headerKey != null
							&& "content-disposition".equals(headerKey
									.toLowerCase())) {
						// Captures the text after filename= up to a quote or semicolon, so
						// `attachment; filename="a.mp4"` yields "a.mp4".
						Matcher m = Pattern.compile("(?i).*filename=\"?([^\";]*)")
								.matcher(mine);
						if (m.find()) {
							String headerName = baseName(m.group(1));
							if (headerName.length() > 0)
								return headerName;
						}
					}
				}
				// Falls back to a random UUID name ending in ".tmp" when neither the URL nor the
				// headers give a name.
				filename = UUID.randomUUID() + ".tmp";// 默认取一个文件名
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a malformed URL or a network error, returns null.
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return filename;
	}

	/**
	 * 取路径中的最后一段作为文件名
	 */
	private static String baseName(String name) {
		// Keeps only what follows the last '/' or '\', trimmed. "." and ".." become empty, so they
		// are treated as no name.
		String base = name.substring(Math.max(name.lastIndexOf('/'),
				name.lastIndexOf('\\')) + 1).trim();
		if (".".equals(base) || "..".equals(base)) {
			return "";
		}
		return base;
	}

	/**
	 * 获得视频存放路径
	 * 
	 * @param downloadUrl
	 * @return
	 */
	public static String getVideoFilePath(String downloadUrl) {
		return AppConstants.VIDEO_DOWNLOAD_DIR + File.separator
				+ getFileNameFromUrl(downloadUrl);
	}

	/**
	 * 文件是否存在
	 * 
	 * @param strFile
	 * @return
	 */
	public static boolean fileExists(String strFile) {
		// A path that makes the File constructor throw, such as null, also returns false.
		try {
			File f = new File(strFile);
			if (!f.exists()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * 获得文件大小
	 * 
	 * @param strFile
	 * @return
	 */
	public static long getFileSize(String strFile) {
		// Returns 0 for a missing file or on any exception.
		long result = 0;
		try {
			File f = new File(strFile);
			if (f.exists()) {
				result = f.length();
			}
		} catch (Exception e) {

		}
		return result;
	}

}
