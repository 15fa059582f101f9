package probe;

import net.Listener;
import net.Request;
import net.RequestInfo;

import text.Strings;

import android.os.Handler;
import android.os.Looper;

public class StaggeredStrategy extends Strategy {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int index = 0;

    StaggeredStrategy(Scheduler scheduler) {
        super(scheduler);
    }

    @Override
    String getName() {
        return Strings.reveal(new byte[]{}, "");
    }

    Listener listener = new Listener() {
        @Override
        public void onSuccess(Request request, RequestInfo info) {
            if (!done) {
                done = true;
                // 取消
                mHandler.removeCallbacks(mRunnable);
                int length = slots.length;
                for (int i = 0; i < length; i++) {
                    Slot slot = slots[i];
                    if (slot == null || slot.request == null) {
                        continue;
                    }
                    if (slot.request == request) {
                        winner = slot;
                        if (slot.index != 0) {
                            slot.entry.setWeight(slot.index * 3 - 1);
                        }
                    } else {
                        // 取消
                        slot.request.cancel();
                        slots[i] = null;
                    }
                }
                // 保存权重
                scheduler.save();
                try {
                    if (request instanceof ProbeRequest) {
                        ((ProbeRequest) request).prepare();
                    }
                } catch (Exception e) {

                }
                scheduler.onSuccess(StaggeredStrategy.this, (ProbeRequest) request, info);
            }
        }

        @Override
        public void onFailure(Request request, int code, String error) {
            tryNext();
        }

        @Override
        public void onException(Request request, Throwable e, RequestInfo info) {
            tryNext();
        }
    };

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (index > slots.length - 1) {
                return;
            }
            Slot slot = slots[index];
            slot.index = index;
            slot.request = new ProbeRequest(slot.url, listener);
            if (index >= slots.length - 1) {
                return;
            }
            index++;
            // 延迟 (index + 1) 秒发起下一个请求
            mHandler.postDelayed(mRunnable, (index + 1) * 1000L);
        }
    };

    @Override
    public void start() {
        super.start();
        mRunnable.run();
    }
}
