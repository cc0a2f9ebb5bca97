/*
 * Shows rent-car entries as rows of item_rent_car_list, built on RecyBaseAdapter, which supplies
 * the context, the item list, getItem and the click listener. onCreateViewHolder and
 * onBindViewHolder simply forward to createItemHolder and bindViewHolder. Those methods inflate a
 * row and fill it from the RentCarListInfo at the given position.
 */
package com.telrilix.rent.pro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.model.entity.RentCarListInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.ItemClickListener;

public class RentCarListAdapter extends RecyBaseAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter creates holders only through createItemHolder and
        // has a single row type.
        bindViewHolder((ViewHolder)holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public RentCarListAdapter(Context context) {
        super(context);
    }

    public RentCarListAdapter(Context context, List list) {
        super(context, list);
    }

    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rent_car_list, parent, false);
        return new ViewHolder(view, listener);
    }

    public void bindViewHolder(@NonNull  RentCarListAdapter.ViewHolder holder, int position) {
        // Items are stored untyped, so every entry must be a RentCarListInfo or this cast throws
        // ClassCastException.
        RentCarListInfo item = (RentCarListInfo) getItem(position);
        holder.tvName.setText(item.getName());
        holder.tvPrice.setText(item.getPrice());
        holder.tvSpec.setText(item.getSpec());
        // Seat count and battery are wrapped in fixed text; a seat count of 5, for example, shows
        // as "5座".
        holder.tvSeatCount.setText(item.getSeatCount()+"座");
        holder.tvBattery.setText("电量"+item.getBattery());
        try {
            // The image URL is stored URL-encoded and is decoded before Glide loads it, so "%2F"
            // becomes "/".
            Glide.with(context).load(URLDecoder.decode(item.getImageUrl(),"utf-8")).into(holder.ivHead);
        } catch (UnsupportedEncodingException e) {

        }
    }

    static class ViewHolder extends RecyHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_spec)
        TextView tvSpec;
        @Bind(R.id.tv_seatCount)
        TextView tvSeatCount;
        @Bind(R.id.tv_battery)
        TextView tvBattery;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        /**
         * The holder itself handles row clicks, so RecyHolder must implement View.OnClickListener.
         * It also receives the adapter's listener.
         */
        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            itemView.setOnClickListener(this);
        }
    }
}
