/*
 * Opens the detail screen for a tapped row. It packs the item at that position from the fragment's
 * list into an intent, which the fragment then starts.
 */
package com.norrotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.main.EduDetailActivity;

import java.io.Serializable;

class EduItemClickListener implements AdapterView.OnItemClickListener
{
  final NoticeEduFragment fragment;
  
  EduItemClickListener(NoticeEduFragment frag)
  {
    this.fragment = frag;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.fragment.context, EduDetailActivity.class);
    Bundle bundle = new Bundle();
    // position indexes eduItems directly, so that list must keep the adapter's row order.
    bundle.putSerializable("com.norrotix.model.EduModel", (Serializable)this.fragment.eduItems.get(position));
    intent.putExtras(bundle);
    this.fragment.startDetail(intent);
  }
}
