/*
 * Lists stores in two panes, with the current city's areas on the left and the chosen area's
 * stores on the right, and returns the tapped store and its area to the calling screen. initView
 * wires both lists and the search box and then asks the presenter for the city's areas.
 * showAreaList selects the first area and asks for its stores, and showStoreList fills the right
 * pane and toggles the empty view. The selectedArea field links area clicks, keyword searches and
 * the result intent. Each step that starts a request opens a loading indicator, and the
 * presenter's view callbacks close it.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.entity.AreaInfo;
import com.telrilix.rent.pro.model.entity.MStoreListInfo;
import com.telrilix.rent.pro.widget.DashLineDecoration;

import java.util.List;

import unnamed.ItemClickListener;
import unnamed.MoreStorePresenter;

/**
 * 更多门店
 */

public class MoreStoreActivity extends ToolBarActivity<MoreStorePresenter> implements
        MoreStorePresenter.MoreStoreView {


    /**
     * The four bound fields are filled by the matching ViewBinder from these layout ids and nulled
     * again on unbind.
     */
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.recyclerView_left)
    RecyclerView recyclerViewLeft;
    @Bind(R.id.recyclerView_right)
    RecyclerView recyclerViewRight;
    @Bind(R.id.empty_view)
    FrameLayout emptyView;
    /**
     * The area whose stores are listed. It is set to the first area when areas load, replaced on
     * each area click, and returned to the caller along with the chosen store. It stays null while
     * no area has loaded; a search then runs over all areas.
     */
    private AreaInfo selectedArea;

    @Override
    protected void initView() {
        setToolBarTitle("更多门店");
        // Both lists scroll vertically and use the same dashed divider decoration.
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this);
        leftLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerViewLeft.setLayoutManager(leftLayoutManager);
        recyclerViewLeft.addItemDecoration(new DashLineDecoration());

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this);
        leftLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerViewRight.setLayoutManager(rightLayoutManager);
        recyclerViewRight.addItemDecoration(new DashLineDecoration());

        // The store adapter is built once and then reused: each search result replaces its data
        // through setData. The area list instead gets a new adapter on every showAreaList.
        storeAdapter = new StoreAdapter(this);
        recyclerViewRight.setAdapter(storeAdapter);
        // A tapped store is sent back together with the current area, which is still null if no
        // area had loaded, and the screen then closes.
        storeAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MStoreListInfo mStoreListInfo = (MStoreListInfo) storeAdapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("com.qianseit.westore.EXTRA_DATA", mStoreListInfo);
                data.putExtra("com.qianseit.wetore.keyback", selectedArea);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The presenter has to exist before loadAreasForCity runs at the end of this method,
        // because that call uses it.
        presenter = new MoreStorePresenter(this);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 带按键事件的回车或搜索动作时，按当前区域和关键字搜索门店
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId ==
                        EditorInfo.IME_ACTION_SEARCH) {
                    // Only actions that carry a key event start a search, so an IME action
                    // delivered with a null event does nothing here.
                    if (null != event) {
                        showLoading();
                        // A null area id searches without an area filter; the keyword is the raw
                        // text and may be empty.
                        presenter.searchStores(selectedArea == null ? null : selectedArea.getId(), etInput.getText().toString());
                    }
                }
                // Returning false leaves the action to the editor's default handling.
                return false;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入清空后重新加载区域
                if (s.length() == 0) {
                    // Clearing the box reloads the areas, and showAreaList then reselects the
                    // first area, so an earlier area choice is replaced.
                    loadAreasForCity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // First load; the same path runs again whenever the search text becomes empty.
        loadAreasForCity();
    }

    /**
     * 加载城市信息
     */
    private void loadAreasForCity() {
        // The city comes from the location held by the application; with no location, no request
        // is made and no loading is shown.
        BDLocation location = BaseApplication.getInstance().getLocation();
        if (null == location) {
            showMessage("获取城市列表失败");
            return;
        }
        showLoading();
        // The loading shown here is dismissed by showStoreList or showError after the follow-up
        // store search, or by showAreaList when the city has no area.
        presenter.loadAreas(location.getCity());
    }

    /***********************************右边*******************************************/
    private StoreAdapter storeAdapter;

    @Override
    public void showStoreList(List<MStoreListInfo> data) {
        // This also closes the loading opened by loadAreasForCity, by an area click or by a
        // keyword search, since each of them ends in a store search.
        hideLoading();
        storeAdapter.setData(data);
        // Emptiness is read from the adapter after setData, so the empty view matches what the
        // list will show.
        if (storeAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * The whole row is clickable: the holder itself is the row's click listener and carries the
     * item listener it was given.
     */
    static class StoreHolder extends RecyHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_address)
        TextView tvAddress;

        public StoreHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            itemView.setOnClickListener(this);
        }
    }

    /**
     * Adapter for the right pane with a single view type; creation and binding go to the typed
     * helpers below.
     */
    class StoreAdapter extends RecyBaseAdapter {
        public StoreAdapter(Context context) {
            super(context);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStoreHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindStoreHolder((StoreHolder) holder, position);
        }

        @NonNull
        public StoreHolder createStoreHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MoreStoreActivity.this).inflate(R.layout
                    .act_more_store_right, parent, false);
            // Each holder takes the adapter's listener when it is created, so setListener must be
            // called before rows are first created, as initView does.
            return new StoreHolder(view, listener);
        }

        public void bindStoreHolder(@NonNull StoreHolder holder, int position) {
            // Each row shows the name and address of the store item at its position.
            MStoreListInfo mStoreListInfo = (MStoreListInfo) getItem(position);
            holder.tvAddress.setText(mStoreListInfo.getAddress());
            holder.tvName.setText(mStoreListInfo.getName());
        }
    }
    /**********************************左边********************************************/

    @Override
    public void showAreaList(final List<AreaInfo> areas) {

        // Selects the first area and lists its stores without a keyword. The loading started in
        // loadAreasForCity is still showing, so none is started here; with no area it ends here.
        if (null != areas && areas.size() > 0) {
            AreaInfo areaInfo = areas.get(0);
            selectedArea = areaInfo;
            areaInfo.setChecked(true);
            presenter.searchStores(areaInfo.getId(), null);
        } else {
            hideLoading();
        }
        // A new adapter is built over the same list on each call, so the click handler below
        // changes the checked flags on the very objects being shown.
        final AreaAdapter areaAdapter = new AreaAdapter(this, areas);
        areaAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The loop clears the first checked area it finds. For example, tapping the third
                // area while the first is selected clears the first, checks the third, and rebinds
                // every row, so the first turns grey and the third white.
                for (AreaInfo area : areas) {
                    if (area.isChecked()) {
                        area.setChecked(false);
                        break;
                    }
                }
                AreaInfo areaInfo = (AreaInfo) areaAdapter.getItem(position);
                selectedArea = areaInfo;
                areaInfo.setChecked(true);
                areaAdapter.notifyDataSetChanged();
                // Unlike showAreaList, a click opens its own loading, which showStoreList or
                // showError later closes. No keyword is passed, so an area click lists all of that
                // area's stores.
                showLoading();
                presenter.searchStores(areaInfo.getId(), null);
            }
        });
        recyclerViewLeft.setAdapter(areaAdapter);
    }

    /**
     * Closes the loading for a failed area or store request and shows the presenter's message.
     */
    @Override
    public void showError(String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }


    /**
     * Only the name text takes clicks here, not the whole row as in StoreHolder.
     */
    static class AreaHolder extends RecyHolder {
        @Bind(R.id.tv_name)
        TextView tvName;

        public AreaHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // tvName is used inside the constructor, so it must already be bound by the time the
            // super constructor returns.
            tvName.setOnClickListener(this);
        }
    }

    class AreaAdapter extends RecyBaseAdapter {
        public AreaAdapter(Context context, List<AreaInfo> data) {
            super(context, data);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createAreaHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindAreaHolder((AreaHolder) holder, position);
        }

        @NonNull
        public AreaHolder createAreaHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MoreStoreActivity.this).inflate(R.layout
                    .item_more_store_left, parent, false);
            return new AreaHolder(view, listener);
        }

        public void bindAreaHolder(@NonNull AreaHolder holder, int position) {
            // The background is set in both branches because a recycled row keeps the colour it
            // was last given; the checked area is white and the others light grey.
            AreaInfo areaInfo = (AreaInfo) getItem(position);
            holder.tvName.setText(areaInfo.getName());
            if (areaInfo.isChecked()) {
                holder.tvName.setBackgroundColor(Color.WHITE);
            } else {
                holder.tvName.setBackgroundColor(Color.parseColor("#F6F6F8"));
            }
        }
    }

    @OnClick({R.id.empty_view})
    public void onClick() {
    }


    /**
     * The base activity inflates this layout, which must contain all four bound ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_more_store;
    }
}
