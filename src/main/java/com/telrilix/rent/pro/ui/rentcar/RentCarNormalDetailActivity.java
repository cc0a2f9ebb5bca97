/*
 * Shows one rental car's details for a booking passed in by the calling screen. initView reads the
 * booking times from an intent extra, sets up the config grid and recommendation list, and
 * requests the car's details by id. When that request succeeds, its result is stored in carInfo
 * and showCarDetail fills the banner, text fields and both lists. The confirm button hands the
 * booking, with carInfo attached, to the confirm screen, but only after carInfo has arrived. The
 * nested adapter and holder show each config string as a tag in the four-column grid.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.RentCarListAdapter;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.CarImages;
import com.telrilix.rent.pro.model.entity.RentCarDto;
import com.telrilix.rent.pro.model.entity.RentCarInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ItemClickListener;
import unnamed.ApiClient;
import unnamed.RequestParams;
import unnamed.ApiSubscriber;
import unnamed.Callback;
import unnamed.Logger;

public class RentCarNormalDetailActivity extends ToolBarActivity {

    @Bind(R.id.tv_from_day)
    TextView tvFromDay;
    @Bind(R.id.tv_from_time)
    TextView tvFromTime;
    @Bind(R.id.tv_total_day)
    TextView tvTotalDay;
    @Bind(R.id.tv_go_day)
    TextView tvGoDay;
    @Bind(R.id.tv_go_time)
    TextView tvGoTime;
    @Bind(R.id.banner_guide)
    BGABanner bgaBanner;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.tv_tags)
    TextView tvTags;
    @Bind(R.id.recyclerView_car_config)
    RecyclerView recyclerViewCarConfig;
    @Bind(R.id.tv_describe)
    TextView tvDescribe;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_plateNumber)
    TextView tvPlateNumber;
    @Bind(R.id.recyclerView_recommend)
    RecyclerView recyclerViewRecommend;

    /**
     * Read from the intent in initView; it carries the booking dates and times and later has
     * carInfo attached before it is handed on.
     */
    private RentCarDto carDto;
    /**
     * Stays null until a detail response with code 200 parses without error.
     */
    private RentCarInfo carInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_rent_car_normal_detail;
    }

    @Override
    protected void initView() {
        setToolBarTitle("租车详情");

        // Config tags are laid out four to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewCarConfig.setLayoutManager(gridLayoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewRecommend.setLayoutManager(linearLayoutManager);

        Intent intent = getIntent();
        // The lines below call methods on carDto without a null check, so the caller must supply
        // this extra.
        carDto = (RentCarDto) intent.getSerializableExtra("com.qianseit.westore.EXTRA_DATA");
        // If the extra is absent, -1 is sent in the request as the car id.
        int carId = intent.getIntExtra("com.qianseit.westore.EXTRA_VALUE", -1);

        //显示租车订单信息
        tvGoDay.setText(carDto.getGoDay());
        tvGoTime.setText(carDto.getGoTime());
        tvFromDay.setText(carDto.getFromDay());
        tvFromTime.setText(carDto.getFromTime());
        tvTotalDay.setText(carDto.getTotalDay());

        // The loading state is cleared when the request answers or fails.
        showLoading();
        loadCarDetail(carId);
    }

    @Override
    @OnClick({R.id.btn_confirm})
    public void onClick(View view) {
        // carInfo stays null until the detail request succeeds, and the confirm screen reads it,
        // so a click before then does nothing.
        if (carInfo == null)
            return;
        Intent intent = new Intent(this, RentCarNormalConfirmActivity.class);
        // carInfo is attached to carDto so that the confirm screen receives the booking and the
        // car in a single serializable extra.
        carDto.setRentCarInfo(carInfo);
        intent.putExtra("com.qianseit.westore.EXTRA_DATA", carDto);
        startActivity(intent);
    }


    private void showCarDetail() {
        // showBanner returns early for a null or empty image list, which leaves the banner
        // untouched.
        showBanner(carInfo.getCarImages());
        // A null list leaves this grid without an adapter, so it shows nothing.
        if (carInfo.getConfigList() != null) {
            recyclerViewCarConfig.setAdapter(new RentCarTagAdapter(this, carInfo.getConfigList()));
        }
        tvName.setText(carInfo.getName());
        tvPlateNumber.setText(carInfo.getPlateNumber());
        tvTags.setText(carInfo.getTags());
        // Appends a unit label to the value as text; for example, a value of 300 shows as "300
        // /押金".
        tvDeposit.setText(carInfo.getDeposit() + " /押金");
        tvPrice.setText(carInfo.getPrice() + " /日均");
        tvDescribe.setText(carInfo.getDescribe());

        if (carInfo.getRecommendList() != null) {
            recyclerViewRecommend.setAdapter(new RentCarListAdapter(this, carInfo.getRecommendList()));
        }
    }

    public void loadCarDetail(int carId) {
        RequestParams params = new RequestParams();
        // The car id goes out under the key "contId".
        params.put("contId", carId);

        // The request runs on an IO thread, and the results are delivered on the main thread, so
        // the callbacks can update views.
        ApiClient.getService().getRentCarInfo(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        // Both callbacks clear the loading state that initView started.
                        hideLoading();
                        // Only code 200 is treated as success; any other code shows the server's
                        // message as a toast.
                        if (data.getCode() == 200) {
                            try {
                                // If parsing throws, carInfo keeps its old value and the exception
                                // is only logged, so the confirm button stays inert.
                                carInfo = data.getResultInfo(RentCarInfo.class);
                                showCarDetail();
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int status, String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                }));
    }

    public void showBanner(List<CarImages> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // Auto-play is turned on only when there is more than one image to cycle through.
        if (list.size() > 1) {
            bgaBanner.setAutoPlayAble(true);
        } else {
            bgaBanner.setAutoPlayAble(false);
        }

        // Slides change every 5000 ms, which is 5 seconds.
        bgaBanner.setAutoPlayInterval(5000);
        bgaBanner.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bgaBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, @Nullable Object model, int position) {
                // The view comes from bga_banner_item_image and is cast to ImageView, so that
                // layout's root must be an ImageView; model is the matching CarImages element.
                loadBannerImage(banner, (ImageView) view, (CarImages) model, position);
            }

            public void loadBannerImage(BGABanner banner, ImageView itemView, @Nullable CarImages model, int position) {
                try {
                    // The source URL is percent-decoded before loading; for example, "%2F" becomes
                    // "/". UTF-8 is a charset Java must support, so the catch below is not reached
                    // for this name.
                    Glide.with(itemView.getContext())
                            .load(URLDecoder.decode(model.getSourceUrl(), "utf-8")).into(itemView);
                } catch (UnsupportedEncodingException e) {
                    Logger.logException(e);
                }
            }
        });
        // Supplies the item layout and the image list, and passes null for the per-page tip texts.
        bgaBanner.setData(R.layout.bga_banner_item_image, list, null);
    }

    /**
     * Binds a list of config strings to tag rows, one string per row.
     */
    class RentCarTagAdapter extends RecyBaseAdapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindTagViewHolder((ViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTagViewHolder(parent, viewType);
        }

        public RentCarTagAdapter(Context context, List<String> datas) {
            super(context, datas);
        }

        @NonNull
        public ViewHolder createTagViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching lets the RecyclerView add the row
            // itself while still using the parent's layout params.
            View view = LayoutInflater.from(RentCarNormalDetailActivity.this).inflate(R.layout.item_rent_cat_tag, parent, false);
            return new ViewHolder(view, listener);
        }

        public void bindTagViewHolder(@NonNull ViewHolder holder, int position) {
            // Concatenating with "" turns the item into text; a null item shows as "null".
            holder.tvName.setText("" + getItem(position));
        }
    }

    /**
     * Being static, the holder keeps no reference to the activity; its tvName is filled by the
     * holder's view binder.
     */
    static class ViewHolder extends RecyHolder {
        @Bind(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
        }
    }

}
