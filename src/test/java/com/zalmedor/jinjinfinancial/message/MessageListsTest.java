/*
 * Exercises the paged message lists against the shared TestServer, whose seed user has six items
 * in each list. Each screen loads a first page of five. It appends the sixth when the list is
 * scrolled to its end, shows a toast when nothing more comes, and reloads five on refresh. An
 * account with no items gets an empty panel, and a stopped server gets the network-error panel.
 * The tests run at a screen height of 360dp. refresh starts a pull-to-refresh by hand, through the
 * listener stored in the SwipeRefreshLayout class that the screen's SmartRefreshLayout is read as.
 */
package com.zalmedor.jinjinfinancial.message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.message.activity.AnnouncementActivity;
import com.zalmedor.jinjinfinancial.modules.message.activity.BacklogActivity;
import com.zalmedor.jinjinfinancial.modules.message.activity.MyNotificationActivity;
import com.zalmedor.jinjinfinancial.modules.message.fragment.TallyFragment;
import com.zalmedor.jinjinfinancial.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Backlog, notification and announcement lists against the stand-in server (seed user: 6 of each). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h360dp")
public class MessageListsTest {
    private static final String SEED_USER = "13800138000";
    private SpUtils sp;

    @Before
    public void setUp() {
        TestServer.get();
        sp = new SpUtils(RuntimeEnvironment.getApplication());
        // Screens read the signed-in user from "phone", so changing it later points any new screen
        // at another account.
        sp.put("phone", SEED_USER);
    }

    @Test
    public void backlogPagesRefreshesExpandsAndShowsEmptyAndErrorPanels() {
        BacklogActivity backlog = Robolectric.buildActivity(BacklogActivity.class).setup().get();
        RecyclerView rv = backlog.findViewById(R.id.rv);
        // Five of the six items arrive as the first page.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 5);
        // The first row starts open; tapping its head folds it and opens it again.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_content).getVisibility());
        row.findViewById(R.id.ll_head).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.ll_content).getVisibility());
        row.findViewById(R.id.ll_head).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_content).getVisibility());

        // Scrolling past the end loads the next page. A second scroll finds nothing more, and a
        // toast says so.
        scrollToEnd(rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 6);
        scrollToEnd(rv);
        TestServer.await(() -> "没有更多数据啦~~".equals(ShadowToast.getTextOfLatestToast()));
        // A refresh replaces the list with the first page again, so the sixth row is dropped.
        refresh(backlog);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 5);

        // An account with no backlog gets the empty panel with empty_backlog_data.
        sp.put("phone", "13712349003");
        assertPanel(Robolectric.buildActivity(BacklogActivity.class).setup().get(), R.string.empty_backlog_data);
        // With the server stopped the request fails: the panel shows network_error and the loading
        // dialog is closed. The finally block starts a new server at the same address for the
        // tests that follow.
        TestServer.stop();
        try {
            assertPanel(Robolectric.buildActivity(BacklogActivity.class).setup().get(), R.string.network_error);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            TestServer.get();
        }
    }

    @Test
    public void notificationsAndAnnouncementsPageRefreshAndShowEmpty() {
        MyNotificationActivity notices = Robolectric.buildActivity(MyNotificationActivity.class).setup().get();
        RecyclerView rv = notices.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("新订单提醒", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        // A failed refresh stops the spinner, so the next page is still appended, not taken for a refresh.
        TestServer.stop();
        // The refresh fails while the server is down. The wait ends when the spinner stops, and
        // then the server is back in time for the next page.
        try {
            refresh(notices);
            TestServer.await(() -> !((SwipeRefreshLayout) notices.findViewById(R.id.srf)).isRefreshing());
        } finally {
            TestServer.get();
        }
        scrollToEnd(rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 6);
        refresh(notices);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 5);

        // The announcement list pages the same way, five and then six.
        AnnouncementActivity announcements = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        RecyclerView list = announcements.findViewById(R.id.rv);
        TestServer.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("系统维护公告", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        scrollToEnd(list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 6);

        // An account with no notifications gets the general empty_data text.
        sp.put("phone", "13712349004");
        assertPanel(Robolectric.buildActivity(MyNotificationActivity.class).setup().get(), R.string.empty_data);
    }

    @Test
    public void unhostedBacklogFragmentLoadsItsTabWhenHosted() {
        // A bare FragmentActivity hosts TallyFragment directly. commitNow attaches it at once, and
        // the fragment then loads its own list, two rows for the seed user.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TallyFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("黄勇", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_h_name));
    }

    /**
     * Waits until the empty text reads the expected string, then checks that the panel is shown
     * and the list is hidden with INVISIBLE, not GONE.
     */
    private static void assertPanel(Activity screen, int text) {
        TextView empty = screen.findViewById(R.id.tv_empty);
        String expected = screen.getString(text);
        TestServer.await(() -> expected.equals(empty.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty_data).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rv).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView rv) {
        // 100000 pixels is far past any list here, so the RecyclerView stops at its last row.
        rv.scrollBy(0, 100000);
    }

    /** Pull-to-refresh at the top of the list: the spinner starts and the screen's refresh listener is called. */
    private static void refresh(Activity screen) {
        ((RecyclerView) screen.findViewById(R.id.rv)).scrollToPosition(0);
        // Idling lets the scroll to the top take effect before the refresh starts.
        TestServer.await(() -> true);
        SmartRefreshLayout srf = screen.findViewById(R.id.srf);
        try {
            // The listener is a private field of SwipeRefreshLayout, so it is read by reflection.
            // setRefreshing(true) only shows the spinner and does not call the listener, so
            // onRefresh is called directly.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            srf.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(srf)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of raising a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
