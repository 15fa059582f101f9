package response;

import java.util.List;

import model.Response;

/** The game server's products and subscriptions: its goods id for each Play product. */
public class ProductConfigResponse extends Response<ProductConfigResponse.Config> {
    public long code;

    public static class Config {
        public List<Goods> products;
        public List<Goods> subscriptions;
    }

    public static class Goods {
        public long id;
        public Sku sku;
    }

    public static class Sku {
        public String productId;
    }
}
