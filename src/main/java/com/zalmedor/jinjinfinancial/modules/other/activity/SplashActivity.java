/*
 * Shows the launch screen and chooses how the app is entered from one stored flag,
 * "agree_service". If the flag is already true, a 1500 ms RxJava timer fires on the main thread,
 * calls Navigator.enterApp and finishes this screen. Otherwise an agreement dialog appears. Its
 * agree button stores the flag and enters the app at once, and its cancel button ends the process.
 * The timer's Disposable is kept in a field so onDestroy can cancel a navigation that is still
 * pending.
 */
package com.zalmedor.jinjinfinancial.modules.other.activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.navigation.Navigator;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.view.dialog.AgreementDialog;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created in onCreate and also used by the dialog's agree listener to write the flag.
     */
    private SpUtils prefs;

    /**
     * Set only on the timer path and stays null when the dialog path is taken, which is why
     * onDestroy checks for null first.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        prefs = new SpUtils(this);
        // With the default of false, a first launch with nothing stored takes the dialog path.
        if ((boolean) prefs.get("agree_service", false)) {
            scheduleNavigation();
        } else {
            showAgreementDialog();
        }
    }

    private void showAgreementDialog() {
        final AgreementDialog.AgreementDialogBuilder builder = new AgreementDialog.AgreementDialogBuilder(this);
        final AgreementDialog dialog = builder.create();

        builder.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before navigating, so the next launch skips the dialog and goes through
                // the timer.
                prefs.put("agree_service", true);
                Navigator.enterApp(SplashActivity.this);
                finish();
                dialog.dismiss();
            }
        }).setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the whole process, not just this activity, so the flag stays
                // unset and the dialog appears again on the next launch.
                System.exit(0);
            }
        });

        dialog.show();
    }

    private void scheduleNavigation() {
        // Observable.timer emits a single 0L after 1500 ms and then completes. observeOn delivers
        // that emission on the main thread, where starting the next activity and finishing this
        // one run.
        Observable.timer(1500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured when the subscription starts, so onDestroy can cancel the timer
                        // if the screen closes during the wait.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object obj) {
                        goToMain((Long) obj);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void goToMain(Long aLong) {
                        Navigator.enterApp(SplashActivity.this);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending emission, so leaving during the 1500 ms wait does not start
        // the next screen from a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
