package com.zalmedor.jinjinfinancial.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalmedor.jinjinfinancial.entity.ServiceBean;
import com.zalmedor.jinjinfinancial.modules.home.activity.AllServiceActivity;
import com.zalmedor.jinjinfinancial.modules.home.activity.NewCustomerActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.NameAttestationActivity;
import com.zalmedor.jinjinfinancial.modules.other.activity.WebViewActivity;
import com.zalmedor.jinjinfinancial.modules.user.activity.ForgetPwActivity;
import com.zalmedor.jinjinfinancial.modules.user.activity.LoginActivity;
import com.zalmedor.jinjinfinancial.utils.SpUtils;

import java.util.ArrayList;

/**
 * Routes between the screens.
 */
public class MainNavigator {

    /**
     * Extra with the chosen services (ArrayList of ServiceBean.ChildBean), read by
     * AllServiceActivity and NewCustomerActivity.
     */
    private static final String SELECT_SERVICE_LIST = "select_service_list";

    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void openForgetPassword(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPwActivity.class));
    }

    /**
     * The service agreement page (WebViewActivity type 0).
     */
    public static void openServiceAgreement(Context context) {
        openWebPage(context, 0);
    }

    /**
     * The privacy policy page (WebViewActivity type 2).
     */
    public static void openPrivacyPolicy(Context context) {
        openWebPage(context, 2);
    }

    private static void openWebPage(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // WebViewActivity picks its page from "key_type"; 0 and 2 are the values used here.
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    /**
     * The real-name verification screen, which reads the verification state itself.
     */
    public static void openRealNameAuth(Context context, int realNameAuth) {
        context.startActivity(new Intent(context, NameAttestationActivity.class));
    }

    /**
     * Adding a customer: with a service, the new-customer form with that service chosen; without
     * one (null), the service list to choose from first.
     */
    public static void openService(Context context, ServiceBean.ChildBean service) {
        if (service == null) {
            context.startActivity(new Intent(context, AllServiceActivity.class));
        } else {
            navigateToAddCustomer(context, service);
        }
    }

    /**
     * The new-customer form, with the service chosen when one is given (null: none yet).
     */
    public static void navigateToAddCustomer(Context context, ServiceBean.ChildBean service) {
        Intent intent = new Intent(context, NewCustomerActivity.class);
        if (service != null) {
            // A one-element list, so the form reads the same extra as it gets from the service
            // list. With no service, no extra is put at all.
            ArrayList<ServiceBean.ChildBean> services = new ArrayList<>();
            services.add(service);
            intent.putParcelableArrayListExtra(SELECT_SERVICE_LIST, services);
        }
        context.startActivity(intent);
    }

    /**
     * Hands the chosen services between the two screens of adding a customer. From the service
     * list (AllServiceActivity, after confirming) the services go to the new-customer form; an
     * open form is brought back to the front and gets them through onNewIntent. From the form
     * (NewCustomerActivity) the service list opens with the current choice ticked. The callers'
     * preferences (with the user's verification flags just cached) are not read here.
     */
    public static void navigateToSelectService(Context context, SpUtils preferences, ArrayList<ServiceBean.ChildBean> services) {
        Intent intent;
        // The calling screen decides the direction: only the service list goes forward to the
        // form, and every other caller opens the service list.
        if (context instanceof AllServiceActivity) {
            intent = new Intent(context, NewCustomerActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an open form gets the list through onNewIntent, and
            // the screens above it, the service list included, close. Without an open form, a new
            // one starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(context, AllServiceActivity.class);
        }
        // The same extra name in both directions, so each screen reads it the same way.
        intent.putParcelableArrayListExtra(SELECT_SERVICE_LIST, services);
        context.startActivity(intent);
    }
}
