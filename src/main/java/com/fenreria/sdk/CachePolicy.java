package com.fenreria.sdk;

import android.text.format.DateUtils;

public class CachePolicy {
    // How long a cached page is served after it was stored, whatever its headers say.
    static final long MAX_AGE_MS = DateUtils.DAY_IN_MILLIS;

    public static boolean isOutdated(CacheIndex index) {
        return index == null || index.getMainEntry() == null
                || System.currentTimeMillis() - index.getMainEntry().getCreatedAt() > MAX_AGE_MS;
    }
}
