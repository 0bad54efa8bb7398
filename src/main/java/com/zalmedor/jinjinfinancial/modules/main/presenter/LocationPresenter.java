/*
 * Drives a location screen by loading the user's profile and obtaining a device location for the
 * view. requestLocationPermission asks for the coarse and fine location permissions. When both are
 * granted, and on Android Q and later only when system location services are on, it calls
 * startLocation. startLocation sets up an AMap client whose listener sends each result to
 * handleLocation, and from there to view.showLocation. The view inherited from BasePresenter must
 * be attached before any of these callbacks run, and locationClient is the one piece of state
 * shared between calls.
 */
package com.zalmedor.jinjinfinancial.modules.main.presenter;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.MineInfo;
import com.zalmedor.jinjinfinancial.modules.main.mvp.view.LocationView;
import com.zalmedor.jinjinfinancial.modules.main.model.UserInfoModel;
import com.zalmedor.jinjinfinancial.utils.LocationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class LocationPresenter extends BasePresenter<LocationView> {

    private final UserInfoModel userInfoModel;
    /**
     * Null until the first startLocation; each later call replaces it.
     */
    private AMapLocationClient locationClient;

    public LocationPresenter(Context context) {
        userInfoModel = new UserInfoModel(context);
    }



    /**
     * show only decides whether loading is shown. hideLoading runs on both success and failure
     * even when show was false.
     */
    public void loadUserInfo(String userName, boolean show) {
        if (show) view.showLoading();

        // The callback is raw, so the result arrives as Object and is cast to MineInfo.
        userInfoModel.getUserInfo(userName, new UserInfoModel.UserInfoCallback() {
            @Override
            public void onSuccess(Object result) {
                showUserInfo((MineInfo)result);
            }

            public void showUserInfo(MineInfo result) {
                view.hideLoading();
                view.showMineInfo(result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }


    public void requestLocationPermission(final Activity activity) {
        // RxPermissions emits a single Boolean for the combined request, and it is true only when
        // every requested permission is granted.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        handlePermission(granted);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            // From Q on, a granted permission is not enough, and the system
                            // location switch must also be on. Below Q, location starts right
                            // away.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                //判断定位系统是否开启
                                if (LocationUtils.isLocationEnabled()) {
                                    startLocation(activity);
                                } else {
                                    // The dialog only offers to open the system location settings.
                                    // Cancel does nothing, and nothing here starts location after
                                    // the user returns from settings, so a new request is needed
                                    // then.
                                    new com.lxj.xpopup.XPopup.Builder(activity)
                                            .dismissOnBackPressed(true)
                                            .dismissOnTouchOutside(true)
                                            .autoDismiss(true)
                                            .setPopupCallback(new SimpleCallback() {
                                                @Override
                                                public void onCreated() {

                                                }

                                                @Override
                                                public void onShow() {

                                                }

                                                @Override
                                                public void onDismiss() {

                                                }

                                                @Override
                                                public boolean onBackPressed() {
                                                    return true;
                                                }
                                            })
                                            .asConfirm("提示", "定位成功需要打开位置服务，是否去打开？", "取消", "确定",
                                                    new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            Intent intent = new Intent();
                                                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                            activity.startActivity(intent);
                                                        }
                                                    }, null, false)
                                            .show();
                                }
                            } else {
                                startLocation(activity);
                            }
                        } else {
                            // On denial the user gets a toast and no client is created.
                            view.showToast("拒绝相关位置权限，获取当前位置失败");
                        }
                    }
                });
    }

    /**
     * A new client is created on every call; the one of the previous call is stopped first, so
     * only the latest client stays alive.
     */
    public void startLocation(final Activity activity) {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        // The activity is the client's context, so the client is tied to that activity.
        locationClient = new AMapLocationClient(activity);
        //设置定位回调监听
        locationClient.setLocationListener((AMapLocation aMapLocation) -> {
            handleLocation(aMapLocation);
        });
        // The purpose, mode and flags below are set on the option before it is applied, so they
        // already take effect for the first request.
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位场景为签到
         */
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式

        option.setOnceLocationLatest(true);//设置等待wifi刷新
        option.setNeedAddress(true);//设置返回逆地理地址信息

        // Mock locations are accepted, so a fix from a mock provider is passed on like a real one.
        option.setMockEnable(true);//设置允许模拟位置

        // With the cache off, each request asks for a fresh fix instead of reusing a stored one.
        option.setLocationCacheEnable(false); //设置不使用缓存定位


        // The option must be set before startLocation for these settings to apply.
        locationClient.setLocationOption(option);
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    /**
     * Only error code 0 counts as success and reaches the view. Errors are only logged, the view
     * is not told, and a null location is ignored. The getter calls before showLocation
     * discard their results.
     */
    private void handleLocation(AMapLocation amapLocation) {
        if (null != amapLocation) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                amapLocation.getAoiName();//获取当前定位点的AOI信息
                amapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                amapLocation.getFloor();//获取当前室内定位的楼层
                amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                view.showLocation(amapLocation);
            } else {
                //输出错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }


}
