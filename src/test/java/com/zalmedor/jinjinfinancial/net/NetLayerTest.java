/*
 * Drives the networking classes end to end: each request from ApiService goes through the
 * RxSchedulers subscribe and observe transformers into a BaseObserver subclass, which stores
 * either the data or the error in one AtomicReference. The test thread polls that reference
 * through TestServer.await. setUp makes sure the server is running before every test. The first
 * test stops the server part way through and restarts it in a finally block, so later tests still
 * find it up. The last test checks RxUtils.handleResult alone, on responses parsed by Gson with no
 * network.
 */
package com.zalmedor.jinjinfinancial.net;

import android.app.Application;

import com.google.gson.Gson;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.net.common.APIConstants;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.BaseResponse;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.EncryptUtils;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;
import com.zalmedor.jinjinfinancial.utils.RxUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules the request layers rest on, through the real classes against the stand-in server (the jobs themselves are tested from their screens). */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {
    /**
     * Taken from Robolectric in setUp and handed to every Outcome, since BaseObserver takes the
     * Application in its constructor.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Called only so that the server is up; the returned server is not needed here.
        TestServer.get();
    }

    /**
     * Keeps whichever callback BaseObserver made last. A null payload is stored as the string
     * "null", so a non-null reference always means a reply arrived, which is what call waits on.
     */
    private static class Outcome<T> extends BaseObserver<T> {
        final AtomicReference<Object> result = new AtomicReference<>();

        Outcome(Application app) {
            super(app);
        }

        @Override
        protected void onSuccess(T data) {
            result.set(data == null ? "null" : data);
        }

        @Override
        protected void onFailed(Throwable e) {
            result.set(e);
        }
    }

    /**
     * Blocks until Outcome holds something and returns either the data or the Throwable, so
     * callers tell the two apart with instanceof.
     */
    private <T> Object call(Observable<BaseResponse<T>> request) {
        Outcome<T> outcome = new Outcome<>(app);
        request.compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(outcome);
        TestServer.await(() -> outcome.result.get() != null);
        return outcome.result.get();
    }

    private static RequestBody json(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                com.alibaba.fastjson.JSON.toJSONString(params));
    }

    /**
     * Phone and password both go through EncryptUtils.encrypt, and checkpassword is a digest of
     * the already encrypted password, not of the plain one.
     */
    private static Map<String, Object> passwordLogin(String phone, String password) {
        String pw = EncryptUtils.encrypt(password);
        Map<String, Object> params = new HashMap<>();
        params.put("code", 0);
        params.put("loginCode", "");
        params.put("loginPhoneType", 1);
        params.put("loginId", EncryptUtils.encrypt(phone));
        params.put("password", pw);
        params.put("checkpassword", EncryptUtils.digest(pw));
        return params;
    }

    @Test
    public void refusedReplyAndDroppedConnectionReachOnFailed() {
        // Passwords and SMS codes go to the fixed server over TLS only.
        assertTrue(APIConstants.getURL().startsWith("https://"));
        ApiService api = RetrofitServiceManager.getInstance().create(ApiService.class);
        // The server refuses this password, so BaseObserver must route the reply to onFailed with
        // a non-empty message.
        Object refused = call(api.loginByPassword(json(passwordLogin("13800138000", "wrong-password"))));
        assertTrue(refused instanceof Throwable);
        assertTrue(((Throwable) refused).getMessage().length() > 0);

        // With the server stopped the connection fails, and that must reach onFailed as an
        // IOException rather than as a BaseResponse error.
        TestServer.stop();
        try {
            Object dropped = call(api.getUpdateInfo());
            assertTrue(dropped instanceof java.io.IOException);
        } finally {
            // Restarted in finally so a failed assertion does not leave the shared server down for
            // later tests.
            TestServer.get();
        }
    }

    @Test
    public void handleResultPassesSuccessOnAndTurnsOtherCodesIntoErrors() {
        Gson gson = new Gson();
        BaseResponse<Object> ok = gson.fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":{}}", BaseResponse.class);
        BaseResponse<Object> bad = gson.fromJson("{\"code\":400,\"msg\":\"验证码错误\"}", BaseResponse.class);

        // A code-200 response must pass through as the very same object and then complete.
        TestObserver<BaseResponse<Object>> passed = Observable.just(ok)
                .compose(RxUtils.<Object>handleResult()).test();
        passed.assertComplete();
        assertSame(ok, passed.values().get(0));

        // A 400 response must emit no value and fail with the server's msg as the exception
        // message.
        TestObserver<BaseResponse<Object>> refused = Observable.just(bad)
                .compose(RxUtils.<Object>handleResult()).test();
        refused.assertNoValues();
        assertEquals("验证码错误", refused.errors().get(0).getMessage());
    }
}
