/*
 * Turns JSON text into bytes using a schema of named entities. encode parses the text and picks
 * the entity's schema object. writeObject walks that entity's tag map and writes one header per
 * field, or per item for unpacked repeats, then hands each value to writeValue. writeValue
 * recurses into writeObject for nested messages, using a separate buffer so that the body's length
 * can go first. All of these calls share the one schema field, and setSchema replaces it for later
 * encodes.
 */
package codec;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import errors.CodecException;
import text.StringDecoder;

/**
 * Writes JSON in the layout that {@link BinaryJsonParser} reads, with the same schema keys: per field a header byte
 * (tag << 3 | wire type), then one byte for an int, a length byte and UTF-8 for a string, a big-endian float or
 * double, a length byte and the fields of a nested message; a repeated string or message repeats its field, other
 * repeated values follow one header and a count byte.
 */
public class BinaryJsonEncoder {
    /**
     * Top-level keys are entity names. Each entity object holds a tag map, the nested message map
     * and one object per field that gives its mode and type.
     */
    private JSONObject schema;

    public BinaryJsonEncoder(JSONObject schema) {
        this.schema = schema;
    }

    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    /**
     * An empty entity or a null json gives a CodecException. An entity missing from the schema, or
     * json that is not an object, gives a JSONException instead.
     */
    public byte[] encode(String entity, String json) throws CodecException, JSONException {
        if (TextUtils.isEmpty(entity) || json == null)
            throw new CodecException(StringDecoder.decode(new byte[]{}, "") + entity);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeObject(out, new JSONObject(json), schema.getJSONObject(entity));
        return out.toByteArray();
    }

    private void writeObject(ByteArrayOutputStream out, JSONObject object, JSONObject schemaObj) throws JSONException {
        // Maps tag-number strings to field names. Fields are written in the order the JSONObject
        // iterates these keys, not sorted by tag.
        JSONObject tags = schemaObj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
        Iterator<String> keys = tags.keys();
        while (keys.hasNext()) {
            String tag = keys.next();
            String name = tags.optString(tag);
            // isNull is true both for an absent key and for a JSON null, so both are skipped with
            // no header. Required fields are not checked here.
            if (object.isNull(name)) {
                continue;
            }
            JSONObject field = schemaObj.getJSONObject(name);
            String mode = field.getString(StringDecoder.decode(new byte[]{}, ""));
            String type = field.getString(StringDecoder.decode(new byte[]{}, ""));
            // A tag that is not an integer throws NumberFormatException. For example, tag "3"
            // gives 24, and a string field then writes header 24 | 2 = 26.
            int header = Integer.parseInt(tag) << 3;
            if (FieldMode.valueOf(mode) != FieldMode.REPEATED) {
                // The type name gets a decoded prefix before lookup. Any name that matches no
                // constant becomes OBJECT, with wire type 2.
                out.write(header | wireType(FieldType.fromString(StringDecoder.decode(new byte[]{}, "") + type)));
                writeValue(out, type, object.get(name), schemaObj);
                continue;
            }
            JSONArray array = object.getJSONArray(name);
            // This lookup uses the bare type name, without the prefix that writeValue adds.
            FieldType itemType = FieldType.fromString(type);
            boolean packed = itemType != FieldType.STRING && itemType != FieldType.OBJECT;
            if (packed) {
                out.write(header | 2);
                // Only the low 8 bits of the item count are kept, so 300 items writes 44.
                out.write(array.length());
            }
            for (int i = 0; i < array.length(); i++) {
                if (!packed) {
                    out.write(header | 2);
                }
                writeValue(out, type, array.get(i), schemaObj);
            }
        }
    }

    private void writeValue(ByteArrayOutputStream out, String type, Object value, JSONObject schemaObj)
            throws JSONException {
        switch (FieldType.fromString(StringDecoder.decode(new byte[]{}, "") + type)) {
            case INT:
            case SHORT:
            case BYTE:
                // write(int) keeps only the low 8 bits: 300 becomes 44, and -1 becomes 255.
                out.write(((Number) value).intValue());
                break;

            case STRING:
                // The length prefix is one byte, so a string over 255 bytes has its length cut to
                // its low 8 bits.
                writeBytes(out, value.toString().getBytes(Encodings.DEFAULT_CHARSET));
                break;

            case FLOAT:
                // ByteBuffer is big-endian by default, so 1.0f is written as 3F 80 00 00.
                out.write(ByteBuffer.allocate(4).putFloat(((Number) value).floatValue()).array(), 0, 4);
                break;

            case DOUBLE:
                out.write(ByteBuffer.allocate(8).putDouble(((Number) value).doubleValue()).array(), 0, 8);
                break;

            default:
                // Nested types are looked up in this message's own map. If the map or the type is
                // missing, nothing follows the header already written.
                JSONObject messages = schemaObj.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
                if (messages != null && !messages.isNull(type)) {
                    ByteArrayOutputStream sub = new ByteArrayOutputStream();
                    writeObject(sub, (JSONObject) value, messages.getJSONObject(type));
                    writeBytes(out, sub.toByteArray());
                }
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /**
     * Wire types match the value's width: 1 for 8-byte doubles, 5 for 4-byte floats, 2 for
     * length-prefixed data, 0 for one-byte integers.
     */
    private static int wireType(FieldType type) {
        switch (type) {
            case DOUBLE:
                return 1;
            case FLOAT:
                return 5;
            case STRING:
            case OBJECT:
                return 2;
            default:
                return 0;
        }
    }
}
