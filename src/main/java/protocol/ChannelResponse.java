/*
 * Response model wrapping a nested Channel that holds a single name string.
 */
package protocol;

import model.EmptyModel;
import json.JsonKey;

public class ChannelResponse extends EmptyModel {
    @JsonKey("")
    public Channel channel;

    public static class Channel {
        @JsonKey("")
        public String name;
    }
}
