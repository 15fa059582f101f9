package model;

import java.util.List;

/** The billing part of the remote config: the in-app and subscription products on sale. */
public class RemoteConfig {

    public static class BillingConfig {
        public List<Product> inappProducts;
        public List<Product> subsProducts;
    }

    public static class Product {
        public String productId;
    }
}
