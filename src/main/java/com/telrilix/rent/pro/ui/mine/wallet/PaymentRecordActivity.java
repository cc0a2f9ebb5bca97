/*
 * Shows the user's payment records in a vertical list that can be refreshed from the top or
 * extended from the bottom. initViews builds the list and the swipe layout, creates the presenter
 * and requests the first page. The presenter answers through showRecords or showError, and both of
 * these stop every loading indicator. The inner adapter appends each page it receives and maps
 * each PaymentRecordInfo onto a ViewHolder, whose fields are filled by the generated binder.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.entity.PaymentRecordInfo;
import com.telrilix.rent.pro.widget.SpaceItemDecoration;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.List;

import unnamed.AppUtil;
import unnamed.ItemClickListener;
import unnamed.PaymentRecordPresenter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class PaymentRecordActivity extends ToolBarActivity<PaymentRecordPresenter> implements PaymentRecordPresenter.PaymentRecordView {

    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.swipyrefreshlayout) SwipyRefreshLayout swipyrefreshlayout;
    @Bind(R.id.empty_view) FrameLayout emptyView;

    private PaymentRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_payment_record;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("提现记录");
        // This must run before the first request, because showRecords writes into the adapter that
        // is created here.
        initRecyclerView();
        showLoading();
        presenter = new PaymentRecordPresenter(this);
        // This uses the same flag as a top pull, which starts from an empty list, while bottom
        // pulls pass true.
        presenter.loadRecords(false);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtil.dp2px(2.0F)));
        recyclerView.setLayoutManager(manager);
        //设置刷新颜色
        swipyrefreshlayout.setColorSchemeResources(R.color.refresh_color);
        // BOTH enables pulls from either edge, and onRefresh tells them apart by direction.
        swipyrefreshlayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if(direction == SwipyRefreshLayoutDirection.TOP) {
                    // The list is cleared before reloading because showRecords only appends. For
                    // example, with 10 rows on screen a top pull drops them to 0, and then the
                    // fresh first page is added.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    presenter.loadRecords(false);
                } else if(direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    presenter.loadRecords(true);
                }
            }
        });
        adapter = new PaymentRecordAdapter(context);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showRecords(List<PaymentRecordInfo> list) {
        // Indicators stop before the data is checked, so an empty result still ends the spinner.
        finishLoading();
        adapter.addAll(list);
        // The check runs on the whole adapter after appending. A bottom pull that returns nothing
        // keeps the existing rows and keeps the placeholder hidden.
        if (adapter != null && adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading();
        // The field is null once unbind has run, so the guard skips the swipe layout in that case.
        if (swipyrefreshlayout != null) {
            if (swipyrefreshlayout.isRefreshing()) {
                swipyrefreshlayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showError(String message) {
        // Errors end both the page loader and the swipe spinner before the message is toasted.
        finishLoading();
        showToast(message);
    }

    class PaymentRecordAdapter extends RecyBaseAdapter {

        public PaymentRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only produces this ViewHolder, through
            // createHolder.
            bindHolder((ViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives the row its layout params.
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(PaymentRecordActivity.this.context).inflate(R.layout.item_payment_record, parent, false);
            // The listener comes from RecyBaseAdapter, so row clicks are routed through the base
            // adapter.
            return new ViewHolder(view, listener);
        }

        public void bindHolder(@NonNull ViewHolder holder, int position) {
            PaymentRecordInfo info = (PaymentRecordInfo) getItem(position);
            // The record's amount goes into tvBalance, turned into text by concatenation, while
            // tvAmount holds the status.
            holder.tvBalance.setText(info.getAmount() + "");
            holder.tvSource.setText(info.getMemo());
            holder.tvDateTime.setText(info.getDateTime());
            // Status 0 shows "under review" in grey and 1 shows "completed" in opaque orange. Any
            // other value, such as 2 or -1, shows "not approved" in red.
            if (info.getStatus() == 0){
                holder.tvAmount.setText("审核中");
                holder.tvAmount.setTextColor(Color.parseColor("#666666"));
            } else if (info.getStatus() == 1){
                holder.tvAmount.setText("已完成");
                holder.tvAmount.setTextColor(Color.parseColor("#ffff6124"));
            } else {
                holder.tvAmount.setText("未通过");
                holder.tvAmount.setTextColor(Color.RED);
            }

        }
    }

    /**
     * The holder is static, so it holds no reference to the activity. Its fields are filled by the
     * generated ViewHolder binder during RecyHolder's construction.
     */
    static class ViewHolder extends RecyHolder {

        @Bind(R.id.tv_source) TextView tvSource;
        @Bind(R.id.tv_dateTime) TextView tvDateTime;
        @Bind(R.id.tv_amount) TextView tvAmount;
        @Bind(R.id.tv_balance) TextView tvBalance;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
        }

    }
}
