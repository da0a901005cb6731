/*
 * Groups the photos that share one creation date string. The JSON constructor reads the date and
 * the photoList array, and turns each array element into a MassAlbumPhotoItemModel in array order.
 */
package com.norrotix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MassAlbumPhotoModel implements Serializable {

	private String photoCreateDate;
	private List<MassAlbumPhotoItemModel> photoList;
	
	public MassAlbumPhotoModel() {
		super();
	}

	public MassAlbumPhotoModel(String photoCreateDate,
			List<MassAlbumPhotoItemModel> photoList) {
		super();
		this.photoCreateDate = photoCreateDate;
		this.photoList = photoList;
	}

	/**
	 * Both keys are required here. A missing photoCreateDate or photoList, or an array element
	 * that is not an object, throws JSONException, and so does a JSONException from building an
	 * item, so no partly built model is returned.
	 */
	public MassAlbumPhotoModel(JSONObject jsonObject) throws JSONException {
		super();
		this.photoCreateDate = jsonObject.getString("photoCreateDate");
		JSONArray photoArray = jsonObject.getJSONArray("photoList");
		// A new list is built on each parse, so an empty array gives an empty list, not null.
		this.photoList = new ArrayList<MassAlbumPhotoItemModel>();
		for (int i = 0; i < photoArray.length(); i++) {
			JSONObject itemJsonObject = photoArray.getJSONObject(i);
			MassAlbumPhotoItemModel item = new MassAlbumPhotoItemModel(itemJsonObject);
			this.photoList.add(item);
		}
	}

	public String getPhotoCreateDate() {
		return photoCreateDate;
	}

	public List<MassAlbumPhotoItemModel> getPhotoList() {
		return photoList;
	}

	public void setPhotoCreateDate(String photoCreateDate) {
		this.photoCreateDate = photoCreateDate;
	}

	public void setPhotoList(List<MassAlbumPhotoItemModel> photoList) {
		this.photoList = photoList;
	}
}
