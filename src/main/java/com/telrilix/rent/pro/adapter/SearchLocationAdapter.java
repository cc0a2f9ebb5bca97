/*
 * Lists location suggestions as item_search_view rows. Each MySuggestionInfo carries an optional
 * Baidu map PoiInfo and a selected flag. Creation and binding forward to createItemHolder and
 * bindViewHolder, while the item list and click listener come from RecyBaseAdapter. The row at
 * position 0 is labelled as the current place, and a selected row shows the select icon and a
 * highlight color.
 */
package com.telrilix.rent.pro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.search.core.PoiInfo;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.model.entity.MySuggestionInfo;

import unnamed.ItemClickListener;

public class SearchLocationAdapter extends RecyBaseAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public SearchLocationAdapter(Context context) {
        super(context);
    }

    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_view, parent, false);
        return new ViewHolder(view, listener);
    }

    public void bindViewHolder(@NonNull  SearchLocationAdapter.ViewHolder holder, int position) {
        // The cast assumes every stored item is a MySuggestionInfo.
        MySuggestionInfo item = (MySuggestionInfo) getItem(position);
        PoiInfo poiInfo = item.getPoiInfo();
        // With no PoiInfo, the name is cleared and the detail hidden, so a reused row shows
        // nothing of its earlier item.
        if(poiInfo != null){
            // Only the row at position 0 gets the "当前：" prefix. This is decided by position alone,
            // not by anything in the item.
            if(position == 0){
                holder.tvAddress.setText("当前："+ poiInfo.getName());
            }
            else{
                holder.tvAddress.setText(poiInfo.getName());
            }
            // The detail view is made visible again here because a recycled row may have hidden it
            // in the branch below.
            holder.tvAddressDetail.setText(poiInfo.getAddress());
            holder.tvAddressDetail.setVisibility(View.VISIBLE);
        }
        else{
            holder.tvAddress.setText("");
            holder.tvAddressDetail.setVisibility(View.GONE);
        }
        // Both branches set the icon visibility and the text color, so a recycled row never keeps
        // another item's selection look.
        if(item.isSelect()){
            holder.ivSelect.setVisibility(View.VISIBLE);
            // parseColor reads an eight-digit value as ARGB, here with full alpha, and the
            // six-digit "#333333" below as opaque RGB.
            holder.tvAddress.setTextColor(Color.parseColor("#ffff2a00"));
        }
        else{
            holder.ivSelect.setVisibility(View.GONE);
            holder.tvAddress.setTextColor(Color.parseColor("#333333"));
        }
    }

    static class ViewHolder extends RecyHolder{

        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.tv_address_detail)
        TextView tvAddressDetail;
        @Bind(R.id.iv_select)
        ImageView ivSelect;

        /**
         * Rows dispatch their clicks to this holder, which RecyHolder must therefore make a
         * View.OnClickListener.
         */
        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            itemView.setOnClickListener(this);
        }
    }
}
