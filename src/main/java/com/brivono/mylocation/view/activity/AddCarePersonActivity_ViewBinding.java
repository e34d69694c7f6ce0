/*
 * Wires AddCarePersonActivity's views once ButterKnife.bind runs: it fills the phone and remark
 * fields from the layout and routes submit clicks to onViewClicked, and unbind later undoes both.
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

public class AddCarePersonActivity_ViewBinding implements Unbinder {
  private AddCarePersonActivity target;

  private View submitClickView;

  @UiThread
  public AddCarePersonActivity_ViewBinding(AddCarePersonActivity target) {
    // The decor view contains the layout set before binding, so every id below is found from
    // there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarePersonActivity_ViewBinding(final AddCarePersonActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not an
    // EditText.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_care_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_care_remark, "field 'editRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_care_submit, "method 'onViewClicked'");
    submitClickView = view;
    // Debouncing drops a second tap that arrives before the main thread re-enables clicks, so a
    // quick double tap sends one request.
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
    AddCarePersonActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editRemark = null;

    // Detaching the listener removes the anonymous class's hold on the activity.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
