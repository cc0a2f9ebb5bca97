/*
 * Fills the four view fields of a SearchWangDianPopup.ViewHolder from its row view, and clears
 * them again. bind looks up each id in source, casts the view to the field's declared type and
 * stores it on the target, while unbind sets the same fields back to null.
 */
package com.telrilix.rent.pro.widget.popup.rentcar;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class SearchWangDianPopup$ViewHolder$$ViewBinder<T extends SearchWangDianPopup.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the row layout,
    // so every item layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.iv1, "field 'ivMarker'");
    target.ivMarker = finder.castView(view, R.id.iv1, "field 'ivMarker'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
  }

  @Override
  public void unbind(T target) {
    target.ivMarker = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvDistance = null;
  }
}
