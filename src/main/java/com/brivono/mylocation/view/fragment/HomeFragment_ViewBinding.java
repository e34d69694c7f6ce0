/*
 * Wires HomeFragment to the views of its inflated layout by writing four view fields straight into
 * the fragment and making img_dingwei_type both a field and a click source. Each of the six
 * listeners is an anonymous class that captures the fragment, so they all lead into one method.
 * The constructor must run before the fragment reads those fields, and unbind() must run after the
 * views are gone so neither side keeps the other alive.
 */
package com.brivono.mylocation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.brivono.mylocation.R;

/**
 * Binds HomeFragment's fields and sends six image clicks to target.onViewClicked. unbind() undoes
 * both and may run only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); null here means the bindings are already
   * gone.
   */
  private HomeFragment target;

  /**
   * The six clicked views are kept only so unbind() can detach their listeners, since five of them
   * have no field on the fragment.
   */
  private View imgLocationView;

  private View imgAddCareView;

  private View imgSosView;

  private View imgCallPoliceView;

  private View imgCallComeView;

  private View imgDingweiTypeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, using the
    // quoted text in the message, so the layout must contain every id looked up here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.revFriend = Utils.findRequiredViewAsType(source, R.id.rev_friend, "field 'revFriend'", RecyclerView.class);
    target.home_rl = Utils.findRequiredViewAsType(source, R.id.home_rl, "field 'home_rl'", RelativeLayout.class);
    View view;
    // The view is looked up once and used both for the fragment field and for the listener, so
    // both always refer to the same view.
    view = Utils.findRequiredView(source, R.id.img_dingwei_type, "field 'img_dingwei_type' and method 'onViewClicked'");
    target.img_dingwei_type = Utils.castView(view, R.id.img_dingwei_type, "field 'img_dingwei_type'", ImageView.class);
    imgDingweiTypeView = view;
    // All six listeners call the same fragment method, so onViewClicked must tell them apart by
    // the id of the view it receives; the debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_location, "method 'onViewClicked'");
    imgLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_care, "method 'onViewClicked'");
    imgAddCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sos, "method 'onViewClicked'");
    imgSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_police, "method 'onViewClicked'");
    imgCallPoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_come, "method 'onViewClicked'");
    imgCallComeView = view;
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
    HomeFragment target = this.target;
    // Checking before any field is touched makes a second call fail with a clear message instead
    // of a NullPointerException on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment loses its view references so it holds no views after they are released.
    target.mMapView = null;
    target.editPhone = null;
    target.revFriend = null;
    target.img_dingwei_type = null;
    target.home_rl = null;

    // Each listener still captures the fragment, so it is removed from its view before that view's
    // reference is dropped.
    imgLocationView.setOnClickListener(null);
    imgLocationView = null;
    imgAddCareView.setOnClickListener(null);
    imgAddCareView = null;
    imgSosView.setOnClickListener(null);
    imgSosView = null;
    imgCallPoliceView.setOnClickListener(null);
    imgCallPoliceView = null;
    imgCallComeView.setOnClickListener(null);
    imgCallComeView = null;
    imgDingweiTypeView.setOnClickListener(null);
    imgDingweiTypeView = null;
  }
}
