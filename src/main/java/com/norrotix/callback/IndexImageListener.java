package com.norrotix.callback;

import com.norrotix.model.IndexImageModel;

/**
 * 主页图片滚动通知接口
 * 
 */
public interface IndexImageListener {
	/**
	 * 当前位置改变
	 */
	public void onImageSelected(IndexImageModel item);

}
