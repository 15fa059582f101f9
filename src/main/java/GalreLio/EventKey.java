/*
 * Data holder whose fields are bound by JsonName: a list of entries, each with an id and a name.
 */
package GalreLio;

import java.util.List;

import rD6PXap_menzong.JsonName;

public class EventKey {
    @JsonName("")
    public List<Entry> entries;

    public class Entry {
        @JsonName("")
        public long id;

        @JsonName("")
        public String name;
    }
}
