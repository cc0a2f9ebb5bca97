/*
 * Shows the ID card information verification screen; only the toolbar title and the
 * act_id_verify_id layout are set here.
 */
package com.telrilix.rent.pro.ui.mine.idverify;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class IdVerifyIdActivity extends ToolBarActivity {

    @Override
    protected void initViews() {
        setToolBarTitle("身份证信息认证");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_id_verify_id;
    }
}
