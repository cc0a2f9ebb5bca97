/*
 * Looks up the image, name, two price views and the kill button of a SecondKillBuilder row by id,
 * and casts each one into the holder's field. On unbind it nulls all five.
 */
package com.telrilix.rent.pro.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class SecondKillBuilder$ViewItemHolder$$ViewBinder<T extends SecondKillBuilder.ViewItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, naming the quoted field, if the id is absent, so the bound
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.btn_kill, "field 'btnKill'");
    target.btnKill = finder.castView(view, R.id.btn_kill, "field 'btnKill'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the row's views from the holder; any binding after this would
    // meet null.
    target.ivHead = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.btnKill = null;
  }
}
