/*
 * Item actions for a chat record in any tab. A click sends a praise request when logged in, the
 * update action only shows an error toast, and a long click opens the activity's context menu with
 * the tab and the record. The praise reply goes to FingertipChatPraiseHandler along with the model
 * and the count view.
 */
package com.norrotix.main;

import android.widget.TextView;

import com.norrotix.callback.ChatItemListener;
import com.norrotix.model.FingertipChatItem;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;
import com.norrotix.util.FileUtil;

class FingertipChatPraiseListener implements ChatItemListener {

    final FingertipChatActivity activity;

    FingertipChatPraiseListener(FingertipChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatItemClick(String tab, FingertipChatItem model,
                                TextView praiseNum) {

        // Logged-out users get a toast and no request is sent.
        if (!BaseApp.loggedIn) {
            FileUtil.showToast(this.activity, "请先登录！");
        } else {
            // 执行赞操作
            ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.PRAISE_RECORD);
            params.put("recordId", model.getRecordId());
            params.put("loginId", BaseApp.getInstance().getLoginId());
            // recordId and loginId go both into params and into the formatted string through
            // positional %1$s and %2$s. The ${functionCode} and ${platformCodeKey} parts pass
            // through String.format untouched.
            ApiUtil.postTemplateRequest(params, String
                    .format("functionCode=${functionCode}&recordId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}", model
                            .getRecordId(), BaseApp.getInstance()
                            .getLoginId()), new FingertipChatPraiseHandler(this, model, praiseNum));
        }
    }

    @Override
    public void onChatItemUpdate(String tab, FingertipChatItem model,
                                 TextView pulishTime) {
        // Updating is not offered; the action only reports the error string.
        FileUtil.showToastResId(this.activity, R.string.updateResError);
    }

    @Override
    public void onChatItemLongClick(String tab, FingertipChatItem model,
                                    TextView message) {
        // The tab string is passed along with the record to showContextMenu.
        this.activity.showContextMenu(tab, model);
    }
}
