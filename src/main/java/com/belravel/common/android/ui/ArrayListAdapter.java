package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A ListView adapter over an ArrayList. Subclasses build each row in getView(convertView, item,
 * position), with the inflater (inflate) and the ViewFormatter (format) at hand.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflate;
    protected ViewFormatter format = new ViewFormatter();
    protected ArrayList<T> items;

    public ArrayListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public ArrayListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.inflate = LayoutInflater.from(context);
        this.items = items != null ? items : new ArrayList<T>();
    }

    protected abstract View getView(View convertView, T item, int position);

    /**
     * Whether the row of this item can be clicked; every row can unless a subclass says not.
     */
    public boolean isEnabled(T item) {
        return true;
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public T itemAtIndex(int position) {
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return itemAtIndex(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        T item = itemAtIndex(position);
        return item != null && isEnabled(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(convertView, items.get(position), position);
    }
}
