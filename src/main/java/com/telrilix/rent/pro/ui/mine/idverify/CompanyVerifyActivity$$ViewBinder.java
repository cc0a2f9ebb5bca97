/*
 * Wires the next button of CompanyVerifyActivity to its no-argument onClick and debounces repeated
 * taps; it binds no fields beyond the toolbar base views.
 */
package com.telrilix.rent.pro.ui.mine.idverify;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class CompanyVerifyActivity$$ViewBinder<T extends CompanyVerifyActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The lookup fails with the quoted description if the layout has no btn_next.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
