/*
 * Serializable subclass of IndexModuleInfo that adds only a serialVersionUID. Its constructors
 * forward title, note, submitType and submitCode, or a JSON object, to IndexModuleInfo unchanged.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * E智库信息
 *
 */
public class IndexHighResearchInfoModel extends IndexModuleInfo implements
        Serializable {

    private static final long serialVersionUID = 1L;


    public IndexHighResearchInfoModel() {
        super();
    }

    public IndexHighResearchInfoModel(String title, String note,
                                      String submitType, String submitCode) {
        super(title, note, submitType, submitCode);
    }

    /**
     * Delegates to IndexModuleInfo's parser and lets its JSONException propagate.
     */
    public IndexHighResearchInfoModel(JSONObject data) throws JSONException {
        super(data);
    }
}
