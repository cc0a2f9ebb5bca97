/*
 * Attaches the views of RentSaleCarActivity's layout to the activity's fields with ButterKnife and
 * detaches them again. bind first runs the ToolBarActivity binder so the toolbar's fields are
 * filled, then looks up each id in the activity's view tree and casts it to the field's type.
 * unbind first clears the parent's fields, then sets each field here back to null.
 */
package com.telrilix.rent.pro.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class RentSaleCarActivity$$ViewBinder<T extends com.telrilix.rent.pro.ui.mine.order.RentSaleCarActivity> extends com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no view with this id, and its quoted text names
    // the field in the error message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.rb_putong, "field 'rbPutong'");
    target.rbPutong = finder.castView(view, R.id.rb_putong, "field 'rbPutong'");
    view = finder.findRequiredView(source, R.id.rb_xianshi, "field 'rbXianshi'");
    target.rbXianshi = finder.castView(view, R.id.rb_xianshi, "field 'rbXianshi'");
    view = finder.findRequiredView(source, R.id.rb_shangwu, "field 'rbShangwu'");
    target.rbShangwu = finder.castView(view, R.id.rb_shangwu, "field 'rbShangwu'");
    view = finder.findRequiredView(source, R.id.rb_hunqin, "field 'rbHunqin'");
    target.rbHunqin = finder.castView(view, R.id.rb_hunqin, "field 'rbHunqin'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These fields are null after this, so callbacks that arrive later, such as showOrderCars and
    // finishLoading, have to check them first.
    target.recyclerView = null;
    target.rbAll = null;
    target.rbPutong = null;
    target.rbXianshi = null;
    target.rbShangwu = null;
    target.rbHunqin = null;
    target.radioGroup = null;
    target.swipyrefreshlayout = null;
    target.emptyView = null;
  }
}
