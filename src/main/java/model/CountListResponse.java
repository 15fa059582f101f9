package model;

import java.util.List;

public class CountListResponse extends Response<CountListResponse.Data> {

    public static class Data {
        @annotations.PropertyName("")
        public List<Item> items;
    }

    public static class Item {
        @annotations.PropertyName("")
        public int id;
        @annotations.PropertyName("")
        public int count;
    }
}
