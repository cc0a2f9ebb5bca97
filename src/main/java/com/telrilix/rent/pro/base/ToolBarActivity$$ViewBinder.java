/*
 * Binds the two toolbar views of a ToolBarActivity. bind looks up each required id in source,
 * fails if it is absent, and casts the view into the target field. unbind nulls both fields so the
 * target no longer holds the views.
 */
package com.telrilix.rent.pro.base;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class ToolBarActivity$$ViewBinder<T extends ToolBarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
