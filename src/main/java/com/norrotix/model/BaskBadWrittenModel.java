/*
 * Plain serializable holder for a thumbnail URL, a title and a list of content strings, filled by
 * the constructor or by setters.
 */
package com.norrotix.model;

import java.io.Serializable;
import java.util.List;

public class BaskBadWrittenModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String baskImageUrl; // 缩略图
	private String baskTitle; // 标题
	private List<String> baskNewsList; // 内容列表

	public BaskBadWrittenModel() {
	}

	/**
	 * The list is stored as passed, not copied, so later changes the caller makes to it show
	 * through getBaskNewsList. A null list stays null.
	 */
	public BaskBadWrittenModel(String baskImageUrl, String baskTitle, List<String> baskNewsList) {
		super();
		this.baskImageUrl = baskImageUrl;
		this.baskTitle = baskTitle;
		this.baskNewsList = baskNewsList;
	}

	public String getBaskImageUrl() {
		return baskImageUrl;
	}

	public List<String> getBaskNewsList() {
		return baskNewsList;
	}

	public String getBaskTitle() {
		return baskTitle;
	}

	public void setBaskImageUrl(String baskImageUrl) {
		this.baskImageUrl = baskImageUrl;
	}

	public void setBaskNewsList(List<String> baskNewsList) {
		this.baskNewsList = baskNewsList;
	}

	public void setBaskTitle(String baskTitle) {
		this.baskTitle = baskTitle;
	}
}
