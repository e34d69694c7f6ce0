/*
 * Reuses the FriendInfoFragment list and selects kind 1 through getKind.
 */
package com.brivono.mylocation.view.fragment;

//系统消息列表
public class SystemMessageFragment extends FriendInfoFragment {

    @Override
    protected int getKind() {
        return 1;
    }
}
