/*
 * A screen that supplies the act_tuikuan layout and sets its toolbar title, leaving everything
 * else to ToolBarActivity.
 */
package com.telrilix.rent.pro.ui.mine.order;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class TuiKuanActivity extends ToolBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.act_tuikuan;
    }

    @Override
    protected void initData() {
        setToolBarTitle("申请退款");
    }
}
