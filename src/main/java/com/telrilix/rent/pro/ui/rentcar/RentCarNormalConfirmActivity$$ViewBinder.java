/*
 * Binds the rental confirm screen's views to its fields and releases them again. bind first lets
 * the parent binder set its own fields, then looks up each required view by id, casts it to the
 * field's declared type and stores it on the target. The submit button also gets a click listener
 * that forwards to target.onClick. unbind mirrors bind: the parent clears its fields first, then
 * every field set here is set back to null.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class RentCarNormalConfirmActivity$$ViewBinder<T extends RentCarNormalConfirmActivity> extends ToolBarActivity$$ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, which the finder uses in its error if the
   * id is missing or the view has the wrong type, so a layout without any of these ids fails here
   * rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs before this class's own lookups, so inherited fields are already set
    // when the subclass fields are filled.
    super.bind(finder, target, source);

    // One local is reused for every lookup, and castView turns it into the field's type
    // (ImageView, TextView, LinearLayout or Button) by inference from the assignment.
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_plateNumber, "field 'tvPlateNumber'");
    target.tvPlateNumber = finder.castView(view, R.id.tv_plateNumber, "field 'tvPlateNumber'");
    view = finder.findRequiredView(source, R.id.tv_tags, "field 'tvTags'");
    target.tvTags = finder.castView(view, R.id.tv_tags, "field 'tvTags'");
    view = finder.findRequiredView(source, R.id.tv_price_deposit, "field 'tvPriceDeposit'");
    target.tvPriceDeposit = finder.castView(view, R.id.tv_price_deposit, "field 'tvPriceDeposit'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.tv_from_day, "field 'tvFromDay'");
    target.tvFromDay = finder.castView(view, R.id.tv_from_day, "field 'tvFromDay'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.tv_from_time, "field 'tvFromTime'");
    target.tvFromTime = finder.castView(view, R.id.tv_from_time, "field 'tvFromTime'");
    view = finder.findRequiredView(source, R.id.tv_from_address, "field 'tvFromAddress'");
    target.tvFromAddress = finder.castView(view, R.id.tv_from_address, "field 'tvFromAddress'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.tv_go_day, "field 'tvGoDay'");
    target.tvGoDay = finder.castView(view, R.id.tv_go_day, "field 'tvGoDay'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tvGoTime'");
    target.tvGoTime = finder.castView(view, R.id.tv_go_time, "field 'tvGoTime'");
    view = finder.findRequiredView(source, R.id.tv_go_address, "field 'tvGoAddress'");
    target.tvGoAddress = finder.castView(view, R.id.tv_go_address, "field 'tvGoAddress'");
    // The description names both the field and the onClick method, so a missing submit button is
    // reported as breaking both bindings.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // submit reaches target.onClick once and cannot start two status checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feeScale, "field 'tvFeeScale'");
    target.tvFeeScale = finder.castView(view, R.id.tv_feeScale, "field 'tvFeeScale'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; the click listener set in
   * bind stays attached to the button.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivHead = null;
    target.tvName = null;
    target.tvPlateNumber = null;
    target.tvTags = null;
    target.tvPriceDeposit = null;
    target.iv1 = null;
    target.tvFromDay = null;
    target.ll1 = null;
    target.tvFromTime = null;
    target.tvFromAddress = null;
    target.iv2 = null;
    target.tvGoDay = null;
    target.ll2 = null;
    target.tvGoTime = null;
    target.tvGoAddress = null;
    target.btnSubmit = null;
    target.tvFeeScale = null;
    target.tvDeposit = null;
    target.tvXieyi = null;
  }
}
