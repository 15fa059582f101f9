package selection;

import http.HttpListener;
import http.HttpRequest;
import http.HttpResponse;

import android.os.Handler;
import android.os.Looper;

import decoder.StringDecoder;

public class SequentialRequest extends RequestStrategy {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int index = 0;

    HttpListener listener = new HttpListener() {

        @Override
        public void onSuccess(HttpRequest http, HttpResponse response) {
            if (finished) {
                return;
            }
            finished = true;
            mHandler.removeCallbacks(mRunnable);

            Candidate target;
            for (int i = 0; i < candidates.length; i++) {
                target = candidates[i];
                if (target == null || target.request == null) {
                    continue;
                }

                if (target.request == http) {
                    winner = target;
                    if (target.position != 0) {
                        target.weightEntry.setWeight(target.position * 3 - 1);
                    }
                } else {
                    target.request.cancel();
                    candidates[i] = null;
                }
            }
            manager.save();

            try {
                if (http instanceof UrlRequest) {
                    ((UrlRequest) http).complete();
                }
            } catch (Exception e) {
                // ignored
            }

            manager.onSuccess(SequentialRequest.this,
                    (UrlRequest) http, response);
        }

        @Override
        public void onFailure(HttpRequest http, final int reason, final String extra) {
            onRequestFailed();
        }

        @Override
        public void onError(HttpRequest http, Throwable t,
                HttpResponse response) {
            onRequestFailed();
        }

    };

    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if (index > candidates.length - 1) {
                return;
            }

            Candidate target;
            target = candidates[index];
            target.position = index; // refresh the current index
            target.request = new UrlRequest(target.url, listener);

            if (index >= candidates.length - 1) {
                return;
            }

            index++;
            mHandler.postDelayed(mRunnable, (index + 1) * 1000L);
        }
    };

    SequentialRequest(WeightManager manager) {
        super(manager);

    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[] {},
                "");
    }

    @Override
    public void start() {
        super.start();
        mRunnable.run();
    }
}
