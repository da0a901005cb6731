/*
 * When the fragment's popup closes, sets the hosting activity's window alpha back to 1.0, which is
 * fully opaque.
 */
package com.norrotix.fragment;

import android.widget.PopupWindow;

import com.norrotix.util.ViewUtil;

class PersonalDismissListener implements PopupWindow.OnDismissListener
{
  final PersonalFragment fragment;
  
  PersonalDismissListener(PersonalFragment pfragment)
  {
    fragment = pfragment;
  }
  
  @Override
  public void onDismiss()
  {
    ViewUtil.setWindowAlpha(fragment.getActivity().getWindow(), 1.0F);
  }
}
