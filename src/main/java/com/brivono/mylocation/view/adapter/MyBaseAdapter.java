package com.brivono.mylocation.view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.List;

/**
 * Base for ListView adapters backed by a List<T>: getCount, getItem and getItemId read straight
 * from the list, with the position used as the id, and subclasses add getView. getCount treats a
 * null list as empty, while getItem needs a non-null list and a position below the count.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    private final Context context;
    protected List<T> dataList;

    public MyBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Context getContext() {
        return context;
    }

    public void showInfo(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
