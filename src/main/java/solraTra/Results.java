/*
 * Plain data classes for a response whose payload is a Page holding a status code and a list of
 * Items, each with an integer id, tags carrying key, value and name strings, and free-form info.
 */
package solraTra;

import java.util.List;

/**
 * Results adds no members; it only binds the Response type parameter to Page.
 */
public class Results extends model.Response<Results.Page> {
    public static class Page {
        @rD6PXap_menzong.JsonName("fb788250532a52e82100469ebc43dde5-1919843324")
        public List<Item> results;
        @rD6PXap_menzong.JsonName("01c112888a334807-1919843324")
        public int status;
    }
    public static class Item {
        @rD6PXap_menzong.JsonName("20f81f04c18c179f-1919843324")
        public int id;
        @rD6PXap_menzong.JsonName("2f484b9f65e7be11-1919843324")
        public List<Tag> tags;
        /**
         * Kept as a Gson JsonObject, so its contents have no fixed shape and are read by key.
         */
        @rD6PXap_menzong.JsonName("771f6dc08e8771e950e9720911700b2e-1919843324")
        public com.google.gson.JsonObject info;
    }

    public static class Tag {
        @rD6PXap_menzong.JsonName("5f743a5132e36bdb-1919843324")
        public String key;
        @rD6PXap_menzong.JsonName("668badcb78abb4f9-1919843324")
        public String value;
        @rD6PXap_menzong.JsonName("558768c909918bd0-1919843324")
        public String name;
    }
}
