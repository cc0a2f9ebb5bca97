/*
 * Connects MineFragment's view fields and click handler to the views of its inflated layout, using
 * ButterKnife. bind looks up each id in source, casts the result to the field's type and stores it
 * in the target. For ids that take clicks, it attaches a debouncing listener that forwards the
 * click to target.onClick. unbind later nulls exactly the fields bind filled. Together the two
 * methods decide when the fragment's view fields hold views.
 */
package com.telrilix.rent.pro.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;

/**
 * T is MineFragment or a subclass, so every cast view can be written straight into the target's
 * package-private fields; that is why this class lives in MineFragment's package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent under source, and the quoted description goes into
   * that error, so every id below must exist in the layout the fragment inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The description names both the field and the click method because this one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.rel_verify_id, "field 'relVerifyId' and method 'onClick'");
    target.relVerifyId = finder.castView(view, R.id.rel_verify_id, "field 'relVerifyId'");
    // The anonymous listener captures the final target; ButterKnife's DebouncingOnClickListener
    // drops a click that arrives before the previous one has been reset, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tv_jianjie, "field 'tvJianjie'");
    target.tvJianjie = finder.castView(view, R.id.tv_jianjie, "field 'tvJianjie'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvShoucang is bound as a field only; its click listener comes from MineFragment.initViews.
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang'");
    target.tvShoucang = finder.castView(view, R.id.tv_shoucang, "field 'tvShoucang'");
    view = finder.findRequiredView(source, R.id.tv_zuji, "field 'tvZuji' and method 'onClick'");
    target.tvZuji = finder.castView(view, R.id.tv_zuji, "field 'tvZuji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAddress, tvCoupon, tvWodefabu and tvWeizhang also get no listener here; initViews gives
    // each one a WebViewClickListener.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tv_wodefabu, "field 'tvWodefabu'");
    target.tvWodefabu = finder.castView(view, R.id.tv_wodefabu, "field 'tvWodefabu'");
    view = finder.findRequiredView(source, R.id.tv_weizhang, "field 'tvWeizhang'");
    target.tvWeizhang = finder.castView(view, R.id.tv_weizhang, "field 'tvWeizhang'");
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tv_wallet'");
    target.tv_wallet = finder.castView(view, R.id.tv_wallet, "field 'tv_wallet'");
    view = finder.findRequiredView(source, R.id.tv_bond, "field 'tv_bond'");
    target.tv_bond = finder.castView(view, R.id.tv_bond, "field 'tv_bond'");
    view = finder.findRequiredView(source, R.id.tv_renzheng, "field 'tv_renzheng'");
    target.tv_renzheng = finder.castView(view, R.id.tv_renzheng, "field 'tv_renzheng'");
    // The id order_num is stored in the field tv_order_num; the id and the field name differ.
    view = finder.findRequiredView(source, R.id.order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.order_num, "field 'tv_order_num'");
    // From here on the ids are bound only for clicks, with no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_lianxikefu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yaoqingyoujiang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shiyongzhinan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feed_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so the fragment holds no view references after unbinding.
   * The listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvName = null;
    target.scrollView = null;
    target.relVerifyId = null;
    target.tvQuestion = null;
    target.tvJianjie = null;
    target.tvCollect = null;
    target.tvShoucang = null;
    target.tvZuji = null;
    target.tvAddress = null;
    target.tvCoupon = null;
    target.tvWodefabu = null;
    target.tvWeizhang = null;
    target.tv_wallet = null;
    target.tv_bond = null;
    target.tv_renzheng = null;
    target.tv_order_num = null;
  }
}
