/*
 * Stand-in for the Cocos Analytics SDK's agent (com.cocos.analytics.CAAgent): the members that
 * com.cocos.analytics.upload calls, and init, by which the game's start hands it the context.
 */
package com.cocos.analytics;

import android.content.Context;

public final class CAAgent {
    private static final CAAgent INSTANCE = new CAAgent();
    private volatile Context context;

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static boolean isInited() {
        return INSTANCE.context != null;
    }

    public static CAAgent sharedInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
