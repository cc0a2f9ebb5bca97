/*
 * Binds the supported-bank screen's single RecyclerView after the toolbar base binder has run, and
 * clears it on unbind. Binding fails if the layout lacks that id.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class SupportBankActivity$$ViewBinder<T extends SupportBankActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.recyclerView = null;
    }
}
