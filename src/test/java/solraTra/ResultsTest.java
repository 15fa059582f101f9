/*
 * Parses one JSON page through the shared Gson from GsonProvider into Results, and checks that the
 * top-level fields, the nested data block, an item's tag list and its free-form info object all
 * map; info is read as a JSON tree, hence getAsInt.
 */
package solraTra;

import static org.junit.Assert.assertEquals;

import common.GsonProvider;

import org.junit.Test;

public class ResultsTest {

    @Test
    public void pageOfResultsIsParsed() {
        String json = "{\"time\":1700000000,\"message\":\"ok\",\"data\":{\"status\":1,\"results\":[{\"id\":7,"
                + "\"tags\":[{\"key\":\"color\",\"value\":\"red\",\"name\":\"Color\"}],\"info\":{\"level\":3}}]}}";

        Results results = GsonProvider.getGson().fromJson(json, Results.class);

        assertEquals(1700000000L, results.time);
        assertEquals("ok", results.message);
        assertEquals(1, results.data.status);
        Results.Item first = results.data.results.get(0);
        assertEquals(7, first.id);
        assertEquals("red", first.tags.get(0).value);
        assertEquals("Color", first.tags.get(0).name);
        assertEquals(3, first.info.get("level").getAsInt());
    }
}
