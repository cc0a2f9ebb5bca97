/*
 * Fills WebViewActivity's webView field from the layout view with id webView_detail, after the
 * toolbar superclass binds its own views, and sets it back to null on unbind.
 */
package com.telrilix.rent.pro.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.webView_detail, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView_detail, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
  }
}
