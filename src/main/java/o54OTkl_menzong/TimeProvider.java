package o54OTkl_menzong;

/** The new SDK's time in milliseconds; no server time reaches this SDK, so the device clock answers. */
public class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
