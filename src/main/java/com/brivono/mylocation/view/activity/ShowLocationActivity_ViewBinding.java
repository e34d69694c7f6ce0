/*
 * Binds ShowLocationActivity's map, phone field and submit button by id with type checks, and
 * sends debounced submit clicks to onViewClicked. unbind clears the three fields and the submit
 * listener. A second call throws IllegalStateException because target is already null.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.brivono.mylocation.R;

public class ShowLocationActivity_ViewBinding implements Unbinder {
  private ShowLocationActivity target;

  private View submitClickView;

  @UiThread
  public ShowLocationActivity_ViewBinding(ShowLocationActivity target) {
    // Views are looked up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLocationActivity_ViewBinding(final ShowLocationActivity target, View source) {
    this.target = target;

    View view;
    // The MapView is only found and assigned here. Its lifecycle calls stay in the activity.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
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
    ShowLocationActivity target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.editPhone = null;
    target.tvSubmit = null;

    // The listener holds target, so it is removed before the stored view reference is dropped.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
