package core;

public class OrderInfo {

    @annotations.PropertyName("")
    public String id;

    @annotations.PropertyName("")
    public String orderId;
}
