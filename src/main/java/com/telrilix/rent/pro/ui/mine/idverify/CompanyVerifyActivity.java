/*
 * Shows the company verification screen, whose next button opens the confirmation step,
 * CompanyVerifySureActivity.
 */
package com.telrilix.rent.pro.ui.mine.idverify;

import android.content.Intent;

import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class CompanyVerifyActivity extends ToolBarActivity {
    @Override
    protected void initViews() {
        setToolBarTitle("公司认证");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_company_verify;
    }

    /**
     * Bound through the view binder to btn_next; each accepted tap starts a new confirmation
     * screen.
     */
    @OnClick(R.id.btn_next)
    public void onClick() {
        startActivity(new Intent(this, CompanyVerifySureActivity.class));
    }
}
