/*
 * Binds an area row's name text view to its holder field by id, and nulls it on unbind; a row
 * layout without that id makes bind fail.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class MoreStoreActivity$AreaHolder$$ViewBinder<T extends com.telrilix.rent.pro.ui.rentcar.MoreStoreActivity.AreaHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {

    target.tvName = null;
  }
}
