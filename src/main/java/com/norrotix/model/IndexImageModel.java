/*
 * Serializable bean for one carousel image, with a getter and setter for each of its id, URL and
 * type.
 */
package com.norrotix.model;

import java.io.Serializable;

/**
 * 首页轮播图片：服务器图片(indexSCImages)只有imageId和imageUrl；内置的招生图片另有imageType
 */
public class IndexImageModel implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String imageId;
	private String imageUrl;// http地址或drawable://资源号
	private String imageType;// zsxx_wljy、zsxx_crjy、zsxx_fzpx，服务器图片为null

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageType() {
		return imageType;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
}
