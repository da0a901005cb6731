/*
 * Describes one chapter node of a course and also serves as a download record. The xUtils @Table
 * annotation maps it to the CatalogModel table, while the @Transient fields (the selection flag
 * and the download handle) are left out of that mapping. Chapter fields come from one of two JSON
 * constructors. Parent codes, the video URL and every download field are filled later through
 * setters: the live HttpHandler runs a download, and fileSavePath, fileSize, progress and state
 * hold its path, size, progress and state.
 */
package com.norrotix.model;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <ul><b>课程列表章节信息model</b></ul>
 *
 */

@SuppressWarnings("serial")
@Table(name = "CatalogModel")
public class CatalogModel extends DBBaseModel {
	
	/** 是否选中 */
	@Transient
	private boolean isSelected;
	/** 课程是否已经结束，默认为false，表示课程未结束 */
	private boolean flagCourseEnd;
	/** 章节id */
	private String nodeId;
	/** 章节名称 */
	private String nodeName;
	/** 章节顺序号 */
	private String nodeSequence;
	/** 章节层级 */
	private String nodeLevel;
	/** 视频地址 */
	private String videoUrl;
	/** 父级学期编号 */
	private String parentSemesterCode;
	/** 父级课程编号 */
	private String parentCourseCode;
	/** 状态 */
	private String status;
	/** 下载任务句柄 */
	@Transient
	private HttpHandler<File> handler;
	/** 文件保存地址 */
	private String fileSavePath;
	/** 文件大小 */
	private long fileSize;
	/** 下载进度 */
	private long progress;
	/** 下载状态 */
	private HttpHandler.State state;
	/** 是否自动重命名 */
	private boolean autoRename;
	/** 是否自动续传 */
	private boolean autoResume;

	/**
	 * Leaves every field at its default, so flagCourseEnd is false, the strings are null and
	 * progress and fileSize are zero until setters fill them.
	 */
	public CatalogModel() {
	}
	

	/**
	 * Positional form: indexes 0 to 3 give id, name, sequence and level, and status and
	 * flagCourseEnd are not read. A parse error is printed and swallowed, so a short array yields
	 * a partly filled node instead of an exception.
	 */
	public CatalogModel(JSONArray jArray) {
		try {
			
			nodeId = jArray.getString(0);
			nodeName = jArray.getString(1);
			nodeSequence = jArray.getString(2);
			nodeLevel = jArray.getString(3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Keyed form: each of six keys is read only when present, so missing keys keep their defaults.
	 * A present value of the wrong kind, such as a flagCourseEnd that getBoolean cannot read as
	 * true or false, throws to the caller.
	 */
	public CatalogModel(JSONObject jObj) throws JSONException {
		if (jObj.has("nodeId")) {
			this.nodeId = jObj.getString("nodeId");
		}
		if (jObj.has("nodeName")) {
			this.nodeName = jObj.getString("nodeName");
		}
		if (jObj.has("nodeSequence")) {
			this.nodeSequence = jObj.getString("nodeSequence");
		}
		if (jObj.has("nodeLevel")) {
			this.nodeLevel = jObj.getString("nodeLevel");
		}
		if (jObj.has("status")) {
			this.status = jObj.getString("status");
		}
		if (jObj.has("flagCourseEnd")) {
			this.flagCourseEnd = jObj.getBoolean("flagCourseEnd");
		}
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public long getFileSize() {
		return fileSize;
	}
	
	public HttpHandler<File> getHandler() {
		return handler;
	}

	public String getNodeId() {
		return nodeId;
	}
	
	public String getNodeLevel() {
		return nodeLevel;
	}

	public String getNodeName() {
		return nodeName;
	}

	public String getNodeSequence() {
		return nodeSequence;
	}
	
	public String getParentCourseCode() {
		return parentCourseCode;
	}

	public String getParentSemesterCode() {
		return parentSemesterCode;
	}

	public long getProgress() {
		return progress;
	}

	public HttpHandler.State getState() {
		return state;
	}

	public String getStatus() {
		return status;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public boolean isAutoRename() {
		return autoRename;
	}

	public boolean isAutoResume() {
		return autoResume;
	}

	public boolean isFlagCourseEnd() {
		return flagCourseEnd;
	}
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}

	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	public void setFlagCourseEnd(boolean flagCourseEnd) {
		this.flagCourseEnd = flagCourseEnd;
	}

	public void setHandler(HttpHandler<File> handler) {
		this.handler = handler;
	}
	
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setNodeLevel(String nodeLevel) {
		this.nodeLevel = nodeLevel;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public void setNodeSequence(String nodeSequence) {
		this.nodeSequence = nodeSequence;
	}

	public void setParentCourseCode(String parentCourseCode) {
		this.parentCourseCode = parentCourseCode;
	}

	public void setParentSemesterCode(String parentSemesterCode) {
		this.parentSemesterCode = parentSemesterCode;
	}
	public void setProgress(long progress) {
		this.progress = progress;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setState(HttpHandler.State state) {
		this.state = state;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
