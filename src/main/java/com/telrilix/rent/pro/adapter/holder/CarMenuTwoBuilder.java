/*
 * Builds a home-page block that lists NewEnergysInfo items. The constructor inflates
 * view_car_menu_two and wraps it in ViewHolder, which sets up a vertical, dash-divided
 * RecyclerView and a "more" link once. Callers then pass the items to bindItems, which installs a
 * CarMenuTwoAdapter and wires item clicks to open WebViewActivity with the item's web URL and
 * name. The adapter inflates one ViewItemHolder per item and fills in name, price, guide price,
 * discount and image. In each row, the buy button and the image forward clicks to the adapter's
 * listener.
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
import com.telrilix.rent.pro.model.entity.NewEnergysInfo;
import com.telrilix.rent.pro.ui.WebViewActivity;
import com.telrilix.rent.pro.widget.DashLineDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.BaseHolderBuilder;
import unnamed.StringUtil;

public class CarMenuTwoBuilder extends BaseHolderBuilder<CarMenuTwoBuilder.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            // recyclerView must be found before setupRecyclerView runs, because that method sets
            // the layout manager and divider on it.
            recyclerView = itemView.findViewById(R.id.recyclerView);

            setupRecyclerView();

            // The "more" link passes only the integer extra type = 25, with no url or title
            // extras.
            itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("type", 25);
                    view.getContext().startActivity(intent);
                }
            });
        }

        private void setupRecyclerView() {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager);
            // addItemDecoration adds rather than replaces, so this must run only once, from the
            // constructor; a second call would draw a second dash line per item.
            recyclerView.addItemDecoration(new DashLineDecoration());
        }

        /**
         * Each call builds a fresh adapter over the given list and replaces the previous one. The
         * listener is set before setAdapter because each row holder receives the adapter's
         * listener at creation.
         */
        public void bindItems(List<NewEnergysInfo> energysInfos) {
            final CarMenuTwoAdapter adapter = new CarMenuTwoAdapter(itemView.getContext(), energysInfos);
            adapter.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position is the row's index in this adapter's list, so getItem returns the
                    // clicked item. The url and title extras are read straight from that item.
                    NewEnergysInfo newEnergysInfo = (NewEnergysInfo) adapter.getItem(position);
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("url", newEnergysInfo.getWebUrl());
                    intent.putExtra("title", newEnergysInfo.getName());
                    view.getContext().startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    public CarMenuTwoBuilder(Context context, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params and the view is not added to
        // it here.
        View view = LayoutInflater.from(context).inflate(R.layout.view_car_menu_two, parent, false);
        viewHolder = new ViewHolder(view);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    class CarMenuTwoAdapter extends RecyBaseAdapter {

        public CarMenuTwoAdapter(Context context, List<NewEnergysInfo> list) {
            super(context, list);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only ViewItemHolder rows, whatever
            // viewType is.
            onBindItemHolder((ViewItemHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateItemHolder(parent, viewType);
        }

        @NonNull
        public ViewItemHolder onCreateItemHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder copies the adapter's listener now, so setting a different listener later
            // does not reach rows already created.
            View view = LayoutInflater.from(context).inflate(R.layout.item_car_menu_two, parent, false);
            return new ViewItemHolder(view, listener);
        }

        public void onBindItemHolder(@NonNull ViewItemHolder viewHolder, int position) {
            NewEnergysInfo newEnergysInfo = (NewEnergysInfo) getItem(position);

            viewHolder.tvName.setText(newEnergysInfo.getName());
            // The price line is always filled in. Only the guide price and discount lines below
            // depend on their values being non-empty.
            viewHolder.tvPrice.setText("售价：" + newEnergysInfo.getPrice() + "万元");

            // Recycled rows keep their old text, so the else branch clears the guide price instead
            // of skipping it; the line stays visible but empty.
            if (!StringUtil.isEmpty(newEnergysInfo.getMarketPrice())) {
                viewHolder.tvOldPrice.setText("指导价：" + newEnergysInfo.getMarketPrice() + "万元");
            } else {
                viewHolder.tvOldPrice.setText("");
            }

            // Unlike the guide price, the discount line is hidden with GONE when empty. It must be
            // set VISIBLE again when a recycled row gets a discount.
            if (!StringUtil.isEmpty(newEnergysInfo.getPromotionPrice())) {
                viewHolder.tvDiscountPrice.setText("优惠：" + newEnergysInfo.getPromotionPrice() + "元");
                viewHolder.tvDiscountPrice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDiscountPrice.setVisibility(View.GONE);
            }

            // URLDecoder.decode turns %XX escapes and + into characters before Glide loads the
            // URL; for example, a%20b.jpg and a+b.jpg both become "a b.jpg".
            try {
                Glide.with(context)
                        .load(URLDecoder.decode(newEnergysInfo.getImageUrl(), "utf-8"))
                        .into(viewHolder.ivHead);
            } catch (UnsupportedEncodingException ignored) {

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
        @Bind(R.id.btn_buy)
        TextView btnBuy;

        public ViewItemHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);

            btnBuy.setOnClickListener(this);
            ivHead.setOnClickListener(this);
        }
    }
}
