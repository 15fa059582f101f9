package protocol;

import base.BaseModel;
import json.JsonKey;

public class ChannelResponse extends BaseModel {
    @JsonKey("")
    public Channel channel;

    public static class Channel {
        @JsonKey("")
        public String name;
    }
}
