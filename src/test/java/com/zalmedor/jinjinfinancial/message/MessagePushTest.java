/*
 * Robolectric tests of push messages delivered through a local RabbitMQ broker, and of the Message
 * tab counters kept in SpUtils. The first test logs a prepared account in through the login screen
 * and checks that the login restarts the main screen. It then publishes to that user's topic and
 * waits until the badge, the per-type counts and the notification show each message. Once that
 * screen is destroyed, a further publish must find no bound queue and leave the total unchanged.
 * The second test seeds stored counts, taps the tab's rows, checks that each count leaves the
 * total only once, and checks that closing the screen unregisters the tab from EventBus.
 */
package com.zalmedor.jinjinfinancial.message;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;
import com.zalmedor.jinjinfinancial.modules.main.fragment.MessageFragment;
import com.zalmedor.jinjinfinancial.modules.message.activity.AnnouncementActivity;
import com.zalmedor.jinjinfinancial.modules.message.activity.BacklogActivity;
import com.zalmedor.jinjinfinancial.modules.user.activity.LoginActivity;
import com.zalmedor.jinjinfinancial.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages over the local RabbitMQ broker (.ci/run starts it) and the Message tab's counters. */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {

    @Test
    public void pushReachesAUserWhoLogsInAndEndsWithTheMainScreen() throws Exception {
        // Prepares on the test server the account whose phone is typed into the login form below,
        // so the push topic below matches the logged-in user.
        TestServer.get().copyUser("13800138001", "13712349001");
        Application app = RuntimeEnvironment.getApplication();
        SpUtils sp = new SpUtils(app);
        // Granting location before any screen is built keeps the main screen from stopping on a
        // permission request at start.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Main screen built with no session, so tapping the Mine tab starts LoginActivity, whose
        // intent is taken from this screen on the next line.
        ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class).setup();
        before.get().findViewById(R.id.ll_mine).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(before.get()).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13712349001");
        ((EditText) login.findViewById(R.id.et_pw)).setText("jinjin123");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // With a condition that already holds, await only lets the main looper run queued work, so
        // the form has settled before the login click.
        TestServer.await(() -> true);
        login.findViewById(R.id.bt_login).performClick();
        // The login request completes off the test thread, so the test waits until the login
        // screen has started its next activity.
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Login makes a fresh main screen (no single-top), whose start subscribes for the new session.
        Intent toMain = shadowOf(login).getNextStartedActivity();
        // assertEquals on the whole flag set, not a bit test, so any extra flag such as single-top
        // would fail here.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, toMain.getFlags());
        // With the standard launch mode from the manifest, a clear-top start builds a new
        // MainActivity instead of handing the intent to the existing one.
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE,
                app.getPackageManager().getActivityInfo(toMain.getComponent(), 0).launchMode);
        ActivityController<MainActivity> after = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // CLEAR_TOP closes the earlier main screen after the new one has subscribed.
        before.destroy();
        MainActivity main = after.get();
        TextView badge = main.findViewById(R.id.tv_message_num);

        // A type with no screen raises only the total and must not stop the delivery of the next one.
        publish("13712349001", "{\"msgType\":5,\"title\":\"t\",\"content\":\"c\"}", true);
        // The badge shows the total as text: one message so far gives "1".
        TestServer.await(() -> "1".equals(badge.getText().toString()));
        // Type 0 is counted as backlog: the checks below expect backlog_num 1 and remind_num still
        // 0, while the total reaches 2.
        publish("13712349001", "{\"msgType\":0,\"title\":\"新待办\",\"content\":\"客户王芳待分配会计\",\"resType\":\"0,1\"}", true);
        TestServer.await(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // SpUtils.get returns the given default, here 0, when the key was never written.
        assertEquals(1, sp.get("backlog_num", 0));
        assertEquals(0, sp.get("remind_num", 0));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_backlog)).getText().toString());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Only one notification appears after both pushes, so the type-5 message posted none and
        // index 0 is the backlog one.
        TestServer.await(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("backlog_message", notification.getChannelId());
        assertEquals(BacklogActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The backlog channel is set up with a sound and vibration but no lights.
        NotificationChannel channel = manager.getNotificationChannel("backlog_message");
        assertNotNull(channel.getSound());
        assertTrue(channel.shouldVibrate());
        assertFalse(channel.shouldShowLights());

        // The subscription ends with the screen: a further push is neither delivered nor counted.
        after.destroy();
        // bound is false: publish repeats until the broker returns the message as unroutable,
        // showing that the app's queue for this topic is gone.
        publish("13712349001", "{\"msgType\":1,\"title\":\"t\",\"content\":\"c\"}", false);
        TestServer.await(() -> true);
        // The total stays at the 2 counted above, so the last push was not counted.
        assertEquals(2, sp.get("all_message_num", 0));
    }

    @Test
    public void messageTabClearsEachCountFromTheTotalOnce() {
        // Called only so the test server is running before the screen makes requests.
        TestServer.get();
        SpUtils sp = new SpUtils(RuntimeEnvironment.getApplication());
        // A stored phone stands for a logged-in user. The seeded total 7 equals 3 backlog plus 2
        // remind plus 2 announcement.
        sp.put("phone", "13712349002");
        sp.put("all_message_num", 7);
        sp.put("backlog_num", 3);
        sp.put("remind_num", 2);
        sp.put("announ_num", 2);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Opening the Message tab shows the seeded counts unchanged.
        main.findViewById(R.id.ll_message).performClick();
        TestServer.await(() -> true);
        TextView badge = main.findViewById(R.id.tv_message_num);
        assertEquals("7", badge.getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_backlog)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_remind)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_announ)).getText().toString());

        // Two rounds: the first tap takes the backlog 3 off the total (7 - 3 = 4), and the second
        // must leave 4, so a cleared count is never subtracted twice.
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.ll_upcoming).performClick();
            TestServer.await(() -> true);
            assertEquals(BacklogActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals("4", badge.getText().toString());
            assertEquals(4, sp.get("all_message_num", 0));
        }
        // Once cleared, the backlog count is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_backlog).getVisibility());
        // Opening announcements takes their 2 off the total (4 - 2 = 2) and resets announ_num to
        // 0.
        main.findViewById(R.id.ll_announcement).performClick();
        TestServer.await(() -> true);
        assertEquals(AnnouncementActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", badge.getText().toString());
        assertEquals(0, sp.get("announ_num", 0));

        // A closed main screen's Message tab takes no more push events.
        Fragment tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();
        assertTrue(EventBus.getDefault().isRegistered(tab));
        // The whole lifecycle is run down, so the tab is unregistered by the time destroy returns.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    /**
     * Publishes to amq.topic as the server would, again until a queue is bound to the user's topic
     * (or none is, for !bound): the app binds and unbinds on its own threads.
     */
    private static void publish(String phone, String json, boolean bound) throws Exception {
        // Connects to the local broker on the test server's port and virtual host with the
        // credentials the app's broker account uses.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setPort(TestServer.MQ_PORT);
        factory.setUsername("YOUR_MQ_USERNAME");
        factory.setPassword("YOUR_MQ_PASSWORD");
        factory.setVirtualHost("/jinjin");
        // Try-with-resources closes the channel and then the connection on every exit, including a
        // failed assertion.
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            AtomicBoolean returned = new AtomicBoolean();
            // With the mandatory flag set, the broker hands an unroutable message back through
            // this listener, which marks the attempt as returned.
            channel.addReturnListener(r -> returned.set(true));
            // Publisher confirms make waitForConfirmsOrDie block until the broker has handled the
            // publish. A return is sent before its confirm, so returned is settled when the wait
            // ends.
            channel.confirmSelect();
            // The retries are bounded by a 10-second deadline.
            long end = System.currentTimeMillis() + 10000;
            do {
                // Cleared before each attempt, so only this attempt's return counts.
                returned.set(false);
                // The routing key user.<phone> is the topic the app's queue binds to for that
                // user.
                channel.basicPublish("amq.topic", "user." + phone, true, null, json.getBytes(StandardCharsets.UTF_8));
                channel.waitForConfirmsOrDie(5000);
                // returned == bound means the wanted state is not reached yet. For bound=true the
                // message found no queue; for bound=false a queue still took it. The loop waits
                // 100 ms and tries again.
                if (returned.get() == bound) {
                    Thread.sleep(100);
                }
            } while (returned.get() == bound && System.currentTimeMillis() < end);
            // Fails with this message if the deadline passed before the binding state matched
            // bound.
            assertEquals("a queue bound to user." + phone, bound, !returned.get());
        }
    }
}
