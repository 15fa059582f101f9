package model;

import java.util.List;

/** What the server says the user has bought: product, order and, for a subscription, its end (seconds). */
public class UserPurchases {
    public List<Purchase> purchases;

    public static class Purchase {
        public String id;
        public String orderId;
        public long expireSeconds;
    }
}
