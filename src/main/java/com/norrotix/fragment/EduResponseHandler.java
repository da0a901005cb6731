/*
 * Handles the JSON reply to the education-list request for the fragment. On failure it shows the
 * failure view and a toast. On success it hides the loading view, then either rebuilds the
 * fragment's shared item list and hands it to the adapter, shows an empty state, or toasts the
 * server's message.
 */
package com.norrotix.fragment;

import com.norrotix.model.EduModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EduResponseHandler extends JsonHttpResponseHandler
{
  final NoticeEduFragment fragment;
  
  EduResponseHandler(NoticeEduFragment frag)
  {
    fragment = frag;
  }
  
  @Override
  public void onFailure(int arg0, Header[] headers, Throwable arg2, JSONObject arg3)
  {
    if (arg3 != null) {
      LogUtils.i(arg3.toString());
    }
    this.fragment.loadingView.showFailure();
    FileUtil.showToast(this.fragment.context, this.fragment.getString(2131230756));
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    LogUtils.i(response.toString());
    this.fragment.loadingView.hide();
    try
    {
      // Parsing goes ahead only when returnCode equals "000000"; any other code shows
      // returnMessage instead.
      if (response.getString("returnCode").equals("000000"))
      {
        JSONArray datalist = response.getJSONObject("record").getJSONArray("eduList");
        if (datalist.length() != 0)
        {
          if (fragment.eduItems == null) {
            fragment.eduItems = new ArrayList();
          }
          // A list is created first if none exists, and it is cleared before refilling, so each
          // reply replaces earlier rows instead of adding duplicates.
          fragment.eduItems.clear();
          for (int i = 0; i < datalist.length(); i++)
          {
            // Each element of eduList is itself a JSON array, passed whole to the EduModel
            // constructor.
            JSONArray eduInfo = datalist.getJSONArray(i);
            EduModel model = new EduModel(eduInfo);
            fragment.eduItems.add(model);
          }
          fragment.eduAdapter.updateItems(fragment.eduItems);
        }
        else
        {
          this.fragment.loadingView.showEmptyState();
        }
      }
      else
      {
        FileUtil.showToast(this.fragment.context, response.getString("returnMessage"));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      LogUtils.i(this.fragment.getString(2131230755));
    }
  }
}
