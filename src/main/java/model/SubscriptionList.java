package model;

import java.util.List;

/** The server's push of the user's subscriptions and when each ends (milliseconds). */
public class SubscriptionList {
    public List<Subscription> subscriptions;

    public static class Subscription {
        public String productId;
        public long expireTime;
    }
}
