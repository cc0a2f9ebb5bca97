/*
 * Streams the URL into cache/update.apk on a background thread while a non-cancelable progress
 * dialog shows 0 to 100 percent. The worker never touches views: progress, the install intent and
 * the failure toast are all posted to a main-looper Handler. start() shows the dialog, so it must
 * be called on the main thread.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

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
 * 下载安装包：进度框显示下载进度，下载完成后打开系统安装界面。无论成功失败，结束时都关闭进度框
 */
public class DownloadDialog {
    private Context context;
    private String url;
    private ProgressDialog dialog;
    private Handler handler = new Handler(Looper.getMainLooper());

    public DownloadDialog(Context context, String url) {
        this.context = context;
        this.url = url;
        dialog = new ProgressDialog(context);
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A max of 100 lets setProgress take the percent from download() directly.
        dialog.setMax(100);
        // Nothing can stop the worker, so only the runnables posted by download() close the
        // dialog.
        dialog.setCancelable(false);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void start() {
        dialog.show();
        // The blocking OkHttp execute call below must stay off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    /**
     * Runs on the worker thread; the dialog and the install intent are touched only on the main
     * thread.
     */
    private void download() {
        // The app cache is the "download" path of the FileProvider (res/xml/file_paths.xml).
        final File file = new File(context.getCacheDir(), "update.apk");
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = new OkHttpClient().newCall(request).execute();
            // A non-2xx reply, such as 404, becomes an IOException and takes the toast-and-dismiss
            // path.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // An unknown length (-1) leaves the bar at 0 until the download ends.
                    if (total > 0) {
                        // The product is a long, so large files don't overflow; 5,242,880 of
                        // 10,485,760 bytes gives 50.
                        final int percent = (int) (done * 100 / total);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(percent);
                            }
                        });
                    }
                }
            } finally {
                // The file is closed before the install runnable is posted, so the installer reads
                // the complete file.
                out.close();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    install(file);
                    dialog.dismiss();
                }
            });
        } catch (IOException e) {
            Logger.logException(e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppUtil.showToast("下载失败，请稍后重试");
                    dialog.dismiss();
                }
            });
        } finally {
            // Releases the connection after success and failure alike.
            if (response != null) {
                response.close();
            }
        }
    }

    private void install(File file) {
        // The authority must equal the provider declared as <package>.fileProvider, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // READ lets the installer open the content Uri; NEW_TASK is needed because context may not
        // be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
