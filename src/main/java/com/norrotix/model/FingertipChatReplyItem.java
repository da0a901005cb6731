package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指尖员工的会话回复项对象
 */
public class FingertipChatReplyItem implements Serializable{
	
	/**
	 * 回复ID
	 */
	private String replyId;
	
	/**
	 * 回复者登陆ID
	 */
	private String replyUserLoginId;
	
	/**
	 * 回复者用户名称
	 */
	private String replyUserName;
	
	/**
	 * 回复者头像地址
	 */
	private String replyUserPhotoUrl;
	
	/**
	 * 回复内容
	 */
	private String replyContent;
	
	/**
	 * 回复日期
	 */
	private String replyDate;

	/**
	 * 构造函数
	 */
	public FingertipChatReplyItem() {
        super();
    }
	
	/**
	 * 构造函数
	 * @throws JSONException 
	 */
	public FingertipChatReplyItem(JSONObject json) throws JSONException {
        // All six keys are required; getString throws JSONException on any missing one, and that
        // propagates to the enclosing chat item parse, failing it too.
        super();
        
        // Values are kept as strings exactly as received, with no trimming or date parsing, so
        // callers format replyDate themselves.
        replyId = json.getString("replyId");
        replyUserLoginId = json.getString("replyUserLoginId");
        replyUserName = json.getString("replyUserName");
        replyUserPhotoUrl = json.getString("replyUserPhotoUrl");
        replyContent = json.getString("replyContent");
        replyDate = json.getString("replyDate");
    }

	/**
	 * 构造函数
	 */
	public FingertipChatReplyItem(String replyId, String replyUserLoginId,
			String replyUserName, String replyUserPhotoUrl,
			String replyContent, String replyDate) {
		super();
		// Fields are copied as given; null arguments are accepted and stored unchanged.
		this.replyId = replyId;
		this.replyUserLoginId = replyUserLoginId;
		this.replyUserName = replyUserName;
		this.replyUserPhotoUrl = replyUserPhotoUrl;
		this.replyContent = replyContent;
		this.replyDate = replyDate;
	}

	/**
	 * @return the replyId
	 */
	public String getReplyId() {
		return replyId;
	}

	/**
	 * @return the replyUserLoginId
	 */
	public String getReplyUserLoginId() {
		return replyUserLoginId;
	}

	/**
	 * @return the replyUserName
	 */
	public String getReplyUserName() {
		return replyUserName;
	}

	/**
	 * @return the replyUserPhotoUrl
	 */
	public String getReplyUserPhotoUrl() {
		return replyUserPhotoUrl;
	}

	/**
	 * @return the replyContent
	 */
	public String getReplyContent() {
		return replyContent;
	}

	/**
	 * @return the replyDate
	 */
	public String getReplyDate() {
		return replyDate;
	}

	/**
	 * @param replyId the replyId to set
	 */
	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	/**
	 * @param replyUserLoginId the replyUserLoginId to set
	 */
	public void setReplyUserLoginId(String replyUserLoginId) {
		this.replyUserLoginId = replyUserLoginId;
	}

	/**
	 * @param replyUserName the replyUserName to set
	 */
	public void setReplyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
	}

	/**
	 * @param replyUserPhotoUrl the replyUserPhotoUrl to set
	 */
	public void setReplyUserPhotoUrl(String replyUserPhotoUrl) {
		this.replyUserPhotoUrl = replyUserPhotoUrl;
	}

	/**
	 * @param replyContent the replyContent to set
	 */
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	/**
	 * @param replyDate the replyDate to set
	 */
	public void setReplyDate(String replyDate) {
		this.replyDate = replyDate;
	}
	
}
