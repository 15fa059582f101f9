package request;

import protocol.Envelope;
import protocol.MessageTypes;

/** Tells the server over the JSON websocket that the game delivered an in-app order. */
public class ConsumeRequest extends Envelope<ConsumeRequest.Data> {
    public ConsumeRequest() {
        type = MessageTypes.S2C_CONSUME_IAP_ITEM;
        data = new Data();
    }

    public static class Data {
        public String orderId;
    }
}
