/*
 * Binds RegisterActivity's phone, SMS-code, password and agreement views into its fields, and
 * sends taps on the send-code, show-password and register buttons to its onClick(View). bind first
 * lets the ToolBarActivity binder handle the inherited views. It then looks up each view by id,
 * casts it to the field's type and assigns it. unbind lets the parent clear its views, then sets
 * the same seven fields back to null.
 */
package com.telrilix.rent.pro.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends ToolBarActivity$$ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted field name when the id is missing from the layout,
    // so a renamed id fails at bind time rather than as a null later.
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etVcode = finder.castView(finder.findRequiredView(source, R.id.et_sms_code, "field 'etVcode'"), R.id.et_sms_code, "field 'etVcode'");
    // One lookup feeds both the btnSend field and its click listener; the other two buttons follow
    // the same pattern.
    view = finder.findRequiredView(source, R.id.btn_sms_code, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_sms_code, "field 'btnSend'");
    // The clicked view is passed on so the shared onClick(View) can switch on its id.
    // DebouncingOnClickListener filters out rapid repeated taps before they arrive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_see, "field 'btnSee' and method 'onClick'");
    target.btnSee = finder.castView(view, R.id.btn_see, "field 'btnSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.tvXieyi = finder.castView(finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'"), R.id.tv_xieyi, "field 'tvXieyi'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etPhone = null;
    target.etVcode = null;
    target.btnSend = null;
    target.etPwd = null;
    target.btnSee = null;
    target.btnRegister = null;
    target.tvXieyi = null;
  }
}
