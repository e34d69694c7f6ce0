/*
 * Wires SimulateCallActivity's hang-up button to onViewClicked and removes that listener on
 * unbind; no fields are filled.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

/**
 * Only the hang-up button is bound, for its click.
 */
public class SimulateCallActivity_ViewBinding implements Unbinder {
  private SimulateCallActivity target;

  private View tvHangUpView;

  @UiThread
  public SimulateCallActivity_ViewBinding(SimulateCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimulateCallActivity_ViewBinding(final SimulateCallActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_hang_up is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_hang_up, "method 'onViewClicked'");
    tvHangUpView = view;
    // Debouncing drops a repeat tap that arrives before clicks are re-enabled on the main thread.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With no fields to clear, the target is nulled directly; a second unbind throws.
    target = null;

    tvHangUpView.setOnClickListener(null);
    tvHangUpView = null;
  }
}
