/*
 * Pairs an emoji's local resource id with the text that stands for it in chat messages, as a plain
 * mutable bean.
 */
package com.norrotix.model;

public class ChatEmojiModel {
	private int resourceId;// 表情本地id
	private String replaceText;// 聊天信息

	/**
	 * Leaves resourceId at 0 and replaceText null until the setters or the two-argument
	 * constructor fill them.
	 */
	public ChatEmojiModel() {
		super();
	}

	public ChatEmojiModel(int resourceId, String replaceText) {
		super();
		this.resourceId = resourceId;
		this.replaceText = replaceText;
	}

	public String getReplaceText() {
		return replaceText;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void setReplaceText(String replaceText) {
		this.replaceText = replaceText;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

}
