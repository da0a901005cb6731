/*
 * Serializable education notice with two input forms. A positional array gives id, type, title,
 * publish date and top flag. A JSON object with keys messageID, messageType and messageTitle fills
 * only id, type and title. note is never set by a constructor. Parse errors are printed and
 * swallowed, leaving a partly filled object.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教育信息
 *
 */
public class EduModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects serialized earlier readable as long as this value
     * stays the same.
     */
    private static final long serialVersionUID = -8379147337225816051L;
    private String eduId;
    private String eduType;
    private String title;
    private String note;
    private String publishDate;
    private String isTop;

    /**
     * Needs five elements, read as id, type, title, publishDate and isTop. If one is missing, the
     * fields before it are kept and the rest stay null.
     */
    public EduModel(JSONArray data) {
        super();
        try {
            this.eduId = data.getString(0);
            this.eduType = data.getString(1);
            this.title = data.getString(2);
            this.publishDate = data.getString(3);
            this.isTop = data.getString(4);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON key names differ from the field names (messageID maps to eduId). publishDate and
     * isTop stay null in this form.
     */
    public EduModel(JSONObject data) {
        super();
        try {
            if (data.has("messageID"))
                this.eduId = data.getString("messageID");
            if (data.has("messageType"))
                this.eduType = data.getString("messageType");
            if (data.has("messageTitle"))
                this.title = data.getString("messageTitle");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static accessor that just returns the serialization constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getEduId() {
        return eduId;
    }

    public String getEduType() {
        return eduType;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getNote() {
        return note;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public void setEduId(String eduId) {
        this.eduId = eduId;
    }

    public void setEduType(String eduType) {
        this.eduType = eduType;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
