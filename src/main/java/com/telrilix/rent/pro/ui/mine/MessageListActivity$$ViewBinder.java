/*
 * Binds the list screen's recycler view, swipe-refresh wrapper and empty-state frame into the
 * activity's fields after the toolbar binder, and unbind clears all three. setupList,
 * finishLoading and showMessages use these fields directly.
 */
package com.telrilix.rent.pro.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
        target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
        target.swipyrefreshlayout = null;
        target.emptyView = null;
    }
}
