/*
 * Passes the message list delivered to this notice callback straight to the fragment's message
 * adapter through updateItems.
 */
package com.norrotix.fragment;

import com.norrotix.callback.NoticeCallback;

import java.util.List;

class MessageDataCallback extends NoticeCallback
{
  final NoticeMessageFragment fragment;
  
  MessageDataCallback(NoticeMessageFragment messageFragment)
  {
    fragment = messageFragment;
  }
  
  @Override
  public void onMessagesLoaded(List messages)
  {
    fragment.messageAdapter.updateItems(messages);
  }
}
