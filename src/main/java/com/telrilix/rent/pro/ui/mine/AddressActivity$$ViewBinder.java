/*
 * Hooks AddressActivity's add button to its no-argument onClick. No fields are bound, so unbind
 * only delegates to the ToolBarActivity binder. The layout must contain btn_add or bind fails.
 */
package com.telrilix.rent.pro.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class AddressActivity$$ViewBinder<T extends AddressActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
