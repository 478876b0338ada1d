/*
 * Caches statistics events in a Room database and uploads them in batches, doing all database work
 * in one Handler callback. The request methods only post messages, so inserts, flushes and uploads
 * run one after another in send order. An upload reads every row and deletes the rows by session
 * id inside a single transaction, via call, then passes them to BatchPacker. A locked database
 * makes a message retry after 3 and then 5 seconds before the error is rethrown, while full-disk
 * and disk-IO errors drop the message after printing it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.JsonHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatDatabaseManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 使用异步线程，将数据添加到数据库中。
 */
final class StatCacheHandler implements Handler.Callback, Callable
{
    /**
     * Values of Message.what that processMessage switches on, each paired with the payload type of
     * one request method.
     */
    private static final int MSG_FLUSH = 101;
    private static final int MSG_ADD_JSON = 102;
    private static final int MSG_UPLOAD = 103;
    private static final int MSG_INSERT_STAT = 104;
    /**
     * Set only once the invalidation runnable has been replaced; volatile so every thread reads
     * the current value.
     */
    private volatile boolean hookInstalled = false;
    private final Handler handler;
    private final BatchPacker batchPacker;
    /**
     * Told schedule(2) whenever an upload request finds stored rows; may be null.
     */
    private final BatchScheduler listener;

    /**
     * Runs inside runInTransaction during an upload, so the read and the delete in
     * drainSessionStats commit or roll back together.
     */
    @Override
    public Object call() throws Exception
    {
        return drainSessionStats();
    }

    /**
     * Marks a message that was already retried after a lock: attempt is 1 after the first retry
     * and 2 after the second, and payload keeps the original msg.obj.
     */
    private static class RetryEnvelope
    {
        int attempt;
        Object payload;
    }

    /**
     * The handler gets this object as its callback, so every message posted below ends in
     * handleMessage.
     */
    StatCacheHandler(StatConfig statConfig, BatchScheduler listener)
    {
        batchPacker = new BatchPacker(statConfig);
        this.listener = listener;
        handler = StatUtils.createHandlerWithCallback(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), this);
    }

    /**
     * 请求累计数据的写入。
     */
    void requestFlush()
    {
        Message message = handler.obtainMessage(MSG_FLUSH);
        handler.sendMessage(message);
    }

    /**
     * 在处理线程中保存事件数据（使用副本）。
     */
    void enqueueEvent(JSONObject jsonObject)
    {
        JSONObject deepCopy = JsonHelper.copy(jsonObject);
        Message message = handler.obtainMessage(MSG_ADD_JSON, deepCopy);
        handler.sendMessage(message);
    }

    /**
     * 请求执行上传。
     */
    void requestUpload()
    {
        // A threshold of 0 uploads whenever at least one row is stored.
        requestUploadAtLeast(0);
    }

    /**
     * 请求执行上传。
     *
     * @param minNum 至少有多少条才执行上传。
     */
    void requestUploadAtLeast(int minNum)
    {
        Message message = handler.obtainMessage(MSG_UPLOAD, minNum);
        handler.sendMessage(message);
    }

    /**
     * 存入数据库中
     */
    void enqueueStat(String tag, JSONObject object)
    {
        // The Stat is built on the calling thread; only the insert is deferred to the handler.
        Stat stat = StatUtils.createStat(tag, object);
        Message message = handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        if (msg == null)
        {
            return false;
        }
        // Called before every message, so the hook is retried until it succeeds and returns at
        // once after that.
        hookInvalidationTracker();

        try
        {
            processMessage(msg);
        } catch (SQLiteDatabaseLockedException ex)
        {
            // A copy is posted because the dispatched Message is recycled once handling returns;
            // retryOnLocked may rethrow, which ends this method.
            retryOnLocked(Message.obtain(msg), ex);
        } catch (SQLiteFullException fex)
        {
            // Full-disk and disk-IO errors are printed and the message is dropped, not retried.
            fex.printStackTrace();
        } catch (SQLiteDiskIOException dex)
        {
            dex.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    /**
     * Returns every stored Stat and deletes the rows that match their session ids; trim runs
     * before the query, and a failed query yields an empty list and deletes nothing.
     */
    public List<Stat> drainSessionStats() throws Exception
    {
        StatDatabaseManager.getDao().trim();
        List<Stat> result;
        try
        {
            result = StatDatabaseManager.getDao().queryAll();
        } catch (Exception e)
        {
            result = new ArrayList<>();
            Logger.logError(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), e);
        }
        List<String> sessionIds = new ArrayList<>();
        if (result.isEmpty())
        {
            return result;
        }
        for (Stat stat : result)
        {
            sessionIds.add(stat.sessionId);
        }
        StatDatabaseManager.getDao().deleteBySessionIds(sessionIds);
        return result;
    }

    /**
     * 用捕获异常的 Runnable 包装 InvalidationTracker 内部的 Runnable，只安装一次。
     */
    private void hookInvalidationTracker()
    {
        // Skipped after a successful install; a null runnable or an error leaves the flag false,
        // so the next message tries again.
        if (hookInstalled)
        {
            return;
        }

        try
        {
            InvalidationTracker tracker = StatDatabaseManager.getDatabase().getInvalidationTracker();
            // getDeclaredField with setAccessible reaches the field whatever its access level.
            Field trackerRunnableField = tracker.getClass().getDeclaredField(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            trackerRunnableField.setAccessible(true);
            final Runnable originalRunnable = (Runnable) trackerRunnableField.get(tracker);
            if (originalRunnable != null)
            {
                trackerRunnableField.set(tracker, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Exceptions from the original runnable are logged instead of reaching the
                        // thread that runs it.
                        try
                        {
                            originalRunnable.run();
                        } catch (Exception e)
                        {
                            Logger.logError(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}), e);
                        }
                    }
                });
                hookInstalled = true;
            }
        } catch (Exception e)
        {
            Logger.logError(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), e);
        }
    }


    private void processMessage(Message msg)
    {
        Object payload = msg.obj;
        switch (msg.what)
        {
            case MSG_FLUSH:
                StatDatabaseManager.getDao().flush();
                StatDatabaseManager.getDao().trim();
                StatUtils.log(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                break;
            case MSG_ADD_JSON:
                // 添加事件原始数据。
                JSONObject jsonBody = null;
                // A retried message carries a RetryEnvelope, so each case unwraps it before
                // casting the payload.
                if (payload instanceof RetryEnvelope)
                {
                    jsonBody = (JSONObject) ((RetryEnvelope) payload).payload;
                } else
                {
                    jsonBody = (JSONObject) payload;
                }
                List<String> eventNames = StatUtils.parseEventNames(jsonBody);
                if (eventNames != null && !eventNames.isEmpty())
                {
                    StatDatabaseManager.getDao().insertAll(eventNames);
                    StatUtils.log(
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + eventNames);
                }
                break;

            case MSG_UPLOAD:
                StatUtils.log(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                int readyCount;
                int requestUploadThreshold = 0;
                if (payload instanceof RetryEnvelope)
                {
                    requestUploadThreshold = (int) ((RetryEnvelope) payload).payload;
                } else
                {
                    requestUploadThreshold = (int) payload;
                }
                try
                {
                    // A failed count is logged and treated as 0, which skips both scheduling and
                    // upload.
                    readyCount = StatDatabaseManager.getDao().count();
                } catch (Exception e)
                {
                    Logger.logError(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), e);
                    // 查询数据库中异常，则准备数量记为0
                    readyCount = 0;
                }
                // The scheduler is told whenever rows exist, even if the threshold stops the
                // upload: with 5 rows, requestUploadAtLeast(10) schedules but uploads nothing,
                // while requestUpload() does both.
                if (listener != null && readyCount != 0)
                {
                    listener.schedule(2);
                }
                // 达到存储数量，准备上传
                if (readyCount != 0 && readyCount >= requestUploadThreshold)
                {
                    // 判断是否关闭了id传递
                    if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId())
                    {
                        // When isDisableAndroidId is true, the upload is skipped and the rows stay
                        // stored for a later request.
                        StatUtils.log(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        break;
                    }
                    try
                    {
                        // runInTransaction calls call, so drainSessionStats reads and deletes in
                        // one transaction before the rows are packed and sent.
                        List<Stat> stats = (List<Stat>) StatDatabaseManager.getDatabase().runInTransaction(this);
                        batchPacker.uploadBatch(stats);
                        StatUtils.log(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + stats);
                    } catch (SQLiteFullException e)
                    {
                        // If runInTransaction throws SQLiteFullException, nothing is uploaded and
                        // the error is only printed.
                        e.printStackTrace();
                    }
                }
                break;
            case MSG_INSERT_STAT:
                Stat stat = null;
                if (payload instanceof RetryEnvelope)
                {
                    stat = (Stat) ((RetryEnvelope) payload).payload;
                } else
                {
                    stat = (Stat) payload;
                }

                try
                {
                    // A full database skips the insert, yet the log line below still runs.
                    StatDatabaseManager.getDao().insert(stat);
                } catch (SQLiteFullException e)
                {
                    e.printStackTrace();
                }

                StatUtils.log(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + stat);
                break;
            default:
                break;
        }
    }

    /**
     * 数据库被锁时延迟重发该消息；已包装且次数不为1时继续抛出。
     */
    private void retryOnLocked(Message message, SQLiteDatabaseLockedException error)
    {
        // First lock: the payload is wrapped with attempt 1 and retried after 3 s. Second lock:
        // attempt becomes 2, any open transaction is ended, and the retry comes after 5 s. Third
        // lock: attempt is 2, so the error is rethrown to handleMessage's caller.
        Object payload = message.obj;
        if (payload instanceof RetryEnvelope)
        {
            RetryEnvelope retryEnvelope = (RetryEnvelope) payload;
            if (retryEnvelope.attempt == 1)
            {
                retryEnvelope.attempt++;
                if (StatDatabaseManager.getDatabase().inTransaction())
                {
                    // Ending the transaction without marking it successful rolls it back, so the
                    // retried message does not run inside the failed one.
                    StatDatabaseManager.getDatabase().endTransaction();
                }
                Logger.logDebug(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                handler.sendMessageDelayed(message, 5_000L);
                return;
            }
            throw error;
        }

        RetryEnvelope retryEnvelope = new RetryEnvelope();
        retryEnvelope.attempt = 1;
        retryEnvelope.payload = payload;
        // The envelope replaces msg.obj so that processMessage and any later lock can recognise a
        // retried message.
        message.obj = retryEnvelope;
        Logger.logDebug(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        handler.sendMessageDelayed(message, 3_000L);
    }
}
