package core;

/** A subscription the user holds, and when it ends (milliseconds). */
public class SubscriptionInfo {
    public String id;
    public long expireTime;
}
