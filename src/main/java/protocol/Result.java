package protocol;

import model.EmptyModel;
import annotations.PropertyName;

public class Result extends EmptyModel {
    @PropertyName("")
    public int code;

    @PropertyName("")
    public String message;

    @PropertyName("")
    public Object data;
}
