/*
 * Decodes a tag-prefixed binary message into a JSON string, guided by a schema JSONObject keyed by
 * struct name. parse wraps the bytes and resets the shared read state. parseObject then reads one
 * header per field, maps its tag through the struct's tag table to a field definition, and passes
 * the value to readValue or parseArray according to the field's mode. buffer and offset are shared
 * by every reader and must move together, because readInt4 reads at offset absolutely while the
 * other reads use the buffer's own position. Each parse call overwrites that state, so concurrent
 * calls on one instance interfere.
 */
package codec;

import android.text.TextUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import errors.CodecException;
import text.StringDecoder;

public class BinaryJsonParser {
    private ByteBuffer buffer;
    /**
     * Count of bytes consumed, kept equal to the buffer's position; parseObject compares it
     * against an absolute end index.
     */
    private int offset;
    /**
     * 完整schema，完整schema是指包含每个结构体的完整schema
     */
    private JSONObject schema;

    public BinaryJsonParser() {
    }

    public BinaryJsonParser(JSONObject schema) {
        this.schema = schema;
    }

    public JSONObject getSchema() {
        return schema;
    }

    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    /**
     * Throws CodecException for an empty or null className or null data, and returns null when no
     * schema is set. Otherwise it decodes the whole array as one top-level struct bounded by
     * data.length. An unknown className makes getJSONObject throw JSONException.
     */
    public String parse(String className, byte[] data) throws CodecException, JSONException {
        //判断className是否为空字符串
        if (TextUtils.isEmpty(className) || data == null)
            throw new CodecException(StringDecoder.decode(new byte[]{}, "") + className);
        buffer = ByteBuffer.wrap(data);
        // Reset so a reused parser starts at byte 0, in step with the freshly wrapped buffer.
        offset = 0;
        if (schema != null) {
            JSONObject schemaObj = schema.getJSONObject(className);
            return parseObject(new JSONObject(), schemaObj, data.length).toString();
        }
        return null;
    }

    private JSONObject parseObject(JSONObject object, JSONObject schemaObj, int size) throws JSONException {
        // size is an absolute end index, not a length; nested calls pass offset plus the struct's
        // byte count.
        while (offset < size) {
            JSONObject headerJson = readHeader();
            //获取字段索引名
            JSONObject tags = schemaObj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            //获取字段key
            int tag = headerJson.getInt(StringDecoder.decode(new byte[]{}, ""));
            int type = headerJson.getInt(StringDecoder.decode(new byte[]{}, ""));
            //根据字段索引获取字段名
            String name = tags.getString(tag + "");
            //根据字段名获取字段定义
            JSONObject field = schemaObj.getJSONObject(name);
            String mode = field.getString(StringDecoder.decode(new byte[]{}, ""));
            String fieldType = field.getString(StringDecoder.decode(new byte[]{}, ""));
            // valueOf throws IllegalArgumentException for a mode string that matches no FieldMode
            // constant.
            FieldMode fieldMode = FieldMode.valueOf(mode);
            switch (fieldMode) {
                case REQUIRED:
                    object.put(name, readValue(fieldType, schemaObj));
                    break;
                case OPTIONAL:
                    object.put(name, readValue(fieldType, schemaObj)); //先普通读取
                    break;
                case REPEATED:
                    // A repeated field may appear under several headers; the array is created on
                    // the first occurrence and later ones append to it.
                    if (object.isNull(name)) {
                        object.put(name, new JSONArray());
                    }
                    JSONArray jsonArray = object.getJSONArray(name);
                    parseArray(jsonArray, fieldType, schemaObj);
                    break;
            }
        }
        return object;
    }

    private boolean checkFieldNull() throws JSONException {
        JSONObject jsonObject = schema.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
        JSONObject header = readVarHeader();
        int tag = header.getInt(StringDecoder.decode(new byte[]{}, ""));
        return jsonObject.isNull(tag + "");
    }

    private JSONObject readHeader() throws JSONException {
        // Masks the byte to 0–255 before splitting it into the low three bits and the bits above
        // them; for example 0x2A (42) gives 2 and 5.
        int headerByte = readByte() & 0xff;
        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(new byte[]{}, ""), headerByte & 0x07);
        object.put(StringDecoder.decode(new byte[]{}, ""), headerByte >> 3);
        return object;
    }

    private JSONObject readHeaderFromInt() throws JSONException {
        // Consumes four bytes and splits the resulting int the same way readHeader splits a byte.
        byte[] headBytes = readInt4(false);
        int headerInt = ByteUtils.bytesToInt(headBytes);

        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(new byte[]{}, ""), headerInt & 0x07);
        object.put(StringDecoder.decode(new byte[]{}, ""), headerInt >> 3);
        return object;
    }

    private JSONObject readVarHeader() throws JSONException {
        // Same split as readHeaderFromInt, but the four bytes stay unread and offset does not
        // move.
        byte[] headBytes = peekInt4();
        int headerInt = ByteUtils.bytesToInt(headBytes);

        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(new byte[]{}, ""), headerInt & 0x07);
        object.put(StringDecoder.decode(new byte[]{}, ""), headerInt >> 3);
        return object;
    }

    private Object readValue(String fieldType, JSONObject schemaObject) throws JSONException {
        Object value = null;
        FieldType valueType = FieldType.fromString(StringDecoder.decode(new byte[]{}, "") + fieldType);

        switch (valueType) {
            case INT:
                // Masking keeps the value in 0–255 instead of letting bytes above 0x7F turn
                // negative.
                value = 0xff & readByte();
                break;

            case SHORT:
            case BYTE:
                value = 0xff & readByte();
                break;

            case STRING: //String
                // A single unsigned length byte prefixes the text, so a string holds at most 255
                // bytes. offset is advanced by hand because buffer.get moves only the buffer's
                // position.
                int size = 0xff & readByte();
                byte[] bs = new byte[size];
                buffer.get(bs, 0, size);
                offset += size;
                value = new String(bs, Encodings.DEFAULT_CHARSET);
                break;

            case FLOAT: //float
                // Reads in the buffer's byte order, which is big-endian for a freshly wrapped
                // ByteBuffer, then advances offset by the bytes consumed.
                value = buffer.getFloat();
                offset += 4;
                break;

            case DOUBLE: //double
                value = buffer.getDouble();
                offset += 8;
                break;

            default:
                JSONObject defObject = null;
                // Struct definitions come from a nested table in the current schema. When that
                // table is absent an empty one stands in, so the lookup below finds nothing and
                // value stays null.
                if (schemaObject.isNull(StringDecoder.decode(new byte[]{}, ""))) {
                    defObject = new JSONObject();
                } else {
                    defObject = schemaObject.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                }

                if (!defObject.isNull(fieldType)) {
                    schemaObject = defObject.getJSONObject(fieldType);
                    // One unsigned length byte gives the nested struct's size. For example, if it
                    // is read at offset 10 with value 6, offset moves to 11 and the child is
                    // bounded at 17.
                    int subByteSize = (0xff & readByte());
                    JSONObject subObj = new JSONObject();
                    parseObject(subObj, schemaObject, offset + subByteSize);
                    return subObj;
                }
        }
        return value;
    }

    private void parseArray(JSONArray array, String fieldType, JSONObject schemaObject) throws JSONException {
        FieldType valueType = FieldType.fromString(fieldType);
        // For STRING and OBJECT, each occurrence appends one element. Other types read a count
        // byte followed by that many values; for example, count 3 reads three values.
        if (valueType == FieldType.STRING ||
                valueType == FieldType.OBJECT) {
            array.put(readValue(fieldType, schemaObject));
        } else {
            int size = (0xff & readByte());
            for (int i = 0; i < size; i++) {
                array.put(readValue(fieldType, schemaObject));
            }
        }

    }

    private byte readByte() {
        byte rtn = buffer.get();
        offset += 1;
        return rtn;
    }

    /**
     * 读取4字节int，可选择是否移动offset
     *
     * @param keepOffset 为true时不移动offset
     */
    private byte[] readInt4(boolean keepOffset) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        int tempOffset = offset;
        // The absolute getInt reads at offset without moving the buffer, so the position is set
        // explicitly below when the bytes are consumed.
        byteBuffer.putInt(buffer.getInt(tempOffset));
        tempOffset += 4;
        if (!keepOffset) {
            offset = tempOffset;
            ((Buffer) buffer).position(tempOffset);
        }
        ((Buffer) byteBuffer).flip();
        // The array holds the int's bytes in big-endian order, the default for
        // ByteBuffer.allocate.
        return byteBuffer.array();
    }

    /**
     * 读取4字节int，但是不移动offset
     */
    private byte[] peekInt4() {
        return readInt4(true);
    }
}
