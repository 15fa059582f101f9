/*
 * Generic result envelope: an int code, a message and untyped data.
 */
package protocol;

import model.EmptyModel;
import json.JsonKey;

public class Result extends EmptyModel {
    @JsonKey("")
    public int code;

    @JsonKey("")
    public String message;

    @JsonKey("")
    public Object data;
}
