/*
 * Holds a serializable name, type and integer tag triple, with toJSONObject copying the three into
 * a new JSONObject under three keys.
 */
package codec;

import java.io.Serializable;

import org.json.JSONObject;

import text.StringDecoder;

public class TaggedValue implements Serializable {
    private String name;
    private String type;
    private int tag;

    public TaggedValue() {
    }

    public TaggedValue(String name, String type, int tag) {
        this.name = name;
        this.type = type;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Any exception from put is printed and the partly filled object is still returned. A null
     * name or type leaves that entry out, because org.json's put with a null value removes the
     * key.
     */
    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, ""), name);
            object.put(StringDecoder.decode(new byte[]{}, ""), type);
            object.put(StringDecoder.decode(new byte[]{}, ""), tag);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }
}
