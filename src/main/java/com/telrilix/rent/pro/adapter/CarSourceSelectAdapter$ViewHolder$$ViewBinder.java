/*
 * Connects each field of a CarSourceSelectAdapter row holder to its view in an inflated row. bind
 * looks up each id as a required view and casts it to the field's declared type. unbind sets the
 * same seven fields back to null so the holder no longer keeps the row's views. bind must run
 * before the adapter reads any of these fields.
 */
package com.telrilix.rent.pro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class CarSourceSelectAdapter$ViewHolder$$ViewBinder<T extends CarSourceSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and its message names the field.
    view = finder.findRequiredView(source, R.id.tv_word, "field 'tv_word'");
    target.tv_word = finder.castView(view, R.id.tv_word, "field 'tv_word'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The divider field is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
    target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.gv_usually, "field 'gv_usually'");
    target.gv_usually = finder.castView(view, R.id.gv_usually, "field 'gv_usually'");
  }

  @Override public void unbind(T target) {
    target.tv_word = null;
    target.tv_name = null;
    target.line = null;
    target.ll_name = null;
    target.ivLogo = null;
    target.cbSelect = null;
    target.gv_usually = null;
  }
}
