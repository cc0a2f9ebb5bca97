/*
 * Binds the recharge screen's amount input, its two payment check boxes and their rows, and wires
 * click handling after the toolbar base binder has run. Both payment rows and the submit button
 * get a DebouncingOnClickListener, and each listener forwards to target.onClick, so one switch on
 * the view id in the activity handles all three. Rapid repeated taps are suppressed by the
 * debouncing listener. unbind clears only the fields. The listeners stay on their views.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.etInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'");
        target.cbWechat = finder.castView(finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat'"), R.id.cb_wechat, "field 'cbWechat'");
        View view;
        // One local view is reused for each lookup that needs both a field and a listener.
        view = finder.findRequiredView(source, R.id.rel_wechat, "field 'relWechat' and method 'onClick'");
        target.relWechat = finder.castView(view, R.id.rel_wechat, "field 'relWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rbAlipay = finder.castView(finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay'"), R.id.rb_alipay, "field 'rbAlipay'");
        view = finder.findRequiredView(source, R.id.rel_alipay, "field 'relAlipay' and method 'onClick'");
        target.relAlipay = finder.castView(view, R.id.rel_alipay, "field 'relAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit button is wired only to the method and has no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
        target.etInput = null;
        target.cbWechat = null;
        target.relWechat = null;
        target.rbAlipay = null;
        target.relAlipay = null;
    }
}
