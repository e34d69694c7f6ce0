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

  private View view7f090111;
  private View view7f090114;
  private View view7f090440;
  private View view7f090116;
  private View view7f0903fb;
  private View view7f0903ff;
  private View view7f09041a;
  private View view7f09040d;
  private View view7f090428;
  private View view7f09042f;
  private View view7f09040f;
  private View view7f090426;
  private View view7f090424;
  private View view7f09010f;
  private View view7f09021a;
  private View view7f0903f6;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvDqTime = Utils.findRequiredViewAsType(source, R.id.tv_dq_time, "field 'tvDqTime'", TextView.class);
    target.imgVipLogo = Utils.findRequiredViewAsType(source, R.id.img_vip_logo, "field 'imgVipLogo'", ImageView.class);
    target.imgOpen = Utils.castView(view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onClick'"), R.id.img_open, "field 'imgOpen'", TextView.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRecharge = Utils.castView(view = Utils.findRequiredView(source, R.id.img_recharge, "field 'imgRecharge' and method 'onClick'"), R.id.img_recharge, "field 'imgRecharge'", TextView.class);
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMemberItem = Utils.findRequiredViewAsType(source, R.id.rl_member_item, "field 'rlMemberItem'", RelativeLayout.class);
    target.tvTq = Utils.findRequiredViewAsType(source, R.id.tv_tq, "field 'tvTq'", TextView.class);
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_message_dot, "field 'imgDot'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_tuikuan = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_tuikuan, "field 'tv_tuikuan' and method 'onClick'"), R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining ids have no field on target.
    view = Utils.findRequiredView(source, R.id.img_set, "method 'onClick'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_care_list, "method 'onClick'");
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_list, "method 'onClick'");
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_track, "method 'onClick'");
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jc, "method 'onClick'");
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qx, "method 'onClick'");
    view7f090428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view7f09042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onClick'");
    view7f09040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view7f090426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion, "method 'onClick'");
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onClick'");
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view7f0903f6 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
    view7f090428.setOnClickListener(null);
    view7f090428 = null;
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
    view7f09040f.setOnClickListener(null);
    view7f09040f = null;
    view7f090426.setOnClickListener(null);
    view7f090426 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f0903f6.setOnClickListener(null);
    view7f0903f6 = null;
  }
}
