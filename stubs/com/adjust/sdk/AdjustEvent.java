/* Stand-in for an Adjust event (com.adjust.sdk.AdjustEvent): called members only. */
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;
    Double revenue;
    String currency;
    String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /**
     * Stores the revenue unchecked, unlike Adjust, which validates it first.
     */
    public void setRevenue(double amount, String currencyCode) {
        revenue = amount;
        currency = currencyCode;
    }

    public void setOrderId(String id) {
        orderId = id;
    }
}
