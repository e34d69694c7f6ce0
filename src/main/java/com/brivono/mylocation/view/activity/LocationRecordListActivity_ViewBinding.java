/*
 * Fills LocationRecordListActivity's list and empty-state text from its layout; no click is bound
 * here, since row taps are set in initView.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

public class LocationRecordListActivity_ViewBinding implements Unbinder {
  private LocationRecordListActivity target;

  @UiThread
  public LocationRecordListActivity_ViewBinding(LocationRecordListActivity target) {
    // The decor view is the search root for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationRecordListActivity_ViewBinding(LocationRecordListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or has another view type.
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_record_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationRecordListActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the old views.
    target.lvRecord = null;
    target.tvEmpty = null;
  }
}
