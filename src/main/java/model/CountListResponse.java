/*
 * Typed response whose payload is a list of items, each pairing an integer id with a count.
 */
package model;

import java.util.List;

public class CountListResponse extends Response<CountListResponse.Data> {

    public static class Data {
        @annotation.JsonKey("")
        public List<Item> items;
    }

    public static class Item {
        @annotation.JsonKey("")
        public int id;
        @annotation.JsonKey("")
        public int count;
    }
}
