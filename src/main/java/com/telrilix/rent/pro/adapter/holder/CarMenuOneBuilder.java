/*
 * Builds the home-page row of four menu buttons and routes their clicks. The constructor inflates
 * the row and sets the builder itself as click listener on each button. Only then does it wrap the
 * view in a ViewHolder, whose own init does nothing. onClick picks the target by view id: the
 * first button opens RentCarActivity, and the other three open WebViewActivity with the integer
 * extra "type" set to 21, 22 or 23.
 */
package com.telrilix.rent.pro.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.ui.WebViewActivity;
import com.telrilix.rent.pro.ui.rentcar.RentCarActivity;

import unnamed.BaseHolderBuilder;

public class CarMenuOneBuilder extends BaseHolderBuilder<CarMenuOneBuilder.ViewHolder> implements View.OnClickListener {


    private LinearLayout rentCarButton;
    private LinearLayout shoppingButton;
    private LinearLayout discoverButton;
    private LinearLayout consultButton;

    public CarMenuOneBuilder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_home_car_menu_one, parent, false);
        // Listeners go on the inflated views before the holder exists; the holder wraps that same
        // view, so the wiring carries over.
        initViews(itemView);
        viewHolder = new ViewHolder(itemView);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    private void initViews(View itemView) {
        rentCarButton = itemView.findViewById(R.id.ll_zuche);
        shoppingButton = itemView.findViewById(R.id.ll_shopping);
        discoverButton = itemView.findViewById(R.id.ll_faxian);
        consultButton = itemView.findViewById(R.id.ll_zixun);
        rentCarButton.setOnClickListener(this);
        shoppingButton.setOnClickListener(this);
        discoverButton.setOnClickListener(this);
        consultButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id matching none of the four buttons falls through every branch and does nothing.
        if (view.getId() == R.id.ll_zuche) {
            view.getContext().startActivity(new Intent(view.getContext(),
                    RentCarActivity.class));
        } else if (view.getId() == R.id.ll_shopping) {
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("type", 21);
            view.getContext().startActivity(intent);

        } else if (view.getId() == R.id.ll_faxian) {
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("type", 22);
            view.getContext().startActivity(intent);

        } else if (view.getId() == R.id.ll_zixun) {
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("type", 23);
            view.getContext().startActivity(intent);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            init();
        }

        private void init() {

        }

    }
}
