/*
 * Base for every screen. onCreate stores the context, registers the activity with ActivityUtil,
 * inflates getLayoutId and binds ButterKnife fields. It then calls the four empty hooks initViews,
 * initView, initData and init in that fixed order, so any hook can use bound views. One lazily
 * built ProgressDialog backs showLoading and hideLoading, and showMessage closes it before showing
 * a toast. onDestroy undoes the setup: it closes the dialog, detaches the presenter, unbinds the
 * views and removes the activity from ActivityUtil.
 */
package com.telrilix.rent.pro.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import unnamed.ActivityUtil;
import unnamed.BasePresenter;

/**
 * 所有界面的基类：加载布局、绑定控件、初始化，并提供加载框和提示
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {
    /**
     * Subclasses assign this in a hook. It stays null otherwise, and onDestroy then skips detach.
     */
    protected P presenter;
    protected Context context;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityUtil.add(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView because the views only exist after inflation.
        ButterKnife.bind(this);
        initViews();
        initView();
        initData();
        init();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void init() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The id must be in the current layout. Otherwise findViewById returns null and
     * setOnClickListener throws. The view is returned so callers can keep and cast it.
     */
    public View findViewWithClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        view.setOnClickListener(listener);
        return view;
    }

    public void showLoading() {
        // The dialog is built once and reused by every later showLoading and hideLoading call.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // A finishing activity is tearing down its window, so the dialog is not shown then.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 校验提示和服务器返回的错误：先关掉加载框再提示
     */
    public void showMessage(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window.
        hideLoading();
        if (presenter != null) {
            presenter.detach();
        }
        ButterKnife.unbind(this);
        ActivityUtil.remove(this);
        super.onDestroy();
    }
}
