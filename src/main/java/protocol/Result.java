package protocol;

import base.BaseModel;
import json.JsonKey;

public class Result extends BaseModel {
    @JsonKey("")
    public int code;

    @JsonKey("")
    public String message;

    @JsonKey("")
    public Object data;
}
