/*
 * Binds IdVerifyActivity's two entry rows, rel_id and rel_company. A tap on either calls the
 * activity's onClick with the tapped view, and onClick picks the next screen from the view's id.
 */
package com.telrilix.rent.pro.ui.mine.idverify;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class IdVerifyActivity$$ViewBinder<T extends IdVerifyActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rel_id, "method 'onClick'");
    // Both listeners debounce taps, so a fast double tap opens the chosen screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_company, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
