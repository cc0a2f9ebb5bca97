/*
 * Fills the detail screen's view fields from a layout and empties them again. bind first lets the
 * toolbar parent binder fill its own fields. It then looks up each required view by id in source
 * through the finder and casts it to the field's type. The confirm button also gets a click
 * listener that forwards to target.onClick. unbind calls the parent's unbind, then sets every
 * field back to null.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class RentCarNormalDetailActivity$$ViewBinder<T extends RentCarNormalDetailActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the toolbar fields are set before any field here is
        // assigned.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is not in source, so a layout missing any of these ids
        // fails during bind rather than at first use; the quoted text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.tv_from_day, "field 'tvFromDay'");
        // castView casts to the field's declared type, and a view of the wrong class fails here
        // with the same field text.
        target.tvFromDay = finder.castView(view, R.id.tv_from_day, "field 'tvFromDay'");

        view = finder.findRequiredView(source, R.id.tv_from_time, "field 'tvFromTime'");
        target.tvFromTime = finder.castView(view, R.id.tv_from_time, "field 'tvFromTime'");

        view = finder.findRequiredView(source, R.id.tv_total_day, "field 'tvTotalDay'");
        target.tvTotalDay = finder.castView(view, R.id.tv_total_day, "field 'tvTotalDay'");

        view = finder.findRequiredView(source, R.id.tv_go_day, "field 'tvGoDay'");
        target.tvGoDay = finder.castView(view, R.id.tv_go_day, "field 'tvGoDay'");

        view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tvGoTime'");
        target.tvGoTime = finder.castView(view, R.id.tv_go_time, "field 'tvGoTime'");

        view = finder.findRequiredView(source, R.id.banner_guide, "field 'bgaBanner'");
        target.bgaBanner = finder.castView(view, R.id.banner_guide, "field 'bgaBanner'");

        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");

        view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
        target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");

        view = finder.findRequiredView(source, R.id.tv_tags, "field 'tvTags'");
        target.tvTags = finder.castView(view, R.id.tv_tags, "field 'tvTags'");

        view = finder.findRequiredView(source, R.id.recyclerView_car_config, "field 'recyclerViewCarConfig'");
        target.recyclerViewCarConfig = finder.castView(view, R.id.recyclerView_car_config, "field 'recyclerViewCarConfig'");

        view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
        target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");

        // The text names both the field and the method because this one view supplies the field
        // and receives the click handler.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        // The debouncing listener ignores further taps until the main thread re-enables it, so a
        // quick double tap starts the confirm screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so the anonymous listener can capture it; the tapped view is
                // passed through unchanged.
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_plateNumber, "field 'tvPlateNumber'");
        target.tvPlateNumber = finder.castView(view, R.id.tv_plateNumber, "field 'tvPlateNumber'");

        view = finder.findRequiredView(source, R.id.recyclerView_recommend, "field 'recyclerViewRecommend'");
        target.recyclerViewRecommend = finder.castView(view, R.id.recyclerView_recommend, "field 'recyclerViewRecommend'");
    }

    @Override
    public void unbind(T target) {
        // The parent clears its own toolbar fields first, matching the order used in bind.
        super.unbind(target);
        // Nulling the fields drops the activity's references to the views; the click listener set
        // in bind stays on the button.
        target.tvFromDay = null;
        target.tvFromTime = null;
        target.tvTotalDay = null;
        target.tvGoDay = null;
        target.tvGoTime = null;
        target.bgaBanner = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvDeposit = null;
        target.tvTags = null;
        target.recyclerViewCarConfig = null;
        target.tvDescribe = null;
        target.btnConfirm = null;
        target.tvPlateNumber = null;
        target.recyclerViewRecommend = null;
    }
}
