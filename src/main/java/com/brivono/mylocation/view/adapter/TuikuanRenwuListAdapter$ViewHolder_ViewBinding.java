/*
 * ButterKnife binding for a TuikuanRenwuListAdapter row holder: the constructor looks up the
 * zuorenwu image and the renwu_taskname text in the row view and writes them into the holder, and
 * unbind nulls both again.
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
 * ButterKnife binding for TuikuanRenwuListAdapter.ViewHolder: the task button and the task name.
 */
public class TuikuanRenwuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TuikuanRenwuListAdapter.ViewHolder target;

  @UiThread
  public TuikuanRenwuListAdapter$ViewHolder_ViewBinding(TuikuanRenwuListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no zuorenwu view or if that view is not an ImageView.
    target.zuorenwu = Utils.findRequiredViewAsType(source, R.id.zuorenwu, "field 'zuorenwu'", ImageView.class);
    target.renwu_taskname = Utils.findRequiredViewAsType(source, R.id.renwu_taskname, "field 'renwu_taskname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuikuanRenwuListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.zuorenwu = null;
    target.renwu_taskname = null;
  }
}
