/*
 * Binds the rent-car order detail screen for ButterKnife. bind resolves each required view by id
 * from the source, casts it to the target field's type and assigns it, and unbind sets every one
 * of those fields back to null. The activity relies on that nulling to tell whether a late network
 * answer still has views to fill. The order-record view is the only one given a click listener,
 * and that listener forwards to the activity's onClick.
 */
package com.telrilix.rent.pro.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class RentCarOrderDetailActivity$$ViewBinder<T extends RentCarOrderDetailActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Inherited fields are bound by the parent binder before the fields declared here.
        super.bind(finder, target, source);
        target.tvTotalTime = finder.castView(finder.findRequiredView(source, R.id.tv_totalTime, "field 'tvTotalTime'"), R.id.tv_totalTime, "field 'tvTotalTime'");
        target.tvPlateNumber = finder.castView(finder.findRequiredView(source, R.id.tv_plateNumber, "field 'tvPlateNumber'"), R.id.tv_plateNumber, "field 'tvPlateNumber'");
        target.tvTotalKilometre = finder.castView(finder.findRequiredView(source, R.id.tv_totalKilometre, "field 'tvTotalKilometre'"), R.id.tv_totalKilometre, "field 'tvTotalKilometre'");
        target.tvRentCost = finder.castView(finder.findRequiredView(source, R.id.tv_rentCost, "field 'tvRentCost'"), R.id.tv_rentCost, "field 'tvRentCost'");
        target.tvServiceCost = finder.castView(finder.findRequiredView(source, R.id.tv_serviceCost, "field 'tvServiceCost'"), R.id.tv_serviceCost, "field 'tvServiceCost'");
        target.tvDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'"), R.id.tv_discount, "field 'tvDiscount'");
        target.tvAmount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
        // The view is kept in a local so the same instance gets both the field assignment and the
        // listener.
        View view = finder.findRequiredView(source, R.id.ben_order_record, "field 'benOrderRecord' and method 'onClick'");
        target.benOrderRecord = finder.castView(view, R.id.ben_order_record, "field 'benOrderRecord'");
        // The debouncing wrapper drops a repeat click that arrives before it has re-enabled
        // itself, so one quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvTotalTime = null;
        target.tvPlateNumber = null;
        target.tvTotalKilometre = null;
        target.tvRentCost = null;
        target.tvServiceCost = null;
        target.tvDiscount = null;
        target.tvAmount = null;
        target.benOrderRecord = null;
        target.tvName = null;
    }
}
