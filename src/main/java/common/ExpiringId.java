package common;

import annotations.PropertyName;

public class ExpiringId {
    @PropertyName("")
    public String id;

    @PropertyName("")
    public long expireTime;
}
