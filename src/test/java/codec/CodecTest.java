package codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import text.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    // The schema's keys are hidden names, as the parser reads them; all are empty at run time, so the tag map and
    // the message map are one object and a field's mode is its type too: each field is a message named by its mode.
    private static final String KEY = StringDecoder.decode(new byte[]{}, "");

    @Test
    public void encodeThenDecodeGivesBackNestedOptionalAndRepeatedFields() throws Exception {
        JSONObject empty = new JSONObject().put(KEY, new JSONObject());
        JSONObject item = new JSONObject()
                .put(KEY, new JSONObject().put("1", "sku").put("REQUIRED", empty))
                .put("sku", new JSONObject().put(KEY, "REQUIRED"));
        JSONObject order = new JSONObject()
                .put(KEY, new JSONObject().put("1", "items").put("2", "buyer").put("3", "note")
                        .put("REPEATED", item).put("REQUIRED", empty).put("OPTIONAL", empty))
                .put("items", new JSONObject().put(KEY, "REPEATED"))
                .put("buyer", new JSONObject().put(KEY, "REQUIRED"))
                .put("note", new JSONObject().put(KEY, "OPTIONAL"));
        JSONObject schema = new JSONObject().put("Order", order);
        Codec codec = new Codec();
        codec.init(schema, schema);
        String json = "{\"items\":[{\"sku\":{}},{}],\"buyer\":{}}";

        byte[] bytes = codec.encode("Order", json);

        // tag 1 << 3 | 2 (length-delimited), length; an item holds its sku; the optional note is left out
        assertArrayEquals(new byte[]{0x0a, 2, 0x0a, 0, 0x0a, 0, 0x12, 0}, bytes);
        assertEquals(json, codec.decode("Order", bytes));
    }

    @Test
    public void aBinaryStringDecodesBackToItsJson() throws Exception {
        JSONObject empty = new JSONObject().put(KEY, new JSONObject());
        JSONObject order = new JSONObject()
                .put(KEY, new JSONObject().put("16", "buyer").put("REQUIRED", empty))
                .put("buyer", new JSONObject().put(KEY, "REQUIRED"));
        JSONObject schema = new JSONObject().put("Order", order);
        Codec codec = new Codec();
        codec.init(schema, schema);
        String json = "{\"buyer\":{}}";

        String text = codec.encodeToString("Order", json); // tag 16 << 3 | 2 is 0x82, not a UTF-8 character on its own

        assertEquals(json, codec.decodeText("Order", text));
    }
}
