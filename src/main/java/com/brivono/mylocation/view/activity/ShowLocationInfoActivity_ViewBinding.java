/*
 * Binds ShowLocationInfoActivity's three text views by id with type checks and routes debounced
 * tv_look clicks to onViewClicked. tv_look has no field in the activity, so its view is kept in
 * lookClickView only so unbind can remove the listener. unbind throws IllegalStateException if it
 * runs a second time.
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

public class ShowLocationInfoActivity_ViewBinding implements Unbinder {
  private ShowLocationInfoActivity target;

  private View lookClickView;

  @UiThread
  public ShowLocationInfoActivity_ViewBinding(ShowLocationInfoActivity target) {
    // The lookup root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLocationInfoActivity_ViewBinding(final ShowLocationInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClicked'");
    lookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLocationInfoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvTime = null;
    target.tvAddress = null;

    // The listener holds target, so it is removed before the stored view is dropped.
    lookClickView.setOnClickListener(null);
    lookClickView = null;
  }
}
