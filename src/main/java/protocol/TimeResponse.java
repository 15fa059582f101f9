package protocol;

import model.EmptyModel;
import annotations.PropertyName;

public class TimeResponse extends EmptyModel {
    @PropertyName("")
    public long timestamp;
}
