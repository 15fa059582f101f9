package model;

import java.util.List;

public class ProductListResponse extends Response<ProductListResponse.Data> {

    public static class Data {
        @annotations.PropertyName("")
        public String orderId;
        @annotations.PropertyName("")
        public int status;
        @annotations.PropertyName("")
        public List<Product> products;
    }

    public static class Product {
        @annotations.PropertyName("")
        public String type;
        @annotations.PropertyName("")
        public String currency;
        @annotations.PropertyName("")
        public String productCode;
        @annotations.PropertyName("")
        public String sku;
        @annotations.PropertyName("")
        public int id;
        @annotations.PropertyName("")
        public int amount;
        @annotations.PropertyName("")
        public String title;
        @annotations.PropertyName("")
        public String description;
        @annotations.PropertyName("")
        public float price;
        @annotations.PropertyName("")
        public float originalPrice;

    }
}
