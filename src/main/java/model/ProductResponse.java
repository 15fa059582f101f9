package model;

public class ProductResponse extends api.BaseResponse<ProductResponse.Data> {

    public static class Data extends ProductListResponse.Product {
    }
}
