/*
 * Shows the service agreement: a title bar with a back button, a header image sized to the screen
 * width, and HTML text read from the agree.txt asset. initView sets up the status bar, title and
 * header layout, and initData then loads and renders the text. showLoading and hideLoading share
 * one lazily created LoadingDialog.
 */
package com.zalmedor.jinjinfinancial.modules.other.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.SettingsPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.SettingsView;
import com.zalmedor.jinjinfinancial.utils.AssetUtils;
import com.zalmedor.jinjinfinancial.utils.ImageLoadUtils;
import com.zalmedor.jinjinfinancial.utils.ScreenUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

public class ServiceAgreeActivity extends BaseActivity implements SettingsView {

    /**
     * Created on the first showLoading call and reused afterwards, so repeated calls do not stack
     * dialogs.
     */
    private LoadingDialog progressDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to createAgreementPresenter, which returns a SettingsPresenter from the mine
        // module bound to this activity.
        return createAgreementPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_service_agree;
    }

    public SettingsPresenter createAgreementPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // The status bar is tinted only where dark status icons cannot be set.
        if (!StatusBarUtils.setDarkStatusIcons(this, true))
            StatusBarUtils.setStatusBarColor(this, 0x55000000);

        tvTitle.setText(getResources().getString(R.string.service_agree));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both sizes come from the same drawable, so the ratio below keeps the header's aspect
        // ratio.
        float width = ImageLoadUtils.getImageWidth(this, R.drawable.commission);
        float height = ImageLoadUtils.getImageHeight(this, R.drawable.commission);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Height scales with width: for example, a 750x300 image on a 1080-pixel screen gives 1080
        // * 300 / 750 = 432, and the int cast drops any fraction.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * height / width));
        ivHead.setLayoutParams(lp);
    }

    @Override
    public void initData() {
        // The asset text goes through Html.fromHtml, so tags in it become styled text rather than
        // appearing literally.
        String content = AssetUtils.readAsset(this,"agree.txt");
        tv.setText(Html.fromHtml(content));
    }


    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // Relies on showLoading having run first, since progressDialog is only created there.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
