/*
 * Subclasses supply a row layout, a holder factory and bindView, and getView ties them together.
 * setData and addAll replace or extend data and then ask the ListView to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView适配器基类：条目布局由getLayoutId给出，holder由newViewHolder创建并随convertView复用
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data = new ArrayList<>();

    public BaseItemAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract BaseViewHolder newViewHolder();

    public abstract void bindView(BaseViewHolder holder, int position, T item);

    /**
     * 替换数据源
     */
    public void setData(List<T> list) {
        data = list;
        notifyDataSetChanged();
    }

    /**
     * 在现有数据后追加
     */
    public void addAll(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // A holder is made and bound only when a row is inflated, then stored in the row's tag
            // so recycled rows skip the view lookup.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = newViewHolder();
            holder.bind(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so bindView has to set every view it uses or
        // values from the previous item stay visible.
        bindView(holder, position, getItem(position));
        return convertView;
    }
}
