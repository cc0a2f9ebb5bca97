/*
 * Connects SettingActivity to its layout. It fills the version and phone text fields from the view
 * tree. Taps on four entries all go to the activity's single onClick, which tells them apart by
 * view id.
 */
package com.telrilix.rent.pro.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The toolbar base binds its own views first, so this class handles only the views
    // SettingActivity declares.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rel_version, "method 'onClick'");
    // The debouncing listener drops a tap that comes before the previous tap has been handled, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_edit_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_edit_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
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

    // Only the two field references are cleared here; the click listeners set in bind stay on
    // their views.
    target.tvVersion = null;
    target.tvPhone = null;
  }
}
