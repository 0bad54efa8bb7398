package com.zalmedor.jinjinfinancial.utils;

import com.zalmedor.jinjinfinancial.net.http.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Transformers for the account requests.
 */
public class RxUtils {

    /**
     * The same success code that BaseObserver checks.
     */
    private static final int CODE_SUCCESS = 200;

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.compose(RxSchedulers.<T>subscribeScheduler())
                .compose(RxSchedulers.<T>observeScheduler());
    }

    /**
     * Passes a reply with code 200 on unchanged; any other code becomes an error whose message is
     * the server's msg.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> handleResult() {
        // A refused reply becomes onError, so downstream only ever sees code 200; when msg is
        // null, the exception's message is null too.
        return upstream -> upstream.flatMap(response -> response.getCode() == CODE_SUCCESS
                ? Observable.just(response)
                : Observable.<BaseResponse<T>>error(new Exception(response.getMsg())));
    }
}
