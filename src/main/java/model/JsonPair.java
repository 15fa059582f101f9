package model;

import text.Strings;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPair {
    public String first, second;

    public String toJson() {
        JSONObject j = new JSONObject();
        try {
            j.put(Strings.reveal(new byte[]{}, ""), first);
            j.put(Strings.reveal(new byte[]{}, ""), second);
        } catch (JSONException e) { }
        return j.toString();
    }
}
