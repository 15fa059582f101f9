/*
 * Picks between a parallel WinnerCall race and a StaggeredStrategy each time start runs, and
 * relays the current strategy's result to one Callback. It also keeps per-key histories of Weight
 * scores, at most ten each. The constructor loads these from preferences, and save writes them
 * back as a JSON object of int arrays. Strategies report back through onSuccess and onFailure, and
 * results from a strategy that has been replaced are dropped.
 */
package probe;

import multicall.MultiCall;
import multicall.UrlCall;
import multicall.UrlSelector;
import multicall.WinnerCall;

import okhttp3.Response;

import telbeRio.ContextHolder;
import common.LogUtil;
import common.Prefs;

import text.Strings;

import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Scheduler extends UrlSelector {

    public interface Callback {
        void onSuccess(UrlCall request, Response info);

        void onFailed();
    }

    /**
     * Created lazily by getInstance, so the constructor and its load run on first use.
     */
    private static Scheduler instance;

    private Callback callback;

    /**
     * 300 seconds, the most time allowed before start forces a fresh parallel race.
     */
    private static final long STALE_INTERVAL_MS = 300 * DateUtils.SECOND_IN_MILLIS;

    private static final int MAX_HISTORY = 10;

    public static Scheduler getInstance() {
        if (instance == null) {
            instance = new Scheduler();
        }
        return instance;
    }

    public void init() {
    }

    private static String TAG = Strings.reveal(new byte[]{}, "");

    private long lastStrategyTime = 0;
    private boolean firstRun = true;

    /**
     * Maps each key to its ordered weight history, oldest first.
     */
    private final Map<String, List<Weight>> entriesByKey;

    protected Scheduler() {
        entriesByKey = new ArrayMap<>();
        // Starting the clock here means that a start within 300 s of construction, after the first
        // one, uses the staggered strategy.
        lastStrategyTime = System.currentTimeMillis();
        load();
    }

    /**
     * 计算总的权重
     */
    public int totalWeight(String key) {
        // Unknown keys, null lists and null entries all count as zero. For example, weights 2, 5
        // and 0 give 7.
        if (!entriesByKey.containsKey(key)) {
            return 0;
        }
        List<Weight> entries = entriesByKey.get(key);
        if (entries == null) {
            return 0;
        }
        int weightTotal = 0;
        for (Weight e : entries) {
            if (e == null) {
                continue;
            }
            weightTotal += e.weight;
        }
        return weightTotal;
    }

    public static class Weight implements UrlSelector.Score {
        public int weight;

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * 从配置中读取权重
     */
    private void load() {
        String history = Prefs.getByKey(ContextHolder.getContext(),
                Strings.reveal(new byte[]{}, ""), "");
        try {
            if (TextUtils.isEmpty(history)) {
                return;
            }
            JSONObject jobj = new JSONObject(history);
            Iterator<String> keys = jobj.keys();
            for (; keys.hasNext(); ) {
                String key = keys.next();
                List<Weight> wl = new LinkedList<>();
                // The key is registered before its value is checked, so a non-array value still
                // leaves an empty list.
                entriesByKey.put(key, wl);
                JSONArray ja = jobj.optJSONArray(key);
                if (ja == null) {
                    continue;
                }
                for (int i = 0; i < ja.length(); i++) {
                    Weight entry = new Weight();
                    // Items that are not ints load as weight 0.
                    entry.weight = ja.optInt(i, 0);
                    wl.add(entry);
                }
            }
        } catch (Exception e) {
            // A parse error ends the load, but lists filled before it stay in the map.
            e.printStackTrace();
        }
    }

    /**
     * 保存权重
     */
    public void save() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, List<Weight>> entry : entriesByKey.entrySet()) {
                String k = entry.getKey();
                JSONArray array = new JSONArray();
                for (Weight e : entry.getValue()) {

                    // Only the int weights are written, in list order, matching what load reads
                    // back.
                    array.put(e.weight);
                }
                json.put(k, array);
            }
            Prefs.putAndCommitKey(ContextHolder.getContext(),
                    Strings.reveal(new byte[]{}, ""), json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a new entry with weight 0 and returns it for the caller to score. When the list
     * grows past MAX_HISTORY the oldest is dropped, so an 11th add removes index 0 and leaves ten.
     */
    protected Weight addEntry(String key) {
        final Weight e = new Weight();
        List<Weight> list;
        if (!entriesByKey.containsKey(key)) {
            list = new LinkedList<>();
            entriesByKey.put(key, list);
        } else {
            list = entriesByKey.get(key);
        }
        list.add(e);
        if (list.size() > MAX_HISTORY) {
            list.remove(0);
        }
        return e;
    }

    private MultiCall currentStrategy;

    public void start(String[] urls, Callback callback) {
        this.callback = callback;
        // Both fields are replaced on every call, so only the latest callback hears results.
        this.urls = urls;
        if (firstRun) {
            firstRun = false;
            currentStrategy = new WinnerCall(this);
        } else if (System.currentTimeMillis() - lastStrategyTime > STALE_INTERVAL_MS) {
            // 检测错峰还是并行
            currentStrategy = new WinnerCall(this);
            // Only this branch resets the clock. For example, a start 301 s after the last reset
            // races in parallel again, while one at 200 s staggers.
            lastStrategyTime = System.currentTimeMillis();
        } else {
            currentStrategy = new StaggeredStrategy(this);
        }
        // prepare begins the chosen strategy's calls, which answer later through onSuccess or
        // onFailure.
        currentStrategy.prepare();
    }

    public void onSuccess(MultiCall strategy, UrlCall request, Response info) {
        // The identity check ignores results from a strategy that a later start has replaced.
        if (currentStrategy != strategy) return;
        LogUtil.d(TAG, strategy.getName() + Strings.reveal(new byte[]{}, "") + strategy.winner.url);
        if (callback != null) {
            callback.onSuccess(request, info);
        }
    }

    public void onFailure(MultiCall strategy) {
        if (currentStrategy != strategy) return;
        if (callback != null) {
            callback.onFailed();
        }
    }

}
