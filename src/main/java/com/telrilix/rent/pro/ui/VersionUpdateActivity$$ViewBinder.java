/*
 * Connects VersionUpdateActivity to its layout. It looks up tv_update and main_view into the
 * target's fields and sends clicks on btn_cancel, btn_update and main_layout to the target's
 * onClick. findRequiredView fails when an id is absent, and the quoted field or method name
 * appears in its message.
 */
package com.telrilix.rent.pro.ui;

import android.view.View;

import com.telrilix.rent.pro.R;

public class VersionUpdateActivity$$ViewBinder<T extends com.telrilix.rent.pro.ui.VersionUpdateActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
        target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
        view = finder.findRequiredView(source, R.id.main_view, "field 'mainView'");
        target.mainView = finder.castView(view, R.id.main_view, "field 'mainView'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        // The debouncing listener lets one click through and drops clicks that arrive right after
        // it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_update, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.main_layout, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two view fields are cleared; the three click listeners stay attached to their
        // views.
        target.tvUpdate = null;
        target.mainView = null;
    }
}
