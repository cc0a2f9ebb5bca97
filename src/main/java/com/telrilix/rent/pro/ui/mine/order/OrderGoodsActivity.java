/*
 * Lists goods orders in a vertical RecyclerView, and tapping any row opens
 * OrderGoodsDetailActivity. The inner adapter inflates item_order_goods for each row and reports a
 * fixed count of two, so the list always shows two rows.
 */
package com.telrilix.rent.pro.ui.mine.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class OrderGoodsActivity extends ToolBarActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initViews() {
        setToolBarTitle("商品订单");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new OrderGoodsAdapter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_goods;
    }

    class OrderGoodsAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With attachToRoot false the row gets the parent's layout params but is not added to
            // it, because the RecyclerView adds rows itself and a row that already has a parent
            // would fail there.
            View view = LayoutInflater.from(OrderGoodsActivity.this).inflate(R.layout.item_order_goods, parent, false);
            // Set once per created row view, the listener stays through recycling and does not
            // look at position, so each row opens the same detail screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OrderGoodsActivity.this, OrderGoodsDetailActivity.class));
                }
            });
            // An anonymous subclass is required because ViewHolder is abstract; the toString
            // override only calls the parent's.
            return new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
