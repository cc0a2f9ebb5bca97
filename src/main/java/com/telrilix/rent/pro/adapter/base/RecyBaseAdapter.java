/*
 * Keeps a list of items for a RecyclerView adapter and gives subclasses shared access to it, a
 * Context and one ItemClickListener. Subclasses supply the view holders, while the base class
 * answers the item count from the list and calls notifyDataSetChanged after each change made
 * through setData, addAll, add or clear. The list-taking constructor copies the given items into a
 * fresh ArrayList. setData instead keeps the caller's list itself, so later edits to that list
 * show up here.
 */
package com.telrilix.rent.pro.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtil;
import unnamed.ItemClickListener;

public abstract class RecyBaseAdapter<T, M extends RecyHolder> extends RecyclerView.Adapter<M> {

    protected List<T> data;
    protected Context context;
    protected ItemClickListener listener;

    public RecyBaseAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public RecyBaseAdapter(Context context, List<T> data) {
        this(context);
        if (data == null) {
            // A null list is logged and leaves the adapter with its empty list rather than
            // failing.
            AppUtil.logError(getClass().toString() + ": data is null");
            return;
        }
        this.data.addAll(data);
    }

    /**
     * 根据位置获得元素
     */
    public T getItem(int position) {
        if (data == null) {
            return null;
        }
        // Throws IndexOutOfBoundsException when position is outside 0 to size-1.
        return data.get(position);
    }

    /**
     * 获取数据源
     */
    public List<T> getData() {
        return data;
    }

    public void setListener(ItemClickListener listener) {

        this.listener = listener;
    }

    /**
     * 设置数据源
     */
    public void setData(List<T> data) {
        if (data == null) {
            AppUtil.logError(getClass().toString() + ": data is null");
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 在现有数据中加新数据
     */
    public void addAll(List<T> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        // Redraws every row rather than only the appended ones.
        notifyDataSetChanged();
    }

    /**
     * 在现有数据中加单个数据
     */
    public void add(T t) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.add(t);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Relies on data being non-null; every assignment in this class keeps it so.
        return data.size();
    }

    /**
     * 清除数据源
     */
    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

}
