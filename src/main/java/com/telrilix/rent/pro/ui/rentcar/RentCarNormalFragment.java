/*
 * Drives a car-rental search form. It fills in default pick-up and return times, lets the user
 * change them through a date-time picker, sends location choices either to a store list or to a
 * location search, and on submit packs the form into a RentCarDto for the rental list screen.
 * initViews sets up the presenter and the defaults. The two calendars and their saved millis form
 * the shared state that the pickers, the day count and the submit check all read. Location screens
 * report back through onActivityResult, and four request codes tell their results apart. The
 * presenter delivers banners and errors through showBanners and showError.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.BaseFragment;
import com.telrilix.rent.pro.model.entity.AreaInfo;
import com.telrilix.rent.pro.model.entity.Banner;
import com.telrilix.rent.pro.model.entity.MStoreListInfo;
import com.telrilix.rent.pro.model.entity.RentCarDto;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtil;
import unnamed.BannerClickListener;
import unnamed.Logger;
import unnamed.RentCarNormalPresenter;

public class RentCarNormalFragment extends BaseFragment<RentCarNormalPresenter>
                      implements RentCarNormalPresenter.View{

    /**
     * Each view field below is filled by the matching binder and is null outside a bind and unbind
     * pair.
     */
    @Bind(R.id.banner_guide)
    BGABanner bgaBanner;

    @Bind(R.id.rb_normal)
    RadioButton rbNormal;

    @Bind(R.id.rb_wangyue)
    RadioButton rbWangyue;

    @Bind(R.id.rent_view)
    RadioGroup rentView;

    @Bind(R.id.tv_from_area)
    TextView tvFromArea;

    @Bind(R.id.cb_switch_from)
    CheckBox cbSwitchFrom;

    @Bind(R.id.tv_go_area)
    TextView tvGoArea;

    @Bind(R.id.cb_switch_go)
    CheckBox cbSwitchGo;

    @Bind(R.id.tv_from_day)
    TextView tvFromDay;

    @Bind(R.id.tv_from_time)
    TextView tvFromTime;

    @Bind(R.id.ll_from)
    LinearLayout llFrom;

    @Bind(R.id.tv_total_day)
    TextView tvTotalDay;

    @Bind(R.id.tv_go_day)
    TextView tvGoDay;

    @Bind(R.id.tv_go_time)
    TextView tvGoTime;

    @Bind(R.id.ll_go)
    LinearLayout llGo;

    @Bind(R.id.btn_rent_car)
    Button btnRentCar;

    @Bind(R.id.tv_from_address)
    TextView tvFromAddress;

    @Bind(R.id.tv_go_address)
    TextView tvGoAddress;

    @Bind(R.id.cb_need_siji)
    CheckBox cbNeedSiji;

    /**
     * Holds the last accepted pick-up time in epoch milliseconds. A rejected pick restores the
     * calendar from it, and the submit button compares it with returnMillis.
     */
    private long pickUpMillis;

    private long returnMillis;

    /**
     * Passed to the date-time picker and compared against returnCalendar. It is null until
     * initDateTimes runs.
     */
    private Calendar pickUpCalendar;

    private Calendar returnCalendar;

    /**
     * Codes 1001 and 1002 mark a store-list result, and 2001 and 2002 a location-search result,
     * for pick-up and return in that order. onActivityResult relies on all four being distinct.
     */
    private int REQUEST_PICK_UP = 1001;
    private int REQUEST_GO = 1002;
    private int REQUEST_PICK_UP_LOCATION=2001;
    private int REQUEST_GO_LOCATION=2002;

    /**
     * Read from the fragment arguments and passed unchanged into the DTO. It stays 0 when no
     * arguments are given.
     */
    private int rentType;

    /**
     * Holds the day and the clock joined by one space, starting in the form yyyy-MM-dd HH:mm. It
     * goes into the DTO's from date, separately from the two label texts.
     */
    private String pickUpDateTime;

    private String returnDateTime;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_rent_car_normal;
    }

    @Override
    protected void initViews() {
        // The presenter is created with this fragment as its view and initialised before the
        // arguments are read.
        presenter=new RentCarNormalPresenter(this);
        presenter.init();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key also yields 0, the same result as having no arguments at all.
            rentType=arguments.getInt("com.qianseit.westore.EXTRA_VALUE",0);
        }
        // Must run before anything reads the calendars, because the click handlers and the day
        // count use them without null checks.
        initDateTimes();
        // Both area labels start on the app's current city, or on a fixed placeholder text when no
        // location is known yet.
        tvFromArea.setText(BaseApplication.getInstance().getLocation()!=null?BaseApplication.getInstance().getLocation().getCity():"\u672a\u77e5");
        tvGoArea.setText(BaseApplication.getInstance().getLocation()!=null?BaseApplication.getInstance().getLocation().getCity():"\u672a\u77e5");
    }

    private void initDateTimes() {
        // The array starts at Sunday, so Calendar.DAY_OF_WEEK (1 for Sunday through 7 for
        // Saturday) minus one indexes it directly. A Wednesday gives 4, which becomes index 3.
        String[] weekDays = {"\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db", "\u5468\u4e94",
                "\u5468\u516d"};

        pickUpCalendar = Calendar.getInstance();
        Date date = pickUpCalendar.getTime();
        String pickUpDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

        String pickUpWeek = weekDays[pickUpCalendar.get(Calendar.DAY_OF_WEEK) - 1];

        String time = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm", Locale.getDefault()));

        tvFromDay.setText(pickUpDay);
        tvFromTime.setText(pickUpWeek + " " + time);

        pickUpDateTime = pickUpDay + " " + time;

        pickUpMillis = pickUpCalendar.getTimeInMillis();

        // return defaults to one day after pick-up
        returnCalendar = Calendar.getInstance();
        // Adding one day through DAY_OF_YEAR also rolls over into the next month or year. Because
        // the return time starts a day after pick-up, the default pair passes the submit button's
        // time check.
        returnCalendar.add(Calendar.DAY_OF_YEAR, 1);

        String day = TimeUtils.date2String(returnCalendar.getTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

        String weekDay = weekDays[returnCalendar.get(Calendar.DAY_OF_WEEK) - 1];

        String clock = TimeUtils.date2String(returnCalendar.getTime(), new SimpleDateFormat("HH:mm", Locale.getDefault()));

        tvGoDay.setText(day);
        tvGoTime.setText(weekDay + " " + clock);

        returnDateTime= day + " " + clock;

        returnMillis = returnCalendar.getTimeInMillis();

        // Fills in the day count only after both calendars exist.
        refreshTotalDays();
    }

    @Override
    protected void handleMessage(int what, Message msg) {


    }



    @Override
    @OnClick({R.id.ll_from, R.id.ll_go, R.id.btn_rent_car, R.id.tv_go_area, R.id.tv_from_area, R.id.tv_go_address, R.id.tv_from_address})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll_from:
                AppUtil.showDateTimePickerWith(pickUpCalendar, activity, new AppUtil.DateTimeCallback() {
                    @Override
                    public void onDateTimePicked(String day, String clock, String weekDay, long timeMillis) {
                        // A pick is rejected by comparing the two calendars. On rejection the
                        // calendar, labels, millis and day count keep their previous values.
                        if(returnCalendar.compareTo(pickUpCalendar)<0){
                            // Restoring from pickUpMillis keeps the calendar and the millis in
                            // step, so the next comparison and the next picker call both see the
                            // last accepted time.
                            pickUpCalendar.setTimeInMillis(pickUpMillis);
                            showToast("\u53d6\u8f66\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u8fd8\u8f66\u65f6\u95f4");
                            return;
                        }

                        tvFromDay.setText(day);
                        tvFromTime.setText(weekDay + " " + clock);
                        // The accepted millis come from the callback rather than from the
                        // calendar, and they become the value that a later rejection restores.
                        pickUpMillis = timeMillis;
                        pickUpDateTime = day + " " + clock;

                        refreshTotalDays();
                    }
                });
                break;
            case R.id.ll_go:
                // Mirrors the pick-up case, except that a rejection rolls back returnCalendar from
                // returnMillis, and on acceptance the stored fields are updated before the labels.
                AppUtil.showDateTimePickerWith(returnCalendar, activity, new AppUtil.DateTimeCallback() {
                    @Override
                    public void onDateTimePicked(String day, String clock, String weekDay, long timeMillis) {
                        if(returnCalendar.compareTo(pickUpCalendar)<0){
                            returnCalendar.setTimeInMillis(returnMillis);
                            showToast("\u8fd8\u8f66\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u53d6\u8f66\u65f6\u95f4");
                            return;
                        }
                        returnMillis = timeMillis;
                        returnDateTime = day + " " + clock;
                        tvGoDay.setText(day);
                        tvGoTime.setText(weekDay + " " + clock);

                        refreshTotalDays();
                    }
                });
                break;
            case R.id.btn_rent_car:
                // Equal times pass this check, and only a return strictly before pick-up is
                // refused with a toast. After that, each address label must hold non-blank text
                // once trimmed.
                if(returnMillis<pickUpMillis){
                    showToast("\u8fd8\u8f66\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u53d6\u8f66\u65f6\u95f4");
                    return;
                }
                if(TextUtils.isEmpty(tvFromAddress.getText().toString().trim())){
                    showToast("\u8bf7\u9009\u62e9\u53d6\u8f66\u5730\u5740");
                    return;
                }
                if(TextUtils.isEmpty(tvGoAddress.getText().toString().trim())){
                    showToast("\u8bf7\u9009\u62e9\u8fd8\u8f66\u5730\u5740");
                    return;
                }

                // The day and time come from the labels as shown, so each time field carries the
                // weekday prefix. The combined from and go strings are sent alongside them.
                // isNorMalRent is true when the rbNormal option is selected.
                RentCarDto rentCarDto=new RentCarDto();
                rentCarDto.setFromDay(tvFromDay.getText().toString());
                rentCarDto.setFromTime(tvFromTime.getText().toString());
                rentCarDto.setFromAddress(tvFromAddress.getText().toString());

                rentCarDto.setGoDay(tvGoDay.getText().toString());
                rentCarDto.setGoTime(tvGoTime.getText().toString());
                rentCarDto.setGoAddress(tvGoAddress.getText().toString());
                rentCarDto.setDriver(cbNeedSiji.isChecked());
                rentCarDto.setTotalDay(tvTotalDay.getText().toString());
                rentCarDto.setFromDate(pickUpDateTime);
                rentCarDto.setType(rentType);
                rentCarDto.setGoDate(returnDateTime);
                rentCarDto.setIsNorMalRent(rbNormal.isChecked());
                // The DTO travels as an intent extra under a fixed key, so the rental list screen
                // has to read it back under that same key.
                Intent intent=new Intent(activity, RentCarListActivity.class);
                intent.putExtra("com.qianseit.westore.EXTRA_DATA",rentCarDto);
                this.startActivity(intent);
                break;
            case R.id.tv_from_area:
            case R.id.tv_from_address:
                // checked: free location search, otherwise pick from the store list
                if(cbSwitchFrom.isChecked()){
                    Intent location=new Intent(activity,SearchLocationActivity.class);
                    // Both sides open the same two screens, so only the request code tells
                    // onActivityResult which side the answer belongs to.
                    startActivityForResult(location,REQUEST_PICK_UP_LOCATION);
                }else{
                    Intent stores=new Intent(activity,MoreStoreActivity.class);
                    startActivityForResult(stores,REQUEST_PICK_UP);
                }
                break;
            case R.id.tv_go_area:
            case R.id.tv_go_address:
                // Makes the same choice for the return side, based on its own checkbox.
                if(cbSwitchGo.isChecked()){
                    Intent location=new Intent(activity,SearchLocationActivity.class);
                    startActivityForResult(location,REQUEST_GO_LOCATION);
                }else{
                    Intent stores=new Intent(activity,MoreStoreActivity.class);
                    startActivityForResult(stores,REQUEST_GO);
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK, such as the user backing out, leaves the labels
        // unchanged, and unknown request codes are ignored.
        if(requestCode==REQUEST_PICK_UP){
            if(resultCode==Activity.RESULT_OK){
                // The store list returns the store and its area under two different keys, both
                // Serializable; the area is null for a store found before any area loaded. The
                // location search returns a Parcelable PoiInfo instead.
                MStoreListInfo info= (MStoreListInfo) data.getSerializableExtra("com.qianseit.westore.EXTRA_DATA");
                AreaInfo areaInfo= (AreaInfo) data.getSerializableExtra("com.qianseit.wetore.keyback");

                if (areaInfo != null)
                    tvFromArea.setText(areaInfo.getName());
                // The address is always replaced, while the area label changes only when an area
                // came back.
                tvFromAddress.setText(info.getAddress());

            }
        }else if(requestCode==REQUEST_GO){
            if(resultCode==Activity.RESULT_OK){

                MStoreListInfo info= (MStoreListInfo) data.getSerializableExtra("com.qianseit.westore.EXTRA_DATA");
                AreaInfo areaInfo= (AreaInfo) data.getSerializableExtra("com.qianseit.wetore.keyback");

                if (areaInfo != null)
                    tvGoArea.setText(areaInfo.getName());
                tvGoAddress.setText(info.getAddress());

            }
        }else if(requestCode==REQUEST_PICK_UP_LOCATION){
            if(resultCode==Activity.RESULT_OK){
                PoiInfo info= (PoiInfo) data.getParcelableExtra("com.qianseit.westore.EXTRA_DATA");
                // The PoiInfo supplies both the city, which is shown as the area, and the address.
                tvFromArea.setText(info.getCity());
                tvFromAddress.setText(info.getAddress());
            }
        }else if(requestCode==REQUEST_GO_LOCATION){
            if(resultCode==Activity.RESULT_OK){
                PoiInfo info= (PoiInfo) data.getParcelableExtra("com.qianseit.westore.EXTRA_DATA");
                // On the return side, a missing PoiInfo leaves both labels as they were.
                if(info!=null) {
                    tvGoArea.setText("" + info.getCity());
                    tvGoAddress.setText(info.getAddress());
                }
            }
        }
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // A null or empty list returns before any banner setting is touched, so the banner keeps
        // whatever it showed before.
        if(banners==null||banners.size()==0){
            return;
        }

        // Auto-play turns on only with two or more items, each shown for 5000 ms.
        if(banners.size()>1){
            bgaBanner.setAutoPlayAble(true);
        }else{
            bgaBanner.setAutoPlayAble(false);
        }
        bgaBanner.setAutoPlayInterval(5000);
        bgaBanner.setOverScrollMode(View.OVER_SCROLL_NEVER);

        bgaBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Each item view is cast to ImageView, matching the image item layout passed to
                // setData below, and each model is cast to Banner.
                loadBannerImage(banner, (ImageView) itemView, (Banner) model, position);
            }

            public void loadBannerImage(BGABanner banner, ImageView itemView, @Nullable Banner model , int position) {
                try {
                    // The image URL is percent-decoded as UTF-8 before Glide loads it, so for
                    // example %2F becomes a slash. If decoding throws, the exception is logged and
                    // that item gets neither an image nor a click listener.
                    Glide.with(itemView.getContext()).load(URLDecoder.decode(model.getImageUrl(),"utf-8")).into(itemView);
                    itemView.setOnClickListener(new BannerClickListener("\u5e7f\u544a",model,itemView.getContext()));
                } catch (UnsupportedEncodingException e) {
                    Logger.logException(e);
                }
            }
        });
        // The null third argument supplies no per-item tip text.
        bgaBanner.setData( R.layout.bga_banner_item_image,banners, null);

    }

    @Override
    public void showError(String msg) {
        // After the message is shown, any loading state on the host activity is ended.
        showToast(msg);
        activity.hideLoading();
    }

    /**
     * Shows the number of days between pick-up and return.
     */
    private void refreshTotalDays() {

        // A count above zero is shown followed by a fixed suffix. Zero or a negative count, as
        // when return falls before pick-up, shows 0 with the same suffix. For example, 3 gives the
        // text 3 plus the suffix, and -2 gives 0 plus the suffix.
        int days = AppUtil.daysBetween(pickUpCalendar.getTime(), returnCalendar.getTime());

        if (days > 0) {
            tvTotalDay.setText(days + "\u5929");
        } else {
            tvTotalDay.setText("0\u5929");
        }
    }
}
