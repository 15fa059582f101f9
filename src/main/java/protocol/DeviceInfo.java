/*
 * Request model describing a device and app: a version code and app id, a nested DeviceDetails of
 * hardware and locale fields, an AppSession, and token, sign, nonce and timing values. Fields are
 * public and tagged with JsonKey, so callers set them directly.
 */
package protocol;

import model.EmptyModel;
import codec.StringCodec;
import json.JsonKey;

import java.util.List;

public class DeviceInfo extends EmptyModel {
    @JsonKey("")
    public int versionCode;

    @JsonKey("")
    public String appId;

    @JsonKey("")
    public String deviceId;

    @JsonKey("")
    public DeviceDetails details;

    @JsonKey("")
    public boolean enabled;

    @JsonKey("")
    public AppSession session;

    @JsonKey("")
    public String token;

    @JsonKey("")
    public long createTime;

    @JsonKey("")
    public String sign;

    @JsonKey("")
    public String nonce;

    @JsonKey("")
    public String sdkVersion;

    /**
     * Explicitly starts at 0, the same as the Java default for int.
     */
    @JsonKey("")
    public int type = 0;

    @JsonKey("")
    public String userId;

    // Default values are decoded when the object is created.
    @JsonKey("")
    public String source = StringCodec.decode(new byte[]{}, "");

    /**
     * Like source, decoded by StringCodec on every construction, so each new instance runs the
     * decode again.
     */
    @JsonKey("")
    public String platform = StringCodec.decode(new byte[]{}, "");

    public static class AppSession {
        @JsonKey("")
        public String sessionId;

        @JsonKey("")
        public String userId;

        @JsonKey("")
        public String sign;

        @JsonKey("")
        public String nonce;
    }

    /**
     * Screen values density, width and height are ints; list holds strings.
     */
    public static class DeviceDetails {
        @JsonKey("")
        public String androidId;

        @JsonKey("")
        public String brand;

        @JsonKey("")
        public int density;

        @JsonKey("")
        public int height;

        @JsonKey("")
        public String imei;

        @JsonKey("")
        public String lang;

        @JsonKey("")
        public List<String> list;

        @JsonKey("")
        public String model;

        @JsonKey("")
        public String network;

        @JsonKey("")
        public String os;

        @JsonKey("")
        public int width;
    }
}
