/*
 * Typed response whose payload is a single message string.
 */
package model;

public class MessageResponse extends Response<MessageResponse.Data> {

    public static class Data {
        @annotation.JsonKey("")
        public String message;
    }
}
