package com.zalmedor.jinjinfinancial.net.http;

import android.content.Context;

import com.zalmedor.jinjinfinancial.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps a server reply: code 200 hands its data to onSuccess; any other code, and any error of
 * the request, goes to onFailed. For a refused reply the exception's message is the server's msg;
 * the message of any failure is shown to the user as a toast.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private static final int CODE_SUCCESS = 200;

    private final Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Only code 200 counts as success; onSuccess gets the data exactly as parsed, which may be
        // null.
        if (response.getCode() == CODE_SUCCESS) {
            onSuccess(response.getData());
        } else {
            // A refused reply is routed through onError so it gets the same toast and the same
            // onFailed call as a network error.
            onError(new Exception(response.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(context, e.getMessage());
        onFailed(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailed(Throwable e);
}
