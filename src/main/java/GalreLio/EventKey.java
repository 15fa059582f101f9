package GalreLio;

import java.util.List;

import rD6PXap_menzong.GarsaBex_2;

public class EventKey {
    @GarsaBex_2("")
    public List<Entry> entries;

    public class Entry {
        @GarsaBex_2("")
        public long id;

        @GarsaBex_2("")
        public String name;
    }
}
