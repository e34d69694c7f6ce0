/*
 * Connects LoginActivity's layout views to its fields and click handler. The constructor looks up
 * each required view under source, assigns the fields, and sends clicks on five views to
 * target.onClick. The view references it keeps exist so that unbind can detach those listeners.
 * unbind clears the fields and views and can run only once.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove the click listener from each view.
   */
  private View tvAgreementView;

  private View imgFinishView;

  private View tvLoginView;

  private View tvSendCodeView;

  private View tvPrivacyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With the window's decor view as root, the ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type, so binding fails at once.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // tv_send_code is both a field and a click source, so it is looked up once and the same view
    // is cast and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset posted to the main
    // thread runs, which blocks double taps on the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbPrivacy'", CheckBox.class);
    // tv_login has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.editPhone = null;
    target.editCode = null;
    target.tvSendCode = null;
    target.cbPrivacy = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
