/*
 * Launches the scheduler's URLs one at a time with growing pauses, keeps the first connection to
 * open, cancels the others and reports that winner to the scheduler. A winner launched after the
 * first slot gets a weight derived from its launch position before the weights are saved. Close
 * and failure events go to checkAllFinished.
 */
package probe;

import multicall.MultiCall;
import multicall.UrlCall;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import text.Strings;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

public class StaggeredStrategy extends MultiCall {
    /**
     * Timed launches run on the main thread, and removeCallbacks on this handler stops pending
     * ones.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int index = 0;

    StaggeredStrategy(Scheduler scheduler) {
        super(scheduler);
    }

    @Override
    public String getName() {
        return Strings.reveal(new byte[]{}, "");
    }

    WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket request, Response info) {
            // winnerChosen lets only the first opened call win, and later opens are ignored.
            if (!winnerChosen) {
                winnerChosen = true;
                // 取消
                mHandler.removeCallbacks(mRunnable);
                int length = calls.length;
                for (int i = 0; i < length; i++) {
                    CallEntry slot = calls[i];
                    // Null slots were cleared earlier, and slots not yet launched have no call to
                    // cancel.
                    if (slot == null || slot.call == null) {
                        continue;
                    }
                    if (slot.call == request) {
                        winner = slot;
                        // Rank 0 keeps its weight. Otherwise the weight becomes rank*3-1, so the
                        // third launched call, rank 2, gets 5.
                        if (slot.rank != 0) {
                            slot.score.setWeight(slot.rank * 3 - 1);
                        }
                    } else {
                        // 取消
                        slot.call.cancel();
                        calls[i] = null;
                    }
                }
                // 保存权重
                selector.save();
                try {
                    if (request instanceof UrlCall) {
                        ((UrlCall) request).markAsWinner();
                    }
                } catch (Exception e) {

                }
                selector.onSuccess(StaggeredStrategy.this, (UrlCall) request, info);
            }
        }

        @Override
        public void onClosed(WebSocket request, int code, String error) {
            checkAllFinished();
        }

        @Override
        public void onFailure(WebSocket request, Throwable e, Response info) {
            checkAllFinished();
        }
    };

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Also covers an empty calls array, where index 0 already exceeds -1.
            if (index > calls.length - 1) {
                return;
            }
            CallEntry slot = calls[index];
            slot.rank = index;
            slot.call = new UrlCall(slot.url, listener);
            // The last slot schedules nothing further.
            if (index >= calls.length - 1) {
                return;
            }
            // With three URLs, launches happen at 0 s, 2 s and 5 s, because index is raised before
            // the delay is computed.
            index++;
            // 延迟 (index + 1) 秒发起下一个请求
            mHandler.postDelayed(mRunnable, (index + 1) * DateUtils.SECOND_IN_MILLIS);
        }
    };

    @Override
    public void prepare() {
        // super.prepare must come first, since the runnable reads calls. The first launch then
        // runs at once on the caller's thread.
        super.prepare();
        mRunnable.run();
    }
}
