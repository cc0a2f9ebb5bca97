/*
 * Binds the return-car screen's views into the activity's fields, and sends clicks on the time
 * text and the confirm button to the activity's single onClick handler. bind runs the parent's
 * binding first, so toolbar views are filled in, then finds each view by id and casts it to its
 * field type. unbind clears the same fields after the parent has cleared its own. The fields bound
 * here must match the annotated fields in the activity one for one.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class ReturnCarActivity$$ViewBinder<T extends ReturnCarActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field when the layout lacks this
        // id, so a missing view stops binding at once rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        // castView checks the found view against the field's declared type; an id that points at a
        // different kind of widget fails here with the same description.
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_select_location, "field 'tvSelectLocation'");
        target.tvSelectLocation = finder.castView(view, R.id.tv_select_location, "field 'tvSelectLocation'");
        view = finder.findRequiredView(source, R.id.tv_mendian, "field 'tvMendian'");
        target.tvMendian = finder.castView(view, R.id.tv_mendian, "field 'tvMendian'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_time, "field 'relTime'");
        target.relTime = finder.castView(view, R.id.rel_time, "field 'relTime'");
        view = finder.findRequiredView(source, R.id.tv_totalTime, "field 'tvTotalTime'");
        target.tvTotalTime = finder.castView(view, R.id.tv_totalTime, "field 'tvTotalTime'");
        view = finder.findRequiredView(source, R.id.tv_totalTimeCost, "field 'tvTotalTimeCost'");
        target.tvTotalTimeCost = finder.castView(view, R.id.tv_totalTimeCost, "field 'tvTotalTimeCost'");
        view = finder.findRequiredView(source, R.id.tv_totalMileage, "field 'tvTotalMileage'");
        target.tvTotalMileage = finder.castView(view, R.id.tv_totalMileage, "field 'tvTotalMileage'");
        view = finder.findRequiredView(source, R.id.tv_totalMileageCost, "field 'tvTotalMileageCost'");
        target.tvTotalMileageCost = finder.castView(view, R.id.tv_totalMileageCost, "field 'tvTotalMileageCost'");
        view = finder.findRequiredView(source, R.id.tv_serviceCost, "field 'tvServiceCost'");
        target.tvServiceCost = finder.castView(view, R.id.tv_serviceCost, "field 'tvServiceCost'");
        view = finder.findRequiredView(source, R.id.tv_totalCost, "field 'tvTotalCost'");
        target.tvTotalCost = finder.castView(view, R.id.tv_totalCost, "field 'tvTotalCost'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        // Both listeners call the same onClick, which tells the button from the time text by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulling the fields releases the activity's hold on the views; the listeners set in bind stay
     * on the views themselves.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.ivHead = null;
        target.tvSelectLocation = null;
        target.tvMendian = null;
        target.tvTime = null;
        target.relTime = null;
        target.tvTotalTime = null;
        target.tvTotalTimeCost = null;
        target.tvTotalMileage = null;
        target.tvTotalMileageCost = null;
        target.tvServiceCost = null;
        target.tvTotalCost = null;
        target.btnSure = null;
    }
}
