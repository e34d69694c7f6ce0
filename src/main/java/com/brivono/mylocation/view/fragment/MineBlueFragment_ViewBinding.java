/*
 * ButterKnife view binding for MineBlueFragment. The constructor looks up each annotated view in
 * source, assigns it to the fragment's fields, and gives every id in the @OnClick list a
 * DebouncingOnClickListener that forwards to target.onClick. It keeps its own reference to each
 * clickable view, so that unbind can later detach those listeners even for views that are not
 * fragment fields. unbind clears every field and listener and works only once; a second call
 * throws.
 */
package com.brivono.mylocation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineBlueFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the binding as cleared.
   */
  private MineBlueFragment target;

  /**
   * Click-target references are kept only so that unbind can remove their listeners.
   */
  private View imgRechargeView;

  private View imgOpenView;

  private View tvBuyYjMemberView;

  private View imgSetView;

  private View tvCareListView;

  private View tvContactListView;

  private View tvMineTrackView;

  private View tvJcView;

  private View tvQxView;

  private View tvShareView;

  private View tvKfView;

  private View tvPrivacyView;

  private View tvOpinionView;

  private View imgMessageView;

  private View llLoginView;

  private View imgBuyView;

  private View tvAgreementView;

  @UiThread
  public MineBlueFragment_ViewBinding(final MineBlueFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different type,
    // so the layout must contain every one of these views.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.imgVipLogo = Utils.findRequiredViewAsType(source, R.id.img_vip_logo, "field 'imgVipLogo'", ImageView.class);
    target.tvTq = Utils.findRequiredViewAsType(source, R.id.tv_tq, "field 'tvTq'", TextView.class);
    target.tvDqTime = Utils.findRequiredViewAsType(source, R.id.tv_dq_time, "field 'tvDqTime'", TextView.class);
    // Reused as a scratch variable for each lookup that also needs a listener.
    View view;
    // Views that are both fields and click targets are found once, then cast. The description
    // string names both the field and the method for error messages.
    target.imgRecharge = Utils.castView(view = Utils.findRequiredView(source, R.id.img_recharge, "field 'imgRecharge' and method 'onClick'"), R.id.img_recharge, "field 'imgRecharge'", ImageView.class);
    imgRechargeView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one. This flag is shared across all such listeners, so double taps
    // do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgOpen = Utils.castView(view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onClick'"), R.id.img_open, "field 'imgOpen'", ImageView.class);
    imgOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_message_dot, "field 'imgDot'", ImageView.class);
    target.llTopItem = Utils.findRequiredViewAsType(source, R.id.ll_top_item, "field 'llTopItem'", LinearLayout.class);
    // The field is named tvyjMember while the id is tv_buy_yj_member; the reference is kept under
    // the id-based name.
    target.tvyjMember = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_buy_yj_member, "field 'tvyjMember' and method 'onClick'"), R.id.tv_buy_yj_member, "field 'tvyjMember'", TextView.class);
    tvBuyYjMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on are click targets only; the fragment has no field for them, so
    // nothing is assigned to target.
    view = Utils.findRequiredView(source, R.id.img_set, "method 'onClick'");
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Gets the same forwarding listener as the others; what a tap does is decided entirely in
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_care_list, "method 'onClick'");
    tvCareListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_list, "method 'onClick'");
    tvContactListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_track, "method 'onClick'");
    tvMineTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jc, "method 'onClick'");
    tvJcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Forwards to onClick, which opens the app settings page.
    view = Utils.findRequiredView(source, R.id.tv_qx, "method 'onClick'");
    tvQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onClick'");
    tvKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion, "method 'onClick'");
    tvOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onClick'");
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login row; its tap only has an effect in the logged-out branch of onClick.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_buy, "method 'onClick'");
    imgBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup, so every id in the @OnClick list now has a listener.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBlueFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a failure partway through still marks the binding as
    // cleared.
    this.target = null;

    // Clears the view fields so the fragment does not keep the destroyed view tree alive.
    target.imgHead = null;
    target.imgVip = null;
    target.tvNickName = null;
    target.imgVipLogo = null;
    target.tvTq = null;
    target.tvDqTime = null;
    target.imgRecharge = null;
    target.imgOpen = null;
    target.tvMemberType = null;
    target.refreshLayout = null;
    target.imgDot = null;
    target.llTopItem = null;
    target.tvyjMember = null;

    // Removes each listener, because the anonymous listeners capture target and would otherwise
    // keep the fragment reachable from the views.
    imgRechargeView.setOnClickListener(null);
    imgRechargeView = null;
    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
    tvBuyYjMemberView.setOnClickListener(null);
    tvBuyYjMemberView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    tvCareListView.setOnClickListener(null);
    tvCareListView = null;
    tvContactListView.setOnClickListener(null);
    tvContactListView = null;
    tvMineTrackView.setOnClickListener(null);
    tvMineTrackView = null;
    tvJcView.setOnClickListener(null);
    tvJcView = null;
    tvQxView.setOnClickListener(null);
    tvQxView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvKfView.setOnClickListener(null);
    tvKfView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvOpinionView.setOnClickListener(null);
    tvOpinionView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    imgBuyView.setOnClickListener(null);
    imgBuyView = null;
    // Last click target; after this, the binding holds no views and no fragment.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
