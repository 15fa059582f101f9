package multicall;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

//同时请求所有地址，采用最先成功返回的结果。
public class WinnerCall extends MultiCall {
    private int orderCounter = 0;
    private int finishedCount;
    private boolean finished;
    WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket call, Response response) {
            for (MultiCall.CallEntry existEntry : calls) {
                if (existEntry != null && existEntry.call != null && existEntry.call == call) {
                    finishedCount++;
                    //记录该请求的完成顺序。
                    existEntry.rank = ++orderCounter;
                    if (!winnerChosen) {
                        winnerChosen = true;
                        winner = existEntry;
                        try {
                            ((UrlCall) call).markAsWinner();
                        } catch (Exception e) {
                            //忽略异常，不影响选出胜者
                        }
                        selector.onSuccess(WinnerCall.this,(UrlCall) call, response);
                    }
                }
            }
            tryFinish();
        }

        @Override
        public void onClosed(WebSocket ignored, int code, String reason) {
            tryFinish();
            checkAllFinished();
        }

        @Override
        public void onFailure(WebSocket ignored, Throwable t, Response response) {
            tryFinish();
            checkAllFinished();
        }
    };

    @Override
    public String getName() {
        return strings.StringDecoder.decode(new byte[]{}, "");
    }

    public WinnerCall(UrlSelector selector) {
        super(selector);
    }

    private void tryFinish() {
        if (finished) {
            return;
        }
        int runningCalls = 0;
        //统计仍在执行的请求数量
        for (MultiCall.CallEntry entry : this.calls) {

            //之前存储的链接执行对象的执行状态
            boolean running = entry.call.getState() == UrlCall.State.RUNNING;
            if (running) {
                runningCalls++;
            }
        }
        //存在胜者，且需要等待链接的数量<=1
        boolean goodEnough = winnerChosen && (runningCalls <= 1);

        //或者不存在正在执行的对象
        boolean nobodyLeft = (runningCalls == 0);
        //满足任一条件即结束本轮请求
        if (goodEnough || nobodyLeft) {
            finished = true;
            //遍历所有请求，更新评分并取消非胜者的请求
            for (MultiCall.CallEntry entry : calls) {
                //只处理已完成且不是最后一个完成的请求
                if (entry.rank != 0 && entry.rank != calls.length) {
                    //越早完成，加的分数越高
                    int forward = calls.length * 2 - entry.rank - finishedCount - 1;
                    entry.score.setWeight(forward);
                }
                //如果链接不是胜者，则取消
                if (entry != winner) {
                    entry.call.cancel();
                }
            }
            //通知选择器本轮结束
            selector.save();
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        for (MultiCall.CallEntry entry : calls) {
            entry.call = new UrlCall(entry.url, listener);
        }
    }
}
