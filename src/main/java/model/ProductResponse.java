/*
 * Typed response whose payload is a single ProductListResponse.Product.
 */
package model;

public class ProductResponse extends Response<ProductResponse.Data> {

    public static class Data extends ProductListResponse.Product {
    }
}
