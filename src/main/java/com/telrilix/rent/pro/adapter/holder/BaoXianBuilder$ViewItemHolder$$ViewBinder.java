/*
 * ButterKnife binder for BaoXianBuilder.ViewItemHolder, reached by name when RecyHolder's
 * constructor calls ButterKnife.bind. bind looks up the item's image and three text views by id
 * and assigns each to the holder field of the same name; findRequiredView fails, naming the field,
 * if a view is missing. unbind nulls the same four fields. The class name and field names must
 * therefore stay in step with the holder.
 */
package com.telrilix.rent.pro.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class BaoXianBuilder$ViewItemHolder$$ViewBinder<T extends BaoXianBuilder.ViewItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvTitle = null;
        target.tvTag = null;
        target.tvName = null;
    }
}
