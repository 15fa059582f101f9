package model;

import request.VerifyPurchaseRequest;

/** The server's push of an order's state (1 paid, 3 done), with the product and the purchase. */
public class OrderStatus {
    public long id;
    public int status;
    public Order order;

    public static class Order {
        public String productId;
        public VerifyPurchaseRequest.PurchaseData purchaseData;
    }
}
