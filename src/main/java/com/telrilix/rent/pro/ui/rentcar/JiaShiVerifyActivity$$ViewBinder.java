/*
 * Connects six of the activity's annotated view fields to their views in the layout, and sends
 * clicks on five of them to the activity's single onClick handler. Unbind clears the same fields
 * again. The superclass binder runs first in both directions, so the toolbar's views are bound
 * before these fields and released before these fields are nulled.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

/**
 * Typed on the activity so it can write the activity's package-visible view fields directly, while
 * the toolbar parent binder handles the inherited views.
 */
public class JiaShiVerifyActivity$$ViewBinder<T extends com.telrilix.rent.pro.ui.rentcar.JiaShiVerifyActivity> extends ToolBarActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup pairs findRequiredView with castView, and the description string goes into the
    // error raised when the id is absent or the view has another type. DebouncingOnClickListener
    // ignores a further click that arrives in quick succession.
    view = finder.findRequiredView(source, R.id.iv_drivingLicense, "field 'ivDrivingLicense' and method 'onClick'");
    target.ivDrivingLicense = finder.castView(view, R.id.iv_drivingLicense, "field 'ivDrivingLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_drivingCopy, "field 'ivDrivingCopy' and method 'onClick'");
    target.ivDrivingCopy = finder.castView(view, R.id.iv_drivingCopy, "field 'ivDrivingCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_drivingFirstUse, "field 'etDrivingFirstUse' and method 'onClick'");
    target.etDrivingFirstUse = finder.castView(view, R.id.et_drivingFirstUse, "field 'etDrivingFirstUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_drivingValidity, "field 'etDrivingValidity' and method 'onClick'");
    target.etDrivingValidity = finder.castView(view, R.id.et_drivingValidity, "field 'etDrivingValidity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The archive-number field is bound but gets no click listener, so tapping it only focuses it
    // for typing.
    view = finder.findRequiredView(source, R.id.et_drivingNo, "field 'etDrivingNo'");
    target.etDrivingNo = finder.castView(view, R.id.et_drivingNo, "field 'etDrivingNo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the six fields set in bind, after the parent has released its own views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivDrivingLicense = null;
    target.ivDrivingCopy = null;
    target.etDrivingFirstUse = null;
    target.etDrivingValidity = null;
    target.etDrivingNo = null;
    target.btnSubmit = null;
  }
}
