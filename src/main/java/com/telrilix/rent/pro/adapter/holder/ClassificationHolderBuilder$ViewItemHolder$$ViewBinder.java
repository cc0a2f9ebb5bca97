/*
 * Looks up the image and name views of a ClassificationHolderBuilder grid cell by id and casts
 * them into the holder's fields. On unbind it nulls both fields.
 */
package com.telrilix.rent.pro.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class ClassificationHolderBuilder$ViewItemHolder$$ViewBinder<T extends ClassificationHolderBuilder.ViewItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing iv_head or tv_name id makes findRequiredView throw, with the field named in the
    // message.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
  }
}
