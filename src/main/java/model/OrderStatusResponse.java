/*
 * Typed response reporting one order: its id, integer amount, integer status and a type string.
 */
package model;

public class OrderStatusResponse extends Response<OrderStatusResponse.Data> {

    public static class Data {
        @annotation.JsonKey("")
        public String orderId;
        @annotation.JsonKey("")
        public int amount;
        @annotation.JsonKey("")
        public int status;
        @annotation.JsonKey("")
        public String type;
    }
}
