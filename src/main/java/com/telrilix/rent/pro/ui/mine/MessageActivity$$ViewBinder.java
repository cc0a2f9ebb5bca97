/*
 * Attaches a debouncing click listener to each of the four message category rows. Each listener
 * forwards the clicked view to the activity's single onClick, which switches on its id. No fields
 * are stored, so unbind only delegates to the superclass.
 */
package com.telrilix.rent.pro.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class MessageActivity$$ViewBinder<T extends MessageActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The row itself is passed on as v so the activity can tell the four rows apart by id.
        // Binding fails here if any of the four ids is missing from the layout.
        view = finder.findRequiredView(source, R.id.rel_yueche, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_order, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_zuche, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_pingtai, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

    }
}
