/*
 * Connects the rent-car fragment to its layout. bind looks up nineteen views under the given
 * source, casts each one to the type of the matching field on the target and stores it there. It
 * also attaches a click listener to seven of those views, and each listener forwards the click to
 * the target's single onClick handler. unbind clears the same nineteen fields, so the target's
 * view fields hold views only between a bind call and the matching unbind call.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telrilix.rent.pro.R;

/**
 * The bound on T lets one binder serve the fragment or any subclass of it, because every
 * assignment goes through fields that the fragment itself declares.
 */
public class RentCarNormalFragment$$ViewBinder<T extends RentCarNormalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and castView fails
    // when the view is not of the field's type. The quoted text names the field in either error. A
    // layout change that drops or retypes a view therefore breaks bind at once instead of leaving
    // a null field behind.
    view = finder.findRequiredView(source, R.id.banner_guide, "field 'bgaBanner'");
    target.bgaBanner = finder.castView(view, R.id.banner_guide, "field 'bgaBanner'");
    view = finder.findRequiredView(source, R.id.rb_normal, "field 'rbNormal'");
    target.rbNormal = finder.castView(view, R.id.rb_normal, "field 'rbNormal'");
    view = finder.findRequiredView(source, R.id.rb_wangyue, "field 'rbWangyue'");
    target.rbWangyue = finder.castView(view, R.id.rb_wangyue, "field 'rbWangyue'");
    view = finder.findRequiredView(source, R.id.rent_view, "field 'rentView'");
    target.rentView = finder.castView(view, R.id.rent_view, "field 'rentView'");
    // For the seven clickable views the description also names onClick, because this one lookup
    // supplies both the field and the view that gets the listener.
    view = finder.findRequiredView(source, R.id.tv_from_area, "field 'tvFromArea' and method 'onClick'");
    target.tvFromArea = finder.castView(view, R.id.tv_from_area, "field 'tvFromArea'");
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view, so the target tells the
        // views apart only by id. An id bound here also has to appear in the target's switch, or
        // its click does nothing.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_switch_from, "field 'cbSwitchFrom'");
    target.cbSwitchFrom = finder.castView(view, R.id.cb_switch_from, "field 'cbSwitchFrom'");
    view = finder.findRequiredView(source, R.id.tv_go_area, "field 'tvGoArea' and method 'onClick'");
    target.tvGoArea = finder.castView(view, R.id.tv_go_area, "field 'tvGoArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_switch_go, "field 'cbSwitchGo'");
    target.cbSwitchGo = finder.castView(view, R.id.cb_switch_go, "field 'cbSwitchGo'");
    view = finder.findRequiredView(source, R.id.tv_from_day, "field 'tvFromDay'");
    target.tvFromDay = finder.castView(view, R.id.tv_from_day, "field 'tvFromDay'");
    view = finder.findRequiredView(source, R.id.tv_from_time, "field 'tvFromTime'");
    target.tvFromTime = finder.castView(view, R.id.tv_from_time, "field 'tvFromTime'");
    view = finder.findRequiredView(source, R.id.ll_from, "field 'llFrom' and method 'onClick'");
    target.llFrom = finder.castView(view, R.id.ll_from, "field 'llFrom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_day, "field 'tvTotalDay'");
    target.tvTotalDay = finder.castView(view, R.id.tv_total_day, "field 'tvTotalDay'");
    view = finder.findRequiredView(source, R.id.tv_go_day, "field 'tvGoDay'");
    target.tvGoDay = finder.castView(view, R.id.tv_go_day, "field 'tvGoDay'");
    view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tvGoTime'");
    target.tvGoTime = finder.castView(view, R.id.tv_go_time, "field 'tvGoTime'");
    view = finder.findRequiredView(source, R.id.ll_go, "field 'llGo' and method 'onClick'");
    target.llGo = finder.castView(view, R.id.ll_go, "field 'llGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rent_car, "field 'btnRentCar' and method 'onClick'");
    target.btnRentCar = finder.castView(view, R.id.btn_rent_car, "field 'btnRentCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_from_address, "field 'tvFromAddress' and method 'onClick'");
    target.tvFromAddress = finder.castView(view, R.id.tv_from_address, "field 'tvFromAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_address, "field 'tvGoAddress' and method 'onClick'");
    target.tvGoAddress = finder.castView(view, R.id.tv_go_address, "field 'tvGoAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_need_siji, "field 'cbNeedSiji'");
    target.cbNeedSiji = finder.castView(view, R.id.cb_need_siji, "field 'cbNeedSiji'");
  }

  @Override
  public void unbind(T target) {
    target.bgaBanner = null;
    target.rbNormal = null;
    target.rbWangyue = null;
    target.rentView = null;
    target.tvFromArea = null;
    target.cbSwitchFrom = null;
    target.tvGoArea = null;
    target.cbSwitchGo = null;
    target.tvFromDay = null;
    target.tvFromTime = null;
    target.llFrom = null;
    target.tvTotalDay = null;
    target.tvGoDay = null;
    target.tvGoTime = null;
    target.llGo = null;
    target.btnRentCar = null;
    target.tvFromAddress = null;
    target.tvGoAddress = null;
    target.cbNeedSiji = null;
  }
}
