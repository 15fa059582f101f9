/*
 * Response model carrying one long timestamp field, tagged with JsonKey.
 */
package protocol;

import model.EmptyModel;
import json.JsonKey;

public class TimeResponse extends EmptyModel {
    @JsonKey("")
    public long timestamp;
}
