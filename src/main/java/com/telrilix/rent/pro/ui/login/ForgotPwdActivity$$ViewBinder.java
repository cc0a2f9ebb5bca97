/*
 * Connects the forgot-password screen's layout views to the activity's fields and sends clicks on
 * the send-code and save buttons to the activity's onClick. The base toolbar binder runs first in
 * both directions, and unbind clears exactly the fields that bind set.
 */
package com.telrilix.rent.pro.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class ForgotPwdActivity$$ViewBinder<T extends ForgotPwdActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the toolbar fields are set before this screen's own views are
    // looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'etVcode'");
    target.etVcode = finder.castView(view, R.id.et_sms_code, "field 'etVcode'");
    // findRequiredView fails with this description if the layout has no such view, so an id
    // missing from the layout breaks binding at startup rather than later.
    view = finder.findRequiredView(source, R.id.btn_sms_code, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_sms_code, "field 'btnSend'");
    // The debouncing listener drops rapid repeated taps, so one tap on send-code starts one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'");
    target.etNewPwdAgain = finder.castView(view, R.id.et_new_pwd_again, "field 'etNewPwdAgain'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // Save uses the same onClick as send-code; the activity tells the two apart by view id.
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

    // Nulling the fields lets the views be freed after the activity's layout is torn down.
    target.etPhone = null;
    target.etVcode = null;
    target.btnSend = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
    target.btnSave = null;
  }
}
