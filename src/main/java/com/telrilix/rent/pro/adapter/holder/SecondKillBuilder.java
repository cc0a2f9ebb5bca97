/*
 * Builds a home-page block that lists SecondKillsInfo items in a vertical, dash-divided
 * RecyclerView with a "more" link. The constructor inflates view_second_kill, and ViewHolder sets
 * up the list once. bindKillItems then installs a new SecondKillAdapter over the given items. Each
 * row shows name, price, market price and image. Both the row's kill button and the "more" link
 * open WebViewActivity with type 24, whichever item was pressed.
 */
package com.telrilix.rent.pro.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.telrilix.rent.pro.model.entity.SecondKillsInfo;
import com.telrilix.rent.pro.ui.WebViewActivity;
import com.telrilix.rent.pro.widget.DashLineDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.BaseHolderBuilder;

public class SecondKillBuilder extends BaseHolderBuilder<SecondKillBuilder.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The RecyclerView adds decorations rather than replacing them, so this runs once
            // here; repeating it would draw the dash line twice.
            recyclerView.addItemDecoration(new DashLineDecoration());
            recyclerView.setLayoutManager(layoutManager);

            // The "more" link and every row's kill button lead to the same type 24 page, with no
            // url or title extras.
            itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("type", 24);
                    view.getContext().startActivity(intent);
                }
            });
        }

        public void bindKillItems(List<SecondKillsInfo> list) {
            // Each call replaces the previous adapter with a new one over the given list. Set
            // before setAdapter, because each holder takes the adapter's listener when it is
            // created; an item has no page of its own, so its button opens the seckill page.
            SecondKillAdapter adapter = new SecondKillAdapter(itemView.getContext(), list);
            adapter.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("type", 24);
                    view.getContext().startActivity(intent);
                }
            });
            // Replacing the adapter discards the previous rows, which are then rebuilt from the
            // new list.
            recyclerView.setAdapter(adapter);
        }
    }

    public SecondKillBuilder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_second_kill, parent, false);
        viewHolder = new ViewHolder(view);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    class SecondKillAdapter extends RecyBaseAdapter {

        public SecondKillAdapter(Context context, List<SecondKillsInfo> list) {
            super(context, list);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast relies on onCreateViewHolder creating only ViewItemHolder rows.
            onBindItemHolder((ViewItemHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateItemHolder(parent, viewType);
        }

        @NonNull
        public ViewItemHolder onCreateItemHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_second_kill, parent, false);
            // Each row receives the adapter's listener as it is at this moment.
            return new ViewItemHolder(view, listener);
        }

        public void onBindItemHolder(@NonNull ViewItemHolder viewHolder, int position) {
            SecondKillsInfo info = (SecondKillsInfo) getItem(position);
            viewHolder.tvName.setText(info.getName());
            // Price and market price are written as given, with no label, unit or empty check, so
            // both views are always set.
            viewHolder.tvPrice.setText(info.getPrice());
            viewHolder.tvOldPrice.setText(info.getMarketPrice());

            // The image URL is percent-decoded before loading; for example, "car%201.png" becomes
            // "car 1.png". If decoding throws, no image is loaded for this row.
            try {
                Glide.with(context)
                        .load(URLDecoder.decode(info.getImageUrl(), "utf-8"))
                        .into(viewHolder.ivHead);
            } catch (UnsupportedEncodingException e) {

            }
        }
    }

    static class ViewItemHolder extends RecyHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_old_price)
        TextView tvOldPrice;
        @Bind(R.id.btn_kill)
        TextView btnKill;

        public ViewItemHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);

            // Only the kill button forwards clicks to the listener. Taps on the image or elsewhere
            // in the row are not wired here.
            btnKill.setOnClickListener(this);
        }
    }
}
