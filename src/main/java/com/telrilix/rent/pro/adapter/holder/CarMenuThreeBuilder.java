/*
 * Builds the home-page direct-sales section: a vertical list of car offers separated by dashed
 * lines, plus a "more" link. The outer ViewHolder sets up the list and link once. Each
 * bindDirectSales call installs a new DirectSalesAdapter whose click listener opens
 * WebViewActivity with the tapped offer's web URL and name. The item holder registers itself as
 * its row's click listener, so a tap goes through RecyHolder.onClick, with the adapter position,
 * to that listener.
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
import com.telrilix.rent.pro.model.entity.DirectSalesInfo;
import com.telrilix.rent.pro.ui.WebViewActivity;
import com.telrilix.rent.pro.widget.DashLineDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.BaseHolderBuilder;
import unnamed.ItemClickListener;
import unnamed.StringUtil;

public class CarMenuThreeBuilder extends BaseHolderBuilder<CarMenuThreeBuilder.ViewHolder> {

    public CarMenuThreeBuilder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_car_menu_three, parent, false);
        viewHolder = new ViewHolder(itemView);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            initRecyclerView();
            itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                    // Same integer "type" extra as the other sections, with 27 here.
                    intent.putExtra("type", 27);
                    v.getContext().startActivity(intent);
                }
            });
        }

        private void initRecyclerView() {
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
            recyclerView.setLayoutManager(manager);
            // Added once in the constructor, since each addItemDecoration call adds another
            // decoration that draws on its own.
            recyclerView.addItemDecoration(new DashLineDecoration());
        }


        public void bindDirectSales(List<DirectSalesInfo> directSalesList) {
            final DirectSalesAdapter adapter = new DirectSalesAdapter(itemView.getContext(), directSalesList);
            // Must be set before setAdapter, because createItemHolder hands the adapter's current
            // listener to each new holder, and holders never read it again.
            adapter.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position comes from getAdapterPosition; the cast holds only while the list
                    // contains nothing but DirectSalesInfo.
                    DirectSalesInfo info = (DirectSalesInfo) adapter.getItem(position);
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("url", info.getWebUrl());
                    intent.putExtra("title", info.getName());
                    view.getContext().startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Raw RecyBaseAdapter, so items come back as Object and are cast to DirectSalesInfo.
     */
    class DirectSalesAdapter extends RecyBaseAdapter {


        public DirectSalesAdapter(Context context, List<DirectSalesInfo> data) {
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
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_car_menu_three, parent, false);
            // Passes the listener set in bindDirectSales to the new row.
            return new ViewItemHolder(itemView, listener);
        }

        public void bindItem(@NonNull ViewItemHolder holder, int position) {
            DirectSalesInfo info = (DirectSalesInfo) getItem(position);
            holder.tvName.setText(info.getName());
            // The price is shown exactly as the entity gives it; a price of 12.5 becomes
            // "售价：12.5万元".
            holder.tvPrice.setText("售价：" + info.getPrice() + "万元");
            // Guide price and discount are written only when non-empty, and cleared otherwise. The
            // discount is in yuan, not ten thousand.
            if (!StringUtil.isEmpty(info.getMarketPrice())) {
                holder.tvOldPrice.setText("指导价：" + info.getMarketPrice() + "万");
            } else {
                holder.tvOldPrice.setText("");
            }
            if (!StringUtil.isEmpty(info.getPromotionPrice())) {
                holder.tvDiscountPrice.setText("优惠：" + info.getPromotionPrice() + "元");
            } else {
                holder.tvDiscountPrice.setText("");
            }
            // The URL is decoded as UTF-8 before Glide loads it; the ignored exception cannot
            // occur for that charset.
            try {
                Glide.with(context).load(URLDecoder.decode(info.getImageUrl(), "utf-8")).into(holder.ivHead);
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
        @Bind(R.id.tv_discount_price)
        TextView tvDiscountPrice;

        public ViewItemHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // Registering the holder on its own row is what routes taps to RecyHolder.onClick and
            // on to the adapter's listener.
            itemView.setOnClickListener(this);
        }
    }
}
