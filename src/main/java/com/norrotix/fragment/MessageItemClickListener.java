/*
 * Opens the message detail screen for a tapped row. The message comes from the app-wide
 * BaseApp.messageList, not from the fragment, and the fragment starts the intent.
 */
package com.norrotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.MessageDetailActivity;

import java.io.Serializable;

class MessageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final NoticeMessageFragment fragment;
  
  MessageItemClickListener(NoticeMessageFragment fg)
  {
    fragment = fg;
  }
  
  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
  {
    Intent intent = new Intent(fragment.context, MessageDetailActivity.class);
    Bundle bundle = new Bundle();
    // arg2 is the row position, so BaseApp.messageList must hold messages in the adapter's row
    // order.
    bundle.putSerializable("com.norrotix.model.MessageModel", 
      (Serializable)BaseApp.messageList.get(arg2));
    intent.putExtras(bundle);
    fragment.startDetail(intent);
  }
}
