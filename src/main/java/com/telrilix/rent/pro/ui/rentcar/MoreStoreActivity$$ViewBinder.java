/*
 * Binds the more-store screen's views to the activity after the toolbar base binder has bound its
 * own. bind looks up each required view by id inside the source, casts it to the field's type and
 * stores it on the target. The empty view also gets a debounced click listener that calls the
 * activity's no-argument onClick. unbind runs the base unbind first and then nulls the four
 * fields, so the activity no longer holds these views.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class MoreStoreActivity$$ViewBinder<T extends com.telrilix.rent.pro.ui.rentcar.MoreStoreActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder fills the toolbar fields; running it first means those are in place before
    // this screen's own views are looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.recyclerView_left, "field 'recyclerViewLeft'");
    target.recyclerViewLeft = finder.castView(view, R.id.recyclerView_left, "field 'recyclerViewLeft'");
    view = finder.findRequiredView(source, R.id.recyclerView_right, "field 'recyclerViewRight'");
    target.recyclerViewRight = finder.castView(view, R.id.recyclerView_right, "field 'recyclerViewRight'");
    // The description names both the field and the method, so a layout without this id reports
    // both uses when the required lookup fails.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onClick'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // DebouncingOnClickListener drops clicks that follow too closely after one it has just
    // delivered, so rapid taps reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etInput = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.emptyView = null;
  }
}
