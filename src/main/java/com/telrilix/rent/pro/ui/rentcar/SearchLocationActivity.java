/*
 * Lets the user pick a place and returns it as a PoiInfo in the result intent. On start it
 * reverse-geocodes the application's last location on an IO thread into currentPoi. Each keyword
 * search geocodes up to ten matches with the platform Geocoder. showPois rebuilds the whole list
 * each time, placing currentPoi, when known, ahead of the given results. Tapping a row marks it,
 * sets RESULT_OK with its PoiInfo and finishes.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.SearchLocationAdapter;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.entity.MySuggestionInfo;
import com.telrilix.rent.pro.widget.DashLineDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.ItemClickListener;
import unnamed.Logger;

/**
 * 搜索地点：第一行是当前位置，其余是按关键字搜索到的地点；选中后把PoiInfo返回给调用者
 */
public class SearchLocationActivity extends ToolBarActivity {

    private EditText etInput;
    private SearchLocationAdapter adapter;
    /**
     * 当前位置，没有定位时为null
     */
    private PoiInfo currentPoi;

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_location;
    }

    @Override
    protected void initView() {
        setToolBarTitle("选择地址");
        etInput = findViewById(R.id.et_input);
        findViewWithClick(R.id.tv_search, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DashLineDecoration());
        adapter = new SearchLocationAdapter(this);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is marked selected and redrawn before the screen closes.
                MySuggestionInfo item = (MySuggestionInfo) adapter.getItem(position);
                item.setSelect(true);
                adapter.notifyItemChanged(position);
                Intent data = new Intent();
                data.putExtra("com.qianseit.westore.EXTRA_DATA", item.getPoiInfo());
                // Only a tapped row sets a result, so leaving any other way returns no PoiInfo.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same search as the button. Returning true
                // consumes the action, and any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // Adds the current-position row when a location is known. It runs in the background and
        // does not wait.
        loadCurrentLocation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            search();
        }
    }

    /**
     * 把应用最近一次的定位转成地点，作为列表第一行
     */
    private void loadCurrentLocation() {
        // Uses whatever location the application last stored. With none, no current-position row
        // appears and the list stays empty until a search.
        final BDLocation location = BaseApplication.getInstance().getLocation();
        if (location == null) {
            return;
        }
        Observable.fromCallable(new Callable<PoiInfo>() {
            @Override
            public PoiInfo call() throws Exception {
                // Geocoder lookups block, so this runs in fromCallable on an IO thread. Only the
                // single closest address is requested.
                List<Address> addresses = new Geocoder(context)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                PoiInfo poiInfo;
                if (addresses != null && !addresses.isEmpty()) {
                    poiInfo = toPoiInfo(addresses.get(0));
                } else {
                    // Without an address, the fix's city name serves as both name and address.
                    poiInfo = new PoiInfo();
                    poiInfo.name = location.getCity();
                    poiInfo.address = location.getCity();
                }
                // City and coordinates always come from the location fix itself, replacing
                // whatever toPoiInfo took from the address.
                poiInfo.city = location.getCity();
                poiInfo.location = new LatLng(location.getLatitude(), location.getLongitude());
                return poiInfo;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PoiInfo>() {
                    @Override
                    public void call(PoiInfo poiInfo) {
                        currentPoi = poiInfo;
                        // An empty list means the rebuilt list holds only the current-position
                        // row.
                        showPois(new ArrayList<PoiInfo>());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged; currentPoi stays null, so no current-position
                        // row is shown.
                        Logger.logException(throwable);
                    }
                });
    }

    /**
     * 按输入的关键字搜索地点
     */
    private void search() {
        // The keyword is trimmed, so input made only of spaces is rejected with a toast.
        final String keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("搜索内容不能为空");
            return;
        }
        showLoading();
        Observable.fromCallable(new Callable<List<PoiInfo>>() {
            @Override
            public List<PoiInfo> call() throws Exception {
                // Asks for at most ten matching addresses.
                List<Address> addresses = new Geocoder(context).getFromLocationName(keyword, 10);
                List<PoiInfo> pois = new ArrayList<>();
                if (addresses != null) {
                    for (Address address : addresses) {
                        pois.add(toPoiInfo(address));
                    }
                }
                return pois;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PoiInfo>>() {
                    @Override
                    public void call(List<PoiInfo> pois) {
                        hideLoading();
                        // An empty result still calls showPois, which clears earlier results and
                        // leaves only the current position, if one is known.
                        if (pois.isEmpty()) {
                            showToast("没有找到相关地点");
                        }
                        showPois(pois);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.logException(throwable);
                        // On failure the earlier list stays as it was.
                        hideLoading();
                        showToast("搜索地点失败");
                    }
                });
    }

    /**
     * 当前位置在第一行，后面是搜索结果
     */
    private void showPois(List<PoiInfo> pois) {
        List<MySuggestionInfo> items = new ArrayList<>();
        if (currentPoi != null) {
            // Inserts into the caller's list; both callers pass a newly built list, so no earlier
            // result list is changed.
            pois.add(0, currentPoi);
        }
        for (PoiInfo poi : pois) {
            MySuggestionInfo item = new MySuggestionInfo();
            item.setPoiInfo(poi);
            items.add(item);
        }
        // setData replaces the adapter's rows, so results from an earlier search do not remain.
        adapter.setData(items);
    }

    /**
     * Name prefers the feature name and falls back to the first address line; address prefers that
     * line and falls back to the feature name. For example, a null feature name and line "L" give
     * name and address both "L". getMaxAddressLineIndex is -1 when there are no lines, which
     * leaves line null. City prefers locality, then admin area. location stays null unless both
     * coordinates are present.
     */
    private static PoiInfo toPoiInfo(Address address) {
        PoiInfo poiInfo = new PoiInfo();
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        poiInfo.name = address.getFeatureName() != null ? address.getFeatureName() : line;
        poiInfo.address = line != null ? line : address.getFeatureName();
        poiInfo.city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
        if (address.hasLatitude() && address.hasLongitude()) {
            poiInfo.location = new LatLng(address.getLatitude(), address.getLongitude());
        }
        return poiInfo;
    }
}
