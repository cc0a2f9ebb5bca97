/*
 * Binds the map view, use-car button, tip text and tip banner of FenShiZuFragment by id. Clicks on
 * the use-car button, tip banner, locate, charging-station and close buttons all reach the
 * fragment's one onClick, each through a debouncing listener. This binder has no parent binder, so
 * bind and unbind cover every field the fragment annotates. The locate, charging and close buttons
 * only get listeners and have no fields. unbind nulls the four fields but leaves the listeners
 * attached.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.telrilix.rent.pro.R;

public class FenShiZuFragment$$ViewBinder<T extends FenShiZuFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mapView = finder.castView(finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
        View view;
        // One lookup serves both the field and the listener, and the description names both, so an
        // error for a missing view reports both uses.
        view = finder.findRequiredView(source, R.id.btn_use_car, "field 'btnUseCar' and method 'onClick'");
        target.btnUseCar = finder.castView(view, R.id.btn_use_car, "field 'btnUseCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        // The tip banner works the same way: it is stored as a field so the fragment can show or
        // hide it, and it is also clickable.
        view = finder.findRequiredView(source, R.id.rel_tip_view, "field 'relTipView' and method 'onClick'");
        target.relTipView = finder.castView(view, R.id.rel_tip_view, "field 'relTipView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_location, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_chongdian, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fragment's onDestroy also nulls mapView after destroying the map, so this field may
        // already be null when unbind runs.
        target.mapView = null;
        target.btnUseCar = null;
        target.tvTip = null;
        target.relTipView = null;
    }
}
