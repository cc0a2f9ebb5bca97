/*
 * Inflates the home-page banner row once and wraps it in a view holder that fills a BGABanner
 * carousel from a list of Banner entities. bindBanners sizes the carousel from the screen width
 * and turns auto-play on only for more than one entry. It also installs an adapter that loads each
 * decoded image URL with Glide and attaches a BannerClickListener to the slide. A null or empty
 * list leaves the banner as it was.
 */
package com.telrilix.rent.pro.adapter.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.model.entity.Banner;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.AppUtil;
import unnamed.BannerClickListener;
import unnamed.BaseHolderBuilder;
import unnamed.Logger;

public class BannerHolderBuilder extends BaseHolderBuilder<BannerHolderBuilder.ViewHolder> {


    public BannerHolderBuilder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_home_banner_item, parent, false);
        viewHolder = new ViewHolder(itemView);
    }

    public BannerHolderBuilder.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private BGABanner banner;

        public ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner_guide);
        }

        public void bindBanners(List<Banner> list) {
            if (list != null && list.size() != 0) {
                int width = AppUtil.getScreenWidth();
                // Keeps a 1242:650 width-to-height ratio; for a 1080-pixel screen, 1080 * 650 /
                // 1242 = 565 after integer division. Multiplying before dividing keeps the ratio
                // from truncating to zero.
                int bannerH = width * 650 / 1242;
                // MATCH_PARENT, so the banner spans the full width.
                banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerH));
                if (list.size() > 1) {
                    banner.setAutoPlayAble(true);
                } else {
                    banner.setAutoPlayAble(false);
                }
                // 5000 ms between slides; it only takes effect when auto-play is on.
                banner.setAutoPlayInterval(5000);
                banner.setOverScrollMode(View.OVER_SCROLL_NEVER);
                banner.setAdapter(new BGABanner.Adapter() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                        bindBannerItem(banner, (ImageView) itemView, (Banner) model, position);
                    }

                    // The image URL is URL-decoded as UTF-8 before Glide loads it. UTF-8 is always
                    // available in Java, so the catch only logs.
                    public void bindBannerItem(BGABanner banner, ImageView imageView, @Nullable Banner bannerInfo, int position) {
                        try {
                            Glide.with(imageView.getContext()).load(URLDecoder.decode(bannerInfo.getImageUrl(), "utf-8")).into(imageView);
                            imageView.setOnClickListener(new BannerClickListener(
                                    "广告",
                                    bannerInfo,
                                    imageView.getContext()));
                        } catch (UnsupportedEncodingException e) {
                            Logger.logException(e);
                        }
                    }
                });

                // Hands the list to the banner with the library's image item layout; no tip texts
                // are passed, so no captions appear.
                banner.setData(R.layout.bga_banner_item_image, list, null);

            } else {
                return;
            }
        }
    }
}
