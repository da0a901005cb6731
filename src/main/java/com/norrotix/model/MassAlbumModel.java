/*
 * Holds one group album's ID, cover image URL, name, creation time and photo count, all as
 * strings. It is filled field by field through the constructor or setters, or from a JSON object
 * whose keys match the field names.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群相册Model
 *
 */
public class MassAlbumModel implements Serializable{
    /**
     * 	相册ID
     */
    private String albumId;
    /**
     * 	相册封面URL
     */
    private String albumCoverImageUrl;
    /**
     * 	相册名称
     */
    private String albumName;
    /**
     * 	相册创建时间
     */
    private String albumCreateDate;
    /**
     * 	相册图片总数
     */
    private String albumPhotoCount;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public MassAlbumModel() {
        super();
    }
    
    /**
     * Parameter order matches the field order: ID, cover URL, name, creation time, photo count.
     */
    public MassAlbumModel(String albumId, String albumCoverImageUrl,
            String albumName, String albumCreateDate, String albumPhotoCount) {
        super();
        this.albumId = albumId;
        this.albumCoverImageUrl = albumCoverImageUrl;
        this.albumName = albumName;
        this.albumCreateDate = albumCreateDate;
        this.albumPhotoCount = albumPhotoCount;
    }

    /**
     * Reads all five keys with getString, so a JSON object lacking any one of them makes this
     * constructor throw JSONException and no model is produced; keys must match exactly, for
     * example "albumPhotoCount".
     */
    public MassAlbumModel(JSONObject json) throws JSONException {
        super();
        
        this.albumId = json.getString("albumId");
        this.albumCoverImageUrl = json.getString("albumCoverImageUrl");
        this.albumName = json.getString("albumName");
        this.albumCreateDate = json.getString("albumCreateDate");
        this.albumPhotoCount = json.getString("albumPhotoCount");
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumCoverImageUrl() {
        return albumCoverImageUrl;
    }

    public void setAlbumCoverImageUrl(String albumCoverImageUrl) {
        this.albumCoverImageUrl = albumCoverImageUrl;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumCreateDate() {
        return albumCreateDate;
    }

    public void setAlbumCreateDate(String albumCreateDate) {
        this.albumCreateDate = albumCreateDate;
    }

    /**
     * The count stays a string exactly as received; convert it before doing arithmetic or numeric
     * sorting.
     */
    public String getAlbumPhotoCount() {
        return albumPhotoCount;
    }

    public void setAlbumPhotoCount(String albumPhotoCount) {
        this.albumPhotoCount = albumPhotoCount;
    }
}
