package protocol;

import base.BaseModel;

public class EmptyResponse extends BaseModel {
}
