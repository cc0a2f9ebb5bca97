/*
 * Base for fragments. onAttach keeps the host as both context and BaseActivity, onCreateView
 * inflates getLayoutId and binds views, and onViewCreated then calls initViews. Messages sent to
 * handler arrive in the subclass's handleMessage with their what code split out. onDestroyView
 * drops pending messages, detaches the presenter and unbinds views, in that order.
 */
package com.telrilix.rent.pro.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import unnamed.BasePresenter;

/**
 * 所有Fragment的基类：加载布局、绑定控件、初始化，消息交给handleMessage处理
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener {
    protected P presenter;
    protected Context context;
    protected BaseActivity activity;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseFragment.this.handleMessage(msg.what, msg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a BaseActivity, or this cast throws ClassCastException. showToast
        // depends on this field.
        this.activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound to the inflated view rather than the activity, so fields resolve inside
        // this fragment's layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void handleMessage(int what, Message message);

    @Override
    public void onClick(View v) {
    }

    public void showToast(String message) {
        activity.showToast(message);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, so none reach handleMessage
        // after the views are unbound.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.detach();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
