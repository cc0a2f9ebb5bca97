/*
 * Lists rentable cars for the rental form passed in the intent, and reloads from the server each
 * time filters are confirmed in the popup. loadCars builds request parameters from the form fields
 * plus any filter that is set. The response list replaces the adapter's contents. Tapping a car
 * stores it on the same form object and opens the detail screen with the form and the car id.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.RentCarListAdapter;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.CarSourceInfo;
import com.telrilix.rent.pro.model.entity.RentCarDto;
import com.telrilix.rent.pro.model.entity.RentCarListInfo;
import com.telrilix.rent.pro.model.entity.ShaiXuanInfo;
import com.telrilix.rent.pro.widget.SpaceItemDecoration;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.ApiSubscriber;
import unnamed.AppUtil;
import unnamed.Callback;
import unnamed.ItemClickListener;
import unnamed.Logger;
import unnamed.RequestParams;
import unnamed.ShaiXuanPopup;

/**
 * 可租车辆列表：按租车表单的时间、地点和筛选条件（价格、车型、品牌）加载
 */
public class RentCarListActivity extends ToolBarActivity {

    private RecyclerView recyclerView;
    private View emptyView;
    private RentCarListAdapter adapter;
    private ShaiXuanPopup shaiXuanPopup;

    /**
     * Form from the launching screen. It is read on every load and passed on to the detail screen,
     * so the intent must carry it.
     */
    private RentCarDto rentCarDto;
    /**
     * 筛选条件，未选择时为null，不作为条件发送
     */
    private ShaiXuanInfo price;
    /**
     * Like price, the type and brand filters stay null until the popup confirms a choice.
     */
    private ShaiXuanInfo carType;
    private CarSourceInfo brand;

    @Override
    protected int getLayoutId() {
        return R.layout.act_rent_car_list;
    }

    @Override
    protected void initView() {
        setToolBarTitle("选择车辆");
        // Every request parameter in loadCars comes from this object.
        rentCarDto = (RentCarDto) getIntent().getSerializableExtra("com.qianseit.westore.EXTRA_DATA");

        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.empty_view);
        findViewWithClick(R.id.tv_shaixuan, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtil.dp2px(2.0F)));
        adapter = new RentCarListAdapter(this);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's item is set on the shared form before the form itself is sent
                // on, so the detail screen receives both together.
                RentCarListInfo item = (RentCarListInfo) adapter.getItem(position);
                // 确认页读取列表项的图片和ID
                rentCarDto.setRentCarListInfo(item);
                Intent intent = new Intent(context, RentCarNormalDetailActivity.class);
                intent.putExtra("com.qianseit.westore.EXTRA_DATA", rentCarDto);
                // The car id is also sent as a separate int extra, besides the item inside the
                // form.
                intent.putExtra("com.qianseit.westore.EXTRA_VALUE", item.getId().intValue());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        shaiXuanPopup = new ShaiXuanPopup(this);
        shaiXuanPopup.setFilterConfirmListener(new ShaiXuanPopup.FilterConfirmListener() {
            @Override
            public void onFilterConfirmed(ShaiXuanInfo price, ShaiXuanInfo type, CarSourceInfo carSource) {
                // Each confirm replaces all three filters, so a filter the popup returns as null
                // is cleared, and then the list reloads.
                RentCarListActivity.this.price = price;
                RentCarListActivity.this.carType = type;
                RentCarListActivity.this.brand = carSource;
                // Loads again with the new filters; the result replaces the list rather than
                // adding to it.
                loadCars();
            }
        });

        loadCars();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_shaixuan) {
            shaiXuanPopup.showPopupWindow();
        }
    }

    /**
     * 加载车辆列表
     */
    private void loadCars() {
        // Both callbacks below hide the loading indicator, whatever the outcome.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("type", rentCarDto.getType());
        params.put("startDate", rentCarDto.getFromDate());
        params.put("endDate", rentCarDto.getGoDate());
        params.put("pickAddress", rentCarDto.getFromAddress());
        params.put("returnAddress", rentCarDto.getGoAddress());
        // 价格、车型的0为不限
        if (price != null) params.put("priceType", price.getId());
        if (carType != null) params.put("carType", carType.getId());
        // The brand is sent only when it has an id, so a brand object without one counts as no
        // brand filter.
        if (brand != null && brand.getId() != null) params.put("brandId", brand.getId());

        // The request runs on an IO thread and its callbacks run on the main thread, where the
        // views are updated.
        ApiClient.getService().getRentCarList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        hideLoading();
                        // Only code 200 counts as success. Any other code shows the server message
                        // and leaves the current list unchanged.
                        if (data.getCode() == 200) {
                            try {
                                // If parsing fails it is only logged, and the earlier list stays
                                // on screen.
                                List<RentCarListInfo> cars = data.getDataList("list", RentCarListInfo.class);
                                showCars(cars);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                }));
    }

    /**
     * Replaces the list rather than appending to it. A null list simply clears the adapter, and
     * the empty view shows whenever no rows remain.
     */
    private void showCars(List<RentCarListInfo> cars) {
        adapter.clear();
        if (cars != null) {
            adapter.addAll(cars);
        }
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
