/*
 * Shows the user's wallet: UserDataPresenter returns a JSON object, and its balance, frozen amount
 * and bond go into three text views. init creates the presenter and onResume starts a load. The
 * presenter answers through showUserData or showError, and both hide the loading indicator. The
 * recharge row opens RechargeActivity for a balance top-up and the payment row opens
 * PaymentActivity. The options menu item opens BillRecordActivity.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

import org.json.JSONObject;

import unnamed.UserDataPresenter;

/**
 * 我的钱包界面
 */
public class WalletActivity extends ToolBarActivity<UserDataPresenter> implements
        UserDataPresenter.UserDataView {

    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_frozen)
    TextView tvFrozen;
    @Bind(R.id.tv_bond)
    TextView tvBond;

    @Override
    protected int getLayoutId() {
        return R.layout.act_wallet;
    }

    @Override
    protected void init() {
        setToolBarTitle("钱包");
        // onResume uses this presenter for every load, so it has to exist before the first resume.
        presenter = new UserDataPresenter(this);
    }

    /**
     * Reloads on every resume, so balances refresh after returning from recharge, payment or the
     * bill list. Each load shows the loading indicator, and showUserData or showError hides it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        presenter.loadUserData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_zhangdan, menu);
        // Returning true lets the bill-record menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId() == R.id.menu_zhangdan )
        {
            startActivity(new Intent(this,BillRecordActivity.class));
            return true;
        }
        // Any other item falls through to the default handling, such as the toolbar's home button.
        return super.onOptionsItemSelected(item);
    }

    @Override
    @OnClick({R.id.rel_recharge, R.id.rel_payment})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids come from the @OnClick list, and the binder routes each one here; an id
            // that is not in the switch does nothing.
            case R.id.rel_recharge: // 充值
                Intent intent = new Intent(this, RechargeActivity.class);
                // chargeType 0 means a balance top-up; the rental map sends 1 to the same activity
                // for a bond top-up. The title extra sets the heading of that screen.
                intent.putExtra("chargeType",0);
                intent.putExtra("title","余额充值");
                startActivity(intent);
                break;
            case R.id.rel_payment:
                startActivity(new Intent(this, PaymentActivity.class));
                break;
        }

    }

    @Override
    public void showUserData(JSONObject data) {

        // optString does not throw for a missing key, so an absent amount leaves its view blank
        // instead of failing the whole update.
        String balance = data.optString("balance");
        String frozen = data.optString("frozen");
        String bond = data.optString("bond");
        hideLoading();

        tvBalance.setText(balance);
        tvFrozen.setText(frozen);
        tvBond.setText(bond);
    }

    @Override
    public void showError(String message) {
        // The loading indicator is hidden on failure too, so a failed load does not leave the
        // screen blocked.
        hideLoading();
        showToast(message);
    }


}
