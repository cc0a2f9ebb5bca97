/*
 * Shows the favorites screen by setting its toolbar title and handing the act_collect layout to
 * the base activity.
 */
package com.telrilix.rent.pro.ui.mine;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class MyCollectActivity extends ToolBarActivity {

    @Override
    protected void initViews() {
        setToolBarTitle("我的收藏");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_collect;
    }
}
