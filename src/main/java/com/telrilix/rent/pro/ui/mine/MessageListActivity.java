/*
 * Lists messages of one category chosen by the caller and opens a detail screen when a row is
 * tapped. The presenter loads messages for the type read from the intent and calls back
 * showMessages, finishLoading or showError. Pulling from the top clears the adapter and reloads
 * with false; pulling from the bottom loads with true. Each delivered list is appended to the
 * adapter, and the empty view appears whenever the adapter holds no items after a delivery.
 */
package com.telrilix.rent.pro.ui.mine;

import android.content.Context;
import android.content.Intent;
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
import com.telrilix.rent.pro.model.entity.MessageInfo;
import com.telrilix.rent.pro.widget.SpaceItemDecoration;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.AppUtil;
import unnamed.ItemClickListener;
import unnamed.MessagePresenter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class MessageListActivity extends ToolBarActivity<MessagePresenter> implements MessagePresenter.MessageView {
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.empty_view)
    FrameLayout emptyView;
    private MessageAdapter messageAdapter;
    /**
     * The category number sent by MessageActivity, 1 to 4, or -1 when the extra is missing.
     */
    private int messageType;

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_list;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("com.qianseit.westore.EXTRA_TITLE");
        messageType = intent.getIntExtra("com.qianseit.westore.EXTRA_VALUE", -1);
        setToolBarTitle(title);
        presenter = new MessagePresenter(this);
        setupList();
        // This loading indicator is hidden in finishLoading, which both showMessages and showError
        // call.
        showLoading();
        presenter.loadMessages(messageType, false);
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A 2 dp gap between rows, converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtil.dp2px(2.0F)));
        recyclerView.setLayoutManager(layoutManager);
        swipyrefreshlayout.setColorSchemeResources(R.color.refresh_color);
        // BOTH enables pull-down and pull-up gestures, which onRefresh tells apart by direction.
        swipyrefreshlayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // The list is cleared before the reload so the fresh results are not appended
                    // after the old rows. false here and true for the bottom pull are the only two
                    // values passed to the presenter.
                    messageAdapter.getData().clear();
                    messageAdapter.notifyDataSetChanged();
                    presenter.loadMessages(messageType, false);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    presenter.loadMessages(messageType, true);
                }
            }
        });
        // The adapter is created after the refresh listener is registered; the listener reads it
        // only when a refresh fires.
        messageAdapter = new MessageAdapter(context);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items come back untyped and are cast to MessageInfo. The id goes to
                // MessageDetaillActivity under the same key that activity reads.
                MessageInfo messageInfo = (MessageInfo) messageAdapter.getItem(position);
                Intent intent = new Intent(context, MessageDetaillActivity.class);
                intent.putExtra("com.qianseit.westore.EXTRA_VALUE", messageInfo.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void showMessages(List<MessageInfo> data) {
        finishLoading();
        // Delivered items are appended: with 10 rows shown and 10 more from a bottom pull, the
        // list holds 20. After a top pull clears it, an empty delivery leaves 0 rows and shows the
        // empty view.
        messageAdapter.addAll(data);
        if (messageAdapter != null && messageAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading();
        // The swipe spinner is stopped only when it is running; the first load uses showLoading
        // instead.
        if (swipyrefreshlayout != null && swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
    }


    @Override
    public void showError(String msg) {
        finishLoading();
        showToast(msg);
    }


    class MessageAdapter extends RecyBaseAdapter {
        public MessageAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated against the parent for layout params but not attached, since
            // RecyclerView attaches rows itself.
            View view = LayoutInflater.from(MessageListActivity.this.context).inflate(R.layout.item_message, parent, false);
            // listener is the adapter's click listener set in setupList, handed to every new
            // holder.
            return new ViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder(((ViewHolder) holder), position);
        }

        public void bindHolder(@NonNull ViewHolder holder, int position) {
            // The time is shown as received, while the title and content are decoded from
            // URL-encoded UTF-8.
            MessageInfo messageInfo = (MessageInfo) getItem(position);
            holder.tvTime.setText(messageInfo.getDateTime());

            try {
                holder.tvTitle.setText(URLDecoder.decode(messageInfo.getTitle(), "utf-8"));
                holder.tvContent.setText(URLDecoder.decode(messageInfo.getContent(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
    }

    static class ViewHolder extends RecyHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // Registers the holder itself, which received the listener, as the click handler for
            // the whole row.
            itemView.setOnClickListener(this);
        }
    }
}
