/*
 * Typed response listing products under an order id and status; each Product carries identifiers,
 * currency, title and description, an integer amount and float prices.
 */
package model;

import java.util.List;

public class ProductListResponse extends Response<ProductListResponse.Data> {

    public static class Data {
        @annotation.JsonKey("")
        public String orderId;
        @annotation.JsonKey("")
        public int status;
        @annotation.JsonKey("")
        public List<Product> products;
    }

    public static class Product {
        @annotation.JsonKey("")
        public String type;
        @annotation.JsonKey("")
        public String currency;
        @annotation.JsonKey("")
        public String productCode;
        @annotation.JsonKey("")
        public String sku;
        @annotation.JsonKey("")
        public int id;
        @annotation.JsonKey("")
        public int amount;
        @annotation.JsonKey("")
        public String title;
        @annotation.JsonKey("")
        public String description;
        /**
         * Prices are float, so values such as 0.1 are not exact; compare them with a tolerance
         * rather than with ==.
         */
        @annotation.JsonKey("")
        public float price;
        @annotation.JsonKey("")
        public float originalPrice;

    }
}
