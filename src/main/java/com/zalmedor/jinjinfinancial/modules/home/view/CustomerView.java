/*
 * Screen contract that is notified once a customer is added successfully.
 */
package com.zalmedor.jinjinfinancial.modules.home.view;

import com.zalmedor.jinjinfinancial.base.BaseView;

public interface CustomerView extends BaseView {
    void onCustomerAddSuccess();
}
