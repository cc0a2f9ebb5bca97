/*
 * Grid adapter for one ★ row's usually-used car sources, which CarSourceSelectAdapter passes in
 * through setData and shows in that row's grid. It gives its base adapter the
 * item_car_source_usually layout and a new ViewHolder, and each cell then shows the item's name
 * and logo.
 */
package com.telrilix.rent.pro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.model.entity.CarSourceInfo;

import java.net.URLDecoder;

import unnamed.BaseItemAdapter;
import unnamed.BaseViewHolder;

public class CarSourceUsuallyAdapter extends BaseItemAdapter {

    @Override
    public void bindView(BaseViewHolder holder, int position, Object item) {
        // The casts assume every item is a CarSourceInfo and every holder came from createHolder;
        // anything else throws ClassCastException.
        bindItemView((ViewHolder) holder, position, (CarSourceInfo) item);
    }

    @Override
    public BaseViewHolder newViewHolder() {
        return createHolder();
    }

    public CarSourceUsuallyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_source_usually;
    }

    public ViewHolder createHolder() {
        return new ViewHolder();
    }

    public void bindItemView(ViewHolder holder, final int position, CarSourceInfo item) {
        holder.tvName.setText(item.getName());
        // Any exception from decoding or loading is caught and dropped, so the name is still
        // shown.
        try {
            Glide.with(context).load(URLDecoder.decode(item.getImageUrl(), "utf-8")).into(holder.ivLogo);
        } catch (Exception e) {
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_logo)
        ImageView ivLogo;
        @Bind(R.id.tv_name)
        TextView tvName;
    }
}
