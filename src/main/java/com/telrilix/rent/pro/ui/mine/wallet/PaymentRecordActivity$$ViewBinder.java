/*
 * Binds the payment record screen's list, its two-way pull-to-refresh layout and its empty-state
 * placeholder to the activity's fields, and clears the same three fields on unbind.
 * findRequiredView fails when an id is missing from the inflated layout, and castView converts the
 * found view to the field's declared type.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PaymentRecordActivity$$ViewBinder<T extends PaymentRecordActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The toolbar base binder runs first, so the inherited toolbar fields are set before this
        // screen's own views and are cleared together with them in unbind.
        super.bind(finder, target, source);
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.swipyrefreshlayout = finder.castView(finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'"), R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
        target.emptyView = finder.castView(finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.recyclerView = null;
        target.swipyrefreshlayout = null;
        target.emptyView = null;
    }
}
