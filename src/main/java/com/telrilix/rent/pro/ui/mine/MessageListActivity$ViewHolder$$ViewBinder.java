/*
 * Binds the title, time and content text views of one message row into a ViewHolder. It has no
 * superclass binder to call, so bind and unbind touch only these three fields.
 */
package com.telrilix.rent.pro.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class MessageListActivity$ViewHolder$$ViewBinder<T extends MessageListActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // If the row layout lacks any of these ids, binding that holder fails with the quoted
        // description.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override public void unbind(T target) {
        target.tvTime = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
