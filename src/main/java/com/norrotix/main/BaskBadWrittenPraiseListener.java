/*
 * Item actions for a record on the info screen. A click sends a praise request when a user is
 * logged in, the update action only shows an error toast, and a long click opens the activity's
 * context menu. The reply goes to BaskBadWrittenPraiseHandler, which receives the model and the
 * count view to update.
 */
package com.norrotix.main;

import android.widget.TextView;

import com.norrotix.callback.ChatItemListener;
import com.norrotix.model.FingertipChatItem;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;
import com.norrotix.util.FileUtil;

class BaskBadWrittenPraiseListener implements ChatItemListener {
    final BaskBadWrittenInfoActivity activity;

    BaskBadWrittenPraiseListener(BaskBadWrittenInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatItemClick(String tab,
                                FingertipChatItem model,
                                TextView praiseNum) {
        // Logged-out users get a toast and no request is sent, so the count stays unchanged.
        if (!BaseApp.loggedIn) {
            FileUtil.showToast(activity, "请先登录！");
        } else {
            // 执行赞操作
            ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.PRAISE_RECORD);
            params.put("recordId", model.getRecordId());
            params.put("loginId", BaseApp.getInstance().getLoginId());
            // recordId and loginId are placed both in params and in the formatted string through
            // positional %1$s and %2$s. String.format leaves ${functionCode} and
            // ${platformCodeKey} as literal text for postTemplateRequest.
            ApiUtil.postTemplateRequest(params, String
                    .format("functionCode=${functionCode}&recordId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}", model
                            .getRecordId(), BaseApp.getInstance()
                            .getLoginId()), new BaskBadWrittenPraiseHandler(this, model, praiseNum));
        }
    }

    @Override
    public void onChatItemUpdate(String tab,
                                 FingertipChatItem model,
                                 TextView pulishTime) {
        // Updating is not offered here; the action only reports the error string.
        FileUtil.showToastResId(activity, R.string.updateResError);
    }

    @Override
    public void onChatItemLongClick(String tab, FingertipChatItem model, TextView message) {
        this.activity.showContextMenu(model);
    }
}
