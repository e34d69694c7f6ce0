/*
 * Binds ContactListActivity's list, empty-state text and two inputs from its layout, and sends
 * add-button taps to onViewClicked; unbind reverses all of it. The fields must be set before
 * initView, which gives lvContact its adapter.
 */
package com.brivono.mylocation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.mylocation.R;

public class ContactListActivity_ViewBinding implements Unbinder {
  private ContactListActivity target;

  private View addClickView;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // Searches the whole decor view for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type.
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lv_contact, "field 'lvContact'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_contact_empty, "field 'tvEmpty'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_contact_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_contact_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_add, "method 'onViewClicked'");
    addClickView = view;
    // Debouncing drops a second tap that arrives before the main thread re-enables clicks, so a
    // double tap sends one add request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContact = null;
    target.tvEmpty = null;
    target.editName = null;
    target.editPhone = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
