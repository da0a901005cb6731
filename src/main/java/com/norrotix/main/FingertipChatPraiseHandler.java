/*
 * Completes a praise request for one chat item. On returnCode "000000" it adds one to the item's
 * count locally and shows the new count in the TextView captured with the request. Network
 * failures and both returnCode branches show a toast through the owning listener's activity; a
 * parse error only logs.
 */
package com.norrotix.main;

import android.widget.TextView;

import com.norrotix.model.FingertipChatItem;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FingertipChatPraiseHandler extends JsonHttpResponseHandler {
    /**
     * Held for its activity, which supplies the toast context and string resources.
     */
    final FingertipChatPraiseListener listener;

    private final FingertipChatItem item;
    private final TextView view;

    FingertipChatPraiseHandler(FingertipChatPraiseListener listener,
                               FingertipChatItem item,
                               TextView view) {
        this.listener = listener;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        if (errorResponse != null)
            LogUtils.i(errorResponse.toString());
        // A failed request changes neither the item's count nor the view.
        FileUtil.showToast(this.listener.activity, this.listener.activity.getString(R.string.databaseerror));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        LogUtils.i(response.toString());
        try {
            String returnCode = response.getString("returnCode");
            if (returnCode.equals("000000")) {
                // Example: a count of 7 becomes 8 and the view shows "8". The reply itself carries
                // no count.
                this.item.setPariseCount(item.getPariseCount() + 1);
                this.view.setText(String.valueOf(this.item.getPariseCount()));
                FileUtil.showToast(this.listener.activity, response
                        .getString("returnMessage"));
            } else {
                // An error code shows returnMessage just like success, but without changing the
                // count.
                FileUtil.showToast(this.listener.activity, response
                        .getString("returnMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i(this.listener.activity.getString(R.string.jsonerror));
        }
    }
}
