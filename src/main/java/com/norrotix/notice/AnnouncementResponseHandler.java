/*
 * Handles the JSON reply to NoticeApi.loadAnnouncements. A failed request logs any error body and
 * shows the no-internet toast. A reply with the matching returnCode rebuilds the owner's
 * announcements list from record.informList and passes it to the listener. Any other returnCode
 * shows the server's returnMessage.
 */
package com.norrotix.notice;

import com.norrotix.R;
import com.norrotix.model.AnnouncesModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnnouncementResponseHandler extends JsonHttpResponseHandler {
	final NoticeApi owner;

	AnnouncementResponseHandler(NoticeApi owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if(errorResponse!=null)
			LogUtils.i(errorResponse.toString());
		// The toast is shown for every failure, including a server reply that carries a JSON error
		// body.
		FileUtil.showToast(owner.context, owner.context.getString(R.string.no_internet));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		try {
			String result = response.getString("returnCode");
			//成功的时候才有
			if(result.equals("000000")){
				JSONObject recordObj = response.getJSONObject("record");
				JSONArray informList = recordObj.getJSONArray("informList");
				int len = informList.length();
				// The list is created once and then cleared and refilled on each reply, so a
				// listener that kept the reference sees it change on the next load.
				if(owner.announcements==null){
					owner.announcements = new ArrayList<AnnouncesModel>();
				}
				owner.announcements.clear();
				// A single malformed entry throws out of the loop into the outer catch, which
				// leaves the list partly filled and never calls the listener.
				for(int i=0;i<informList.length();i++){
					JSONObject oneInform = informList.getJSONObject(i);
					AnnouncesModel am = new AnnouncesModel(oneInform);
					owner.announcements.add(am);
				}
				if(owner.listener!=null){
					owner.listener.onAnnouncesLoaded(owner.announcements);
				}
			}else{
				FileUtil.showToast(owner.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(owner.context.getString(R.string.json_error));
		}
	}
}
