package request;

import model.EmptyModel;

/** Reports a subscription purchase to the game server. */
public class SubscriptionReportRequest extends EmptyModel {
    public PurchaseInfo purchase;

    public static class PurchaseInfo {
        public String originalJson;
    }
}
