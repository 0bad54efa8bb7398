/*
 * Runs the home tab: it sizes and shows a rounded banner, asks the location presenter for
 * permission in initView and for a new location on every onResume, and shows the district that
 * comes back. Each service tile builds a ChildBean and opens the service screen, or opens the
 * login screen when no phone is stored. The accountant tile sets flag and asks the presenter for
 * user info. showMineInfo caches the profile fields in SpUtils and, only while flag is set,
 * branches on the bond value to a deposit dialog, the accountant auth screen or a notice.
 * BaseFragment is expected to supply context and the presenter that createPresenter builds.
 */
package com.zalmedor.jinjinfinancial.modules.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseFragment;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.entity.ConfigParameter;
import com.zalmedor.jinjinfinancial.entity.MineInfo;
import com.zalmedor.jinjinfinancial.entity.ServiceBean.ChildBean;
import com.zalmedor.jinjinfinancial.modules.main.presenter.LocationPresenter;
import com.zalmedor.jinjinfinancial.modules.main.mvp.view.LocationView;
import com.zalmedor.jinjinfinancial.modules.mine.activity.AccountantAuthActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.PayActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.ProxyVerificationActivity;
import com.zalmedor.jinjinfinancial.utils.ImageLoadUtils;
import com.zalmedor.jinjinfinancial.utils.ScreenUtils;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.GuaranteeCostDialog;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.zalmedor.jinjinfinancial.view.dialog.NoticeDialog;

public class HomeFragment extends BaseFragment implements LocationView {

    /**
     * Preferences wrapper created in initData and then used by the click handlers and by
     * showMineInfo.
     */
    private SpUtils spHelper;
    private String phone;
    /**
     * Built on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Service chosen by the last tile click. A null value stands for the more-services tile and is
     * passed to the navigator as it is.
     */
    private ChildBean selectedService;
    /**
     * Only the accountant tile sets this, and showMineInfo clears it, so user info loaded for any
     * other reason does not open the bond dialogs or screens.
     */
    private boolean flag = false;//是否申请成为会计

    @Override
    public BasePresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * Returns the concrete type because the other methods cast presenter to LocationPresenter; the
     * presenter must stay that type or those casts throw.
     */
    public LocationPresenter createHomePresenter() {
        return new LocationPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * A new location is requested each time the tab resumes, not just once, and the result arrives
     * through showLocation.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LocationPresenter) presenter).startLocation(context);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(context, true);
        StatusBarUtils.setTranslucentStatus(context);
        // The ARGB fallback colour is applied only when setDarkStatusIcons reports failure.
        if (!StatusBarUtils.setDarkStatusIcons(context, true)) {
            StatusBarUtils.setStatusBarColor(context, 0x55000000);
        }
        ((LocationPresenter) presenter).requestLocationPermission(context);

        // The banner height keeps the picture's aspect ratio at full screen width. For a 750 by
        // 300 picture on a 1080 pixel screen, 1080 * 300 / 750 gives 432. The sum is done in float
        // and then truncated, because LayoutParams takes whole pixels.
        float pictureWidth = ImageLoadUtils.getImageWidth(context, R.mipmap.banner);
        float pictureHeight = ImageLoadUtils.getImageHeight(context, R.mipmap.banner);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        LinearLayout.LayoutParams linearParams;  //需要用到LinearLayout.LayoutParams类
        linearParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * pictureHeight / pictureWidth));//必须用整型
        ivBanner.setLayoutParams(linearParams);

        // The corner radius comes from ConfigParameter, so every rounded image that uses that
        // constant matches.
        ImageLoadUtils.loadRoundImage(context, R.mipmap.banner, ConfigParameter.ROUND_RADIU_VALUE, ivBanner);
    }

    @Override
    public void initData() {
        // The stored phone serves as the login marker, and an empty string means nobody is logged
        // in. This value is read once; requestAccountantAuth reads the store afresh.
        spHelper = new SpUtils(context);
        phone = (String) spHelper.get("phone", "");
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * One handler serves all fifteen clickable views. The twelve service tiles differ only in the
     * id and title of the ChildBean they build, the more-services tile passes null, and the two
     * auth tiles take their own paths.
     */
    @OnClick({
            R.id.ll_company_registry, R.id.ll_declare_dutiable, R.id.ll_company_conversion,
            R.id.ll_company_cancellation, R.id.ll_conversion_personnel, R.id.ll_conversion_name,
            R.id.ll_remove_abnormal, R.id.ll_change_of_business_address, R.id.ll_self_employed_registration,
            R.id.ll_zero_declaration_for_small_taxpayers, R.id.cl_declare_small, R.id.cl_declare_middle,
            R.id.ll_more_service, R.id.cl_proxy_auth, R.id.cl_accountant_auth
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_company_registry://公司注册
                selectedService = new ChildBean(6, "公司注册");
                goToSelectedService();
                break;
            case R.id.ll_declare_dutiable://记账报税
                selectedService = new ChildBean(3, "记账报税");
                goToSelectedService();
                break;
            case R.id.ll_company_conversion://公司变更
                selectedService = new ChildBean(8, "公司变更");
                goToSelectedService();
                break;
            case R.id.ll_company_cancellation://公司注销
                selectedService = new ChildBean(16, "公司注销");
                goToSelectedService();
                break;
            case R.id.ll_conversion_personnel://变更法人
                selectedService = new ChildBean(10, "变更法人");
                goToSelectedService();
                break;
            case R.id.ll_conversion_name://变更名称
                selectedService = new ChildBean(9, "变更名称");
                goToSelectedService();
                break;
            case R.id.ll_remove_abnormal://解除异常
                selectedService = new ChildBean(17, "解除异常");
                goToSelectedService();
                break;
            case R.id.ll_change_of_business_address://变更营业地址
                selectedService = new ChildBean(14, "变更营业地址");
                goToSelectedService();
                break;
            case R.id.ll_self_employed_registration://个体户注册
                selectedService = new ChildBean(7, "个体户注册");
                goToSelectedService();
                break;
            case R.id.ll_zero_declaration_for_small_taxpayers://小规模纳税人零申报
                selectedService = new ChildBean(0, "小规模纳税人零申报");
                goToSelectedService();
                break;
            case R.id.cl_declare_small://小规模纳税人有额申报
                selectedService = new ChildBean(2, "小规模纳税人有额申报");
                goToSelectedService();
                break;
            case R.id.cl_declare_middle://一般纳税人申报
                selectedService = new ChildBean(1, "一般纳税人申报");
                goToSelectedService();
                break;
            case R.id.ll_more_service://更多业务
                selectedService = null;
                goToSelectedService();
                break;
            case R.id.cl_proxy_auth://代理人认证
                context.startActivity(new Intent(context, ProxyVerificationActivity.class));
                break;
            // flag has to be set before the request, because showMineInfo checks it when the
            // presenter's answer arrives.
            case R.id.cl_accountant_auth:
                flag = true;
                requestAccountantAuth(true);
        }
    }

    /**
     * Reads the phone from the store on each click rather than using the cached phone field, so a
     * login finished after initData is seen here.
     */
    private void goToSelectedService() {
        String account = (String) spHelper.get("phone", "");
        if (TextUtils.isEmpty(account)) {
            MainNavigator.openLogin(context);
        } else {
            MainNavigator.openService(context, selectedService);
        }
    }

    //申请会计认证
    public void requestAccountantAuth(boolean isExist) {
        // isExist goes to loadUserInfo unchanged. With no stored phone the login screen opens and
        // no request is sent.
        String account = (String) spHelper.get("phone", "");
        if (TextUtils.isEmpty(account)) {
            MainNavigator.openLogin(context);
            return;
        }

        if (!TextUtils.isEmpty(account)) {
            ((LocationPresenter) presenter).loadUserInfo((String) spHelper.get("phone", ""), isExist);
        }
    }

    /**
     * Presenter callback with the loaded profile. The today count, commission (stored as a
     * String), and the three auth states are written to the store on every call, whether or not
     * flag is set.
     */
    @Override
    public void showMineInfo(MineInfo info) {
        MineInfo.UserVoBean userVo = info.getUserVo();

        spHelper.put("today_add_c", userVo.getTodayAddC());
        spHelper.put("commission", String.valueOf(userVo.getAccountMoney()));

        spHelper.put("proxyAuth", userVo.getProxyAuthentication());
        spHelper.put("accountingAuth", userVo.getAccountingAuthentication());
        spHelper.put("realNameAuth", userVo.getRealNameAuthentication());

        // flag is cleared first, so a later delivery does not reopen anything. Bond 0 shows the
        // deposit dialog, whose click opens PayActivity; 1 opens AccountantAuthActivity; 2 shows a
        // notice that cannot be cancelled and closes only from its confirm button; any other value
        // does nothing.
        if (flag) {//申请会计身份
            flag = !flag;
            if (userVo.getBond() == 0) {
                showDialog();
            } else if (userVo.getBond() == 1) {
                context.startActivity(new Intent(context, AccountantAuthActivity.class));
            } else if (userVo.getBond() == 2) {
                accountantDialog = new NoticeDialog.NoticeDialogBuilder(context)
                        .setTip("您已申请退取保证金\n请等待审核结果再进行相关操作！")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (accountantDialog != null) {
                                    accountantDialog.dismiss();
                                }
                            }
                        })
                        .setCancelable(false)
                        .setThemeResId(R.style.my_dialog)
                        .create();
                accountantDialog.show();
            }
        }
    }

    /**
     * Kept as a field so the confirm listener can dismiss the very dialog that was just created.
     */
    private NoticeDialog accountantDialog;

    /**
     * The deposit dialog's click listener is its only path onward, and it leads to PayActivity.
     */
    private void showDialog() {
        new GuaranteeCostDialog.Builder(context)
                .setClickListener(() -> startPayActivity())
                .create()
                .show();
    }

    private void startPayActivity() {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    /**
     * Only the district is shown on screen; the province and city go to the debug log only.
     */
    @Override
    public void showLocation(AMapLocation location) {
        Log.d("AAA", "高德地图 API定位结果: " + location.getProvince()
                + " " + location.getCity() + " " + location.getDistrict());
        tvAddress.setText(location.getDistrict());
    }
}
