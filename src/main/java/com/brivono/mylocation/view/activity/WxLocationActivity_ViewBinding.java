/*
 * ButterKnife binding that sets tvAccount on the activity and makes taps on tv_send_invite call
 * onViewClicked; unbind clears the field and the listener.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

/**
 * Also serves QQLocationActivity (ButterKnife walks up to the superclass).
 */
public class WxLocationActivity_ViewBinding implements Unbinder {
  private WxLocationActivity target;

  private View inviteClickView;

  @UiThread
  public WxLocationActivity_ViewBinding(WxLocationActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLocationActivity_ViewBinding(final WxLocationActivity target, View source) {
    this.target = target;

    View view;
    // Throws when tv_loc_account is absent or is not a TextView.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_loc_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_invite, "method 'onViewClicked'");
    // Held so that unbind can detach the click listener.
    inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLocationActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;

    // Removing the listener stops the view from calling into the activity after unbinding.
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
  }
}
