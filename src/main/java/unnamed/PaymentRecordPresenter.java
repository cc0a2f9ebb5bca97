/*
 * Loads pages of payment records, 20 per page, keeping paging state between calls. A fresh load
 * resets currentPage to 1. A load-more advances only while totalCount is greater than currentPage,
 * and it steps back again if the request fails. Each successful response replaces totalCount with
 * the server's total. Records go to showRecords, and failures go to showError.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.PaymentRecordInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentRecordPresenter extends BasePresenter<PaymentRecordPresenter.PaymentRecordView> {
    /**
     * 1-based page number. totalCount starts at 0, so a load-more before any successful response
     * reports that there is no more data.
     */
    private int currentPage = 1;
    private int totalCount = 0;

    public PaymentRecordPresenter(PaymentRecordView view) {
        super(view);
    }

    /**
     * 加载支付记录列表
     *
     * @param isLoadMore 是否加载更多
     */
    public void loadRecords(boolean isLoadMore) {
        if (isLoadMore) {
            // Example: with totalCount 2, page 1 can advance to page 2, and the next load-more
            // stops because 2 <= 2.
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
        // Same paging parameters as the order list: start is the page number, count fixes 20 per
        // page.
        params.put("start", currentPage);
        params.put("count", 20);
        subscription = ApiClient.getService().getCashList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            // Refreshed on every success, so the next load-more decision uses the
                            // latest server total.
                            totalCount = data.getTotal();
                            List<PaymentRecordInfo> records = data.getDataList("list", PaymentRecordInfo.class);
                            view.showRecords(records);
                        } else {
                            // A failed load-more leaves its page to the next one.
                            if (isLoadMore) currentPage--;
                            view.showError(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The page is rolled back for any error, but only
                        // ApiSubscriber.NETWORK_ERROR is surfaced to the view.
                        if (isLoadMore) currentPage--;
                        if (code == ApiSubscriber.NETWORK_ERROR) {
                            view.showError(message);
                        }
                    }
                }));
    }

    public interface PaymentRecordView extends BaseListView {

        //展示记录列表
        void showRecords(List<PaymentRecordInfo> records);
    }
}
