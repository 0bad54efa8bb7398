/*
 * Robolectric tests of the Mine tab's customer lists against the test server. The first test
 * registers a new user and adds customers through ApiService directly. It then opens the
 * my-customers screen from the intent a Mine tab row starts, and checks paging, refresh, search,
 * the empty state and the add button. The second uses an existing account's today list to check
 * row expanding and search. The helpers share the application and API service set up before each
 * test.
 */
package com.zalmedor.jinjinfinancial.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.home.activity.NewCustomerActivity;
import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.MyCustomerActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.TodayCustomerActivity;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.EncryptUtils;
import com.zalmedor.jinjinfinancial.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My customers (paged, searched) and today's customers, as the Mine tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class CustomerListsTest {
    /**
     * Registered fresh by the first test, which then gives it all its customers.
     */
    private static final String PHONE = "13712345501";
    private Application app;
    private ApiService api;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The server is started before the Retrofit service is made, so requests from both the
        // test and the screens reach it.
        TestServer.get();
        api = RetrofitServiceManager.getInstance().create(ApiService.class);
    }

    private static RequestBody json(Map<String, Object> params) {
        // The parameters are serialized with fastjson into a UTF-8 JSON request body.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), com.alibaba.fastjson.JSON.toJSONString(params));
    }

    /** A new user, registered through the real endpoints. */
    private void register(String phone) {
        // Asking for an SMS code makes the server record one, which lastSmsCode reads back for the
        // register call.
        api.getSmsCode(phone).blockingFirst();
        Map<String, Object> params = new HashMap<>();
        // The password is encrypted once, and checkpassword is the digest of that encrypted value,
        // not of the plain text.
        String pw = EncryptUtils.encrypt("secret55");
        params.put("loginCode", TestServer.get().lastSmsCode(phone));
        // Registration sends the phone encrypted, while addCustomer below sends it plain.
        params.put("loginId", EncryptUtils.encrypt(phone));
        params.put("password", pw);
        params.put("checkpassword", EncryptUtils.digest(pw));
        assertEquals(200, api.register(json(params)).blockingFirst().getCode());
    }

    private void addCustomer(String phone, String name, String company) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);
        params.put("cname", name);
        // Every customer gets the same contact phone; only name and company differ between them.
        params.put("cphone", "13900005500");
        params.put("ccompany", company);
        // cmajor is a JSON array held as a string inside the JSON body.
        params.put("cmajor", "[\"记账报税\"]");
        assertEquals(200, api.addCustomer(json(params)).blockingFirst().getCode());
    }

    /** Opens a row of the Mine tab and returns the screen it starts. */
    private Intent fromMineTab(String phone, int row) {
        new SpUtils(app).put("phone", phone);
        // Built after the phone is stored, so the main screen starts as that user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // Lets the tab switch finish on the main looper before the row is clicked.
        TestServer.await(() -> true);
        main.findViewById(row).performClick();
        // Returns the intent, not a screen; the caller builds the activity from it.
        return shadowOf(main).getNextStartedActivity();
    }

    private static List<String> names(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        // Reads only attached row views, so it sees laid-out rows rather than every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return names;
    }

    private static void search(Activity screen, String key) {
        // Lets earlier loading settle before the key is typed and sent.
        TestServer.await(() -> true);
        ((EditText) screen.findViewById(R.id.et_search)).setText(key);
        screen.findViewById(R.id.bt_search).performClick();
    }

    @Test
    public void myCustomersPageRefreshSearchAndAdd() throws Exception {
        register(PHONE);
        for (int i = 1; i <= 7; i++) {
            // Seven customers; only customer 4 gets the other company prefix, so the first prefix
            // matches 1 to 3 and 5 to 7, plus customer 8 added later.
            addCustomer(PHONE, "客户" + i, (i == 4 ? "乙" : "甲") + "公司" + i);
        }
        MyCustomerActivity screen = Robolectric.buildActivity(MyCustomerActivity.class,
                fromMineTab(PHONE, R.id.ll_my_customer)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        // The first page holds 5 items, newest first, so customer 7 is at the top.
        TestServer.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("客户7", names(list, R.id.tv_name).get(0));

        addCustomer(PHONE, "客户8", "甲公司8");
        SwipeRefreshLayout srf = screen.findViewById(R.id.srf);
        // The refresh listener is a private field of SwipeRefreshLayout, read reflectively to run
        // a pull-to-refresh without a gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(srf)).onRefresh();
        // The refresh reloads the first page: customer 8 is now first and the page is still 5
        // long.
        TestServer.await(() -> "客户8".equals(names(list, R.id.tv_name).get(0)));
        assertEquals(5, list.getAdapter().getItemCount());
        // An empty search only asks for text: the next page is still appended.
        screen.findViewById(R.id.bt_search).performClick();
        list.scrollBy(0, 10000);
        // Scrolling to the end loads the next page: 5 + 3 = 8 customers.
        TestServer.await(() -> list.getAdapter().getItemCount() == 8);

        // Scrolled back to the top so the search starts from the first page.
        list.scrollToPosition(0);
        search(screen, "甲");
        TestServer.await(() -> list.getAdapter().getItemCount() == 5);
        list.scrollBy(0, 10000);
        // The search matches 7 customers: 5 on the first page and 2 more after scrolling.
        TestServer.await(() -> list.getAdapter().getItemCount() == 7);

        search(screen, "丙");
        View empty = screen.findViewById(R.id.ll_empty_data);
        // A search with no match shows the empty view with the search-empty text rather than an
        // empty list.
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.search_empty), ((TextView) screen.findViewById(R.id.tv_empty)).getText().toString());

        screen.findViewById(R.id.iv_add).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        // The add icon opens the new-customer screen.
        assertEquals(NewCustomerActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void todaysCustomersSearchExpandAndEmpty() {
        // Uses an account that already has customers on the server instead of registering one.
        TodayCustomerActivity screen = Robolectric.buildActivity(TodayCustomerActivity.class,
                fromMineTab("13800138000", R.id.ll_today_add)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        TestServer.await(() -> list.getAdapter().getItemCount() >= 2);
        View first = list.getChildAt(0);
        // Rows start expanded; clicking the header collapses the content.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_content).getVisibility());
        first.findViewById(R.id.ll_head).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.ll_content).getVisibility());
        // Waits until every item has a view, since names reads attached rows only.
        TestServer.await(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> today = names(list, R.id.tv_h_name);
        assertTrue(today.contains("王芳") && today.contains("刘强"));
        assertFalse(today.contains("陈静"));
        list.getChildAt(1).findViewById(R.id.ll_head).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ll_content).getVisibility());

        search(screen, "刘");
        // The search narrows today's list to a single customer.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        // That customer's services are shown joined into one line.
        assertEquals("公司注册、记账报税", ((TextView) list.getChildAt(0).findViewById(R.id.tv_service)).getText().toString());

        search(screen, "无此人");
        View empty = screen.findViewById(R.id.ll_empty_data);
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.search_empty), ((TextView) screen.findViewById(R.id.tv_empty)).getText().toString());
    }
}
