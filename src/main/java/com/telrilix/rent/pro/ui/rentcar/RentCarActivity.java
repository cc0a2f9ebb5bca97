/*
 * Hosts four rental tabs in one content container, switched by a radio group, and shows the store
 * search button only on the first tab. Each tab's fragment is created the first time it is
 * selected and added under its tag. After that it is only hidden and shown, so it keeps its state
 * between switches. The first tab reports the stores it loaded through a listener, and the
 * activity keeps them in loadedStores. The search popup opens with that list and sends a chosen
 * store back to the same fragment through showStore.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.entity.StoreListInfo;
import com.telrilix.rent.pro.widget.popup.rentcar.SearchWangDianPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 租车：分时租、普通租、代驾、婚庆租四个选项卡；分时租时标题栏可搜索网点
 */
public class RentCarActivity extends ToolBarActivity {

    /**
     * Fragment tags indexed by tab position 0 to 3. showTab finds fragments by these tags, so this
     * order must match both the button-to-index mapping in initView and the cases in
     * createFragment.
     */
    private static final String[] TAGS = {"fenshizu", "normal", "daijia", "hunqinzu"};

    /**
     * 普通租车的类型（0分时 1普通 2闲时 3商务 4婚庆）
     */
    private static final int RENT_TYPE_NORMAL = 1;

    private View tvSearch;
    /**
     * Set each time tab 0 is shown. The popup's store listener calls it, and the search button
     * that opens the popup is visible only while tab 0 is the current tab.
     */
    private FenShiZuFragment fenShiZuFragment;
    /**
     * The fragment on screen now; the next showTab hides it before showing another.
     */
    private Fragment currentFragment;
    private SearchWangDianPopup searchPopup;
    /**
     * 分时租地图最近一次加载的网点，打开搜索时先展示它们
     */
    private List<StoreListInfo> loadedStores = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_rent_car;
    }

    @Override
    protected void initView() {
        setToolBarTitle("租车");
        tvSearch = findViewWithClick(R.id.tv_search, this);

        searchPopup = new SearchWangDianPopup(this);
        // A store picked in the popup is handed to the time-share fragment, which shows it.
        searchPopup.setStoreListener(new SearchWangDianPopup.OnStoreSelectedListener() {
            @Override
            public void onStoreSelected(StoreListInfo storeListInfo) {
                fenShiZuFragment.showStore(storeListInfo);
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        // The listener must be attached before the check call below, so that selecting the first
        // button runs showTab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_fenshizu) {
                    showTab(0);
                } else if (checkedId == R.id.rb_normal) {
                    showTab(1);
                } else if (checkedId == R.id.rb_daijia) {
                    showTab(2);
                } else if (checkedId == R.id.rb_hunqinzu) {
                    showTab(3);
                }
            }
        });
        // Selects the time-share tab as the starting tab.
        radioGroup.check(R.id.rb_fenshizu);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            // 没有已加载的网点时，弹窗自己按当前位置搜索
            searchPopup.showStoresOrSearch(loadedStores);
        }
    }

    /**
     * 显示第index个选项卡，第一次显示时创建它的Fragment
     */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null) {
            // Only one fragment is visible at a time: the previous one is hidden in the same
            // transaction that shows the next.
            transaction.hide(currentFragment);
        }
        // Looking up by tag instead of keeping references also finds fragments the manager already
        // holds, such as ones restored after the activity is recreated.
        Fragment fragment = manager.findFragmentByTag(TAGS[index]);
        if (fragment == null) {
            fragment = createFragment(index);
            transaction.add(R.id.fl_content, fragment, TAGS[index]);
        } else {
            transaction.show(fragment);
        }
        // The store listener is reattached whenever tab 0 is shown, so a fragment found by tag,
        // not just one created here, also reports its stores to this activity.
        if (index == 0) {
            fenShiZuFragment = (FenShiZuFragment) fragment;
            fenShiZuFragment.setStoreListListener(new FenShiZuFragment.StoresLoadedListener() {
                @Override
                public void onStoresLoaded(List<StoreListInfo> storeInfos) {
                    loadedStores = storeInfos;
                }
            });
        }
        // commitNow applies the hide, add and show immediately rather than later, so the fragment
        // is attached by the time currentFragment points to it.
        transaction.commitNow();
        currentFragment = fragment;
        // 网点搜索只属于分时租
        tvSearch.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the fragment for a tab index. Any index other than 0, 1 or 2 yields the
     * wedding-rental fragment.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new FenShiZuFragment();
            case 1:
                RentCarNormalFragment normalFragment = new RentCarNormalFragment();
                Bundle arguments = new Bundle();
                // RentCarNormalFragment读取同一个key作为租车类型
                arguments.putInt("com.qianseit.westore.EXTRA_VALUE", RENT_TYPE_NORMAL);
                normalFragment.setArguments(arguments);
                return normalFragment;
            case 2:
                return new DaiJiaFragment();
            default:
                return new HunQinZuFragment();
        }
    }
}
