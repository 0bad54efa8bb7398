/*
 * Robolectric tests that drive the Mine tab and its order, deal, commission, withdrawal and flow
 * screens against TestServer, asserting on views, toasts and dialogs. Each test first copies a
 * seeded user onto a phone number of its own and stores that number in SpUtils, so its changes
 * stay on that number; a later copyUser over the same number swaps the server's data mid-test. The
 * helpers open activities, fake a pull-to-refresh, scroll to the next page and run searches. Each
 * helper blocks in TestServer.await until the reply has reached the views, so the assertions that
 * follow read settled state. login must come before the first screen is opened.
 */
package com.zalmedor.jinjinfinancial.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;
import com.zalmedor.jinjinfinancial.modules.main.fragment.MineFragment;
import com.zalmedor.jinjinfinancial.modules.mine.activity.CommissionExplainActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.CommissionExtractActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.ExtractDetailActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.HistoryOrderActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.MineCommissionActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.MyOrderActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.RecommendActivity;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.view.dialog.ExtractDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's jobs (issue 6) against the stand-in server. Each test logs in its own copy of a
 * seeded user (13800138000: 6 deals, 7 orders, commission 760; 13800138001: none of these).
 * A low screen makes 5 rows longer than the list, so scrolling to the end asks for more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h300dp")
public class MineJobsTest {
    private static final String FULL = "13800138000";
    private static final String EMPTY = "13800138001";

    /**
     * Copies copyOf's server data onto phone, then stores phone under the "phone" key the screens
     * read. Call it before open, so the first request a screen sends is for this number.
     */
    private static void login(String phone, String copyOf) {
        TestServer.get().copyUser(copyOf, phone);
        new SpUtils(RuntimeEnvironment.getApplication()).put("phone", phone);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup() runs the activity through create, start and resume, so it has already sent its
        // first request when it is returned. Replies arrive later, which is why callers wait with
        // TestServer.await.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        // Robolectric records a started Intent instead of launching it, and getNextStartedActivity
        // consumes it, so a second call returns the next one. Building from that same Intent
        // passes its extras to the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The main screen with the Mine tab chosen, once its user info is shown. */
    private static MineFragment openMineTab() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_mine).performClick();
        MineFragment mine = null;
        // Keeps the last MineFragment found; if there is none, mine stays null and the getView
        // call below throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        TextView name = mine.getView().findViewById(R.id.tv_name);
        // The name is the first field filled from the user info reply.
        TestServer.await(() -> name.length() > 0);
        // Choosing the tab asks again besides the fragment's first load: let both replies land.
        long settled = System.currentTimeMillis() + 2000;
        TestServer.await(() -> System.currentTimeMillis() > settled);
        return mine;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Letting go of a pull: SwipeRefreshLayout calls its listener (its spinner animation needs drawing). */
    private static void pull(View root) throws Exception {
        // Reads the private listener by reflection. setRefreshing(true) comes first so the wait
        // below ends only when the reply's handler turns the spinner off; otherwise isRefreshing
        // would already be false and the await would return at once.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout srf = root.findViewById(R.id.srf);
        srf.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srf)).onRefresh();
        TestServer.await(() -> !srf.isRefreshing());
    }

    private static RecyclerView.Adapter<?> list(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv)).getAdapter();
    }

    /** Scrolls the list to its end, which asks for the next page; waits for the rows or the toast. */
    private static void loadMore(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // The row count before is the baseline. The wait ends when rows are added or replaced, or
        // when any toast appears, such as the no-more-data one. reset() clears the count, so an
        // earlier toast cannot end the wait early.
        int before = rv.getAdapter().getItemCount();
        ShadowToast.reset();
        // Idling lets pending layout run. Scrolling far up and then far down makes a real movement
        // to the end on each call, even when the list already sits at its bottom from an earlier
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        TestServer.await(() -> rv.getAdapter().getItemCount() != before || ShadowToast.shownToastCount() > 0);
    }

    /** Types the key and searches; a search shows the loading dialog until the reply is shown. */
    private static void search(Activity a, String key) {
        ((EditText) a.findViewById(R.id.et_search)).setText(key);
        a.findViewById(R.id.bt_search).performClick();
        // Relies on the search having shown the loading dialog, which is then the latest dialog.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static TextView firstRowCommit(Activity a) {
        // Row 0 must be laid out before its holder can be found, so pending layout gets 50 ms
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView rv = a.findViewById(R.id.rv);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_commit);
    }

    @Test
    public void mineTabShowsTheProfileAndRefreshes() throws Exception {
        login("13712346001", FULL);
        MineFragment mine = openMineTab();
        View v = mine.getView();
        assertEquals("张明", text(v, R.id.tv_name));
        assertEquals("上次登录时间：2024-05-20 09:15:00", text(v, R.id.tv_last_login_time));
        assertEquals("760.0", text(v, R.id.tv_commission));
        assertEquals("6", text(v, R.id.tv_history_deal));
        assertEquals("2", text(v, R.id.tv_add));

        // Copying the user without data over the same number leaves the screen unchanged until the
        // pull below, after which every field must show the new values.
        TestServer.get().copyUser(EMPTY, "13712346001");
        pull(mine.getView());
        assertEquals("李华", text(v, R.id.tv_name));
        assertEquals("0.0", text(v, R.id.tv_commission));
        assertEquals("0", text(v, R.id.tv_history_deal));
        assertEquals("1", text(v, R.id.tv_add));
    }

    @Test
    public void myOrdersPageSearchAndCommit() throws Exception {
        login("13712346002", FULL);
        MyOrderActivity a = open(MyOrderActivity.class);
        // The first page holds 5 of the 7 orders.
        TestServer.await(() -> list(a).getItemCount() == 5);
        // An empty search only asks for text; it leaves no state that makes the next page replace the list.
        a.findViewById(R.id.bt_search).performClick();
        assertEquals("请输入客户的信息进行查询", ShadowToast.getTextOfLatestToast());
        // Page 2 adds the remaining 2, giving 5 + 2 = 7; page 3 is empty and only shows the toast.
        loadMore(a);
        assertEquals(7, list(a).getItemCount());
        loadMore(a);
        assertEquals("没有更多数据啦~~", ShadowToast.getTextOfLatestToast());
        // 5 of the 7 orders are with a "有限公司": the next page of the search is empty, not the unfiltered page 2.
        search(a, "有限公司");
        loadMore(a);
        assertEquals(5, list(a).getItemCount());

        search(a, "刘强");
        assertEquals(1, list(a).getItemCount());
        // A pull after a search keeps the key: the list still holds one row, not the unfiltered
        // first page.
        pull(a.getWindow().getDecorView());
        assertEquals(1, list(a).getItemCount());
        TextView commit = firstRowCommit(a);
        assertTrue(commit.isEnabled());
        // The status change is awaited through the row's button text, which turns into the audit
        // string while the button becomes disabled.
        commit.performClick();
        TestServer.await(() -> firstRowCommit(a).getText().toString().equals(a.getString(R.string.audit)));
        assertFalse(firstRowCommit(a).isEnabled());

        // The server keeps the new status: a fresh search shows it.
        search(a, "刘强");
        assertEquals(1, list(a).getItemCount());
        assertEquals(a.getString(R.string.audit), firstRowCommit(a).getText().toString());
    }

    @Test
    public void historyOrdersPageSearchKeepTheKeyAndShowEmpty() throws Exception {
        login("13712346003", FULL);
        HistoryOrderActivity a = open(HistoryOrderActivity.class);
        // The first page holds 5 of the 6 deals; page 2 adds 1, giving 6, and a pull goes back to
        // the first page, giving 5.
        TestServer.await(() -> list(a).getItemCount() == 5);
        loadMore(a);
        assertEquals(6, list(a).getItemCount());
        pull(a.getWindow().getDecorView());
        assertEquals(5, list(a).getItemCount());

        // 5 of the 6 deals are with a "有限公司": the next page of the search is empty, not the unfiltered page 2.
        search(a, "有限公司");
        loadMore(a);
        assertEquals(5, list(a).getItemCount());
        assertEquals("没有更多数据啦~~", ShadowToast.getTextOfLatestToast());

        View empty = a.findViewById(R.id.ll_empty_data);
        // A key with no match shows the empty view with the search-empty text.
        search(a, "不存在的客户");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(a.getString(R.string.search_empty), text(a.getWindow().getDecorView(), R.id.tv_empty));
        ((EditText) a.findViewById(R.id.et_search)).setText("");
        TestServer.await(() -> empty.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv).getVisibility());

        // With no search key and no deals, the same empty view shows the empty-order text instead,
        // so the message depends on whether a key is set.
        TestServer.get().copyUser(EMPTY, "13712346003");
        pull(a.getWindow().getDecorView());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(a.getString(R.string.empty_order), text(a.getWindow().getDecorView(), R.id.tv_empty));
    }

    @Test
    public void commissionExplainShowsTheServersText() {
        login("13712346004", FULL);
        MineFragment mine = openMineTab();
        mine.getView().findViewById(R.id.ll_commission_explain).performClick();
        CommissionExplainActivity explain = openStarted(mine.getActivity(), CommissionExplainActivity.class);
        TextView content = explain.findViewById(R.id.tv_content);
        // The text comes from a server reply, so the wait ends once any text has arrived.
        TestServer.await(() -> content.length() > 0);
        assertTrue(content.getText().toString().startsWith("佣金说明：\n1. 推荐的客户成交后"));

        // The same explain page is also started from RecommendActivity's commission button.
        RecommendActivity recommend = open(RecommendActivity.class);
        recommend.findViewById(R.id.bt_commission).performClick();
        openStarted(recommend, CommissionExplainActivity.class);
    }

    @Test
    public void withdrawalIsCheckedByTheServerAndFollowedByTheMineTab() throws Exception {
        login("13712346005", FULL);
        MineFragment mine = openMineTab();
        mine.getView().findViewById(R.id.tv_commission).performClick();
        CommissionExtractActivity a = openStarted(mine.getActivity(), CommissionExtractActivity.class);
        assertEquals("可提现佣金：760.0", text(a.getWindow().getDecorView(), R.id.tv_commission));
        EditText money = a.findViewById(R.id.et_money);

        ShadowToast.reset();
        // 800 is more than the 760 available; the server's refusal comes back as a toast, and no
        // ExtractDialog is shown.
        money.setText("800");
        a.findViewById(R.id.bt_extract).performClick();
        TestServer.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("提现金额不能超过可提现佣金", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExtractDialog);

        // 100 is accepted: 760 - 100 = 660 shows on the withdrawal page and on the Mine tab before
        // any refresh, so the tab follows the withdrawal directly.
        money.setText("100");
        a.findViewById(R.id.bt_extract).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ExtractDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("可提现佣金：660.0", text(a.getWindow().getDecorView(), R.id.tv_commission));
        assertEquals("660.0", text(mine.getView(), R.id.tv_commission));

        // The server's balance and flow list follow.
        pull(mine.getView());
        assertEquals("660.0", text(mine.getView(), R.id.tv_commission));
        ExtractDetailActivity flows = open(ExtractDetailActivity.class);
        // The seeded user has 7 flows (6 deals and one withdrawal); the new withdrawal makes 8.
        TestServer.await(() -> list(flows).getItemCount() == 8);
    }

    @Test
    public void flowAndCommissionListsShowAndHideTheirEmptyState() throws Exception {
        // Each pass logs the same number in again from EMPTY, which undoes the FULL copy made at
        // the end of the previous pass.
        for (Class<? extends Activity> type : Arrays.asList(ExtractDetailActivity.class, MineCommissionActivity.class)) {
            login("13712346006", EMPTY);
            Activity a = open(type);
            View empty = a.findViewById(R.id.ll_empty_data);
            TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
            // The emptied list is INVISIBLE, not GONE, while the empty view is VISIBLE; after data
            // arrives the empty view is GONE.
            assertEquals(View.INVISIBLE, a.findViewById(R.id.rv).getVisibility());

            TestServer.get().copyUser(FULL, "13712346006");
            pull(a.getWindow().getDecorView());
            assertEquals(View.GONE, empty.getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.rv).getVisibility());
            // 6 deals; the flows also hold the seeded withdrawal.
            assertEquals(type == ExtractDetailActivity.class ? 7 : 6, list(a).getItemCount());
        }
    }
}
