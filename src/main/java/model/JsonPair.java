/*
 * Turns the two public strings into JSON text under two fixed keys. A JSONException is swallowed,
 * and whatever was put before it is returned.
 */
package model;

import text.Strings;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPair {
    public String first, second;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(Strings.reveal(new byte[]{}, ""), first);
            json.put(Strings.reveal(new byte[]{}, ""), second);
        } catch (JSONException e) { }
        return json.toString();
    }
}
