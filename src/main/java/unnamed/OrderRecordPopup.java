/*
 * Shows order records in a bottom popup with a vertical RecyclerView and a close icon that
 * dismisses it. The constructor finds the views, sets a vertical LinearLayoutManager and attaches
 * the inner adapter. The adapter inflates one row layout per item, reports a fixed count of 10 and
 * binds nothing, so each row shows its layout exactly as inflated.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class OrderRecordPopup extends BasePopupWindow {

    private RecyclerView recyclerView;
    private ImageView closeButton;
    private OrderRecordAdapter adapter;

    public OrderRecordPopup(Context context) {
        super(context);

        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.setBlurBackgroundEnable(true);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderRecordPopup.this.dismiss();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        // The adapter gets the popup's context, which onCreateViewHolder uses to inflate rows.
        adapter = new OrderRecordAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_rent_car_order_record);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, 1f, 500);
    }

    /**
     * Uses Object as its model type; the number of rows comes only from getItemCount, not from any
     * model list.
     */
    class OrderRecordAdapter extends RecyBaseAdapter<Object, RecyHolder> {

        public OrderRecordAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_car_recored, parent,
                    false);
            // Each holder receives the base adapter's listener. The onClick override only calls
            // the base method, so row clicks behave as RecyHolder defines.
            return new RecyHolder(view, listener) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                }
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Fixed at 10 regardless of any data in the base adapter, so the list always has ten
            // rows.
            return 10;
        }
    }
}
