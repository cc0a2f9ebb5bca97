/*
 * Binds OrderCarConfirmActivity's twelve view fields to their layout views and routes clicks on
 * three of them to the activity's onClick, using ButterKnife's Finder. bind runs the parent binder
 * first, then looks up each id and casts the view into the matching field. unbind clears the same
 * fields after the parent's unbind, so the activity keeps no reference to them afterward. Each
 * click handler is a DebouncingOnClickListener, which filters rapid repeated clicks before calling
 * doClick.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class OrderCarConfirmActivity$$ViewBinder<T extends OrderCarConfirmActivity> extends ToolBarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base-class binder fills the inherited views before this class binds its own; without
    // this call those inherited fields would stay null.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the description string when the id is absent
    // from source, so a layout missing any of these ids fails here at bind time rather than later
    // with a null field.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.mendian, "field 'mendian'");
    target.mendian = finder.castView(view, R.id.mendian, "field 'mendian'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    // The description names both a field and a method because this one View is cast into btnSure
    // and also given the click listener below.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // All three listeners forward to the same target.onClick, which tells the views apart by
    // switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mendian, "field 'tvMendian' and method 'onClick'");
    target.tvMendian = finder.castView(view, R.id.tv_mendian, "field 'tvMendian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feeScale, "field 'tvFeeScale'");
    target.tvFeeScale = finder.castView(view, R.id.tv_feeScale, "field 'tvFeeScale'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.cb_xieyi, "field 'cbXieyi'");
    target.cbXieyi = finder.castView(view, R.id.cb_xieyi, "field 'cbXieyi'");
    view = finder.findRequiredView(source, R.id.tv_xieyi_time, "field 'tvXieYiTime'");
    target.tvXieYiTime = finder.castView(view, R.id.tv_xieyi_time, "field 'tvXieYiTime'");
    view = finder.findRequiredView(source, R.id.tv_xieyi_msg, "field 'tv_xieyi_msg'");
    target.tv_xieyi_msg = finder.castView(view, R.id.tv_xieyi_msg, "field 'tv_xieyi_msg'");
    view = finder.findRequiredView(source, R.id.ll_xieyi, "field 'll_xieyi'");
    target.ll_xieyi = finder.castView(view, R.id.ll_xieyi, "field 'll_xieyi'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // The fields are nulled in the order they were bound, so every field that bind filled is
    // cleared.
    target.ivHead = null;
    target.mendian = null;
    target.tvXieyi = null;
    target.btnSure = null;
    target.tvMendian = null;
    target.tvTime = null;
    target.tvFeeScale = null;
    target.tvDeposit = null;
    target.cbXieyi = null;
    target.tvXieYiTime = null;
    target.tv_xieyi_msg = null;
    target.ll_xieyi = null;
  }
}
