/*
 * Downloads an APK from a URL into the cache folder on a background thread while a horizontal
 * progress dialog shows the percentage. It then opens the system installer on the file, or shows a
 * failure toast. The static activity must be set before loadNewVersionProgress is called; its
 * value is read once at the start.
 */
package com.cyreto.compass.jiaoyou.version;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.cyreto.compass.znzlibray.common.DataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app update: downloads the new APK with a progress dialog over {@link #activity}, then hands it
 * to the system installer.
 */
public class VersionUtil {

    /**
     * The screen the download runs over; set by the caller before each download.
     */
    public static Activity activity;

    public static void loadNewVersionProgress(String apkUrl) {
        // Copied once, so the download and its callbacks keep using this screen even if the static
        // field changes meanwhile.
        final Activity host = activity;
        final ProgressDialog dialog = new ProgressDialog(host);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载新版本…");
        dialog.setCancelable(false);
        dialog.setMax(100);
        dialog.show();
        // Network reads are not allowed on Android's main thread, so the download runs on its own
        // thread and returns to the UI with runOnUiThread.
        new Thread(() -> {
            try {
                File apk = download(apkUrl, new File(host.getCacheDir(), "update.apk"), dialog);
                host.runOnUiThread(() -> {
                    dialog.dismiss();
                    install(host, apk);
                });
            } catch (IOException e) {
                e.printStackTrace();
                host.runOnUiThread(() -> {
                    dialog.dismiss();
                    DataManager.getInstance(host).showToast("下载失败，请稍后重试");
                });
            }
        }).start();
    }

    private static File download(String url, File target, ProgressDialog dialog) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        // A non-success status or a missing body closes the response and throws, which the caller
        // turns into the failure toast.
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        long total = body.contentLength();
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // E.g. 4 MB done of 8 MB gives 50; when the length is unknown (-1) the bar
                    // stays at 0.
                    dialog.setProgress((int) (done * 100 / total));
                }
            }
        }
        return target;
    }

    private static void install(Activity host, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(host, host.getPackageName() + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.startActivity(intent);
    }
}
