/*
 * Shows a menu of four message categories. Each tap opens MessageListActivity with a category
 * number from 1 to 4 and a title, both carried as extras under the two keys that screen reads.
 */
package com.telrilix.rent.pro.ui.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class MessageActivity extends ToolBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    protected void initView() {
        setToolBarTitle("消息");
    }


    @OnClick({R.id.rel_yueche, R.id.rel_order, R.id.rel_zuche, R.id.rel_pingtai})
    @Override
    public void onClick(View view) {
        // The mapping is rel_yueche to 1, rel_order to 2, rel_zuche to 3 and rel_pingtai to 4. The
        // list screen passes this number to loadMessages as the type. A view id not listed here
        // does nothing.
        switch (view.getId()) {
            case R.id.rel_yueche: { //约车消息
                Intent intent = new Intent(this, MessageListActivity.class);
                // The key must match the one MessageListActivity reads exactly; otherwise that
                // screen falls back to type -1.
                intent.putExtra("com.qianseit.westore.EXTRA_VALUE", 1);
                intent.putExtra("com.qianseit.westore.EXTRA_TITLE", "约车消息");
                startActivity(intent);
                break;
            }
            case R.id.rel_order: {//订单消息
                Intent intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("com.qianseit.westore.EXTRA_VALUE", 2);
                intent.putExtra("com.qianseit.westore.EXTRA_TITLE", "订单消息");
                startActivity(intent);
                break;
            }
            case R.id.rel_zuche: { //租车消息
                Intent intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("com.qianseit.westore.EXTRA_VALUE", 3);
                intent.putExtra("com.qianseit.westore.EXTRA_TITLE", "租车消息");
                startActivity(intent);
                break;
            }
            case R.id.rel_pingtai: { //平台消息
                Intent intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("com.qianseit.westore.EXTRA_VALUE", 4);
                intent.putExtra("com.qianseit.westore.EXTRA_TITLE", "平台消息");
                startActivity(intent);
                break;
            }
        }
    }

}
