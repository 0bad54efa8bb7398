package com.zalmedor.jinjinfinancial.utils;

import android.app.Activity;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for requests, used as .compose(subscribeScheduler()).compose(observeScheduler()),
 * and the SMS code button countdown.
 */
public class RxSchedulers {

    private static final int COUNT_DOWN_SECONDS = 60;

    /**
     * Runs the request on the io scheduler.
     */
    public static <T> ObservableTransformer<T, T> subscribeScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    /**
     * Delivers the result on the main thread.
     */
    public static <T> ObservableTransformer<T, T> observeScheduler() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Disables the button and shows the seconds left ("60s" ... "1s"); after 60 seconds the button
     * gets its text back and is enabled again. Stops early when the activity is finishing.
     */
    public static void countDown(Activity activity, TextView textView) {
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        // Emits 0 to 59, the first at once and then one per second, so the button shows 60s down
        // to 1s.
        Observable.intervalRange(0, COUNT_DOWN_SECONDS, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(tick -> !activity.isFinishing())
                .subscribe(tick -> textView.setText((COUNT_DOWN_SECONDS - tick) + "s"),
                        Throwable::printStackTrace,
                        () -> {
                            textView.setText(text);
                            textView.setEnabled(true);
                        });
    }
}
