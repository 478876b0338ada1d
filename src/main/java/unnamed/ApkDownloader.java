/*
 * Lazily created singleton that queues file downloads through the system DownloadManager, hands
 * each finished file to AppUtils2.installApk, and launches a package once its install broadcast
 * arrives. Two receivers registered in the constructor drive the flow: the completion receiver
 * finds the name for a download id in nameById and drops it from pendingNames, while the install
 * receiver launches and drops packages found in persistentNames. When both lists are empty, reset
 * unregisters the receivers, clears all state and nulls the singleton, so the next getInstance
 * call builds and registers a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.paths.DownloadPaths;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloader {
    /**
     * Application context, so the singleton does not hold on to an activity passed to getInstance.
     */
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Names of tracked downloads whose completion broadcast has not yet been handled.
     */
    private List<String> pendingNames;
    /**
     * Names whose package should be launched after install; filled only when enqueueDownload is
     * called with install set.
     */
    private List<String> persistentNames;
    /**
     * Maps the id returned by enqueue to the pathFilter name, because the completion broadcast
     * carries only the id.
     */
    private ConcurrentHashMap<Long, String> nameById;//downid: 应用记录
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ApkDownloader instance;

    private BroadcastReceiver installReceiver;
    private BroadcastReceiver downloadCompleteReceiver;

    private ApkDownloader(Context context) {
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        persistentNames = Collections.synchronizedList(new ArrayList<String>());

        nameById = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance until
     * reset clears it.
     */
    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        //应用安装完成后打开应用
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // The broadcast data is read as a package name; only names in persistentNames are
                // launched, and each is removed afterwards so a later install of it is not
                // launched again.
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (persistentNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        persistentNames.remove(packageName);
                        clearIfIdle();
                    }
                }
            }
        };
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        installFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));

        context.registerReceiver(installReceiver, installFilter);

        //下载完成后安装
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Falls back to -1 when the extra is missing, which matches no download in the
                    // query below.
                    long idx = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    //downloadManager底层数据库的id 按理说不该重复
                    //使用downloadManager.query来查询刚才完成的下载项的文件的Uri
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(idx);
                    Cursor c = null;
                    String filePath = null;
                    try {
                        // downloadManager is set by startDownload; any exception here is printed
                        // and leaves filePath null, so installation is skipped.
                        c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            // On SDK 23 and lower a path column is read directly; on newer
                            // releases a URI string column is parsed and its path taken, leaving
                            // filePath null if the column is null.
                            if (Build.VERSION.SDK_INT <= 23) {
                                filePath = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String uriString = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (uriString != null) {
                                    Uri fileUri = Uri.parse(uriString);
                                    filePath = fileUri.getPath();
                                }
                            }
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    if (filePath != null) {
                        AppUtils2.installApk(ApkDownloader.this.context, new File(filePath));
                    }

                    // Runs whether or not a file path was found, so a failed lookup still removes
                    // the name from pendingNames.
                    String appName = nameById.get(idx);
                    pendingNames.remove(appName);
                    clearIfIdle();
                }
            }
        };

        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Returns at once; each call starts its own thread, which is why the name lists are
     * synchronized and the map is concurrent.
     */
    public void enqueueDownload(final String tmpAppName, final String downloadUrl, final String pathFilter, final boolean install) {
        //开一个新线程执行下载
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(tmpAppName, downloadUrl, pathFilter, install);
            }
        });
        thread.start();
    }

    private void startDownload(String tmpAppName, String downloadUrl, String pathFilter, boolean install) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Without a name the current time in milliseconds is used, and the decoded suffix is
            // appended unless already present.
            String localName = tmpAppName == null ? String.valueOf(System.currentTimeMillis()) : tmpAppName;
            if (!localName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                localName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            //安装包放入指定文件夹
            request.setDestinationInExternalPublicDir(DownloadPaths.DOWNLOAD_DIR, localName);
            request.setDescription((tmpAppName != null ? tmpAppName : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            //保持应用名和downid绑定 方便确定安装后打开应用名
            if (!TextUtils.isEmpty(pathFilter)) {
                this.nameById.put(downloadId, pathFilter);
                pendingNames.add(pathFilter);
                if (install) {
                    persistentNames.add(pathFilter);
                }
            }
        } catch (Exception exc) {
            // Failures are shown as a toast posted to the main looper, because this code runs on
            // the worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, tmpAppName + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called after each handled broadcast; tears everything down once nothing is pending and no
     * launch awaits.
     */
    private void clearIfIdle() {
        if (pendingNames.isEmpty() && persistentNames.isEmpty()) {
            reset();
        }
    }

    private void reset() {
        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);

        pendingNames.clear();
        persistentNames.clear();
        nameById.clear();
        instance = null;
    }

    /**
     * Public teardown that unregisters the receivers and drops state even while tracked downloads
     * remain.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.reset();
        }
    }
}
