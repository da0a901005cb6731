/*
 * Handles the JSON reply to the personal-info request. On failure it logs any error body and shows
 * a toast. On success it binds record to a UserModel with fastjson and writes its fields into the
 * fragment's labels.
 */
package com.norrotix.fragment;

import com.alibaba.fastjson.JSON;
import com.norrotix.main.BaseApp;
import com.norrotix.model.UserModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalInfoResponseHandler extends JsonHttpResponseHandler
{
  final PersonalFragment fragment;
  
  PersonalInfoResponseHandler(PersonalFragment pfragment)
  {
    fragment = pfragment;
  }
  
  @Override
  public void onFailure(int arg0, Header[] headers, Throwable arg2, JSONObject arg3)
  {
    if (arg3 != null) {
      LogUtils.i(arg3.toString());
    }
    FileUtil.showToast(fragment.context, fragment.getString(2131230756));
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    LogUtils.i(response.toString());
    try
    {
      // Fields are read only when returnCode equals "000000"; any other code shows the server's
      // returnMessage.
      if (response.getString("returnCode").equals("000000"))
      {
        // record is turned back into a string so fastjson can bind it onto UserModel by property
        // name.
        UserModel model = (UserModel)JSON.parseObject(response.getJSONObject("record").toString(), UserModel.class);
        fragment.numberLabel.setText(model.getStudentSignature());
        // This label takes the login id held by BaseApp, not a field of the reply.
        fragment.majorLabel.setText(BaseApp.getInstance().getLoginId());
        fragment.gradeLabel.setText(model.getStudentSite());
        fragment.classLabel.setText(model.getStudentEdutype());
        fragment.genderLabel.setText(model.getStudentGrade());
        fragment.emailLabel.setText(model.getStudentOrient());
        fragment.addressLabel.setText(model.getStudentMobilephone());
        // Platforms 1 and 2 both set phoneLabel, and platform 2 also replaces the avatar image.
        // Any other platform value leaves both unchanged.
        if(BaseApp.platform==1)
        	fragment.phoneLabel.setText(model.getStudentBanji());
        else if (BaseApp.platform==2)
        {
        	fragment.avatarView.setImageResource(2130837554);
        	fragment.phoneLabel.setText(model.getStudentBanji());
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
