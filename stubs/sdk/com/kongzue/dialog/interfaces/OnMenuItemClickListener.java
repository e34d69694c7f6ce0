// Stand-in for DialogV3 (com.kongzue.dialog): menu item callback.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
