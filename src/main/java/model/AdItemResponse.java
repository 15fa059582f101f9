package model;

public class AdItemResponse extends Response<AdItemResponse.Data> {

    public static class Data {
        @annotations.PropertyName("")
        public int status;
        @annotations.PropertyName("")
        public AdSettingsResponse.Ad ad;
    }
}
