/*
 * Response model carrying a single long id field, tagged with JsonKey.
 */
package protocol;

import model.EmptyModel;
import json.JsonKey;

public class IdResponse extends EmptyModel {
    @JsonKey("")
    public long id;
}
