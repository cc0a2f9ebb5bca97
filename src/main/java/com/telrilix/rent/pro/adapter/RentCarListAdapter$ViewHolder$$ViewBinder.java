/*
 * Wires the six view fields of a RentCarListAdapter.ViewHolder to views found in its row, and
 * clears them again on unbind.
 */
package com.telrilix.rent.pro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class RentCarListAdapter$ViewHolder$$ViewBinder<T extends RentCarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of lines looks up a required view by id in source and casts it to the field's
    // type. If the view is absent, the quoted field name labels the error that ButterKnife raises.
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = finder.castView(view, R.id.tv_spec, "field 'tvSpec'");
    view = finder.findRequiredView(source, R.id.tv_seatCount, "field 'tvSeatCount'");
    target.tvSeatCount = finder.castView(view, R.id.tv_seatCount, "field 'tvSeatCount'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'tvBattery'");
    target.tvBattery = finder.castView(view, R.id.tv_battery, "field 'tvBattery'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field, so the holder keeps no reference to its views after unbinding.
    target.ivHead = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvSeatCount = null;
    target.tvBattery = null;
    target.tvPrice = null;
  }
}
