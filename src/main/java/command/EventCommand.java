/*
 * Builds a JSONObject from alternating names and values. The array needs even length. A null value
 * leaves its name out, because org.json's put removes it. A JSONException, for example from a
 * non-finite double, stops the loop, so later pairs are dropped.
 */
package command;

import org.json.JSONException;
import org.json.JSONObject;

/** A stats record made of named values, which its subclasses put in order. */
abstract class EventCommand implements Command {
    private final Object[] namesAndValues;

    EventCommand(Object... namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                json.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
