/*
 * Wraps one image URL read from a JSON object and exposes it read-only.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指尖交流记录的图片
 *
 */
public class FingertipChatImageItem implements Serializable {
    /**
     * 	图片URL
     */
    private String imageUrl;

    public FingertipChatImageItem(JSONObject json) throws JSONException {
        super();

        // getString throws JSONException when imageUrl is absent, so construction fails instead of
        // leaving the URL unset.
        this.imageUrl = json.getString("imageUrl");
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
