/*
 * Converts Chinese text to pinyin without tones using pinyin4j, one character at a time. It uses
 * one public output format that is set to WITHOUT_TONE when the class loads.
 */
package com.norrotix.util;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 获得汉字的拼音
 * 
 */
public class PinyinUtil {
	// 这里的format是可以重用的，如果不想重用,可以每次转换都重新该变一下输出格式
	public static net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
	static {
		format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static String convertToPinyin(String hanzi) {
		if (hanzi == null) {
			return null;
		}
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < hanzi.length(); i++) {
			char tempChar = hanzi.charAt(i);
			try {
				String[] pinyinArray = toPinyinArray(tempChar);
				if (pinyinArray != null && pinyinArray.length > 0) {
					// For a character with several readings, the first is used. A character with
					// no reading, such as a Latin letter, is kept, so "中a" gives "zhonga".
					result.append(pinyinArray[0]);
				} else {
					// 没有获取到拼音则直接加入
					result.append(tempChar);
				}

			} catch (BadHanyuPinyinOutputFormatCombination e) {
				result.append(tempChar);// 不能生成拼音的，直接加入。
			}
		}
		return result.toString();
	}

	/**
	 * 把单个汉字转换为拼音
	 * 
	 * @param chinese
	 *            要转换的汉字
	 * @return 返回汉字的拼音数据
	 * @throws BadHanyuPinyinOutputFormatCombination
	 */
	public static String[] toPinyinArray(char chinese)
			throws BadHanyuPinyinOutputFormatCombination {
		return net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(chinese, format);
	}

}
