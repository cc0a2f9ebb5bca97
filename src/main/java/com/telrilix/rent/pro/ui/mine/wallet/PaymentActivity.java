/*
 * Lets the user request a withdrawal of wallet funds to a bank card. On start it loads the cash
 * info, which fills the cardholder name, the card number and the available amount. Submit checks
 * the fields in order and hands the trimmed strings to the presenter. The presenter replies
 * through onCashSubmitted, which closes the screen, or through showError. The menu opens the
 * payment record list, and a text button opens the list of supported banks.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

import org.json.JSONObject;

import unnamed.AppUtil;
import unnamed.WalletPresenter;

/**
 * 提现界面
 */
public class PaymentActivity extends ToolBarActivity<WalletPresenter> implements WalletPresenter.WalletView {

    @Bind(R.id.et_input_name)
    EditText etInputName;
    @Bind(R.id.et_cardNo)
    EditText etCardNo;
    @Bind(R.id.btn_support_card_list)
    TextView btnSupportCardList;
    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.tv_useAmount)
    TextView tvUseAmount;
    @Bind(R.id.btn_use_all)
    TextView btnUseAll;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Stays 0 until showCashInfo sets it, and the use-all button copies it into the amount field.
     */
    private double availableAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.act_payment;
    }

    @Override
    protected void init() {
        setToolBarTitle("提现");
        presenter=new WalletPresenter(this);
        // Loading stays visible until showCashInfo or showError hides it.
        showLoading();
        presenter.loadCashInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment_record,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item id is spelled paymnet_record in the menu resource, and the same spelling
        // is used here.
        if(item.getItemId()==R.id.paymnet_record){
            startActivity(new Intent(this,PaymentRecordActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCashInfo(JSONObject cashInfo) {
        hideLoading();
        // A null response leaves the fields empty and availableAmount at 0.
        if(cashInfo!=null){
            etInputName.setText(cashInfo.optString("usrname"));
            etCardNo.setText(cashInfo.optString("cardNo"));
            availableAmount=cashInfo.optDouble("useAmount");
            tvUseAmount.setText("本次可提现:"+availableAmount);
        }
    }

    @Override
    public void onCashSubmitted() {
        hideLoading();
        showMessage("提交成功,待审核");
        finish();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showMessage(msg);
    }

    @OnClick({R.id.btn_support_card_list,R.id.btn_use_all,R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_support_card_list:
                startActivity(new Intent(this,SupportBankActivity.class));
                break;
            case R.id.btn_use_all:
                // String concatenation of the double always keeps a decimal part; for example, 100
                // becomes "100.0" and 120.5 becomes "120.5".
                etAmount.setText(""+availableAmount);
                break;
            case R.id.btn_submit:
                String amount=etAmount.getText().toString().trim();
                String cardNo=etCardNo.getText().toString().trim();
                String userName=etInputName.getText().toString().trim();
                // Checks run in order: card number, then cardholder, then amount, and only the
                // first empty field is reported.
                if(TextUtils.isEmpty(cardNo)){
                    showMessage("银行卡号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(userName)){
                    showMessage("持卡人不能为空");
                    return;
                }
                if(TextUtils.isEmpty(amount)){
                    showMessage("提现金额不能为空");
                    return;
                }
                // Text that is not a number, such as ".", and values <= 0 are rejected, and the
                // trimmed string, not the parsed value, is submitted.
                try {
                    if(Double.parseDouble(amount)<=0){
                        showMessage("提现金额不能小于0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的金额");
                    return;
                }
                // The keyboard is hidden and loading shown before the request; onCashSubmitted or
                // showError clears the loading indicator.
                AppUtil.hideKeyboard(this);
                showLoading();
                presenter.submitCash(userName,cardNo,amount);
                break;
        }
    }
}
