/*
 * Builds the home-page insurance section: a row holding a two-column grid of insurance products
 * and a "more" link. The outer ViewHolder sets up the grid and the link once, and each
 * bindInsurances call creates a fresh InsuranceAdapter over the given list. The adapter inflates
 * one ViewItemHolder per cell, whose fields ButterKnife fills through the matching ViewBinder, and
 * writes title, tag, name and a decoded image URL into it.
 */
package com.telrilix.rent.pro.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.telrilix.rent.pro.model.entity.InsurancesInfo;
import com.telrilix.rent.pro.ui.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.BaseHolderBuilder;
import unnamed.ItemClickListener;

public class BaoXianBuilder extends BaseHolderBuilder<BaoXianBuilder.ViewHolder> {


    public BaoXianBuilder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_baoxian, parent, false);
        viewHolder = new ViewHolder(itemView);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            initRecyclerView();
            itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                    // WebViewActivity receives only the integer extra "type", here 26; the other
                    // builders pass 21, 22, 23 and 27.
                    intent.putExtra("type", 26);
                    v.getContext().startActivity(intent);
                }
            });
        }

        private void initRecyclerView() {
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Two spans, so cells fill the grid two per row.
            GridLayoutManager mgr = new GridLayoutManager(itemView.getContext(), 2);
            recyclerView.setLayoutManager(mgr);
        }

        public void bindInsurances(List<InsurancesInfo> insurancesList) {
            // A new adapter per bind replaces the previous one and its items; a null list is
            // logged by the base adapter and shows an empty grid.
            InsuranceAdapter adapter = new InsuranceAdapter(itemView.getContext(), insurancesList);
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Raw RecyBaseAdapter, so getItem returns Object and bindItem casts it; the list must hold
     * only InsurancesInfo.
     */
    class InsuranceAdapter extends RecyBaseAdapter {

        public InsuranceAdapter(Context context, List<InsurancesInfo> data) {
            super(context, data);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns ViewItemHolder.
            bindItem((ViewItemHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @NonNull
        public ViewItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_baoxian, parent, false);
            // The holder keeps whatever listener the adapter has at creation, null unless
            // setListener was called first.
            return new ViewItemHolder(itemView, listener);
        }

        public void bindItem(@NonNull ViewItemHolder holder, int position) {
            InsurancesInfo info = (InsurancesInfo) getItem(position);
            holder.tvTitle.setText(info.getTitle());
            holder.tvTag.setText(info.getTag());
            holder.tvName.setText(info.getName());
            try {
                // Decodes the stored URL as UTF-8 before loading; the exception cannot occur for
                // UTF-8 and is ignored.
                Glide.with(context).load(URLDecoder.decode(info.getImageUrl(), "utf-8")).into(holder.ivHead);
            } catch (UnsupportedEncodingException e) {
            }
        }
    }


    static class ViewItemHolder extends RecyHolder {


        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.tv_name)
        TextView tvName;

        public ViewItemHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
        }
    }

}
