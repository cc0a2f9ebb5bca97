/*
 * Binds the seven views of the withdrawal screen onto the activity's fields, after the base
 * toolbar binder has run. Three of those views, the supported-card list, use-all and submit, also
 * get a click listener that forwards to the activity's single onClick. unbind clears every field
 * again.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_input_name, "field 'etInputName'");
        target.etInputName = finder.castView(view, R.id.et_input_name, "field 'etInputName'");
        view = finder.findRequiredView(source, R.id.et_cardNo, "field 'etCardNo'");
        target.etCardNo = finder.castView(view, R.id.et_cardNo, "field 'etCardNo'");
        // The description mentions both the field and onClick, since a missing view would break
        // both bindings.
        view = finder.findRequiredView(source, R.id.btn_support_card_list, "field 'btnSupportCardList' and method 'onClick'");
        target.btnSupportCardList = finder.castView(view, R.id.btn_support_card_list, "field 'btnSupportCardList'");
        // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double
        // tap does not dispatch onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
        target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
        view = finder.findRequiredView(source, R.id.tv_useAmount, "field 'tvUseAmount'");
        target.tvUseAmount = finder.castView(view, R.id.tv_useAmount, "field 'tvUseAmount'");
        view = finder.findRequiredView(source, R.id.btn_use_all, "field 'btnUseAll' and method 'onClick'");
        target.btnUseAll = finder.castView(view, R.id.btn_use_all, "field 'btnUseAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay attached to the views.
        super.unbind(target);

        target.etInputName = null;
        target.etCardNo = null;
        target.btnSupportCardList = null;
        target.etAmount = null;
        target.tvUseAmount = null;
        target.btnUseAll = null;
        target.btnSubmit = null;
    }
}
