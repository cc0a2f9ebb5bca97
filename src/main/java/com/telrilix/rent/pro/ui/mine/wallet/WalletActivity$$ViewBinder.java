/*
 * Wires the views of WalletActivity after the parent toolbar binder has run. It finds the three
 * amount text views by id and casts them into the activity's fields, then gives the recharge and
 * payment rows listeners that both forward to the activity's single onClick. bind must run after
 * the layout is set, because findRequiredView throws when an id is missing. unbind clears only the
 * three text-view fields and leaves the row listeners on their views.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class WalletActivity$$ViewBinder<T extends WalletActivity>  extends ToolBarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The superclass binds the toolbar parts first, and only then are this screen's own fields
        // set.
        super.bind(finder, target, source);
        target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"), R.id.tv_balance, "field 'tvBalance'");
        target.tvFrozen = finder.castView(finder.findRequiredView(source, R.id.tv_frozen, "field 'tvFrozen'"), R.id.tv_frozen, "field 'tvFrozen'");
        target.tvBond = finder.castView(finder.findRequiredView(source, R.id.tv_bond, "field 'tvBond'"), R.id.tv_bond, "field 'tvBond'");
        View view;
        view = finder.findRequiredView(source, R.id.rel_recharge, "method 'onClick'");
        // DebouncingOnClickListener ignores a second click that follows too quickly, so a double
        // tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_payment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvBalance = null;
        target.tvFrozen = null;
        target.tvBond = null;
    }
}
