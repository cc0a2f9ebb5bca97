/*
 * Adds a toolbar to BaseActivity. After the base onCreate has bound the views, it installs the
 * toolbar as the action bar, hides the built-in title so tvToolbarTitle shows the text instead,
 * and sets a back arrow that finishes the activity.
 */
package com.telrilix.rent.pro.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.telrilix.rent.pro.R;

import unnamed.BasePresenter;

/**
 * 带标题栏的界面，标题栏左侧返回
 */
public abstract class ToolBarActivity<P extends BasePresenter> extends BaseActivity<P> {
    @Bind(R.id.toolbar)
    protected Toolbar toolbar;
    @Bind(R.id.tv_toolbar_title)
    protected TextView tvToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because the base onCreate binds toolbar and the field is null before
        // that.
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        // The layout's own title view replaces the action bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This works only after onCreate has bound tvToolbarTitle. Subclasses call it from their init
     * hooks, which the base onCreate runs after binding.
     */
    public void setToolBarTitle(String title) {
        tvToolbarTitle.setText(title);
    }
}
