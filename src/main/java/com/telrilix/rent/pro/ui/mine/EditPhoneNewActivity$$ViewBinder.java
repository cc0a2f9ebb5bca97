/*
 * Binds EditPhoneNewActivity's new-phone and code inputs plus its send-code and submit buttons.
 * Both buttons go to onClick(View), which tells them apart by view id. bind runs the
 * ToolBarActivity binder first, and unbind clears the four fields afterwards. If any of these ids
 * is missing from the layout, bind fails and names the field.
 */
package com.telrilix.rent.pro.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class EditPhoneNewActivity$$ViewBinder<T extends EditPhoneNewActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etVcode = finder.castView(finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'"), R.id.et_vcode, "field 'etVcode'");
    view = finder.findRequiredView(source, R.id.btn_vcode, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_vcode, "field 'btnSend'");
    // The clicked view is forwarded so the shared onClick can switch on its id;
    // DebouncingOnClickListener filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etPhone = null;
    target.etVcode = null;
    target.btnSend = null;
    target.btnSubmit = null;
  }
}
