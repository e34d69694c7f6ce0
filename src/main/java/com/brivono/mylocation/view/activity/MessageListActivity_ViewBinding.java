/*
 * Binds the activity's fragment_container2 FrameLayout into its field, searching either the
 * window's decor view or a given root. unbind clears the field and throws if it is called a second
 * time.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or when the view found is not a FrameLayout.
    target.fragmentContainer2 = Utils.findRequiredViewAsType(source, R.id.fragment_container2, "field 'fragmentContainer2'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer2 = null;
  }
}
