/*
 * Connects the main screen to a per-user message queue and to the app update check. init must run
 * first: it configures the RabbitMqClient, keeps its instance, creates the preferences helper and
 * builds the topic "user.<phone>". subscribeMessages then routes each incoming message to
 * handleMessage. handleMessage parses the message, raises the stored unread counters, posts an
 * EventBus event, asks the view to refresh its badge and shows a typed notification. checkUpdate
 * compares the server version number with the installed versionCode and offers an update when the
 * server's is higher.
 */
package com.zalmedor.jinjinfinancial.modules.main.presenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.mq.RabbitMqClient;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.MessageBean;
import com.zalmedor.jinjinfinancial.entity.MessageEvent;
import com.zalmedor.jinjinfinancial.entity.UpdateBean;
import com.zalmedor.jinjinfinancial.modules.main.mvp.view.MainView;
import com.zalmedor.jinjinfinancial.modules.main.model.UpdateModel;
import com.zalmedor.jinjinfinancial.modules.message.activity.AnnouncementActivity;
import com.zalmedor.jinjinfinancial.modules.message.activity.BacklogActivity;
import com.zalmedor.jinjinfinancial.modules.message.activity.MyNotificationActivity;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.UpdateInstaller;
import com.zalmedor.jinjinfinancial.utils.notification.NotificationBuilder;
import com.zalmedor.jinjinfinancial.utils.notification.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter extends BasePresenter<MainView> {

    private final UpdateModel updateModel;
    private Context context;
    private SpUtils sharedPrefs;
    /**
     * Built once in init. With no stored phone it is "user.", and with phone "123" it is
     * "user.123".
     */
    private String userTopic;
    private RabbitMqClient mqClient;

    public MessagePresenter(Context context) {
        this.context = context;
        updateModel = new UpdateModel(context);
    }

    /**
     * 初始化
     */
    public void init() {
        RabbitMqClient.init("203.0.113.10",9009,"YOUR_MQ_USERNAME","YOUR_MQ_PASSWORD","/jinjin");
        mqClient = RabbitMqClient.getInstance();
        sharedPrefs = new SpUtils(context);
        // The phone is read only here, so a phone stored after init does not change the topic
        // until init runs again.
        userTopic = "user." + sharedPrefs.get("phone", "");
    }

    /**
     * 订阅队列
     * 根据type 跳转到不同的界面
     */
    public void subscribeMessages() {
        // This needs init first, because handleMessage uses sharedPrefs and the topic is set
        // there.
        RabbitMqClient.getInstance().subscribe(userTopic, (String message) -> {
            handleMessage(message);
        });
    }

    /**
     * Ends the subscription of this presenter's own client (init makes a new one each time, so
     * a later screen's stays); without init there is none.
     */
    public void unsubscribeMessages() {
        if (mqClient != null) {
            mqClient.close();
        }
    }

    private void handleMessage(String message) {
        // One parsed bean feeds the counters, the event and the notification.
        MessageBean msg = new Gson().fromJson(message, MessageBean.class);

        // all_message_num counts every message, unknown types included, while the per-type
        // counters rise only for types 0, 1 and 2. For example, with totals 3 and backlog_num 1, a
        // type 0 message leaves 4 and 2. The casts expect the stored values to be Integers.
        int num = (int) sharedPrefs.get("all_message_num", 0);
        sharedPrefs.put("all_message_num", ++num);
        int msgType = msg.getMsgType();
        if (msgType == 0) {
            int backlog_num = (int) sharedPrefs.get("backlog_num", 0);
            sharedPrefs.put("backlog_num", ++backlog_num);
        } else if (msgType == 1) {
            int remind_num = (int) sharedPrefs.get("remind_num", 0);
            sharedPrefs.put("remind_num", ++remind_num);
        } else if (msgType == 2) {
            int announ_num = (int) sharedPrefs.get("announ_num", 0);
            sharedPrefs.put("announ_num", ++announ_num);
        }

        // The event and the badge refresh come after the counters are written, so anything that
        // reads the stored counts at that point already includes this message.
        EventBus.getDefault().post(new MessageEvent.RabbitMQEvent(msg));
        view.refreshMessageBadge();
        showNotification(msg, msgType);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // The callback is raw, so the result is cast to UpdateBean.
        updateModel.checkUpdate(new UpdateModel.UpdateCallback() {
            @Override
            public void onSuccess(Object result) {
                checkVersion((UpdateBean)result);
            }

            public void checkVersion(UpdateBean result) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo;

                try {
                    packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    Log.d("AAA", "服务器版本：" + result.getReplaceInformation().getVersionNumber() + "  本地版本：" + packageInfo.versionCode);
                    //比较服务器版本和本地versionCode的大小，如果服务器端版本较大，提示用户更新APP
                    if (Integer.parseInt(result.getReplaceInformation().getVersionNumber()) > packageInfo.versionCode) {
                        UpdateInstaller.promptUpdate(result, context);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // The presenter ignores update check failures (BaseObserver only shows their message).
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * For a type other than 0, 1 or 2 there is no screen to open, so no notification is shown.
     */
    private void showNotification(MessageBean msg, int msgType) {
        Intent intent = null;

        String title=null;
        String message=null;
        String name=null;
        String id=null;

        if (msgType == 0) {
            intent = new Intent(context, BacklogActivity.class);
            title = msg.getTitle();
            message = msg.getContent();
            name = context.getResources().getString(R.string.channel_001);
            id = "backlog_message";
        } else if (msgType == 1) {
            intent = new Intent(context, MyNotificationActivity.class);
            title = msg.getTitle();
            message = msg.getContent();
            name = context.getResources().getString(R.string.channel_002);
            id = "notice_message";
        } else if (msgType == 2) {
            intent = new Intent(context, AnnouncementActivity.class);
            title = msg.getTitle();
            message = msg.getContent();
            name = context.getResources().getString(R.string.channel_003);
            id = "announ_message";
        }
        if (intent == null) {
            return;
        }

        // Every notification uses request code 1 with FLAG_UPDATE_CURRENT. Intents for the same
        // activity therefore share and update one PendingIntent, and the three types stay apart
        // only by their target activity.
        PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String resType = msg.getResType();
        NotificationBuilder mBuilder = new NotificationBuilder(title,message)
                .setContentIntent(pIntent)
                .setChannelName(name);

        // resType is a comma list of effects: "0" sound, "1" vibrate, "2" lights. For example
        // "0,2" gives sound and lights. Unknown entries are skipped, and a null resType gives none.
        String[] types = resType == null ? new String[0] : resType.split(",");
        Log.d("type", types.length + "------");
        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            if ("0".equals(type)) {
                Log.d("type", type);
                mBuilder.setSound(true);
            } else if ("1".equals(type)) {
                mBuilder.setVibrate(true);
            } else if ("2".equals(type)) {
                mBuilder.setLights(true);
            }
        }

        // id is a fixed per-type channel id, and name is the matching channel label from
        // resources.
        NotificationHelper.getInstance(context).sendNotification(id, mBuilder);
    }

}
