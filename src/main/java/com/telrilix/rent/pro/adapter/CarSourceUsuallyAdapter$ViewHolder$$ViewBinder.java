/*
 * Fills the two fields of a CarSourceUsuallyAdapter grid cell holder from its inflated view, each
 * by a required lookup and a cast to the field's type, and unbind sets both back to null.
 */
package com.telrilix.rent.pro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class CarSourceUsuallyAdapter$ViewHolder$$ViewBinder<T extends CarSourceUsuallyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.tvName = null;
  }
}
