package multicall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class MultiCall {
    protected boolean winnerChosen = false;
    protected final UrlSelector selector;
    protected CallEntry[] calls;
    public CallEntry winner;

    protected MultiCall(UrlSelector selector) {
        this.selector = selector;
    }

    public void prepare() {
        //创建所有链接请求任务
        String[] urls = selector.urls;
        final List<CallEntry> preparedCalls = new ArrayList<>();
        for (String url : urls) {
            MultiCall.CallEntry entry = new MultiCall.CallEntry();
            entry.url = url;
            //存储链接对应的请求优先级
            entry.priority = selector.totalWeight(url);
            entry.score = selector.addEntry(url);
            preparedCalls.add(entry);
        }
        //按优先级从高到低排序
        Collections.sort(preparedCalls, new Comparator<CallEntry>() {
            @Override
            public int compare(CallEntry callEntry, CallEntry t1) {
                int delta = callEntry.priority - t1.priority;
                if (delta > 0) {
                    return -1;
                }
                if (delta < 0) {
                    return 1;
                }
                return 0;
            }
        });
        calls = new MultiCall.CallEntry[urls.length];
        preparedCalls.toArray(calls);
    }

    public abstract String getName();

    /**
     * 检查是否所有请求都已失败或取消，若是则通知选择器。
     */
    protected void checkAllFinished() {
        int count = 0;
        for (int i = 0; i < calls.length; ++i) {
            CallEntry entry = calls[i];
            if (entry != null && entry.call != null) {
                if (entry.call.getState() == UrlCall.State.FAILED || entry.call.getState() == UrlCall.State.CANCELED) {
                    count++;
                }
            }
        }
        //当所有请求均以结束或者失败时
        if (count == calls.length) {
            selector.onFailure(this);
        }
    }

    public class CallEntry {
        public int rank;
        public int extra;
        public String url;
        public int priority;
        public UrlCall call;
        public UrlSelector.Score score;
    }
}
