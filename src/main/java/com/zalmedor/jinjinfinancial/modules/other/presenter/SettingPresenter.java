/*
 * Drives the settings screen's two server actions. logout hides the loading dialog and reports
 * success to the view whatever the request's outcome, so the local sign-out always proceeds.
 * checkUpdate compares the remote version number with the installed versionCode and then either
 * installs or reports that the app is current. Both methods call view immediately, so it must be
 * set before they run.
 */
package com.zalmedor.jinjinfinancial.modules.other.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.UpdateBean;
import com.zalmedor.jinjinfinancial.modules.main.model.UpdateModel;
import com.zalmedor.jinjinfinancial.modules.other.model.LogoutModel;
import com.zalmedor.jinjinfinancial.modules.other.view.SettingView;
import com.zalmedor.jinjinfinancial.utils.UpdateInstaller;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingView> {
    private final LogoutModel logoutModel;
    private final UpdateModel updateModel;
    private Context context;

    public SettingPresenter(Context context) {
        this.context = context;
        logoutModel = new LogoutModel(context);
        updateModel = new UpdateModel(context);
    }

    public void logout(String mobile) {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The phone goes under the key telephone; when no phone was stored, the caller passes an
        // empty string.
        params.put("telephone", mobile);
        logoutModel.logout(params, new LogoutModel.LogoutCallback() {
            @Override
            public void onSuccess(Object result) {
                view.hideLoading();
                view.onLogoutSuccess();
            }

            @Override
            public void onError() {
                view.hideLoading();
                view.onLogoutSuccess();
            }
        });
    }

    public void checkUpdate() {
        view.showLoading();
        updateModel.checkUpdate(new UpdateModel.UpdateCallback() {
            @Override
            public void onSuccess(Object result) {
                handleUpdate((UpdateBean) result);
            }

            public void handleUpdate(UpdateBean result) {
                // Loading is hidden before the version check, so the dialog closes even when the
                // check below throws.
                view.hideLoading();
                try {
                    PackageInfo info = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0);
                    Log.d("AAA", result.getReplaceInformation().getVersionNumber() + "---  本地版本：" + info.versionCode);
                    // Installs only for a strictly newer version: a remote "12" against a local 11
                    // installs, while "11" shows the up-to-date toast; a non-numeric string throws
                    // NumberFormatException, which this catch does not cover.
                    if (Integer.parseInt(result.getReplaceInformation().getVersionNumber()) > info.versionCode) {
                        UpdateInstaller.install(result, context);
                    } else {
                        view.showToast("当前已经是最新版本！");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the app's own package cannot be found, only the stack trace is printed
                    // and the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // A failed check only hides the dialog; no message is shown.
                view.hideLoading();
            }
        });
    }
}
