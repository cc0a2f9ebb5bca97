/*
 * Bottom-anchored popup that lists the cars of one store and lets the user navigate to the store,
 * browse its photos or order a car. showStoreCars fills the header texts, keeps the store for
 * later clicks and installs a fresh adapter. A car's use button opens a pickup-or-delivery choice,
 * whose answer is sent with the car id to the order confirmation screen. Distance clicks look up
 * the current position and open a route popup to the store, and photo clicks hand the store images
 * to a second popup built once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.base.BaseActivity;
import com.telrilix.rent.pro.model.entity.StoreCarListInfo;
import com.telrilix.rent.pro.model.entity.StoreImagesInfo;
import com.telrilix.rent.pro.model.entity.StoreListInfo;
import com.telrilix.rent.pro.ui.rentcar.OrderCarConfirmActivity;
import com.telrilix.rent.pro.widget.DashLineDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class CarListPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Kept for its support fragment manager, which hosts the pickup-or-delivery choice dialog.
     */
    private BaseActivity activity;

    private TextView nameView;
    private TextView locationView;
    private TextView distanceView;
    private TextView imageButton;
    private RecyclerView carRecycler;

    /**
     * Store last passed to showStoreCars; both click branches read it, so showStoreCars must run
     * before the popup's buttons are used.
     */
    private StoreListInfo storeInfo;
    private NavSelectPopup navSelectPopup;
    private CarRealScenePopup imagePopup;

    public CarListPopup(BaseActivity context) {
        super(context);
        activity = context;
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setBlurBackgroundEnable(true);

        nameView = findViewById(R.id.tv_name);
        locationView = findViewById(R.id.tv_location);
        distanceView = findViewById(R.id.tv_distance);
        imageButton = findViewById(R.id.tv_img);
        // Both child popups are created once here and reused for every store shown.
        navSelectPopup = new NavSelectPopup(context);
        imagePopup = new CarRealScenePopup(context);

        carRecycler = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        carRecycler.setLayoutManager(linearLayoutManager);
        carRecycler.addItemDecoration(new DashLineDecoration());

        locationView.setOnClickListener(this);
        distanceView.setOnClickListener(this);
        imageButton.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_show_car_list);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show runs a vertical translate from 1 to 0 over 500 ms and dismiss reverses it, so the
        // popup enters and leaves through the bottom edge it is anchored to.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_distance:
                // Coordinates are stored as text; a missing one ends with a toast saying the
                // destination does not exist, and present ones must parse as decimal numbers for
                // Double.valueOf below.
                final String longitude = storeInfo.getLongitude();
                final String latitude = storeInfo.getLatitude();
                if (latitude == null || longitude == null) {
                    AppUtil.showToast("导航失败，导航地点不存在");
                    return;
                }
                // Starts a location lookup; when the current position arrives it becomes the route
                // start and the store, with its address, becomes the end, so the route popup opens
                // only from this callback.
                new LocationHelper(getContext(), true, new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocation(BDLocation location, LocationHelper helper) {
                        double lat = location.getLatitude();
                        double lng = location.getLongitude();
                        GeoPoint begin = new GeoPoint(lat, lng);
                        GeoPoint end = new GeoPoint(Double.valueOf(latitude), Double.valueOf(longitude));
                        end.setAddress(storeInfo.getAddress());
                        RouteNavPopup routeNavPopup = new RouteNavPopup(getContext(), begin, end);
                        routeNavPopup.show();
                    }
                });
                break;
            case R.id.tv_img:
                // A null or empty image list shows a toast that the store has no real-scene photos
                // yet instead of opening an empty viewer.
                List<StoreImagesInfo> images = storeInfo.getStoreImages();
                if (images == null || images.isEmpty()) {
                    AppUtil.showToast("该网点暂时没有实景图");
                } else {
                    imagePopup.setImages(images);
                    imagePopup.showPopupWindow();
                }
                break;
        }
    }

    public void showStoreCars(List<StoreCarListInfo> cars, StoreListInfo storeInfo) {
        nameView.setText(storeInfo.getName());
        locationView.setText(storeInfo.getAddress());
        distanceView.setText(storeInfo.getDistance());
        this.storeInfo = storeInfo;

        // A new adapter is built on each call, so the previous store's rows and click listener are
        // replaced entirely.
        final CarListAdapter carListAdapter = new CarListAdapter(getContext(), cars);
        carListAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position is captured here and the car is read from the adapter only when the
                // choice is confirmed.
                String[] choices = new String[]{
                        "到店自提",
                        "送车上门"
                };

                AlertDialogs.showChoiceDialog(activity.getSupportFragmentManager(), null,
                        choices, new ConfirmCallback<Integer>() {
                            @Override
                            public void onConfirm(Integer which) {
                                Intent intent = new Intent(getContext(), OrderCarConfirmActivity.class);
                                // The car id travels under this fixed extra key, so the
                                // confirmation screen has to read the same string.
                                intent.putExtra("com.qianseit.westore.EXTRA_VALUE", ((StoreCarListInfo) carListAdapter.getItem(position)).getId());
                                // The choice index maps straight to the order extra: 0 for pickup
                                // at the store, 1 for delivery; any other index starts the screen
                                // with no order extra.
                                if (which == 0) {
                                    // 到店自提
                                    intent.putExtra("order", 0);
                                } else if (which == 1) {
                                    // 送上门
                                    intent.putExtra("order", 1);
                                }
                                getContext().startActivity(intent);
                            }
                        }, true);
            }
        });
        carRecycler.setAdapter(carListAdapter);
    }

    /**
     * Adapter for StoreCarListInfo rows; the data list goes to the base adapter, and the two
     * overrides below only forward to the typed create and bind methods.
     */
    class CarListAdapter extends RecyBaseAdapter {

        public CarListAdapter(Context context, List<StoreCarListInfo> data) {
            super(context, data);
        }

        @NonNull
        public CarListHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent with attachToRoot false so the parent's layout params
            // apply while the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(CarListPopup.this.getContext()).inflate(R.layout.item_use_car, parent, false);
            // Passes the adapter's listener field, the one set in showStoreCars, into each new
            // holder.
            return new CarListHolder(view, listener);
        }

        public void bindItemHolder(@NonNull CarListHolder holder, int position) {
            StoreCarListInfo storeCarListInfo = (StoreCarListInfo) getItem(position);
            holder.nameView.setText(storeCarListInfo.getName());
            holder.plateNumberView.setText(storeCarListInfo.getPlateNumber());
            // Battery and mileage get unit suffixes, e.g. 80 shows as "80%" and 12 as "12km".
            holder.batteryView.setText(storeCarListInfo.getBattery() + "%");
            holder.kilometreView.setText(storeCarListInfo.getUseKilometre() + "km");
            holder.feeScaleView.setText(storeCarListInfo.getFeeScale());
            try {
                // The image URL is percent-decoded as UTF-8 before Glide loads it, e.g. "%2F"
                // turns back into "/" and "+" into a space; if decoding throws, the error is
                // logged and no new image is requested for the row.
                Glide.with(context).load(URLDecoder.decode(storeCarListInfo.getImageUrl(), "utf-8")).into(holder.headImage);
            } catch (UnsupportedEncodingException e) {
                Logger.logException(e);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always returns a holder from
            // createItemHolder.
            bindItemHolder((CarListHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }
    }

    /**
     * Caches the row's views once per inflated row so binding needs no lookups.
     */
    static class CarListHolder extends RecyHolder {
        ImageView headImage;
        TextView nameView;
        TextView plateNumberView;
        TextView batteryView;
        TextView kilometreView;
        TextView feeScaleView;
        TextView useButton;

        public CarListHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            headImage = itemView.findViewById(R.id.iv_head);
            nameView = itemView.findViewById(R.id.tv_name);
            plateNumberView = itemView.findViewById(R.id.tv_plateNumber);
            batteryView = itemView.findViewById(R.id.tv_battery);
            kilometreView = itemView.findViewById(R.id.tv_useKilometre);
            feeScaleView = itemView.findViewById(R.id.tv_feeScale);
            useButton = itemView.findViewById(R.id.tv_use);
            // Only the use button, not the whole row, is registered with the holder as click
            // listener, so item clicks come from that button.
            useButton.setOnClickListener(this);
        }
    }
}
