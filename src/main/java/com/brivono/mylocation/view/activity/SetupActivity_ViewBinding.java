/*
 * Connects SetupActivity's layout to its fields and click handler. The constructor finds each view
 * by id, assigns the seven annotated fields with a type check, and gives seven views a debounced
 * listener that calls onViewClicked. Every view that gets a listener is also kept in a field of
 * this class, so unbind can detach the listener later. unbind may run only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.brivono.mylocation.view.activity;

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

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  /**
   * These seven fields keep the views that were given listeners. Two of those views,
   * ll_change_nickname and rl_change_head, have no field in the activity, so only this class can
   * reach them to clear their listeners.
   */
  private View clearClickView;
  private View checkClickView;
  private View zxClickView;
  private View aboutUsClickView;
  private View loginOutClickView;
  private View changeNicknameClickView;
  private View changeHeadClickView;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    // The search starts from the window's decor view, so every id in the activity's window is
    // searched. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(final SetupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
    // castView checks the view's class and throws if it is not a LinearLayout.
    target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    clearClickView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run. A fast double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    checkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zx, "field 'llZx' and method 'onViewClicked'");
    target.llZx = Utils.castView(view, R.id.ll_zx, "field 'llZx'", LinearLayout.class);
    zxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    aboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    loginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgHead and tvNickName take no clicks, so each is found and type-checked in one step and
    // gets no listener.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    // This id has a click method but no field, so nothing in the activity is assigned and the view
    // is kept only in changeNicknameClickView.
    view = Utils.findRequiredView(source, R.id.ll_change_nickname, "method 'onViewClicked'");
    changeNicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_head, "method 'onViewClicked'");
    changeHeadClickView = view;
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
    SetupActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above and does
    // not null the fields a second time.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.llClear = null;
    target.llCheck = null;
    target.llZx = null;
    target.llAboutUs = null;
    target.tvLoginOut = null;
    target.imgHead = null;
    target.tvNickName = null;

    // Each listener is an inner class that holds target, so it is removed before the stored view
    // is dropped.
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    checkClickView.setOnClickListener(null);
    checkClickView = null;
    zxClickView.setOnClickListener(null);
    zxClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
    loginOutClickView.setOnClickListener(null);
    loginOutClickView = null;
    changeNicknameClickView.setOnClickListener(null);
    changeNicknameClickView = null;
    changeHeadClickView.setOnClickListener(null);
    changeHeadClickView = null;
  }
}
