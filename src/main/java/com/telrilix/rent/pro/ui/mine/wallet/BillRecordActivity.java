/*
 * Shows the user's wallet bill records as a list, with income and outcome selected by a radio
 * group. Checking a button sets billType, clears the adapter and asks the presenter for the first
 * page. Pull-to-refresh at the top reloads from scratch, and a pull at the bottom asks for more.
 * The presenter answers through showBillRecords or showError, and both end by calling
 * finishLoading. Each answer appends rows, and the empty view is shown when the list is still
 * empty afterwards.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.entity.BillRecordInfo;
import com.telrilix.rent.pro.widget.SpaceItemDecoration;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.List;

import unnamed.AppUtil;
import unnamed.BillRecordPresenter;
import unnamed.ItemClickListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 账单记录
 */
public class BillRecordActivity extends ToolBarActivity<BillRecordPresenter> implements BillRecordPresenter.BillRecordView {
    @Bind(R.id.rb_income)
    RadioButton rbIncome;
    @Bind(R.id.rb_outcome)
    RadioButton rbOutcome;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @Bind(R.id.empty_view)
    FrameLayout emptyView;

    /**
     * Created in initRecyclerView; every listener and callback in this class reads it.
     */
    private BillRecordAdapter adapter;

    /**
     * 0 selects income and 1 selects outcome. The value is kept so that later refreshes reload the
     * same tab.
     */
    private int billType;

    @Override
    protected int getLayoutId() {
        return R.layout.act_bill_record;
    }

    @Override
    protected void init() {
        setToolBarTitle("账单记录");
        presenter=new BillRecordPresenter(this);
        // initRecyclerView creates the adapter, and the check listener below calls
        // adapter.clear(), so this call must come first.
        initRecyclerView();
        // Switching tabs first empties the list and shows loading, so rows from the old tab never
        // mix with the new ones.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rb_income){
                    billType=0;
                    adapter.clear();
                    showLoading();
                    presenter.loadBillRecords(billType,false);
                }else if(checkedId==R.id.rb_outcome){
                    billType=1;
                    adapter.clear();
                    showLoading();
                    presenter.loadBillRecords(billType,false);
                }
            }
        });
        // Checking income fires the group listener when the check state changes, and that listener
        // performs the first load with billType 0.
        rbIncome.setChecked(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtil.dp2px(2.0F)));
        recyclerView.setLayoutManager(layoutManager);

        swipyrefreshlayout.setColorSchemeResources(R.color.refresh_color);
        // With BOTH set, one layout handles both the pull-down refresh and the pull-up load-more,
        // told apart by direction.
        swipyrefreshlayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if(direction==SwipyRefreshLayoutDirection.TOP){
                    // A top refresh drops the current rows and loads the first page again, passing
                    // false.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    presenter.loadBillRecords(billType,false);
                }else if(direction==SwipyRefreshLayoutDirection.BOTTOM){
                    // A bottom pull keeps the existing rows and passes true, so the returned page
                    // is appended by addAll.
                    presenter.loadBillRecords(billType,true);
                }
            }
        });

        // Created last in initRecyclerView, but before any listener can run.
        adapter=new BillRecordAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showBillRecords(List<BillRecordInfo> records) {
        // Loading indicators are stopped before the rows are added, so the spinner is cleared even
        // when the list stays empty.
        finishLoading();
        adapter.addAll(records);
        // unbind sets emptyView to null: records can arrive after the screen is gone.
        if(emptyView==null){
            return;
        }
        // The count is taken after addAll. For example, a tab whose first page returns zero
        // records gives a count of 0, so the empty view is shown.
        if(adapter!=null&&adapter.getItemCount()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void finishLoading() {
        hideLoading();
        // The refresh spinner is stopped only while it is running, and the null check covers a
        // layout already unbound.
        if(swipyrefreshlayout!=null&& swipyrefreshlayout.isRefreshing()){
            swipyrefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg) {
        // On failure the loading indicators are stopped and the message is shown; the list keeps
        // whatever rows it already had.
        finishLoading();
        showMessage(msg);
    }

    /**
     * Static so it holds no reference to the activity; its fields are filled by the generated
     * ViewHolder binder.
     */
    static class ViewHolder extends RecyHolder{

        @Bind(R.id.tv_source)
        TextView tvSource;
        @Bind(R.id.tv_dateTime)
        TextView tvDateTime;
        @Bind(R.id.tv_amount)
        TextView tvAmount;
        @Bind(R.id.tv_balance)
        TextView tvBalance;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
        }
    }

    /**
     * Inner, not static, because createHolder inflates through the activity's context.
     */
    class BillRecordAdapter extends RecyBaseAdapter{


        public BillRecordAdapter(Context context) {
            super(context);
        }

        @NonNull
        public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with false lets the row take its layout params from the RecyclerView
            // without being attached twice.
            View view= LayoutInflater.from(BillRecordActivity.this.context).inflate(R.layout.item_bill_record,parent,false);
            return new ViewHolder(view,listener);
        }

        public void bindHolder(@NonNull ViewHolder holder, int position) {
            // Items come back untyped from the base adapter and are cast to BillRecordInfo.
            BillRecordInfo info= (BillRecordInfo) getItem(position);
            holder.tvBalance.setText("余额："+info.getBalance());
            holder.tvSource.setText(info.getSource());
            holder.tvDateTime.setText(info.getDateTime());
            // Type 0 shows the amount with "+" in grey, and type 1 with "-" in orange. For
            // example, an amount of 50 becomes "+50" or "-50".
            if(info.getType()==0){
                holder.tvAmount.setText("+"+info.getAmount());
                holder.tvAmount.setTextColor(Color.parseColor("#666666"));
            }else if(info.getType()==1){
                holder.tvAmount.setText("-"+info.getAmount());
                holder.tvAmount.setTextColor(Color.parseColor("#ffff6124"));
            }
        }

        /**
         * Forwards to the typed bindHolder by casting, which holds because onCreateViewHolder only
         * creates this ViewHolder.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder,position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }
    }
}
