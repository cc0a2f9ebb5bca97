/*
 * Shows the review screen opened from a goods order's details, with its title and the act_comment
 * layout.
 */
package com.telrilix.rent.pro.ui.mine.order;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class CommentActivity extends ToolBarActivity {

    @Override
    protected void initViews() {
        setToolBarTitle("评价");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment;
    }
}
