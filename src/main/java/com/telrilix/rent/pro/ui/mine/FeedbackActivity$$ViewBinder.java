/*
 * Binds the feedback screen's views into the target activity's fields by resource id, after the
 * toolbar binder has run. Clicks on the submit button go to the activity's onClick through a
 * debouncing listener. unbind clears the same five fields, and both bind and unbind call their
 * superclass first.
 */
package com.telrilix.rent.pro.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so a
        // renamed id shows up at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
        target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
        view = finder.findRequiredView(source, R.id.tv_add_count, "field 'tvAddCount'");
        target.tvAddCount = finder.castView(view, R.id.tv_add_count, "field 'tvAddCount'");
        view = finder.findRequiredView(source, R.id.et_contract, "field 'etContact'");
        target.etContact = finder.castView(view, R.id.et_contract, "field 'etContact'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // The debouncing wrapper suppresses rapid repeat clicks, so a quick double tap on submit
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields lets the activity drop its view references once unbound.
        target.etInput = null;
        target.tvAddCount = null;
        target.etContact = null;
        target.btnSubmit = null;
        target.recyclerView = null;
    }
}
