/*
 * Looks up the six views of a CarMenuTwoBuilder item row by resource id and casts each one into
 * the matching ViewItemHolder field. On unbind it clears those same fields again.
 */
package com.telrilix.rent.pro.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class CarMenuTwoBuilder$ViewItemHolder$$ViewBinder<T extends CarMenuTwoBuilder.ViewItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so the
    // bound layout must contain all six ids. castView then casts to the field's declared type,
    // ImageView or TextView.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views, so any binding code
    // that touches them afterwards would meet null.
    target.ivHead = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvDiscountPrice = null;
    target.btnBuy = null;
  }
}
