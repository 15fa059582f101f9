package protocol;

import model.EmptyModel;
import annotations.PropertyName;

public class IdResponse extends EmptyModel {
    @PropertyName("")
    public long id;
}
