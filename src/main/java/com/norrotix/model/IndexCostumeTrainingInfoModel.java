/*
 * Serializable subclass of IndexModuleInfo that adds only a serialVersionUID. Its constructors
 * pass title, note, submitType and submitCode, or a JSON object, straight to IndexModuleInfo and
 * inherit its parsing rules.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制培训信息
 *
 */
public class IndexCostumeTrainingInfoModel extends IndexModuleInfo implements
        Serializable {

    private static final long serialVersionUID = 1L;


    public IndexCostumeTrainingInfoModel() {
        super();
    }

    public IndexCostumeTrainingInfoModel(String title, String note,
                                         String submitType, String submitCode) {
        super(title, note, submitType, submitCode);
    }

    /**
     * Any JSONException from IndexModuleInfo's parsing propagates to the caller.
     */
    public IndexCostumeTrainingInfoModel(JSONObject data) throws JSONException {
        super(data);
    }
}
