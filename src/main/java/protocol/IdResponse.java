package protocol;

import base.BaseModel;
import json.JsonKey;

public class IdResponse extends BaseModel {
    @JsonKey("")
    public long id;
}
