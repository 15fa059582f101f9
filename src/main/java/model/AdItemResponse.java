/*
 * Typed response whose payload holds an integer status and one AdSettingsResponse.Ad.
 */
package model;

public class AdItemResponse extends Response<AdItemResponse.Data> {

    public static class Data {
        @annotation.JsonKey("")
        public int status;
        @annotation.JsonKey("")
        public AdSettingsResponse.Ad ad;
    }
}
