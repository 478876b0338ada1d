/*
 * Tracks ad clicks on apps that were not installed at click time, keyed by package name, and polls
 * until each app is installed or its record expires. The lazily created singleton loads saved
 * records from an MMKV store once. addRecord adds entries and starts a background HandlerThread
 * that runs verifyRecords. verifyRecords reports installs, drops finished entries, writes the map
 * back on another thread, and reschedules itself every minute while entries remain. Both public
 * entry points do nothing while AdCoreConfig's install tracking flag is off.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallRecordStore {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_UNUSED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first scheduleWorker call and reused after that.
     */
    private InstallWorker worker;
    /**
     * A ConcurrentHashMap, because addRecord may run on a caller's thread while the worker thread
     * iterates and removes entries. A second click on the same package replaces the earlier
     * record, which resets its click time and bean.
     */
    private final Map<String, InstallRecord> records = new ConcurrentHashMap<>();
    private final MMKV store;

    /**
     * Uses the holder-class idiom, so the store is built and its saved records are loaded on the
     * first call. JVM class initialization makes that happen exactly once.
     */
    public static InstallRecordStore getInstance() {
        long startTime = System.currentTimeMillis();
        InstallRecordStore instance = InstallRecordStore.InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058993L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Restores the map written by persist. A missing or empty string, or a null Gson result,
     * leaves the map empty. Loading does not start the worker, so restored records wait until
     * scheduleIfPending or addRecord runs.
     */
    private InstallRecordStore() {
        this.store = MmkvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = this.store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            Type type = (new TypeToken<Map<String, InstallRecord>>() {
            }).getType();
            Map saved = (Map) GsonUtils.fromJson(json, type);
            if (saved != null) {
                this.records.putAll(saved);
            }
        }
    }

    /**
     * Resumes checking restored records. The worker starts, with an immediate check, only when
     * tracking is enabled and at least one record is held.
     */
    public void scheduleIfPending() {
        long startTime = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isInstallTrackingEnabled()) {
            AdLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (this.records.isEmpty()) {
            AdLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            this.scheduleWorker();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null info, which AdClickInfo.create returns for unusable beans, is ignored without
     * logging.
     */
    public void addRecord(AdClickInfo info) {
        long startTime = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isInstallTrackingEnabled()) {
            AdLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (info != null) {
            this.saveRecord(info);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * An app already installed at click time is only logged: no record is kept and no install is
     * reported. Otherwise the bean is kept as JSON so it survives a restart. The new record
     * reaches storage only when verifyRecords, posted with no delay by scheduleWorker, calls
     * persistAsync.
     */
    private void saveRecord(AdClickInfo info) {
        long startTime = System.currentTimeMillis();
        InstallRecord record = new InstallRecord();
        String packageName = info.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            AdLogger.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            record.setPackageName(packageName);
            record.setClickTime(info.getClickTime());
            String beanJson = GsonUtils.toJson(info.bean);
            record.setBeanJson(beanJson);
            this.records.put(packageName, record);
            this.scheduleWorker();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The first call creates and starts the thread. Every call with a non-empty map replaces any
     * pending run with an immediate one, because scheduleDelayed clears the handler queue before
     * posting.
     */
    private void scheduleWorker() {
        long startTime = System.currentTimeMillis();
        if (this.worker == null) {
            this.worker = new InstallRecordStore.InstallWorker(() -> {
                this.verifyRecords();
            });
            this.worker.ensureStarted();
        }

        if (!this.records.isEmpty()) {
            AdLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.worker.scheduleDelayed(0L);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058993L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the worker thread. Example: with A expired, B installed and C neither, only B is
     * reported, A and B are removed, C stays, the map is saved, and another run is set for 60
     * seconds later.
     */
    private void verifyRecords() {
        long startTime = System.currentTimeMillis();
        if (this.records.isEmpty()) {
            AdLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AdLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (AdCoreConfig.isDebugMode()) {
                AdLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.records);
            }

            Iterator<String> iterator = this.records.keySet().iterator();
            List<String> finished = new ArrayList();

            String packageName;
            while (iterator.hasNext()) {
                packageName = iterator.next();
                InstallRecord record = this.records.get(packageName);
                // Expiry is checked before installation, so an app installed more than three days
                // after its click is dropped without a report.
                if (record.isExpired()) {
                    AdLogger.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finished.add(packageName);
                } else if (AppUtils.isAppInstalled(packageName)) {
                    AdLogger.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String beanJson = this.records.get(packageName).getBeanJson();
                    // A record without beanJson is still removed as finished, but nothing is
                    // reported for it.
                    if (beanJson != null) {
                        StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                        bean.setInstall(true);
                        AdStatisticsReporter.reportAdClickInstall(bean);
                    }

                    finished.add(packageName);
                } else {
                    AdLogger.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Removals are collected first and applied after the scan, so the key iteration above
            // does not see entries vanish partway through.
            iterator = finished.iterator();

            while (iterator.hasNext()) {
                packageName = iterator.next();
                this.records.remove(packageName);
            }

            // The map is saved even when nothing was removed. The write runs on another thread and
            // serializes the map as it is at that moment.
            this.persistAsync();
            if (!this.records.isEmpty()) {
                AdLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 60000 ms is one minute. Once the map is empty no further run is posted, though
                // the thread keeps running; the next scheduleWorker posts again.
                this.worker.scheduleDelayed(60000L);
            } else {
                AdLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void persistAsync() {
        long startTime = System.currentTimeMillis();
        // Moves the storage write off the worker thread.
        CachedTaskRunner.getInstance().execute(() -> {
            this.persist();
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058993L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The whole map is overwritten as a single JSON string under STORE_KEY.
     */
    private void persist() {
        long startTime = System.currentTimeMillis();
        this.store.encode(STORE_KEY, GsonUtils.toJson(this.records));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058993L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A HandlerThread with one Handler bound to its looper. task is the verifyRecords callback
     * supplied by scheduleWorker.
     */
    private static class InstallWorker extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public InstallWorker(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * getLooper waits until the started thread has prepared its looper, so the handler is
         * usable once this returns. start may be called only once per thread; scheduleWorker calls
         * this method only right after creating the worker.
         */
        private void ensureStarted() {
            long startTime = System.currentTimeMillis();
            this.start();
            if (this.handler == null) {
                this.handler = new Handler(this.getLooper());
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void scheduleDelayed(long delayMillis) {
            long startTime = System.currentTimeMillis();
            // Clearing every pending callback first means at most one run of the task is queued at
            // a time.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this.task, delayMillis);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058993L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static class InstanceHolder {
        private static final InstallRecordStore INSTANCE = new InstallRecordStore();
    }
}
