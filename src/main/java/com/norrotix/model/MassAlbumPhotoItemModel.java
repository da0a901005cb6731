/*
 * Pairs a group-album photo's ID with its image URL, built from explicit values, from setters, or
 * from a JSON object carrying the keys "photoId" and "photoUrl".
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群相册照片列表项Model对象
 *
 */
public class MassAlbumPhotoItemModel implements Serializable{
    /**
     * 	照片ID
     */
    private String photoId;
    /**
     * 	照片URL
     */
    private String photoUrl;
    
    /**
     * Leaves both fields null until the setters run.
     */
    public MassAlbumPhotoItemModel() {
        super();
    }

    public MassAlbumPhotoItemModel(String photoId, String photoUrl) {
        super();
        this.photoId = photoId;
        this.photoUrl = photoUrl;
    }

    /**
     * Both keys are required: getString throws JSONException when either is absent, so the caller
     * must handle that failure for each parsed entry.
     */
    public MassAlbumPhotoItemModel(JSONObject json) throws JSONException {
        super();
        
        this.photoId = json.getString("photoId");
        this.photoUrl = json.getString("photoUrl");
    }

    /**
     * @return the photoId
     */
    public String getPhotoId() {
        return photoId;
    }

    /**
     * @param photoId the photoId to set
     */
    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    /**
     * @return the photoUrl
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    /** 
     * @param photoUrl the photoUrl to set
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
    
}
