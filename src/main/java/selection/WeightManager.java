/*
 * Singleton URL selector that stores integer weights per URL as JSON in preferences and picks a
 * request strategy for each load. load runs a WinnerCall on first use or after more than five
 * minutes since the last refresh, otherwise a SequentialRequest. The task reports through
 * onSuccess or onFailure, which reach the stored Callback only while that task is still current.
 */
package selection;

import multicall.MultiCall;
import multicall.UrlCall;
import multicall.UrlSelector;
import multicall.WinnerCall;

import okhttp3.Response;

import telbeRio.AppContext;
import common.LogUtil;

import decoder.StringDecoder;

import common.Prefs;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightManager extends UrlSelector {
    private static String TAG = StringDecoder.decode(
            new byte[] {}, "");
    /**
     * Five minutes: 5 * 60 * 1000 = 300000 ms between WinnerCall refreshes.
     */
    private static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000L;
    /**
     * Per-URL cap enforced by addEntry, which drops the oldest entry once a list exceeds it.
     */
    private static final int MAX_HISTORY = 10;
    private static WeightManager instance;

    public static WeightManager getInstance() {
        if (instance == null) {
            instance = new WeightManager();
        }
        return instance;
    }

    protected WeightManager() {
        // Field initializers run before this body, so weights exists for loadWeights and the
        // initial 0 of lastRefreshTime is replaced by the construction time.
        lastRefreshTime = System.currentTimeMillis();
        loadWeights();
    }

    private long lastRefreshTime = 0;
    private boolean firstLoad = true;
    private final Map<String, List<WeightEntry>> weights = new ArrayMap<>();
    /**
     * Only the task started by the latest load may reach callback; results from replaced tasks are
     * dropped.
     */
    private MultiCall currentTask;
    private Callback callback;

    /**
     * Sum of the stored weights for url, skipping null entries; an unknown url gives 0, and
     * weights [2, 5] give 7.
     */
    public int totalWeight(String url) {
        if (!weights.containsKey(url)) {
            return 0;
        }

        List<WeightEntry> entries = weights.get(url);
        if (entries == null) {
            return 0;
        }
        int total = 0;
        for (WeightEntry entry : entries) {
            if (entry == null) {
                continue;
            }
            total += entry.weight;
        }
        return total;
    }

    public static class WeightEntry implements UrlSelector.Score {
        public int weight;

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Expects a JSON object mapping each URL to an array of ints, the same shape save writes.
     */
    private void loadWeights() {
        String content = Prefs
                .getByKey(AppContext.getContext(),
                        StringDecoder.decode(new byte[] {},
                                ""), "");
        try {
            JSONObject root = new JSONObject(content);
            String key;
            Iterator<String> iter = root.keys();
            while (iter.hasNext()) {
                key = iter.next();
                List<WeightEntry> entries = new LinkedList<>();
                // Every key gets a list, even when its value is not an array, leaving it empty.
                weights.put(key, entries);

                JSONArray arr = root.optJSONArray(key);
                if (arr == null) {
                    continue;
                }

                int j;
                for (j = 0; j < arr.length(); j++) {
                    WeightEntry entry = new WeightEntry();
                    // Elements that cannot be read as an int load as 0.
                    entry.weight = arr.optInt(j, 0);
                    entries.add(entry);
                }
            }

        } catch (JSONException e) {
            // Stored text that is not a JSON object fails before any key is read, leaving weights
            // empty.
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the whole map under one preference key and commits it.
     */
    public void save() {
        try {
            JSONObject root = new JSONObject();
            JSONArray arr;
            for (Map.Entry<String, List<WeightEntry>> kv : weights.entrySet()) {
                String key = kv.getKey();
                arr = new JSONArray();
                for (WeightEntry entry : kv.getValue()) {
                    arr.put(entry.weight);
                }
                root.put(key, arr);
            }
            Prefs
                    .putAndCommitKey(AppContext.getContext(),
                            StringDecoder.decode(new byte[] {},
                                    ""), root.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a fresh entry with weight 0 for url, creating its list on first use, and returns it
     * for the caller to set.
     */
    protected WeightEntry addEntry(String url) {
        WeightEntry entry = new WeightEntry();
        List<WeightEntry> entries;
        if (!weights.containsKey(url)) {
            entries = new LinkedList<>();
            weights.put(url, entries);
        } else {
            entries = weights.get(url);
        }
        entries.add(entry);

        // With MAX_HISTORY 10, adding an eleventh entry removes the oldest, so the list stays at
        // ten.
        if (entries.size() > MAX_HISTORY) {
            entries.remove(0);
        }
        return entry;
    }

    public interface Callback {
        void onSuccess(UrlCall http, Response response);

        void onFailure();
    }

    public void load(String[] urls, Callback callback) {
        this.callback = callback;
        this.urls = urls;
        // First load always uses WinnerCall; lastRefreshTime keeps its construction value here.
        if (firstLoad) {
            firstLoad = false;
            currentTask = new WinnerCall(this);
        } else if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS) {
            // Example: constructed at 0 s, a load at 200 s runs SequentialRequest, one at 301 s
            // runs WinnerCall and resets the clock.
            currentTask = new WinnerCall(this);
            lastRefreshTime = System.currentTimeMillis();
        } else {
            currentTask = new SequentialRequest(this);
        }
        // Replacing currentTask before prepare makes any still-running older task stale for
        // onSuccess and onFailure.
        currentTask.prepare();
    }

    public void onSuccess(MultiCall request,
            UrlCall http, Response response) {
        if (currentTask != request) {
            return;
        }

        LogUtil.d(TAG, request.getName()
                + StringDecoder.decode(new byte[] {},
                        "") + request.winner.url);
        if (callback != null) {
            callback.onSuccess(http, response);
        }
    }

    public void onFailure(MultiCall request) {
        if (currentTask != request) {
            return;
        }

        if (callback != null) {
            callback.onFailure();
        }
    }

    public void init() {
    }
}
