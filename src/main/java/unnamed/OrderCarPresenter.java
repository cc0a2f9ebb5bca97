/*
 * Loads pages of order records of one type, 20 per page, and keeps paging state between calls.
 * currentPage and totalCount are shared by every call: a fresh load resets to page 1, a load-more
 * advances only if totalCount allows, and a failed load-more steps back again. Each successful
 * response refreshes totalCount from the server. A load-more made before any successful response
 * stops at once, because totalCount starts at 0.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.OrderCarInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCarPresenter extends BasePresenter<OrderCarPresenter.OrderCarView> {
    /**
     * 1-based page number, sent as start. totalCount holds whatever data.getTotal() last returned.
     */
    private int currentPage = 1;
    private int totalCount = 0;

    public OrderCarPresenter(OrderCarView view) {
        super(view);
    }

    /**
     * 加载预约记录列表
     *
     * @param type       状态
     * @param isLoadMore 是否加载更多
     */
    public void loadOrderCars(final int type, boolean isLoadMore) {
        if (isLoadMore) {
            // Example: after a response with total 3 received on page 1, load-more moves to page 2
            // and then 3. At page 3 the check 3 <= 3 stops, finishes the list's loading state and
            // shows the no-more-data message.
            if (totalCount <= currentPage) {
                view.finishLoading();
                view.showMessage("没有更多数据了");
                return;
            }
            currentPage++;
        } else {
            currentPage = 1;
        }

        RequestParams params = new RequestParams();
        // start carries the page number, not an item offset; count fixes the page size at 20.
        params.put("start", currentPage);
        params.put("type", type);
        params.put("count", 20);
        subscription = ApiClient.getService().getOrderList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            // Updated on every successful response, so a fresh load also refreshes
                            // the limit used for load-more.
                            totalCount = data.getTotal();
                            List<OrderCarInfo> orderCars = data.getDataList("list", OrderCarInfo.class);
                            view.showOrderCars(orderCars);
                        } else {
                            // A failed load-more leaves its page to the next one.
                            if (isLoadMore) currentPage--;
                            view.showError(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors roll a load-more page back as well. Only
                        // ApiSubscriber.NETWORK_ERROR is shown to the view; any other code ends
                        // without a view call.
                        if (isLoadMore) currentPage--;
                        if (code == ApiSubscriber.NETWORK_ERROR) {
                            view.showError(message);
                        }
                    }
                }));
    }

    public interface OrderCarView extends BaseListView {

        //展示预约记录列表
        void showOrderCars(List<OrderCarInfo> orderCars);
    }
}
