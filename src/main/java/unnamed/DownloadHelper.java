/*
 * Queues file downloads through the system DownloadManager on a background thread, then reacts to
 * two broadcasts. One carries a download id, whose local file is passed to
 * PermissionHelper.installApk. The other carries a package name, which is launched if it was
 * flagged when its download was queued. A singleton holds the shared state: idToName maps download
 * ids to package names, pendingNames tracks packages whose download has not yet been reported, and
 * installNames tracks packages still waiting to be launched. Receivers are registered when the
 * singleton is built, and unregistered by release once both lists are empty.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * Subdirectory, relative to the app's external files directory, that every download is written
     * into; built once from the standard Downloads name plus a decoded suffix.
     */
    private static final String downloadDir;

    static {
        downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built helper;
     * release resets it to null.
     */
    private static volatile DownloadHelper instance;

    private Context context;
    /**
     * Fetched lazily in startDownload; downloadReceiver queries it, and a query made while it is
     * still null throws inside that receiver's try block, leaving the path null.
     */
    private DownloadManager downloadManager;

    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;
    /**
     * Synchronized because download threads add names while the receivers remove them on the main
     * thread.
     */
    private List<String> pendingNames;
    private List<String> installNames;
    private ConcurrentHashMap<Long, String> idToName;

    private DownloadHelper(Context context) {
        // Only the application context is kept, so the singleton does not hold whatever Context
        // the caller passed.
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<>());
        installNames = Collections.synchronizedList(new ArrayList<>());
        idToName = new ConcurrentHashMap<>();
        // Registering here means each helper built after a release registers its receivers afresh.
        registerReceivers();
    }

    /**
     * The context is used only when no instance exists; later calls ignore it.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        // Opens a tracked package once it has been installed
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only packages queued with openAfterInstalled are in installNames; any other
                    // package broadcast is ignored.
                    if (DownloadHelper.this.installNames.contains(packageName)) {
                        PackageUtils.launchApp(context, packageName);
                        DownloadHelper.this.installNames.remove(packageName);
                        DownloadHelper.this.releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With a data scheme set, only broadcasts whose data URI has that scheme match, which is
        // what lets onReceive read getData().
        filter.addDataScheme(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context.registerReceiver(packageReceiver, filter);

        // Hands a finished download to the installer and forgets it
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing extra gives -1, which matches no download row, so downloadFilePath
                    // stays null and nothing is installed.
                    long downloadId = intent.getLongExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String downloadFilePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            downloadFilePath = cursor.getString(cursor.getColumnIndex(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Installation happens only when the query found a row for this id.
                    if (downloadFilePath != null) {
                        PermissionHelper.installApk(downloadFilePath, DownloadHelper.this.context);
                    }
                    // Downloads queued without a package name have no entry here, so null is
                    // removed, which changes nothing since null is never added.
                    String removeName = idToName.get(downloadId);
                    pendingNames.remove(removeName);
                    // Both receivers end with this idle check, so the last finished download or
                    // launch tears the helper down.
                    releaseIfIdle();
                }
            }
        };
        filter = new IntentFilter(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(downloadReceiver, filter);
    }

    /**
     * Each call gets its own thread, so several downloads can be queued concurrently and in no
     * fixed order.
     */
    public void download(String fileName, String downloadUrl, String packageName, boolean openAfterInstalled) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(fileName, downloadUrl, packageName, openAfterInstalled);
            }
        }).start();
    }

    private void startDownload(String fileName, String downloadUrl, String packageName, boolean openAfterInstalled) {
        if (downloadManager == null) {
            this.downloadManager = (DownloadManager) this.context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String name;
            // Without a file name the current time in milliseconds becomes the name, so repeated
            // unnamed downloads do not share a file.
            if (fileName == null) {
                name = String.valueOf(System.currentTimeMillis());
            } else {
                name = fileName;
            }

            // The suffix is appended only when missing, so a name that already ends with it is not
            // doubled.
            if (!name.endsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Whatever exists at the target path is deleted so the new download does not collide
            // with an earlier one of the same name.
            File file = this.context.getExternalFilesDir(downloadDir + File.separator + name);
            if (file.exists()) {
                file.delete();
            }

            request.setDestinationInExternalFilesDir(this.context, downloadDir, name);
            request.setDescription((fileName != null ? fileName : "") + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(1);
            request.setMimeType(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The returned id is what the completion broadcast later carries back to
            // downloadReceiver.
            long id = this.downloadManager.enqueue(request);
            // Downloads without a package name are not tracked; their completion still triggers
            // installation and an idle check.
            if (!TextUtils.isEmpty(packageName)) {
                idToName.put(id, packageName);
                this.pendingNames.add(packageName);
                if (openAfterInstalled) {
                    installNames.add(packageName);
                }
            }
        } catch (Exception e) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper because this catch runs on the worker thread
                    // started by download.
                    JsCallbackSender.createToast(context, fileName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                }
            });
        }

    }

    private void releaseIfIdle() {
        if (pendingNames.isEmpty() && installNames.isEmpty()) {
            release();
        }
    }

    /**
     * Unregistering a receiver twice throws, so this helper must not be released again; nulling
     * instance makes the next getInstance build a new one.
     */
    private void release() {
        this.context.unregisterReceiver(packageReceiver);
        this.context.unregisterReceiver(downloadReceiver);
        this.pendingNames.clear();
        this.installNames.clear();
        this.idToName.clear();
        instance = null;
    }

    /**
     * Does nothing when no helper exists, so it can be called at any time.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }
}
