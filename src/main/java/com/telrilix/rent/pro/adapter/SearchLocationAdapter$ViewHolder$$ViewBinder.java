/*
 * Binds the address text, detail text and selection mark of a SearchLocationAdapter.ViewHolder to
 * views in its row, and nulls them on unbind.
 */
package com.telrilix.rent.pro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class SearchLocationAdapter$ViewHolder$$ViewBinder<T extends SearchLocationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id must exist in source; the quoted field name labels the error raised when a view is
    // missing.
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail'");
    target.tvAddressDetail = finder.castView(view, R.id.tv_address_detail, "field 'tvAddressDetail'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
  }

  @Override
  public void unbind(T target) {
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.ivSelect = null;
  }
}
