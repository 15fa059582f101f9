package model;

public class MessageResponse extends Response<MessageResponse.Data> {

    public static class Data {
        @annotations.PropertyName("")
        public String message;
    }
}
