/*
 * Binds OpinionBackActivity's feedback field and forwards submit taps to onViewClicked; unbind
 * undoes both so the views release the activity.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

/**
 * Binds the feedback field. tv_submit has no field and is kept only to detach its listener.
 */
public class OpinionBackActivity_ViewBinding implements Unbinder {
  private OpinionBackActivity target;

  private View tvSubmitView;

  @UiThread
  public OpinionBackActivity_ViewBinding(OpinionBackActivity target) {
    // Uses the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionBackActivity_ViewBinding(final OpinionBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if edit_content is missing or is not an
    // EditText.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // Debouncing drops a repeat tap that arrives before the main thread re-enables clicks, so a
    // quick double tap sends one feedback request.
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
    OpinionBackActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
