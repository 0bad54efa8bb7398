/*
 * Presenter for the profile view that, when constructed, reads the stored phone through SpUtils
 * and forms the topic "user.<phone>", which is "user." when no phone is stored.
 */
package com.zalmedor.jinjinfinancial.modules.main.presenter;

import android.app.Activity;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.modules.main.mvp.view.ProfileView;
import com.zalmedor.jinjinfinancial.utils.SpUtils;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    private SpUtils sharedPrefs;
    private String userTopic;

    public ProfilePresenter(Activity activity) {
        sharedPrefs = new SpUtils(activity);
        userTopic = "user." + (String) sharedPrefs.get("phone", "");
    }
}
