/*
 * Fills ShowLocationMapActivity's map view and img_add from the layout and forwards img_add taps;
 * unbind clears both fields and removes the listener.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.brivono.mylocation.R;

/**
 * Binds the map and img_add. A click on img_add calls onViewClicked(), which takes no argument.
 */
public class ShowLocationMapActivity_ViewBinding implements Unbinder {
  private ShowLocationMapActivity target;

  private View addClickView;

  @UiThread
  public ShowLocationMapActivity_ViewBinding(ShowLocationMapActivity target) {
    // Searches the decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLocationMapActivity_ViewBinding(final ShowLocationMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // One lookup serves both the field and the click; castView then checks that the view is a
    // TextView and throws IllegalStateException if not.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", TextView.class);
    addClickView = view;
    // Debouncing drops a second tap that arrives before the main thread re-enables clicks.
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
    ShowLocationMapActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.imgAdd = null;

    // Removing the listener frees the anonymous class's reference to the activity.
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
