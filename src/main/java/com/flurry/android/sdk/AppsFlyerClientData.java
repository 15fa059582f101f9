/*
 * Holds the last value of each client data item, plus a flag per item marking that it arrived
 * while no client listener was set, so it can be replayed when one registers.
 */
package com.flurry.android.sdk;

public class AppsFlyerClientData {
    public boolean stuffTurn = false;
    public String inviteCode = "";

    public String iapItemDetailsList;
    public String iapUnconsumedIapItems;
    public boolean iapItemDetailsListNeedInitCall;
    public boolean iapUnconsumedIapItemsNeedInitCall;
    public String subItemDetailsList;
    public String subSubscriptionItems;
    public boolean subItemDetailsListNeedInitCall;
    public boolean subSubscriptionItemsNeedInitCall;

    public boolean needCallStuffTurn = false;
    public boolean needCallInviteCode = false;
}
