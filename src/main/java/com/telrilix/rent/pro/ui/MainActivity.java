/*
 * Tab host: a RadioGroup picks one of three fragments shown in fl_content. Each fragment is
 * created on its first selection and then hidden or shown instead of replaced, so every tab keeps
 * its views and state. current tracks the visible fragment so the next switch can hide it.
 */
package com.telrilix.rent.pro.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseActivity;
import com.telrilix.rent.pro.ui.fragment.HomeFragment;
import com.telrilix.rent.pro.ui.fragment.MineFragment;
import com.telrilix.rent.pro.ui.fragment.ShopCarFragment;

/**
 * 主界面：首页、购物车、我的三个标签
 */
public class MainActivity extends BaseActivity {
    /**
     * Index 0 is home, 1 is the cart and 2 is mine, matching the radio button branches below.
     */
    private final Fragment[] fragments = new Fragment[3];
    private Fragment current;

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void initViews() {
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_home) {
                showTab(0);
            } else if (checkedId == R.id.rb_shop_car) {
                showTab(1);
            } else if (checkedId == R.id.rb_mine) {
                showTab(2);
            }
        });
        // Checking home fires the listener, so tab 0 is created and shown at startup.
        tabs.check(R.id.rb_home);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            // On the first switch current is null and nothing is hidden.
            transaction.hide(current);
        }
        // Example: home, then cart, then home. This adds home, then hides home and adds cart, then
        // hides cart and shows the existing home.
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new ShopCarFragment() : new MineFragment();
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        current = fragments[index];
        transaction.commit();
    }
}
