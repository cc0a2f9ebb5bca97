/*
 * Loads bill records one page of 20 at a time for a given type, and keeps paging state between
 * calls. A fresh load resets to page 1. A load-more advances the page before requesting and steps
 * it back if the request fails, so page keeps naming the last page that loaded.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.BillRecordInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillRecordPresenter extends BasePresenter<BillRecordPresenter.BillRecordView> {

    private int page = 1;
    private int totalCount = 0;

    public BillRecordPresenter(BillRecordView billRecordView){
        super(billRecordView);
    }

    public void loadBillRecords(int type, boolean loadMore) {
        if (loadMore) {
            // totalCount comes from the server's total and is compared with the page number. With
            // totalCount 3 and page 3, the call stops and shows the no-more-data message; with
            // page 2, it goes on to request page 3.
            if (totalCount <= page) {
                view.finishLoading();
                view.showMessage("没有更多数据了");
                return;
            }
            page++;
        } else {
            page = 1;
        }
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("start", page);
        params.put("count", 20);
        subscription = ApiClient.getService().getBillList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        if (value.getCode() == 200) {
                            totalCount = value.getTotal();
                            List<BillRecordInfo> records = value.getDataList("list", BillRecordInfo.class);
                            view.showBillRecords(records);
                        } else {
                            // A failed load-more leaves its page to the next one.
                            if (loadMore) page--;
                            view.showError(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        if (loadMore) page--;
                        // An error with any other code only rolls the page back and shows nothing.
                        if (code == ApiSubscriber.NETWORK_ERROR) {
                            view.showError(errMsg);
                        }
                    }
                }));
    }
    public interface BillRecordView extends BaseListView {
        void showBillRecords(List<BillRecordInfo> records);
    }
}
