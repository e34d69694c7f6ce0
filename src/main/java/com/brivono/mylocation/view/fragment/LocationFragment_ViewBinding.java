/*
 * Wires LocationFragment to its inflated layout by writing eight view fields into it and attaching
 * debounced listeners to five views, each of which calls onViewClicked. The constructor must run
 * before the fragment uses those fields, and unbind() later clears the fields and listeners,
 * failing if it is called a second time.
 */
package com.brivono.mylocation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

public class LocationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); null means the bindings were already removed.
   */
  private LocationFragment target;

  /**
   * The five clickable views are kept so unbind() can remove their listeners; tv_use_rule has no
   * fragment field, so this is its only reference.
   */
  private View tvRecordView;

  private View imgLocByPhoneView;

  private View imgLocByWxView;

  private View imgLocByQqView;

  private View tvUseRuleView;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    // tv_record and the three lookup buttons are each looked up once and used both as a fragment
    // field and as a click source; the quoted text names both uses in the error thrown when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    // Every listener captures the fragment and passes the clicked view, so onViewClicked tells the
    // five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three input fields and dw_shoujihao_ll are bound as fields only and get no listener.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_loc_by_phone, "field 'imgLocByPhone' and method 'onViewClicked'");
    target.imgLocByPhone = Utils.castView(view, R.id.img_loc_by_phone, "field 'imgLocByPhone'", TextView.class);
    imgLocByPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editWx = Utils.findRequiredViewAsType(source, R.id.edit_wx, "field 'editWx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_loc_by_wx, "field 'imgLocByWx' and method 'onViewClicked'");
    target.imgLocByWx = Utils.castView(view, R.id.img_loc_by_wx, "field 'imgLocByWx'", TextView.class);
    imgLocByWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editQq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'editQq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_loc_by_qq, "field 'imgLocByQq' and method 'onViewClicked'");
    target.imgLocByQq = Utils.castView(view, R.id.img_loc_by_qq, "field 'imgLocByQq'", TextView.class);
    imgLocByQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dw_shoujihao_ll = Utils.findRequiredViewAsType(source, R.id.dw_shoujihao_ll, "field 'dw_shoujihao_ll'", LinearLayout.class);
    // tv_use_rule only gets a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_use_rule, "method 'onViewClicked'");
    tvUseRuleView = view;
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
    LocationFragment target = this.target;
    // The check comes before any field is touched, so a second call fails here rather than on a
    // view reference that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields written by the constructor are cleared, so the fragment holds no views
    // after unbinding.
    target.tvRecord = null;
    target.editPhone = null;
    target.imgLocByPhone = null;
    target.editWx = null;
    target.imgLocByWx = null;
    target.editQq = null;
    target.imgLocByQq = null;
    target.dw_shoujihao_ll = null;

    // Each listener still refers to the fragment through its captured target, so it is removed
    // before the view reference is dropped.
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    imgLocByPhoneView.setOnClickListener(null);
    imgLocByPhoneView = null;
    imgLocByWxView.setOnClickListener(null);
    imgLocByWxView = null;
    imgLocByQqView.setOnClickListener(null);
    imgLocByQqView = null;
    tvUseRuleView.setOnClickListener(null);
    tvUseRuleView = null;
  }
}
