package GalreLio;

import java.util.List;

import annotations.PropertyName;

public class EventKey {
    @PropertyName("")
    public List<Entry> entries;

    public class Entry {
        @PropertyName("")
        public long id;

        @PropertyName("")
        public String name;
    }
}
