/* Stand-in for Google Play Billing's BillingResult: a response code (this stand-in gives no debug message). */
package com.android.billingclient.api;

public class BillingResult {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * This stub always returns an empty string, while Play Billing gives the message the result
     * carries.
     */
    public String getDebugMessage() {
        return "";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return result;
        }
    }

    @Override
    public String toString() {
        return "BillingResult " + responseCode;
    }
}
