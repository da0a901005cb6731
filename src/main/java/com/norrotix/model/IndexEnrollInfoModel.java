/*
 * Serializable subclass of IndexModuleInfo that adds only a serialVersionUID. All three
 * constructors delegate to IndexModuleInfo with the same arguments.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名信息
 *
 */
public class IndexEnrollInfoModel extends IndexModuleInfo implements
        Serializable {

    private static final long serialVersionUID = 1L;


    public IndexEnrollInfoModel() {
        super();
    }

    public IndexEnrollInfoModel(String title, String note, String submitType,
                                String submitCode) {
        super(title, note, submitType, submitCode);
    }

    /**
     * Parsing is done entirely by IndexModuleInfo; its JSONException reaches the caller.
     */
    public IndexEnrollInfoModel(JSONObject data) throws JSONException {
        super(data);
    }
}
