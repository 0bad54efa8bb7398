package com.zalmedor.jinjinfinancial.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.zalmedor.jinjinfinancial.entity.UpdateBean;
import com.zalmedor.jinjinfinancial.modules.other.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App update: the prompt with the release notes, the download of the new APK and the hand-over
 * to the system installer.
 */
public class UpdateInstaller {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Shows the new version, its description and size. "Update" downloads and installs it; a
     * forced update has no "later" button and cannot be dismissed.
     */
    public static void promptUpdate(final UpdateBean bean, final Context context) {
        UpdateBean.ReplaceInformationBean info = bean.getReplaceInformation();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.getVersionName())
                .setMessage(info.getReplaceDescribe() + "\n\n大小：" + info.getApkSize())
                .setCancelable(!info.isForceReplace())
                .setPositiveButton("立即更新", (dialog, which) -> install(bean, context));
        // A forced update gets no negative button and is not cancelable, so Back and taps outside
        // the dialog do nothing.
        if (!info.isForceReplace()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * Downloads the APK from the update's URL into the app's files, then opens the system
     * installer on it.
     */
    public static void install(UpdateBean bean, Context context) {
        // The application context outlives the screen, so the thread and the callbacks do not hold
        // the activity that asked.
        final Context appContext = context.getApplicationContext();
        final String url = bean.getReplaceInformation().getUrl();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        ToastUtils.show(appContext, "正在下载新版本...");
        // Cleared in finally on success and on failure alike, which happens before the posted
        // installer start runs.
        SettingActivity.isUpdating = true;
        new Thread(() -> {
            // Always the same file name, so each download overwrites the previous APK.
            File apk = new File(downloadDir(appContext), "update.apk");
            try {
                download(url, apk);
                // Toasts and starting an activity must happen on the main thread.
                mainHandler.post(() -> openInstaller(appContext, apk));
            } catch (IOException e) {
                Log.e("UpdateInstaller", "download failed: " + url, e);
                mainHandler.post(() -> ToastUtils.show(appContext, "下载失败，请稍后重试"));
            } finally {
                SettingActivity.isUpdating = false;
            }
        }).start();
    }

    /**
     * The app's own files folder: the external one where there is one (readable by the installer
     * before Android 7.0), else the internal one.
     */
    private static File downloadDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static void download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect, 30 s for each read; a slow but steady download is not cut off.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // Any status other than 200 fails before the target file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * From Android 7.0 the file goes out through the app's FileProvider
     * ({@code <package>.fileprovider}), before that as a file Uri.
     */
    private static void openInstaller(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            // Without this grant the installer cannot read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        context.startActivity(intent);
    }
}
