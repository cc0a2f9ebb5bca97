/*
 * Fills the row fields of RentSaleCarActivity.ViewHolder from one inflated item view, and clears
 * them again in unbind. It implements ButterKnife.ViewBinder directly, with no parent binder to
 * call. Each field is found with findRequiredView and cast to its declared type with castView, so
 * an item layout that lacks any of these ids makes bind fail instead of leaving a null field
 * behind. The ViewHolder constructor uses btnCancel as soon as the super constructor returns, so
 * that binding must be done by then.
 */
package com.telrilix.rent.pro.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class RentSaleCarActivity$ViewHolder$$ViewBinder<T extends com.telrilix.rent.pro.ui.mine.order.RentSaleCarActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The quoted text only labels the field in the error message when the lookup fails.
    view = finder.findRequiredView(source, R.id.ll_view, "field 'llView'");
    target.llView = finder.castView(view, R.id.ll_view, "field 'llView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_plateNumber, "field 'tvPlateNumber'");
    target.tvPlateNumber = finder.castView(view, R.id.tv_plateNumber, "field 'tvPlateNumber'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_totalTime, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tv_totalTime, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.tv_totalKilometre, "field 'tvTotalKilometre'");
    target.tvTotalKilometre = finder.castView(view, R.id.tv_totalKilometre, "field 'tvTotalKilometre'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.tv_rentAddress, "field 'tvRentAddress'");
    target.tvRentAddress = finder.castView(view, R.id.tv_rentAddress, "field 'tvRentAddress'");
    view = finder.findRequiredView(source, R.id.tv_returnAddress, "field 'tvReturnAddress'");
    target.tvReturnAddress = finder.castView(view, R.id.tv_returnAddress, "field 'tvReturnAddress'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
  }

  @Override public void unbind(T target) {
    // unbind only drops the holder's references to its views; it does not touch the views or their
    // click listeners.
    target.llView = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvType = null;
    target.tvPlateNumber = null;
    target.ll1 = null;
    target.tvAmount = null;
    target.tvTotalTime = null;
    target.tvTotalKilometre = null;
    target.ll2 = null;
    target.tvRentAddress = null;
    target.tvReturnAddress = null;
    target.btnCancel = null;
  }
}
