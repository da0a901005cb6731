/*
 * Handles the JSON reply to the reminder request for the fragment. On failure it shows the failure
 * view and a toast. On success it hides the loading view, then either rebuilds the item list from
 * record.warnList and passes it to the adapter, shows an empty state, or toasts returnMessage.
 */
package com.norrotix.fragment;

import com.norrotix.model.ReminderModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReminderResponseHandler extends JsonHttpResponseHandler
{
  final NoticeReminderFragment fragment;
  
  ReminderResponseHandler(NoticeReminderFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onFailure(int arg0, Header[] headers, Throwable arg2, JSONObject arg3)
  {
    if (arg3 != null) {
      LogUtils.i(arg3.toString());
    }
    fragment.loadingView.showFailure();
    FileUtil.showToast(this.fragment.context, this.fragment.getString(2131230756));
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    LogUtils.i(response.toString());
    // The loading view is hidden before parsing, so it is gone even when the reply carries another
    // code or fails to parse.
    this.fragment.loadingView.hide();
    try
    {
      if (response.getString("returnCode").equals("000000"))
      {
        JSONArray datalist = response.getJSONObject("record").getJSONArray("warnList");
        if (datalist.length() != 0)
        {
          if (fragment.items == null) {
            fragment.items = new ArrayList();
          }
          // The list is created if absent, then cleared and refilled in place, so each reply
          // replaces earlier rows instead of adding to them.
          fragment.items.clear();
          for (int i = 0; i < datalist.length(); i++)
          {
            // Unlike the education reply, each warnList entry is a JSON object, which is handed to
            // ReminderModel.
            JSONObject eduInfo = datalist.getJSONObject(i);
            ReminderModel model = new ReminderModel(eduInfo);
            fragment.items.add(model);
          }
          fragment.adapter.updateItems(fragment.items);
        }
        else
        {
          fragment.loadingView.showEmptyState();
        }
      }
      else
      {
        FileUtil.showToast(fragment.context, response.getString("returnMessage"));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      LogUtils.i(this.fragment.getString(2131230755));
    }
  }
}
