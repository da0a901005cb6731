/*
 * Reports whether external storage is mounted and its available and total size in bytes. Each size
 * method returns -1 when storage is not mounted.
 */
package com.norrotix.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储器工具类
 * 
 */
public class StorageUtil {

	/**
	 * SD卡是否可用
	 * 
	 * @return
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * SD卡可用空间大小（单位为Byte）
	 * 
	 * @return
	 */
	public static long getSdCardAvailableSize() {
		long result = 0;
		if (isSdCardMounted()) {
			File sdCardDir = Environment.getExternalStorageDirectory(); // 得到sdcard目录
			StatFs sf = new StatFs(sdCardDir.getPath());
			long singleSize = sf.getBlockSize(); // 得到sdcard图单个block大小
			long availCount = sf.getAvailableBlocks(); // 获得sdcard上可用的block数量
			// The block size times the available block count gives bytes. For example, 4096-byte
			// blocks with 1000 available give 4,096,000. The product is computed as a long.
			result = singleSize * availCount;
		} else {
			result = -1;
		}

		return result;
	}
	
	/**
	 * SD卡总空间大小(单位为Byte)
	 * 
	 * @return
	 */
	public static long getSdCardTotalSize() {
		long result = 0;
		if (isSdCardMounted()) {
			File sdCardDir = Environment.getExternalStorageDirectory(); // 得到sdcard目录
			StatFs sf = new StatFs(sdCardDir.getPath());
			long singleSize = sf.getBlockSize(); // 得到sdcard图单个block大小
			long blockCount = sf.getBlockCount(); // 获得sdcard上block的总数量
			// Total size is the block size times the total block count, computed the same way as
			// the available size.
			result = singleSize * blockCount;
		} else {
			result = -1;
		}

		return result;
	}
}
