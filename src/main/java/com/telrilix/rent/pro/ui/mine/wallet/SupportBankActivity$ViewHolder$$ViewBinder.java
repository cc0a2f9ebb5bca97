/*
 * Binds the logo image and name text of one bank row to the holder's fields and clears both on
 * unbind. Both views are required.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.telrilix.rent.pro.R;

public class SupportBankActivity$ViewHolder$$ViewBinder<T extends SupportBankActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
    }
}
