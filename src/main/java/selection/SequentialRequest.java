/*
 * Staggered URL race: call entries start one at a time with growing delays, and the first
 * connection to open wins. The winner's entry gets a weight from its start position, the other
 * calls are cancelled, the selector saves weights and is told of the success.
 */
package selection;

import multicall.MultiCall;
import multicall.UrlCall;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.os.Handler;
import android.os.Looper;

import decoder.StringDecoder;

public class SequentialRequest extends MultiCall {
    /**
     * Bound to the main looper, so every delayed start after the first runs on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int index = 0;

    WebSocketListener listener = new WebSocketListener() {

        @Override
        public void onOpen(WebSocket http, Response response) {
            if (winnerChosen) {
                return;
            }
            winnerChosen = true;
            // Stops the chain of delayed starts so no further URL is opened.
            mHandler.removeCallbacks(mRunnable);

            CallEntry target;
            for (int i = 0; i < calls.length; i++) {
                target = calls[i];
                if (target == null || target.call == null) {
                    continue;
                }

                if (target.call == http) {
                    winner = target;
                    if (target.rank != 0) {
                        // Weight grows with start position: rank 1 gives 2, rank 2 gives 5; a rank
                        // 0 winner keeps its score.
                        target.score.setWeight(target.rank * 3 - 1);
                    }
                } else {
                    // Losers are cancelled and their slots nulled so later passes skip them.
                    target.call.cancel();
                    calls[i] = null;
                }
            }
            // Persists the updated weights through the selector before reporting success.
            selector.save();

            try {
                if (http instanceof UrlCall) {
                    ((UrlCall) http).markAsWinner();
                }
            } catch (Exception e) {
                // ignored
            }

            selector.onSuccess(SequentialRequest.this,
                    (UrlCall) http, response);
        }

        @Override
        public void onClosed(WebSocket http, final int code, final String reason) {
            checkAllFinished();
        }

        @Override
        public void onFailure(WebSocket http, Throwable t,
                Response response) {
            checkAllFinished();
        }

    };

    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // Nothing to start once index runs past the array, including an empty one.
            if (index > calls.length - 1) {
                return;
            }

            CallEntry target;
            target = calls[index];
            // rank records the start order that onOpen later turns into a weight.
            target.rank = index; // refresh the current index
            target.call = new UrlCall(target.url, listener);

            if (index >= calls.length - 1) {
                return;
            }

            index++;
            // Delay grows each step: after call 0 starts, call 1 follows 2000 ms later, then call
            // 2 after 3000 ms more.
            mHandler.postDelayed(mRunnable, (index + 1) * 1000L);
        }
    };

    SequentialRequest(WeightManager manager) {
        super(manager);

    }

    @Override
    public String getName() {
        // Used by WeightManager.onSuccess as the log prefix naming the strategy.
        return StringDecoder.decode(new byte[] {},
                "");
    }

    @Override
    public void prepare() {
        super.prepare();
        // The first URL starts immediately; later ones are chained by the runnable.
        mRunnable.run();
    }
}
