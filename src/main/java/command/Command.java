package command;

import org.json.JSONObject;

/** One stats record, as its content goes into an upload. */
public interface Command {
    JSONObject toJSONObject();
}
