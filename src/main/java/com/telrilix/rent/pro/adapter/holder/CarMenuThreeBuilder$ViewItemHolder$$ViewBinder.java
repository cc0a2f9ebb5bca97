/*
 * ButterKnife binder for CarMenuThreeBuilder.ViewItemHolder, reached by name through
 * ButterKnife.bind in RecyHolder's constructor. bind finds the image and four text views (name,
 * price, old price, discount price) by id in the item layout and assigns each to the holder field
 * of the same name. A missing view makes findRequiredView fail with that field's name in the
 * message. unbind clears all five fields so the holder stops referencing the views.
 */
package com.telrilix.rent.pro.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class CarMenuThreeBuilder$ViewItemHolder$$ViewBinder<T extends CarMenuThreeBuilder.ViewItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        // castView converts to the field's declared type and reports the field name if the view is
        // of another type.
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
        target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
        view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
        target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    }

    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvDiscountPrice = null;
    }
}
