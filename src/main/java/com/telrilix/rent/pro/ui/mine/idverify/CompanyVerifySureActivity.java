/*
 * Shows the company verification confirmation step, titled like the previous step but with its own
 * act_company_verify_sure layout.
 */
package com.telrilix.rent.pro.ui.mine.idverify;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class CompanyVerifySureActivity extends ToolBarActivity {
    @Override
    protected void initViews() {
        setToolBarTitle("公司认证");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_company_verify_sure;
    }
}
