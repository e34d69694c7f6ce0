/*
 * ButterKnife binding for MineFragment: the constructor fills the fragment's 13 view fields and
 * sends taps on 16 views to the one onClick(View), which tells them apart by id. Each clickable
 * view is also kept in a field of this class. unbind first nulls the fragment's fields, then
 * detaches every stored view's listener.
 */
package com.brivono.mylocation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MineFragment's 13 fields and sends the 16 ids of its @OnClick literals to target.onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These 16 fields each hold only a view for unbind to detach; the fragment reaches three of the
   * same views through imgOpen, imgRecharge and tv_tuikuan.
   */
  private View imgOpenView;
  private View imgRechargeView;
  private View tvTuikuanView;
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
  private View tvAgreementView;

  /**
   * The only constructor takes the inflated view as source; BaseFragment.onCreateView reaches it
   * through ButterKnife.bind(this, view).
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // message names the field, so the failing one is easy to find.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvDqTime = Utils.findRequiredViewAsType(source, R.id.tv_dq_time, "field 'tvDqTime'", TextView.class);
    target.imgVipLogo = Utils.findRequiredViewAsType(source, R.id.img_vip_logo, "field 'imgVipLogo'", ImageView.class);
    // The found view is assigned to view inside the call, so the same object gets the listener
    // below; castView checks that it is a TextView.
    target.imgOpen = Utils.castView(view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onClick'"), R.id.img_open, "field 'imgOpen'", TextView.class);
    imgOpenView = view;
    // All debouncing listeners share one gate, so a tap on any of them is ignored until the
    // previous tap on any of them has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onClick read its id.
        target.onClick(p0);
      }
    });
    // imgRecharge follows the same find, cast and listen steps as imgOpen.
    target.imgRecharge = Utils.castView(view = Utils.findRequiredView(source, R.id.img_recharge, "field 'imgRecharge' and method 'onClick'"), R.id.img_recharge, "field 'imgRecharge'", TextView.class);
    imgRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four fields get no listener.
    target.rlMemberItem = Utils.findRequiredViewAsType(source, R.id.rl_member_item, "field 'rlMemberItem'", RelativeLayout.class);
    target.tvTq = Utils.findRequiredViewAsType(source, R.id.tv_tq, "field 'tvTq'", TextView.class);
    // The field imgDot binds to the id img_message_dot.
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_message_dot, "field 'imgDot'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_tuikuan is the third and last view that is both a fragment field and a click target.
    target.tv_tuikuan = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_tuikuan, "field 'tv_tuikuan' and method 'onClick'"), R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
    tvTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining ids have no field on target.
    view = Utils.findRequiredView(source, R.id.img_set, "method 'onClick'");
    // Click-only views use findRequiredView with no cast, since nothing on the fragment stores
    // them.
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Adding a new clickable id takes a lookup and listener here, a detach in unbind and a case in
    // the fragment's onClick.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If a lookup throws partway through, the constructor stops there and the views found earlier
    // keep their listeners.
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
    MineFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The 13 fields are nulled first, so the fragment keeps no references to views once its view
    // is gone.
    target.imgHead = null;
    target.tvNickName = null;
    target.tvMemberType = null;
    target.imgVip = null;
    target.tvDqTime = null;
    target.imgVipLogo = null;
    target.imgOpen = null;
    target.imgRecharge = null;
    target.rlMemberItem = null;
    target.tvTq = null;
    target.imgDot = null;
    target.refreshLayout = null;
    target.tv_tuikuan = null;

    // Each stored view drops its listener, so the view no longer references the fragment through
    // it.
    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
    imgRechargeView.setOnClickListener(null);
    imgRechargeView = null;
    tvTuikuanView.setOnClickListener(null);
    tvTuikuanView = null;
    // The click-only views are detached the same way as the three that also have fields on the
    // fragment.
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
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
