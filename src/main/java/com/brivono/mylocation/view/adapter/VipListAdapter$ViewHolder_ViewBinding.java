/*
 * Binds the eight views of a VIP row holder by looking each one up by id and casting it to its
 * declared type, and unbind nulls them all again.
 */
package com.brivono.mylocation.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

public class VipListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipListAdapter.ViewHolder target;

  @UiThread
  public VipListAdapter$ViewHolder_ViewBinding(VipListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and uses
    // the field description in the error message.
    target.vip_ll = Utils.findRequiredViewAsType(source, R.id.vip_ll, "field 'vip_ll'", LinearLayout.class);
    target.vip_disPrices = Utils.findRequiredViewAsType(source, R.id.vip_disPrices, "field 'vip_disPrices'", TextView.class);
    target.vip_price = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vip_price'", TextView.class);
    target.vip_tuijian = Utils.findRequiredViewAsType(source, R.id.vip_tuijian, "field 'vip_tuijian'", TextView.class);
    target.vip_memberMonth = Utils.findRequiredViewAsType(source, R.id.vip_memberMonth, "field 'vip_memberMonth'", TextView.class);
    target.vip_des = Utils.findRequiredViewAsType(source, R.id.vip_des, "field 'vip_des'", TextView.class);
    target.vip_tv_kt = Utils.findRequiredViewAsType(source, R.id.vip_tv_kt, "field 'vip_tv_kt'", TextView.class);
    target.vip_tv_mr = Utils.findRequiredViewAsType(source, R.id.vip_tv_mr, "field 'vip_tv_mr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipListAdapter.ViewHolder target = this.target;
    // Because target is nulled below, a second unbind call fails here instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vip_ll = null;
    target.vip_disPrices = null;
    target.vip_price = null;
    target.vip_tuijian = null;
    target.vip_memberMonth = null;
    target.vip_des = null;
    target.vip_tv_kt = null;
    target.vip_tv_mr = null;
  }
}
