package request;

import protocol.Envelope;
import protocol.MessageTypes;

/** Hands an in-app purchase (its JSON and signature) to the server over the JSON websocket to verify. */
public class VerifyRequest extends Envelope<VerifyRequest.Data> {
    public VerifyRequest() {
        type = MessageTypes.S2C_IAP_VERIFY_TOKEN;
        data = new Data();
    }

    public static class Data {
        public String payload;
        public String signature;
        public String packageName;
    }
}
