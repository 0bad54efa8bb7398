/*
 * Sends a new customer record to the server and shows a loading indicator while the request runs.
 * addCustomer shows loading and hands the map to CustomerSubmitter. On success it hides loading
 * and tells the view that the customer was added. On failure it only hides loading. The view must
 * already be set before addCustomer is called, because showLoading is called on it right away.
 */
package com.zalmedor.jinjinfinancial.modules.home.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.EmptyResult;
import com.zalmedor.jinjinfinancial.modules.home.remote.CustomerSubmitter;
import com.zalmedor.jinjinfinancial.modules.home.view.CustomerView;

import java.util.Map;

public class CustomerPresenter extends BasePresenter<CustomerView> {
    private final CustomerSubmitter customerSubmitter;

    public CustomerPresenter(Context context) {
        this.customerSubmitter = new CustomerSubmitter(context);
    }

    public void addCustomer(Map<String, Object> requestData) {
        this.view.showLoading();
        // The success path casts the payload to EmptyResult, so the submitter must deliver that
        // type. A failure tells the view nothing beyond hiding the loader.
        this.customerSubmitter.submitCustomer(requestData, new CustomerSubmitter.CustomerCallback() {
            @Override
            public void onSuccess(Object data) {
                this.showCustomerAdded((EmptyResult) data);
            }

            public void showCustomerAdded(EmptyResult result) {
                CustomerPresenter.this.view.hideLoading();
                CustomerPresenter.this.view.onCustomerAddSuccess();
            }

            @Override
            public void onFailed() {
                CustomerPresenter.this.view.hideLoading();
            }
        });
    }
}
