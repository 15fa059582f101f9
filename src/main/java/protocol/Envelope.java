/*
 * Generic message wrapper with request id, type and typed payload, each serialized.
 */
package protocol;

import serialization.SerializedField;

public class Envelope<T> {
    @SerializedField("")
    public String requestId;
    @SerializedField("")
    public String type;
    @SerializedField("")
    public T data;
}
