package GalreLio;

import protocol.ChannelResponse;

import rD6PXap_menzong.GarsaBex_2;

public class UserResponse {
    @GarsaBex_2("")
    public long id;

    @GarsaBex_2("")
    public int status;

    @GarsaBex_2("")
    public UserInfo user;

    public class UserInfo {
        @GarsaBex_2("")
        public String name;

        @GarsaBex_2("")
        public ChannelResponse.Channel channel;
    }
}
