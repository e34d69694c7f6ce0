/*
 * Binds MembersCenterActivity's views and clicks. The constructor looks up four views and stores
 * them in the activity's fields. It also finds six clickable views, keeps each one, and gives it a
 * debouncing listener that forwards to onViewClicked. unbind reverses this: it nulls the
 * activity's fields, detaches each listener and drops the held views.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;
import com.brivono.mylocation.view.customview.ShowAllListView;

public class MembersCenterActivity_ViewBinding implements Unbinder {
  private MembersCenterActivity target;

  private View imgBacksView;

  private View zfbZhifuView;

  private View wxZhifuView;

  private View vipTvHyxyView;

  private View vipTvXfxyView;

  private View vipTvYsxyView;

  @UiThread
  public MembersCenterActivity_ViewBinding(MembersCenterActivity target) {
    // With no root given, it searches the activity's window decor view, so the binding must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersCenterActivity_ViewBinding(final MembersCenterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not the requested type, and the
    // quoted name appears in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.vipData = Utils.findRequiredViewAsType(source, R.id.vip_data, "field 'vipData'", ShowAllListView.class);
    target.vipLl = Utils.findRequiredViewAsType(source, R.id.vip_ll, "field 'vipLl'", LinearLayout.class);
    target.vipCb = Utils.findRequiredViewAsType(source, R.id.vip_cb, "field 'vipCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img_backs, "method 'onViewClicked'");
    imgBacksView = view;
    // DebouncingOnClickListener ignores a quick repeated click, so a double tap on a pay button
    // sends only one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxZhifu, "method 'onViewClicked'");
    wxZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfbZhifu, "method 'onViewClicked'");
    zfbZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_tv_hyxy, "method 'onViewClicked'");
    vipTvHyxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_tv_xfxy, "method 'onViewClicked'");
    vipTvXfxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_tv_ysxy, "method 'onViewClicked'");
    vipTvYsxyView = view;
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
    MembersCenterActivity target = this.target;
    // A second unbind fails here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.vipData = null;
    target.vipLl = null;
    target.vipCb = null;

    // Detaching each listener stops the views from keeping the activity reachable after unbind.
    imgBacksView.setOnClickListener(null);
    imgBacksView = null;
    wxZhifuView.setOnClickListener(null);
    wxZhifuView = null;
    zfbZhifuView.setOnClickListener(null);
    zfbZhifuView = null;
    vipTvHyxyView.setOnClickListener(null);
    vipTvHyxyView = null;
    vipTvXfxyView.setOnClickListener(null);
    vipTvXfxyView = null;
    vipTvYsxyView.setOnClickListener(null);
    vipTvYsxyView = null;
  }
}
