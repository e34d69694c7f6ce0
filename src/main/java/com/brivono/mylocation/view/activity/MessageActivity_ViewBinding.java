/*
 * Binds three views of a MessageActivity layout into its fields and sends clicks on the two text
 * views to the activity's single onViewClicked handler. One constructor searches the window's
 * decor view, and the other searches any root view it is given. unbind undoes every assignment and
 * listener, and works only once per binding.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View rbtFriendView;
  private View rbtSysMessageView;
  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source tree, and the error message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.rbt_friend, "field 'rbtFriend' and method 'onViewClicked'");
    target.rbtFriend = Utils.castView(view, R.id.rbt_friend, "field 'rbtFriend'", TextView.class);
    rbtFriendView = view;
    // The debouncing listener drops rapid repeat clicks. Both text views share one handler, so it
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_sys_message, "field 'rbtSysMessage' and method 'onViewClicked'");
    target.rbtSysMessage = Utils.castView(view, R.id.rbt_sys_message, "field 'rbtSysMessage'", TextView.class);
    rbtSysMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentContainer2 = Utils.findRequiredViewAsType(source, R.id.fragment_container2, "field 'fragmentContainer2'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of writing to fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtFriend = null;
    target.rbtSysMessage = null;
    target.fragmentContainer2 = null;

    rbtFriendView.setOnClickListener(null);
    rbtFriendView = null;
    rbtSysMessageView.setOnClickListener(null);
    rbtSysMessageView = null;
  }
}
