/*
 * Holds a video's URL, a current time and a file save path as strings with plain accessors. A
 * fixed serialVersionUID keeps serialized instances readable as long as the class shape stays
 * compatible.
 */
package com.norrotix.model;

import java.io.Serializable;

/**
 * 视频信息实体类
 *
 */
public class VideoModel implements Serializable {
	
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -9031875976462367427L;
	private String videoUrl;
	private String curTime;
	private String fileSavePath;
	
	public String getCurTime() {
		return curTime;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setCurTime(String curTime) {
		this.curTime = curTime;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
