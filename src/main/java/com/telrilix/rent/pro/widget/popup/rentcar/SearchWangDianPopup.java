/*
 * Shows a popup that slides up from the bottom, lists stores, and reports the one the user taps. A
 * radio group chooses nearby or frequent stores and the text field supplies a keyword. Each change
 * calls search, which sends the app's stored location, the search type and the keyword to a
 * StorePresenter built with this popup as its view. The presenter answers through showStores,
 * which fills the adapter and opens the popup if it is hidden, or through showError. Tapping a row
 * hands its StoreListInfo to the registered OnStoreSelectedListener and dismisses the popup.
 */
package com.telrilix.rent.pro.widget.popup.rentcar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.base.BaseActivity;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.model.entity.StoreListInfo;
import com.telrilix.rent.pro.widget.SpaceItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

import unnamed.ItemClickListener;
import unnamed.StorePresenter;

public class SearchWangDianPopup extends BasePopupWindow implements StorePresenter.StoreListView {

    private RecyclerView recyclerView;
    private StoreAdapter adapter;
    private RadioGroup radioGroup;
    private RadioButton rbFrequent, rbNearby;
    private EditText etInput;

    private int searchType;//0：搜索临近门店；1：搜索常用门店
    /**
     * Null until a search is typed, and kept afterwards, so switching tabs reruns the last typed
     * keyword.
     */
    private String keyword;
    private OnStoreSelectedListener storeListener;
    private StorePresenter presenter;
    private BaseActivity activity;

    public SearchWangDianPopup(final BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Passing this as the view means results come back asynchronously through showStores or
        // showError, not as a return value.
        presenter = new StorePresenter(this);

        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setBlurBackgroundEnable(true);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        adapter = new StoreAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StoreListInfo storeListInfo = (StoreListInfo) adapter.getItem(position);
                // setStoreListener must have been called before any row is tapped, because the
                // field is used here without a null check.
                storeListener.onStoreSelected(storeListInfo);
                dismiss();
            }
        });

        radioGroup = findViewById(R.id.radioGroup);
        rbFrequent = findViewById(R.id.rb_changyong);
        rbNearby = findViewById(R.id.rb_fujin);
        etInput = findViewById(R.id.et_input);

        // Checked before the change listener is attached, so construction triggers no search, and
        // the default searchType 0 already matches this tab.
        rbNearby.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each tab switch changes only searchType and reruns the search, with whatever
                // keyword is currently stored.
                if (id == R.id.rb_fujin) {
                    searchType = 0;
                    search();
                } else if (id == R.id.rb_changyong) {
                    searchType = 1;
                    search();
                }
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is what a plain Enter key reports, so both Enter and the
                // keyboard's search action are handled here.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Acts only when a KeyEvent accompanies the action, so an editor action
                    // delivered with a null event does nothing.
                    if (event != null) {
                        // Blank or whitespace-only input shows a toast and leaves the previous
                        // keyword in place.
                        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                            activity.showToast("搜索内容不能为空");
                        } else {
                            keyword = etInput.getText().toString().trim();
                            search();
                        }
                    }

                }

                // Returning false lets the editor's default handling of the action still run.
                return false;
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // The constructor's findViewById calls look up their views in this inflated layout.
        return createPopupById(R.layout.popup_search_wangdian);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full height below to its resting place over 500 ms, and the dismiss
        // animation runs the same path in reverse.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, 1f, 500);
    }

    /**
     * Shows a list the caller already has. If that list leaves the adapter empty, a search runs
     * instead, and showStores opens the popup once results arrive.
     */
    public void showStoresOrSearch(List<StoreListInfo> storeListInfos) {
        adapter.setData(storeListInfos);
        if(adapter.getItemCount() == 0){
            search();
        }else {
            super.showPopupWindow();
        }
    }

    public void search() {
        // The loading indicator is turned off again only by showStores or showError, so every
        // search must end in one of those callbacks.
        activity.showLoading();
        // A location must already be stored on the application. Coordinates are sent as decimal
        // strings by concatenation, for example 31.2 becomes "31.2".
        BDLocation location = BaseApplication.getInstance().getLocation();
        presenter.searchStores(location.getLongitude()+"",location.getLatitude()+"",searchType,keyword);
    }

    @Override
    public void showStores(List<StoreListInfo> storeListInfos) {
        activity.hideLoading();
        adapter.setData(storeListInfos);
        // Searches started while the popup is open only refresh the list, and do not reopen the
        // popup.
        if(!isShowing()){
            showPopupWindow();
        }
    }

    @Override
    public void showError(String error) {
        activity.hideLoading();
        activity.showToast(error);
    }

    public void setStoreListener(OnStoreSelectedListener storeListener) {
        this.storeListener = storeListener;
    }

    public interface OnStoreSelectedListener {
        void onStoreSelected(StoreListInfo storeListInfo);
    }

    /**
     * Non-static so it can inflate rows with the popup's own context.
     */
    class StoreAdapter extends RecyBaseAdapter {

        public StoreAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because createItemViewHolder is the only source of holders for this
            // adapter.
            bindItemViewHolder((ViewHolder) viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public void bindItemViewHolder(@NonNull ViewHolder holder, int position) {
            final StoreListInfo storeListInfo = (StoreListInfo) getItem(position);
            holder.tvName.setText(storeListInfo.getName());
            holder.tvLocation.setText(storeListInfo.getAddress());
            holder.tvDistance.setText(storeListInfo.getDistance());
        }

        @NonNull
        public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SearchWangDianPopup.this.getContext())
                    .inflate(R.layout.item_search_wangdian, parent, false);
            // Each holder receives the adapter's listener field, which is how a row tap reaches
            // the onItemClick set in the constructor.
            return new ViewHolder(view, listener);
        }
    }

    static class ViewHolder extends RecyHolder {

        @Bind(R.id.iv1)
        ImageView ivMarker;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.tv_distance)
        TextView tvDistance;

        public ViewHolder(View convertView, ItemClickListener listener) {
            super(convertView, listener);
            // The holder itself becomes the click handler for the whole row, using the onClick it
            // inherits from RecyHolder.
            convertView.setOnClickListener(this);
        }
    }
}
