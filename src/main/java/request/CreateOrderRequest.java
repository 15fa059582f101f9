package request;

import model.EmptyModel;

/** Creates a server order for a product (the server's goods id) before the purchase starts. */
public class CreateOrderRequest extends EmptyModel {
    public long goodsId;
}
