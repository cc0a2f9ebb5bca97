/*
 * Screen for adding a shipping address; it only sets the toolbar title and inflates
 * act_address_edit.
 */
package com.telrilix.rent.pro.ui.mine;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class AddressEditActivity extends ToolBarActivity {

  @Override protected void initViews() {
    setToolBarTitle("新增收货地址");
  }

  @Override protected int getLayoutId() {
    return R.layout.act_address_edit;
  }
}
