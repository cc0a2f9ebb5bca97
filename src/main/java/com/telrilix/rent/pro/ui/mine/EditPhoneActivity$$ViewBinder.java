/*
 * Binds EditPhoneActivity's next button, phone label and password field, and sends next-button
 * taps to its no-argument onClick. The parent binder runs first. unbind clears the three fields so
 * the activity holds no view references afterwards.
 */
package com.telrilix.rent.pro.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class EditPhoneActivity$$ViewBinder<T extends EditPhoneActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the btnNext field and its click listener.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
    // The layout must contain tv_phone and tv_pwd, or bind throws and names the missing field.
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvPwd = finder.castView(finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'"), R.id.tv_pwd, "field 'tvPwd'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnNext = null;
    target.tvPhone = null;
    target.tvPwd = null;
  }
}
