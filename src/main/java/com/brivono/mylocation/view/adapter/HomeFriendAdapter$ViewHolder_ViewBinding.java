/*
 * Fills a HomeFriendAdapter row holder with its head image, name and location views, and unbind
 * sets the three fields back to null. The holder's ButterKnife.bind(this, view) call reaches this
 * class with the row view as source.
 */
package com.brivono.mylocation.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

/**
 * ButterKnife binding for HomeFriendAdapter.ViewHolder.
 */
public class HomeFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFriendAdapter.ViewHolder target;

  @UiThread
  public HomeFriendAdapter$ViewHolder_ViewBinding(HomeFriendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the row layout lacks img_friend_head or when that view is not an ImageView.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_friend_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_friend_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFriendAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvLocation = null;
  }
}
