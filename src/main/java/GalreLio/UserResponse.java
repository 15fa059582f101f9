package GalreLio;

import protocol.ChannelResponse;

import annotations.PropertyName;

public class UserResponse {
    @PropertyName("")
    public long id;

    @PropertyName("")
    public int status;

    @PropertyName("")
    public UserInfo user;

    public class UserInfo {
        @PropertyName("")
        public String name;

        @PropertyName("")
        public ChannelResponse.Channel channel;
    }
}
