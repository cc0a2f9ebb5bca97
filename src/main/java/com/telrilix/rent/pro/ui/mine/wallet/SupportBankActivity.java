/*
 * Shows the list of supported banks fetched from the server. initViews sets up a vertical list
 * with dashed separators and then calls loadBanks. loadBanks runs the request on the io scheduler
 * and delivers the result on the main thread. A response with code 200 is turned into a new
 * adapter holding the SupportBankInfo entries. Any other code toasts the server's message. Each
 * row shows the bank name and a logo that Glide loads from the URL-decoded image address.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.SupportBankInfo;
import com.telrilix.rent.pro.widget.DashLineDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.ApiSubscriber;
import unnamed.Callback;
import unnamed.ItemClickListener;
import unnamed.Logger;
import unnamed.RequestParams;

/**
 * Description：支持银行
 */

public class SupportBankActivity extends ToolBarActivity {

    @Bind(R.id.recyclerView) RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_support_bank;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("支持银行");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DashLineDecoration());
        loadBanks();
    }

    public void loadBanks(){
        // The loader is hidden in onSuccess, before the response code is checked, so every
        // successful response ends it.
        showLoading();
        RequestParams params = new RequestParams();
        // No entries are added to the params here, so the request carries only what RequestParams
        // supplies itself.
        ApiClient.getService().getBankList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        hideLoading();
                        // Only code 200 fills the list. Any other code leaves the list without an
                        // adapter and shows the server's message.
                        if (baseData.getCode() == 200){
                            try {
                                // The entries are read from the "list" key as SupportBankInfo. If
                                // that parsing throws, the exception is logged and the screen
                                // stays empty.
                                List bankList = baseData.getDataList("list", SupportBankInfo.class);
                                // A new adapter is built on each successful load, and it replaces
                                // any earlier one.
                                recyclerView.setAdapter(new SupportBankAdapter(context, bankList));
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        } else {
                            showToast(baseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        // Failures are reported through showMessage, unlike non-200 responses,
                        // which go through showToast.
                        showMessage(msg);
                    }
                }));
    }

    class SupportBankAdapter extends RecyBaseAdapter {

        public SupportBankAdapter(Context context, List<SupportBankInfo> data) {
            // The whole list is handed to the base adapter at construction, so this adapter is
            // never appended to.
            super(context, data);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createHolder only returns this ViewHolder.
            bindHolder((ViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SupportBankActivity.this.context).inflate(R.layout.item_support_bank, parent, false);
            return new ViewHolder(view, listener);
        }

        public void bindHolder(@NonNull ViewHolder holder, int position) {
            SupportBankInfo info = (SupportBankInfo) getItem(position);
            holder.tvName.setText(info.getName());
            try {
                // The stored image address is URL-decoded first, so a percent-encoded address
                // becomes a plain one before Glide loads it into the row.
                Glide.with(context)
                        .load(URLDecoder.decode(info.getImageUrl(), "utf-8"))
                        .into(holder.ivHead);
            } catch (UnsupportedEncodingException e) {
                // utf-8 is always supported; the logo is simply skipped
            }
        }
    }

    /**
     * The holder is static, so it keeps no reference to the activity. Its two fields are filled by
     * the generated ViewHolder binder.
     */
    static class ViewHolder extends RecyHolder {

        @Bind(R.id.iv_head) ImageView ivHead;
        @Bind(R.id.tv_name) TextView tvName;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
        }
    }
}
