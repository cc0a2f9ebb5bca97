/*
 * Loads the message list page by page, 20 per page, for a given filter. A fresh load restarts at
 * page 1, and a load-more is refused once the page number reaches the server's total.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.MessageInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<MessagePresenter.MessageView> {

    private int page = 1;
    private int totalCount = 0;

    public MessagePresenter(MessageView messageView){
        super(messageView);
    }

    public void loadMessages(int filter, boolean loadMore) {
        if (loadMore) {
            if (totalCount <= page) {
                view.finishLoading();
                view.showMessage("没有更多数据了");
                return;
            }
            // page moves on before the request so that start carries the new number; for example,
            // page 1 with totalCount 4 sends start 2.
            page++;
        } else {
            page = 1;
        }
        RequestParams params = new RequestParams();
        params.put("start", page);
        params.put("filter", filter);
        params.put("count", 20);
        subscription = ApiClient.getService().getMessageList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        if (value.getCode() == 200) {
                            totalCount = value.getTotal();
                            List<MessageInfo> messages = value.getDataList("list", MessageInfo.class);
                            view.showMessages(messages);
                        } else {
                            // A failed load-more leaves its page to the next one.
                            if (loadMore) page--;
                            view.showError(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Any failed load-more, whether a network error or not, undoes the advance
                        // so a retry asks for the same page; only network errors are shown.
                        if (loadMore) page--;
                        if (code == ApiSubscriber.NETWORK_ERROR) {
                            view.showError(errMsg);
                        }
                    }
                }));
    }
    /**
     * Implemented by the screen that lists messages; finishLoading and showError come from the
     * parent view interfaces.
     */
    public interface MessageView extends BaseListView {
        void showMessages(List<MessageInfo> messages);
    }
}
