/*
 * Connects the password login screen's layout views to the activity's fields and sends clicks on
 * the forgot-password, login and SMS-login buttons to the activity's onClick. The base toolbar
 * binder runs first in bind and unbind, and unbind clears the same fields that bind sets.
 */
package com.telrilix.rent.pro.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class LoginByPwdActivity$$ViewBinder<T extends LoginByPwdActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder binds the toolbar fields before this screen's views are looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a layout mismatch shows up as soon as the screen binds.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onClick'");
    target.btnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
    // The debouncing listener drops rapid repeated taps, so a double tap does not open
    // forgot-password twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // The three buttons share one onClick, which picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sms_code_login, "field 'btnSmsCodeLogin' and method 'onClick'");
    target.btnSmsCodeLogin = finder.castView(view, R.id.btn_sms_code_login, "field 'btnSmsCodeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets the views be freed after the layout is torn down.
    target.etPhone = null;
    target.etPwd = null;
    target.btnForgetPwd = null;
    target.btnLogin = null;
    target.btnSmsCodeLogin = null;
  }
}
