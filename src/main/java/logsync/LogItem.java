/*
 * Holds one queued stats record with its type and its Command content. The sequence number and
 * retry count start at 0 and are set by whatever queues the item and retries it.
 */
package logsync;

import command.Command;

/** A stats record waiting for upload: its type, content, creation time, sequence number and tries. */
public class LogItem {
    private final String type;
    private final Command content;
    /**
     * Taken when the item is built, so it marks when the record was made, not when it is sent.
     */
    private final long time = System.currentTimeMillis();
    private long seq;
    private int retryCount;

    public LogItem(String type, Command content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public Command getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
