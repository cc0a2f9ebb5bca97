/*
 * Shows home-page categories as a swipeable BGABanner whose pages are four-column grids of up to
 * eight categories each. The constructor inflates view_classification_item and finds the banner.
 * bindCategories chunks the list, builds one RecyclerView with its own ClassificationAdapter per
 * chunk, and hands those views to the banner. Each grid cell shows a category's name and image,
 * and a click anywhere on the cell opens WebViewActivity with the category's web type and name.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.model.entity.HomeCategory;
import com.telrilix.rent.pro.ui.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.BaseHolderBuilder;
import unnamed.Logger;

/**
 * 首页分类
 */
public class ClassificationHolderBuilder extends BaseHolderBuilder<ClassificationHolderBuilder.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        private BGABanner banner;

        public ViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
        }

        /**
         * Null or empty input returns early and leaves the banner's previous pages in place.
         */
        public void bindCategories(List<HomeCategory> categoriesList) {
            if (categoriesList == null || categoriesList.size() == 0) {
                return;
            }

            // split into pages of 8 categories each
            List<List<HomeCategory>> pageList = new ArrayList<>();
            List<HomeCategory> pageCategoryList = new ArrayList<>();
            for (int i = 0; i < categoriesList.size(); i++) {
                pageCategoryList.add(categoriesList.get(i));
                // Closes the current page after every eighth item, except when that item is the
                // last one, which the branch below adds instead; this avoids an empty trailing
                // page. For example, 17 items give pages of 8, 8 and 1, while exactly 16 give two
                // pages of 8, with the second added by the last-item branch.
                if ((i + 1) % 8 == 0 && i != categoriesList.size() - 1 && pageCategoryList.size() > 0) {
                    pageList.add(pageCategoryList);
                    pageCategoryList = new ArrayList<>();
                }

                // The final page is added here whatever its size, so 1 to 8 items always yield
                // exactly one page.
                if (i == categoriesList.size() - 1) {
                    pageList.add(pageCategoryList);
                }
            }

            List<View> views = new ArrayList<>();
            for (List<HomeCategory> list : pageList) {
                RecyclerView recyclerView = new RecyclerView(itemView.getContext());
                // Four columns with at most eight items means a full page has two rows.
                GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
                recyclerView.setLayoutManager(layoutManager);
                // Nested scrolling is turned off, so the grid does not start nested scrolls with
                // its parent.
                recyclerView.setNestedScrollingEnabled(false);

                // Each page gets its own adapter, and the click handler reads from that adapter.
                // position is therefore an index within the page, not within categoriesList; for
                // example, position 0 on the second page is category 8 of the full list.
                final ClassificationAdapter adapter = new ClassificationAdapter(itemView.getContext(), list);
                adapter.setListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        HomeCategory homeCategory = (HomeCategory) adapter.getItem(position);
                        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                        // The type extra comes from the category itself, so each category can open
                        // a different page.
                        intent.putExtra("type", homeCategory.getWebType());
                        intent.putExtra("title", homeCategory.getName());
                        view.getContext().startActivity(intent);
                    }
                });
                recyclerView.setAdapter(adapter);
                views.add(recyclerView);
            }

            // The banner receives finished views rather than data, and every call rebuilds all
            // pages.
            banner.setData(views);
        }
    }

    public ClassificationHolderBuilder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_classification_item, parent, false);
        viewHolder = new ViewHolder(view);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    class ClassificationAdapter extends RecyBaseAdapter {

        public ClassificationAdapter(Context context, List<HomeCategory> list) {
            super(context, list);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindItemHolder((ViewItemHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateItemHolder(parent, viewType);
        }

        @NonNull
        public ViewItemHolder onCreateItemHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false);
            return new ViewItemHolder(view, listener);
        }

        public void onBindItemHolder(@NonNull ViewItemHolder viewHolder, int position) {
            HomeCategory homeCategory = (HomeCategory) getItem(position);
            viewHolder.tvName.setText(homeCategory.getName());

            // The URL is percent-decoded before Glide loads it. If decoding throws, the exception
            // is logged and no new image is loaded for the cell.
            try {
                Glide.with(context)
                        .load(URLDecoder.decode(homeCategory.getImageUrl(), "utf-8"))
                        .into(viewHolder.ivHead);
            } catch (UnsupportedEncodingException e) {
                Logger.logException(e);
            }
        }
    }

    static class ViewItemHolder extends RecyHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;

        public ViewItemHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);

            // The whole cell, not a child view, forwards clicks to the listener it was given.
            itemView.setOnClickListener(this);
        }
    }
}
