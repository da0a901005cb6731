/*
 * Completes a praise request for one FingertipChatItem. On returnCode "000000" it adds one to the
 * item's praise count locally and writes the new count into the TextView captured when the request
 * was made. It does not read any count back from the reply. Network failures and both returnCode
 * branches show a toast through the owning listener's activity; a parse error only logs.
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

class BaskBadWrittenPraiseHandler extends JsonHttpResponseHandler {
    /**
     * Held for its activity, which supplies the toast context and the string resources.
     */
    final BaskBadWrittenPraiseListener listener;

    private final FingertipChatItem item;
    private final TextView view;

    BaskBadWrittenPraiseHandler(BaskBadWrittenPraiseListener listener,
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
                // Example: a count of 4 becomes 5 and the view shows "5". Each later successful
                // reply adds one more.
                item
                        .setPariseCount(item
                                .getPariseCount() + 1);
                this.view.setText(String
                        .valueOf(this.item
                                .getPariseCount()));
                // The success and error branches both show returnMessage; only the count update
                // differs.
                FileUtil.showToast(this.listener.activity, response
                        .getString("returnMessage"));
            } else {
                FileUtil.showToast(this.listener.activity, response
                        .getString("returnMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i(this.listener.activity.getString(R.string.jsonerror));
        }
    }
}
