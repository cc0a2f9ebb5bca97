/*
 * Fills the FeedbackAdapter holder's two ImageView fields from the inflated item, each by a
 * required lookup and a cast, and unbind nulls both. The holder's constructor adds click listeners
 * to these views, so bind must have run by then.
 */
package com.telrilix.rent.pro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class FeedbackAdapter$ViewHolder$$ViewBinder<T extends FeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.ivDelete = null;
  }
}
