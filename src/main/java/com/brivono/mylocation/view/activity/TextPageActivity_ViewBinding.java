/*
 * Fills TextPageActivity's tv_content from the layout and clears it on unbind.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

/**
 * Binds the text page's content view. ButterKnife finds this binding for every subclass
 * (AgreementActivity, PrivacyActivity, ...) by walking up to TextPageActivity.
 */
public class TextPageActivity_ViewBinding implements Unbinder {
  private TextPageActivity target;

  @UiThread
  public TextPageActivity_ViewBinding(TextPageActivity target) {
    // The decor view is searched for tv_content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextPageActivity_ViewBinding(TextPageActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if tv_content is missing or is not a TextView,
    // which would stop any subclass page from opening.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextPageActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the old view.
    target.tvContent = null;
  }
}
