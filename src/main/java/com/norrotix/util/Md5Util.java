/*
 * Hashes a string's bytes, taken in the platform default charset, with MD5 and returns the digest
 * as uppercase hexadecimal, or null if hashing throws.
 */
package com.norrotix.util;

import java.security.MessageDigest;

/**
 * Md5加密
 */
public class Md5Util {
	public final static String md5(String s) {
		char hexDigits[]= // 用来将字节转换成 16 进制表示的字符
		{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
				'C', 'D', 'E', 'F' };
		try {
			byte[] strTemp = s.getBytes();
			// 使用MD5创建MessageDigest对象
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			// Each byte becomes two hex characters, so a 16-byte MD5 digest yields a 32-character
			// string.
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) { // 从第一个字节开始，对 MD5 的每一个字节转换成 16 进制字符的转换
				byte byte0 = md[i]; // 取第 i 个字节
				// For byte 0xAB the high nibble selects 'A' and the low nibble 'B'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,
																// >>>-
																// 逻辑右移，将符号位一起右移
				str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
			}
			return new String(str); // 换后的结果转换为字符串

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
