/*
 * Wires the order home screen's views for ButterKnife. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target activity, and unbind clears
 * the same fields afterwards. Only the rent-car row gets a click listener here, and it forwards to
 * the activity's onClick through a debouncing wrapper.
 */
package com.telrilix.rent.pro.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity$$ViewBinder;

public class OrderHomeActivity$$ViewBinder<T extends OrderHomeActivity> extends ToolBarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Inherited fields are bound by the parent binder before the fields declared in this
        // class.
        super.bind(finder, target, source);
        // The description string is what a failed lookup reports if the layout lacks this id; the
        // view is kept so the listener below goes on the same instance.
        View view = finder.findRequiredView(source, R.id.rel_rent_car, "field 'relRentCar' and method 'onClick'");
        target.relRentCar = finder.castView(view, R.id.rel_rent_car, "field 'relRentCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.relBuyCar = finder.castView(finder.findRequiredView(source, R.id.rel_buy_car, "field 'relBuyCar'"), R.id.rel_buy_car, "field 'relBuyCar'");
        target.relGoods = finder.castView(finder.findRequiredView(source, R.id.rel_goods, "field 'relGoods'"), R.id.rel_goods, "field 'relGoods'");
        target.tx_rentOrder = finder.castView(finder.findRequiredView(source, R.id.rent_order_num, "field 'tx_rentOrder'"), R.id.rent_order_num, "field 'tx_rentOrder'");
        target.tx_carBuyOrder = finder.castView(finder.findRequiredView(source, R.id.car_buy_num, "field 'tx_carBuyOrder'"), R.id.car_buy_num, "field 'tx_carBuyOrder'");
        target.tx_goodsOrder = finder.castView(finder.findRequiredView(source, R.id.goods_order_num, "field 'tx_goodsOrder'"), R.id.goods_order_num, "field 'tx_goodsOrder'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields after the parent's unbind lets the activity detect that its views
        // are gone.
        super.unbind(target);
        target.relRentCar = null;
        target.relBuyCar = null;
        target.relGoods = null;
        target.tx_rentOrder = null;
        target.tx_carBuyOrder = null;
        target.tx_goodsOrder = null;
    }
}
