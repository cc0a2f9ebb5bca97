/*
 * Binds the four text views of one payment record row to the holder's fields, and clears them on
 * unbind. It implements ViewBinder directly rather than extending a base binder, so there are no
 * super calls. Each view is required, so a row layout missing any of these ids fails at bind time.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class PaymentRecordActivity$ViewHolder$$ViewBinder<T extends PaymentRecordActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvSource = finder.castView(finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'"), R.id.tv_source, "field 'tvSource'");
        target.tvDateTime = finder.castView(finder.findRequiredView(source, R.id.tv_dateTime, "field 'tvDateTime'"), R.id.tv_dateTime, "field 'tvDateTime'");
        target.tvAmount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
        target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"), R.id.tv_balance, "field 'tvBalance'");
    }

    @Override
    public void unbind(T target) {
        target.tvSource = null;
        target.tvDateTime = null;
        target.tvAmount = null;
        target.tvBalance = null;
    }
}
