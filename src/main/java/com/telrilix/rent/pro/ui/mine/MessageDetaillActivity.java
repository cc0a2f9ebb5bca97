/*
 * Shows one message. initView reads the id passed by the list screen and requests that message's
 * details. On a 200 response it fills in time, title and content, decoding the last two from
 * URL-encoded UTF-8. Parse or decode failures are only logged, and a non-200 code shows the server
 * message as a toast.
 */
package com.telrilix.rent.pro.ui.mine;

import android.widget.TextView;

import butterknife.Bind;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.MessageInfo;

import java.net.URLDecoder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.ApiSubscriber;
import unnamed.Callback;
import unnamed.Logger;
import unnamed.RequestParams;

public class MessageDetaillActivity extends ToolBarActivity {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    /**
     * The message id from the launching intent. It is 0 when the extra is absent, and that 0 is
     * still sent as msgId.
     */
    private int messageId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_detaill;
    }

    @Override
    protected void initView() {
        setToolBarTitle("消息详情");
        messageId = getIntent().getIntExtra("com.qianseit.westore.EXTRA_VALUE", 0);
        showLoading();
        loadMessage();
    }


    public void loadMessage() {
        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.put("msgId", messageId);
        ApiClient.getService().getMessageDetails(requestParams.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData response) {
                        // Loading is hidden before the code check, so it goes away both on success
                        // and on a server-reported failure.
                        hideLoading();
                        if (response.getCode() == 200) {
                            try {
                                MessageInfo messageInfo = response.getResultInfo(MessageInfo.class);
                                tvTime.setText(messageInfo.getDateTime());
                                // URLDecoder turns "+" into a space and percent escapes into
                                // characters; for example, "a+b%2Fc" becomes "a b/c".
                                tvTitle.setText(URLDecoder.decode(messageInfo.getTitle(), "utf-8"));
                                tvContent.setText(URLDecoder.decode(messageInfo.getContent(), "utf-8"));
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Transport errors go to showMessage rather than to a toast.
                        showMessage(msg);
                    }
                }));
    }
}
