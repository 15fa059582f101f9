package protocol;

import model.EmptyModel;
import annotations.PropertyName;

public class ChannelResponse extends EmptyModel {
    @PropertyName("")
    public Channel channel;

    public static class Channel {
        @PropertyName("")
        public String name;
    }
}
