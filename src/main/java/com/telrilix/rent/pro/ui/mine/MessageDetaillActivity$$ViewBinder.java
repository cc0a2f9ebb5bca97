/*
 * Binds the three text views of the message detail screen into the activity's fields after the
 * toolbar binder, and clears them in unbind. No click listeners are attached.
 */
package com.telrilix.rent.pro.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class MessageDetaillActivity$$ViewBinder<T extends MessageDetaillActivity> extends ToolBarActivity$$ViewBinder<T> {
    /**
     * target is not final here because no listener captures it.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tvTime = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
