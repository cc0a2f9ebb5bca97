/*
 * Binds a store row's name and address text views to the holder by id, and nulls both on unbind so
 * the holder stops referencing them.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class MoreStoreActivity$StoreHolder$$ViewBinder<T extends MoreStoreActivity.StoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    
    View view;
    // The source here is the row view, so tv_name is looked up inside this row only, not across
    // the whole screen.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  @Override public void unbind(T target) {
    
    target.tvName = null;
    target.tvAddress = null;
  }
}
