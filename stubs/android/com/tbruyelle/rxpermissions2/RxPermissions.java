// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written for this app from its callers.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Runtime permissions as an Observable. The activity must be a FragmentActivity (every screen of
 * the app is) when a permission still has to be asked for: the request goes through a headless fragment.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once: true when every permission is granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                // commit, not commitNow: a fragment may ask from onCreateView, while the manager is busy
                manager.beginTransaction().add(fragment, TAG).commit();
            }
            fragment.request(permissions, result -> {
                emitter.onNext(result);
                emitter.onComplete();
            });
        });
    }

    interface ResultCallback {
        void onResult(boolean granted);
    }

    /** Headless fragment that asks the framework and hands the answer on. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private ResultCallback callback;
        private String[] pending;

        void request(String[] permissions, ResultCallback callback) {
            // A second request before the answer replaces this callback, so the first Observable
            // never emits; RxPermissions answers every pending request.
            this.callback = callback;
            if (isAdded()) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                pending = permissions;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (pending != null) {
                requestPermissions(pending, REQUEST_CODE);
                pending = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ResultCallback done = callback;
            callback = null;
            done.onResult(granted);
        }
    }
}
