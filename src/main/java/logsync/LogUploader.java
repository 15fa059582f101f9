/*
 * Collects log entries handed in through StatsDelegate.send and uploads them in batches as a JSON
 * POST from a dedicated HandlerThread. Callers on any thread only append to pendingList and post a
 * coalesced sync message, and the worker's doSync does all network work in sequence. The first
 * sync that finds network and login runs an init GET that seeds maxSeq from the server. Later
 * syncs drain the whole queue into one batch and number each new item above maxSeq. A failed batch
 * goes back to the head of the queue, and an item the server rejects with -1 is queued again once;
 * a 60-second repeating task on the app handler also triggers syncs.
 */
package logsync;

import ElveVia.AppInfo;
import command.Command;
import codec.StringDecoder;
import common.LogUtil;
import stats.StatsDelegate;
import sybeRa.AppUtils;
import telbeRio.AppContext;
import util.Analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader implements StatsDelegate {
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[] {}, "");
    }

    /**
     * Queue of items waiting for upload, guarded by its own monitor; send appends at the tail,
     * while doSync and handleResponse put failed or retried items back at the head so they go out
     * first.
     */
    private final List<LogItem> pendingList = new LinkedList<LogItem>();
    /**
     * When false, doSync leaves queued items where they are; setEnabled also posts a sync when it
     * turns this back on.
     */
    private boolean enabled = true;
    private final Map<String, List<LogItem>> pendingMap = new HashMap<String, List<LogItem>>();
    /**
     * Counts send calls since the last count-triggered sync; see send for how it is reset.
     */
    private int pendingCount = 0;
    private final Object lock = new Object();
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Set only after doInit gets code 0 and seeds maxSeq; until then each doSync that passes the
     * network and login check runs doInit instead of uploading.
     */
    private boolean initialized = false;
    /**
     * Reposts itself after each run, so once scheduled it fires a sync every PERIOD_INTERVAL until
     * its callback is removed from the app handler.
     */
    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            scheduleSync();
            schedulePeriodic();
        }
    };
    private boolean enabledFlag = false;
    long lastSentTime = 0;
    int retryCount = 0;
    /**
     * Request id sent with each batch; sendBatch increments it and then raises it to the current
     * time if it lags, e.g. id 1000 at now 5000 becomes 5000, while id 5000 at now 4000 becomes
     * 5001, so the id always grows.
     */
    private long id = System.currentTimeMillis(); // id递增
    /**
     * Highest sequence number known locally or reported by the server; it changes only through
     * updateMaxSeq, which only raises it.
     */
    private long maxSeq = 0L;

    private final Context mContext;

    public LogUploader() {

        mContext = AppContext.getContext();
        enabledFlag = AppInfo.isDebuggable(mContext);
        // The thread must be started before any scheduleSync call, because sendMessage uses
        // handler, which startThread creates.
        startThread();
        schedulePeriodic();

        final long uin = Account.getUid();
        final String aid = Account.getAid();
        // A uid of 0 passes this check but fails the uid > 0 check in doSync, so the posted sync
        // would return without doing anything.
        if (uin >= 0 &&
                !TextUtils.isEmpty(aid)) {
            scheduleSync(); // the init request runs on the worker thread
        }
    }

    /**
     * 批量报送策略
     * 普通情况下，每收集10条上报一次；需要立即上报时通过参数实现
     */
    @Override
    public void send(String type, Command command, boolean immediately) {
        // Every tenth call, or any call with immediately set, resets the counter and posts a sync;
        // the sync then sends everything queued, not only the last ten items.
        pendingCount++;
        synchronized (pendingList) {
            LogItem item = new LogItem(type, command);
            pendingList.add(item);
        }
        LogUtil.v(TAG, StringDecoder.decode(new byte[] {}, "") + type);
        if (pendingCount >= 10 || immediately) {
            pendingCount = 0;
            scheduleSync();
        }
    }

    //region 线程调度

    /**
     * 向工作线程发送消息，同类消息只保留一条
     */
    public void sendMessage(int msg) {
        // Removing a queued message with the same what first makes a burst of scheduleSync calls
        // collapse into one pending doSync; a doSync that is already running is not affected.
        handler.removeMessages(msg);
        handler.sendEmptyMessage(msg);
    }

    public void scheduleSync() {
        sendMessage(MSG_SYNC);
    }

    private void schedulePeriodic() {
        try {
            // Removing before posting keeps at most one pending periodicTask, even though the
            // constructor, onForeground and the task itself all call this; exceptions from the app
            // handler are swallowed, so the timer may just not start.
            AppContext.getHandler().removeCallbacks(periodicTask);
        } catch (Exception e) {
        }
        try {
            AppContext.getHandler().postDelayed(periodicTask, PERIOD_INTERVAL);
        } catch (Exception e) {
        }
    }

    private void cancelPeriodic() {
        try {
            AppContext.getHandler().removeCallbacks(periodicTask);
        } catch (Exception e) {
        }
    }

    private void startThread() {
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[] {}, ""));
        handlerThread.start();
        // Handler bound to the worker looper, so every doSync runs on that one thread, one at a
        // time.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_SYNC) {
                    doSync();
                }
            }
        };
    }


    private static final int MSG_SYNC = 0x1; // 发送任务
    private static final int PERIOD_INTERVAL = 60 * 1000;

    private void doSync() {

        boolean hasNetwork = ElveVia.DeviceUtil.isNetworkAvailable(mContext);

        boolean isLogin = !TextUtils.isEmpty(Account.getAid())
                && Account.getUid() > 0;

        // Without network or login the items stay queued; they are tried again on the next
        // periodic tick or on the next trigger from send.
        if (!hasNetwork || !isLogin) {
            LogUtil.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            return;
        }

        // Init replaces this upload; when init succeeds it posts another sync, and that one does
        // the upload.
        if (!initialized) {
            doInit();
            return;
        }

        synchronized (lock) {
            if (!enabled) {
                Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                return;
            }
            List<LogItem> list;
            // The queue is taken whole under its own lock, so send can keep appending while the
            // network call runs without holding pendingList.
            synchronized (pendingList) {
                int size = pendingList.size();
                // 没有数据了
                if (size == 0) {
                    return;
                }
                list = new LinkedList<LogItem>();
                Iterator<LogItem> iterator = pendingList.iterator();
                while (iterator.hasNext()) {
                    LogItem item = iterator.next();
                    list.add(item);
                    iterator.remove();
                }
            }

            boolean success = true;
            if (!list.isEmpty()) {

                // 备份数据
                List<LogItem> backup = new LinkedList<LogItem>(list);
                success = sendBatch(list);
                if (!success) {
                    // 恢复数据
                    for (LogItem item : backup) {
                        item.setSeq(0L);
                        item.setRetryCount(0);
                    }
                    synchronized (pendingList) {
                        // Inserting at index 0 puts the restored batch, in its original order,
                        // ahead of items queued while the request was running.
                        pendingList.addAll(0, backup);
                    }
                    list.clear();
                }
            }
        }
    }

    /**
     * 发送数据
     */
    private boolean sendBatch(List<LogItem> list) {

        // Builds one JSON envelope for the whole list and posts it; it returns true only when a
        // response arrives, parses, has code 0 and carries a result object, and any other outcome
        // makes doSync restore the batch.
        final long uid = Account.getUid();

        final String verName = AppInfo.getVerName(AppContext.getContext());
        final int verCode = AppInfo.getVerCode(AppContext.getContext());
        final int curTime = AppUtils.getCurrentTime();

        JSONArray jslist = new JSONArray();
        JSONObject main = new JSONObject();
        try {
            Iterator<LogItem> iterator = list.iterator();
            long maxSeq = getMaxSeq();
            long lastSeq = maxSeq;
            while (iterator.hasNext()) {
                LogItem item = iterator.next();
                // 第retry次上传
                int retry = item.getRetryCount();
                // retryCount goes up on every send attempt, so after a first send it is 1, the
                // value handleResponse checks to allow one resend.
                item.setRetryCount(retry + 1);
                long seq = item.getSeq();
                // A seq of 0 marks an unnumbered item; e.g. with maxSeq 40 and three new items
                // they get 41, 42 and 43, and lastSeq ends at 43, while items that already carry a
                // seq keep it.
                if (seq == 0) {
                    seq = ++maxSeq;
                    updateMaxSeq(seq);
                    item.setSeq(seq);
                }
                // lastSeq ends as the seq of the last item in the list, not necessarily the
                // largest one.
                lastSeq = seq;
                JSONObject record = new JSONObject();
                record.put(StringDecoder.decode(new byte[] {}, ""), item.getSeq());
                record.put(StringDecoder.decode(new byte[] {}, ""), item.getType());
                record.put(StringDecoder.decode(new byte[] {}, ""), item.getTime());
                record.put(StringDecoder.decode(new byte[] {}, ""), item.getContent().toJSONObject());
                jslist.put(record);
            }
            main.put(StringDecoder.decode(new byte[] {}, ""), uid);
            main.put(StringDecoder.decode(new byte[] {}, ""), Account.getAid());
            main.put(StringDecoder.decode(new byte[] {}, ""), lastSeq);
            main.put(StringDecoder.decode(new byte[] {}, ""), curTime);
            main.put(StringDecoder.decode(new byte[] {}, ""), verName);
            main.put(StringDecoder.decode(new byte[] {}, ""), verCode);
            // The records array goes into the envelope as a JSON string, not as a nested array.
            main.put(StringDecoder.decode(new byte[] {}, ""), jslist.toString());

            // 增加id
            id++;
            // See the id field for how the id stays increasing.
            long now = System.currentTimeMillis();
            if (id < now) {
                id = now;
            }
            main.put(StringDecoder.decode(new byte[] {}, ""), id);

            Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + lastSeq
                    + StringDecoder.decode(new byte[] {}, "") + id);

            String content = main.toString();

            if (LogUtil.getDebug()) {
                LogUtil.v(TAG,
                        StringDecoder.decode(new byte[] {}, "")
                                + content);
            }

            // 请求
            String url = buildSyncUrl("");

            String response = AppUtils.postHttp(url, content);

            boolean success = true;

            if (LogUtil.getDebug()) {
                LogUtil.v(TAG,
                        StringDecoder.decode(new byte[] {}, "")
                                + response);
            }

            // A null response is reported and counted as a failure.
            if (response == null) {
                try {
                    Analytics.reportError(AppContext.getContext(),
                            StringDecoder.decode(new byte[] {}, "") + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                success = false;
            } else {
                try {
                    JSONObject json = new JSONObject(response);
                    long code = json.getLong(StringDecoder.decode(new byte[] {}, ""));
                    // Any nonzero code fails the whole batch, and doSync restores every item.
                    if (code != 0) { // 非0表示失败
                        success = false;
                    } else {
                        // 解析结构
                        JSONObject jsobj = json.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
                        handleResponse(jsobj, list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
            }
            return success;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * For each result with code -1, the list item with the same seq is queued again only if its
     * retryCount is 1, i.e. after its first attempt; its seq is reset but its retryCount is kept,
     * so a second -1 drops it, unless a whole-batch failure has reset the count. Other codes and
     * items missing from the results are not queued again. An exception skips both the maxSeq
     * update and the requeue.
     */
    private void handleResponse(JSONObject json, List<LogItem> list) {
        try {
            long serverMaxSeq = json.getLong(StringDecoder.decode(new byte[] {}, ""));
            json.getString(StringDecoder.decode(new byte[] {}, ""));
            JSONArray itemResults = json.getJSONArray(StringDecoder.decode(new byte[] {}, ""));
            // 待重试列表
            List<LogItem> retryList = new LinkedList<LogItem>();
            if (itemResults != null
                    && itemResults.length() > 0
                    && list != null
                    && list.size() > 0) {
                for (int i = 0; i < itemResults.length(); i++) {
                    JSONObject item = itemResults.getJSONObject(i);
                    long seq = item.getLong(StringDecoder.decode(new byte[] {}, ""));
                    int code = item.getInt(StringDecoder.decode(new byte[] {}, ""));
                    if (code == -1) {
                        // 返回-1的条目只重传一次
                        Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + seq);
                        Iterator<LogItem> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            LogItem logItem = iterator.next();
                            long itemSeq = logItem.getSeq();
                            if (itemSeq == seq) {
                                Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + seq
                                        + StringDecoder.decode(new byte[] {}, "") + logItem.getRetryCount());
                                if (logItem.getRetryCount() == 1) {
                                    // 重传一次
                                    logItem.setSeq(0L);
                                    retryList.add(logItem);
                                }
                            }
                        }
                    }
                }
            }
            // The server's maximum only raises the local one, so new items are numbered above
            // anything the server has seen.
            updateMaxSeq(serverMaxSeq);
            if (!retryList.isEmpty()) {
                synchronized (pendingList) {
                    pendingList.addAll(0, retryList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops items whose seq is nonzero and at most maxSeq, and keeps unnumbered ones; e.g. with
     * maxSeq 50, seq 0 and 51 stay and seq 50 is removed.
     */
    private void removeExpired(List<LogItem> list, int maxSeq) {
        Iterator<LogItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            LogItem item = iterator.next();
            long seq = item.getSeq();
            if (seq == 0 || maxSeq < item.getSeq()) {
                continue;
            }
            Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + item.getSeq());
            iterator.remove();
        }
    }

    /**
     * Runs removeExpired on each list and drops map entries that become empty; a null map is
     * ignored.
     */
    private void removeExpiredFromMap(Map<Long, List<LogItem>> map, int maxSeq) {
        if (map == null)
            return;
        Iterator<Map.Entry<Long, List<LogItem>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, List<LogItem>> entry = iterator.next();
            List<LogItem> list = entry.getValue();
            removeExpired(list, maxSeq);
            if (list.isEmpty()) {
                iterator.remove();
            }
        }
    }
    //endregion

    @Override
    public void onUserChanged() {
        // Clears retryCount and asks the worker to sync.
        retryCount = 0;
        scheduleSync();
    }

    @Override
    public void sync() {
        scheduleSync();
    }

    private String buildUrl(String api, String query) {
        String finalUrl = "";
        do {
            try {

                // The base URL comes from the AppUtils.getByKey lookup; any exception here leaves
                // the empty finalUrl, and the do-while(false) body runs exactly once.
                String url = AppUtils.getByKey(AppContext.getContext(),
                        StringDecoder.decode(new byte[] {}, ""), "");
                if (LogUtil.getDebug()) {
                    Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + url);
                }
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                String qry = uri.getQuery();
                // The caller's query is joined to the base query with a separator, unless the base
                // query is empty or equal to the decoded value below, in which case the caller's
                // query replaces it.
                if (!TextUtils.isEmpty(query)) {
                    if (!TextUtils.isEmpty(qry)
                            && !TextUtils.equals(qry,
                                    StringDecoder.decode(new byte[] {}, ""))) {
                        qry = qry + StringDecoder.decode(new byte[] {}, "") + query;
                    } else {
                        qry = query;
                    }
                }
                if (LogUtil.getDebug()) {
                    Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + scheme
                            + StringDecoder.decode(new byte[] {}, "") + host
                            + StringDecoder.decode(new byte[] {}, "") + path
                            + StringDecoder.decode(new byte[] {}, "") + qry);
                }
                // A trailing slash is cut from the path before api is appended, e.g. a path "/x/"
                // becomes "/x".
                if (!TextUtils.isEmpty(path) && path.length() > 0 && path.charAt(path.length() - 1) == '/') {
                    path = path.substring(0, path.length() - 1);
                }

                finalUrl = scheme
                        + StringDecoder.decode(new byte[] {}, "") + host + path
                        + api
                        + (TextUtils.isEmpty(qry) ? ""
                                : (StringDecoder.decode(new byte[] {}, "") + qry));
                if (LogUtil.getDebug()) {
                    Log.v(TAG, StringDecoder.decode(new byte[] {}, "")
                            + api
                            + StringDecoder.decode(new byte[] {}, "") + finalUrl);
                }
            } catch (Exception e) {
            }
        } while (false);
        return finalUrl;
    }

    private String buildInitUrl(String query) {
        // Both builders share buildUrl and differ only in the api segment they pass in.
        return buildUrl(StringDecoder.decode(new byte[] {}, ""), query);
    }

    private String buildSyncUrl(String query) {
        return buildUrl(StringDecoder.decode(new byte[] {}, ""), query);
    }

    /**
     * 初始化：从服务端获取当前最大序号
     */
    private void doInit() {
        if (initialized) {
            return;
        }
        try {
            // The current time in the query gives each init request a different URL.
            String url = buildInitUrl(StringDecoder.decode(new byte[] {}, "")
                    + Account.getUid() + StringDecoder.decode(new byte[] {}, "")
                    + Account.getAid()
                    + StringDecoder.decode(new byte[] {}, "")
                    + System.currentTimeMillis());
            String response = AppUtils.httpGet(url);
            if (response != null) {
                JSONObject json = new JSONObject(response);
                long code = json.getLong(StringDecoder.decode(new byte[] {}, ""));
                if (code == 0) {
                    // 有数据
                    JSONObject jsonObject = json
                            .getJSONObject(StringDecoder.decode(new byte[] {}, ""));
                    long serverMaxSeq = jsonObject.getLong(StringDecoder.decode(new byte[] {}, ""));

                    // Since updateMaxSeq only raises the value, a server maximum below the local
                    // one is ignored.
                    updateMaxSeq(serverMaxSeq);
                    // Set before scheduleSync so that the follow-up doSync uploads instead of
                    // running init again.
                    initialized = true;
                    scheduleSync();
                    Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + serverMaxSeq);
                } else {
                    // A nonzero code leaves initialized false, so the next sync tries init again.
                    try {
                        Analytics.reportError(AppContext.getContext(),
                                StringDecoder.decode(new byte[] {}, "")
                                        + code);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    Analytics.reportError(AppContext.getContext(),
                            StringDecoder.decode(new byte[] {}, "") + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMaxSeq(long seq) {
        // maxSeq never goes down; a value that is equal or lower is only logged.
        if (maxSeq < seq) {
            maxSeq = seq;
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
        }
    }

    private long getMaxSeq() {
        return maxSeq;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Posts a sync when enabled, so items queued while disabled are sent.
        this.enabled = enabled;
        if (enabled) {
            scheduleSync();
        }
    }

    @Override
    public void onForeground() {
        // Restarts the periodic timer; schedulePeriodic removes any pending run first, so this
        // does not add a second timer.
        schedulePeriodic();
    }

    @Override
    public void onPause() {
        // Pausing flushes the queue through a sync.
        scheduleSync();
    }

    @Override
    public void onResume() {

    }

}
