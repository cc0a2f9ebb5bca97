/*
 * Binds the four text views of one bill-record list row onto a ViewHolder's fields. It is not tied
 * to any base binder, so no super call is made. unbind only nulls those four fields.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class BillRecordActivity$ViewHolder$$ViewBinder<T extends BillRecordActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // The source here is the inflated item_bill_record row, so these ids are looked up within
        // that row only.
        view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
        target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
        view = finder.findRequiredView(source, R.id.tv_dateTime, "field 'tvDateTime'");
        target.tvDateTime = finder.castView(view, R.id.tv_dateTime, "field 'tvDateTime'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    }

    @Override
    public void unbind(T target) {

        // Only the references are dropped; the row views themselves are left untouched.
        target.tvSource = null;
        target.tvDateTime = null;
        target.tvAmount = null;
        target.tvBalance = null;
    }
}
