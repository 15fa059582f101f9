/*
 * Typed response whose payload is a single integer time value.
 */
package model;

public class TimeResponse extends Response<TimeResponse.Data> {

    public static class Data {
        @annotation.JsonKey("")
        public int time;
    }
}
