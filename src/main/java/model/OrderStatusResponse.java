package model;

public class OrderStatusResponse extends Response<OrderStatusResponse.Data> {

    public static class Data {
        @annotations.PropertyName("")
        public String orderId;
        @annotations.PropertyName("")
        public int amount;
        @annotations.PropertyName("")
        public int status;
        @annotations.PropertyName("")
        public String type;
    }
}
