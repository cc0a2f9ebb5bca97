/*
 * Holds the view it drives and one subscription, which subclasses assign; detach cancels only the
 * subscription currently held.
 */
package unnamed;

import rx.Subscription;

public class BasePresenter<V extends BaseView> {
    protected V view;
    protected Subscription subscription;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * 界面销毁时取消未完成的请求
     */
    public void detach() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
