package com.brivono.mylocation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

/**
 * Binds the message list and its empty text. SystemMessageFragment has no binding of its own, so
 * ButterKnife uses this one for it too.
 */
public class FriendInfoFragment_ViewBinding implements Unbinder {
  private FriendInfoFragment target;

  @UiThread
  public FriendInfoFragment_ViewBinding(FriendInfoFragment target, View source) {
    this.target = target;

    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMessage = null;
    target.tvEmpty = null;
  }
}
