/*
 * Password-change screen that only sets its toolbar title and inflates a layout; no input handling
 * is attached here.
 */
package com.telrilix.rent.pro.ui.mine;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class EditPwdActivity extends ToolBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_phone;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("修改密码");
    }
}
