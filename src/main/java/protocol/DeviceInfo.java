package protocol;

import model.EmptyModel;
import codec.StringCodec;
import annotations.PropertyName;

import java.util.List;

public class DeviceInfo extends EmptyModel {
    @PropertyName("")
    public int versionCode;

    @PropertyName("")
    public String appId;

    @PropertyName("")
    public String deviceId;

    @PropertyName("")
    public DeviceDetails details;

    @PropertyName("")
    public boolean enabled;

    @PropertyName("")
    public AppSession session;

    @PropertyName("")
    public String token;

    @PropertyName("")
    public long createTime;

    @PropertyName("")
    public String sign;

    @PropertyName("")
    public String nonce;

    @PropertyName("")
    public String sdkVersion;

    @PropertyName("")
    public int type = 0;

    @PropertyName("")
    public String userId;

    // Default values are decoded when the object is created.
    @PropertyName("")
    public String source = StringCodec.decode(new byte[]{}, "");

    @PropertyName("")
    public String platform = StringCodec.decode(new byte[]{}, "");

    public static class AppSession {
        @PropertyName("")
        public String sessionId;

        @PropertyName("")
        public String userId;

        @PropertyName("")
        public String sign;

        @PropertyName("")
        public String nonce;
    }

    public static class DeviceDetails {
        @PropertyName("")
        public String androidId;

        @PropertyName("")
        public String brand;

        @PropertyName("")
        public int density;

        @PropertyName("")
        public int height;

        @PropertyName("")
        public String imei;

        @PropertyName("")
        public String lang;

        @PropertyName("")
        public List<String> list;

        @PropertyName("")
        public String model;

        @PropertyName("")
        public String network;

        @PropertyName("")
        public String os;

        @PropertyName("")
        public int width;
    }
}
