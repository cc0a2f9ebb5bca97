/*
 * Binds the six views of the bill record screen onto the activity's fields, after the base toolbar
 * binder has done its own binding, and clears them again on unbind. Each view is fetched with
 * findRequiredView and then cast to its field's type. The quoted text names the field in
 * ButterKnife's error when an id is missing from the inflated layout.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class BillRecordActivity$$ViewBinder<T extends BillRecordActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the toolbar views it handles are bound before this
        // screen's own views.
        super.bind(finder, target, source);

        View view;
        // The ids must exist in act_bill_record; a missing one stops binding with an error naming
        // the field.
        view = finder.findRequiredView(source, R.id.rb_income, "field 'rbIncome'");
        target.rbIncome = finder.castView(view, R.id.rb_income, "field 'rbIncome'");
        view = finder.findRequiredView(source, R.id.rb_outcome, "field 'rbOutcome'");
        target.rbOutcome = finder.castView(view, R.id.rb_outcome, "field 'rbOutcome'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
        target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // The toolbar fields are released by the base binder, and this screen's own fields are
        // cleared below.
        super.unbind(target);

        // Only the fields are nulled, which is why finishLoading checks swipyrefreshlayout for
        // null.
        target.rbIncome = null;
        target.rbOutcome = null;
        target.radioGroup = null;
        target.recyclerView = null;
        target.swipyrefreshlayout = null;
        target.emptyView = null;
    }
}
