package request;

import model.EmptyModel;

/** Hands an in-app purchase to the game server to verify. */
public class VerifyPurchaseRequest extends EmptyModel {
    public PurchaseData purchaseData;

    public static class PurchaseData {
        public String originalJson;
        public String signature;
        public String packageName;
    }
}
