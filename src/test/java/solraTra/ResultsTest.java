package solraTra;

import static org.junit.Assert.assertEquals;

import annotations.PropertyName;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ResultsTest {
    // Gson reading the names that annotations.PropertyName gives, the field's own name where it gives none
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        PropertyName name = field.getAnnotation(PropertyName.class);
        return name == null || name.value().isEmpty() ? field.getName() : name.value();
    }).create();

    private static String nameOf(Class<?> type, String field) throws Exception {
        return type.getField(field).getAnnotation(PropertyName.class).value();
    }

    @Test
    public void pageOfResultsIsParsedUnderItsDeclaredNames() throws Exception {
        JSONObject tag = new JSONObject().put(nameOf(Results.Tag.class, "key"), "color")
                .put(nameOf(Results.Tag.class, "value"), "red").put(nameOf(Results.Tag.class, "name"), "Color");
        JSONObject item = new JSONObject().put(nameOf(Results.Item.class, "id"), 7)
                .put(nameOf(Results.Item.class, "tags"), new JSONArray().put(tag))
                .put(nameOf(Results.Item.class, "info"), new JSONObject().put("level", 3));
        JSONObject page = new JSONObject().put(nameOf(Results.Page.class, "results"), new JSONArray().put(item))
                .put(nameOf(Results.Page.class, "status"), 1);
        String json = new JSONObject().put("time", 1700000000L).put("data", page).put("message", "ok").toString();

        Results results = gson.fromJson(json, Results.class);

        assertEquals(1700000000L, results.time);
        assertEquals("ok", results.message);
        assertEquals(1, results.data.status);
        Results.Item first = results.data.results.get(0);
        assertEquals(7, first.id);
        assertEquals("color", first.tags.get(0).key);
        assertEquals("red", first.tags.get(0).value);
        assertEquals("Color", first.tags.get(0).name);
        assertEquals(3, first.info.get("level").getAsInt());
    }
}
