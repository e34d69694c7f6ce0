/*
 * ButterKnife binding for TuikuanShenqingActivity: the constructor writes lvRenwu and editContent
 * into the activity and makes taps on tv_submit call onViewClicked, and unbind undoes both.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

/**
 * Binds the task list and the reason field. tv_submit has no field, only the click.
 */
public class TuikuanShenqingActivity_ViewBinding implements Unbinder {
  private TuikuanShenqingActivity target;

  private View tvSubmitView;

  @UiThread
  public TuikuanShenqingActivity_ViewBinding(TuikuanShenqingActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuikuanShenqingActivity_ViewBinding(final TuikuanShenqingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a ListView, and the message
    // names the field.
    target.lvRenwu = Utils.findRequiredViewAsType(source, R.id.lv_renwu, "field 'lvRenwu'", ListView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener later.
    tvSubmitView = view;
    // The debouncing listener drops a second tap that comes before the first has been handled, so
    // a quick double tap sends one request.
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
    TuikuanShenqingActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRenwu = null;
    target.editContent = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
