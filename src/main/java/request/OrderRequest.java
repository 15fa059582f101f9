package request;

import protocol.Envelope;
import protocol.MessageTypes;

/** Hands a subscription's purchase token to the server over the JSON websocket to verify. */
public class OrderRequest extends Envelope<OrderRequest.Data> {
    public OrderRequest() {
        type = MessageTypes.S2C_VERIFY_TOKEN;
        data = new Data();
    }

    public static class Data {
        public String orderId;
        public String packageName;
        public String productId;
        public String purchaseToken;
    }
}
