/*
 * Stand-in for the Cocos Analytics SDK's event base class (com.cocos.analytics.event.AnalyticsEvent):
 * an event is its name and the time it was made, as JSON.
 */
package com.cocos.analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AnalyticsEvent {
    private final String name;
    private final long time = System.currentTimeMillis();

    protected AnalyticsEvent(String name) {
        this.name = name;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", name).put("time", time);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
