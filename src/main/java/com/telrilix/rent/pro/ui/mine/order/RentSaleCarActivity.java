/*
 * Lists rental car orders and lets a radio group filter them by car type. initData creates the
 * presenter, builds the list in initList, then checks rbAll. The radio group's listener clears the
 * adapter and calls loadOrderCars with the chosen filterType. Pull-to-refresh either clears the
 * list and reloads, or keeps the rows and calls loadOrderCars with true. The presenter answers
 * through showOrderCars or showError, and both end the loading state. OrderCarAdapter turns each
 * OrderCarInfo into a ViewHolder row, and a tap on a row opens a detail screen with the order's
 * id.
 */
package com.telrilix.rent.pro.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.entity.OrderCarInfo;
import com.telrilix.rent.pro.ui.mine.MessageDetaillActivity;
import com.telrilix.rent.pro.widget.SpaceItemDecoration;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.List;

import unnamed.AppUtil;
import unnamed.ItemClickListener;
import unnamed.OrderCarPresenter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class RentSaleCarActivity extends ToolBarActivity<OrderCarPresenter> implements OrderCarPresenter.OrderCarView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rb_all)
    RadioButton rbAll;
    @Bind(R.id.rb_putong)
    RadioButton rbPutong;
    @Bind(R.id.rb_xianshi)
    RadioButton rbXianshi;
    @Bind(R.id.rb_shangwu)
    RadioButton rbShangwu;
    @Bind(R.id.rb_hunqin)
    RadioButton rbHunqin;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @Bind(R.id.empty_view)
    FrameLayout emptyView;
    /**
     * Created in initList, then shared by the radio listener, the refresh listener, the click
     * listeners and the presenter callbacks.
     */
    private OrderCarAdapter adapter;
    // -1 lists all car types, otherwise the car type to filter by
    private int filterType;
    @Override
    protected int getLayoutId() {
        return R.layout.act_rent_sale_car;
    }

    @Override
    protected void initData() {
        setToolBarTitle("租车订单");
        // The presenter has to exist before rbAll is checked, because the checked-change listener
        // calls presenter.loadOrderCars right away.
        presenter = new OrderCarPresenter(this);
        // Must run before rbAll.setChecked below, because the checked-change listener calls
        // adapter.clear() and the adapter is created in initList.
        initList();
        // Every branch does the same three steps with a different filterType. The values 0 to 4
        // are the same carType codes that bindItem labels, so rb_xianshi sends 2, which is the
        // code bindItem shows as 闲时.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_all) {
                    filterType = -1;
                    adapter.clear();
                    showLoading();
                    presenter.loadOrderCars(filterType,false);
                } else if (checkedId == R.id.rb_fenshi) {
                    filterType = 0;
                    adapter.clear();
                    showLoading();
                    presenter.loadOrderCars(filterType,false);
                } else if (checkedId == R.id.rb_putong) {
                    filterType = 1;
                    adapter.clear();
                    showLoading();
                    presenter.loadOrderCars(filterType,false);
                } else if (checkedId == R.id.rb_xianshi) {
                    filterType = 2;
                    adapter.clear();
                    showLoading();
                    presenter.loadOrderCars(filterType,false);
                } else if (checkedId == R.id.rb_shangwu) {
                    filterType = 3;
                    adapter.clear();
                    showLoading();
                    presenter.loadOrderCars(filterType,false);
                } else if (checkedId == R.id.rb_hunqin) {
                    filterType = 4;
                    adapter.clear();
                    showLoading();
                    presenter.loadOrderCars(filterType,false);
                }
            }
        });

        // Checking rbAll fires the listener above, so this line starts the first load, with
        // filterType -1.
        rbAll.setChecked(true);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This listener replaces initList's, so it keeps that one's cancel branch.
                if (view.getId() == R.id.btn_cancel) {
                    showToast("cancel");
                    return;
                }
                Intent intent = new Intent(context, RentCarOrderDetailActivity.class);
                // The extra carries the id of the OrderCarInfo at the tapped position in the
                // adapter.
                intent.putExtra("com.qianseit.westore.EXTRA_VALUE", ((OrderCarInfo) adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Puts a 2dp gap between rows, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtil.dp2px(2.0F)));
        recyclerView.setLayoutManager(manager);

        swipyrefreshlayout.setColorSchemeResources(R.color.refresh_color);
        // With BOTH, onRefresh receives the direction of the pull, so one listener handles both
        // ends of the list.
        swipyrefreshlayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull empties the data and redraws the list before reloading with false. A
                // bottom pull keeps the rows it has and passes true, which reloads with the same
                // filterType.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    presenter.loadOrderCars(filterType,false);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    presenter.loadOrderCars(filterType,true);
                }
            }
        });

        // The adapter must exist before the radio listener runs, since each branch calls
        // adapter.clear().
        adapter = new OrderCarAdapter(context);
        recyclerView.setAdapter(adapter);

        // initData replaces this listener with its own once rbAll has been checked.
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderCarInfo orderCarInfo = (OrderCarInfo) adapter.getItem(position);
                if (view.getId() == R.id.btn_cancel) {
                    showToast("cancel");
                } else {
                    Intent intent = new Intent(context, MessageDetaillActivity.class);
                    intent.putExtra("com.qianseit.westore.EXTRA_VALUE", orderCarInfo.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showOrderCars(List<OrderCarInfo> data) {
        // The loading state ends first, so the spinner stops even when the screen is already gone.
        finishLoading();
        // The data is added before the emptyView check, so the adapter still gets the rows after
        // unbind.
        adapter.addAll(data);
        // unbind sets emptyView to null: orders can arrive after the screen is gone.
        if (emptyView == null) {
            return;
        }
        // An empty result after a filter switch leaves the count at 0, which shows emptyView. If
        // any row is present, emptyView is hidden.
        if (adapter != null && adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading();
        // The null check guards against a callback that arrives after unbind; the refresh
        // indicator is only stopped when it is running.
        if ((swipyrefreshlayout != null) && (swipyrefreshlayout.isRefreshing())) {
            swipyrefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String message) {
        // Failures end the loading state just as results do, then the message is shown as a toast.
        finishLoading();
        showToast(message);
    }

    /**
     * An inner class, so it can use the activity's context and the listener that RecyBaseAdapter
     * holds when it inflates rows.
     */
    class OrderCarAdapter extends RecyBaseAdapter {

        public OrderCarAdapter(Context context) {
            super(context);
        }

        /**
         * Fills one recycled row from the OrderCarInfo at this position. Every view whose
         * visibility can change is reset here, so nothing a previous item hid or showed carries
         * over to the next one.
         */
        public void bindItem(@NonNull ViewHolder holder, int position) {
            OrderCarInfo item = (OrderCarInfo) getItem(position);
            holder.tvName.setText(item.getName());
            holder.tvAmount.setText("￥" + item.getAmount());
            holder.tvPlateNumber.setText(item.getPlateNumber());
            // TextUtils.isEmpty treats null and "" alike, so a missing value shows as 无. For
            // example, an empty totalKilometre prints 总公里：无km, because the km unit is appended
            // either way.
            holder.tvTotalTime.setText("时长：" + (TextUtils.isEmpty(item.getTotalTime()) ? "无" : item.getTotalTime()));
            holder.tvTotalKilometre.setText("总公里：" + (TextUtils.isEmpty(item.getTotalKilometre()) ? "无" : item.getTotalKilometre()) + "km");
            holder.tvRentAddress.setText("起点：" + (TextUtils.isEmpty(item.getRentAddress()) ? "无" : item.getRentAddress()));
            holder.tvReturnAddress.setText("终点：" + (TextUtils.isEmpty(item.getReturnAddress()) ? "无" : item.getReturnAddress()));
            // tvType is made visible again before the switch, because a car type outside 0–4 hides
            // it on this reused holder.
            holder.tvType.setVisibility(View.VISIBLE);
            if (item.getCarType() == 0) {
                holder.tvType.setText("分时");
            } else if (item.getCarType() == 1) {
                holder.tvType.setText("普通");
            } else if (item.getCarType() == 2) {
                holder.tvType.setText("闲时");
            } else if (item.getCarType() == 3) {
                holder.tvType.setText("商务");
            } else if (item.getCarType() == 4) {
                holder.tvType.setText("婚庆");
            } else {
                holder.tvType.setVisibility(View.GONE);
            }
            holder.tvStatus.setVisibility(View.VISIBLE);
            // llView is hidden by default and shown only for status 1; an unknown status hides
            // tvStatus as well.
            holder.llView.setVisibility(View.GONE);
            if (item.getStatus() == 0) {
                holder.tvStatus.setText("提交成功待付款");
            } else if (item.getStatus() == 1) {
                holder.tvStatus.setText("预约成功");
                holder.llView.setVisibility(View.VISIBLE);
            } else if (item.getStatus() == 2) {
                holder.tvStatus.setText("租车进行中");
            } else if (item.getStatus() == 3) {
                holder.tvStatus.setText("还车成功");
            } else if (item.getStatus() == 4) {
                holder.tvStatus.setText("查违章中");
            } else if (item.getStatus() == 5) {
                holder.tvStatus.setText("已完成");
            } else if (item.getStatus() == 6) {
                holder.tvStatus.setText("已取消");
            } else if (item.getStatus() == 7) {
                holder.tvStatus.setText("支付失败");
            } else {
                holder.tvStatus.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder is created through inflateHolder, which passes the adapter's current
            // listener to it.
            return inflateHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row the parent's layout params, and
            // RecyclerView adds the row to itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_rent_sale_car, parent, false);
            return new ViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
            bindItem((ViewHolder) holder, position);
        }
    }

    /**
     * One order row. The click handlers read view.getId() to tell the cancel button from a tap on
     * the row.
     */
    static class ViewHolder extends RecyHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_plateNumber)
        TextView tvPlateNumber;
        @Bind(R.id.ll1)
        LinearLayout ll1;
        @Bind(R.id.tv_amount)
        TextView tvAmount;
        @Bind(R.id.tv_totalTime)
        TextView tvTotalTime;
        @Bind(R.id.tv_totalKilometre)
        TextView tvTotalKilometre;
        @Bind(R.id.ll2)
        LinearLayout ll2;
        @Bind(R.id.tv_rentAddress)
        TextView tvRentAddress;
        @Bind(R.id.tv_returnAddress)
        TextView tvReturnAddress;
        @Bind(R.id.btn_cancel)
        TextView btnCancel;
        @Bind(R.id.ll_view)
        LinearLayout llView;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // btnCancel is already bound when the super constructor returns. Both views send their
            // clicks to this holder, which passes the clicked view on, so the listener can check
            // for btn_cancel.
            btnCancel.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
    }
}
