package com.telrilix.rent.pro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.model.entity.CarSourceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.BaseViewHolder;

/**
 * Adapter for a list grouped by header word. Each row can show its group header, and the "★" row
 * carries the usually-used entries.
 */
public class CarSourceSelectAdapter extends BaseItemAdapter {

    private CarSourceUsuallyAdapter usuallyAdapter;

    @Override
    public void bindView(BaseViewHolder holder, int position, Object item) {
        bindItemView((ViewHolder) holder, position, (CarSourceInfo) item);
    }

    @Override
    public BaseViewHolder newViewHolder() {
        return createHolder();
    }

    public CarSourceSelectAdapter(Context context) {
        super(context);
        usuallyAdapter = new CarSourceUsuallyAdapter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_source_select;
    }

    public ViewHolder createHolder() {
        return new ViewHolder();
    }

    /**
     * The adapter's own list, not a copy, so changing an item's checked state shows after
     * notifyDataSetChanged.
     */
    public List<CarSourceInfo> getCarSourceList() {
        return data;
    }

    /**
     * The list must be sorted by header word, because a header shows only where the word differs
     * from the row above.
     */
    public void bindItemView(final ViewHolder holder, final int position, CarSourceInfo item) {
        String word = item.getHeaderWord();
        holder.tv_word.setText(word);
        holder.tv_name.setText(item.getName());
        // show the header letter only on the first item of each group
        if (position == 0) {
            holder.tv_word.setVisibility(View.VISIBLE);
        } else {
            // Compares with the previous row. For example, words "A","A","B" show headers on rows
            // 0 and 2. A null word throws here.
            if (word.equals(((CarSourceInfo) getItem(position - 1)).getHeaderWord())) {
                holder.tv_word.setVisibility(View.GONE);
            } else {
                holder.tv_word.setVisibility(View.VISIBLE);
            }
        }
        // The ★ row hides its own name and divider and shows its usually-used data through
        // usuallyAdapter in its grid.
        if ("★".equals(word)) {
            if (item.getUsuallyInfo() != null) {
                holder.tv_word.setText("★常用");
                holder.ll_name.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                usuallyAdapter.setData(item.getUsuallyInfo());
                holder.gv_usually.setAdapter(usuallyAdapter);
                holder.gv_usually.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows are recycled, so every non-★ row restores the name block and divider and
            // hides the grid.
            holder.ll_name.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.gv_usually.setVisibility(View.GONE);
        }

        holder.cbSelect.setChecked(item.isChecked());
        try {
            // Image URLs are URL-encoded and are decoded before loading. UTF-8 is always
            // supported, so the catch is not reached.
            Glide.with(context).load(URLDecoder.decode(item.getImageUrl(), "utf-8")).into(holder.ivLogo);
        } catch (UnsupportedEncodingException e) {
        }


    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_word)
        TextView tv_word;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.view_line)
        View line;
        @Bind(R.id.ll_name)
        RelativeLayout ll_name;
        @Bind(R.id.iv_logo)
        ImageView ivLogo;
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        @Bind(R.id.gv_usually)
        GridView gv_usually;
    }

}
