/*
 * Fetches share information, which takes no parameters, and passes it to a Callback. loadShareInfo
 * calls ApiService's getShareInfo with no arguments and applies both RxSchedulers transformers. It
 * subscribes a BaseObserver that casts the payload to ShareInfoBean, or calls onFailure with no
 * error detail.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.ShareInfoBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

public class ShareInfoApi {

    private Context context;

    public ShareInfoApi(Context context) {
        this.context = context;
    }

    /**
     * Unlike the other loaders in this package, this one has no request inputs of its own.
     */
    public void loadShareInfo(Callback callback){
        RetrofitServiceManager.getInstance().create(ApiService.class).getShareInfo()
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // A payload of any other type fails this cast with ClassCastException.
                        deliverShareInfo((ShareInfoBean) obj);
                    }

                    protected void deliverShareInfo(ShareInfoBean shareInfoBean){
                        callback.onSuccess(shareInfoBean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // The error is dropped before it reaches the caller.
                        callback.onFailure();
                    }
                });
    }

    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
