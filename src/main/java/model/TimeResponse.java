package model;

public class TimeResponse extends api.BaseResponse<TimeResponse.Data> {

    public static class Data {
        @annotation.JsonKey("")
        public int time;
    }
}
