package model;

public class TimeResponse extends Response<TimeResponse.Data> {

    public static class Data {
        @annotations.PropertyName("")
        public int time;
    }
}
