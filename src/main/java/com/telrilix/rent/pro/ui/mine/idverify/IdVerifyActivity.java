/*
 * Presents two entries, personal ID card verification and company verification, and each one opens
 * its own screen.
 */
package com.telrilix.rent.pro.ui.mine.idverify;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class IdVerifyActivity extends ToolBarActivity {

    @Override
    protected void initViews() {
        setToolBarTitle("身份认证/所属公司");
    }

    @Override
    @OnClick({R.id.rel_id, R.id.rel_company})
    public void onClick(View view) {
        // Both rows share this handler, so the view id decides the target; an id outside the two
        // cases does nothing.
        switch (view.getId()) {
            case R.id.rel_id:
                startActivity(new Intent(this, IdVerifyIdActivity.class));
                break;
            case R.id.rel_company:
                startActivity(new Intent(this, CompanyVerifyActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_id_verify;
    }
}
