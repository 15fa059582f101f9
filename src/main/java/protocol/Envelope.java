package protocol;

import annotations.PropertyName;

public class Envelope<T> {
    @PropertyName("")
    public String requestId;
    @PropertyName("")
    public String type;
    @PropertyName("")
    public T data;
}
