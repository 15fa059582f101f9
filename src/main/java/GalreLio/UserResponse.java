/*
 * Data holder whose fields are bound by JsonName: a numeric id, an int status, and nested user
 * info with a name and a ChannelResponse.Channel.
 */
package GalreLio;

import protocol.ChannelResponse;

import rD6PXap_menzong.JsonName;

public class UserResponse {
    @JsonName("")
    public long id;

    @JsonName("")
    public int status;

    @JsonName("")
    public UserInfo user;

    public class UserInfo {
        @JsonName("")
        public String name;

        @JsonName("")
        public ChannelResponse.Channel channel;
    }
}
