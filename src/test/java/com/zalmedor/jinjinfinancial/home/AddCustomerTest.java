/*
 * Covers adding a customer. NewCustomerActivity opens AllServiceActivity to choose services. That
 * list replies by starting the form again, and the test passes this Intent to the open form with
 * newIntent. The form's submit then checks its fields in order before posting to the server.
 * Services travel as a parcelable ArrayList of ServiceBean.ChildBean under "select_service_list".
 * Each test signs in as its own copy of a seed user, so the customer list read at the end holds
 * only what this test added. Clicks go through tap, and list rows are found by their visible label
 * through row.
 */
package com.zalmedor.jinjinfinancial.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.entity.ServiceBean;
import com.zalmedor.jinjinfinancial.modules.home.activity.AllServiceActivity;
import com.zalmedor.jinjinfinancial.modules.home.activity.NewCustomerActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.MyCustomerActivity;
import com.zalmedor.jinjinfinancial.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a customer: choosing the services, then the form and its request. */
@RunWith(RobolectricTestRunner.class)
public class AddCustomerTest {
    private static final String PHONE = "13712340501";
    private Application app;
    private SpUtils sp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Its own copy of the user with no customers: the seed users stay as they are for other tests.
        TestServer.get().copyUser("13800138001", PHONE);
        // Screens read "phone" as the signed-in user. It must match the copied user, so requests
        // reach that account.
        sp = new SpUtils(app);
        sp.put("phone", PHONE);
    }

    /**
     * Builds the Intent that opens the form with one service already chosen, using the same extra
     * that the service list and the Home tiles send.
     */
    private Intent withService(int index, String name) {
        ArrayList<ServiceBean.ChildBean> services = new ArrayList<>();
        services.add(new ServiceBean.ChildBean(index, name));
        return new Intent(app, NewCustomerActivity.class).putParcelableArrayListExtra("select_service_list", services);
    }

    /** Taps a view (idling first, so that lists are laid out and ButterKnife takes the click). */
    private static void tap(View view) {
        TestServer.await(() -> true);
        view.performClick();
    }

    /** The row of a service in the service list. */
    private static View row(Activity activity, String service) {
        TestServer.await(() -> true);
        // findViewsWithText matches case-insensitive substrings, so one name can also match a
        // longer label. The equals check keeps only the exact label, and its parent is taken as
        // the tappable row. If no label matches, the test fails.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, service, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(service)) {
                return (View) v.getParent();
            }
        }
        throw new AssertionError("no row " + service);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenServicesGoBackToTheForm() {
        // Kept as a controller, so the service list's reply can later be delivered to this same
        // form instance through newIntent.
        ActivityController<NewCustomerActivity> formController =
                Robolectric.buildActivity(NewCustomerActivity.class, withService(3, "记账报税")).setup();
        NewCustomerActivity form = formController.get();
        tap(form.findViewById(R.id.tv_service));
        // Builds the service list from the Intent the form started, as the system would.
        AllServiceActivity all = Robolectric.buildActivity(AllServiceActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();

        // Choosing these two services together brings up a dialog with the
        // select_service_conflict_tip message. Dismissing it leaves the list open.
        tap(row(all, "小规模纳税人零申报"));
        tap(row(all, "一般纳税人申报"));
        AlertDialog conflict = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(conflict.isShowing());
        assertEquals(all.getString(R.string.select_service_conflict_tip), shadowOf(conflict).getMessage().toString());
        conflict.dismiss();

        // Reset clears the choice, so the confirm that follows fails with a toast and starts
        // nothing.
        tap(all.findViewById(R.id.bt_reset));
        tap(all.findViewById(R.id.bt_confirm));
        assertEquals("至少选择一个服务类型！", ShadowToast.getTextOfLatestToast());

        // A pair that does not conflict is confirmed. The form then shows the chosen names joined
        // by 、.
        tap(row(all, "一般纳税人申报"));
        tap(row(all, "公司注册"));
        tap(all.findViewById(R.id.bt_confirm));
        TestServer.await(() -> shadowOf(all).peekNextStartedActivity() != null);
        Intent back = shadowOf(all).getNextStartedActivity();
        assertEquals(NewCustomerActivity.class.getName(), back.getComponent().getClassName());
        formController.newIntent(back);
        assertEquals("一般纳税人申报、公司注册", text(form, R.id.tv_service));
    }

    @Test
    public void aFullFormAddsTheCustomer() {
        // Starts the counter at 4, so the assert after the add sees it rise by exactly one, to 5.
        sp.put("today_add_c", 4);
        ActivityController<NewCustomerActivity> controller =
                Robolectric.buildActivity(NewCustomerActivity.class, new Intent(app, NewCustomerActivity.class)).setup();
        NewCustomerActivity form = controller.get();
        EditText name = form.findViewById(R.id.et_name);
        // The name field drops the a and the 3 as they are set, as the assert shows.
        name.setText("钱a3多多");
        assertEquals("钱多多", name.getText().toString());

        // Submit checks in a fixed order, with one toast each: name and phone, then the checkbox,
        // then the services. Each following step fills in only what the last toast asked for.
        tap(form.findViewById(R.id.bt_commit));
        assertEquals("客户姓名和客户电话是必填项哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900005501");
        tap(form.findViewById(R.id.bt_commit));
        assertEquals("请勾选相关选项！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb)).setChecked(true);
        tap(form.findViewById(R.id.bt_commit));
        assertEquals("至少选择一个服务类型！", ShadowToast.getTextOfLatestToast());

        // Gives the running form a service the way the service list's reply would, without
        // starting a new activity.
        controller.newIntent(withService(6, "公司注册"));
        ((EditText) form.findViewById(R.id.et_c_name)).setText("多多商贸有限公司");
        tap(form.findViewById(R.id.bt_commit));
        // The form finishes only after the server accepts the customer, so waiting on isFinishing
        // waits for the reply.
        TestServer.await(form::isFinishing);
        assertEquals("成功添加新客户！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, sp.get("today_add_c", 0));

        // The copied user started with no customers, so the new one is the first row. Waiting on
        // the child count lets the request finish and the list lay out.
        MyCustomerActivity customers = Robolectric.buildActivity(MyCustomerActivity.class).setup().get();
        RecyclerView list = customers.findViewById(R.id.rv);
        TestServer.await(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("钱多多", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("多多商贸有限公司", ((TextView) first.findViewById(R.id.tv_company)).getText().toString());
    }
}
