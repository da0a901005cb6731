/*
 * Fetches three lists for the logged-in user: announcements, messages and reminders. Each uses a
 * signed platform request that carries loginId, and each hands its parsed list to the DataListener
 * set through setListener. The three load methods are independent and asynchronous, and their
 * results arrive in JsonHttpResponseHandler callbacks. On returnCode "000000" the matching list
 * field is created on first use, cleared, refilled from record and passed to the listener. Any
 * other code shows the server's returnMessage as a toast, a network failure shows a generic toast,
 * and JSON errors are logged.
 */
package com.norrotix.d;

import android.content.Context;

import com.norrotix.listener.DataListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.AnnouncesModel;
import com.norrotix.model.MessageModel;
import com.norrotix.model.ReminderModel;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：通告数据加载
 */
public class AnnouncementLoader {
    /**
     * Each list stays null until its first successful load; after that the same instance is
     * cleared and refilled, so a listener holding it sees its contents change on the next load.
     */
    private List<MessageModel> messages;
    private List<AnnouncesModel> announces;
    private List<ReminderModel> reminders;

    /**
     * Used for toasts and string resources inside the response callbacks.
     */
    private Context context;
    /**
     * Optional; while null, results are parsed but never delivered.
     */
    private DataListener listener;
    public AnnouncementLoader(Context context) {
        this.context = context;

    }

    /**
     * Reads record.informList, where each element is a JSON object turned into an AnnouncesModel.
     */
    public void loadAnnounces(){
        ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.NOTICE_COURSE_LIST);
        // loginId goes both into the parameters and, formatted as "&loginId=<id>", into the second
        // argument of the signed request.
        params.put("loginId",BaseApp.getInstance().getLoginId());
        ApiUtil.sendPlatformSignedRequest(params,
                String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        LogUtils.i(response.toString());
                        try {
                            // Only the exact string "000000" counts as success; a missing
                            // returnCode throws a JSONException, which is handled below.
                            if (response.getString("returnCode").equals("000000")) {
                                JSONObject record = response.getJSONObject("record");
                                JSONArray array = record.getJSONArray("informList");
                                int n = array.length();
                                if(announces == null) announces = new ArrayList<AnnouncesModel>();
                                // Clearing first leaves only this response's entries in the list.
                                announces.clear();
                                // If an element is not a JSON object, the exception ends the loop,
                                // the list stays partly filled and the listener is not called.
                                for (int i = 0; i <n; i++) {
                                    AnnouncesModel model = new AnnouncesModel(array.getJSONObject(i));
                                    announces.add(model);
                                }
                                if(listener!=null){
                                    listener.onAnnounces(announces);
                                }
                            }else {
                                // The toast shows the server's own returnMessage text.
                                FileUtil.showToast(context,
                                        response.getString("returnMessage"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.i(context
                                    .getString(R.string.tip_json));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
                        // errorResponse can be null, so it is logged only when present; the
                        // network-failure toast is shown either way.
                        if (errorResponse != null) {
                            LogUtils.i(errorResponse.toString());
                        }
                        FileUtil.showToast(context,
                                context.getString(R.string.net_failure));
                    }
                });
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    /**
     * Reads record.messageList, unlike the other loaders, each element is read as a JSON array.
     */
    public void loadMessages(){
        ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.NOTICE_MESSAGE_LIST);
        params.put("loginId",BaseApp.getInstance().getLoginId());
        ApiUtil.sendPlatformSignedRequest(params,
                String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        LogUtils.i(response.toString());
                        try {
                            if (response.getString("returnCode").equals("000000")) {
                                JSONObject record = response.getJSONObject("record");
                                JSONArray array = record.getJSONArray("messageList");
                                int n = array.length();
                                if(messages == null) messages =  new ArrayList<MessageModel>();
                                messages.clear();
                                for (int i = 0; i <n; i++) {
                                    // An element that is an object rather than an array throws,
                                    // which stops the loop and skips the listener.
                                    MessageModel model = new MessageModel(array.getJSONArray(i));
                                    messages.add(model);
                                }
                                if(listener!=null){
                                    listener.onMessages(messages);
                                }
                            }else {
                                FileUtil.showToast(context,
                                        response.getString("returnMessage"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.i(context
                                    .getString(R.string.tip_json));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
                        if (errorResponse != null) {
                            LogUtils.i(errorResponse.toString());
                        }
                        FileUtil.showToast(context,
                                context.getString(R.string.net_failure));
                    }
                });
    }

    /**
     * Reads record.warnList; unlike the other two loaders, each entry has its own try block.
     */
    public void loadReminders(){
        ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.NOTICE_REMINDER_LIST);
        params.put("loginId",BaseApp.getInstance().getLoginId());
        ApiUtil.sendPlatformSignedRequest(params,
                String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        LogUtils.i(response.toString());
                        try {
                            if (response.getString("returnCode").equals("000000")) {
                                JSONObject record = response.getJSONObject("record");
                                JSONArray array = record.getJSONArray("warnList");
                                int n = array.length();
                                if(reminders == null) reminders =  new ArrayList<ReminderModel>();
                                reminders.clear();
                                for (int i = 0; i <n; i++) {
                                    // Example: with three entries where the second fails to parse,
                                    // the list ends with two and the listener still receives it.
                                    try {
                                        ReminderModel model = new ReminderModel(array.getJSONObject(i));
                                        reminders.add(model);
                                    } catch (JSONException e) {
                                        // A malformed entry is logged and skipped.
                                        LogUtils.i(context.getString(R.string.tip_json));
                                    }
                                }
                                if(listener!=null){
                                    listener.onReminders(reminders);
                                }
                            }else {
                                FileUtil.showToast(context,
                                        response.getString("returnMessage"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.i(context
                                    .getString(R.string.tip_json));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
                        if (errorResponse != null) {
                            LogUtils.i(errorResponse.toString());
                        }
                        FileUtil.showToast(context,
                                context.getString(R.string.net_failure));
                    }
                });
    }
}
