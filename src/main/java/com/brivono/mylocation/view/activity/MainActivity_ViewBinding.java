/*
 * Connects MainActivity's container and three tab radio buttons to its fields. Each button's click
 * goes to target.onClick through a debouncing listener. unbind clears the fields, detaches the
 * listeners and can run only once.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners from these buttons.
   */
  private View rbtMineView;

  private View rbtFriendView;

  private View rbtHomeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for looking up the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The container is needed only as a field; it gets no click listener.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // Each radio button is looked up once, cast into its field, and given the listener that
    // forwards to onClick.
    view = Utils.findRequiredView(source, R.id.rbt_home, "field 'rbtHome' and method 'onClick'");
    target.rbtHome = Utils.castView(view, R.id.rbt_home, "field 'rbtHome'", RadioButton.class);
    rbtHomeView = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_friend, "field 'rbtFriend' and method 'onClick'");
    target.rbtFriend = Utils.castView(view, R.id.rbt_friend, "field 'rbtFriend'", RadioButton.class);
    rbtFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_mine, "field 'rbtMine' and method 'onClick'");
    target.rbtMine = Utils.castView(view, R.id.rbt_mine, "field 'rbtMine'", RadioButton.class);
    rbtMineView = view;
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
    MainActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.rbtHome = null;
    target.rbtFriend = null;
    target.rbtMine = null;

    // Removing the listeners drops the buttons' references to the listeners that capture the
    // activity.
    rbtHomeView.setOnClickListener(null);
    rbtHomeView = null;
    rbtFriendView.setOnClickListener(null);
    rbtFriendView = null;
    rbtMineView.setOnClickListener(null);
    rbtMineView = null;
  }
}
