/*
 * Holds an id paired with a long expiry time, both JsonKey-tagged fields.
 */
package common;

import json.JsonKey;

public class ExpiringId {
    @JsonKey("")
    public String id;

    @JsonKey("")
    public long expireTime;
}
