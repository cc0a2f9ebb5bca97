/*
 * Fills a tag row holder's single text field from its row view by id, and clears it on unbind; a
 * row layout without that id fails at bind.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class RentCarNormalDetailActivity$ViewHolder$$ViewBinder<T extends RentCarNormalDetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
    }
}
