package protocol;

import base.BaseModel;
import json.JsonKey;

public class TimeResponse extends BaseModel {
    @JsonKey("")
    public long timestamp;
}
