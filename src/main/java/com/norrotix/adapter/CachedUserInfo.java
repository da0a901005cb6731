/*
 * Holds one user's avatar URL and name, tied to the owning chat adapter.
 */
package com.norrotix.adapter;

/**
 * 缓存的用户信息
 */
final class CachedUserInfo {
	final ChatMessageAdapter adapter;
	// 头像URL
	String avatarUrl;
	// 用户名
	String userName;
	
	CachedUserInfo(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}
}
